/*
 * Shows the replies under one comment as a RecyclerView list of CommentVO rows and sends user
 * actions back through OnReplyCommentListener. The adapter owns the list and the listener; each
 * ReplyCmtViewHolder binds one reply, keeps it in commentVO, and reads the enclosing adapter's
 * listener when tapped. Replies arrive with setData, grow with setReplyComment and shrink with
 * removeReplyById.
 */
package com.zaldatix.app.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mikhaellopez.circularimageview.CircularImageView;
import com.zaldatix.app.R;
import com.zaldatix.app.activities.UserProfileActivity;
import com.zaldatix.app.data.CommentVO;
import com.zaldatix.app.reactions.ReactButton;
import com.zaldatix.app.reactions.Reaction;
import com.zaldatix.app.utils.GlideUtils;
import com.zaldatix.app.utils.PreferenceUtils;
import com.zaldatix.app.utils.StringUtils;
import com.zaldatix.app.viewholders.BaseViewHolder;

import java.util.List;

public class ReplyCmtAdapter extends BaseRecyclerAdapter<ReplyCmtAdapter.ReplyCmtViewHolder,CommentVO> {
    private OnReplyCommentListener onReplyCommentListener;

    public ReplyCmtAdapter(Context context) {
        super(context);
    }

    /**
     * Keeps the given list itself, not a copy, so later appends and removals change the caller's
     * list in place.
     */
    public void setData(List<CommentVO> mData) {
        this.mData = mData;
        notifyDataSetChanged();
    }

    public void setOnReplyCommentListener(OnReplyCommentListener onReplyCommentListener) {
        this.onReplyCommentListener = onReplyCommentListener;
    }

    /**
     * Appends to the end, so the new reply shows last; the whole list is redrawn rather than only
     * the new row.
     */
    public void setReplyComment(CommentVO comment) {
        mData.add(comment);
        notifyDataSetChanged();
    }

    /**
     * Removes only the first reply whose id matches, then stops. With ids 5, 7, 9 and replyId 7,
     * index 1 is removed and only that row is animated out; an id not in the list changes nothing.
     */
    public void removeReplyById(int replyId) {
        for (int i = 0;i<mData.size();i++) {
            if (mData.get(i).getCmtId()==replyId) {
                mData.remove(i);
                notifyItemRemoved(i);
                return;
            }
        }
    }

    @Override
    public ReplyCmtViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.view_item_reply_comment,parent,false);
        return new ReplyCmtViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    class ReplyCmtViewHolder extends BaseViewHolder<CommentVO>
        implements View.OnLongClickListener {

        @BindView(R.id.tv_comment)
        TextView tvCmt;
        @BindView(R.id.iv_cmt_profile)
        CircularImageView ivCmtProfile;
        @BindView(R.id.tv_commentor_name)
        TextView tvCommentorName;
        @BindView(R.id.cmt_date)
        TextView cmtDate;
        @BindView(R.id.btn_reply)
        Button btnReply;
        @BindView(R.id.tv_like)
        ReactButton tvLike;
        @BindView(R.id.ll_react_count)
        LinearLayout llReactCount;

        private CommentVO commentVO;
        private Reaction defaultReaction;
        ReplyCmtViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Read once, before any setData, so defaultReaction is the button's starting reaction
            // and later serves to reset recycled rows.
            defaultReaction = tvLike.getCurrentReaction();
            // All click, long-click and reaction events come back to this holder, which routes
            // them by view id in onClick and onLongClick.
            ivCmtProfile.setOnClickListener(this);
            itemView.setOnLongClickListener(this);
            tvCommentorName.setOnClickListener(this);
            btnReply.setOnClickListener(this);
            tvLike.setReactClickListener(this);
            tvLike.setReactDismissListener(this);
        }

        @Override
        public void setData(CommentVO data) {
            this.commentVO = data;
            tvCmt.setText(data.getCmtText());
            tvCommentorName.setText(data.getTayUserVO().getName());
            cmtDate.setText(StringUtils.getSubTimeString(data.getCreatedTime()));
            GlideUtils.displayImage(PreferenceUtils.getObjInstance().getImage() + data.getTayUserVO().getProfilePhoto(),R.drawable.dummy_profile,ivCmtProfile);

            if (data.isLike()) { // current user already reacted to this comment
                // The stored react id picks the reaction; an id the button does not know leaves
                // its current reaction as it is.
                Reaction reaction = tvLike.getReactionByID(data.getReactId());
                if (reaction != null)
                    tvLike.setCurrentReaction(reaction);
            } else {
                // Holders are reused, so a row without a reaction must be reset here or it would
                // keep the previous reply's icon.
                tvLike.setCurrentReaction(defaultReaction);
            }
        }

        @Override
        public void onClick(View v) {
            // The photo and the name both open the author's profile. A tap on the reaction button
            // sends its new reaction, and any other tap goes to the listener, which must be set
            // before the first tap.
            if (v.getId() == R.id.iv_cmt_profile || v.getId() == R.id.tv_commentor_name) {
                itemView.getContext().startActivity(UserProfileActivity.newIntent(commentVO.getTayUserVO().getUserId()));
            } else if (v.getId() == R.id.tv_like) {
                onReplyCommentListener.onReplyLikeIconClick(tvLike.getCurrentReaction(), commentVO.getCmtId());
            } else {
                onReplyCommentListener.onReplyCommentClick(commentVO);
            }
        }

        @Override
        public boolean onLongClick(View v) {
            if (v.getId() == R.id.tv_like) {
                // Only a reaction that differs from the previous one is reported, so picking the
                // same reaction again sends nothing.
                if (tvLike.getCurrentReaction().getReactID()!=tvLike.getPreviousReaction().getReactID()) {
                    onReplyCommentListener.onReplyLikeIconClick(tvLike.getCurrentReaction(),commentVO.getCmtId());
                }
            } else {
                // Any other long press reports the reply together with its text view; returning
                // true consumes the event so no click follows.
                onReplyCommentListener.onReplyCommentLongClick(commentVO,tvCmt);
            }
            return true;
        }
    }

    public interface OnReplyCommentListener{
        void onReplyCommentClick(CommentVO commentVO);
        void onReplyLikeIconClick(Reaction reaction,int cmtId);
        void onReplyCommentLongClick(CommentVO commentVO,View v);
    }

}
