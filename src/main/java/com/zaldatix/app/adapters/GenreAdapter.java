/*
 * Shows a list of genres, one inflated row per item. Each row's content is left to
 * GenreViewHolder. The list is replaced as a whole through setData.
 */
package com.zaldatix.app.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.zaldatix.app.R;
import com.zaldatix.app.data.GenreVO;
import com.zaldatix.app.viewholders.GenreViewHolder;

import java.util.List;

public class GenreAdapter extends BaseRecyclerAdapter<GenreViewHolder, GenreVO> {

    public GenreAdapter(Context mContext) {
        super(mContext);
    }

    public void setData(List<GenreVO> mData) {
        this.mData = mData;
        notifyDataSetChanged();
    }

    @Override
    public GenreViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.view_item_genre, parent, false);
        return new GenreViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // Before setData is called, or after a null list, the count is zero, so the list shows
        // empty instead of failing.
        if (mData != null) {
            return mData.size();
        } else {
            return 0;
        }

    }
}
