/*
 * Shows one playlist row: name, a video count line and a poster from the thumbnail base URL plus
 * the playlist's poster path. A row tap opens the playlist through the delegate, and the more icon
 * passes the icon view, the playlist and the adapter position to more(). The icon is hidden when
 * the holder was built for someone else's playlist.
 */
package com.zaldatix.app.viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zaldatix.app.R;
import com.zaldatix.app.data.PlayListVO;
import com.zaldatix.app.delegate.BaseDelegate;
import com.zaldatix.app.utils.GlideUtils;
import com.zaldatix.app.utils.PreferenceUtils;

public class MyPlayListViewHolder extends BaseViewHolder<PlayListVO> {

    @BindView(R.id.iv_more)
    ImageView ivMore;
    @BindView(R.id.tv_playlist_name)
    TextView tvPlaylistName;
    @BindView(R.id.tv_video_count)
    TextView tvVideoCount;
    @BindView(R.id.iv_playlist_poster)
    ImageView ivPlayListPoster;
    private PlayListVO playListVO;

    private MyPlayListItemDelegate myPlayListItemDelegate;

    /**
     * Fixed at construction; when false, setData hides the more icon.
     */
    private boolean isOwnPlaylist;

    public interface MyPlayListItemDelegate extends BaseDelegate {
        void onTapPlayListDetail(PlayListVO playListVO);
        void more(View v, PlayListVO playListVO, int position);
    }

    public MyPlayListViewHolder(View itemView, MyPlayListItemDelegate myPlayListItemDelegate, boolean isOwnPlaylist) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.myPlayListItemDelegate = myPlayListItemDelegate;
        this.isOwnPlaylist = isOwnPlaylist;
    }

    @Override
    public void setData(PlayListVO data) {
        this.playListVO = data;
        tvPlaylistName.setText(data.getPlaylistName());

        // Count text: 0 or less uses the no-video string, exactly 1 uses the one-video string, and
        // any higher count, e.g. 5, shows "5 videos".
        if (this.playListVO.getPlaylistVideoCount() > 0) {
            if (this.playListVO.getPlaylistVideoCount() == 1) {
                tvVideoCount.setText(R.string.one_video);
            } else {
                tvVideoCount.setText(this.playListVO.getPlaylistVideoCount() + " videos");
            }
        } else {
            tvVideoCount.setText(R.string.no_video);
        }

        GlideUtils.displayImage(PreferenceUtils.getObjInstance().getThumb() + data.getPlayListPoster(), R.drawable.vid_post_place_holder, ivPlayListPoster);

        if (!isOwnPlaylist) {
            ivMore.setVisibility(View.GONE);
        }

        // The listener is set again on each bind; it reads playListVO and the adapter position
        // when clicked, not when set.
        ivMore.setOnClickListener(view -> myPlayListItemDelegate.more(view, playListVO, getAdapterPosition()));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_more) {
            myPlayListItemDelegate.more(v, playListVO, getAdapterPosition());
        } else {
            myPlayListItemDelegate.onTapPlayListDetail(playListVO);
        }
    }
}
