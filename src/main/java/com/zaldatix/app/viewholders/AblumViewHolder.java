/*
 * Shows one album row in a RecyclerView list: setData loads the poster from the thumbnail base URL
 * plus the album's poster path and sets the album name. A tap anywhere on the row hands the last
 * bound album to the delegate supplied at construction.
 */
package com.zaldatix.app.viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zaldatix.app.R;
import com.zaldatix.app.data.AlbumVO;
import com.zaldatix.app.delegate.BaseDelegate;
import com.zaldatix.app.utils.GlideUtils;
import com.zaldatix.app.utils.PreferenceUtils;

public class AblumViewHolder extends BaseViewHolder<AlbumVO> {

    @BindView(R.id.iv_album)
    ImageView ivAlbum;
    @BindView(R.id.tv_album_name)
    TextView tvAlbumn;

    AlbumDelegate albumDelegate;

    /**
     * Set by setData and read by onClick, so a tap reports whichever album the row was last bound
     * to.
     */
    AlbumVO albumVO;

    public AblumViewHolder(View itemView, AlbumDelegate albumDelegate) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.albumDelegate = albumDelegate;
    }

    @Override
    public void setData(AlbumVO data) {
        String thumbBaseUrl = PreferenceUtils.getObjInstance().getThumb();
        GlideUtils.displayImage(thumbBaseUrl + data.getAlbumPoster(), R.drawable.vid_post_place_holder, ivAlbum);
        tvAlbumn.setText(data.getAlbumName());
        albumVO = data;
    }

    @Override
    public void onClick(View v) {
        albumDelegate.onTapAlbumDetail(albumVO);
    }

    public interface AlbumDelegate extends BaseDelegate {
        void onTapAlbumDetail(AlbumVO albumVO);
        void more(View v, AlbumVO albumVO, int position);
    }
}
