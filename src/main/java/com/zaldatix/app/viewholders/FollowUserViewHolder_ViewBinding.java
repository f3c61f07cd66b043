/*
 * Sets the holder's profile image and user name fields from the row layout on construction and
 * nulls them in unbind, after which the binding holds no target.
 */
package com.zaldatix.app.viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaldatix.app.R;

public class FollowUserViewHolder_ViewBinding implements Unbinder {

    private FollowUserViewHolder target;

    public FollowUserViewHolder_ViewBinding(FollowUserViewHolder target, View source) {
        this.target = target;

        target.ivProfile = Utils.findRequiredViewAsType(source, R.id.iv_profile, "field 'ivProfile'", ImageView.class);
        target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_userName, "field 'tvUserName'", TextView.class);
    }

    @Override
    public void unbind() {
        FollowUserViewHolder target = this.target;
        // Only the first unbind succeeds; later calls find target null and throw
        // IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivProfile = null;
        target.tvUserName = null;
    }
}
