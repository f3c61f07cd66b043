/*
 * Shows one channel's detail screen. It reads a channel id from the launching intent, asks
 * ChannelModel for the channel detail, and fills the header, subscribe state, owner-only controls
 * and two pager tabs when the model calls back through getChannelDetail. Subscribe, delete and
 * report actions go out to view models or dialog fragments, and their results come back through
 * the delegate methods this class implements. channelId, userId, videoCount and subscribeFlag are
 * shared across these callbacks, and the cached banner, profile, name and status strings stay null
 * until the first detail callback. The app bar offset listener is attached in onResume and removed
 * in onPause, and it decides when pull-to-refresh is allowed.
 */
package com.zaldatix.app.activities;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.InsetDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.zaldatix.app.R;
import com.zaldatix.app.TayApp;
import com.zaldatix.app.adapters.PagerAdapter;
import com.zaldatix.app.data.ChannelVO;
import com.zaldatix.app.data.TayUserVO;
import com.zaldatix.app.data.viewmodel.AuthModel;
import com.zaldatix.app.data.viewmodel.ChannelModel;
import com.zaldatix.app.data.viewmodel.TayModel;
import com.zaldatix.app.data.viewmodel.UserModel;
import com.zaldatix.app.delegate.ShareOnFacebookViewDelegate;
import com.zaldatix.app.delegate.TayDelegate;
import com.zaldatix.app.fragments.ChannelDetailAlbumFragment;
import com.zaldatix.app.fragments.ChannelDetailHomeFragment;
import com.zaldatix.app.fragments.ImageDetailDialogFragment;
import com.zaldatix.app.fragments.VideoReportDialogFragment;
import com.zaldatix.app.utils.FirebaseEventUtils;
import com.zaldatix.app.utils.GAUtils;
import com.zaldatix.app.utils.GlideUtils;

public class ChannelDetailActivity extends BaseActivity implements AppBarLayout.OnOffsetChangedListener,
        ShareOnFacebookViewDelegate, ChannelModel.ChannelDetailView, TayDelegate.AddChannelSubscribeDelegate,
        ChannelDetailHomeFragment.ChannelDetailHomeDelegete,
        CreateAndEditChannelActivity.ChannelEditSuccessDelegate, ChannelDetailAlbumFragment.ChannelDetailAlbumDelegate,
        VideoReportDialogFragment.ReportResponseDelegate {

    /**
     * Intent extra key for the title. The channel id uses the literal key "channel_id" instead,
     * and onCreate reads both keys back.
     */
    private static final String CHANNEL_TITLE = "channel_title";

    @BindView(R.id.tabs)
    TabLayout tabLayout;

    @BindView(R.id.vp_channel)
    ViewPager vpChannel;

    @BindView(R.id.iv_channel_cover)
    ImageView ivChannelBanner;

    @BindView(R.id.iv_channel_profile)
    ImageView ivChannelProfile;

    @BindView(R.id.tv_channel_name)
    TextView tvChannelName;

    @BindView(R.id.tv_channel_status)
    TextView tvChannelStatus;

    @BindView(R.id.btn_subscribe)
    Button btnSubscribe;

    @BindView(R.id.appBarLayout)
    AppBarLayout appBarLayout;

    @BindView(R.id.tv_subscribe_count)
    TextView tvSubscribeCount;

    @BindView(R.id.tv_video_count)
    TextView tvVideoCount;

    @BindView(R.id.iv_upload)
    ImageView ivUpload;

    @BindView(R.id.btn_edit)
    ImageView btnEdit;

    @BindView(R.id.btn_delete)
    ImageView btnDelete;

    @BindView(R.id.iv_channel_mark)
    ImageView ivChannelMark;

    @BindView(R.id.iv_more)
    ImageView ivMore;

    @BindView(R.id.main_layout)
    CoordinatorLayout mainLayout;

    @BindView(R.id.cl_root)
    ConstraintLayout clRoot;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.tv_toolbar_title)
    TextView tvTitle;

    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefreshLayout;

    /**
     * channelId starts at 0, is replaced from the intent, and is then overwritten with the
     * server's id on each detail load. userId stays 0 when no user is logged in, and
     * getChannelDetail compares it with the owner's id.
     */
    private int channelId = 0, userId = 0;
    /**
     * Page number passed to loadChannelDetail. A swipe refresh resets it to 1, while
     * refreshChannel sets it to 0.
     */
    private int paginCount = 1;

    private AuthModel authModel;
    private UserModel userModel;
    /**
     * True while the button shows the subscribed state. Each detail load sets it from the server's
     * checkSubscribe value, and onTapSubscribe flips it before the request is sent.
     */
    private boolean subscribeFlag = false;

    ChannelDetailHomeFragment channelDetailHomeFragment;
    ChannelDetailAlbumFragment channelDetailAlbumFragment;

    private String channelBanner, channelProfile, channelName, channelStatus;
    /**
     * videoCount is set from each detail load and then changed locally by videoDeleteOrMove and
     * removeVideo without a reload.
     */
    private int channelCreatedBy, videoCount;

    /**
     * These fields are reassigned every time one of the dialogs is built, so they hold the views
     * of the most recently built dialog.
     */
    Button cancelBotton, unsubscribeBottn, deleteBtn;
    TextView tvAlertTitle, tvDialogTitle;

    private ChannelModel channelModel;

    /**
     * Builds the intent from TayApp.getContext() rather than from a caller's Activity. The title
     * is used for the toolbar and the tracking events until the first detail load replaces it.
     */
    public static Intent newIntent(int channelId, String title) {
        Intent intent = new Intent(TayApp.getContext(), ChannelDetailActivity.class);
        intent.putExtra("channel_id", channelId);
        intent.putExtra(CHANNEL_TITLE, title);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_channel_detail_);
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_left_24dp);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // Without extras, channelId stays 0, the title stays unset and no tracking event is sent,
        // but the detail load below still runs.
        Bundle extra = getIntent().getExtras();
        if (extra != null) {
            String channelTitle = extra.getString(CHANNEL_TITLE);
            GAUtils.getInstance().sendAppAction("Click", channelTitle);
            FirebaseEventUtils.getInstance().sendClickEvent("CHANNEL_TITLE", channelTitle);
            tvTitle.setText(channelTitle);
            channelId = extra.getInt("channel_id");
        }

        authModel = new ViewModelProvider(this).get(AuthModel.class);
        userModel = new ViewModelProvider(this).get(UserModel.class);
        userModel.initZaldaTixApi("https://media-portal.example/", "");
        // userId is parsed only when authModel reports a user. Integer.parseInt throws
        // NumberFormatException if the stored id is not numeric.
        if (authModel.getUser() != null) {
            userId = Integer.parseInt(userModel.getUserId());
        }
        channelModel = new ViewModelProvider(this).get(ChannelModel.class);
        channelModel.initZaldaTixApi("https://media-portal.example/", "");
        // The view is registered before loadChannelDetail so that the detail, progress and message
        // callbacks reach this activity.
        channelModel.setmChannelDetailView(this);
        channelModel.loadChannelDetail(channelId, userId, paginCount);

        swipeRefreshLayout.setProgressBackgroundColorSchemeColor(ContextCompat.getColor(TayApp.getContext(), R.color.colorPrimaryDark));
        swipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(TayApp.getContext(), R.color.gray_700));
        swipeRefreshLayout.setProgressViewOffset(true, 120, 250);
        // refresh always reloads the channel this screen was opened with
        final int openedChannelId = channelId;
        // Resetting paginCount to 1 makes every pull start again from the first page.
        swipeRefreshLayout.setOnRefreshListener(() -> {
            paginCount = 1;
            channelModel.loadChannelDetail(openedChannelId, userId, paginCount);
        });
    }

    /**
     * Opens a top-anchored dialog with the full channel name cached by the last detail load. It
     * shows null text if no load has finished yet.
     */
    @OnClick(R.id.toolbar)
    public void onClickTitle() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.PlaylistDialog);
        AlertDialog alertDialog = builder.create();
        Window window = alertDialog.getWindow();
        ColorDrawable backgroundColor = new ColorDrawable(Color.TRANSPARENT);
        // The transparent background is inset 150 pixels from the top, so the dialog content sits
        // below the toolbar area instead of at the very top of the window.
        InsetDrawable backgroundDrawable = new InsetDrawable(backgroundColor, 0, 150, 0, 0);
        window.setGravity(Gravity.TOP);
        window.setBackgroundDrawable(backgroundDrawable);

        @SuppressLint("InflateParams") View alertDialogView = View.inflate(TayApp.getContext(), R.layout.dialog_channel_name, null);

        TextView channelName = alertDialogView.findViewById(R.id.tv_title);
        channelName.setText(this.channelName);
        ImageView cancelImg = alertDialogView.findViewById(R.id.iv_close);

        cancelImg.setOnClickListener(v -> alertDialog.dismiss());
        alertDialog.setView(alertDialogView);

        alertDialog.show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with the removal in onPause, so the activity only receives offset changes while
        // it is in the foreground.
        appBarLayout.addOnOffsetChangedListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the home arrow navigates back, but true is returned for every item, so no item is
        // passed on to the superclass.
        if (android.R.id.home == item.getItemId()) {
            super.onBackPressed();
        }
        return true;
    }

    /**
     * The image dialog opens only when the tapped image has a non-empty path. The bundle carries
     * the raw path without the storage prefix that getChannelDetail adds for Glide. When the path
     * is missing, nothing is shown.
     */
    @OnClick({R.id.iv_channel_cover, R.id.iv_channel_profile})
    public void onTapPhotoDetail(View view) {
        ImageDetailDialogFragment dialogFragment = new ImageDetailDialogFragment();
        Bundle bundle = new Bundle();
        boolean flag = false;
        switch (view.getId()) {
            case R.id.iv_channel_cover:
                if (channelBanner != null && !channelBanner.isEmpty()) {
                    bundle.putString("detail_image", channelBanner);
                    flag = true;
                }
                break;
            case R.id.iv_channel_profile:
                if (channelProfile != null && !channelProfile.isEmpty()) {
                    bundle.putString("detail_image", channelProfile);
                    flag = true;
                }
                break;
        }

        dialogFragment.setArguments(bundle);
        if (flag)
            dialogFragment.show(getSupportFragmentManager(), "");
    }

    /**
     * Builds a new pager adapter with the home fragment, which gets channelId, and the album
     * fragment, which gets channelId and the passed user id. Both fragments report back to this
     * activity through their delegates.
     */
    private void setUpTabs(int userId) {
        PagerAdapter pagerAdapter = new PagerAdapter(getSupportFragmentManager());
        channelDetailHomeFragment = (ChannelDetailHomeFragment) ChannelDetailHomeFragment.newInstance(channelId);
        channelDetailHomeFragment.setChannelDetailHomeDelegate(this);
        pagerAdapter.addTab(channelDetailHomeFragment, getString(R.string.tab_channel_home));
        channelDetailAlbumFragment = (ChannelDetailAlbumFragment) ChannelDetailAlbumFragment.newInstance(channelId, userId);
        channelDetailAlbumFragment.setChannelDetailAlbumDelegate(this);
        pagerAdapter.addTab(channelDetailAlbumFragment, getString(R.string.tab_channel_album));

        vpChannel.setAdapter(pagerAdapter);
        // Clearing first drops the listeners left by an earlier call, including the one
        // setupWithViewPager added. Without it, every detail load would stack another listener.
        // setupWithViewPager then re-adds its own listener for the new adapter.
        tabLayout.clearOnTabSelectedListeners();
        tabLayout.setupWithViewPager(vpChannel);

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Only logs the selected tab's text, at error level.
                Log.e("contentDesc ", "" + tab.getText());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * A logged-out user is sent to LoginActivity. A subscribed user first sees a confirmation
     * dialog, and only its unsubscribe button changes anything. A user who is not subscribed gets
     * the button switched at once. Both paths change the button and flag before calling
     * subscribeChannel.
     */
    @OnClick(R.id.btn_subscribe)
    public void onTapSubscribe() {
        if (authModel.getUser() != null) {
            GAUtils.getInstance().sendAppAction("Click", btnSubscribe.getText().toString());
            FirebaseEventUtils.getInstance().sendClickEvent("Click", btnSubscribe.getText().toString());
            if (subscribeFlag) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.PlaylistDialog);
                AlertDialog alertDialog = builder.create();

                @SuppressLint("InflateParams") View alertDialogView = View.inflate(TayApp.getContext(), R.layout.dialog_unsubscribe, null);
                alertDialog.setView(alertDialogView);
                alertDialog.show();
                cancelBotton = alertDialogView.findViewById(R.id.btn_cancel);
                unsubscribeBottn = alertDialogView.findViewById(R.id.btn_unsubscribe);
                tvAlertTitle = alertDialogView.findViewById(R.id.alert_title);
                tvAlertTitle.setText(String.format("Unsubscribe %s?", channelName));
                cancelBotton.setOnClickListener(view -> alertDialog.dismiss());
                unsubscribeBottn.setOnClickListener(view -> {
                    btnSubscribe.setText(getString(R.string.btn_txt_subscribe));
                    btnSubscribe.setBackground(ContextCompat.getDrawable(TayApp.getContext(), R.drawable.bg_selector_follow));
                    subscribeFlag = false;
                    subscribeChannel();
                    alertDialog.dismiss();
                });
            } else {
                btnSubscribe.setText(getString(R.string.btn_txt_subscribed));
                btnSubscribe.setBackground(ContextCompat.getDrawable(TayApp.getContext(), R.drawable.bg_request_following));
                subscribeFlag = true;
                subscribeChannel();
            }
        } else {
            startActivity(LoginActivity.newIntent());
        }
    }

    /**
     * Both subscribing and unsubscribing send the same addSubscribeChannel call, and no direction
     * is passed. The reply comes to onSubscribed, which only shows the returned status and leaves
     * the button as already set. The subscriber id is parsed again from userModel here.
     */
    private void subscribeChannel() {
        int subscriberId = Integer.parseInt(userModel.getUserId());
        TayModel model = new ViewModelProvider(this).get(TayModel.class);
        model.initZaldaTixApi("https://media-portal.example/", "");

        model.addSubscribeChannel(channelId, subscriberId, userModel.getToken());
        model.setAddChannelSubscribeDelegate(this);
    }

    @OnClick(R.id.btn_edit)
    public void onTapEdit() {
        // Passes the values cached by the last detail load and this activity as the edit-success
        // delegate, along with the creator id.
        startActivity(CreateAndEditChannelActivity.newIntent(channelId, channelBanner, channelProfile, channelName, channelStatus, this, channelCreatedBy));
    }

    @OnClick(R.id.btn_delete)
    public void onTapDelete() {
        // Reuses the unsubscribe dialog layout, relabelling its confirm button and title for
        // deletion.
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.PlaylistDialog);
        AlertDialog alertDialog = builder.create();

        @SuppressLint("InflateParams") View alertDialogView = View.inflate(TayApp.getContext(), R.layout.dialog_unsubscribe, null);
        alertDialog.setView(alertDialogView);
        alertDialog.show();

        cancelBotton = alertDialogView.findViewById(R.id.btn_cancel);
        deleteBtn = alertDialogView.findViewById(R.id.btn_unsubscribe);
        deleteBtn.setText(getString(R.string.delete));
        tvDialogTitle = alertDialogView.findViewById(R.id.alert_title);
        tvDialogTitle.setText(getString(R.string.delete_channel_confirm));
        cancelBotton.setOnClickListener(view -> alertDialog.dismiss());
        deleteBtn.setOnClickListener(view -> {
            // The delete request uses the viewer's userId and token. The result arrives through
            // deleteChannelSuccess or deleteChannelFail.
            channelModel.deleteChannel(userId, channelId, userModel.getToken());
            alertDialog.dismiss();
        });
    }

    @Override
    public void displayFBShareDialog(String urlToShare) {
        shareOnFacebook(urlToShare);
    }

    @OnClick(R.id.iv_upload)
    public void onClidkUpload() {
        startActivity(VideoUploadActivity.newIntent(channelId));
    }

    @OnClick(R.id.iv_more)
    public void onClickMore() {
        // The popup uses the app context wrapped with the PopupMenu style, anchored to the more
        // icon.
        ContextThemeWrapper wrapper = new ContextThemeWrapper(TayApp.getContext(), R.style.PopupMenu);
        PopupMenu popup = new PopupMenu(wrapper, ivMore);

        popup.getMenuInflater().inflate(R.menu.report_popup_menu, popup.getMenu());

        popup.show();
        // The listener is set after show(), which still works because menu clicks can only happen
        // later. Every item click is reported as handled, including items other than report.
        popup.setOnMenuItemClickListener(menuItem -> {
            if (menuItem.getItemId() == R.id.report) {
                popup.dismiss();
                // The report is filed against the channel id, tagged with the type "channel".
                VideoReportDialogFragment dialogFragment = VideoReportDialogFragment.newInstance(channelId, "channel");
                dialogFragment.setReportResponseDelegate(this);
                dialogFragment.show(getSupportFragmentManager(), "");
            }
            return true;
        });
    }

    /**
     * Model callback that fills the whole screen. Example: 1 subscriber gives "1 subscriber" from
     * a literal, while 3 gives "3 " plus the subscribers string resource. Zero subscribers are
     * hidden with GONE, but zero videos use INVISIBLE, so the video label keeps its space.
     */
    @Override
    public void getChannelDetail(ChannelVO channelVO, int subscribers, int videos, String checkSubscribe, TayUserVO userVO) {
        videoCount = videos;
        // From here on, edit, delete, upload, report and refreshChannel all use the id the server
        // returned, not the one in the intent.
        channelId = channelVO.getChannelId();
        channelCreatedBy = channelVO.getChannelCreatedBy();
        tvTitle.setText(channelVO.getChannelName());
        if (subscribers == 0) {
            tvSubscribeCount.setVisibility(View.GONE);
        } else {
            String subscriberCount = subscribers > 1 ? subscribers + " " + getString(R.string.subscribers) : subscribers + " " + "subscriber";
            tvSubscribeCount.setText(subscriberCount);
            tvSubscribeCount.setVisibility(View.VISIBLE);
        }
        if (videos == 0) {
            tvVideoCount.setVisibility(View.INVISIBLE);
        } else {
            String videoCountText = videos > 1 ? videos + " Videos" : videos + " Video";
            tvVideoCount.setText(videoCountText);
            tvVideoCount.setVisibility(View.VISIBLE);
        }
        channelBanner = channelVO.getChannelBanner();
        channelProfile = channelVO.getChannelProfilePhoto();
        channelName = channelVO.getChannelName();
        channelStatus = channelVO.getChannelStatus();
        // Glide gets the storage prefix joined with the relative path. The raw paths are kept in
        // the fields for the edit screen and the image dialog.
        GlideUtils.displayImage("https://media-portal.example/storage" + channelVO.getChannelBanner(), R.drawable.vid_post_place_holder, ivChannelBanner);
        GlideUtils.displayImage("https://media-portal.example/storage" + channelVO.getChannelProfilePhoto(), R.drawable.vid_post_place_holder, ivChannelProfile);
        tvChannelName.setText(channelVO.getChannelName());
        // Any status other than exactly "free" is shown as paid.
        if (channelVO.getChannelStatus().equals("free")) {
            tvChannelStatus.setText(getString(R.string.channel_status_free));
            tvChannelStatus.setTextColor(TayApp.getContext().getResources().getColor(R.color.colorAccent));
        } else {
            tvChannelStatus.setText(getString(R.string.channel_status_paid));
            tvChannelStatus.setTextColor(TayApp.getContext().getResources().getColor(R.color.goldenrod));
        }

        // Only the exact string "unsubscribe" means not subscribed. Every other value shows the
        // subscribed state and sets subscribeFlag.
        if (checkSubscribe.equals("unsubscribe")) {
            btnSubscribe.setText(getString(R.string.btn_txt_subscribe));
            btnSubscribe.setBackground(ContextCompat.getDrawable(TayApp.getContext(), R.drawable.bg_selector_follow));
            subscribeFlag = false;
        } else {
            btnSubscribe.setText(getString(R.string.btn_txt_subscribed));
            btnSubscribe.setBackground(ContextCompat.getDrawable(TayApp.getContext(), R.drawable.bg_request_following));
            subscribeFlag = true;
        }

        // A logged-out viewer has userId 0, so they only match an owner id of 0. The owner branch
        // does not touch btnSubscribe, so its visibility stays as the layout or an earlier load
        // left it.
        int currentUser = userId, channelOwner = userVO.getUserId();
        if (channelOwner == currentUser) {
            ivUpload.setVisibility(View.VISIBLE);
            ivMore.setVisibility(View.INVISIBLE);
            btnEdit.setVisibility(View.VISIBLE);
            btnDelete.setVisibility(View.VISIBLE);
        } else {
            ivUpload.setVisibility(View.INVISIBLE);
            ivMore.setVisibility(View.VISIBLE);
            btnEdit.setVisibility(View.GONE);
            btnDelete.setVisibility(View.GONE);
            btnSubscribe.setVisibility(View.VISIBLE);
        }

        // A null or empty trusted value leaves the mark in whatever state it already had.
        if (!TextUtils.isEmpty(channelVO.getTrustedChannel())) {
            if (channelVO.getTrustedChannel().equals("trusted")) {
                ivChannelMark.setVisibility(View.VISIBLE);
            } else {
                ivChannelMark.setVisibility(View.INVISIBLE);
            }
        }
        // Runs on every detail load, including swipe and delegate refreshes. Each call builds a
        // new adapter and new fragments in place of the earlier ones, and one tab listener. The
        // album tab gets the channel owner's id, not the viewer's.
        setUpTabs(channelOwner);

    }

    @Override
    public void deleteChannelSuccess(String msg) {
        // The message is shown and then the activity closes, returning to the previous screen.
        showMessage(msg);
        finish();
    }

    @Override
    public void deleteChannelFail(String msg) {
        // Reuses the unsubscribe layout as a message box. The confirm button is hidden, so only
        // cancel remains.
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.PlaylistDialog);
        AlertDialog alertDialog = builder.create();

        @SuppressLint("InflateParams") View alertDialogView = View.inflate(TayApp.getContext(), R.layout.dialog_unsubscribe, null);
        alertDialog.setView(alertDialogView);
        alertDialog.show();

        cancelBotton = alertDialogView.findViewById(R.id.btn_cancel);
        deleteBtn = alertDialogView.findViewById(R.id.btn_unsubscribe);
        deleteBtn.setVisibility(View.GONE);
        tvDialogTitle = alertDialogView.findViewById(R.id.alert_title);
        tvDialogTitle.setText(msg);
        cancelBotton.setOnClickListener(view -> alertDialog.dismiss());
    }

    @Override
    public void showMessage(String msg) {
        displaySnackBar(mainLayout, msg);
    }

    @Override
    public void showProgressBar() {
        // During a swipe refresh the content stays visible under the spinner. Only a load that was
        // not started by a swipe hides the content.
        if (!swipeRefreshLayout.isRefreshing())
            clRoot.setVisibility(View.INVISIBLE);
    }

    @Override
    public void hideProgressBar() {
        // Stops the swipe spinner if one is running, and always shows the content again.
        if (swipeRefreshLayout.isRefreshing())
            swipeRefreshLayout.setRefreshing(false);

        clRoot.setVisibility(View.VISIBLE);
    }

    @Override
    public void onSubscribed(String status, String action) {
        showMessage(status);
    }

    @Override
    public void showDetailMessage(String message) {
        showMessage(message);
    }

    @Override
    public void videoDeleteOrMove() {
        // Decrements without a lower bound, and hides the count at 0.
        videoCount = videoCount - 1;
        if (videoCount == 0)
            tvVideoCount.setVisibility(View.INVISIBLE);
        else {
            // Example: a count of 2 drops to 1 and shows "1 Video". This branch sets the text but
            // not visibility, so the label stays hidden if it was hidden before.
            String videoCountText = this.videoCount > 1 ? this.videoCount + " Videos" : this.videoCount + " Video";
            tvVideoCount.setText(videoCountText);
        }
    }

    @Override
    public void refreshChannel() {
        // Reloads using the current channelId, which may be the server's id, with page 0 instead
        // of the 1 used by the swipe refresh.
        paginCount = 0;
        channelModel.loadChannelDetail(channelId, userId, paginCount);
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    protected void onPause() {
        super.onPause();
        appBarLayout.removeOnOffsetChangedListener(this);
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
        // Pull-to-refresh is enabled only when the app bar is fully expanded at offset 0. Any
        // collapse gives a negative offset and disables it, so scrolling up does not trigger a
        // refresh.
        swipeRefreshLayout.setEnabled(i == 0);
    }

    @Override
    public void removeVideo() {
        // Increments the count and shows it again when it was hidden at 0.
        videoCount = videoCount + 1;
        if (videoCount == 0)
            tvVideoCount.setVisibility(View.INVISIBLE);
        else {
            String videoCountText = this.videoCount > 1 ? this.videoCount + " Videos" : this.videoCount + " Video";
            tvVideoCount.setText(videoCountText);
            tvVideoCount.setVisibility(View.VISIBLE);
        }
        // Requires setUpTabs to have run at least once, otherwise channelDetailHomeFragment is
        // still null.
        channelDetailHomeFragment.onMovieRemove();
    }
}
