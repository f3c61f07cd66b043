/*
 * Shows one user with name and profile photo, the photo URL being the image base URL plus the
 * user's photo path, with the dummy profile drawable as placeholder. A row tap passes the last
 * bound user's id to the delegate given at construction.
 */
package com.zaldatix.app.viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zaldatix.app.R;
import com.zaldatix.app.data.TayUserVO;
import com.zaldatix.app.utils.GlideUtils;
import com.zaldatix.app.utils.PreferenceUtils;

public class FollowUserViewHolder extends BaseViewHolder<TayUserVO> {

    @BindView(R.id.iv_profile)
    ImageView ivProfile;
    @BindView(R.id.tv_userName)
    TextView tvUserName;
    /**
     * Unlike the other fields this one is public, so code holding the holder can read or replace
     * it; onClick calls whatever it holds at tap time.
     */
    public FollowUserDelegate followUserDelegate;

    private TayUserVO tayUserVO;

    public interface FollowUserDelegate {
        void onTapFollowUser(int userId);
    }

    public FollowUserViewHolder(View itemView, FollowUserDelegate followUserDelegate) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.followUserDelegate = followUserDelegate;
    }

    @Override
    public void setData(TayUserVO data) {
        this.tayUserVO = data;
        tvUserName.setText(data.getName());
        String imageBaseUrl = PreferenceUtils.getObjInstance().getImage();
        String imgURL = imageBaseUrl + data.getProfilePhoto();
        GlideUtils.displayImage(imgURL, R.drawable.dummy_profile, ivProfile);
    }

    @Override
    public void onClick(View v) {
        followUserDelegate.onTapFollowUser(tayUserVO.getUserId());
    }
}
