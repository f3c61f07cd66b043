/*
 * Feeds a RecyclerView with album rows from view_item_album: the list is swapped in whole or
 * shrunk by album id, each new holder gets the album delegate, and binding is left to the base
 * adapter.
 */
package com.zaldatix.app.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.zaldatix.app.R;
import com.zaldatix.app.data.AlbumVO;
import com.zaldatix.app.viewholders.AblumViewHolder;

import java.util.List;

public class AlbumAdapter extends BaseRecyclerAdapter<AblumViewHolder, AlbumVO> {

    /**
     * Passed to holders as they are created, so set it before rows are built.
     */
    AblumViewHolder.AlbumDelegate albumDelegate;

    public AlbumAdapter(Context context) {
        super(context);
    }

    public void setNotifyData(List<AlbumVO> list) {
        this.mData = list;
        notifyDataSetChanged();
    }

    public void removeAlbumById(int albumId) {
        for (int i=0; i< mData.size();i++){
            // Only the first album with this id is removed.
            if (mData.get(i).getAlbumId()==albumId){
                mData.remove(i);
                notifyItemRemoved(i);
                break;
            }
        }
    }

    public void setAlbumDelegate(AblumViewHolder.AlbumDelegate albumDelegate) {
        this.albumDelegate = albumDelegate;
    }

    @Override
    public AblumViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = mLayoutInflater.inflate(R.layout.view_item_album, parent, false);
        return new AblumViewHolder(v, albumDelegate);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

}
