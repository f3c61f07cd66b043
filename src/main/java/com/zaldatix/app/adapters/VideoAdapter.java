/*
 * Lists videos in TrendingViewHolder rows and passes a shared item delegate to each holder when it
 * is created. Besides replacing the whole list, callers can remove one video by its post id.
 */
package com.zaldatix.app.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.zaldatix.app.R;
import com.zaldatix.app.data.VideoVO;
import com.zaldatix.app.viewholders.TrendingViewHolder;

import java.util.List;

public class VideoAdapter extends BaseRecyclerAdapter<TrendingViewHolder, VideoVO> {
    private TrendingViewHolder.TrendingViewItemDelegate trendingViewItemDelegate;

    public VideoAdapter(Context context) {
        super(context);
    }

    public void setDataList(List<VideoVO> mData) {
        this.mData = mData;
        notifyDataSetChanged();
    }

    /**
     * A linear search removes only the first entry whose post id matches; an id that is not found
     * changes nothing. For example, with ids [7, 9, 9], removeVideo(9) drops index 1 and leaves
     * [7, 9].
     */
    public void removeVideo(int vidPostId) {
        for (int i = 0; i < mData.size(); i++) {
            if (mData.get(i).getVidPostId() == vidPostId) {
                mData.remove(i);
                // The same index just removed is notified, so only that row animates out. The
                // break is needed because indexes after i have shifted.
                notifyItemRemoved(i);
                break;
            }
        }
    }

    public void setTrendingViewItemDelegate(TrendingViewHolder.TrendingViewItemDelegate trendingViewItemDelegate) {
        this.trendingViewItemDelegate = trendingViewItemDelegate;
    }

    @Override
    public TrendingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.view_item_trending, parent, false);
        // The delegate is read here, so holders keep the value set before their creation.
        return new TrendingViewHolder(view, trendingViewItemDelegate);
    }

    @Override
    public int getItemCount() {
        // The count is delegated to the base adapter, while the other adapters read mData.size()
        // directly.
        return super.getItemCount();
    }
}
