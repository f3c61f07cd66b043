/*
 * Shows a list of thumbnail image addresses, loading each one as a bitmap into its row while a
 * progress bar runs until the load ends. The adapter keeps the list of strings and a click
 * delegate. Each holder remembers its string, starts a Glide load in setData, and on click hands
 * that same string to the delegate.
 */
package com.zaldatix.app.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.zaldatix.app.R;
import com.zaldatix.app.viewholders.BaseViewHolder;

import java.util.List;

public class ThumbnailAdapter extends BaseRecyclerAdapter<ThumbnailAdapter.ThumbnailViewHolder, String> {
    /**
     * Read from the outer adapter at click time, not copied into holders.
     */
    private ThumbnailItemClickDelegate thumbnailItemClickDelegate;

    public ThumbnailAdapter(Context context) {
        super(context);
    }

    /**
     * Replaces the list of addresses and redraws every row.
     */
    public void setThumbnail(List<String> mData) {
        this.mData = mData;
        notifyDataSetChanged();
    }

    public void setThumbnailItemClickDelegate(ThumbnailItemClickDelegate thumbnailItemClickDelegate) {
        this.thumbnailItemClickDelegate = thumbnailItemClickDelegate;
    }

    @Override
    public ThumbnailViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.view_item_thumbnails, parent, false);
        return new ThumbnailViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    class ThumbnailViewHolder extends BaseViewHolder<String> {
        @BindView(R.id.iv_thumbnail_of_video)
        ImageView ivThumbnail;
        @BindView(R.id.pb_thumbnail)
        ProgressBar pbThumbnail;

        /**
         * The string last bound, reported back on click.
         */
        private String thumbnail;

        ThumbnailViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        @Override
        public void setData(String thumbnail) {
            this.thumbnail = thumbnail;
            // asBitmap makes Glide decode to a Bitmap, which is why the listener is a
            // RequestListener<Bitmap>. Glide.with(ivThumbnail) ties the load to that view.
            Glide.with(ivThumbnail).asBitmap()
                    .load(thumbnail)
                    .listener(new RequestListener<Bitmap>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                            // The progress bar is hidden on failure too, so a load that fails does
                            // not leave it spinning.
                            pbThumbnail.setVisibility(View.GONE);
                            // Returning false lets Glide carry on with its own handling of the
                            // failed load.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                            pbThumbnail.setVisibility(View.GONE);
                            // Returning false lets Glide place the bitmap into the image view
                            // itself.
                            return false;
                        }
                    })
                    .into(ivThumbnail);
        }

        @Override
        public void onClick(View v) {
            // Hands back the exact string shown by this row.
            thumbnailItemClickDelegate.clickThumbItem(thumbnail);
        }
    }

    /**
     * Receives the address string of the tapped thumbnail.
     */
    public interface ThumbnailItemClickDelegate {
        void clickThumbItem(String thumbnail);
    }
}
