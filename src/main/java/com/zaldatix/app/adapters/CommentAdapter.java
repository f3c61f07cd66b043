/*
 * Shows comments in a recycler list, each row with text, age, reply count, author photo and name,
 * and a reaction button. Row clicks, long presses, reply taps and reaction taps go to the one
 * OnCommentClickListener the host sets. Handlers call it directly, so set it before rows can be
 * tapped. The inherited list mData is replaced by setData and edited in place by the count and
 * removal methods. Those methods scan by comment id and act only on the first match.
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

public class CommentAdapter extends BaseRecyclerAdapter<CommentAdapter.CommentViewHolder,CommentVO>{

    /**
     * Linear scan by id: the first match's reply count goes up by one, for example 2 to 3, and
     * every row is redrawn so its "View 3 replies" label updates. With no match nothing changes
     * and nothing is redrawn.
     */
    public void increaseCommentCount(int cmtID)
    {
        for (int i=0;i<mData.size();i++)
        {
            if (mData.get(i).getCmtId() == cmtID)
            {
                mData.get(i).setChildComment(mData.get(i).getChildComment()+1);
                notifyDataSetChanged();
                return;
            }
        }
    }

    /**
     * Mirrors increaseCommentCount, lowering the first matching comment's count by one and
     * redrawing all rows.
     */
    public void decreaseCommentCount(int cmtID)
    {
        for (int i=0;i<mData.size();i++)
        {
            if (mData.get(i).getCmtId() == cmtID)
            {
                mData.get(i).setChildComment(mData.get(i).getChildComment()-1);
                notifyDataSetChanged();
                return;
            }
        }
    }

    private OnCommentClickListener onCommentClickListener;

    /**
     * Removes the first comment with this id, exactly as removeCommentById does.
     */
    public void updateDataById(int commentId,boolean isReplyComment) {

        for (int i=0;i<mData.size();i++)
        {
            if (mData.get(i).getCmtId() == commentId)
            {
                mData.remove(i);
                // Reported after the list edit so position i refers to the list the adapter now
                // reads, letting only that row animate out.
                notifyItemRemoved(i);
                break;
            }
        }
    }

    public void removeCommentById(int commentId){

        for (int i=0;i<mData.size();i++)
        {
            if (mData.get(i).getCmtId() == commentId)
            {
                mData.remove(i);
                notifyItemRemoved(i);
                return;
            }
        }
    }

    public CommentAdapter(Context context) {
        super(context);
    }

    /**
     * Keeps the given list itself rather than a copy, so the count and removal methods later edit
     * the caller's list.
     */
    public void setData(List<CommentVO> data)
    {
        mData = data;
        notifyDataSetChanged();
    }

    public void setOnCommentClickListener(OnCommentClickListener onCommentClickListener) {
        this.onCommentClickListener = onCommentClickListener;
    }

    @Override
    public CommentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Not attached here because RecyclerView attaches the row itself.
        View view = mLayoutInflater.inflate(R.layout.view_item_comment,parent,false);
        return new CommentViewHolder(view);
    }

    /**
     * The holder itself serves as click, long-click and reaction-tap listener for its views.
     */
    public class CommentViewHolder extends BaseViewHolder<CommentVO> implements View.OnLongClickListener , ReactButton.ReactImageClickListener {

        @BindView(R.id.iv_cmt_profile)
        CircularImageView ivCmtProfile;
        @BindView(R.id.tv_comment)
        TextView tvComment;
        @BindView(R.id.tv_commentor_name)
        TextView tvCommentorName;
        @BindView(R.id.cmt_date)
        TextView cmtDate;
        @BindView(R.id.reply_count)
        TextView replyCount;
        @BindView(R.id.btn_reply)
        Button btnReply;

        @BindView(R.id.tv_like)
        ReactButton tvLike;
        @BindView(R.id.ll_react_count)
        LinearLayout llReactCount;

        /**
         * Row's current comment, read by every click handler.
         */
        private CommentVO commentVO;
        /**
         * Reaction the button shows before any comment is bound, used to reset rows for comments
         * that are not liked.
         */
        private Reaction defaultReaction;

        CommentViewHolder(View view)
        {
            super(view);
            ButterKnife.bind(this,view);
            // Read before the first setData, so it is the button's starting reaction and not one
            // left by a recycled row.
            defaultReaction = tvLike.getCurrentReaction();
            ivCmtProfile.setOnClickListener(this);
            view.setOnClickListener(this);
            view.setOnLongClickListener(this);
            tvCommentorName.setOnClickListener(this);
            btnReply.setOnClickListener(this);
            tvLike.setReactClickListener(this);
            tvLike.setReactDismissListener(this);
            tvLike.setReactImageClickListener(this);
        }

        @Override
        public void setData(CommentVO item) {
            commentVO = item;

            tvComment.setText(commentVO.getCmtText());
            cmtDate.setText(StringUtils.getSubTimeString(commentVO.getCreatedTime()));

            // A count of 3 gives "View 3 replies", and 0 gives an empty label.
            if (commentVO.getChildComment() != 0)
                replyCount.setText("View "+item.getChildComment()+" replies");
            else
                replyCount.setText("");

            if (commentVO.getTayUserVO() != null)
            {

                // Photo URL is the stored image base path followed by the user's photo path, with
                // dummy_profile as the placeholder.
                GlideUtils.displayImage(PreferenceUtils.getObjInstance().getImage()+commentVO.getTayUserVO().getProfilePhoto(),R.drawable.dummy_profile,ivCmtProfile);
                tvCommentorName.setText(commentVO.getTayUserVO().getName());
            }
            else
            {
                tvCommentorName.setText("");
            }

            // A liked comment shows the reaction for its reactId when the button knows it; any
            // other comment shows the button's starting reaction.
            if (commentVO.isLike())
            {
                Reaction currentReaction =  tvLike.getReactionByID(commentVO.getReactId());
                if (currentReaction != null)
                    tvLike.setCurrentReaction(currentReaction);
            }
            else
                tvLike.setCurrentReaction(defaultReaction);
        }

        @Override
        public void onClick(View v) {

            // The photo and the name both open the author's profile, and nothing happens when the
            // comment has no user.
            if (v.getId()==R.id.iv_cmt_profile || v.getId() == R.id.tv_commentor_name)
            {
                if (commentVO.getTayUserVO() != null)
                {
                    itemView.getContext().startActivity(UserProfileActivity.newIntent(commentVO.getTayUserVO().getUserId()));
                }
            }
            else if (v.getId() == R.id.btn_reply)
            {
                onCommentClickListener.onConmentReplyClick(commentVO);
            }
            else if (v.getId() == R.id.tv_like)
            {
                // handled by the react button listeners
            }
            else {
                // Any other registered view, including the row itself, counts as an item click.
                onCommentClickListener.onCommentItemClick(commentVO);
            }
        }

        @Override
        public boolean onLongClick(View v) {
            // The comment text view is passed as the view the long press targeted. Returning true
            // consumes the press, so no click follows it.
            onCommentClickListener.onCommentItemLongPress(commentVO,tvComment);
            return true;
        }

        @Override
        public void onTapReact() {
            // Sends the reaction shown at tap time together with the comment id.
            onCommentClickListener.onLikeIconClick(tvLike.getCurrentReaction(),commentVO.getCmtId());
        }
    }

    @Override
    public int getItemCount() {
        // mData must be set before the list lays out, or this throws.
        return mData.size();
    }

    public interface OnCommentClickListener
    {
        void onCommentItemClick(CommentVO commentVO);
        void onCommentItemLongPress(CommentVO commentVO,View viewClicked);
        void onConmentReplyClick(CommentVO comment);
        void onLikeIconClick(Reaction reaction, int commentId);
    }


}
