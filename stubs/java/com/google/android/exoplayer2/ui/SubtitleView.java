// Stand-in for ExoPlayer 2.8's SubtitleView (not served by the registry): an empty view (subtitles are not rendered).
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public final class SubtitleView extends View {
    public SubtitleView(Context context) {
        super(context);
    }

    public SubtitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
