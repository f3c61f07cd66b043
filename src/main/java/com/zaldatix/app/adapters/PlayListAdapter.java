package com.zaldatix.app.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.zaldatix.app.R;
import com.zaldatix.app.data.PlayListSmallVO;
import com.zaldatix.app.viewholders.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's playlists as check boxes in view_item_add_playlist. A box starts ticked when the
 * video is already in that playlist (videoStatus 1). Ticking a box reports onPlayListClick and
 * unticking it onPlayListRemove, both with the playlist id; the row's videoStatus follows the box
 * so a recycled row shows the right state.
 */
public class PlayListAdapter extends BaseRecyclerAdapter<PlayListAdapter.PlayListViewHolder, PlayListSmallVO> {

    private OnPlayListItemClickListener onPlayListItemClickListener;

    public PlayListAdapter(Context context) {
        super(context);
    }

    public void setData(List<PlayListSmallVO> list) {
        this.mData = list != null ? list : new ArrayList<>();
        notifyDataSetChanged();
    }

    public void setONPlayListClickListener(OnPlayListItemClickListener onPlayListItemClickListener) {
        this.onPlayListItemClickListener = onPlayListItemClickListener;
    }

    @Override
    public PlayListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.view_item_add_playlist, parent, false);
        return new PlayListViewHolder(view);
    }

    class PlayListViewHolder extends BaseViewHolder<PlayListSmallVO> {
        private final CheckBox cbPlaylist;
        private PlayListSmallVO playListSmallVO;

        PlayListViewHolder(View itemView) {
            super(itemView);
            cbPlaylist = itemView.findViewById(R.id.cb_playlist);
            cbPlaylist.setOnClickListener(this);
        }

        @Override
        public void setData(PlayListSmallVO data) {
            this.playListSmallVO = data;
            cbPlaylist.setText(data.getPlaylistName());
            // setChecked does not call the click listener, so binding reports nothing.
            cbPlaylist.setChecked(data.getVideoStatus() == 1);
        }

        @Override
        public void onClick(View view) {
            // The check box has already toggled when its click arrives.
            boolean checked = cbPlaylist.isChecked();
            playListSmallVO.setVideoStatus(checked ? 1 : 0);
            if (onPlayListItemClickListener == null) return;
            if (checked)
                onPlayListItemClickListener.onPlayListClick(playListSmallVO.getPlayListId());
            else
                onPlayListItemClickListener.onPlayListRemove(playListSmallVO.getPlayListId());
        }
    }

    public interface OnPlayListItemClickListener {
        void onPlayListClick(Integer playListId);

        void onPlayListRemove(Integer playListId);
    }
}
