/*
 * Lists albums as check boxes and lets the user pick at most one as the target of a move. The
 * choice is kept in the check box last checked, and that field is shared by all rows. Picks and
 * removals go to the click listener as album ids, and the listener must be set before the rows are
 * bound.
 */
package com.zaldatix.app.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zaldatix.app.R;
import com.zaldatix.app.data.AlbumVO;
import com.zaldatix.app.viewholders.BaseViewHolder;

import java.util.List;

public class MoveAlbumAdapter extends BaseRecyclerAdapter<MoveAlbumAdapter.MoveAlbumViewHolder, AlbumVO> {

    /**
     * Called without a null check while binding and clicking, so it must be set first.
     */
    OnAlbumItemClickListener onAlbumItemClickListener;
    /**
     * The box of the album now chosen, or null. It is shared by all rows, so a new pick can
     * uncheck the old one.
     */
    CheckBox previousCheckBox;

    public MoveAlbumAdapter(Context mContext) {
        super(mContext);
    }

    public void setData(List<AlbumVO> mData) {
        this.mData = mData;
        notifyDataSetChanged();
    }

    public void setOnAlbumItemClickListener(OnAlbumItemClickListener onAlbumItemClickListener) {
        this.onAlbumItemClickListener = onAlbumItemClickListener;
    }

    @Override
    public MoveAlbumViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.view_item_move_album, parent, false);
        return new MoveAlbumViewHolder(view);

    }

    public interface OnAlbumItemClickListener {
        void onALbumClick(Integer albumId);

        void onALbumRemove(Integer albumId);
    }

    class MoveAlbumViewHolder extends BaseViewHolder<AlbumVO> {
        @BindView(R.id.item_album)
        RelativeLayout itemAlbum;
        @BindView(R.id.ckb_album)
        CheckBox ckbAlbum;

        private AlbumVO albumVO;

        public MoveAlbumViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // A tap anywhere on the row toggles its box.
            itemView.setOnClickListener(this);
        }

        /**
         * An album with video status 1 is checked and reported as chosen every time it is bound.
         * Other statuses clear the box.
         */
        @Override
        public void setData(AlbumVO albumVO) {
            this.albumVO = albumVO;
            if (albumVO.getVideoStatus() == 1){
                previousCheckBox = ckbAlbum;
                ckbAlbum.setChecked(true);
                onAlbumItemClickListener.onALbumClick(albumVO.getAlbumId());
            } else {
                ckbAlbum.setChecked(false);
                // A recycled row whose box was remembered now shows another album, so it is
                // forgotten; otherwise a later pick would uncheck the wrong row.
                if (previousCheckBox == ckbAlbum) {
                    previousCheckBox = null;
                }
            }

            ckbAlbum.setText(albumVO.getAlbumName());
        }

        @Override
        public void onClick(View view) {
            // A checked row unchecks and reports removal. Otherwise the previous pick is
            // unchecked, and this row is remembered, checked and reported, so one album stays
            // chosen.
            if (ckbAlbum.isChecked()) {
                ckbAlbum.setChecked(false);
                onAlbumItemClickListener.onALbumRemove(albumVO.getAlbumId());
            } else {
                if (previousCheckBox != null) {
                    previousCheckBox.setChecked(false);
                }
                previousCheckBox = ckbAlbum;
                ckbAlbum.setChecked(true);
                onAlbumItemClickListener.onALbumClick(albumVO.getAlbumId());
            }
        }
    }
}
