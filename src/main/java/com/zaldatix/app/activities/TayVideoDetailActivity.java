/*
 * Shows one video in full. The screen plays it from an HLS playlist with ExoPlayer and lists its
 * uploader or channel, reactions, genres, related videos and paged comments. onCreate sets up the
 * view models and calls loadVideoDetail, and the model answers through getVideoDetail, which fills
 * the views and builds a fresh player through initView and initExoplayer. The next, previous,
 * related-item and autoplay paths all call loadVideoDetail again. Each of them pushes the current
 * id onto previousList, which acts as a back stack, and resets the comment paging fields.
 * mExoPlayerFullscreen decides whether playerView sits in main_media_frame or in
 * mFullScreenDialog. onStart binds PlayerNotification and HlsDownloadService, whose instances
 * arrive later through the two ServiceConnection fields, and onDestroy unbinds them.
 */
package com.zaldatix.app.activities;

import android.app.ActivityManager;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.ContextThemeWrapper;
import android.view.Display;
import android.view.Gravity;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DividerItemDecoration;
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
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.MergingMediaSource;
import com.google.android.exoplayer2.source.SingleSampleMediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.util.EventLogger;
import com.google.android.exoplayer2.util.MimeTypes;
import com.google.android.exoplayer2.video.VideoListener;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.zaldatix.app.R;
import com.zaldatix.app.TayApp;
import com.zaldatix.app.adapters.CommentAdapter;
import com.zaldatix.app.adapters.GenreAdapter;
import com.zaldatix.app.adapters.TayRelatedVideoAdapter;
import com.zaldatix.app.adapters.VideoBottomItemOfFullScreenAdapter;
import com.zaldatix.app.components.EqualSpacingItemDecoration;
import com.zaldatix.app.components.SensorOrientationChangeNotifier;
import com.zaldatix.app.data.CommentVO;
import com.zaldatix.app.data.GenreVO;
import com.zaldatix.app.data.ReactVO;
import com.zaldatix.app.data.TayUserVO;
import com.zaldatix.app.data.VideoDetailChannelVO;
import com.zaldatix.app.data.VideoVO;
import com.zaldatix.app.data.response.CustomerFollowResponse;
import com.zaldatix.app.data.viewmodel.AuthModel;
import com.zaldatix.app.data.viewmodel.MyPlayListModel;
import com.zaldatix.app.data.viewmodel.TayModel;
import com.zaldatix.app.data.viewmodel.TayVideoDetailModel;
import com.zaldatix.app.data.viewmodel.UserModel;
import com.zaldatix.app.delegate.SavePlayListDelegate;
import com.zaldatix.app.delegate.TayDelegate;
import com.zaldatix.app.delegate.TayUserDelegate;
import com.zaldatix.app.delegate.VideoBottomItemDelegate;
import com.zaldatix.app.delegate.VideoDetailDelegate;
import com.zaldatix.app.fragments.AddToPlaylistBottomSheetFragment;
import com.zaldatix.app.fragments.ReplyBottomSheetDialogFragment;
import com.zaldatix.app.fragments.VideoReportDialogFragment;
import com.zaldatix.app.helper.DownloadTrackSelectionHelper;
import com.zaldatix.app.helper.ShareVideoHelper;
import com.zaldatix.app.helper.TrackSelectionHelper;
import com.zaldatix.app.reactions.Reaction;
import com.zaldatix.app.services.HlsDownloadService;
import com.zaldatix.app.services.PlayerNotification;
import com.zaldatix.app.utils.AnimationUtils;
import com.zaldatix.app.utils.ConnectionUtils;
import com.zaldatix.app.utils.FirebaseEventUtils;
import com.zaldatix.app.utils.GAUtils;
import com.zaldatix.app.utils.GlideUtils;
import com.zaldatix.app.utils.NumberFormatUtils;
import com.zaldatix.app.utils.PermissionUtils;
import com.zaldatix.app.utils.PreferenceUtils;
import com.zaldatix.app.utils.UrlUtils;
import com.zaldatix.app.viewholders.ReactViewHolder;
import com.zaldatix.app.viewholders.TayReleatedVideoViewHolder;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Most behaviour here is driven by callbacks. The detail and comment results come back through
 * VideoDetailDelegate, and follow and subscribe results through TayDelegate. Player events arrive
 * through Player.EventListener and VideoListener, and notification buttons through
 * OnNotificationPlayerControl. Several of these callbacks end in the same loadVideoDetail call, so
 * they share the comment-reset and previousList bookkeeping.
 */
public class TayVideoDetailActivity extends BaseActivity implements SensorOrientationChangeNotifier.Listener, Player.EventListener, TayReleatedVideoViewHolder.ItemClickTayRelatedVideo, VideoDetailDelegate, VideoBottomItemDelegate, ReactViewHolder.ReactIconClickListener, AnimationUtils.FlyingAnimationListener, ShareVideoHelper.ShareVideoListener, TayDelegate.UserFollowDelegate, TayUserDelegate.SaveVideoActionDelegate, CommentAdapter.OnCommentClickListener, PlayerNotification.OnNotificationPlayerControl, DownloadTrackSelectionHelper.OnDownloadTrackSelectionListener, TayDelegate.AddChannelSubscribeDelegate, VideoListener, VideoReportDialogFragment.ReportResponseDelegate, ReplyBottomSheetDialogFragment.ReplyCommentDelegate, AddToPlaylistBottomSheetFragment.OnChoosePlayListListener, SavePlayListDelegate {
    /**
     * Keys for the player state written in onSaveInstanceState and read back in onCreate before
     * the first loadVideoDetail, so a recreated screen can seek and reopen fullscreen.
     */
    private static final String STATE_RESUME_POSITION = "resumePosition";
    private static final String STATE_RESUME_WINDOW = "resumeWindow";
    private static final String STATE_PLAYER_FULLSCREEN = "playerFullscreen";
    /**
     * ButterKnife fills these fields during ButterKnife.bind in onCreate, so none of them may be
     * touched before that call.
     */
    @BindView(R.id.parent_container)
    CoordinatorLayout mParent;
    @BindView(R.id.iv_fullscreen)
    ImageView mFullScreenIcon;
    @BindView(R.id.circular_progress_bar)
    ProgressBar circularProgressBar;
    @BindView(R.id.vid_progress)
    ProgressBar vidProgressBar;
    @BindView(R.id.exoPlayerView)
    PlayerView playerView;
    @BindView(R.id.rv_related_mobileTV)
    RecyclerView rvRelatedMobileTv;
    @BindView(R.id.tv_ch_user_name)
    TextView tvchUserName;
    @BindView(R.id.tv_ch_follower)
    TextView tvChFollow;
    @BindView(R.id.tv_favourite)
    TextView tvFavourite;
    @BindView(R.id.tv_react_count)
    TextView tvreactCount;
    @BindView(R.id.tv_vid_titles)
    ExpandableTextView tvVidTitle;
    @BindView(R.id.tv_view_count)
    TextView tvViewCount;
    @BindView(R.id.tv_created_date)
    TextView tvCreatedDate;
    @BindView(R.id.tv_description_vid)
    ExpandableTextView tvDescription;
    @BindView(R.id.rv_playback_video)
    RecyclerView rvPlayBackVideo;
    @BindView(R.id.tv_related)
    TextView tvRelated;
    @BindView(R.id.rv_genre)
    RecyclerView rvGenre;
    @BindView(R.id.iv_profile_of_create_vid)
    ImageView ivProfileOfCreateVid;
    @BindView(R.id.iv_react)
    ImageView ivReact;
    @BindView(R.id.iv_react2)
    ImageView ivReact2;
    @BindView(R.id.btn_vid_next)
    ImageButton btnVidNext;
    @BindView(R.id.iv_screen_image)
    ImageView ivScreen;
    @BindView(R.id.btn_vid_previous)
    ImageButton btnVidPrevious;
    @BindView(R.id.btn_follow)
    Button btnFollow;
    @BindView(R.id.ll_like)
    LinearLayout llLike;
    @BindView(R.id.iv_like)
    ImageView ivLike;
    @BindView(R.id.autoplay_switch)
    Switch autoPlaySwitch;
    @BindView(R.id.iv_repeat)
    ImageView ivRepeat;
    @BindView(R.id.iv_profile)
    ImageView ivCmtProfile;
    @BindView(R.id.rv_comment)
    RecyclerView rvComment;
    @BindView(R.id.ed_comment)
    EditText edComment;
    @BindView(R.id.add_cmt_progress)
    ProgressBar addCmtProgress;
    @BindView(R.id.iv_send)
    ImageView ivSend;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.nested_scroll)
    NestedScrollView scroller;
    @BindView(R.id.btn_save)
    Button btnSaveToPlaylist;
    @BindView(R.id.btn_edit)
    Button btnEdit;
    @BindView(R.id.txt_comment)
    TextView commnetCount;
    @BindView(R.id.progressbar_cmt)
    ProgressBar cmtProgressbar;
    @BindView(R.id.iv_more_desc)
    ImageView ivMoreDesc;
    @BindView(R.id.tv_toggle)
    TextView tvDescToggle;
    @BindView(R.id.fl_detailVideo)
    FrameLayout fldetailMobile;
    @BindView(R.id.sliding_layout)
    SlidingUpPanelLayout slidingPaneLayout;
    @BindView(R.id.background_play)
    Switch swtBackgroundPlay;
    @BindView(R.id.ll_user_action)
    LinearLayout llUserAction;
    @BindView(R.id.sub_title)
    ImageView ivSubTitle;

    private SimpleExoPlayer player;
    /**
     * One meter is shared by the data source factory and AdaptiveTrackSelection, so the measured
     * bandwidth feeds the automatic quality choice.
     */
    DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
    /**
     * Built once in onCreate and reused by every initExoplayer call for both the HLS source and
     * the optional subtitle source.
     */
    private DataSource.Factory mediaDataSourceFactory;
    /**
     * Created once by initFullscreenDialog. playerView is moved into this dialog while fullscreen
     * and moved back to main_media_frame when fullscreen closes.
     */
    private Dialog mFullScreenDialog;
    /**
     * True while playerView lives in the dialog. onOrientationChange also sets it ahead of the
     * delayed open, and the delayed task checks it again before acting.
     */
    private boolean mExoPlayerFullscreen = false;
    private int mResumeWindow;
    /**
     * Milliseconds to seek to when the next player is built. initExoplayer consumes it once and
     * resets it to 0, so later videos start from the beginning.
     */
    private long mResumePosition;
    private TrackGroupArray trackGroups;
    private DefaultTrackSelector trackSelector;
    private TrackSelectionHelper trackSelectionHelper;
    private String previewImg;
    /**
     * Local belief about whether the viewer follows the user or subscribes to the channel.
     * onTapSubscribe flips it before the server answers, and the result callbacks adjust it
     * afterwards.
     */
    private boolean subscribeFlag = false;
    /**
     * While true, onPause does not pause playback, onPlayerStateChanged forwards play state to the
     * notification, and getVideoDetail rebuilds the player even when the window is not shown.
     */
    private boolean isBackgroundPlay = false;
    /**
     * Null until mConnection's onServiceConnected runs, which happens some time after bindService
     * in onStart.
     */
    private PlayerNotification mPlayerNotification;
    /**
     * Mirrors the player's repeat mode through onRepeatModeChanged. initExoplayer resets it for
     * each new player.
     */
    private int repeatMode;
    /**
     * True while a comment page request is in flight, so repeated scroll events at the bottom do
     * not request the same page twice. getComment clears it only when a page has items, so after
     * an empty page no further pages are requested until a video switch resets it.
     */
    private boolean isCommentFLag = false;
    /**
     * Replaced by the recommended list from each getVideoDetail. Element 0 is the video that next,
     * autoplay and the notification's next button load.
     */
    private List<VideoVO> recommendVideoList = new ArrayList<>();
    private List<CommentVO> cmtList = new ArrayList<>();
    /**
     * Stack of earlier video ids. Watching 5, tapping next to 8 gives [5], and next again to 12
     * gives [5, 8]. Previous then loads 8 and leaves [5].
     */
    private List<Integer> previousList = new ArrayList<>();
    private VideoBottomItemOfFullScreenAdapter videoBottomItemOfFullScreenAdapter;
    /**
     * Gate for the quality and download dialogs, because the mapped track info they read is only
     * meaningful once the player has reached READY.
     */
    private boolean playStateFlag = false;
    private HlsDownloadService hlsDownloadService;
    private DownloadTrackSelectionHelper downloadTrackSelectionHelper;
    /**
     * One-based number of the next comment page to request. It starts at 1 for each video and
     * grows by one after each non-empty page.
     */
    private int commentPage = 1;
    private String shareUrl;
    private int videoId;
    /**
     * Read from the intent and passed unchanged to every loadVideoDetail call. It is 0 when the
     * extra is absent.
     */
    private int playListId = 0;
    private Intent hlsIntent;
    /**
     * Server total from getVideoDetail, then adjusted locally by +1 on a posted comment and -1 on
     * a deleted one.
     */
    private int totalCommentCount;
    /**
     * Chooses between the channel and the user branch for the follow button and the profile link.
     * getVideoDetail sets it from whether a channel object came back.
     */
    private boolean isChannel = false;
    private GenreAdapter genreAdapter;
    private TayRelatedVideoAdapter adapter;
    private VideoDetailChannelVO channelVO;
    private TayUserVO tayUserVO;
    private TayModel tayModel;
    private AuthModel authModel;
    private UserModel userModel;
    private TayVideoDetailModel videoDetailModel;
    /**
     * "channel" when the video's channel has owner status 1, and "customer" for any other channel.
     * It is only set when a channel is present, so user videos keep the previous value, which is
     * "" at start. Posting, deleting and replying use it to pick the channel id or the login user
     * id.
     */
    String commentorStatus = "";
    private CommentAdapter commentAdapter;
    private VideoVO videoVO;
    /**
     * Total reactions from the last detail load. reactAction uses it to clear the summary when the
     * viewer removes the only reaction.
     */
    private int totalReactCount = 0;


    /**
     * Each branch acts only when a player exists and the app is in the foreground, so focus
     * changes never start or stop playback while the app is in the background.
     */
    private AudioManager.OnAudioFocusChangeListener focusChangeListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
            switch (focusChange) {
                case AudioManager.AUDIOFOCUS_GAIN:
                    // resume playback

                    if (player != null && foregrounded()) {
                        player.setPlayWhenReady(true);
                    }
                    break;
                case AudioManager.AUDIOFOCUS_LOSS:
                    // Lost focus for an unbounded amount of time: stop playback

                    if (player != null && foregrounded()) {

                        player.setPlayWhenReady(false);
                    }
                    break;
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                    if (player != null && foregrounded()) {
                        player.setPlayWhenReady(true);
                    }
                    // falls through: playback ends up paused as for a transient loss
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                    // Lost focus for a short time: pause playback

                    if (player != null && foregrounded()) {
                        player.setPlayWhenReady(false);
                    }
                    break;
                // Any other focus code, such as a transient gain, resumes playback under the same
                // foreground check.
                default:
                    if (player != null && foregrounded()) {
                        player.setPlayWhenReady(true);
                    }
                    break;
            }
        }
    };


    /**
     * The extra keys must match the ones onCreate reads. The intent is built on the application
     * context so callers need not pass one.
     */
    public static Intent newIntent(int videoId, int playListId) {
        Intent detailIntent = new Intent(TayApp.getContext(), TayVideoDetailActivity.class);
        detailIntent.putExtra("video_id", videoId);
        detailIntent.putExtra("playlist_id", playListId);
        return detailIntent;
    }

    @Override
    protected void onStart() {
        // Runs on every start. The service instances are set later by the ServiceConnection
        // callbacks, so code that uses mPlayerNotification or hlsDownloadService cannot assume
        // they exist right after this method.
        super.onStart();
        /*
          binding the notification service and starting the download service
         */
        Intent intent = new Intent(TayApp.getContext(), PlayerNotification.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.setAction("Start");
        bindService(intent, mConnection, Context.BIND_AUTO_CREATE);

        hlsIntent = new Intent(TayApp.getContext(), HlsDownloadService.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // Starting the download service as well as binding it keeps it running independently of
        // the binding until stopService in onDestroy.
        startService(hlsIntent);
        bindService(hlsIntent, hlsServiceConnection, Context.BIND_AUTO_CREATE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Order matters here. Views are bound before use, and the data source factory exists
        // before any player is built. Saved state is restored before loadVideoDetail, so the first
        // initExoplayer can seek to the saved position and initView can reopen fullscreen.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tay_video_detail);
        ButterKnife.bind(this);
        mediaDataSourceFactory = TayApp.buildDataSourceFactory(bandwidthMeter);
        if (savedInstanceState != null) {
            mResumeWindow = savedInstanceState.getInt(STATE_RESUME_WINDOW);
            mResumePosition = savedInstanceState.getLong(STATE_RESUME_POSITION);
            mExoPlayerFullscreen = savedInstanceState.getBoolean(STATE_PLAYER_FULLSCREEN);
        }
        // The expand animation of the description overshoots slightly and then settles.
        tvDescription.setInterpolator(new OvershootInterpolator());
        // The arrow toggles the description and the title together and keeps the arrow icon and
        // the tvDescToggle label and drawable in step with the description state.
        ivMoreDesc.setOnClickListener(view -> {
            if (tvDescription.isExpanded()) {
                tvDescription.collapse();
                ivMoreDesc.setImageResource(R.drawable.ic_keyboard_arrow_down_black_24dp);
                tvDescToggle.setText(getString(R.string.desc_more_expand));
                tvDescToggle.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_keyboard_arrow_down_black_24dp, 0);
            } else {
                tvDescription.expand();
                ivMoreDesc.setImageResource(R.drawable.ic_keyboard_arrow_up_black_24dp);
                tvDescToggle.setText(getString(R.string.desc_more_collapse));
                tvDescToggle.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_keyboard_arrow_up_black_24dp, 0);
            }
            if (tvVidTitle.isExpanded()) {
                tvVidTitle.collapse();
            } else {
                tvVidTitle.expand();
            }
        });

        // While a finger is down the parent may not intercept touches, so the comment box can
        // scroll its own text inside the NestedScrollView. ACTION_UP lifts the block. Returning
        // false lets the EditText still handle the event itself.
        edComment.setOnTouchListener((v, event) -> {
            v.getParent().requestDisallowInterceptTouchEvent(true);
            if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
                v.getParent().requestDisallowInterceptTouchEvent(false);
            }
            return false;
        });
        edComment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The send icon is only visible while there is text. Empty input therefore cannot
                // be sent from the icon.
                if (s.length() == 0) {
                    ivSend.setVisibility(View.INVISIBLE);
                } else {
                    ivSend.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // With no extras, videoId and playListId stay 0 and the detail request is made for id 0.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            videoId = bundle.getInt("video_id");
            playListId = bundle.getInt("playlist_id");
        }

        // The content stays hidden until the model's hideProgressBar callback makes it visible.
        scroller.setVisibility(View.INVISIBLE);

        // Previous starts disabled because previousList is empty. Across this screen, alpha 0.4
        // marks a disabled control and 0.9 an enabled one.
        btnVidPrevious.setEnabled(false);
        btnVidPrevious.setAlpha(0.4f);
        setNestedScroller();

        // The delegate is set before loadVideoDetail, so the result has somewhere to go. The
        // ViewModelProvider instances are scoped to this activity.
        videoDetailModel = new ViewModelProvider(this).get(TayVideoDetailModel.class);
        videoDetailModel.initZaldaTixApi("https://videoapp.example/", "");
        videoDetailModel.setVideoDetailDelegate(this);
        videoDetailModel.loadVideoDetail(videoId, loginUserId, playListId);


        // authModel is used for the login checks. Several handlers fetch the same instance again
        // from ViewModelProvider.
        authModel = new ViewModelProvider(this).get(AuthModel.class);
        tayModel = new ViewModelProvider(this).get(TayModel.class);
        tayModel.initZaldaTixApi("https://videoapp.example/", "");
        tayModel.setUserFollowDelegate(this);
        tayModel.setAddChannelSubscribeDelegate(this);

        userModel = new ViewModelProvider(this).get(UserModel.class);
        userModel.initZaldaTixApi("https://videoapp.example/", "");
        userModel.setSaveVideoActionDelegate(this);

        commentAdapter = new CommentAdapter(this);
        commentAdapter.setOnCommentClickListener(this);

        // The comment list does not scroll by itself. The outer NestedScrollView scrolls, and
        // setNestedScroller starts paging when it reaches the bottom.
        rvComment.setLayoutManager(new LinearLayoutManager(this));
        rvComment.setHasFixedSize(true);
        rvComment.setNestedScrollingEnabled(false);
        DividerItemDecoration divider = new DividerItemDecoration(rvComment.getContext(), DividerItemDecoration.VERTICAL);
        divider.setDrawable(Objects.requireNonNull(ResourcesCompat.getDrawable(getResources(), R.drawable.vertical_divider, getTheme())));
        rvComment.addItemDecoration(divider);
        rvComment.setAdapter(commentAdapter);

        // The dialog must exist before the first getVideoDetail, because initView may place
        // playerView into it when fullscreen was restored.
        initFullscreenDialog();

    }

    /**
     * Called on start-up of each video and after each fullscreen change.
     * setControllerVisibilityListener replaces any earlier listener, so only one controller
     * listener is active. Next, previous and back follow the controller's visibility. The subtitle
     * button shows only when the current video has a subtitle path.
     */
    private void panelStatus() {
        playerView.setControllerVisibilityListener(visibility -> {

            // An expanded panel keeps the controller on screen. Outside fullscreen the panel is
            // then hidden on every visibility change.
            if (slidingPaneLayout.getPanelState().equals(SlidingUpPanelLayout.PanelState.EXPANDED)) {
                playerView.showController();
            }

            if (!mExoPlayerFullscreen) {
                slidingPaneLayout.setPanelState(SlidingUpPanelLayout.PanelState.HIDDEN);
            }


            if (visibility == View.VISIBLE) {
                btnVidNext.setVisibility(View.VISIBLE);
                btnVidPrevious.setVisibility(View.VISIBLE);
                ivBack.setVisibility(View.VISIBLE);
            } else {
                btnVidNext.setVisibility(View.INVISIBLE);
                btnVidPrevious.setVisibility(View.INVISIBLE);
                ivBack.setVisibility(View.INVISIBLE);
            }

            if (videoVO != null && !TextUtils.isEmpty(videoVO.getSubtitle())) {
                ivSubTitle.setVisibility(View.VISIBLE);
            } else {
                ivSubTitle.setVisibility(View.GONE);
            }
        });

        slidingPaneLayout.addPanelSlideListener(new SlidingUpPanelLayout.PanelSlideListener() {
            @Override
            public void onPanelSlide(View panel, float slideOffset) {

            }

            @Override
            public void onPanelStateChanged(View panel, SlidingUpPanelLayout.PanelState previousState, SlidingUpPanelLayout.PanelState newState) {


            }
        });

        // Fullscreen starts with the panel collapsed and the inline layout with it hidden.
        if (mExoPlayerFullscreen) {
            slidingPaneLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
        } else {
            slidingPaneLayout.setPanelState(SlidingUpPanelLayout.PanelState.HIDDEN);
        }
    }


    /**
     * difference is the bottom of the last child minus the bottom edge of the visible area. With a
     * content bottom of 3000, a view height of 1800 and scrollY 1200 it is 0, and the next comment
     * page is requested. Any other value, such as 40 pixels short, does nothing.
     */
    private void setNestedScroller() {
        scroller.getViewTreeObserver().addOnScrollChangedListener(() -> {

            int difference = 0;
            difference = (scroller.getChildAt(scroller.getChildCount() - 1).getBottom() - (scroller.getHeight() + scroller.getScrollY()));
            if (difference == 0) {

                // Paging needs a non-empty user id from userModel, which is parsed as an int for
                // the request. Logged-out viewers therefore never load comments by scrolling.
                if (!isCommentFLag) {
                    if (!TextUtils.isEmpty(userModel.getUserId())) {
                        cmtProgressbar.setVisibility(View.VISIBLE);
                        isCommentFLag = true;
                        videoDetailModel.loadCommment(videoId, commentPage, Integer.parseInt(userModel.getUserId()));
                    }
                }
            }
        });
    }

    /**
     * Before the first READY, or after releasePlayer, the track selector may have no mapped info,
     * so the dialog is replaced by a message.
     */
    @OnClick(R.id.iv_settings)
    public void onTapVideoQuality() {
        if (playStateFlag) {
            getTrackGroup();
        } else {
            displaySnackBar(mParent, "Poor Connection");
        }
    }

    @OnClick(R.id.sub_title)
    public void onTapSubTitle() {

        // The subtitle view's visibility is the on/off state. The icon tint follows it, white for
        // off and tay_color for on, matching what initExoplayer sets for a new player.
        if (playerView.getSubtitleView() != null) {
            if (playerView.getSubtitleView().getVisibility() == View.VISIBLE) {
                playerView.getSubtitleView().setVisibility(View.GONE);
                ivSubTitle.setColorFilter(getResources().getColor(R.color.white));
            } else {
                playerView.getSubtitleView().setVisibility(View.VISIBLE);
                ivSubTitle.setColorFilter(getResources().getColor(R.color.tay_color));
            }
        }
    }

    @OnClick(R.id.iv_report)
    public void onTapReport() {
        // Reporting needs a logged-in user. Otherwise the login screen opens.
        if (!TextUtils.isEmpty(authModel.getUserId())) {
            VideoReportDialogFragment bottomSheetDialogFragment = VideoReportDialogFragment.newInstance(videoId, "video");
            bottomSheetDialogFragment.setReportResponseDelegate(this);
            bottomSheetDialogFragment.show(getSupportFragmentManager(), "");
        } else {
            startActivity(LoginActivity.newIntent());
        }
    }

    @OnClick(R.id.iv_back)
    public void onTapBackIcon() {
        // In landscape the button only leaves fullscreen. In portrait the player is released
        // first, and the screen returns to home only when it is the sole activity in the front
        // task. Otherwise it falls back to the normal back behaviour.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            closeFullscreenDialog();
        } else {
            releasePlayer();
            ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningTaskInfo> tasksInfo = am.getRunningTasks(10);
            if (tasksInfo.get(0).numActivities == 1 &&
                    Objects.requireNonNull(tasksInfo.get(0).topActivity).getClassName().equals(getClass().getName())) {

                startActivity(HomeActivity.newIntent());
                finish();

            } else {
                super.onBackPressed();
            }
        }
    }

    @OnCheckedChanged(R.id.background_play)
    public void onTapBackgroundPlay(boolean isChecked) {
        // Turning the switch on shows the notification for the current video and uploader when the
        // service is bound. Turning it off clears the flag and cancels the notification only when
        // the service is bound.
        if (isChecked) {
            isBackgroundPlay = true;
            if (mPlayerNotification != null)
                mPlayerNotification.createNotification(videoVO, tayUserVO);
            displaySnackBar(mParent, "Background playback");
        } else {
            if (mPlayerNotification != null) {
                isBackgroundPlay = false;
                mPlayerNotification.cancleNotification();
            }
        }
    }

    @OnClick({R.id.iv_react2, R.id.iv_react})
    public void onTapReactView() {
        // Opens the list of reactions for the video currently shown.
        startActivity(ReactionViewActivity.newIntent(videoId));

    }

    @OnClick(R.id.btn_vid_next)
    public void onTapVideoNext() {
        // Comment paging is reset before the load, so the next video's comments start from page 1
        // with an empty list and a blank count. The current id is pushed, so previous can come
        // back to it.
        if (recommendVideoList != null && recommendVideoList.size() > 0) {
            isCommentFLag = false;
            commentPage = 1;
            commnetCount.setText("");
            cmtList.clear();
            commentAdapter.notifyDataSetChanged();
            previousList.add(videoId);
            videoDetailModel.loadVideoDetail(recommendVideoList.get(0).getVidPostId(), loginUserId, playListId);
            btnVidPrevious.setEnabled(true);
            btnVidPrevious.setAlpha(0.9f);
        }
    }

    @OnClick(R.id.btn_vid_previous)
    public void onTapVideoPrevious() {
        // The last stored id is loaded and then popped. The button is disabled once the stack is
        // empty. With [5, 8], the first press loads 8 and leaves [5], and the second loads 5,
        // leaves [] and disables the button.
        if (previousList != null && previousList.size() > 0) {
            isCommentFLag = false;
            commentPage = 1;
            commnetCount.setText("");
            cmtList.clear();
            commentAdapter.notifyDataSetChanged();
            videoDetailModel.loadVideoDetail(previousList.get(previousList.size() - 1), loginUserId, playListId);
            previousList.remove(previousList.size() - 1);
            if (previousList != null && previousList.size() > 0) {

            } else {
                btnVidPrevious.setEnabled(false);
                btnVidPrevious.setAlpha(0.4f);
            }
        }
    }


    @OnClick(R.id.ll_share)
    public void onTapVideoShare() {
        AuthModel authModel = new ViewModelProvider(this).get(AuthModel.class);
        if (!TextUtils.isEmpty(authModel.getUserId())) {
            GAUtils.getInstance().sendAppAction("Click", getString(R.string.btn_share));
            FirebaseEventUtils.getInstance().sendClickEvent("Click", getString(R.string.btn_share));
            // The helper gets the current video id. shareUrl is stored here so that shareOnFB can
            // use it when the dialog asks for it.
            ShareVideoHelper shareVideoHelper = new ShareVideoHelper(tayModel, videoId, getSupportFragmentManager());
            shareVideoHelper.setShareVideoListener(this);
            shareVideoHelper.showDialog();
            shareUrl = videoVO.getShareUrl();
        } else {
            startActivity(LoginActivity.newIntent());
        }

    }

    @OnClick(R.id.btn_edit)
    public void onTapEditProfile() {
        // The click is reported with the button's current label. The edit screen opens only when
        // userModel has a user.
        GAUtils.getInstance().sendAppAction("Click", btnEdit.getText().toString());
        FirebaseEventUtils.getInstance().sendClickEvent("Click", btnEdit.getText().toString());

        if (userModel.getUser() != null) {
            startActivity(VideoInfoUploadActivity.newIntent(videoId, false, 0));
        }
    }

    @OnClick(R.id.tv_vid_titles)
    public void onTapTitle() {
        if (tvVidTitle.isExpanded()) {
            tvVidTitle.collapse();
        } else {
            tvVidTitle.expand();
        }
    }

    @OnClick(R.id.tv_toggle)
    public void onTapToggle() {

        if (tvDescription.isExpanded()) {
            // Focus moves to the title and the scroller is asked to bring it into view, so
            // collapsing a long description does not leave the view below the content.
            tvVidTitle.requestFocus();
            scroller.requestChildFocus(tvVidTitle, tvVidTitle);
            tvDescription.collapse();

            //set description toggle and image
            tvDescription.toggle();
            tvDescToggle.setText(getString(R.string.desc_more_expand));
            tvDescToggle.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_keyboard_arrow_down_black_24dp, 0);
            ivMoreDesc.setImageResource(R.drawable.ic_keyboard_arrow_down_black_24dp);

            tvVidTitle.requestFocus();
            scroller.requestChildFocus(tvVidTitle, tvVidTitle);

        } else {
            //setting toggle
            tvDescription.expand();
            tvDescToggle.setText(getString(R.string.desc_more_collapse));
            tvDescToggle.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_keyboard_arrow_up_black_24dp, 0);
            ivMoreDesc.setImageResource(R.drawable.ic_keyboard_arrow_up_black_24dp);
        }
        if (tvVidTitle.isExpanded()) {
            tvVidTitle.collapse();
        } else {
            tvVidTitle.expand();
        }
    }

    @OnClick(R.id.ll_download)
    public void onTapDownload() {
        GAUtils.getInstance().sendAppAction("Click", getString(R.string.download));
        FirebaseEventUtils.getInstance().sendClickEvent("Click", getString(R.string.download));
        //init
        AuthModel authModel = new ViewModelProvider(this).get(AuthModel.class);
        // The download path needs a logged-in user, storage permission and a ready player. When
        // permission is missing nothing more happens here. onRequestPermissionsResult with request
        // code 1 repeats the ready check.
        if (authModel.getUser() != null) {
            if (PermissionUtils.haveStoragePermission(TayVideoDetailActivity.this)) {
                if (playStateFlag) {
                    getDownloadTracker();
                } else {
                    displaySnackBar(mParent, "Poor Connection");
                }
            }
        } else {
            startActivity(LoginActivity.newIntent());
        }

    }

    @OnClick(R.id.btn_follow)
    public void onTapSubscribe() {

        // The label and subscribeFlag flip at once, and the button stays disabled until
        // onSubscribed for channels or onUserFollow for users enables it again. The channel
        // request takes the user id and token from authModel, while the user request uses
        // loginUserId and token.
        if (!TextUtils.isEmpty(authModel.getUserId())) {
            GAUtils.getInstance().sendAppAction("Click", btnFollow.getText().toString());
            FirebaseEventUtils.getInstance().sendClickEvent("Click", btnFollow.getText().toString());
            if (isChannel) {
                if (subscribeFlag) {
                    btnFollow.setText(getString(R.string.btn_txt_subscribe));
                    subscribeFlag = false;
                } else {
                    btnFollow.setText(getString(R.string.btn_txt_subscribed));
                    subscribeFlag = true;
                }
                btnFollow.setEnabled(false);
                btnFollow.setAlpha(0.4f);
                tayModel.addSubscribeChannel(channelVO.getChannelId(), Integer.parseInt(authModel.getUserId()), authModel.getToken());
            } else {
                if (subscribeFlag) {
                    btnFollow.setText(getString(R.string.follow));
                    subscribeFlag = false;
                } else {
                    btnFollow.setText(getString(R.string.Unfollow));
                    subscribeFlag = true;
                }
                btnFollow.setEnabled(false);
                btnFollow.setAlpha(0.4f);
                tayModel.addFollow(tayUserVO.getUserId(), loginUserId, token);
            }
        } else {
            startActivity(LoginActivity.newIntent());
        }
    }


    @OnClick(R.id.btn_save)
    public void onTapSavePlaylist() {
        GAUtils.getInstance().sendAppAction("Click", getString(R.string.save));
        FirebaseEventUtils.getInstance().sendClickEvent("Click", getString(R.string.save));
        AuthModel authModel = new ViewModelProvider(this).get(AuthModel.class);
        // The sheet gets the video id through its arguments and reports the chosen playlists back
        // through onChoosePlayList.
        if (authModel.getUser() != null) {
            Bundle bundle = new Bundle();
            bundle.putInt("video_id", videoVO.getVidPostId());
            AddToPlaylistBottomSheetFragment addToPlaylistBottomSheetFragment = new AddToPlaylistBottomSheetFragment();
            addToPlaylistBottomSheetFragment.setArguments(bundle);
            addToPlaylistBottomSheetFragment.show(getSupportFragmentManager(), "");
            addToPlaylistBottomSheetFragment.setOnChoosePlayListListener(this);
        } else {
            startActivity(LoginActivity.newIntent());
        }

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The live position is written out and then the field is zeroed. A later initExoplayer in
        // this same instance, for example for the next video, therefore does not seek to the old
        // position. A recreated instance still reads the saved value.
        if (playerView.getPlayer() != null)
            mResumePosition = playerView.getPlayer().getCurrentPosition();
        outState.putInt(STATE_RESUME_WINDOW, mResumeWindow);
        outState.putLong(STATE_RESUME_POSITION, mResumePosition);
        mResumePosition = 0;
        outState.putBoolean(STATE_PLAYER_FULLSCREEN, mExoPlayerFullscreen);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Orientation events only reach the screen between onResume and onPause. Playback resumes
        // only when the process is in the foreground or visible.
        SensorOrientationChangeNotifier.getInstance().addListener(this);
        if (player != null && foregrounded())
            player.setPlayWhenReady(true);

    }

    @Override
    public void onPause() {
        super.onPause();
        SensorOrientationChangeNotifier.getInstance().remove(this);
        // Background play keeps the player running after the screen is paused. Otherwise playback
        // is paused.
        if (!isBackgroundPlay) {
            if (player != null) {
                player.setPlayWhenReady(false);
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();

    }

    @Override
    public void onOrientationChange(int orientation) {

        // 90 and 270 count as landscape. The flag is set at once, and the dialog opens 800 ms
        // later only if the flag is still set. Rotating to 90 and back to 0 within 500 ms clears
        // the flag, so the delayed open is skipped. Any other value closes fullscreen immediately.
        switch (orientation) {
            case 270: {
                mExoPlayerFullscreen = true;
                new Handler().postDelayed(() -> {
                    if (mExoPlayerFullscreen)
                        openFullscreenDialog();
                }, 800);
            }
            break;
            case 90: {
                mExoPlayerFullscreen = true;
                new Handler().postDelayed(() -> {
                    if (mExoPlayerFullscreen)
                        openFullscreenDialog();
                }, 800);
            }
            break;
            default: {
                mExoPlayerFullscreen = false;
                closeFullscreenDialog();
            }
            break;
        }
    }

    @OnClick(R.id.ll_like)
    public void onTapLike() {
        AuthModel authModel = new ViewModelProvider(this).get(AuthModel.class);
        if (!TextUtils.isEmpty(authModel.getUserId())) {
            GAUtils.getInstance().sendAppAction("Click", getString(R.string.React));
            FirebaseEventUtils.getInstance().sendClickEvent("Click", getString(R.string.React));
            // The popup offers five reactions. Each one updates the label and icon locally through
            // reactAction, sends its react id to the model and closes the popup.
            PopupWindow popupWindow = new PopupWindow(TayApp.getContext());
            View layout = View.inflate(TayApp.getContext(),  R.layout.react_dialog_layout,null);
            ImageButton imgButtonOne = layout.findViewById(R.id.imgButtonOne);
            ImageButton imgButtonTwo = layout.findViewById(R.id.imgButtonTwo);
            ImageButton imgButtonThree = layout.findViewById(R.id.imgButtonThree);
            ImageButton imgButtonFour = layout.findViewById(R.id.imgButtonFour);
            ImageButton imgButtonFive = layout.findViewById(R.id.imgButtonFive);

            imgButtonOne.setOnClickListener(v -> {
                reactAction(ResourcesCompat.getDrawable(getResources(), R.drawable.like, getTheme()), getString(R.string.love_react));
                videoDetailModel.addReact(videoId, 1, loginUserId, token);
                popupWindow.dismiss();
            });

            imgButtonTwo.setOnClickListener(v -> {
                reactAction(ResourcesCompat.getDrawable(getResources(), R.drawable.haha, getTheme()), getString(R.string.HaHa_react));
                videoDetailModel.addReact(videoId, 2, loginUserId, token);
                popupWindow.dismiss();
            });

            imgButtonThree.setOnClickListener(v -> {
                reactAction(ResourcesCompat.getDrawable(getResources(), R.drawable.wow, getTheme()), getString(R.string.Wow_react));
                videoDetailModel.addReact(videoId, 4, loginUserId, token);
                popupWindow.dismiss();
            });

            imgButtonFour.setOnClickListener(v -> {
                reactAction(ResourcesCompat.getDrawable(getResources(), R.drawable.said, getTheme()), getString(R.string.Sad_react));
                videoDetailModel.addReact(videoId, 3, loginUserId, token);
                popupWindow.dismiss();
            });

            imgButtonFive.setOnClickListener(v -> {
                reactAction(ResourcesCompat.getDrawable(getResources(), R.drawable.angry, getTheme()), getString(R.string.Ang_react));
                videoDetailModel.addReact(videoId, 6, loginUserId, token);
                popupWindow.dismiss();
            });

            int[] screenLocation = new int[2];
            llLike.getLocationOnScreen(screenLocation);
            int pointX = screenLocation[0];
            int pointY = screenLocation[1];
            Display display = getWindowManager().getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);
            int height = size.y;

            // Taller screens lift the popup further above the like button, by 320 pixels above a
            // display height of 1920 and by 160 otherwise. A button at y 1500 on a 2340-pixel
            // screen puts the popup at 1180.
            if (height > 1920) {
                pointY = pointY - 320;
            } else {
                pointY = pointY - 160;
            }
            popupWindow.setContentView(layout);

            // animation style
            popupWindow.setAnimationStyle(R.anim.popup_beyond);
            // background for popup window
            popupWindow.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.react_dialog_shape, getTheme()));

            // dismiss outside touch
            popupWindow.setOutsideTouchable(true);
            // The x offset is pointX minus half and a third of pointX, using integer division. A
            // button at x 600 gives 600 - (300 + 200) = 100.
            popupWindow.showAtLocation(llUserAction, Gravity.CENTER_HORIZONTAL, pointX - ((pointX / 2) + (pointX / 3)), pointY);
        } else {
            startActivity(LoginActivity.newIntent());
        }
    }

    /**
     * Tapping the reaction that is already shown counts as removing it, and the label, colour and
     * icon go back to the neutral state. The reaction summary is cleared only when this was the
     * single reaction on the video. Any other reaction replaces the label and icon.
     */
    private void reactAction(Drawable img, String reactType) {
        if (tvFavourite.getText().equals(reactType)) {
            tvFavourite.setText(getString(R.string.React));
            tvFavourite.setTextColor(getResources().getColor(R.color.gray_500));
            ivLike.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.ic_favorite_border_black_24dp, getTheme()));
            if (totalReactCount == 1) {
                ivReact.setImageDrawable(null);
                tvreactCount.setText("");
            }
        } else {
            tvFavourite.setText(reactType);
            tvFavourite.setTextColor(getResources().getColor(R.color.tay_color));
            ivLike.setImageDrawable(img);
        }
    }

    @OnClick(R.id.iv_repeat)
    public void onTapRepeat() {
        String message = "";
        // repeatMode mirrors the player through onRepeatModeChanged. This toggle switches between
        // off and repeat-one only. Any mode other than off, including repeat-all, is switched back
        // to off.
        if (repeatMode == Player.REPEAT_MODE_OFF) {
            ivRepeat.setImageResource(R.drawable.ic_repeat_one_black_24dp);
            player.setRepeatMode(Player.REPEAT_MODE_ONE);
            message = "Repeat One";
        } else {
            ivRepeat.setImageResource(R.drawable.ic_repeat_black_24dp);
            player.setRepeatMode(Player.REPEAT_MODE_OFF);
            message = "Repeat Off";
        }
        displaySnackBar(mParent, message);

    }

    @OnClick(R.id.iv_send)
    public void onTapAddComment() {

        // Posting needs a login user id and a token. A channel owner posts as the channel id, and
        // anyone else as loginUserId.
        if (loginUserId != 0 && !TextUtils.isEmpty(token)) {
            if (!TextUtils.isEmpty(edComment.getText().toString())) {
                int commentUserId = 0;

                if (commentorStatus.equals("channel")) {
                    commentUserId = channelVO.getChannelId();
                } else {
                    commentUserId = loginUserId;
                }

                // The text stays in the box during the request, because sendCommentSucessfully
                // builds the new list item from it before clearing it. The send icon stays hidden
                // and the progress bar shown until that callback runs.
                videoDetailModel.addComment(videoId, commentUserId, 0, edComment.getText().toString(), token, commentorStatus);
                ivSend.setVisibility(View.INVISIBLE);
                addCmtProgress.setVisibility(View.VISIBLE);
                hideSoftKeyboard();
            }
        } else {
            startActivity(LoginActivity.newIntent());
        }

    }

    @OnClick(R.id.iv_fullscreen)
    public void onTapFullScreen() {
        if (!mExoPlayerFullscreen)
            openFullscreenDialog();
        else
            closeFullscreenDialog();

    }

    /**
     * Called for every loaded video. panelStatus reads the current fullscreen flag, and
     * initExoplayer then replaces any earlier player. The adapters are created only on the first
     * call, so later loads only swap their data. getVideoDetail relies on them existing when it
     * calls setData right after this method.
     */
    private void initView(String videoPath) {

        showRelatedVideo();
        panelStatus();
        initExoplayer(videoPath);

        if (mExoPlayerFullscreen) {
            ((ViewGroup) playerView.getParent()).removeView(playerView);
            mFullScreenDialog.addContentView(playerView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            mFullScreenIcon.setImageDrawable(ContextCompat.getDrawable(TayVideoDetailActivity.this, R.drawable.ic_fullscreen_shrink));
            mFullScreenDialog.show();
        }

        if (adapter == null) {
            adapter = new TayRelatedVideoAdapter(getApplicationContext());
            videoBottomItemOfFullScreenAdapter = new VideoBottomItemOfFullScreenAdapter(TayApp.getContext());
            rvRelatedMobileTv.setLayoutManager(new LinearLayoutManager(TayVideoDetailActivity.this));
            rvRelatedMobileTv.addItemDecoration(new EqualSpacingItemDecoration(18, RecyclerView.VERTICAL));
            rvRelatedMobileTv.setNestedScrollingEnabled(false);
            rvRelatedMobileTv.setFocusable(false);
            rvRelatedMobileTv.setAdapter(adapter);
            adapter.setItemClickTayRelatedVideo(this);

            rvPlayBackVideo.setLayoutManager(new LinearLayoutManager(TayApp.getContext(), RecyclerView.HORIZONTAL, false));
            rvPlayBackVideo.addItemDecoration(new EqualSpacingItemDecoration(18, RecyclerView.HORIZONTAL));
            rvPlayBackVideo.setHasFixedSize(true);
            rvPlayBackVideo.setAdapter(videoBottomItemOfFullScreenAdapter);
            videoBottomItemOfFullScreenAdapter.setVideoBottomItemDelegate(this);
        }

        if (genreAdapter == null) {
            genreAdapter = new GenreAdapter(TayApp.getContext());
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(TayApp.getContext(), RecyclerView.HORIZONTAL, false);
            rvGenre.setLayoutManager(mLayoutManager);
            rvGenre.setHasFixedSize(true);
            rvGenre.setAdapter(genreAdapter);
        }
    }

    /**
     * Back inside the dialog returns the player to the inline layout. When the flag is already
     * false, back in the dialog does nothing.
     */
    private void initFullscreenDialog() {
        if (mFullScreenDialog == null) {
            mFullScreenDialog = new Dialog(this, android.R.style.Theme_Black_NoTitleBar_Fullscreen) {
                @Override
                public void onBackPressed() {
                    if (mExoPlayerFullscreen) {
                        closeFullscreenDialog();
                        mFullScreenDialog.dismiss();
                    }
                }
            };
        }
    }

    /**
     * Clearing trackSelector and playStateFlag makes the quality and download actions report a
     * poor connection until a new player reaches READY.
     */
    private void releasePlayer() {
        if (player != null) {
            player.setPlayWhenReady(false);
            player.stop();
            player.release();
            player = null;
            trackSelector = null;
            playStateFlag = false;
        }

    }


    private void closeFullscreenDialog() {
        // Portrait is forced while the player and the back icon move back into main_media_frame.
        // The back icon is re-added inside playerView, so it stays drawn over the video in both
        // layouts.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        ((ViewGroup) playerView.getParent()).removeView(playerView);
        ((ViewGroup) ivBack.getParent()).removeView(ivBack);
        playerView.addView(ivBack);
        ((FrameLayout) findViewById(R.id.main_media_frame)).addView(playerView);
        mExoPlayerFullscreen = false;
        mFullScreenDialog.dismiss();
        mFullScreenIcon.setImageDrawable(ContextCompat.getDrawable(TayVideoDetailActivity.this, R.drawable.ic_fullscreen_24dp));
        panelStatus();
    }

    private void openFullscreenDialog() {

        ((ViewGroup) playerView.getParent()).removeView(playerView);
        ((ViewGroup) ivBack.getParent()).removeView(ivBack);
        playerView.addView(ivBack);
        // Mirrors closeFullscreenDialog. The views are detached, the player fills the dialog, and
        // the orientation is left to the sensor within landscape.
        mFullScreenDialog.addContentView(playerView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mFullScreenIcon.setImageDrawable(ContextCompat.getDrawable(TayVideoDetailActivity.this, R.drawable.ic_fullscreen_shrink));
        mExoPlayerFullscreen = true;
        mFullScreenDialog.show();
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        panelStatus();
    }

    /**
     * An empty path leaves the current player untouched. Otherwise a new track selector with its
     * two helpers, an HLS source and a new player are built for this video. The URL joins the
     * stored video base, the path and "playlist.m3u8", so a base of "B/" and a path of "v/1/" give
     * "B/v/1/playlist.m3u8".
     */
    private void initExoplayer(String videoPath) {

        if (!TextUtils.isEmpty(videoPath)) {

            AdaptiveTrackSelection.Factory videoTrackSelectionFactory =
                    new AdaptiveTrackSelection.Factory(bandwidthMeter);

            trackSelector = new DefaultTrackSelector(videoTrackSelectionFactory);
            // A new player has not reached READY yet, so the quality and download dialogs are
            // blocked again.
            playStateFlag = false;
            trackSelectionHelper = new TrackSelectionHelper(trackSelector, videoTrackSelectionFactory);
            downloadTrackSelectionHelper = new DownloadTrackSelectionHelper(trackSelector, videoTrackSelectionFactory);
            String playlistFileName = "playlist.m3u8";
            String videoUrl = PreferenceUtils.getObjInstance().getVideo() + videoPath + playlistFileName;
            Uri videoUri = Uri.parse(videoUrl);

            HlsMediaSource hlsMediaSource = new HlsMediaSource.Factory(mediaDataSourceFactory).createMediaSource(
                    videoUri);

            EventLogger eventLogger = new EventLogger(trackSelector);
            // The view lets go of the old player before that player is released and replaced.
            if (playerView.getPlayer() != null)
                playerView.setPlayer(null);

            if (player != null) {
                player.setPlayWhenReady(false);
                player.release();
                player = null;
            }
            player = ExoPlayerFactory.newSimpleInstance(this, trackSelector);
            player.addListener(this);
            player.addListener(eventLogger);
            player.addMetadataOutput(eventLogger);
            player.addAudioDebugListener(eventLogger);
            player.addVideoDebugListener(eventLogger);
            player.addVideoListener(this);
            // A freshly built player starts with repeat off, so the stored mode and the icon are
            // reset to match.
            repeatMode = Player.REPEAT_MODE_OFF;
            ivRepeat.setImageResource(R.drawable.ic_repeat_black_24dp);


            // When the video has a subtitle path, "mobile.vtt" is appended to it under the stored
            // subtitle base. That single text sample is merged with the HLS source, so both play
            // as one timeline. The text track is declared with language "en".
            if (!TextUtils.isEmpty(videoVO.getSubtitle())) {
                String subtitleFileName = videoVO.getSubtitle() + "mobile.vtt";
                Format textFormat = Format.createTextSampleFormat(null, MimeTypes.APPLICATION_SUBRIP, null, Format.NO_VALUE, Format.NO_VALUE, "en", null, 1L);
                SingleSampleMediaSource subtitleSource = new SingleSampleMediaSource.Factory(mediaDataSourceFactory).createMediaSource(
                        Uri.parse(PreferenceUtils.getObjInstance().getSubstitle() + subtitleFileName),
                        textFormat,
                        C.TIME_UNSET);

                MergingMediaSource mergedSource =
                        new MergingMediaSource(hlsMediaSource, subtitleSource);
                player.prepare(mergedSource);
            } else {
                player.prepare(hlsMediaSource);
            }
            // The saved position is applied once and then cleared.
            if (mResumePosition > 0) {
                player.seekTo(mResumePosition);
                mResumePosition = 0;
            }

            player.setPlayWhenReady(true);
            // The resize mode is set twice. The later ZOOM call is the one in effect.
            playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIXED_HEIGHT);
            playerView.setKeepScreenOn(true);
            playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_ZOOM);
            playerView.setPlayer(player);
            // Subtitles start hidden for each new player, and the icon tint is reset to the off
            // colour that onTapSubTitle expects.
            if (playerView.getSubtitleView() != null) {
                playerView.getSubtitleView().setVisibility(View.GONE);
                ivSubTitle.setColorFilter(getResources().getColor(R.color.white));
            }
            AudioManager audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
            // The focus listener handles later focus changes. Playback is also set to start here
            // when the request is granted.
            int result = audioManager.requestAudioFocus(focusChangeListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);

            if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                // Start playback.
                player.setPlayWhenReady(true);
            }
        }
    }

    @Override
    public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
        // Keeps the latest track groups the player reports.
        this.trackGroups = trackGroups;
    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        // The preview image is hidden once playback is requested. It comes back when the video
        // ends.
        if (playWhenReady) {
            ivScreen.setVisibility(View.GONE);
        }
        if (isBackgroundPlay) {
            if (player != null) {
                mPlayerNotification.setPlayerState(playWhenReady);
            }
        }
        switch (playbackState) {
            case Player.STATE_READY:
                vidProgressBar.setVisibility(View.INVISIBLE);
                // playStateFlag turns true on READY and is reset when the player is rebuilt or released.
                // The quality and download menus stay available through later buffering.
                playStateFlag = true;
                break;
            case Player.STATE_BUFFERING:
                vidProgressBar.setVisibility(View.VISIBLE);
                break;
            case Player.STATE_ENDED:
                ivScreen.setVisibility(View.VISIBLE);
                // Autoplay runs only with repeat off and the switch on. It pushes the current id,
                // loads the first recommended video, sets videoId to it straight away and resets
                // comment paging. Otherwise the preview is shown, the position goes back to 0, and
                // play restarts only if some repeat mode is on.
                if (player.getRepeatMode() == Player.REPEAT_MODE_OFF && autoPlaySwitch.isChecked()) {
                    if (recommendVideoList != null && recommendVideoList.size() > 0) {
                        previousList.add(videoId);
                        videoDetailModel.loadVideoDetail(recommendVideoList.get(0).getVidPostId(), loginUserId, playListId);
                        btnVidPrevious.setEnabled(true);
                        videoId = recommendVideoList.get(0).getVidPostId();
                        btnVidPrevious.setAlpha(0.9f);
                        isCommentFLag = false;
                        commentPage = 1;
                        commnetCount.setText("");
                        cmtList.clear();
                        commentAdapter.notifyDataSetChanged();
                    }
                } else {
                    showPreviewImg(previewImg);
                    player.seekTo(0);
                    player.setPlayWhenReady(false);
                    if (player.getRepeatMode() != Player.REPEAT_MODE_OFF) {
                        player.setPlayWhenReady(true);
                    } else {
                        player.setPlayWhenReady(false);
                    }
                }
                break;
            case Player.STATE_IDLE:
                vidProgressBar.setVisibility(View.INVISIBLE);
                break;
        }
    }

    @Override
    public void onRepeatModeChanged(int repeatMode) {
        // Keeps the field in step with the player, including changes made through the player's own
        // controls.
        this.repeatMode = repeatMode;
    }

    @Override
    public void onPlayerError(ExoPlaybackException error) {

        // Playback errors are only shown to the viewer, and the player is left as it is.
        displaySnackBar(mParent, error.getMessage());
    }

    private void showPreviewImg(String image) {
        // Placeholder resource 0 means no placeholder is drawn while the image loads.
        GlideUtils.displayImage(image, 0, ivScreen);
    }

    private void showRelatedVideo() {
        tvRelated.setVisibility(View.VISIBLE);
        rvRelatedMobileTv.setVisibility(View.VISIBLE);
    }

    /**
     * pos indexes recommendVideoList for share and save. The reflection call reaches the menu's
     * internal popup helper to force icons. Any failure is caught and printed, and the menu still
     * shows without icons. Hide removes the row from the adapter only.
     */
    @Override
    public void moreItemClick(int pos, String shareUrl, View view) {
        this.shareUrl = shareUrl;
        AuthModel authModel = new ViewModelProvider(this).get(AuthModel.class);
        ContextThemeWrapper ctw = new ContextThemeWrapper(TayApp.getContext(), R.style.PopupMenu);
        PopupMenu popup = new PopupMenu(ctw, view);
        MenuInflater inflater = popup.getMenuInflater();
        inflater.inflate(R.menu.post_popup_menu, popup.getMenu());
        // force the popup menu to show its icons
        try {
            Field f = popup.getClass().getDeclaredField("mPopup");
            f.setAccessible(true);
            Object menuPopupHelper = f.get(popup);
            Class<?> clazz = null;
            if (menuPopupHelper != null) {
                clazz = Class.forName(menuPopupHelper.getClass().getName());
            }
            Method m = null;
            if (clazz != null) {
                m = clazz.getDeclaredMethod("setForceShowIcon", boolean.class);
            }
            if (m != null) {
                m.setAccessible(true);
            }
            if (m != null) {
                Objects.requireNonNull(m).invoke(menuPopupHelper, true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        popup.show();

        popup.setOnMenuItemClickListener(item -> {
            switch (item.getItemId()) {
                case R.id.btn_share:
                    if (!TextUtils.isEmpty(authModel.getUserId())) {
                        // Share and save both require a logged-in user. Otherwise the login screen
                        // opens.
                        ShareVideoHelper shareVideoHelper = new ShareVideoHelper(tayModel, recommendVideoList.get(pos).getVidPostId(), getSupportFragmentManager());
                        shareVideoHelper.setShareVideoListener(this);
                        shareVideoHelper.showDialog();
                    } else {
                        startActivity(LoginActivity.newIntent());
                    }
                    break;
                case R.id.btn_save:
                    if (!TextUtils.isEmpty(authModel.getUserId())) {
                        userModel.saveVideo(loginUserId, recommendVideoList.get(pos).getVidPostId(), token);
                    } else {
                        startActivity(LoginActivity.newIntent());
                    }

                    break;

                case R.id.btn_hide:
                    if (adapter != null) {
                        adapter.removeItem(pos);
                    }
                    popup.dismiss();
                    break;
                default:
                    popup.dismiss();
            }
            return true;
        });

    }

    @Override
    public void recommendVideoItemClick(VideoVO vo) {
        // Unlike next, this path releases the player before loading, so the old video stops at
        // once instead of when the new player is built.
        previousList.add(videoId);
        btnVidPrevious.setAlpha(0.9f);
        btnVidPrevious.setEnabled(true);
        releasePlayer();
        videoDetailModel.loadVideoDetail(vo.getVidPostId(), loginUserId, playListId);
        isCommentFLag = false;
        commentPage = 1;
        commnetCount.setText("");
        cmtList.clear();
        commentAdapter.notifyDataSetChanged();
    }

    /**
     * Main result callback for each loaded video. It records the ids, the objects and the counts,
     * then fills the title, the description and the reactions. The rest runs only when the window
     * is shown or background play is on. That rest rebuilds the player, the uploader or channel
     * block, the follow and edit buttons, the adapters, the save button and the notification.
     * Otherwise no player is built for this result.
     */
    @Override
    public void getVideoDetail(VideoVO videoVO, TayUserVO tayUserVO, VideoDetailChannelVO videoDetailChannelVO, List<GenreVO> genres, List<ReactVO> reactions, ReactVO myReact, int totalReactCount, List<VideoVO> recommendedVideos, int totalCommentCount) {

        GAUtils.getInstance().sendAppAction("Click", videoVO.getVidPostTitle());
        FirebaseEventUtils.getInstance().sendClickEvent("VIDEO_TITLE", videoVO.getVidPostTitle());
        shareUrl = videoVO.getShareUrl();
        tvVidTitle.requestFocus();
        scroller.requestChildFocus(tvVidTitle, tvVidTitle);

        this.totalCommentCount = totalCommentCount;
        this.totalReactCount = totalReactCount;
        //display main screen image
        showPreviewImg(videoVO.getVidPostImg());

        // reactImg stays empty when the viewer has not reacted, and the plain heart icon is then
        // used.
        String reactImg = "";
        if (myReact != null) {
            reactImg = myReact.getImage();
            tvFavourite.setText(myReact.getDescription());
            tvFavourite.setTextColor(getResources().getColor(R.color.tay_color));
        } else {
            tvFavourite.setText(getResources().getString(R.string.React));
            tvFavourite.setTextColor(getResources().getColor(R.color.gray_500));
        }

        //login userProfile Img
        TayUserVO loginUser = userModel.getUser();
        String profImg = "";
        if (loginUser != null) {
            profImg = loginUser.getProfilePhoto();
        }

        videoId = videoVO.getVidPostId();
        previewImg = videoVO.getVidPostImg();
        this.tayUserVO = tayUserVO;
        this.channelVO = videoDetailChannelVO;
        this.videoVO = videoVO;

        //set title
        if (!TextUtils.isEmpty(videoVO.getVidPostTitle())) {
            tvVidTitle.setText(videoVO.getVidPostTitle());
        }

        //set description
        if (!TextUtils.isEmpty(videoVO.getDescription())) {
            tvDescription.setText(videoVO.getDescription());
            tvDescription.setVisibility(View.VISIBLE);
            tvDescription.collapse();
            // The line count is only known after layout, so the check is posted. Five laid-out
            // lines, with displayed text that differs from the full description because the
            // collapsed view cut it short, show the toggle. Two lines, or text that fits
            // completely, hide it.
            tvDescription.post(() -> {
                int lineCount = tvDescription.getLineCount();
                boolean showTVMore = !tvDescription.getLayout().getText().toString().equalsIgnoreCase(videoVO.getDescription());
                // line count is greater than your required count
                if (lineCount >= 3 && showTVMore) {
                    tvDescToggle.setVisibility(View.VISIBLE);
                    ivMoreDesc.setVisibility(View.VISIBLE);
                } else {
                    tvDescToggle.setVisibility(View.GONE);
                    ivMoreDesc.setVisibility(View.INVISIBLE);
                }
            });

        } else {
            tvDescription.setVisibility(View.GONE);
            tvDescToggle.setVisibility(View.GONE);
        }

        //set react count
        if (totalReactCount > 0) {
            tvreactCount.setVisibility(View.VISIBLE);
            tvreactCount.setText(String.valueOf(totalReactCount));
            tvreactCount.setTextColor(getResources().getColor(R.color.tay_color));

        } else {
            tvreactCount.setVisibility(View.INVISIBLE);
            tvreactCount.setTextColor(getResources().getColor(R.color.gray_500));
        }


        if (!TextUtils.isEmpty(reactImg)) {
            GlideUtils.displayImage(PreferenceUtils.getObjInstance().getFrontImageUrl() + reactImg, 0, ivLike);
        } else {
            GlideUtils.displayImage(PreferenceUtils.getObjInstance().getFrontImageUrl(), R.drawable.ic_favorite_border_black_24dp, ivLike);
        }

        // At most two reaction icons are shown, taken from the first two list entries.
        if (reactions != null && reactions.size() > 0) {
            GlideUtils.displayImage(PreferenceUtils.getObjInstance().getFrontImageUrl() + reactions.get(0).getImage(), 0, ivReact);
            ivReact.setVisibility(View.VISIBLE);

            if (reactions.size() > 1) {
                ivReact2.setVisibility(View.VISIBLE);
                GlideUtils.displayImage(PreferenceUtils.getObjInstance().getFrontImageUrl() + reactions.get(1).getImage(), 0, ivReact2);
            } else {
                ivReact2.setVisibility(View.GONE);
            }

        } else {
            ivReact2.setVisibility(View.GONE);
            ivReact.setVisibility(View.GONE);
        }


        if (getWindow().getDecorView().getRootView().isShown() || isBackgroundPlay) {
            initView(videoVO.getVPath());
            // Any badge left from the previous video is cleared before addTayMark may add a new
            // one.
            tvchUserName.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
            //display channel detail
            if (videoDetailChannelVO != null) {
                isChannel = true;
                GlideUtils.displayImage(PreferenceUtils.getObjInstance().getImage() + videoDetailChannelVO.getChannelProfile(), R.drawable.dummy_profile, ivProfileOfCreateVid);
                tvchUserName.setText(videoDetailChannelVO.getChannelName());
                if (videoDetailChannelVO.isSubscribeStatus()) {
                    btnFollow.setText(getString(R.string.btn_txt_subscribed));
                } else {
                    btnFollow.setText(getString(R.string.btn_txt_subscribe));
                }

                // A zero count hides the line instead of showing "0 subscribers". The user branch
                // does the same with followers.
                if (videoDetailChannelVO.getSubscribeCount() != 0) {
                    String follow = videoDetailChannelVO.getSubscribeCount() + " subscribers";
                    tvChFollow.setText(follow);
                    tvChFollow.setVisibility(View.VISIBLE);
                } else {
                    tvChFollow.setVisibility(View.GONE);
                }

                if (!TextUtils.isEmpty(videoDetailChannelVO.getTrustedChannel()) && videoDetailChannelVO.getTrustedChannel().equals("trusted")) {
                    addTayMark(R.drawable.channel_mark);
                }
                if (videoDetailChannelVO.getOwnerStatus() == 1) {
                    commentorStatus = "channel";
                } else {
                    commentorStatus = "customer";
                }

            } else {
                isChannel = false;
                GlideUtils.displayImage(PreferenceUtils.getObjInstance().getImage() + tayUserVO.getProfilePhoto(), R.drawable.dummy_profile, ivProfileOfCreateVid);
                tvchUserName.setText(tayUserVO.getName());
                // The follow label changes only when followStatus is non-empty. Only the exact
                // string "true" counts as followed.
                if (!TextUtils.isEmpty(tayUserVO.getFollowStatus())) {
                    if (tayUserVO.getFollowStatus().equals("true")) {
                        btnFollow.setText(getString(R.string.Unfollow));
                    } else {
                        btnFollow.setText(getString(R.string.follow));
                    }
                }

                if (tayUserVO.getFollowCount() != 0) {
                    String follow = tayUserVO.getFollowCount() + " followers";
                    tvChFollow.setText(follow);
                    tvChFollow.setVisibility(View.VISIBLE);
                } else {
                    tvChFollow.setVisibility(View.GONE);
                }
                //To add Tay or Cele mark after username
                if (!TextUtils.isEmpty(tayUserVO.getTrustedProfile())) {
                    switch (tayUserVO.getTrustedProfile()) {
                        case "trusted":
                            addTayMark(R.drawable.owner_mark_logo);
                            break;
                        case "cele":
                            addTayMark(R.drawable.cele_mark);
                            break;
                    }
                }
            }

            //login user info with post comment
            GlideUtils.displayImage(PreferenceUtils.getObjInstance().getImage() + profImg, R.drawable.dummy_profile, ivCmtProfile);

            if (loginUser != null) {
                // When the uploader is the logged-in user, edit replaces follow. Logged-out
                // viewers keep whatever visibility the buttons already had.
                if (tayUserVO.getUserId() == loginUser.getUserId()) {
                    btnEdit.setVisibility(View.VISIBLE);
                    btnFollow.setVisibility(View.GONE);
                } else {
                    btnEdit.setVisibility(View.GONE);
                    btnFollow.setVisibility(View.VISIBLE);
                }
            }
            tvCreatedDate.setText("Published on " + videoVO.getVideoCreatedDate());
            String viewCount = NumberFormatUtils.format(videoVO.getViewCount()) + " views";
            tvViewCount.setText(viewCount);

            // Re-enables follow in case a previous follow or subscribe request left it disabled.
            btnFollow.setAlpha(0.9f);
            btnFollow.setEnabled(true);

            genreAdapter.setData(genres);
            this.recommendVideoList = recommendedVideos;
            adapter.setData(recommendedVideos);
            videoBottomItemOfFullScreenAdapter.setData(recommendedVideos);

            // Any non-null value other than "false", compared ignoring case, counts as saved and
            // gets the saved icon and colour.
            if (videoVO.getSavedVideo() != null && !videoVO.getSavedVideo().equalsIgnoreCase("false")) {
                btnSaveToPlaylist.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_playlist_save_black_24dp, 0, 0);
                ColorStateList colorStateList = ColorStateList.valueOf(getResources().getColor(R.color.tay_color));
                btnSaveToPlaylist.setCompoundDrawableTintList(colorStateList);
                btnSaveToPlaylist.setTextColor(getResources().getColor(R.color.tay_color));
            } else {
                btnSaveToPlaylist.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_playlist_add_black_24dp, 0, 0);
                btnSaveToPlaylist.setTextColor(getResources().getColor(R.color.gray_500));
                ColorStateList colorStateList = ColorStateList.valueOf(getResources().getColor(R.color.gray_500));
                btnSaveToPlaylist.setCompoundDrawableTintList(colorStateList);
            }
            btnSaveToPlaylist.setAlpha(0.9f);
            btnSaveToPlaylist.setEnabled(true);
            if (isBackgroundPlay) {
                mPlayerNotification.updateNotification(videoVO, tayUserVO);
            }

            setCommentCount();
        }

    }


    /**
     * A count of 0 or less shows a blank label instead of a number.
     */
    private void setCommentCount() {
        //set comment count
        if (totalCommentCount > 0) {
            commnetCount.setText(String.valueOf(totalCommentCount));
        } else {
            commnetCount.setText("");
        }
    }

    @Override
    public void getComment(List<CommentVO> cmt) {

        // A non-empty page is appended, paging moves on and the in-flight flag is cleared. Page 1
        // returning 10 comments leaves commentPage at 2. An empty page only hides the spinner.
        if (cmt != null && cmt.size() > 0) {
            if (cmtList == null) {
                cmtList = new ArrayList<>();
            }
            cmtList.addAll(cmt);
            isCommentFLag = false;
            commentPage += 1;
            cmtProgressbar.setVisibility(View.INVISIBLE);
            commentAdapter.setData(cmtList);
        } else {
            cmtProgressbar.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void getReplyComment(CommentVO commentVO) {

    }

    @Override
    public void sendCommentSucessfully(String message, int cmtId) {

        //user_data
        AuthModel authModel = new ViewModelProvider(this).get(AuthModel.class);
        // The author comes from authModel. A channel post instead shows the channel's id, name and
        // picture.
        TayUserVO tayUserVO = authModel.getUser();

        addCmtProgress.setVisibility(View.INVISIBLE);
        ivSend.setVisibility(View.VISIBLE);
        CommentVO vo = new CommentVO();
        vo.setCmtId(cmtId);
        vo.setCmtText(edComment.getText().toString());
        vo.setCreatedTime("Just now");

        TayUserVO user = new TayUserVO();
        if (commentorStatus.equals("channel")) {
            user.setUserId(channelVO.getChannelId());
            user.setName(channelVO.getChannelName());
            user.setProfilePhoto(channelVO.getChannelProfile());
            vo.setTayUserVO(user);
        } else {
            vo.setTayUserVO(tayUserVO);
        }

        // The owner id is the login user even for channel posts, so onCommentItemLongPress, which
        // compares it with loginUserId, lets the author delete the new comment.
        vo.setOwnerId(tayUserVO.getUserId());
        // The new comment goes to the top of the list. The input is cleared only after its text
        // has been copied into the item.
        if (cmtList != null && cmtList.size() > 0) {
            cmtList.add(0, vo);
            commentAdapter.notifyDataSetChanged();
        } else {
            cmtList = new ArrayList<>();
            cmtList.add(0, vo);
            commentAdapter.setData(cmtList);
        }

        edComment.setText("");
        totalCommentCount += 1;
        setCommentCount();
        displaySnackBar(mParent, message);
    }

    @Override
    public void getCommentDeleteSuccessful(String message, int commentId) {

        // Removes the comment from the adapter by id and lowers the shown total by one.
        commentAdapter.removeCommentById(commentId);
        totalCommentCount -= 1;
        setCommentCount();
    }

    @Override
    public void getReact(List<ReactVO> reactVOList) {

    }

    @Override
    public void getCommentReactSuccessful(String message, int commentId) {

        displaySnackBar(mParent, message);

    }

    @Override
    public void showMessage(String message) {

        // With no network, a toast saying so is shown instead of the message.
        if (ConnectionUtils.isNetworkConnected()) {
            displaySnackBar(mParent, message);
        } else {
            Toast.makeText(TayApp.getContext(), getString(R.string.lbl_check_network), Toast.LENGTH_SHORT).show();
        }

        // A disabled save button is re-enabled and restyled from the message text. "unsaved" also
        // contains "saved", so for a message with "unsaved" both blocks run and the later grey
        // style is what remains.
        if (!btnSaveToPlaylist.isEnabled()) {
            btnSaveToPlaylist.setEnabled(true);
            btnSaveToPlaylist.setAlpha(0.9f);
            if (message.contains("saved")) {
                btnSaveToPlaylist.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_playlist_save_black_24dp, 0, 0);
                ColorStateList colorStateList = ColorStateList.valueOf(getResources().getColor(R.color.tay_color));
                btnSaveToPlaylist.setCompoundDrawableTintList(colorStateList);
                btnSaveToPlaylist.setTextColor(getResources().getColor(R.color.tay_color));
            }
            if (message.contains("unsaved")) {
                btnSaveToPlaylist.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_playlist_add_black_24dp, 0, 0);
                ColorStateList colorStateList = ColorStateList.valueOf(getResources().getColor(R.color.gray_500));
                btnSaveToPlaylist.setCompoundDrawableTintList(colorStateList);
                btnSaveToPlaylist.setTextColor(getResources().getColor(R.color.gray_500));
            }
        }

    }

    @Override
    public void showProgressBar() {
        // The content is hidden while a load is in progress, and hideProgressBar shows it again.
        circularProgressBar.setVisibility(View.VISIBLE);
        scroller.setVisibility(View.INVISIBLE);
    }

    @Override
    public void hideProgressBar() {
        circularProgressBar.setVisibility(View.INVISIBLE);
        scroller.setVisibility(View.VISIBLE);
    }

    @Override
    public void onTapVideoItem(String videoPath, VideoVO videoVO) {
        // Loads the tapped item from the fullscreen strip. The guard only checks that a
        // recommended list exists.
        if (recommendVideoList != null && recommendVideoList.size() > 0) {
            isCommentFLag = false;
            commentPage = 1;
            commnetCount.setText("");
            cmtList.clear();
            commentAdapter.notifyDataSetChanged();
            previousList.add(videoId);
            videoDetailModel.loadVideoDetail(videoVO.getVidPostId(), loginUserId, playListId);
            btnVidPrevious.setEnabled(true);
            btnVidPrevious.setAlpha(0.9f);
        }
    }

    @Override
    public void onBackPressed() {
        // Playback and the notification stop, and orientation events are unregistered, before
        // deciding where back leads. The same sole-activity check as onTapBackIcon decides between
        // home and the previous activity.
        releasePlayer();
        mPlayerNotification.cancleNotification();
        SensorOrientationChangeNotifier.getInstance().remove(this);
        /*
          If this is the only activity in the task, go to the home screen
         */
        ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> tasksInfo = am.getRunningTasks(10);
        if (tasksInfo.get(0).topActivity != null && tasksInfo.get(0).topActivity != null && tasksInfo.get(0).topActivity != null) {
            if (tasksInfo.get(0).numActivities == 1 &&
                    Objects.requireNonNull(tasksInfo.get(0).topActivity).getClassName().equals(this.getClass().getName())) {
                Intent intent = HomeActivity.newIntent();
                startActivity(intent);
                finish();
            } else {
              /*
                Otherwise just move to the previous activity
               */
                super.onBackPressed();
            }
        }
        supportFinishAfterTransition();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar home button follows the same steps as onBackPressed.
        if (id == android.R.id.home) {
            mPlayerNotification.cancleNotification();
            releasePlayer();
            SensorOrientationChangeNotifier.getInstance().remove(this);
            ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningTaskInfo> tasksInfo = am.getRunningTasks(10);
            if (tasksInfo.get(0).topActivity != null && tasksInfo.get(0).topActivity != null && tasksInfo.get(0).topActivity != null) {
                if (tasksInfo.get(0).numActivities == 1 &&
                        Objects.requireNonNull(tasksInfo.get(0).topActivity).getClassName().equals(this.getClass().getName())) {
                    startActivity(HomeActivity.newIntent());
                    finish();
                } else {
                    super.onBackPressed();
                }
            }

            supportFinishAfterTransition();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onReactIconClick(ImageView imageView, ReactVO reactVO) {

    }

    @Override
    public void onFlyingAnimationFinished() {

    }

    @Override
    public void onShowShareMessage(String message) {

        displaySnackBar(mParent, message);

    }

    @Override
    public void shareOnFB() {
        // Uses whichever share URL was stored last, from the detail load, the share button or a
        // related item's menu.
        shareOnFacebook(shareUrl);
    }

    @Override
    public void onUserFollow(CustomerFollowResponse customerFollowResponse) {
        displaySnackBar(mParent, customerFollowResponse.getMessage());
        // The label follows the server's data field. "unfollow", compared ignoring case, shows
        // follow, and any other value shows unfollow.
        if (customerFollowResponse.getData().equalsIgnoreCase("unfollow")) {
            btnFollow.setText(getString(R.string.follow));
        } else {
            btnFollow.setText(getString(R.string.Unfollow));
            subscribeFlag = !subscribeFlag;
        }
        btnFollow.setEnabled(true);
        btnFollow.setAlpha(0.9f);
    }

    @Override
    public void onUserFollowError(String message) {
        displaySnackBar(mParent, message);
    }

    @Override
    public void onCommentItemClick(CommentVO commentVO) {

        // The reply sheet gets the comment, the video and the commenter status. When the video has
        // a channel it also gets the channel's id, name and picture, so a reply can be posted as
        // the channel.
        ReplyBottomSheetDialogFragment replyBottomSheetDialogFragment = new ReplyBottomSheetDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("comment_id", commentVO.getCmtId());
        bundle.putInt("video_id", videoId);
        bundle.putString("commentor_status", commentorStatus);
        if (channelVO != null) {
            bundle.putInt("channel_id", channelVO.getChannelId());
            bundle.putString("name", channelVO.getChannelName());
            bundle.putString("profile", channelVO.getChannelProfile());

        }
        replyBottomSheetDialogFragment.setArguments(bundle);
        replyBottomSheetDialogFragment.setReplyCommentDelegate(this);
        replyBottomSheetDialogFragment.show(getSupportFragmentManager(), "");
    }

    @Override
    public void onConmentReplyClick(CommentVO commentVO) {
        // Same arguments as a plain comment tap, plus the viewer's name, which is null when nobody
        // is logged in.
        AuthModel authModel = new ViewModelProvider(this).get(AuthModel.class);
        TayUserVO tayUserVO = authModel.getUser();
        String userName = null;
        if (tayUserVO != null) {
            userName = authModel.getUser().getName();
        }

        ReplyBottomSheetDialogFragment replyBottomSheetDialogFragment = new ReplyBottomSheetDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("comment_id", commentVO.getCmtId());
        bundle.putInt("video_id", videoId);
        bundle.putString("user_name", userName);
        bundle.putString("commentor_status", commentorStatus);
        if (channelVO != null) {
            bundle.putInt("channel_id", channelVO.getChannelId());
            bundle.putString("name", channelVO.getChannelName());
            bundle.putString("profile", channelVO.getChannelProfile());

        }
        replyBottomSheetDialogFragment.setReplyCommentDelegate(this);
        replyBottomSheetDialogFragment.setArguments(bundle);
        replyBottomSheetDialogFragment.show(getSupportFragmentManager(), "");
    }

    @Override
    public void onCommentItemLongPress(CommentVO commentVO, View view) {
        // The menu appears only for the comment's own author. Delete removes it under the channel
        // id when commenting as the channel, otherwise under loginUserId. The count drops in
        // getCommentDeleteSuccessful.
        if (loginUserId != 0) {
            if (loginUserId == commentVO.getOwnerId()) {
                ContextThemeWrapper ctw = new ContextThemeWrapper(TayApp.getContext(), R.style.PopupMenu);
                PopupMenu popup = new PopupMenu(ctw, view);
                MenuInflater inflater = popup.getMenuInflater();
                inflater.inflate(R.menu.popup_menu, popup.getMenu());
                popup.show();

                popup.setOnMenuItemClickListener(item -> {
                    switch (item.getItemId()) {
                        case R.id.delete:
                            if (commentorStatus.equals("channel")) {
                                videoDetailModel.removeComment(channelVO.getChannelId(), token, videoId, commentVO.getCmtId());

                            } else {

                                videoDetailModel.removeComment(loginUserId, token, videoId, commentVO.getCmtId());

                            }

                            popup.dismiss();
                            break;
                        case R.id.cancel:
                            popup.dismiss();
                            break;
                        default:
                            popup.dismiss();
                    }
                    return true;
                });
            }
        }
    }

    @Override
    public void onLikeIconClick(Reaction reaction, int commentId) {

        // Needs a login user id. The token comes from userModel.
        if (loginUserId != 0) {
            UserModel userModel = new ViewModelProvider(this).get(UserModel.class);
            videoDetailModel.commentReact(commentId, reaction.getReactID(), loginUserId, userModel.getToken());
        } else {
            startActivity(LoginActivity.newIntent());
        }
    }

    @Override
    public void onPlayerPause() {
        if (player != null)
            player.setPlayWhenReady(false);
    }

    @Override
    public void onPlayerPlay() {
        if (player != null)
            player.setPlayWhenReady(true);
    }

    @Override
    public void onPlayerNext() {
        if (recommendVideoList != null && recommendVideoList.size() > 0) {
            isCommentFLag = false;
            commentPage = 1;
            commnetCount.setText("");
            cmtList.clear();
            commentAdapter.notifyDataSetChanged();
            previousList.add(videoId);
            videoDetailModel.loadVideoDetail(recommendVideoList.get(0).getVidPostId(), loginUserId, playListId);
            btnVidPrevious.setEnabled(true);
            btnVidPrevious.setAlpha(0.9f);
        }
    }

    @Override
    public void onPlayerRewind() {
        // Skips 5000 ms back from the content position. Forward adds the same amount.
        if (player != null)
            player.seekTo(player.getContentPosition() - 5000);
    }

    @Override
    public void onPlayerForward() {
        if (player != null)
            player.seekTo(player.getContentPosition() + 5000);
    }

    @Override
    public void onPlayerPrevious() {
        // Same stack handling as the previous button on screen.
        if (previousList != null && previousList.size() > 0) {
            isCommentFLag = false;
            commentPage = 1;
            commnetCount.setText("");
            cmtList.clear();
            commentAdapter.notifyDataSetChanged();
            videoDetailModel.loadVideoDetail(previousList.get(previousList.size() - 1), loginUserId, playListId);
            previousList.remove(previousList.size() - 1);
            if (previousList != null && previousList.size() > 0) {

            } else {
                btnVidPrevious.setEnabled(false);
                btnVidPrevious.setAlpha(0.4f);
            }
        }
    }


    @Override
    public void onBackgroundPlay(boolean backgroundPlay) {
        // Unchecking the switch fires onTapBackgroundPlay(false) when it was on, which cancels the
        // notification. The player is paused only when the app is no longer in the foreground.
        this.isBackgroundPlay = backgroundPlay;
        swtBackgroundPlay.setChecked(false);
        if (!foregrounded()) {
            if (player != null)
                player.setPlayWhenReady(false);
        }
    }

    public boolean foregrounded() {
        // Reads this process's importance. Foreground and visible both count as foregrounded. The
        // audio focus listener, onResume and onBackgroundPlay all use this check.
        ActivityManager.RunningAppProcessInfo appProcessInfo = new ActivityManager.RunningAppProcessInfo();
        ActivityManager.getMyMemoryState(appProcessInfo);
        return (appProcessInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND || appProcessInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE);
    }

    @Override
    protected void onDestroy() {
        // Releases the player, gives up audio focus, unbinds both services and stops the download
        // service that onStart started.
        super.onDestroy();
        releasePlayer();
        ((AudioManager) getSystemService(AUDIO_SERVICE)).abandonAudioFocus(focusChangeListener);
        unbindService(mConnection);

        stopService(hlsIntent);
        unbindService(hlsServiceConnection);
    }

    ServiceConnection mConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName className, IBinder service) {
            // Bound to the player notification service: keep its instance
            PlayerNotification.LocalBinder binder = (PlayerNotification.LocalBinder) service;
            mPlayerNotification = binder.getServerInstance();
            // From here on the notification's buttons call this screen's onPlayer* methods.
            mPlayerNotification.setOnNotificationPlayerControl(TayVideoDetailActivity.this);
        }

        @Override
        public void onServiceDisconnected(ComponentName arg0) {

        }
    };


    @OnClick(R.id.ll_profile)
    public void onNavigateToProfile() {
        // The channel page opens for channel videos, and the uploader's profile otherwise.
        if (isChannel) {
            startActivity(ChannelDetailActivity.newIntent(channelVO.getChannelId(), channelVO.getChannelName()));
        } else {
            startActivity(UserProfileActivity.newIntent(tayUserVO.getUserId()));
        }
    }

    private void getTrackGroup() {
        // Renderer index 0 is passed as the video renderer. The current video height is handed to
        // the dialog along with the mapped tracks.
        MappingTrackSelector.MappedTrackInfo mappedTrackInfo = trackSelector.getCurrentMappedTrackInfo();
        trackGroups = trackSelector.getCurrentMappedTrackInfo().getTrackGroups(0);
        trackSelectionHelper.showSelectionDialog(TayVideoDetailActivity.this, "Video", mappedTrackInfo, 0, player.getVideoFormat().height);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The download continues only for request code 1 when the first permission was granted.
        // Any denial shows a message.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            switch (requestCode) {
                // storage permission request
                case 1:
                    if (playStateFlag)
                        getDownloadTracker();
                    else
                        displaySnackBar(mParent, "Poor Connection");
                    break;
            }
        } else {
            displaySnackBar(mParent, "Permission Denied");
        }
    }

    private void getDownloadTracker() {

        // The selection comes back through getDownloadTrackSelection, because this screen
        // registers itself as the listener before showing the dialog.
        MappingTrackSelector.MappedTrackInfo mappedTrackInfo = trackSelector.getCurrentMappedTrackInfo();
        trackGroups = trackSelector.getCurrentMappedTrackInfo().getTrackGroups(0);
        downloadTrackSelectionHelper.setOnDownloadTrackSelectionListener(this);
        downloadTrackSelectionHelper.showDownloadSelectionDialog(TayVideoDetailActivity.this, "Download ", mappedTrackInfo, 0);
    }


    private ServiceConnection hlsServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName className, IBinder service) {
            // Bound to the download service: keep its instance
            HlsDownloadService.LocalBinder binder = (HlsDownloadService.LocalBinder) service;
            hlsDownloadService = binder.getServerInstance();
        }

        @Override
        public void onServiceDisconnected(ComponentName arg0) {

        }
    };

    @Override
    public void getDownloadTrackSelection(String playlistName, String height) {
        String videoName = videoVO.getVidPostTitle();
        String imageUrl = videoVO.getVidPostImg();
        // The download URL joins the stored video base, this video's path and the chosen playlist.
        // The owner id is the viewer's user id string, and the service must already be bound.
        String finalUrl = UrlUtils.getDownloadUrl(PreferenceUtils.getObjInstance().getVideo(), videoVO.getVPath(), playlistName);
        String ownerId = userModel.getUserId();

        hlsDownloadService.createDownload(videoName, imageUrl, finalUrl, height, ownerId);
    }

    @Override
    public void onSubscribed(String status, String action) {

        // Any status other than "success" undoes the optimistic flip made in onTapSubscribe and
        // restores the previous label.
        if (status.equals("success")) {

            // On success the label follows the server's action. Only "subscribe" shows subscribed,
            // and any other action shows subscribe.
            if (action.equals("subscribe")) {
                btnFollow.setText(getString(R.string.btn_txt_subscribed));
            } else {
                btnFollow.setText(getString(R.string.btn_txt_subscribe));
                subscribeFlag = !subscribeFlag;
            }
            btnFollow.setEnabled(true);
            btnFollow.setAlpha(0.9f);

        } else {
            if (subscribeFlag) {
                subscribeFlag = false;
                btnFollow.setText(getString(R.string.btn_txt_subscribe));
            } else {
                subscribeFlag = true;
                btnFollow.setText(getString(R.string.btn_txt_subscribed));
            }
            btnFollow.setEnabled(true);
            btnFollow.setAlpha(0.9f);
        }
    }

    @Override
    public void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {

        // Inline only. The view keeps its width and takes the video's aspect ratio. A
        // 1080-pixel-wide view with a 1280×720 video gives r = 0.5625 and a height of 607. In
        // fullscreen the dialog's full-size layout is left alone.
        if (!mExoPlayerFullscreen) {
            ViewGroup.LayoutParams lp = playerView.getLayoutParams();
            lp.width = playerView.getWidth();
            float r = (float) height / (float) width;
            lp.height = (int) ((float) lp.width * r);
            playerView.requestLayout();
        }

    }

    @Override
    public void replyAdded(int commentId) {
        // Changes the reply count on the matching comment row without reloading the list.
        commentAdapter.increaseCommentCount(commentId);
    }

    @Override
    public void replyRemove(int commentId) {
        commentAdapter.decreaseCommentCount(commentId);
    }

    /**
     * The mark resource must be a bitmap drawable, since it is cast. It is scaled to 45×45 pixels
     * and placed after the name. getVideoDetail clears it before each new video.
     */
    private void addTayMark(int markIconId) {

        Bitmap scaleBitmapImage = ((BitmapDrawable)Objects.requireNonNull(ResourcesCompat.getDrawable(getResources(),
                markIconId,
                this.getTheme()))).getBitmap();
        int width = 45;
        int height = 45;
        Bitmap bitmapResized = Bitmap.createScaledBitmap(scaleBitmapImage, width, height, true);
        BitmapDrawable drawable = new BitmapDrawable(getResources(), bitmapResized);
        tvchUserName.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, drawable, null);

    }

    @Override
    public void onChoosePlayList(ArrayList<Integer> playlistIds) {
        // Saves the current video into the chosen playlists. The user id string is parsed as an
        // int, and the result arrives through playListSaveSuccess or playListSaveFail.
        MyPlayListModel myPlayListModel = new ViewModelProvider(this).get(MyPlayListModel.class);
        myPlayListModel.initZaldaTixApi("https://videoapp.example/", "");
        myPlayListModel.setSavePlayListDelegate(this);
        myPlayListModel.savePlayList(Integer.parseInt(userModel.getUserId()), videoVO.getVidPostId(), playlistIds);
    }

    @Override
    public void playListSaveSuccess(String message) {
        Toast.makeText(TayApp.getContext(), message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void playListSaveFail(String message) {
        Toast.makeText(TayApp.getContext(), message, Toast.LENGTH_SHORT).show();
    }

    /**
     * This and the remaining player callbacks have no work here. The screen reacts only to state,
     * track, repeat, size and error events.
     */
    @Override
    public void onLoadingChanged(boolean isLoading) {

    }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {

    }

    @Override
    public void onPositionDiscontinuity(int reason) {

    }

    @Override
    public void onRenderedFirstFrame() {

    }

    @Override
    public void onSeekProcessed() {

    }

    @Override
    public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {

    }

    @Override
    public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {

    }
}
