/*
 * Shows videos in horizontal movie rows. A WallMovieDelegate is handed to each row when it is
 * created, so the rows can report taps.
 */
package com.zaldatix.app.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.zaldatix.app.R;
import com.zaldatix.app.data.VideoVO;
import com.zaldatix.app.viewholders.MovieViewHolder;

import java.util.List;

public class MovieItemAdapter extends BaseRecyclerAdapter<MovieViewHolder, VideoVO> {

    /**
     * Read only when rows are created, so it must be set before the list first lays out; rows made
     * earlier keep the old value.
     */
    MovieViewHolder.WallMovieDelegate wallMovieDelegate;

    public MovieItemAdapter(Context mContext) {
        super(mContext);
    }

    public void setData(List<VideoVO> mData) {
        this.mData = mData;
        notifyDataSetChanged();
    }

    public void setWallMovieDelegate(MovieViewHolder.WallMovieDelegate wallMovieDelegate) {
        this.wallMovieDelegate = wallMovieDelegate;
    }

    @Override
    public MovieViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.view_item_hor_movie, parent, false);
        return new MovieViewHolder(view, wallMovieDelegate);
    }

    @Override
    public int getItemCount() {
        // Assumes setData has run, since a list that was never set has no size to read.
        return mData.size();
    }

}
