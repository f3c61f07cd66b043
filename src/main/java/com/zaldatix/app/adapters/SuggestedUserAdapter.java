/*
 * Shows suggested users as rows with a cover image, a profile image and a name. The adapter keeps
 * the TayUserVO list and a click listener that is set after construction. Each holder binds one
 * user and, on click, passes that user's id to the listener. The user's image paths are appended
 * to a fixed storage base address before GlideUtils loads them.
 */
package com.zaldatix.app.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zaldatix.app.R;
import com.zaldatix.app.data.TayUserVO;
import com.zaldatix.app.utils.GlideUtils;
import com.zaldatix.app.viewholders.BaseViewHolder;

import java.util.List;

public class SuggestedUserAdapter extends BaseRecyclerAdapter<SuggestedUserAdapter.SuggestUserViewHolder, TayUserVO> {
    /**
     * Read from the outer adapter at click time, so setting it any time before the first click is
     * enough; holders keep no copy.
     */
    private OnSuggestionUserClickListener onSuggestionUserClickListener;

    public SuggestedUserAdapter(Context context) {
        super(context);
    }

    /**
     * Replaces the list reference and redraws every row.
     */
    public void setData(List<TayUserVO> mData) {
        this.mData = mData;
        notifyDataSetChanged();
    }

    public void setOnSuggestionUserClickListener(OnSuggestionUserClickListener onSuggestionUserClickListener) {
        this.onSuggestionUserClickListener = onSuggestionUserClickListener;
    }

    @Override
    public SuggestUserViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.view_item_suggestion_user, parent, false);
        return new SuggestUserViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    class SuggestUserViewHolder extends BaseViewHolder<TayUserVO> {
        @BindView(R.id.iv_cover_photo)
        ImageView ivCoverPhoto;
        @BindView(R.id.iv_profile)
        ImageView ivProfile;
        @BindView(R.id.tv_userName)
        TextView tvUserName;

        /**
         * Remembered so onClick reports the user this row currently shows.
         */
        private TayUserVO tayUserVO;

        SuggestUserViewHolder(View view) {
            super(view);
            // Fills the three @BindView fields from the inflated row.
            ButterKnife.bind(this, view);
        }

        @Override
        public void setData(TayUserVO tayUserVO) {
            this.tayUserVO = tayUserVO;
            // gray_placeholder is passed as the cover's placeholder, and dummy_profile as the
            // profile image's placeholder.
            GlideUtils.displayImage("https://media.example/storage" + tayUserVO.getCoverPhoto(), R.drawable.gray_placeholder, ivCoverPhoto);
            GlideUtils.displayImage("https://media.example/storage" + tayUserVO.getProfilePhoto(), R.drawable.dummy_profile, ivProfile);
            // An empty or null name clears the text view.
            if (!TextUtils.isEmpty(tayUserVO.getName())) {
                tvUserName.setText(tayUserVO.getName());
            } else {
                tvUserName.setText("");
            }
        }

        @Override
        public void onClick(View v) {
            // Sends only the numeric user id, not the whole user object.
            onSuggestionUserClickListener.onSuggestionUserClick(tayUserVO.getUserId());
        }
    }

    /**
     * Receives the id of the tapped suggested user.
     */
    public interface OnSuggestionUserClickListener {
        void onSuggestionUserClick(int userId);
    }
}
