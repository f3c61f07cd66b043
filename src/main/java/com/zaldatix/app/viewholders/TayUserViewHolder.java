/*
 * Shows one user as a photo and a name, and reports a tap on the row to a TayDelegate with that
 * user's id. setData must run before onClick, since onClick reads the user that setData stored.
 */
package com.zaldatix.app.viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zaldatix.app.R;
import com.zaldatix.app.data.TayUserVO;
import com.zaldatix.app.delegate.TayDelegate;
import com.zaldatix.app.utils.GlideUtils;
import com.zaldatix.app.utils.PreferenceUtils;

public class TayUserViewHolder extends BaseViewHolder<TayUserVO> {
    @BindView(R.id.iv_online_user_icon)
    ImageView ivPhoto;
    @BindView(R.id.tv_online_user_name)
    TextView tvUserName;
    private TayDelegate tayDelegate;
    private TayUserVO tayUser;
    public TayUserViewHolder(View itemView, TayDelegate tayDelegate) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.tayDelegate = tayDelegate;
    }

    @Override
    public void setData(TayUserVO tayUser) {
        // Kept so that a later tap reports the user currently shown, which changes each time
        // setData is called with another user.
        this.tayUser = tayUser;
        // The profile photo path is appended to a prefix read from PreferenceUtils and passed to
        // GlideUtils for ivPhoto, together with the dummy_profile drawable.
        GlideUtils.displayImage(PreferenceUtils.getObjInstance().getImage() + tayUser.getProfilePhoto(), R.drawable.dummy_profile, ivPhoto);
        tvUserName.setText(tayUser.getName());
    }

    @Override
    public void onClick(View view) {
        tayDelegate.onTapUserItemClick(this.tayUser.getUserId());
    }
}
