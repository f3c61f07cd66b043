/*
 * Plays a list of downloaded HLS videos, handed over in the launching intent, one at a time. A
 * single ExoPlayer instance is released and rebuilt on every change of video. The position field
 * is the shared cursor into downloadVOList. The next/previous buttons, end of playback and
 * notification commands ask the adapter's playVideoAt for a neighbouring index, while the
 * item-click callbacks rebuild the player and only then move position and refresh the button
 * states. Fullscreen moves the PlayerView between its frame and a fullscreen Dialog, driven by the
 * icon, back presses and sensor orientation. onStart binds the notification service, which can
 * then show a background-playback notification and send play, pause, seek and skip commands back
 * through the control callbacks.
 */
package com.zaldatix.app.activities;

import android.app.ActivityManager;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.ProgressBar;
import android.widget.Switch;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import at.blogc.android.views.ExpandableTextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.google.android.exoplayer2.C;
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
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.util.EventLogger;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.zaldatix.app.R;
import com.zaldatix.app.TayApp;
import com.zaldatix.app.adapters.DownloadVideoFullScreenAdapter;
import com.zaldatix.app.adapters.DownloadedVideoAdapter;
import com.zaldatix.app.components.EqualSpacingItemDecoration;
import com.zaldatix.app.components.SensorOrientationChangeNotifier;
import com.zaldatix.app.data.DownloadVO;
import com.zaldatix.app.data.viewmodel.DownloadedVideoViewModel;
import com.zaldatix.app.services.PlayerNotification;
import com.zaldatix.app.utils.FileUtils;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DownloadVideoDetailActivity extends BaseActivity
        implements Player.EventListener, DownloadedVideoAdapter.DownloadVideoDelegate,
        DownloadVideoFullScreenAdapter.DownloadFullScreenVideoDelegate,
        SensorOrientationChangeNotifier.Listener, PlayerNotification.OnNotificationPlayerControl {

    /**
     * Intent extra key for the starting index into the playlist.
     */
    private static final String PLAYPOSITION = "PLAYPOSITION";

    /**
     * Intent extra key for the playlist; newIntent casts the List to Serializable, so a List
     * implementation that is not Serializable makes that cast throw.
     */
    private static final String PLAYLIST = "PLAYLIST";

    /**
     * Saved-state key read in onCreate to restore whether the player was in fullscreen.
     */
    private static final String STATE_PLAYER_FULLSCREEN = "playerFullscreen";

    @BindView(R.id.rv_downloaded_videos)
    RecyclerView rvDownloadedVideos;

    @BindView(R.id.rv_playback_video)
    RecyclerView rvPlayBackVideo;

    @BindView(R.id.tv_video_name)
    ExpandableTextView tvVideoName;

    @BindView(R.id.iv_report)
    ImageView ivReport;

    /**
     * Despite its name this is an image used as the anchor for the settings popup in onTapSetting.
     */
    @BindView(R.id.iv_setting)
    ImageView tvSetting;

    @BindView(R.id.background_play)
    Switch swtBackgroundPlay;

    @BindView(R.id.sliding_layout)
    SlidingUpPanelLayout slidingPaneLayout;

    @BindView(R.id.exoPlayerView)
    PlayerView playerView;

    @BindView(R.id.vid_progress)
    ProgressBar vidProgressBar;

    @BindView(R.id.btn_vid_next)
    ImageButton btnVidNext;

    @BindView(R.id.btn_vid_previous)
    ImageButton btnVidPrevious;

    @BindView(R.id.iv_back_arrow)
    ImageView ivBackArrow;

    @BindView(R.id.iv_more)
    ImageView ivMore;

    /**
     * Hidden in onCreate; loop behaviour is chosen from the settings popup instead.
     */
    @BindView(R.id.iv_repeat)
    ImageView ivRepeat;

    /**
     * Switched between the shrink and expand drawables by openFullscreenDialog and
     * closeFullscreenDialog so it reflects mExoPlayerFullscreen.
     */
    @BindView(R.id.iv_fullscreen)
    ImageView mFullScreenIcon;

    @BindView(R.id.main_layout)
    LinearLayout mainLayout;

    /**
     * Hidden every time the controller visibility changes, in panelStatus.
     */
    @BindView(R.id.sub_title)
    ImageView ivSubTitle;


    /**
     * True while playerView is a child of mFullScreenDialog; initializePlayer, panelStatus,
     * onTapFullScreen and onBackPressed branch on it.
     */
    private boolean mExoPlayerFullscreen = false;
    /**
     * When true, STATE_ENDED seeks back to 0 instead of asking for the next video; only the
     * settings popup changes it.
     */
    private boolean mOneLoop = false;
    /**
     * Created once, lazily, by initFullscreenDialog and reused for every fullscreen entry.
     */
    private Dialog mFullScreenDialog;
    /**
     * Set by the switch and by the service callback; when true, onPause keeps playback running and
     * initializePlayer refreshes the notification for each new video.
     */
    private boolean isBackgroundPlay = false;

    /**
     * Created once in onCreate and shared by every player and EventLogger built in
     * initializePlayer.
     */
    private DefaultTrackSelector trackSelector;
    /**
     * Replaced on each video change and set to null by releasePlayer, so callers check it for null
     * first.
     */
    private SimpleExoPlayer simpleExoPlayer;
    /**
     * Only used to delete files from the item menu.
     */
    private DownloadedVideoViewModel model;
    private DownloadedVideoAdapter downloadedVideoAdapter;
    private DataSource.Factory mediaDataSourceFactory;
    /**
     * Replaced in onCreate by the list from the intent; position indexes into it.
     */
    private List<DownloadVO> downloadVOList = new ArrayList<>();

    /**
     * Index of the video now playing; drives button enablement, the delete guard and the
     * next/previous targets.
     */
    int position = 0;
    /**
     * Null until onServiceConnected runs, so the uses outside background mode check it first.
     */
    private PlayerNotification mPlayerNotification;

    /**
     * position must be a valid index into downloadVOList, because onCreate, initialAdapter and
     * initialViewModel index the list with it without any bounds check.
     */
    public static Intent newIntent(int position, List<DownloadVO> downloadVOList) {
        Intent intent = new Intent(TayApp.getContext(), DownloadVideoDetailActivity.class);
        intent.putExtra(PLAYPOSITION, position);
        intent.putExtra(PLAYLIST, (Serializable) downloadVOList);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife.bind must run before any bound view is touched below.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_detail);
        ButterKnife.bind(this);
        // Restores fullscreen so that the first initializePlayer call moves the view straight into
        // the dialog.
        if (savedInstanceState != null) {
            mExoPlayerFullscreen = savedInstanceState.getBoolean(STATE_PLAYER_FULLSCREEN);
        }
        // The data source factory and trackSelector must exist before initialViewModel builds the
        // first player through initializePlayer and buildMediaSource.
        mediaDataSourceFactory = TayApp.buildDataSourceFactory();
        trackSelector = new DefaultTrackSelector();

        ivRepeat.setVisibility(View.GONE);

        // The intent is read before initialAdapter, which marks the item at this index as chosen.
        position = getIntent().getIntExtra(PLAYPOSITION, 0);
        downloadVOList = (List<DownloadVO>) getIntent().getSerializableExtra(PLAYLIST);
        ivBackArrow.setImageDrawable(getResources().getDrawable(R.drawable.ic_arrow_left_24dp));

        initialAdapter();
        initialViewModel();
        // initializePlayer has already created the dialog through initFullscreenDialog, so this
        // call finds mFullScreenDialog non-null and does nothing more.
        initFullscreenDialog();
        // Toggles the title between collapsed and expanded, and the arrow icon shows the direction
        // of the next toggle.
        ivMore.setOnClickListener(view -> {
            if (tvVideoName.isExpanded()) {
                tvVideoName.collapse();
                ivMore.setImageResource(R.drawable.ic_keyboard_arrow_down_black_24dp);
            } else {
                tvVideoName.expand();
                ivMore.setImageResource(R.drawable.ic_keyboard_arrow_up_black_24dp);
            }
        });
    }

    /**
     * Checking the switch turns on background mode and posts a notification for the current item
     * if the service is bound. Unchecking it clears the flag and cancels the notification, but
     * only when the service is bound.
     */
    @OnCheckedChanged(R.id.background_play)
    public void onTapBackgroundPlay(boolean isCheck){
        if(isCheck){
            isBackgroundPlay = true;
            if(mPlayerNotification!=null){
                mPlayerNotification.createNotificationDownloaded(downloadVOList.get(position),null);
            }
            displaySnackBar(mainLayout, "Background playback");
        }else{
            if(mPlayerNotification!=null){
                isBackgroundPlay = false;
                mPlayerNotification.cancleNotification();
            }
        }
    }


    /**
     * The sensor listener is added here and removed in onPause, so orientation callbacks only
     * arrive while the activity is resumed.
     */
    @Override
    protected void onResume() {
        super.onResume();
        SensorOrientationChangeNotifier.getInstance().addListener(this);
        // Resumes a player that onPause may have paused; it is null only after releasePlayer.
        if(simpleExoPlayer!=null)
            simpleExoPlayer.setPlayWhenReady(true);
    }

    /**
     * The vertical list and the horizontal strip are given the same list, and the strip's items
     * are spaced 18 apart by the decoration.
     */
    private void initialAdapter() {
        // Marks the starting item so the list can highlight it; later changes go through
        // setCurrentPlayingPosition.
        downloadVOList.get(position).setChoose(true);
        downloadedVideoAdapter = new DownloadedVideoAdapter(TayApp.getContext(), this);
        rvDownloadedVideos.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rvDownloadedVideos.setHasFixedSize(true);
        rvDownloadedVideos.setNestedScrollingEnabled(false);
        rvDownloadedVideos.setAdapter(downloadedVideoAdapter);
        downloadedVideoAdapter.setDownloadVideos(downloadVOList);
        DownloadVideoFullScreenAdapter downloadVideoFullScreenAdapter = new DownloadVideoFullScreenAdapter(TayApp.getContext(), this);
        rvPlayBackVideo.setLayoutManager(new LinearLayoutManager(TayApp.getContext(), LinearLayoutManager.HORIZONTAL, false));
        rvPlayBackVideo.addItemDecoration(new EqualSpacingItemDecoration(18, EqualSpacingItemDecoration.HORIZONTAL));
        rvPlayBackVideo.setHasFixedSize(true);
        rvPlayBackVideo.setAdapter(downloadVideoFullScreenAdapter);
        downloadVideoFullScreenAdapter.setDownloadVideos(downloadVOList);
    }

    /**
     * Sets the title from the file name, builds the first player from the m3u8 file located via
     * the download file's path, then refreshes the buttons for the starting position.
     */
    public void initialViewModel() {

        model = ViewModelProviders.of(this).get(DownloadedVideoViewModel.class);

        tvVideoName.setText(downloadVOList.get(position).getDownLoadFile().getName());
        initializePlayer(FileUtils.getM3u8File(downloadVOList.get(position).getDownLoadFile().getAbsolutePath()), position);
        initialControlView();


    }

    /**
     * Enables each neighbour button only if that neighbour exists, with alpha 0.9 for enabled and
     * 0.3 for disabled. With a list of 3: position 0 enables only next, 2 only previous, 1 both;
     * with a list of 1, position 0 disables both. The final else is reached for position 0 in an
     * empty list, where size - 1 is -1.
     */
    private void initialControlView() {
        if (position == downloadVOList.size() - 1 && position == 0) {
            btnVidNext.setEnabled(false);
            btnVidNext.setAlpha(0.3f);
            btnVidPrevious.setEnabled(false);
            btnVidPrevious.setAlpha(0.3f);
        } else if (position == 0 && position < downloadVOList.size() - 1) {
            btnVidNext.setEnabled(true);
            btnVidNext.setAlpha(0.9f);
            btnVidPrevious.setEnabled(false);
            btnVidPrevious.setAlpha(0.3f);
        } else if (position != 0 && position == downloadVOList.size() - 1) {
            btnVidNext.setEnabled(false);
            btnVidNext.setAlpha(0.3f);
            btnVidPrevious.setEnabled(true);
            btnVidPrevious.setAlpha(0.9f);
        } else if (position != 0 && position != downloadVOList.size() - 1) {
            btnVidNext.setEnabled(true);
            btnVidNext.setAlpha(0.9f);
            btnVidPrevious.setEnabled(true);
            btnVidPrevious.setAlpha(0.9f);
        } else {
            btnVidNext.setEnabled(false);
            btnVidNext.setAlpha(0.3f);
            btnVidPrevious.setEnabled(false);
            btnVidPrevious.setAlpha(0.3f);
        }
        // The expand arrow appears only when the title is longer than 51 characters, e.g. a
        // 52-character name shows it and a 51-character one hides it.
        if (tvVideoName.getText().toString().length() > 51) {
            ivMore.setVisibility(View.VISIBLE);
        } else {
            ivMore.setVisibility(View.GONE);
        }
    }

    /**
     * Recreates the player for the given file; the position is used to update the background notification.
     */
    private void initializePlayer(File m3u8File, int currentPosition) {
        // A null file skips the rebuild and only shows a toast, so any player that is already
        // running keeps playing.
        if (m3u8File != null) {
            initFullscreenDialog();
            // The view is detached before the old player is released so it never holds a released
            // player.
            if (playerView.getPlayer() != null) {
                playerView.setPlayer(null);
            }
            if (simpleExoPlayer != null) {
                simpleExoPlayer.setPlayWhenReady(false);
                simpleExoPlayer.release();
                simpleExoPlayer = null;
            }
            // Re-registers the controller visibility listener and resets the panel state for the
            // current fullscreen mode on each rebuild.
            panelStatus();
            // The new player reuses the shared trackSelector.
            simpleExoPlayer = ExoPlayerFactory.newSimpleInstance(TayApp.getContext(), trackSelector);
            simpleExoPlayer.addListener(this);
            // One EventLogger receives player events, metadata and audio/video debug events,
            // giving log output for playback problems.
            EventLogger eventLogger = new EventLogger(trackSelector);
            simpleExoPlayer.addListener(eventLogger);
            simpleExoPlayer.addMetadataOutput(eventLogger);
            simpleExoPlayer.addAudioDebugListener(eventLogger);
            simpleExoPlayer.addVideoDebugListener(eventLogger);
            // The local playlist path is parsed as a Uri and read through the HLS source built
            // from the shared data source factory.
            MediaSource mediaSource = buildMediaSource(Uri.parse(m3u8File.getAbsolutePath()));
            simpleExoPlayer.prepare(mediaSource);
            simpleExoPlayer.setPlayWhenReady(true);
            simpleExoPlayer.setVideoScalingMode(C.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING);
            playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FILL);
            playerView.setUseController(true);
            playerView.setKeepScreenOn(true);
            playerView.setPlayer(simpleExoPlayer);
            // If fullscreen is already on, the view is moved into the dialog here, because a view
            // that still has a parent cannot be added to another container.
            if (mExoPlayerFullscreen) {
                ((ViewGroup) playerView.getParent()).removeView(playerView);
                mFullScreenDialog.addContentView(playerView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
                mFullScreenIcon.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_fullscreen_shrink));
                mFullScreenDialog.show();
            }
            // currentPosition is used because the callers assign position only after this method
            // returns.
            if(isBackgroundPlay){
                mPlayerNotification.updateNotificationDownloaded(downloadVOList.get(currentPosition),null);
            }
            simpleExoPlayer.setPlayWhenReady(true);
        } else {
            Toast.makeText(TayApp.getContext(), "Something Wrong, Try Again!", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * To check this app is background or Foreground
     */
    public boolean foregrounded() {
        // getMyMemoryState fills in this process's importance; FOREGROUND or VISIBLE counts as
        // foregrounded, and anything lower returns false.
        ActivityManager.RunningAppProcessInfo appProcessInfo = new ActivityManager.RunningAppProcessInfo();
        ActivityManager.getMyMemoryState(appProcessInfo);
        return (appProcessInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                || appProcessInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE);
    }


    /**
     * The HLS factory reads the playlist and its segments through mediaDataSourceFactory.
     */
    private MediaSource buildMediaSource(Uri uri) {
        return new HlsMediaSource.Factory(mediaDataSourceFactory)
                .createMediaSource(uri);
    }

    /**
     * Toggles fullscreen according to the flag, not according to the current screen orientation.
     */
    @OnClick(R.id.iv_fullscreen)
    public void onTapFullScreen() {
        if (!mExoPlayerFullscreen) {
            openFullscreenDialog();
        } else {
            closeFullscreenDialog();
        }
    }

    /**
     * Landscape only leaves fullscreen. Otherwise the player is released and the notification
     * cancelled. If this activity is the only one in the top task, HomeActivity is started before
     * finishing, so going back lands in the app rather than leaving it.
     */
    @OnClick(R.id.iv_back_arrow)
    public void onTapBack() {
        int orientation = getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            closeFullscreenDialog();
        } else {
            releasePlayer();
            if (mPlayerNotification != null) {
                mPlayerNotification.cancleNotification();
            }
            ActivityManager mngr = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
            List<ActivityManager.RunningTaskInfo> taskList = mngr.getRunningTasks(10);
            if (taskList.get(0).numActivities == 1 &&
                    taskList.get(0).topActivity.getClassName().equals(this.getClass().getName())) {
                startActivity(HomeActivity.newIntent());
                finish();
            } else {
                super.onBackPressed();
            }
        }
    }

    /**
     * The index is passed unchecked; at the first item the button is already disabled by
     * initialControlView, which keeps a tap from sending -1.
     */
    @OnClick(R.id.btn_vid_previous)
    public void onTapVideoPrevious() {
        if (downloadVOList != null && downloadVOList.size() > 0) {
            downloadedVideoAdapter.playVideoAt(position - 1);
        }
    }

    /**
     * At the last item the button is disabled by initialControlView, so a tap cannot ask for an
     * index past the end.
     */
    @OnClick(R.id.btn_vid_next)
    public void onTapVideoNext() {
        if (downloadVOList != null && downloadVOList.size() > 0) {
            downloadedVideoAdapter.playVideoAt(position + 1);

        }
    }

    @OnClick(R.id.iv_setting)
    public void onTapSetting() {

        final Context wrapper = new ContextThemeWrapper(TayApp.getContext(), R.style.PopupMenu);
        PopupMenu popupMenu = new PopupMenu(wrapper, tvSetting);//Creating the instance of PopupMenu
        popupMenu.getMenuInflater().inflate(R.menu.video_menu, popupMenu.getMenu());//Inflating the Popup using xml file
        // The two loop items act as a pair: exactly one is checked, mirroring mOneLoop.
        MenuItem oneLoop = popupMenu.getMenu().findItem(R.id.one_loop);
        MenuItem allLoop = popupMenu.getMenu().findItem(R.id.all_loop);
        if (mOneLoop) {
            oneLoop.setChecked(true);
            allLoop.setChecked(false);
        } else {
            oneLoop.setChecked(false);
            allLoop.setChecked(true);
        }
        //registering popup with OnMenuItemClickListener
        popupMenu.show();
        // The listener is attached after show(), which is enough because item clicks only arrive
        // later. Choosing a loop item changes mOneLoop, which onPlayerStateChanged reads at
        // STATE_ENDED.
        popupMenu.setOnMenuItemClickListener(item -> {
            if (item.getItemId() == R.id.all_loop) {
                mOneLoop = false;
                oneLoop.setChecked(false);
                allLoop.setChecked(true);
                return true;
            } else if (item.getItemId() == R.id.one_loop) {
                oneLoop.setChecked(true);
                allLoop.setChecked(false);
                mOneLoop = true;
                return true;
            } else if (item.getItemId() == R.id.cancel) {
                popupMenu.dismiss();
                return true;
            }
            return false;
        });
    }


    /**
     * Each time the controller shows or hides: re-show it if the panel is expanded, hide the panel
     * outside fullscreen, hide the subtitle and report icons, and show next, previous and back
     * only while the controller is visible. Then the panel is collapsed in fullscreen and hidden
     * otherwise.
     */
    private void panelStatus() {
        playerView.setControllerVisibilityListener(visibility -> {
            Log.d("controlview ====== ", "==== " + visibility);
            Log.d("get sliding state ", "===== " + slidingPaneLayout.getPanelState());
            if (slidingPaneLayout.getPanelState().equals(SlidingUpPanelLayout.PanelState.EXPANDED)) {

                Log.d("expand ", "===== ");
                playerView.showController();
            }
            if (!mExoPlayerFullscreen) {
                slidingPaneLayout.setPanelState(SlidingUpPanelLayout.PanelState.HIDDEN);
            }
            ivSubTitle.setVisibility(View.GONE);
            ivReport.setVisibility(View.GONE);

            if (visibility == View.VISIBLE) {
                btnVidNext.setVisibility(View.VISIBLE);
                btnVidPrevious.setVisibility(View.VISIBLE);
                ivBackArrow.setVisibility(View.VISIBLE);
            } else {
                btnVidNext.setVisibility(View.INVISIBLE);
                btnVidPrevious.setVisibility(View.INVISIBLE);
                ivBackArrow.setVisibility(View.INVISIBLE);
            }
        });
        slidingPaneLayout.addPanelSlideListener(new SlidingUpPanelLayout.PanelSlideListener() {
            @Override
            public void onPanelSlide(View panel, float slideOffset) {

            }

            @Override
            public void onPanelStateChanged(View panel, SlidingUpPanelLayout.PanelState previousState, SlidingUpPanelLayout.PanelState newState) {
                Log.d("panel status ", "====== " + panel.isShown());

            }
        });
        if (mExoPlayerFullscreen) {
            slidingPaneLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
        } else {
            slidingPaneLayout.setPanelState(SlidingUpPanelLayout.PanelState.HIDDEN);
        }
    }

    /**
     * Created only once. Back inside the dialog leaves fullscreen if it is on, then falls through
     * to the dialog's default back handling.
     */
    private void initFullscreenDialog() {
        if (mFullScreenDialog == null) {
            mFullScreenDialog = new Dialog(this, android.R.style.Theme_Black_NoTitleBar_Fullscreen) {
                public void onBackPressed() {
                    if (mExoPlayerFullscreen) {
                        closeFullscreenDialog();
                        mFullScreenDialog.dismiss();
                    }
                    super.onBackPressed();
                }
            };
        }
    }

    /**
     * Each view is removed from its parent before being added elsewhere, because Android refuses
     * to add a view that already has a parent.
     */
    private void openFullscreenDialog() {
        ((ViewGroup) playerView.getParent()).removeView(playerView);
        ((ViewGroup) ivBackArrow.getParent()).removeView(ivBackArrow);
        // The back arrow is moved inside playerView so it stays visible above the video in the
        // dialog.
        playerView.addView(ivBackArrow);
        mFullScreenDialog.addContentView(playerView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        mFullScreenIcon.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_fullscreen_shrink));
        // The flag is set before panelStatus, which reads it to collapse the panel instead of
        // hiding it.
        mExoPlayerFullscreen = true;
        mFullScreenDialog.show();
        // Sensor landscape accepts either landscape direction.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        panelStatus();
    }

    /**
     * Reverses openFullscreenDialog: the view goes back into main_media_frame, and portrait is
     * locked before the view moves.
     */
    private void closeFullscreenDialog() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        ((ViewGroup) playerView.getParent()).removeView(playerView);
        ((FrameLayout) findViewById(R.id.main_media_frame)).addView(playerView);
        ((ViewGroup) ivBackArrow.getParent()).removeView(ivBackArrow);
        // The back arrow stays a child of playerView in both modes; it is only re-added after the
        // move.
        playerView.addView(ivBackArrow);
        // The flag is cleared before panelStatus, so the panel is hidden again.
        mExoPlayerFullscreen = false;
        mFullScreenDialog.dismiss();
        mFullScreenIcon.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_fullscreen_24dp));
        panelStatus();
    }

    @Override
    public void onOrientationChange(int orientation) {
        // Only 90 and 270 degrees count as landscape; every other value, including 0 and 180,
        // leads to closeFullscreenDialog.
        boolean isLandscape = (orientation == 90 || orientation == 270);
        if (isLandscape) {
            Log.d("TayApp", "===== landscape");
            openFullscreenDialog();
        } else {
            Log.d("TayApp", "===== portrait");
            closeFullscreenDialog();

        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with the addListener call in onResume.
        SensorOrientationChangeNotifier.getInstance().remove(this);
        // In background mode the player keeps playing after the activity leaves the screen.
        if (!isBackgroundPlay) {
            if (simpleExoPlayer != null)
                simpleExoPlayer.setPlayWhenReady(false);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The player is released before the service bound in onStart is unbound.
        releasePlayer();
        unbindService(mConnection);
    }

    /**
     * Updates the notification and progress bar, and plays the next video or repeats the current one when playback ends.
     */
    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        // The notification's play state is updated only in background mode, so mPlayerNotification
        // is used only after the switch or the service has enabled it.
        if (isBackgroundPlay) {
            if (simpleExoPlayer != null) {
                mPlayerNotification.setPlayerState(playWhenReady);
            }
        }

        // The progress bar is visible only while buffering and hidden in idle and ready.
        switch (playbackState) {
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
            case Player.STATE_ENDED:
                // Without single-item loop the adapter is asked for the next index; with it the
                // same video restarts from 0 ms.
                if (!mOneLoop) {
                    downloadedVideoAdapter.playVideoAt(position + 1);
                } else {
                    simpleExoPlayer.seekTo(0L);
                    simpleExoPlayer.setPlayWhenReady(true);
                }
                break;
            default:
                break;
        }

    }

    /**
     * The adapter gets the old and new index before position is reassigned, and the new index is
     * passed on explicitly. The field changes before initialControlView, which reads it.
     */
    @Override
    public void onBottomVideoItemClick(File downloadFile, int currentVideoPosition) {
        downloadedVideoAdapter.setCurrentPlayingPosition(position, currentVideoPosition);
        // The title comes from the clicked file rather than from downloadVOList.
        tvVideoName.setText(downloadFile.getName());
        initializePlayer(FileUtils.getM3u8File(downloadFile.getAbsolutePath()), currentVideoPosition);
        position = currentVideoPosition;
        initialControlView();
    }


    /**
     * On connection the service instance is stored and this activity becomes its control receiver,
     * which enables the notification callbacks below. Disconnection leaves the stored reference
     * unchanged.
     */
    ServiceConnection mConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName className,
                                       IBinder service) {
            PlayerNotification.LocalBinder binder = (PlayerNotification.LocalBinder) service;
            mPlayerNotification = binder.getServerInstance();
            mPlayerNotification.setOnNotificationPlayerControl(DownloadVideoDetailActivity.this);
        }

        @Override
        public void onServiceDisconnected(ComponentName arg0) {
        }
    };


    @Override
    protected void onStart() {
        super.onStart();
        // BIND_AUTO_CREATE creates the service if it is not already running; the action tells it
        // to start.
        Intent intent = new Intent(TayApp.getContext(), PlayerNotification.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.setAction("Start");
        bindService(intent, mConnection,
                Context.BIND_AUTO_CREATE);
    }

    /**
     * Like onTapBack, but it branches on the fullscreen flag instead of orientation, also removes
     * the sensor listener, and calls supportFinishAfterTransition before checking the task.
     */
    @Override
    public void onBackPressed() {
        if (mExoPlayerFullscreen) {
            closeFullscreenDialog();
        } else {
            releasePlayer();
            SensorOrientationChangeNotifier.getInstance().remove(this);
            if (mPlayerNotification != null) {
                mPlayerNotification.cancleNotification();
            }
            supportFinishAfterTransition();
            ActivityManager mngr = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
            List<ActivityManager.RunningTaskInfo> taskList = mngr.getRunningTasks(10);
            if (taskList.get(0).numActivities == 1 &&
                    taskList.get(0).topActivity.getClassName().equals(this.getClass().getName())) {
                startActivity(HomeActivity.newIntent());
                finish();
            } else {
                super.onBackPressed();
            }
        }
    }

    /**
     * Detaches the view first, then pauses and releases the player and clears the field, so later
     * null checks skip it.
     */
    private void releasePlayer() {
        if (playerView.getPlayer() != null) {
            playerView.setPlayer(null);
        }
        if (simpleExoPlayer != null) {
            simpleExoPlayer.setPlayWhenReady(false);
            simpleExoPlayer.release();
            simpleExoPlayer = null;
        }
    }

    /**
     * Same order as onBottomVideoItemClick: adapter first with old and new index, then player,
     * then the position field, then the control view.
     */
    @Override
    public void onVideoItemClick(DownloadVO download, int currentVideoPosition) {
        downloadedVideoAdapter.setCurrentPlayingPosition(position, currentVideoPosition);
        // The name and file are looked up in downloadVOList at the new index, so that index must
        // be in range.
        tvVideoName.setText(downloadVOList.get(currentVideoPosition).getDownLoadFile().getName());
        initializePlayer(FileUtils.getM3u8File(downloadVOList.get(currentVideoPosition).getDownLoadFile().getAbsolutePath()), currentVideoPosition);
        position = currentVideoPosition;
        initialControlView();
    }

    /**
     * Delete is refused for the playing item. Otherwise the file is deleted, removed from the list
     * if the index is in range, and position is shifted down when the removed item lay before it,
     * so position still points at the same video. E.g. position 3, delete 1: position becomes 2.
     */
    @Override
    public void onMenuItemClick(View view, DownloadVO download, int currentItemPosition) {
        final Context wrapper = new ContextThemeWrapper(TayApp.getContext(), R.style.PopupMenu);
        PopupMenu popupMenu = new PopupMenu(wrapper, view);//Creating the instance of PopupMenu
        popupMenu.getMenuInflater().inflate(R.menu.popup_menu, popupMenu.getMenu());//Inflating the Popup using xml file
        //registering popup with OnMenuItemClickListener
        popupMenu.show();
        popupMenu.setOnMenuItemClickListener(item -> {
            switch (item.getItemId()) {
                case R.id.delete:
                    if (position != currentItemPosition) {
                        model.deleteFiles(download.getDownLoadFile());
                        popupMenu.dismiss();
                        if (currentItemPosition < downloadVOList.size()) {
                            downloadVOList.remove(currentItemPosition);
                            if (currentItemPosition < position) {
                                position--;
                            }
                        }
                        // Only the vertical list's adapter is told about the removal.
                        downloadedVideoAdapter.notifyItemRemoved(currentItemPosition);
                        Toast.makeText(TayApp.getContext(), "Successful Deleted", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(TayApp.getContext(), "Current Video Playing", Toast.LENGTH_SHORT).show();
                    }
                    break;
                case R.id.cancel:
                    popupMenu.dismiss();
                    break;
                default:
                    popupMenu.dismiss();
                    break;
            }
            return true;
        });
    }

    @Override
    public void onPlayerPause() {
        // Pause and play from the notification only flip playWhenReady on the current player, if
        // there is one.
        if (simpleExoPlayer != null) {
            simpleExoPlayer.setPlayWhenReady(false);

        }

    }

    @Override
    public void onPlayerPlay() {
        if (simpleExoPlayer != null) {
            simpleExoPlayer.setPlayWhenReady(true);

        }
    }

    @Override
    public void onPlayerNext() {
        if (downloadVOList != null && downloadVOList.size() > 0) {
            // Previous is enabled directly, because moving forward always leaves an item behind.
            downloadedVideoAdapter.playVideoAt(position + 1);
            btnVidPrevious.setEnabled(true);
            btnVidPrevious.setAlpha(0.9f);
        }
    }

    @Override
    public void onPlayerRewind() {
        if (simpleExoPlayer != null) {
            // Rewind and forward move the content position by 5000 ms, i.e. 5 seconds.
            simpleExoPlayer.seekTo(simpleExoPlayer.getContentPosition() - 5000);
        }
    }

    @Override
    public void onPlayerForward() {
        if (simpleExoPlayer != null) {
            simpleExoPlayer.seekTo(simpleExoPlayer.getContentPosition() + 5000);
        }
    }

    @Override
    public void onPlayerPrevious() {
        if (downloadVOList != null && downloadVOList.size() > 0) {
            // Asks the adapter for the item before the current one.
            downloadedVideoAdapter.playVideoAt(position - 1);
            if (downloadVOList == null || downloadVOList.size() <= 0) {
                btnVidPrevious.setEnabled(false);
                btnVidPrevious.setAlpha(0.4f);
            }
        }
    }

    /**
     * Stores the service's background mode and unchecks the switch. If the switch was checked,
     * that change fires onTapBackgroundPlay(false), which clears isBackgroundPlay again and
     * cancels the notification when the service is bound. Playback is paused only when the app is
     * not foregrounded.
     */
    @Override
    public void onBackgroundPlay(boolean backgroundPlay) {
        isBackgroundPlay = backgroundPlay;
        swtBackgroundPlay.setChecked(false);
        if (!foregrounded()) {
            if (simpleExoPlayer != null) {
                simpleExoPlayer.setPlayWhenReady(false);
            }
        }
    }

    /**
     * Required by Player.EventListener; this activity only reacts to onPlayerStateChanged.
     */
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
    public void onRepeatModeChanged(int repeatMode) {

    }

    @Override
    public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {

    }

    /**
     * No UI reaction here; the EventLogger attached in initializePlayer logs playback errors.
     */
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


    /**
     * Turns audio focus changes into play or pause, and only while the app is foregrounded: a
     * transient gain or any other value resumes, while a transient loss or a full loss pauses.
     */
    private AudioManager.OnAudioFocusChangeListener focusChangeListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
            switch (focusChange) {
                case AudioManager.AUDIOFOCUS_GAIN_TRANSIENT:
                    if (foregrounded()) {
                        simpleExoPlayer.setPlayWhenReady(true);
                    }
                    break;

                // Sets play and then immediately pause, so when foregrounded the player ends up
                // paused.
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                    if (foregrounded()) {
                        simpleExoPlayer.setPlayWhenReady(true);
                        if (simpleExoPlayer != null && foregrounded()) {
                            simpleExoPlayer.setPlayWhenReady(false);
                        }
                    }
                    break;
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                    if (simpleExoPlayer != null && foregrounded()) {
                        simpleExoPlayer.setPlayWhenReady(false);
                    }
                    break;
                case AudioManager.AUDIOFOCUS_LOSS:
                    if (simpleExoPlayer != null) {
                        if (foregrounded()) {
                            simpleExoPlayer.setPlayWhenReady(false);
                        }
                    }
                    break;
                default:
                    if (foregrounded()) {
                        simpleExoPlayer.setPlayWhenReady(true);
                    }
                    break;
            }
        }
    };


}
