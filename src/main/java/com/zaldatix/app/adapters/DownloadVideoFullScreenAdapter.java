/*
 * Lists downloaded items in a recycler list, each row showing the download file's name. When that
 * file is a folder, the row also shows a full-screen-kind thumbnail made from the folder's second
 * entry. The delegate given at construction receives onClick with the download file and the row's
 * adapter position. setDownloadVideos replaces the whole list and redraws every row.
 */
package com.zaldatix.app.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zaldatix.app.R;
import com.zaldatix.app.data.DownloadVO;
import com.zaldatix.app.viewholders.BaseViewHolder;

import java.io.File;
import java.util.List;

public class DownloadVideoFullScreenAdapter extends BaseRecyclerAdapter<DownloadVideoFullScreenAdapter.DownloadVideoViewHolder, DownloadVO>{

    private DownloadFullScreenVideoDelegate downloadVideoDelegate;

    public DownloadVideoFullScreenAdapter(Context context,DownloadFullScreenVideoDelegate downloadVideoDelegate) {
        super(context);
        this.downloadVideoDelegate = downloadVideoDelegate;
    }

    public void setDownloadVideos(List<DownloadVO> data)
    {
        // Keeps the caller's list itself rather than a copy.
        mData = data;
        notifyDataSetChanged();
    }
    
    @Override
    public DownloadVideoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.download_video_bottom_view,parent,false);
        return new DownloadVideoViewHolder(view);
    }

    class DownloadVideoViewHolder extends BaseViewHolder<DownloadVO> {

        @BindView(R.id.iv_thumbnail)
        ImageView ivThumbnail;
        @BindView(R.id.tv_name)
        TextView tvName;

        private DownloadVO downloadVO;

        public DownloadVideoViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
        @Override
        public void setData(DownloadVO item) {
            downloadVO=item;
            // The label is the download file's own name, even when it is a folder.
            tvName.setText(downloadVO.getDownLoadFile().getName());

            if (downloadVO.getDownLoadFile().isDirectory())
            {
                // the video is expected as the second entry of the download folder
                File[] files = downloadVO.getDownLoadFile().listFiles();
                // listFiles gives null when the folder cannot be read, and a folder with fewer
                // than two entries gets no thumbnail from this call.
                File videoFile = (files != null && files.length > 1) ? files[1] : null;
                if (videoFile != null)
                {
                    try {

                        // createVideoThumbnail returns null when no frame can be decoded, and
                        // setImageBitmap(null) then clears the image.
                        Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(videoFile.getPath(),
                                MediaStore.Images.Thumbnails.FULL_SCREEN_KIND);

                        ivThumbnail.setImageBitmap(bitmap);
                    }
                    catch (Exception e)
                    {
                        // A failure is only logged, and the row keeps whatever image it had.
                        e.printStackTrace();
                    }
                }
            }
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition gives RecyclerView.NO_POSITION (-1) when the row is no longer
            // bound to a position, for example while it is being removed.
            downloadVideoDelegate.onBottomVideoItemClick(downloadVO.getDownLoadFile(),getAdapterPosition());
        }
    }

    public interface DownloadFullScreenVideoDelegate
    {
        void onBottomVideoItemClick(File file,int position);
    }
}
