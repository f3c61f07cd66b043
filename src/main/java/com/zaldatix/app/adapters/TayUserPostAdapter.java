/*
 * Lists a user's video posts in TayUserPostViewHolder rows. The adapter stores two callbacks, one
 * for post item actions and one for profile actions, each set by its own setter. Both are handed
 * to every holder at creation time, so both setters need to run before the list creates its rows.
 */
package com.zaldatix.app.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.zaldatix.app.R;
import com.zaldatix.app.data.VideoVO;
import com.zaldatix.app.delegate.ProfileViewDelegate;
import com.zaldatix.app.viewholders.TayUserPostViewHolder;

import java.util.List;

public class TayUserPostAdapter extends BaseRecyclerAdapter<TayUserPostViewHolder, VideoVO> {

    private TayUserPostViewHolder.TayUserPostItemDelegate tayUserPostItemDelegate;
    private ProfileViewDelegate profileViewDelegate;

    public TayUserPostAdapter(Context context) {
        super(context);
    }

    /**
     * Replaces the list and redraws all rows.
     */
    public void setData(List<VideoVO> mData) {
        this.mData = mData;
        notifyDataSetChanged();
    }

    public void setTayUserPostItemDelegate(TayUserPostViewHolder.TayUserPostItemDelegate tayUserPostItemDelegate) {
        this.tayUserPostItemDelegate = tayUserPostItemDelegate;
    }

    public void setProfileViewDelegate(ProfileViewDelegate profileViewDelegate) {
        this.profileViewDelegate = profileViewDelegate;
    }

    @Override
    public TayUserPostViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.view_item_tay_post, parent, false);
        // The post item delegate goes first and the profile delegate second, matching the holder
        // constructor's order.
        return new TayUserPostViewHolder(view, tayUserPostItemDelegate, profileViewDelegate);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }


}
