/*
 * Lists users who reacted, each row showing a profile photo, the reaction image, the name and a
 * follow or unfollow button. setData pairs the list with the viewer's user id, and the viewer's
 * own row hides both buttons. Follow and unfollow taps pass the user id and row position to the
 * OnReactionItemClick callback, after which changeData can flip that row's follow flag; any other
 * tap on the row asks for the user's profile.
 */
package com.zaldatix.app.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zaldatix.app.R;
import com.zaldatix.app.data.AllReactionVO;
import com.zaldatix.app.utils.GlideUtils;
import com.zaldatix.app.viewholders.BaseViewHolder;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class AllReactionUserAdapter extends BaseRecyclerAdapter<AllReactionUserAdapter.AllReactionUserViewHolder, AllReactionVO> {

    /**
     * Viewer's id; stays 0 until setData runs.
     */
    private int userId = 0;

    public AllReactionUserAdapter(Context context) {
        super(context);
    }

    /**
     * Holders read it through the enclosing adapter at tap time, so it may be set after rows exist
     * but must be set before any tap.
     */
    private ReactionUserAdapter.OnReactionItemClick onReactionItemClick;

    public void setOnReactionItemClick(ReactionUserAdapter.OnReactionItemClick onReactionItemClick) {
        this.onReactionItemClick = onReactionItemClick;
    }

    public void setData(List<AllReactionVO> list, int userId) {
        this.mData = list;
        this.userId = userId;
        notifyDataSetChanged();
    }

    /**
     * Out-of-range positions are ignored: with three rows, changeData(1) flips row 1's follow flag
     * and changeData(3) does nothing. All rows are redrawn.
     */
    public void changeData(int position) {
        if (position >= 0 && position < mData.size()) {
            if (mData.get(position).getUserData().getFollow_status()){
                mData.get(position).getUserData().setFollow_status(false);
            }else {
                mData.get(position).getUserData().setFollow_status(true);
            }
            notifyDataSetChanged();
        }
    }

    @Override
    public AllReactionUserViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.reaction_user_view, parent, false);
        return new AllReactionUserViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    class AllReactionUserViewHolder extends BaseViewHolder<AllReactionVO> {

        @BindView(R.id.civ_profile)
        CircleImageView civProfile;
        @BindView(R.id.iv_reaction)
        ImageView ivReaction;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.btn_follow)
        TextView btnFollow;
        @BindView(R.id.btn_unfollow)
        TextView btnUnFollow;

        private AllReactionVO allReactionVO;

        public AllReactionUserViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
            v.setOnClickListener(this);
            btnFollow.setOnClickListener(this);
            btnUnFollow.setOnClickListener(this);
        }

        @Override
        public void setData(AllReactionVO allReactionVO) {
            this.allReactionVO = allReactionVO;
            // Both images join a fixed base URL to the stored path; the reaction image passes 0 as
            // its placeholder.
            GlideUtils.displayImage("https://media.example/storage" + allReactionVO.getUserData().getProfilePhoto(),
                    R.drawable.dummy_profile, civProfile);
            GlideUtils.displayImage("https://media.example/frontend/images/" + allReactionVO.getImage(), 0, ivReaction);
            tvName.setText(allReactionVO.getUserData().getName());

            // The viewer's own row shows neither button; any other row shows exactly one, picked
            // by the follow flag.
            if (userId == allReactionVO.getUserData().getUserId()) {
                btnFollow.setVisibility(View.GONE);
                btnUnFollow.setVisibility(View.GONE);
            } else {
                if (allReactionVO.getUserData().getFollow_status()) {
                    btnFollow.setVisibility(View.GONE);
                    btnUnFollow.setVisibility(View.VISIBLE);
                } else {
                    btnFollow.setVisibility(View.VISIBLE);
                    btnUnFollow.setVisibility(View.GONE);
                }
            }
        }

        @Override
        public void onClick(View view) {

            // getAdapterPosition can be NO_POSITION (-1) during a layout change; changeData
            // ignores such a position.
            if (view.getId() == R.id.btn_unfollow) {
                onReactionItemClick.onUnFollowItemClick(allReactionVO.getUserData().getUserId(), getAdapterPosition());
            } else if (view.getId() == R.id.btn_follow) {
                onReactionItemClick.onFollowItemClick(allReactionVO.getUserData().getUserId(), getAdapterPosition());
            } else {
                onReactionItemClick.onUserProfileClick(allReactionVO.getUserData().getUserId());
            }

        }
    }

}
