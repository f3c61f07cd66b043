/*
 * Binds the channel image and name fields from the row layout and gives the subscribe button a
 * debouncing listener that calls onTapSubscribe; unbind clears the fields and that listener. The
 * profile image and count text are not bound here because the holder looks them up itself in
 * setData.
 */
package com.zaldatix.app.viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldatix.app.R;

public class ChannelViewHolder_ViewBinding implements Unbinder {
    private ChannelViewHolder target;

    /**
     * Holds the subscribe button so unbind can remove its listener.
     */
    private View view2131361977;

    public ChannelViewHolder_ViewBinding(final ChannelViewHolder target, View source) {
        this.target = target;

        View view;
        target.ivChannel = Utils.findRequiredViewAsType(source, R.id.iv_channel_photo, "field 'ivChannel'", ImageView.class);
        target.tvChannelName = Utils.findRequiredViewAsType(source, R.id.tv_channel_name, "field 'tvChannelName'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_subscribe, "method 'onTapSubscribe'");
        view2131361977 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTapSubscribe();
            }
        });
    }

    @Override
    public void unbind() {
        ChannelViewHolder target = this.target;
        // A repeat unbind throws, because target was nulled by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivChannel = null;
        target.tvChannelName = null;

        view2131361977.setOnClickListener(null);
        view2131361977 = null;
    }
}
