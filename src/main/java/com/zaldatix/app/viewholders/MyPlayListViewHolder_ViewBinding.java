/*
 * Binds the holder's four view fields (name text, count text, more icon and poster) from the row
 * layout on construction and clears all four in unbind. No click listener is attached here; the
 * holder sets the more icon's listener itself in setData.
 */
package com.zaldatix.app.viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaldatix.app.R;

public class MyPlayListViewHolder_ViewBinding implements Unbinder {
    private MyPlayListViewHolder target;

    public MyPlayListViewHolder_ViewBinding(MyPlayListViewHolder target, View source) {
        this.target = target;

        target.tvPlaylistName = Utils.findRequiredViewAsType(source, R.id.tv_playlist_name, "field 'tvPlaylistName'", TextView.class);
        target.tvVideoCount = Utils.findRequiredViewAsType(source, R.id.tv_video_count, "field 'tvVideoCount'", TextView.class);
        target.ivMore = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'ivMore'", ImageView.class);
        target.ivPlayListPoster = Utils.findRequiredViewAsType(source, R.id.iv_playlist_poster, "field 'ivPlayListPoster'", ImageView.class);
    }

    @Override
    public void unbind() {
        MyPlayListViewHolder target = this.target;
        // A second unbind throws since target became null on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvPlaylistName = null;
        target.tvVideoCount = null;
        target.ivMore = null;
        target.ivPlayListPoster = null;
    }
}
