/*
 * Lists downloaded videos in a RecyclerView and marks the one now playing. Taps on a row or its
 * menu go to a DownloadVideoDelegate. Each row shows its file name and, for a folder, a thumbnail
 * taken from one of its files. Each row also reads its duration by preparing a paused HLS player
 * on the row's local playlist and releasing it once the player is ready. One track selector and
 * one data source factory, made in the constructor, are shared by every row's duration player.
 */
package com.zaldatix.app.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.upstream.DataSource;
import com.zaldatix.app.R;
import com.zaldatix.app.TayApp;
import com.zaldatix.app.data.DownloadVO;
import com.zaldatix.app.utils.FileUtils;
import com.zaldatix.app.utils.TimeUtils;
import com.zaldatix.app.viewholders.BaseViewHolder;

import java.io.File;
import java.util.List;

public class DownloadedVideoAdapter extends BaseRecyclerAdapter<DownloadedVideoAdapter.DownloadVideoViewHolder, DownloadVO> {

    /**
     * Shared by every duration player that any row creates.
     */
    private DefaultTrackSelector trackSelector;
    private DownloadVideoDelegate downloadVideoDelegate;
    /**
     * Read by buildMediaSource, so it must exist before any row is bound; the constructor sets it
     * up for that reason.
     */
    private DataSource.Factory mediaDataSourceFactory;

    public DownloadedVideoAdapter(Context mContext, DownloadVideoDelegate downloadVideoDelegate) {
        super(mContext);
        this.downloadVideoDelegate = downloadVideoDelegate;
        initialMediaStart();
    }

    private void initialMediaStart() {
        mediaDataSourceFactory = TayApp.buildDataSourceFactory();
        trackSelector = new DefaultTrackSelector();
    }

    /**
     * Keeps the given list itself rather than a copy, then redraws every row.
     */
    public void setDownloadVideos(List<DownloadVO> mData) {
        this.mData = mData;
        notifyDataSetChanged();
    }

    /**
     * Moves the highlight: the old row is cleared first, so when oldPos equals newPos that row
     * still ends up chosen. Both positions must be valid indices, and each changed item is passed
     * as the payload of its own change notice.
     */
    public void setCurrentPlayingPosition(int oldPos, int newPos) {
        mData.get(oldPos).setChoose(false);
        mData.get(newPos).setChoose(true);
        notifyItemChanged(oldPos, mData.get(oldPos));
        notifyItemChanged(newPos, mData.get(newPos));
    }

    /**
     * An out-of-range position plays the first item instead; for example, position 5 in a
     * three-item list calls the delegate with item 0 and position 0. When no list has been set,
     * nothing happens.
     */
    public void playVideoAt(int position) {
        if (mData != null) {
            if (position < mData.size() && position > -1)
                downloadVideoDelegate.onVideoItemClick(mData.get(position), position);
            else
                downloadVideoDelegate.onVideoItemClick(mData.get(0), 0);
        }
    }

    /**
     * Uses notifyItemRemoved rather than a full refresh, so the rows below shift up; position must
     * be a valid index.
     */
    public void removeItem(int position) {
        mData.remove(position);
        notifyItemRemoved(position);
    }

    @Override
    public DownloadVideoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.download_video_view, parent, false);
        return new DownloadVideoViewHolder(view);
    }

    /**
     * Receives the two taps a row can report; both pass the adapter position, which RecyclerView
     * gives as -1 if the row is no longer in the list.
     */
    public interface DownloadVideoDelegate {
        void onMenuItemClick(View view, DownloadVO downloadVO, int position);

        void onVideoItemClick(DownloadVO downloadVO, int position);
    }

    class DownloadVideoViewHolder extends BaseViewHolder<DownloadVO> {
        @BindView(R.id.rl_download_layout)
        RelativeLayout rlDownloadLayout;
        @BindView(R.id.iv_thumbnail)
        ImageView ivThumbnail;
        @BindView(R.id.tv_duration)
        TextView tvDuration;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_menu)
        TextView tvMenu;
        @BindView(R.id.iv_playing)
        ImageView ivPLaying;

        /**
         * Item bound last; onClick passes it to the delegate.
         */
        private DownloadVO downloadVO;
        /**
         * The duration probe this holder owns at the moment, or null. Callbacks from any other
         * player are ignored.
         */
        private SimpleExoPlayer durationPlayer;

        DownloadVideoViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Only the menu text is registered here; onClick sends any other clicked view to
            // onVideoItemClick.
            tvMenu.setOnClickListener(this);
        }

        @Override
        public void setData(DownloadVO downloadVO) {
            this.downloadVO = downloadVO;

            // The chosen row gets white text, a visible playing icon and its own background; every
            // other row turns gray on the primary color.
            if (downloadVO.isChoose()) {
                ivPLaying.setVisibility(View.VISIBLE);
                tvName.setTextColor(itemView.getContext().getResources().getColor(R.color.white));
                tvMenu.setTextColor(itemView.getContext().getResources().getColor(R.color.white));
                tvDuration.setTextColor(itemView.getContext().getResources().getColor(R.color.white));
                rlDownloadLayout.setBackgroundColor(itemView.getContext().getResources().getColor(R.color.comment_transparent));
            } else {
                ivPLaying.setVisibility(View.INVISIBLE);
                tvName.setTextColor(itemView.getContext().getResources().getColor(R.color.gray_500));
                tvMenu.setTextColor(itemView.getContext().getResources().getColor(R.color.gray_500));
                tvDuration.setTextColor(itemView.getContext().getResources().getColor(R.color.gray_500));
                rlDownloadLayout.setBackgroundColor(itemView.getContext().getResources().getColor(R.color.colorPrimary));
            }

            // The name shown is the file or folder name of the download.
            tvName.setText(this.downloadVO.getDownLoadFile().getName());
            // For a directory, the thumbnail comes from the entry at index 1 of listFiles(). A
            // directory that cannot be read or holds fewer than two entries gets no thumbnail.
            if (this.downloadVO.getDownLoadFile().isDirectory()) {
                File[] files = this.downloadVO.getDownLoadFile().listFiles();
                File file = (files != null && files.length > 1) ? files[1] : null;
                if (file != null) {
                    try {
                        Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(file.getPath(), MediaStore.Video.Thumbnails.FULL_SCREEN_KIND);
                        ivThumbnail.setImageBitmap(bitmap);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            // run() is called directly, so getDuration runs right away on the thread that binds
            // the row; no new thread starts.
            new Runnable() {
                @Override
                public void run() {
                    getDuration(downloadVO.getDownLoadFile());
                }
            }.run();
        }

        @Override
        public void onClick(View view) {
            // Menu taps carry the tapped view so the delegate can anchor something to it; any
            // other view plays the item.
            if (view.getId() == R.id.tv_menu) {
                downloadVideoDelegate.onMenuItemClick(view, downloadVO, getAdapterPosition());
            } else {
                downloadVideoDelegate.onVideoItemClick(downloadVO, getAdapterPosition());
            }
        }

        // Prepares a paused player on the local HLS playlist to read the video's duration.
        private void getDuration(File file) {
            // If no playlist file is found, the duration is hidden.
            if (durationPlayer != null) {
                // Frees the probe left from an earlier binding before a recycled row starts a new
                // one, so the old player's callbacks stop matching durationPlayer.
                durationPlayer.release();
                durationPlayer = null;
            }
            // Finds the playlist for the download's path; null means there is none.
            File m3u8File = FileUtils.getM3u8File(file.getAbsolutePath());
            if (m3u8File != null) {
                SimpleExoPlayer simpleExoPlayer = ExoPlayerFactory.newSimpleInstance(TayApp.getContext(), trackSelector);
                durationPlayer = simpleExoPlayer;
                // Both flags reset position and state; the player only loads the playlist and
                // never plays, which setPlayWhenReady(false) enforces.
                simpleExoPlayer.prepare(buildMediaSource(Uri.parse(m3u8File.getAbsolutePath())), true, true);
                simpleExoPlayer.setPlayWhenReady(false);
                simpleExoPlayer.addListener(new Player.EventListener() {
                    @Override
                    public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {

                    }

                    @Override
                    public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {

                    }

                    @Override
                    public void onLoadingChanged(boolean isLoading) {

                    }

                    @Override
                    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                        // A player that this holder has since released or replaced must not write
                        // into the row.
                        if (simpleExoPlayer != durationPlayer)
                            return;
                        // Any formatted text that contains a minus sign counts as no duration and
                        // hides the view. Otherwise the text is posted to the view while
                        // visibility is set at once.
                        String runTime = TimeUtils.milliSecondsToTimer(simpleExoPlayer.getDuration());
                        if (!runTime.contains("-")) {
                            tvDuration.post(() -> tvDuration.setText(runTime));
                            tvDuration.setVisibility(View.VISIBLE);
                        } else
                            tvDuration.setVisibility(View.GONE);
                        // Only the ready state ends the probe. Earlier states may update the text
                        // but keep the player alive until the duration is known.
                        if (playbackState == Player.STATE_READY) {
                            simpleExoPlayer.release();
                            durationPlayer = null;
                        }
                    }

                    @Override
                    public void onRepeatModeChanged(int repeatMode) {

                    }

                    @Override
                    public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {

                    }

                    @Override
                    public void onPlayerError(ExoPlaybackException error) {
                        // On an error the player is freed, but only if it is still this holder's
                        // current probe.
                        if (simpleExoPlayer == durationPlayer) {
                            simpleExoPlayer.release();
                            durationPlayer = null;
                        }
                    }

                    @Override
                    public void onPositionDiscontinuity(int reason) {

                    }

                    @Override
                    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {

                    }

                    @Override
                    public void onSeekProcessed() {

                    }
                });
            } else
                tvDuration.setVisibility(View.GONE);
        }

        /**
         * Reads the playlist as HLS through the adapter's shared data source factory.
         */
        private MediaSource buildMediaSource(Uri uri) {
            return new HlsMediaSource.Factory(mediaDataSourceFactory).createMediaSource(uri);
        }

    }
}
