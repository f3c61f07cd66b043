/*
 * Binds the holder's poster, title, view count and more icon fields from the row layout on
 * construction and clears them in unbind; the more icon's listener is set in the holder's setData,
 * not here.
 */
package com.zaldatix.app.viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaldatix.app.R;

public class PlayListVideoViewModel_ViewBinding implements Unbinder {
    private PlayListVideoViewModel target;

    public PlayListVideoViewModel_ViewBinding(PlayListVideoViewModel target, View source) {
        this.target = target;

        target.ivMovieImg = Utils.findRequiredViewAsType(source, R.id.iv_movieImg, "field 'ivMovieImg'", ImageView.class);
        target.tvMovieTitle = Utils.findRequiredViewAsType(source, R.id.tv_movie_title, "field 'tvMovieTitle'", TextView.class);
        target.tvViewCount = Utils.findRequiredViewAsType(source, R.id.tv_view_count, "field 'tvViewCount'", TextView.class);
        target.ivMore = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'ivMore'", ImageView.class);
    }

    @Override
    public void unbind() {
        PlayListVideoViewModel target = this.target;
        // Only one unbind is allowed; the next finds target null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the holder no longer refers to these views.
        target.ivMovieImg = null;
        target.tvMovieTitle = null;
        target.tvViewCount = null;
        target.ivMore = null;
    }
}
