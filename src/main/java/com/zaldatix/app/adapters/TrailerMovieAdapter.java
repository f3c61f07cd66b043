/*
 * Lists slider items as trailer rows, inflating view_item_trailer_movie for each one. setData
 * replaces the whole list and redraws every row.
 */
package com.zaldatix.app.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.zaldatix.app.R;
import com.zaldatix.app.data.SliderVO;
import com.zaldatix.app.viewholders.TrailerMViewHolder;

import java.util.List;

public class TrailerMovieAdapter extends BaseRecyclerAdapter<TrailerMViewHolder, SliderVO> {

    public TrailerMovieAdapter(Context context) {
        super(context);
    }

    public void setData(List<SliderVO> mData) {
        this.mData = mData;
        notifyDataSetChanged();
    }

    @Override
    public TrailerMViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.view_item_trailer_movie, parent, false);
        // The holder gets only its view; no click callback is passed.
        return new TrailerMViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }
}
