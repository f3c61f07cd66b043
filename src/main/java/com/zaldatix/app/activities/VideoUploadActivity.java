/*
 * Lets the user pick a video from storage or record one with the camera, previews it in an
 * ExoPlayer, and hands it to FileUploadModel for upload into the channel passed through newIntent.
 * initView registers this activity as the model's VideoUploadDelegate, so spinner state, upload
 * progress, the upload token and the final response all come back through the callback methods
 * here. Each chosen file goes through initExoplayer, which replaces any earlier player, and
 * releasePlayer is the one teardown step used by back navigation, completion and onDestroy. Files
 * that fail the size check go to a browser upload page instead, through a confirm dialog and a
 * custom tab.
 */
package com.zaldatix.app.activities;

import android.animation.FloatEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelection;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.trackselection.TrackSelector;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.util.Util;
import com.google.android.exoplayer2.video.VideoListener;
import com.zaldatix.app.R;
import com.zaldatix.app.TayApp;
import com.zaldatix.app.data.TayUserVO;
import com.zaldatix.app.data.api.ApiClient;
import com.zaldatix.app.data.viewmodel.AuthModel;
import com.zaldatix.app.data.viewmodel.FileUploadModel;
import com.zaldatix.app.utils.BitmapUtils;
import com.zaldatix.app.utils.FileUtils;
import com.zaldatix.app.utils.PreferenceUtils;

import java.io.File;
import java.util.Objects;

public class VideoUploadActivity extends BaseActivity implements Player.EventListener, FileUploadModel.VideoUploadDelegate {

    @BindView(R.id.main_layout)
    RelativeLayout mainLayout;
    @BindView(R.id.exoPlayerView)
    PlayerView playerView;
    @BindView(R.id.vid_progress)
    ProgressBar vidProgressBar;
    @BindView(R.id.tv_preview)
    TextView tvPreview;
    @BindView(R.id.view_overlay)
    View viewOverlay;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_toolbar_title)
    TextView tvTitle;
    @BindView(R.id.tv_progress_count)
    TextView tvProgressCount;
    @BindView(R.id.pb_uploadStatus)
    ProgressBar pbUploadStatus;
    @BindView(R.id.btn_chooseFile)
    Button btnChooseFile;
    @BindView(R.id.btn_upload)
    Button btnUpload;
    @BindView(R.id.btn_camera)
    Button btnCamera;
    @BindView(R.id.iv_repeat)
    ImageView ivRepeat;
    @BindView(R.id.btn_vid_previous)
    ImageButton btnVidPrevious;
    @BindView(R.id.btn_vid_next)
    ImageButton btnVidNext;
    @BindView(R.id.iv_fullscreen)
    ImageView mFullScreenIcon;
    @BindView(R.id.sub_title)
    ImageView ivSubTitle;
    @BindView(R.id.iv_report)
    ImageView ivReport;
    @BindView(R.id.iv_setting)
    ImageView ivSetting;
    @BindView(R.id.ll_upload_view)
    LinearLayout llUploadView;
    @BindView(R.id.progressbar)
    ProgressBar progressBar;
    @BindView(R.id.tv_uploadind)
    TextView tvUploading;

    /**
     * Null whenever no preview exists; onResume, onPause and releasePlayer all test for null, so
     * releasePlayer must set it back to null.
     */
    private SimpleExoPlayer player;
    /**
     * One meter is shared by the data source factory and every track selector built in
     * initExoplayer, so both work from the same bandwidth estimate.
     */
    DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
    private DataSource.Factory mediaDataSourceFactory;
    private FileUploadModel fileUploadModel;
    private AuthModel authModel;
    /**
     * Path of the chosen or recorded video; while it is null or empty, onTapUpload refuses to
     * upload.
     */
    private String selectFilePath;
    /**
     * Stays 0 if the launching intent carried no extras.
     */
    private int channelId = 0;
    /**
     * Set only by the getToken delegate callback and read when the browser upload page is opened.
     */
    private String token;
    /**
     * Kept so onDestroy can cancel the endlessly repeating fade.
     */
    private ObjectAnimator uploadingAnimation;

    /**
     * The channel_id key written here must match the key initView reads back.
     */
    public static Intent newIntent(int channelId) {
        Intent intent = new Intent(TayApp.getContext(), VideoUploadActivity.class);
        intent.putExtra("channel_id", channelId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upload_video);
        // Binding has to come before initView, which uses the bound views.
        ButterKnife.bind(this);
        // Must exist before any call to initExoplayer, which builds its media source from this
        // factory.
        mediaDataSourceFactory = buildDataSourceFactory();
        initView();
    }

    private void initView() {
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_left_24dp);
            tvTitle.setText(getString(R.string.upload_video));

        }

        // The channel id read here is later passed both to the upload call and to the next screen.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            channelId = bundle.getInt("channel_id");
        }
        // Upload starts grey; the two video callbacks switch it to the orange selector and make it
        // clickable once a file exists.
        btnUpload.setBackground(ContextCompat.getDrawable(TayApp.getContext(), R.drawable.bg_shape_gray));
        authModel = new ViewModelProvider(this).get(AuthModel.class);
        fileUploadModel = new ViewModelProvider(this).get(FileUploadModel.class);
        fileUploadModel.initZaldaTixApi("https://media-portal.example/", "");
        // Routes the model's callbacks, such as getToken, onProgressChange and
        // getVideoUploadResponse, to this activity.
        fileUploadModel.setVideoUploadDelegate(this);
        fileUploadModel.setProgressHandler();

        fileUploadModel.getTokenForUpload(loginUserId, authModel.getToken());

        // When the preferences report an upload still running, all three buttons are greyed and
        // made unclickable, and the preview plays the stored uploading URL, so the screen reflects
        // that upload.
        if (PreferenceUtils.getObjInstance().isUploading()) {
            btnChooseFile.setBackground(ContextCompat.getDrawable(TayApp.getContext(), R.drawable.bg_shape_gray));
            btnChooseFile.setClickable(false);
            btnCamera.setBackground(ContextCompat.getDrawable(TayApp.getContext(), R.drawable.bg_shape_gray));
            btnCamera.setClickable(false);
            btnUpload.setBackground(ContextCompat.getDrawable(TayApp.getContext(), R.drawable.bg_shape_gray));
            btnUpload.setClickable(false);
            showUploadingText();
            initExoplayer(PreferenceUtils.getObjInstance().getUploadingUrl());
        }
    }

    private void showUploadingText() {
        tvUploading.setVisibility(View.VISIBLE);

        // Alpha goes 0 to 1 to 0 over each 2000 ms cycle, so the text is fully shown about 1000 ms
        // in and hidden at 0 and 2000 ms; RESTART with INFINITE repeats the pulse until cancelled.
        ObjectAnimator animation = ObjectAnimator.ofFloat(tvUploading, "alpha", 0.0f, 1.0f, 0.0f);
        animation.setDuration(2000);
        animation.setEvaluator(new FloatEvaluator());
        animation.setRepeatMode(ValueAnimator.RESTART);
        animation.setRepeatCount(ValueAnimator.INFINITE);
        animation.start();
        uploadingAnimation = animation;
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Resumes the preview that onPause paused; player is still null if nothing has been
        // chosen.
        if (player != null)
            player.setPlayWhenReady(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // Only the home item releases the player first; every item then goes back and is reported
        // as handled.
        if (android.R.id.home == itemId) {
            releasePlayer();
        }
        super.onBackPressed();
        return true;
    }

    @OnClick(R.id.btn_chooseFile)
    public void onTapChooseFile() {
        pickVideo();
    }

    @OnClick(R.id.btn_camera)
    public void onTapCamera() {
        openCamera();
    }

    /**
     * The camera and gallery callbacks do the same work: remember the path, hide the placeholder
     * and overlay, enable upload and preview the new file.
     */
    @Override
    public void onVideoCameraTaken(String path) {
        super.onVideoCameraTaken(path);
        Log.e("===== ", "===== " + path);
        selectFilePath = path;
        tvPreview.setVisibility(View.INVISIBLE);
        viewOverlay.setVisibility(View.INVISIBLE);
        btnUpload.setBackground(ContextCompat.getDrawable(TayApp.getContext(), R.drawable.selector_orange));
        btnUpload.setClickable(true);
        initExoplayer(path);
    }

    @Override
    public void onVideoTaken(String path) {
        super.onVideoTaken(path);
        Log.d("path ", "===== " + path);
        selectFilePath = path;
        tvPreview.setVisibility(View.INVISIBLE);
        viewOverlay.setVisibility(View.INVISIBLE);
        btnUpload.setBackground(ContextCompat.getDrawable(TayApp.getContext(), R.drawable.selector_orange));
        btnUpload.setClickable(true);
        tvPreview.setVisibility(View.INVISIBLE);

        initExoplayer(path);
    }

    private void initExoplayer(String path) {
        // A fresh adaptive selector and media source are built on every call, both using the
        // shared bandwidthMeter.
        TrackSelection.Factory videoTrackSelectionFactory = new AdaptiveTrackSelection.Factory(bandwidthMeter);
        TrackSelector trackSelector = new DefaultTrackSelector(videoTrackSelectionFactory);
        MediaSource videoSource = new ExtractorMediaSource.Factory(mediaDataSourceFactory).createMediaSource(Uri.parse(path));

        // Releasing before creating the new instance keeps only one player alive when the user
        // picks another video.
        releasePlayer();
        player = ExoPlayerFactory.newSimpleInstance(this, trackSelector);
        player.addListener(this);
        player.prepare(videoSource);
        player.setPlayWhenReady(true);

        playerView.setKeepScreenOn(true);
        playerView.setPlayer(player);
        // Extra controls of the shared player layout are not used on this screen
        playerView.setControllerVisibilityListener(visibility -> {
            ivRepeat.setVisibility(View.GONE);
            btnVidPrevious.setVisibility(View.GONE);
            btnVidNext.setVisibility(View.GONE);
            mFullScreenIcon.setVisibility(View.GONE);
            ivSubTitle.setVisibility(View.GONE);
            ivSetting.setVisibility(View.GONE);
            ivReport.setVisibility(View.GONE);

        });
        player.addVideoListener(new VideoListener() {
            @Override
            public void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {

            }

            @Override
            public void onRenderedFirstFrame() {

            }
        });
    }

    private DataSource.Factory buildDataSourceFactory() {
        return TayApp.buildDataSourceFactory(bandwidthMeter);
    }

    @Override
    public void onTimelineChanged(Timeline timeline, @Nullable Object manifest, int reason) {

    }

    @Override
    public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {

    }

    @Override
    public void onLoadingChanged(boolean isLoading) {

    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        // On end, playback is paused and rewound to 0, so the preview stops at the start and does
        // not loop; the spinner shows only while buffering and is hidden for idle and ready.
        switch (playbackState) {
            case Player.STATE_ENDED:
                player.setPlayWhenReady(false);
                player.seekTo(0);
                Log.d("exoplayer ended ", "=========== ");
                break;
            case Player.STATE_IDLE:
                vidProgressBar.setVisibility(View.INVISIBLE);
                Log.d("exoplayer idle ", "=========== ");
                break;
            case Player.STATE_BUFFERING:
                Log.d("exoplayer buffering ", "=========== ");
                vidProgressBar.setVisibility(View.VISIBLE);
                break;
            case Player.STATE_READY:
                vidProgressBar.setVisibility(View.INVISIBLE);
                Log.d("exoplayer ready ", "=========== ");
                break;
            default:
                break;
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

    @OnClick(R.id.btn_upload)
    public void onTapUpload() {
        // The user id and token sent with the upload come from the AuthModel scoped to this
        // activity.
        AuthModel authModel = new ViewModelProvider(this).get(AuthModel.class);
        TayUserVO tayUserVO = authModel.getUser();
        Log.e("userId ", "========== " + tayUserVO.getUserId());
        Log.e("token ", "========= " + (TextUtils.isEmpty(tayUserVO.getToken()) ? "missing" : "present"));
        // A null or empty path means nothing was picked yet, so a message is shown instead.
        if (TextUtils.isEmpty(selectFilePath)) {
            showMessage("Please select video file!");
            return;
        } else {
            File file = new File(selectFilePath);
            // The size check works on the formatted string from FileUtils.getFileSize, not on the
            // raw byte count.
            String fileSizeStr = FileUtils.getFileSize(file.length());
            if (FileUtils.isFileSizeUnderGB(fileSizeStr)) {
                // After the upload is sent, all three buttons are greyed and made unclickable, so
                // no second file can be picked or uploaded from this screen.
                fileUploadModel.videoUploadApi(tayUserVO.getUserId(), tayUserVO.getToken(),
                        "video_clips", selectFilePath, channelId);
                btnChooseFile.setBackground(ContextCompat.getDrawable(TayApp.getContext(), R.drawable.bg_shape_gray));
                btnChooseFile.setClickable(false);
                btnCamera.setBackground(ContextCompat.getDrawable(TayApp.getContext(), R.drawable.bg_shape_gray));
                btnCamera.setClickable(false);
                btnUpload.setBackground(ContextCompat.getDrawable(TayApp.getContext(), R.drawable.bg_shape_gray));
                btnUpload.setClickable(false);
            } else {
                // A file that fails the size check is not uploaded here; the dialog offers the
                // browser upload page instead.
                showUploadConfirmDialog();
            }
        }
    }

    @Override
    public void showMessage(String msg) {
        displaySnackBar(mainLayout, msg);
    }

    @Override
    public void showProgressBar() {
        // The spinner replaces the upload row while the model reports work, and hideProgressBar
        // swaps them back.
        llUploadView.setVisibility(View.INVISIBLE);
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgressBar() {
        llUploadView.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
    }

    /**
     * Called when the upload completes: shows the server message, opens VideoInfoUploadActivity
     * with the new video id, the flag true and the same channel, then closes this screen.
     */
    @Override
    public void getVideoUploadResponse(int videoId, String message) {
        showMessage(message);
        startActivity(VideoInfoUploadActivity.newIntent(videoId, true, channelId));
        // On API 23 and below the player is released before finish; the later call in onDestroy
        // does nothing because player is already null.
        if (Util.SDK_INT <= 23) {
            releasePlayer();
        }
        finish();
    }

    @Override
    public void getToken(String token) {
        this.token = token;
    }

    @Override
    public void onProgressChange(int percentage, long max) {

        // Posted to the UI thread so the views change on the main thread, whichever thread reports
        // progress; for percentage 42 the label reads "42 % ".
        runOnUiThread(() -> {
            String progress = percentage + " % ";
            pbUploadStatus.setVisibility(View.VISIBLE);
            pbUploadStatus.setProgress(percentage);
            tvProgressCount.setText(progress);
        });

    }

    @Override
    public void onPause() {
        super.onPause();

        // Pauses rather than releases, so onResume can continue with the same player.
        if (player != null)
            player.setPlayWhenReady(false);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        // Cancels the infinite pulse before teardown; with an INFINITE repeat it would not stop on
        // its own.
        if (uploadingAnimation != null) {
            uploadingAnimation.cancel();
        }
        releasePlayer();
        super.onDestroy();
    }

    /**
     * Stops, releases and clears the player; calling it again with no player does nothing.
     */
    private void releasePlayer() {
        if (player != null) {
            player.stop();
            player.release();
            player = null;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Inflates the alert layout into a dialog with a transparent window, so the layout's own shape
     * shows; Go opens the browser upload page, and both buttons dismiss the dialog.
     */
    private void showUploadConfirmDialog() {
        ViewGroup viewGroup = findViewById(android.R.id.content);
        View dialogView = LayoutInflater.from(this).inflate(R.layout.video_upload_alert, viewGroup, false);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(dialogView);

        AlertDialog alertDialog = builder.create();
        Objects.requireNonNull(alertDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialog.show();

        TextView btn_go = dialogView.findViewById(R.id.btn_go);
        TextView btn_cancel = dialogView.findViewById(R.id.btn_cancel);
        btn_go.setOnClickListener(view -> {
            startLargeFileUploadActivity();
            alertDialog.dismiss();
        });

        btn_cancel.setOnClickListener(v -> {
            alertDialog.dismiss();
        });
    }

    /**
     * The custom tab is pinned to the Chrome package; the zaldatix.server setting moves the page too. The token goes as an intent extra and
     * as a query parameter, which the page reads.
     */
    private void startLargeFileUploadActivity() {
        CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
        builder.setShowTitle(true);
        builder.enableUrlBarHiding();
        // The close button uses the same left arrow as the toolbar's home indicator.
        builder.setCloseButtonIcon(BitmapUtils.getBitmapFromDrawable(this, R.drawable.ic_arrow_left_24dp));

        builder.setToolbarColor(ContextCompat.getColor(this, R.color.colorPrimary));
        builder.setSecondaryToolbarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));

        CustomTabsIntent customTabsIntent = builder.build();
        customTabsIntent.intent.setPackage("com.android.chrome");
        customTabsIntent.intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        customTabsIntent.intent.putExtra("token", token);
        customTabsIntent.launchUrl(this, Uri.parse(ApiClient.serverUrl("https://media-portal.example/video_upload?token=" + token)));
    }
}
