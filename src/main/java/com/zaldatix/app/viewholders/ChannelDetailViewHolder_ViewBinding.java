/*
 * Binds the holder's image and text fields from the row layout and attaches a debouncing click
 * listener to the more icon that calls clickMore; unbind clears the fields and removes that
 * listener.
 */
package com.zaldatix.app.viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldatix.app.R;

public class ChannelDetailViewHolder_ViewBinding implements Unbinder {
    private ChannelDetailViewHolder target;

    private View view2131362279;

    public ChannelDetailViewHolder_ViewBinding(final ChannelDetailViewHolder target, View source) {
        this.target = target;

        View view;
        target.ivMovie = Utils.findRequiredViewAsType(source, R.id.iv_movieImg, "field 'ivMovie'", ImageView.class);
        target.tvDes = Utils.findRequiredViewAsType(source, R.id.tv_movie_desc, "field 'tvDes'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_more, "method 'clickMore'");
        // Kept so unbind can detach the listener later; the holder itself has no field for this
        // view.
        view2131362279 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickMore();
            }
        });
    }

    @Override
    public void unbind() {
        ChannelDetailViewHolder target = this.target;
        // Throws on a second unbind, since target is set to null the first time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivMovie = null;
        target.tvDes = null;

        // Removing the listener drops the anonymous listener's hold on the holder.
        view2131362279.setOnClickListener(null);
        view2131362279 = null;
    }
}
