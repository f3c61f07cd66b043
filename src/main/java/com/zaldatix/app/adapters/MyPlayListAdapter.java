/*
 * Shows playlists in rows. Each row is created with the item delegate and a flag telling whether
 * the lists belong to the user. Both values are read when the row is created.
 */
package com.zaldatix.app.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.zaldatix.app.R;
import com.zaldatix.app.data.PlayListVO;
import com.zaldatix.app.viewholders.MyPlayListViewHolder;

import java.util.List;

public class MyPlayListAdapter extends BaseRecyclerAdapter<MyPlayListViewHolder, PlayListVO> {

    private MyPlayListViewHolder.MyPlayListItemDelegate myPlayListItemDelegate;
    /**
     * Lists count as the user's own unless a caller sets this to false.
     */
    private boolean isOwnPlayList = true;

    public MyPlayListAdapter(Context mContext) {
        super(mContext);
    }

    public void setData(List<PlayListVO> mData) {
        this.mData = mData;
        notifyDataSetChanged();
    }

    /**
     * Changes only rows created after the call; rows already made keep the flag they were built
     * with.
     */
    public void setOwnPlayList(boolean ownPlayList) {
        isOwnPlayList = ownPlayList;
    }

    public void setMyPlayListItemDelegate(MyPlayListViewHolder.MyPlayListItemDelegate myPlayListItemDelegate) {
        this.myPlayListItemDelegate = myPlayListItemDelegate;
    }

    @Override
    public MyPlayListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.view_item_playlist, parent, false);
        // The delegate and flag are copied into each new row, so later changes to either do not
        // reach rows that already exist.
        return new MyPlayListViewHolder(view, myPlayListItemDelegate, isOwnPlayList);
    }
}
