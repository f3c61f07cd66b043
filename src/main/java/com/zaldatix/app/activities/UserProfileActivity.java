/*
 * Shows a user's profile screen: counts, photos, contact details, owned channels, subscribed
 * channels, playlists and a paged list of video posts, with controls that differ between the
 * signed-in user's own profile and someone else's. onResume asks UserModel to load the profile,
 * getUserInfo fills the views and then requests page 1 of videos, and the scroll listener requests
 * each later page, which setMyVideo appends. Actions such as follow, subscribe, save, share,
 * delete, playlist edit or delete and report go through view models, and their results return
 * through the delegate callbacks this activity implements. Many callbacks read fields set by the
 * tap that started them (videoVO, videoId, playListVO, currentPosition, itemView, channelVO), so
 * each result applies to the item acted on last.
 */
package com.zaldatix.app.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Optional;

import com.github.nikartm.support.StripedProcessButton;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.zaldatix.app.R;
import com.zaldatix.app.TayApp;
import com.zaldatix.app.adapters.AllChannelAdapter;
import com.zaldatix.app.adapters.MyPlayListAdapter;
import com.zaldatix.app.adapters.SubscriptionChannelAdapter;
import com.zaldatix.app.adapters.TayUserPostAdapter;
import com.zaldatix.app.components.EqualSpacingItemDecoration;
import com.zaldatix.app.data.ChannelVO;
import com.zaldatix.app.data.PlayListVO;
import com.zaldatix.app.data.TayUserVO;
import com.zaldatix.app.data.VideoVO;
import com.zaldatix.app.data.db.AppDatabase;
import com.zaldatix.app.data.response.CustomerFollowResponse;
import com.zaldatix.app.data.viewmodel.AuthModel;
import com.zaldatix.app.data.viewmodel.ChannelModel;
import com.zaldatix.app.data.viewmodel.MyPlayListModel;
import com.zaldatix.app.data.viewmodel.TayModel;
import com.zaldatix.app.data.viewmodel.UserModel;
import com.zaldatix.app.delegate.DeletePlayListDelegate;
import com.zaldatix.app.delegate.SavePlayListDelegate;
import com.zaldatix.app.delegate.TayDelegate;
import com.zaldatix.app.delegate.TayUserDelegate;
import com.zaldatix.app.fragments.AddToPlaylistBottomSheetFragment;
import com.zaldatix.app.fragments.ImageDetailDialogFragment;
import com.zaldatix.app.fragments.VideoReportDialogFragment;
import com.zaldatix.app.helper.ShareVideoHelper;
import com.zaldatix.app.utils.FirebaseEventUtils;
import com.zaldatix.app.utils.GAUtils;
import com.zaldatix.app.utils.GlideUtils;
import com.zaldatix.app.utils.PreferenceUtils;
import com.zaldatix.app.viewholders.MyPlayListViewHolder;
import com.zaldatix.app.viewholders.TayUserPostViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as listener for its adapters, dialogs and view models, so one instance receives both user
 * taps and request results; the plain fields below carry context from a tap to the callback that
 * later answers it.
 */
public class UserProfileActivity extends BaseActivity implements TayUserDelegate
        , ChannelModel.AllChannelView,
        TayUserPostViewHolder.TayUserPostItemDelegate, TayUserDelegate.SaveVideoActionDelegate, TayDelegate.UserFollowDelegate,
        ShareVideoHelper.ShareVideoListener, TayUserDelegate.MyVideoViewDelegate, TayDelegate.HideVideoPostDelegate
        , AddToPlaylistBottomSheetFragment.OnChoosePlayListListener, SavePlayListDelegate, SubscriptionChannelAdapter.SubscriptionChannelDelegate
        , TayDelegate.AddChannelSubscribeDelegate, MyPlayListViewHolder.MyPlayListItemDelegate, DeletePlayListDelegate
        , TayUserDelegate.DeleteVideoDelegate, MyPlayListModel.PlayListDeletWithReturnDelegate, VideoReportDialogFragment.ReportResponseDelegate {

    /**
     * These views are filled by ButterKnife.bind in onCreate and are null before that call.
     */
    @BindView(R.id.main_layout)
    CoordinatorLayout mainLayout;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.btn_upload)
    Button btnUpload;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_email)
    TextView tvEmail;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_userName)
    TextView tvUserName;
    @BindView(R.id.btn_follow)
    Button btnFollow;

    @BindView(R.id.btn_playlist_more)
    Button btnPlaylistMore;
    @BindView(R.id.cv_videoPost)
    CardView cvVideoPost;
    @BindView(R.id.btn_edit)
    Button btnEdit;
    @BindView(R.id.cv_user_info)
    CardView cvUserInfo;
    @BindView(R.id.cv_myChannel)
    CardView cvMyChannel;
    @BindView(R.id.rv_my_channel)
    RecyclerView rvMyChannel;

    @BindView(R.id.cv_subscriptionChannel)
    CardView cvSubscriptionChannel;
    @BindView(R.id.rv_subscription_channel)
    RecyclerView rvSubscriptionChannel;

    @BindView(R.id.cv_playlist)
    CardView cvPlayList;

    @BindView(R.id.rv_video_post)
    RecyclerView rvMyVideo;
    @BindView(R.id.iv_more)
    ImageView ivMore;

    @BindView(R.id.iv_cover_image)
    ImageView ivCoverImage;

    private AllChannelAdapter allChannelAdapter;

    /**
     * Backing list of the post adapter: setMyVideo replaces it on page 1 and appends to it on
     * later pages, and deleteVideoSuccessfull removes entries from it.
     */
    private List<VideoVO> myVideoList;

    /**
     * Post id of the video whose menu more(VideoVO, ...) opened last; edit, share, delete and
     * onChoosePlayList all act on this id.
     */
    private int videoId;

    @BindView(R.id.rv_playList)
    RecyclerView rvPlaylist;
    @BindView(R.id.iv_profile)
    ImageView ivProfile;
    @BindView(R.id.tv_post)
    TextView tvPost;
    @BindView(R.id.tv_follower)
    TextView tvFollower;
    @BindView(R.id.tv_following)
    TextView tvFollowing;
    @BindView(R.id.nested_scroll)
    NestedScrollView nestedScrollView;

    @BindView(R.id.spb_process)
    StripedProcessButton stripedProcessButton;
    @BindView(R.id.progressbar)
    ProgressBar progressBar;
    @BindView(R.id.ll_view)
    LinearLayout llView;
    /**
     * Overlay that hideProgressBar hides once a request finishes.
     */
    @BindView(R.id.view_transparent)
    View transparentView;
    @BindView(R.id.tv_my_channel)
    TextView tvMyChannel;

    @BindView(R.id.iv_owner_mark)
    ImageView ivOwnerMark;
    /**
     * Bottom spinner for paging; its visibility doubles as the "loading more" flag read by
     * showProgressBar and hideProgressBar.
     */
    @BindView(R.id.pb_loadMore)
    ProgressBar pbLoadMore;

    /**
     * Widgets of the playlist edit dialog, reassigned each time showEditDialog inflates a new
     * dialog.
     */
    Button cancelBottonEdit;
    Button createBottn;
    EditText edPlayListTitle;
    RadioGroup privacyGroup;
    RadioButton privateButton;

    /**
     * ViewModelProvider hands back the same TayModel for this activity, so the locals fetched in
     * onTapFollow and the share handlers are this same object.
     */
    private TayModel tayModel;
    /**
     * Expected subscription state of the channel tapped last; onTapSubscribe flips it before the
     * request and onSubscribed inverts it back when the request fails.
     */
    private boolean subscribedFlag;
    private AuthModel authModel;
    /**
     * Row view and channel of the last subscribe tap; onSubscribed uses them to redraw the bell
     * and update the list entry.
     */
    private View itemView;
    private ChannelVO channelVO;
    private SubscriptionChannelAdapter subscriptionChannelAdapter;
    /**
     * Subscribed channels shown in the subscription card; getUserInfo casts the received list, so
     * it must be an ArrayList or the cast throws ClassCastException.
     */
    private ArrayList<ChannelVO> channelDataList;

    /**
     * Id of the profile shown, read from the intent extra; it stays 0 when the activity starts
     * without extras.
     */
    private int userId;
    /**
     * Profile data from the last getUserInfo; null until then, yet the edit, report and "more"
     * handlers read it.
     */
    private TayUserVO userVO;
    private TayUserPostAdapter tayUserPostAdapter;
    private Button btnConfirm;
    private Button cancelBotton;
    private TextView tvAlertTitle;
    private UserModel userModel;
    /**
     * Holds the string "true" or "false"; it starts empty, and only "true" counts as following.
     */
    private String followStatus = "";
    /**
     * Name of the profile owner, set only for another user's profile and used in the unfollow
     * dialog title.
     */
    private String userName;

    private MyPlayListAdapter myPlayListAdapter;
    /**
     * Playlists shown by the playlist adapter; the edit and delete callbacks change it in place or
     * replace it.
     */
    private List<PlayListVO> playListVOS;
    /**
     * Share link from the last more or onTapShare call, posted by shareOnFB.
     */
    private String shareUrl;
    private MyPlayListModel playListModel;
    /**
     * Video whose menu opened last; deleteVideoSuccessfull removes this exact object from
     * myVideoList.
     */
    private VideoVO videoVO;
    private static final String USER_ID = "user_id";

    /**
     * Playlist and adapter position from the last playlist menu; editPlaylistSuccess writes the
     * edited item back at currentPosition.
     */
    private PlayListVO playListVO;
    private int currentPosition = 0;
    /**
     * Video page number, starting at 1. Only the scroll listener increases it, and each profile
     * load resets it to 1.
     */
    private int pagin = 1;
    /**
     * Cleared only by onTapVideoDetail; onResume skips the reload once and sets it back to true.
     * Example: open a video, return, and the page keeps its loaded posts; the next resume reloads
     * as usual.
     */
    private boolean isReloadPage = true;

    /**
     * Builds the start intent from a profile id alone, using the application context; setFlags
     * replaces any flags on the intent instead of adding to them.
     */
    public static Intent newIntent(int id) {
        Intent intent = new Intent(TayApp.getContext(), UserProfileActivity.class);
        intent.putExtra(USER_ID, id);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        return intent;
    }

    /**
     * Prepares the toolbar, view models, empty adapters and scroll listener; the profile itself is
     * requested in onResume, so it loads on first show and again on each later resume.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_profile);
        ButterKnife.bind(this);
        // When the theme already supplies an action bar only its title is set; otherwise the
        // layout toolbar becomes the action bar, with an empty title and a back arrow that
        // onOptionsItemSelected handles.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(getResources().getString(R.string.app_name));
        } else {
            setSupportActionBar(toolbar);
            if (getSupportActionBar() != null) {
                getSupportActionBar().setTitle("");
                getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_left_24dp);
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            }
        }
        // Save, delete and delete-with-return delegates are registered before any playlist
        // request, so the results reach playListSaveSuccess, deletePlaylistSuccess and
        // deletePlayListReturnSuccess.
        playListModel = new ViewModelProvider(this).get(MyPlayListModel.class);
        playListModel.initZaldaTixApi("https://api.example/", "");
        playListModel.setSavePlayListDelegate(this);
        playListModel.setDeletePlayListDelegate(this);
        playListModel.setPlayListDeletWithReturnDelegate(this);
        authModel = new ViewModelProvider(this).get(AuthModel.class);
        tayModel = new ViewModelProvider(this).get(TayModel.class);
        tayModel.initZaldaTixApi("https://api.example/", "");
        // The subscribe delegate goes on the shared TayModel, so results of addSubscribeChannel
        // arrive at onSubscribed.
        tayModel.setAddChannelSubscribeDelegate(this);
        myVideoList = new ArrayList<>();
        setRvMyChannel();
        setRvSubscriptionChannel();
        setRvMyVideo();
        setRvPlaylist();
        // With no extras userId keeps its default of 0.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            userId = bundle.getInt(USER_ID);
        }
        Log.e("userId ", "===== " + userId);
        // The listener is registered once here, but it reads userModel, which onResume assigns.
        setNestedScroller();
    }

    /**
     * Reloads the profile on each resume unless the last action opened a video detail. The profile
     * delegate is set before loadUserProfile so its answer reaches getUserInfo, and the video
     * delegates are set on the same model before any video request is sent.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (isReloadPage) {
            userModel = new ViewModelProvider(this).get(UserModel.class);
            userModel.initZaldaTixApi("https://api.example/", "");
            userModel.setTayUserDelegate(this);
            // Sends the inherited loginUserId as it stands now; getUserInfo later refreshes that
            // field from userModel.
            userModel.loadUserProfile(userId, loginUserId, userModel.getToken());
            userModel.setSaveVideoActionDelegate(this);
            userModel.setDeleteVideoDelegate(this);
            userModel.setMyVideoViewDelegate(this);
        }
        isReloadPage = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Two-column channel grid with nested scrolling turned off, so the outer NestedScrollView does
     * all scrolling and its listener drives paging.
     */
    private void setRvMyChannel() {
        allChannelAdapter = new AllChannelAdapter(TayApp.getContext());
        rvMyChannel.setLayoutManager(new GridLayoutManager(TayApp.getContext(), 2));
        rvMyChannel.addItemDecoration(new EqualSpacingItemDecoration(8, EqualSpacingItemDecoration.VERTICAL));
        rvMyChannel.setNestedScrollingEnabled(false);
        rvMyChannel.setAdapter(allChannelAdapter);
        allChannelAdapter.setAllChannelView(this);

    }

    /**
     * Vertical list of subscribed channels; the adapter receives this activity both as constructor
     * argument and as channel view.
     */
    private void setRvSubscriptionChannel() {
        subscriptionChannelAdapter = new SubscriptionChannelAdapter(TayApp.getContext(), this);
        rvSubscriptionChannel.setLayoutManager(new LinearLayoutManager(this));
        rvSubscriptionChannel.addItemDecoration(new EqualSpacingItemDecoration(8, EqualSpacingItemDecoration.VERTICAL));
        rvSubscriptionChannel.setNestedScrollingEnabled(false);
        rvSubscriptionChannel.setAdapter(subscriptionChannelAdapter);
        subscriptionChannelAdapter.setAllChannelView(this);
    }

    /**
     * Two-column playlist grid; whether the items offer owner actions is set later by
     * setOwnPlayList in getUserInfo.
     */
    private void setRvPlaylist() {
        myPlayListAdapter = new MyPlayListAdapter(TayApp.getContext());
        myPlayListAdapter.setMyPlayListItemDelegate(this);
        rvPlaylist.setLayoutManager(new GridLayoutManager(this, 2));
        rvPlaylist.addItemDecoration(new EqualSpacingItemDecoration(8, EqualSpacingItemDecoration.VERTICAL));
        rvPlaylist.setNestedScrollingEnabled(false);
        rvPlaylist.setAdapter(myPlayListAdapter);
    }

    /**
     * Post list with 24-unit vertical spacing, also scrolled by the outer NestedScrollView instead
     * of itself.
     */
    private void setRvMyVideo() {
        tayUserPostAdapter = new TayUserPostAdapter(TayApp.getContext());
        rvMyVideo.setLayoutManager(new LinearLayoutManager(this));
        rvMyVideo.addItemDecoration(new EqualSpacingItemDecoration(24, EqualSpacingItemDecoration.VERTICAL));
        rvMyVideo.setHasFixedSize(true);
        rvMyVideo.setNestedScrollingEnabled(false);
        rvMyVideo.setAdapter(tayUserPostAdapter);
        tayUserPostAdapter.setTayUserPostItemDelegate(this);
    }

    /**
     * Loads the next page when the scroll view's last child ends exactly at the visible bottom:
     * diff is child bottom minus (view height + scrollY). Example: bottom 3000, height 1800,
     * scrollY 1200 gives diff 0 and a request; scrollY 1150 gives 50 and nothing. Each scroll
     * event that lands on 0 raises pagin and sends another request.
     */
    private void setNestedScroller() {
        nestedScrollView.getViewTreeObserver().
                addOnScrollChangedListener(() -> {
                    View view = nestedScrollView.getChildAt(nestedScrollView.getChildCount() - 1);
                    int diff = (view.getBottom() - (nestedScrollView.getHeight() + nestedScrollView
                            .getScrollY()));
                    // load the next page once the bottom is reached
                    if (diff == 0) {
                        pagin += 1;
                        // Showing the bottom spinner makes showProgressBar keep the full-screen
                        // spinner hidden during this load.
                        pbLoadMore.setVisibility(View.VISIBLE);
                        // An empty stored user id means nobody is signed in, so 0 is sent; a
                        // non-numeric id would make Integer.parseInt throw NumberFormatException.
                        if (!TextUtils.isEmpty(userModel.getUserId())) {
                            loginUserId = Integer.parseInt(userModel.getUserId());
                        } else {
                            loginUserId = 0;
                        }
                        userModel.loadMyVideo(userId, loginUserId, pagin, 0);
                    }
                });
    }

    /**
     * The toolbar home arrow acts as the back button.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            super.onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Signed-in users get a report menu for this profile; others go to login. The report dialog is
     * opened for userVO's id with the "profile" type and answers through this activity's report
     * delegate.
     */
    @OnClick(R.id.iv_more)
    public void onClickMore() {
        if (!TextUtils.isEmpty(userModel.getUserId())) {
            ContextThemeWrapper ctw = new ContextThemeWrapper(TayApp.getContext(), R.style.PopupMenu);
            PopupMenu popup = new PopupMenu(ctw, ivMore);
            //Inflating the Popup using xml file
            popup.getMenuInflater().inflate(R.menu.report_popup_menu, popup.getMenu());
            popup.show();
            popup.setOnMenuItemClickListener(menuItem -> {
                int itemId = menuItem.getItemId();
                if (itemId == R.id.report) {
                    popup.dismiss();
                    VideoReportDialogFragment videoReportDialogFragment = VideoReportDialogFragment.newInstance(userVO.getUserId(), "profile");
                    videoReportDialogFragment.setReportResponseDelegate(this);
                    videoReportDialogFragment.show(getSupportFragmentManager(), "");
                }
                return true;
            });
        } else {
            startActivity(LoginActivity.newIntent());
        }
    }

    /**
     * Opens the full image only when there is one: the profile photo needs a loaded userVO and a
     * non-empty path, the cover photo only a non-null one. Otherwise isShow turns false and the
     * dialog with its empty bundle is never shown.
     */
    @OnClick({R.id.iv_cover_image, R.id.iv_profile})
    @Optional
    public void onTapPhotoDetail(View view) {
        boolean isShow = true;
        ImageDetailDialogFragment imageDetailDialogFragment = new ImageDetailDialogFragment();
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.iv_profile:
                if (userVO != null && !userVO.getProfilePhoto().isEmpty()) {
                    bundle.putString("detail_image", userVO.getProfilePhoto());
                } else {
                    isShow = false;
                }
                break;
            case R.id.iv_cover_image:
                if (userVO != null && userVO.getCoverPhoto() != null) {
                    bundle.putString("detail_image", userVO.getCoverPhoto());
                } else {
                    isShow = false;
                }
                break;
        }
        imageDetailDialogFragment.setArguments(bundle);
        if (isShow) {
            imageDetailDialogFragment.show(getSupportFragmentManager(), "");
        }
    }

    /**
     * This button is visible only on the signed-in user's own profile, as set in getUserInfo.
     */
    @OnClick(R.id.btn_upload)
    public void navigateToUpload() {
        startActivity(VideoUploadActivity.newIntent(0));
    }


    /**
     * Follower and following lists need a signed-in user; both open the same screen, told apart by
     * the title string, for this profile's id.
     */
    @OnClick(R.id.tv_follower)
    public void navigateToFollower() {
        if (userModel.getUser() != null) {
            startActivity(FollowerActivity.newIntent(this.getString(R.string.followers), userId));
        } else {
            startActivity(LoginActivity.newIntent());
        }

    }

    @OnClick(R.id.tv_following)
    public void navigateToFollowing() {
        if (userModel.getUser() != null) {
            startActivity(FollowerActivity.newIntent(this.getString(R.string.following), userId));
        } else {
            startActivity(LoginActivity.newIntent());
        }

    }

    /**
     * Reads userVO, so it relies on getUserInfo having run.
     */
    @OnClick(R.id.btn_subscription_more)
    public void onTapSubscriptionMore() {
        if (userModel.getUser() != null) {
            startActivity(UserSubscribeChannelActivity.newIntent(userVO.getUserId()));
        } else {
            startActivity(LoginActivity.newIntent());
        }

    }

    /**
     * The title is built the same way as the channel card title in getUserInfo.
     */
    @OnClick(R.id.btn_myChannel_more)
    public void onTapMyChannelMore() {
        if (userModel.getUser() != null) {
            String title = userVO.getName() + " " + getString(R.string.channel);
            startActivity(AllChannelActivity.newIntent(userId, title));
        } else {
            startActivity(LoginActivity.newIntent());
        }

    }

    @OnClick(R.id.btn_playlist_more)
    public void onTapPlaylistMore() {
        if (userModel.getUser() != null) {
            startActivity(MyPlayListActivity.newIntent(userId));
        } else {
            startActivity(LoginActivity.newIntent());
        }

    }

    /**
     * Signed-out users, where loginUserId is 0, go to login. Analytics receive the button text as
     * it reads before the change. Unfollowing asks for confirmation first; following is sent at
     * once. In both cases followStatus is flipped and the button disabled before the request, and
     * onUserFollow or onUserFollowError re-enables it.
     */
    @OnClick(R.id.btn_follow)
    public void onTapFollow() {
        if (loginUserId != 0) {
            // Same TayModel instance as the field; setting the follow delegate here routes the
            // result of addFollow to onUserFollow or onUserFollowError.
            TayModel tayModel = new ViewModelProvider(this).get(TayModel.class);
            tayModel.initZaldaTixApi("https://api.example/", "");
            tayModel.setUserFollowDelegate(this);
            GAUtils.getInstance().sendAppAction("Click", btnFollow.getText().toString());
            FirebaseEventUtils.getInstance().sendClickEvent("Click", btnFollow.getText().toString());
            if (followStatus.equals("true")) {
                AlertDialog alertDialog = new AlertDialog.Builder(this, R.style.PlaylistDialog).create();
                View alert = View.inflate(TayApp.getContext(), R.layout.dialog_unsubscribe, null);
                alertDialog.setView(alert);
                alertDialog.show();
                cancelBotton = alert.findViewById(R.id.btn_cancel);
                btnConfirm = alert.findViewById(R.id.btn_unsubscribe);
                btnConfirm.setText(getString(R.string.Unfollow));
                tvAlertTitle = alert.findViewById(R.id.alert_title);
                // userName is set in getUserInfo only for another user's profile, which is the
                // only case where the follow button shows.
                String title = String.format("Unfollow %s?", userName);
                tvAlertTitle.setText(title);

                cancelBotton.setOnClickListener(view -> alertDialog.dismiss());
                btnConfirm.setOnClickListener(view -> {
                    btnFollow.setBackground(ContextCompat.getDrawable(TayApp.getContext(), R.drawable.bg_request_following));
                    btnFollow.setText(getString(R.string.Unfollow));
                    btnFollow.setTextColor(ContextCompat.getColor(TayApp.getContext(), R.color.white));
                    btnFollow.setEnabled(false);
                    followStatus = "false";
                    // The same addFollow call both follows and unfollows; the server's answer in
                    // onUserFollow decides the final state.
                    tayModel.addFollow(userId, loginUserId, token);
                    alertDialog.dismiss();
                });
            } else {
                btnFollow.setBackground(ContextCompat.getDrawable(TayApp.getContext(), R.drawable.bg_selector_follow));
                btnFollow.setText(getString(R.string.follow));
                btnFollow.setTextColor(ContextCompat.getColor(TayApp.getContext(), R.color.white));
                btnFollow.setEnabled(false);
                followStatus = "true";
                tayModel.addFollow(userId, loginUserId, token);
            }
        } else {
            startActivity(LoginActivity.newIntent());
        }
    }

    @OnClick(R.id.btn_edit)
    public void onTapEditProfile() {
        GAUtils.getInstance().sendAppAction("Click", btnEdit.getText().toString());
        FirebaseEventUtils.getInstance().sendClickEvent("Click", btnEdit.getText().toString());
        startActivity(EditProfileActivity.newIntent(userId, userVO.getName(),
                userVO.getProfilePhoto(), userVO.getCoverPhoto(), userVO.getEmail(), userVO.getUserDob(), userVO.getAddress(), userVO.getPhoneNo()));
    }


    /**
     * Fills the whole screen from one profile response and then starts the video paging. The
     * own-profile test compares against loginUserId as it was before this call, since that field
     * is only refreshed from userModel further down.
     */
    @Override
    public void getUserInfo(int postCount, int followerCount, int followingCount, int channelCount, String followStatus,
                            TayUserVO tayUserVO, List<ChannelVO> myChannels, List<ChannelVO> subscribedChannels
            , List<VideoVO> myVideos, List<PlayListVO> playLists) {
        userVO = tayUserVO;
        this.followStatus = followStatus;
        if (tayUserVO.getUserId() == loginUserId) {
            // For the own profile the session token and showUserID are copied into the profile
            // object before it is stored locally; this reads authModel.getUser() without a null
            // check.
            tayUserVO.setToken(token);
            tayUserVO.setShowUserID(authModel.getUser().getShowUserID());
            btnEdit.setVisibility(View.VISIBLE);
            btnFollow.setVisibility(View.INVISIBLE);
            ivMore.setVisibility(View.GONE);
            btnUpload.setVisibility(View.VISIBLE);
            myPlayListAdapter.setOwnPlayList(true);
            AppDatabase appDatabase = AppDatabase.getDatabase(this);
            // Clearing the table before inserting leaves the stored user table holding only
            // this own profile.
            appDatabase.tayUserDao().deleteAllUser();
            appDatabase.tayUserDao().insertUser(tayUserVO);

        } else {
            myPlayListAdapter.setOwnPlayList(false);
            userName = tayUserVO.getName();
            btnEdit.setVisibility(View.INVISIBLE);
            btnFollow.setVisibility(View.VISIBLE);
            btnUpload.setVisibility(View.GONE);
            // Contact details are shown only on the signed-in user's own profile.
            cvUserInfo.setVisibility(View.GONE);
            cvMyChannel.setVisibility(View.GONE);
            // Button state follows the server's follow status: "true" shows the Unfollow label,
            // any other value shows Follow.
            if (this.followStatus.equals("true")) {
                btnFollow.setBackground(ContextCompat.getDrawable(TayApp.getContext(), R.drawable.bg_request_following));
                btnFollow.setText(getString(R.string.Unfollow));
                btnFollow.setTextColor(ContextCompat.getColor(TayApp.getContext(), R.color.white));
            } else {
                btnFollow.setBackground(ContextCompat.getDrawable(TayApp.getContext(), R.drawable.bg_selector_follow));
                btnFollow.setText(getString(R.string.follow));
                btnFollow.setTextColor(ContextCompat.getColor(TayApp.getContext(), R.color.white));
            }
        }
        // Each count becomes a stacked label: postCount 12 gives "12", a line holding one space,
        // then " " plus the posts string.
        String post = postCount + "\n \n " + getString(R.string.posts);
        String follower = followerCount + "\n \n " + getString(R.string.followers);
        String following = followingCount + "\n \n " + getString(R.string.following);
        tvPost.setText(post);
        tvFollower.setText(follower);
        tvFollowing.setText(following);
        // Image paths are relative, so the base URL from preferences is prefixed; the drawable
        // argument is the placeholder handed to GlideUtils.
        GlideUtils.displayImage(PreferenceUtils.getObjInstance().getImage() + tayUserVO.getProfilePhoto(), R.drawable.dummy_profile, ivProfile);
        GlideUtils.displayImage(PreferenceUtils.getObjInstance().getImage() + tayUserVO.getCoverPhoto(), R.drawable.gray_placeholder, ivCoverImage);
        tvUserName.setText(tayUserVO.getName());
        tvAddress.setText(tayUserVO.getAddress());
        tvEmail.setText(tayUserVO.getEmail());
        tvPhone.setText(tayUserVO.getPhoneNo());

        // An empty or null list hides its card (the own channel card excepted). A list with items
        // sets its card back to VISIBLE, so a section hidden on one load shows on a later reload.
        if (myChannels != null && !myChannels.isEmpty()) {
            cvMyChannel.setVisibility(View.VISIBLE);
            String title = userVO.getName() + " " + getString(R.string.channel);
            tvMyChannel.setText(title);
            allChannelAdapter.setData(myChannels);
        } else if (tayUserVO.getUserId() == loginUserId) {
            // The own profile keeps the card, whose more button leads to AllChannelActivity and its
            // create action, even before the first channel.
            tvMyChannel.setText(userVO.getName() + " " + getString(R.string.channel));
        } else {
            cvMyChannel.setVisibility(View.GONE);
        }
        // Keeps the list itself so onSubscribed can update an entry in place after a subscribe or
        // unsubscribe.
        if (subscribedChannels != null && !subscribedChannels.isEmpty()) {
            channelDataList = (ArrayList<ChannelVO>) subscribedChannels;
            cvSubscriptionChannel.setVisibility(View.VISIBLE);
            subscriptionChannelAdapter.setData(channelDataList);
        } else {
            cvSubscriptionChannel.setVisibility(View.GONE);
        }

        if (playLists != null && !playLists.isEmpty()) {
            playListVOS = playLists;
            cvPlayList.setVisibility(View.VISIBLE);
            myPlayListAdapter.setData(playListVOS);
        } else {
            cvPlayList.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(userModel.getUserId())) {
            loginUserId = Integer.parseInt(userModel.getUserId());
        } else {
            loginUserId = 0;
        }
        // "trusted" and "cele" pick a badge and "notrust" hides it; an empty or any other value
        // leaves the badge as the layout or an earlier load set it.
        if (!TextUtils.isEmpty(tayUserVO.getTrustedProfile())) {
            switch (tayUserVO.getTrustedProfile()) {
                case "trusted":
                    ivOwnerMark.setVisibility(View.VISIBLE);
                    ivOwnerMark.setImageDrawable(getDrawable(R.drawable.owner_mark_logo));
                    break;
                case "cele":
                    ivOwnerMark.setVisibility(View.VISIBLE);
                    ivOwnerMark.setImageDrawable(getDrawable(R.drawable.cele_mark));
                    break;
                case "notrust":
                    ivOwnerMark.setVisibility(View.INVISIBLE);
                    break;
            }
        }
        // Videos are requested only after the profile arrives, starting again from page 1.
        pagin = 1;
        userModel.loadMyVideo(userId, loginUserId, pagin, 0);
    }


    /**
     * Messages appear as a snackbar on the root coordinator layout.
     */
    @Override
    public void showMessage(String message) {
        displaySnackBar(mainLayout, message);
    }

    /**
     * On a first load the bottom spinner is GONE, so the full-screen spinner shows and content is
     * hidden; during paging the bottom spinner is visible, so only it stays shown.
     */
    @Override
    public void showProgressBar() {
        if (pbLoadMore.getVisibility() == View.GONE) {
            progressBar.setVisibility(View.VISIBLE);
            llView.setVisibility(View.INVISIBLE);
        } else {
            progressBar.setVisibility(View.INVISIBLE);
        }

    }

    /**
     * Restores the content and hides both the overlay and the paging spinner, so the next
     * showProgressBar treats its request as a first load again.
     */
    @Override
    public void hideProgressBar() {
        transparentView.setVisibility(View.INVISIBLE);
        progressBar.setVisibility(View.INVISIBLE);
        llView.setVisibility(View.VISIBLE);
        if (pbLoadMore.getVisibility() == View.VISIBLE) {
            pbLoadMore.setVisibility(View.GONE);
        }
    }



    @Override
    public void getChannel(List<ChannelVO> channelVOList) {

    }

    /**
     * Opens the tapped channel's detail screen with its id and name.
     */
    @Override
    public void onTapChannelDetail(int channelId, String channelName) {
        startActivity(ChannelDetailActivity.newIntent(channelId, channelName));
    }

    /**
     * Picks a bottom sheet by role: users who neither own nor shared the post get save,
     * add-to-playlist and share; the owner or sharer gets delete, edit and share. Example: current
     * user 7, owner 9, no share user gives the viewer sheet; owner 9 shared by 7 gives the owner
     * sheet. Signed-out users go to login.
     */
    @Override
    public void more(VideoVO videoVO, String shareUrl, TayUserVO tayUserVO) {
        if (!TextUtils.isEmpty(userModel.getUserId())) {
            // These three fields are set before any sheet opens, because the later callbacks read
            // them instead of the lambda's arguments.
            this.shareUrl = shareUrl;
            videoId = videoVO.getVidPostId();
            // ownerId is the post's owner, not the profile's userId.
            int ownerId = tayUserVO.getUserId();
            this.videoVO = videoVO;
            int currentUserId = Integer.parseInt(userModel.getUserId());
            AuthModel authModel = new ViewModelProvider(this).get(AuthModel.class);
            if (!(currentUserId == ownerId) && !(videoVO.getShareUserVO() != null && currentUserId == videoVO.getShareUserVO().getUserId())) {
                View view = View.inflate(TayApp.getContext(), R.layout.layout_bottom_sheet, null);
                BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(this);
                Button btnSave = view.findViewById(R.id.btn_save);
                btnSave.setOnClickListener(v -> {
                    // Saves under the inherited loginUserId and token; the result returns through
                    // the save-video delegate set in onResume.
                    userModel.saveVideo(loginUserId, videoVO.getVidPostId(), token);
                    bottomSheetDialog.dismiss();
                });
                Button btnPlaylist = view.findViewById(R.id.btn_add_to_playlist);
                btnPlaylist.setOnClickListener(v -> {
                    if (authModel.getUser() != null) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("video_id", videoVO.getVidPostId());
                        AddToPlaylistBottomSheetFragment addToPlaylistBottomSheetFragment = new AddToPlaylistBottomSheetFragment();
                        addToPlaylistBottomSheetFragment.setArguments(bundle);
                        addToPlaylistBottomSheetFragment.show(getSupportFragmentManager(), "");
                        // The chosen playlist ids come back through onChoosePlayList, which saves
                        // them for videoId.
                        addToPlaylistBottomSheetFragment.setOnChoosePlayListListener(this);
                        bottomSheetDialog.dismiss();
                    } else {
                        startActivity(LoginActivity.newIntent());
                    }
                });
                Button btnShare = view.findViewById(R.id.btn_share);
                btnShare.setOnClickListener(v -> {
                    if (authModel.getUser() != null) {
                        TayModel tayModel = new ViewModelProvider(this).get(TayModel.class);
                        ShareVideoHelper shareVideoHelper = new ShareVideoHelper(tayModel, videoVO.getVidPostId(), getSupportFragmentManager());
                        shareVideoHelper.setShareVideoListener(this);
                        shareVideoHelper.showDialog();
                    } else {
                        startActivity(LoginActivity.newIntent());
                    }
                    bottomSheetDialog.dismiss();
                });
                Button btnHide = view.findViewById(R.id.btn_hide);
                btnHide.setVisibility(View.GONE);
                btnHide.setOnClickListener(v -> {
                    if (userModel.getUser() != null) {
                        TayModel tayModel = new ViewModelProvider(this).get(TayModel.class);
                        tayModel.initZaldaTixApi("https://api.example/", "");
                        tayModel.setHideVideoPostDelegate(this);
                        tayModel.hideVideoPost(Integer.parseInt(userModel.getUserId()), userModel.getToken(), videoVO.getVidPostId());
                    } else {
                        startActivity(LoginActivity.newIntent());
                    }
                    bottomSheetDialog.dismiss();

                });
                bottomSheetDialog.setContentView(view);
                bottomSheetDialog.show();
            } else {
                View myVideoView = View.inflate(TayApp.getContext(), R.layout.layout_myvideo_bottom_sheet, null);
                BottomSheetDialog myVideoDialog = new BottomSheetDialog(this);
                myVideoDialog.setContentView(myVideoView);
                Button btnMove = myVideoView.findViewById(R.id.btn_move_to_album);
                btnMove.setVisibility(View.GONE);
                Button btnDelete = myVideoView.findViewById(R.id.btn_delete);
                btnDelete.setOnClickListener(view -> {
                    int deleteId;
                    String deleteType;
                    // A shared entry is deleted by its share id with type "share", an own upload
                    // by its post id with type "video". Example: shareStatus 1 and shareId 55 send
                    // 55 with "share".
                    if (videoVO.getShareStatus() == 1) {
                        deleteId = videoVO.getShareId();
                        deleteType = "share";
                    } else {
                        deleteId = videoId;
                        deleteType = "video";
                    }

                    AlertDialog alertDialog = new AlertDialog.Builder(this, R.style.PlaylistDialog).create();
                    View alert = View.inflate(TayApp.getContext(), R.layout.dialog_unsubscribe, null);
                    alertDialog.setView(alert);
                    alertDialog.show();
                    cancelBotton = alert.findViewById(R.id.btn_cancel);
                    btnConfirm = alert.findViewById(R.id.btn_unsubscribe);
                    tvAlertTitle = alert.findViewById(R.id.alert_title);
                    tvAlertTitle.setText(R.string.msg_confirm_delete_video);
                    btnConfirm.setText(getString(R.string.delete));
                    cancelBotton.setOnClickListener(v -> alertDialog.dismiss());
                    btnConfirm.setOnClickListener(v -> {
                        userModel.deleteVideo(Integer.parseInt(userModel.getUserId()), userModel.getToken(), deleteId, deleteType);
                        alertDialog.dismiss();
                    });
                    // The sheet closes as soon as the confirmation appears; the delete is sent
                    // only on confirm and its success reaches deleteVideoSuccessfull.
                    myVideoDialog.dismiss();
                });
                Button btnEdit = myVideoView.findViewById(R.id.btn_edit);
                Button btnShare = myVideoView.findViewById(R.id.btn_share);
                // Edit and share are offered only for original uploads, where shareStatus is 0;
                // shared entries show only delete and close.
                if (videoVO.getShareStatus() == 0) {
                    btnEdit.setVisibility(View.VISIBLE);
                    btnShare.setVisibility(View.VISIBLE);
                } else {
                    btnEdit.setVisibility(View.GONE);
                    btnShare.setVisibility(View.GONE);
                }
                btnEdit.setOnClickListener(view -> {
                    myVideoDialog.dismiss();
                    startActivity(VideoInfoUploadActivity.newIntent(videoId, false, 0));
                });

                btnShare.setOnClickListener(view -> {
                    myVideoDialog.dismiss();
                    if (authModel.getUser() != null) {
                        TayModel tayModel = new ViewModelProvider(this).get(TayModel.class);
                        ShareVideoHelper shareVideoHelper = new ShareVideoHelper(tayModel, videoId, getSupportFragmentManager());
                        shareVideoHelper.setShareVideoListener(this);
                        shareVideoHelper.showDialog();
                    } else {
                        startActivity(LoginActivity.newIntent());
                    }
                });

                Button btnCancel = myVideoView.findViewById(R.id.btn_close);
                btnCancel.setOnClickListener(view -> myVideoDialog.dismiss());
                myVideoDialog.show();
            }
        } else {
            startActivity(LoginActivity.newIntent());
        }
    }

    /**
     * Clears isReloadPage so that returning from the video does not reload the profile, which
     * would reset pagin to 1 and replace the loaded pages.
     */
    @Override
    public void onTapVideoDetail(int videoId) {
        isReloadPage = false;
        startActivity(TayVideoDetailActivity.newIntent(videoId, 0));
    }

    /**
     * Stores the link first so shareOnFB can post it if the user picks Facebook in the share
     * dialog.
     */
    @Override
    public void onTapShare(int videoId, String shareUrl) {
        this.shareUrl = shareUrl;
        AuthModel authModel = new ViewModelProvider(this).get(AuthModel.class);
        if (authModel.getUser() != null) {
            TayModel tayModel = new ViewModelProvider(this).get(TayModel.class);
            ShareVideoHelper shareVideoHelper = new ShareVideoHelper(tayModel, videoId, getSupportFragmentManager());
            shareVideoHelper.setShareVideoListener(this);
            shareVideoHelper.showDialog();
        } else {
            startActivity(LoginActivity.newIntent());
        }
    }

    @Override
    public void onTapLike(int videoId) {
        startActivity(ReactionViewActivity.newIntent(videoId));
    }

    /**
     * The server's data string decides the state and is also shown as the message: "follow" means
     * now following, any other value means not following. Either way the button is re-enabled.
     */
    @Override
    public void onUserFollow(CustomerFollowResponse response) {
        showMessage(response.getData());
        if (response.getData().equals("follow")) {
            btnFollow.setBackground(ContextCompat.getDrawable(TayApp.getContext(), R.drawable.bg_request_following));
            btnFollow.setText(getString(R.string.Unfollow));
            btnFollow.setTextColor(ContextCompat.getColor(TayApp.getContext(), R.color.white));
            btnFollow.setEnabled(true);
            followStatus = "true";
            btnFollow.setEnabled(true);
        } else {
            btnFollow.setBackground(ContextCompat.getDrawable(TayApp.getContext(), R.drawable.bg_selector_follow));
            btnFollow.setText(getString(R.string.follow));
            btnFollow.setTextColor(ContextCompat.getColor(TayApp.getContext(), R.color.white));
            btnFollow.setEnabled(true);
            followStatus = "false";
            btnFollow.setEnabled(true);

        }
    }

    /**
     * followStatus was flipped before the request, so this flips it back. Example: following
     * ("true"), confirm unfollow sets "false"; on error the else branch restores "true" and the
     * Unfollow label.
     */
    @Override
    public void onUserFollowError(String message) {
        showMessage(message);
        if (followStatus.equals("true")) {
            btnFollow.setBackground(ContextCompat.getDrawable(TayApp.getContext(), R.drawable.bg_selector_follow));
            btnFollow.setText(getString(R.string.follow));
            btnFollow.setTextColor(ContextCompat.getColor(TayApp.getContext(), R.color.white));
            btnFollow.setEnabled(true);
            followStatus = "false";

        } else {
            btnFollow.setBackground(ContextCompat.getDrawable(TayApp.getContext(), R.drawable.bg_request_following));
            btnFollow.setText(getString(R.string.Unfollow));
            btnFollow.setTextColor(ContextCompat.getColor(TayApp.getContext(), R.color.white));
            btnFollow.setEnabled(true);
            followStatus = "true";

        }
    }

    @Override
    public void onShowShareMessage(String message) {
        displaySnackBar(mainLayout, message);
    }

    /**
     * Shares the link stored by the last more or onTapShare call.
     */
    @Override
    public void shareOnFB() {
        shareOnFacebook(shareUrl);
    }

    /**
     * Page 1 replaces the list with the received one, and later pages append to it. Example: page
     * 1 brings 10 posts and page 2 brings 10 more, giving 20; an empty page adds nothing although
     * pagin was still raised.
     */
    @Override
    public void setMyVideo(List<VideoVO> videoVOS) {
        if (pagin > 1) {
            myVideoList.addAll(videoVOS);
        } else {
            myVideoList = videoVOS;
        }
        tayUserPostAdapter.setData(myVideoList);
    }

    @Override
    public void hideSuccessfully(String message) {
        displaySnackBar(mainLayout, message);
    }

    @Override
    public void removeVideoSuccess(String message) {

    }

    @Override
    public void rmoveVideoFail(String message) {

    }

    /**
     * Saves the video from the last menu, by videoId, into each chosen playlist for the signed-in
     * user.
     */
    @Override
    public void onChoosePlayList(ArrayList<Integer> playListIds) {
        playListModel.savePlayList(Integer.parseInt(userModel.getUserId()), videoId, playListIds);
    }

    @Override
    public void playListSaveSuccess(String message) {
        displaySnackBar(mainLayout, message);
    }

    @Override
    public void playListSaveFail(String message) {
        displaySnackBar(mainLayout, message);
    }

    /**
     * The bell is changed, disabled and faded to 0.4 before the request, and onSubscribed restores
     * it. Unsubscribing asks for confirmation first; subscribing is sent at once. The same
     * addSubscribeChannel call toggles either way.
     */
    @Override
    public void onTapSubscribe(ChannelVO channelVO, View itemView) {
        if (authModel.getUser() != null) {
            subscribedFlag = channelVO.getChannelSubscriptionStatus();
            this.itemView = itemView;
            this.channelVO = channelVO;
            ImageView imageView = itemView.findViewById(R.id.iv_bell);
            if (subscribedFlag) {
                AlertDialog alertDialog = new AlertDialog.Builder(this, R.style.PlaylistDialog).create();
                LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View alert = inflater.inflate(R.layout.dialog_unsubscribe, null);
                alertDialog.setView(alert);
                alertDialog.show();
                cancelBotton = alert.findViewById(R.id.btn_cancel);
                btnConfirm = alert.findViewById(R.id.btn_unsubscribe);
                tvAlertTitle = alert.findViewById(R.id.alert_title);
                String title = String.format("Unsubscribe %s?", channelVO.getChannelName());
                tvAlertTitle.setText(title);
                cancelBotton.setOnClickListener(view -> alertDialog.dismiss());
                btnConfirm.setOnClickListener(view -> {
                    subscribedFlag = false;
                    imageView.setImageDrawable(this.itemView.getContext().getResources().getDrawable(R.drawable.ic_bell_unsubscribed));
                    imageView.setEnabled(false);
                    imageView.setAlpha(0.4f);
                    tayModel.addSubscribeChannel(channelVO.getChannelId(), Integer.parseInt(authModel.getUserId()), authModel.getToken());
                    alertDialog.dismiss();
                });
            } else {
                subscribedFlag = true;
                imageView.setImageDrawable(this.itemView.getContext().getResources().getDrawable(R.drawable.ic_bell_subscribe));
                imageView.setEnabled(false);
                imageView.setAlpha(0.4f);
                tayModel.addSubscribeChannel(channelVO.getChannelId(), Integer.parseInt(authModel.getUserId()), authModel.getToken());
            }
        } else {
            startActivity(LoginActivity.newIntent());
        }

    }

    /**
     * Applies the answer to the channel and row from the last tap. On success the channel's status
     * is set and written back into channelDataList at its index; on failure subscribedFlag and the
     * bell are inverted back. In every case the bell is re-enabled at 0.9 alpha and the action
     * string shown.
     */
    @Override
    public void onSubscribed(String status, String action) {
        ImageView imageView = itemView.findViewById(R.id.iv_bell);
        if (status.equals("success")) {
            int channelPosition;
            // An action of "subscribe" means the channel is now subscribed. Any other success
            // action means unsubscribed.
            if (action.equals("subscribe")) {
                channelPosition = channelDataList.indexOf(channelVO);
                channelVO.setChanneelSubscribedStatus(true);
                imageView.setImageDrawable(this.itemView.getContext().getResources().getDrawable(R.drawable.ic_bell_subscribe));

            } else {
                channelPosition = channelDataList.indexOf(channelVO);
                channelVO.setChanneelSubscribedStatus(false);
                imageView.setImageDrawable(this.itemView.getContext().getResources().getDrawable(R.drawable.ic_bell_unsubscribed));
                subscribedFlag = !subscribedFlag;
            }
            channelDataList.set(channelPosition, channelVO);

            imageView.setEnabled(true);
            imageView.setAlpha(0.9f);
        } else {
            if (subscribedFlag) {
                subscribedFlag = false;
                imageView.setImageDrawable(this.itemView.getContext().getResources().getDrawable(R.drawable.ic_bell_unsubscribed));
            } else {
                subscribedFlag = true;
                imageView.setImageDrawable(this.itemView.getContext().getResources().getDrawable(R.drawable.ic_bell_subscribe));
            }
            imageView.setEnabled(true);
            imageView.setAlpha(0.9f);

        }
        showMessage(action);
    }

    /**
     * Opens the edit or delete menu for one playlist tile, storing the playlist and its position
     * for the result callbacks. Delete uses the request whose answer, deletePlayListReturnSuccess,
     * brings back the whole remaining list.
     */
    @Override
    public void more(View view, PlayListVO playListVO, int position) {
        if (userModel.getUser() != null) {
            this.playListVO = playListVO;
            currentPosition = position;
            ContextThemeWrapper ctw = new ContextThemeWrapper(TayApp.getContext(), R.style.PopupMenu);
            PopupMenu popup = new PopupMenu(ctw, view);
            //Inflating the Popup using xml file
            popup.getMenuInflater().inflate(R.menu.play_list_popup_menu, popup.getMenu());
            popup.show();
            popup.setOnMenuItemClickListener(menuItem -> {
                switch (menuItem.getItemId()) {
                    case R.id.edit:
                        showEditDialog(playListVO, position);
                        popup.dismiss();
                        break;
                    case R.id.delete:
                        popup.dismiss();
                        playListModel.deletePlayListReturn(userId, playListVO.getPlaylistId());
                        popup.dismiss();
                        break;
                    default:
                        popup.dismiss();
                }
                return true;
            });
        } else {
            startActivity(LoginActivity.newIntent());
        }
    }

    /**
     * Prefills the name and, for status 1, checks the private button. On save the checked button's
     * label is compared with the private label string: a match sends status 1, anything else 0.
     * Video count and poster are passed through unchanged, and the result reaches
     * editPlaylistSuccess.
     */
    private void showEditDialog(PlayListVO playListVO, int position) {
        AlertDialog alertDialog = new AlertDialog.Builder(this, R.style.PlaylistDialog).create();
        View alert = View.inflate(TayApp.getContext(), R.layout.dialog_edit_playlist, null);
        alertDialog.setView(alert);
        alertDialog.show();
        cancelBottonEdit = alert.findViewById(R.id.btn_cancel);
        createBottn = alert.findViewById(R.id.btn_create);
        edPlayListTitle = alert.findViewById(R.id.ed_playlist_title);
        privacyGroup = alert.findViewById(R.id.rg_privacy);
        privateButton = alert.findViewById(R.id.rdb_private);
        edPlayListTitle.setText(playListVO.getPlaylistName());
        int status = playListVO.getPlaylistStatus();
        if (status == 1) {
            privateButton.setChecked(true);
        }
        cancelBottonEdit.setOnClickListener(view -> alertDialog.dismiss());
        createBottn.setOnClickListener(view -> {
            int selectedId = privacyGroup.getCheckedRadioButtonId();

            // find the radiobutton by returned id
            View radioButton = privacyGroup.findViewById(selectedId);

            // Goes from the checked id to its child index and back to the RadioButton so its label
            // text can be read.
            int index = privacyGroup.indexOfChild(radioButton);

            RadioButton radioButtonText = (RadioButton) privacyGroup.getChildAt(index);

            String selection = radioButtonText.getText().toString();
            int playListStatus;
            if (selection.equals(getString(R.string.lbl_private))) {
                playListStatus = 1;
            } else {
                playListStatus = 0;
            }
            playListModel.editPlayList(userId, playListVO.getPlaylistId(), String.valueOf(edPlayListTitle.getText()),
                    playListStatus, playListVO.getPlaylistVideoCount(), playListVO.getPlayListPoster());
            alertDialog.dismiss();
        });
    }

    @Override
    public void onTapPlayListDetail(PlayListVO playListVO) {
        // Passes this profile's id so the detail screen knows whose playlist it shows.
        startActivity(PlayListDetailActivity.newIntent(playListVO.getPlaylistId(), playListVO.getPlaylistName(), userId));
    }

    /**
     * Removes the playlist from the last menu by object equality and redraws the grid.
     */
    @Override
    public void deletePlaylistSuccess(String message) {
        showMessage(message);
        playListVOS.remove(playListVO);
        myPlayListAdapter.notifyDataSetChanged();
    }

    @Override
    public void deletePlaylistFail(String message) {
        showMessage(message);
    }

    /**
     * Replaces the entry at the position from the last menu with the server's edited copy.
     */
    @Override
    public void editPlaylistSuccess(String message, PlayListVO playListVO) {
        showMessage(message);
        playListVOS.set(currentPosition, playListVO);
        myPlayListAdapter.notifyDataSetChanged();

    }

    @Override
    public void editPlayListFail(String message) {
        showMessage(message);
    }

    /**
     * Removes the post from the last menu by object equality, then redraws the list.
     */
    @Override
    public void deleteVideoSuccessfull(String message) {
        myVideoList.remove(videoVO);
        tayUserPostAdapter.notifyDataSetChanged();
        showMessage(message);

    }

    @Override
    public void deletePlayListReturnSuccess(String message, List<PlayListVO> playListVOList) {
        // Adopts the server's remaining playlists; with none left the card is hidden and the
        // adapter keeps its old data.
        playListVOS = playListVOList;
        showMessage(message);
        if (playListVOS.size() > 0) {
            myPlayListAdapter.setData(playListVOS);
        } else {
            cvPlayList.setVisibility(View.GONE);
        }
    }

    @Override
    public void deletePlayListReturnFail(String error) {

        showMessage(error);
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }
}
