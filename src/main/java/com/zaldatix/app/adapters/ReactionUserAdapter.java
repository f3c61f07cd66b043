package com.zaldatix.app.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaldatix.app.R;
import com.zaldatix.app.data.TayUserVO;
import com.zaldatix.app.utils.GlideUtils;
import com.zaldatix.app.viewholders.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the users who gave one reaction, all shown with that reaction's image. Every user except
 * the viewer gets a follow or unfollow button. AllReactionUserAdapter is the same list for mixed
 * reactions and reuses OnReactionItemClick.
 */
public class ReactionUserAdapter extends BaseRecyclerAdapter<ReactionUserAdapter.ReactionUserViewHolder, TayUserVO> {

    /**
     * Id of the viewing user, whose own row hides both buttons; 0 when nobody is logged in.
     */
    private int userId = 0;
    /**
     * Image file name of the reaction, shared by every row.
     */
    private String image;
    private OnReactionItemClick onReactionItemClick;

    public ReactionUserAdapter(Context context) {
        super(context);
    }

    public void setOnReactionItemClick(OnReactionItemClick onReactionItemClick) {
        this.onReactionItemClick = onReactionItemClick;
    }

    /**
     * A null list (no "user_data" in the reaction) shows nothing.
     */
    public void setData(List<TayUserVO> users, String image, int userId) {
        this.mData = users != null ? users : new ArrayList<>();
        this.image = image;
        this.userId = userId;
        notifyDataSetChanged();
    }

    /**
     * Flips one row's follow flag locally after the server confirmed it; positions outside the
     * list are ignored.
     */
    public void changeData(int position) {
        if (position >= 0 && position < mData.size()) {
            TayUserVO user = mData.get(position);
            user.setFollow_status(!user.getFollow_status());
            notifyItemChanged(position);
        }
    }

    @Override
    public ReactionUserViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.reaction_user_view, parent, false);
        return new ReactionUserViewHolder(view);
    }

    class ReactionUserViewHolder extends BaseViewHolder<TayUserVO> {
        private final ImageView civProfile;
        private final ImageView ivReaction;
        private final TextView tvName;
        private final TextView btnFollow;
        private final TextView btnUnFollow;
        private TayUserVO user;

        ReactionUserViewHolder(View v) {
            super(v);
            civProfile = v.findViewById(R.id.civ_profile);
            ivReaction = v.findViewById(R.id.iv_reaction);
            tvName = v.findViewById(R.id.tv_name);
            btnFollow = v.findViewById(R.id.btn_follow);
            btnUnFollow = v.findViewById(R.id.btn_unfollow);
            // The row and both buttons share onClick, which tells them apart by view id.
            btnFollow.setOnClickListener(this);
            btnUnFollow.setOnClickListener(this);
        }

        @Override
        public void setData(TayUserVO user) {
            this.user = user;
            // Same image bases as AllReactionUserAdapter.
            GlideUtils.displayImage("https://media.example/storage" + user.getProfilePhoto(), R.drawable.dummy_profile, civProfile);
            GlideUtils.displayImage("https://media.example/frontend/images/" + image, 0, ivReaction);
            tvName.setText(user.getName());
            boolean own = userId == user.getUserId();
            btnFollow.setVisibility(!own && !user.getFollow_status() ? View.VISIBLE : View.GONE);
            btnUnFollow.setVisibility(!own && user.getFollow_status() ? View.VISIBLE : View.GONE);
        }

        @Override
        public void onClick(View view) {
            if (onReactionItemClick == null || user == null) return;
            if (view.getId() == R.id.btn_unfollow) {
                // The adapter position comes back to changeData once the server has answered.
                onReactionItemClick.onUnFollowItemClick(user.getUserId(), getAdapterPosition());
            } else if (view.getId() == R.id.btn_follow) {
                onReactionItemClick.onFollowItemClick(user.getUserId(), getAdapterPosition());
            } else {
                onReactionItemClick.onUserProfileClick(user.getUserId());
            }
        }
    }

    /**
     * Follow and unfollow pass the user id and the row position; a row tap passes the user id.
     */
    public interface OnReactionItemClick {
        void onFollowItemClick(int userId, int position);

        void onUnFollowItemClick(int userId, int position);

        void onUserProfileClick(int userId);
    }
}
