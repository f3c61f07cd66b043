/*
 * Binds a TayVideoDetailActivity's widgets and tap handlers to views found under a root view, then
 * undoes that in unbind. The constructor looks up each view by resource id and stores it in a
 * field of the activity. For views that react to input, it attaches a listener that forwards the
 * event to an activity method: a no-argument method for clicks, or, for the background-play
 * switch, one that takes the checked state. Each view that gets a listener is also kept in a
 * private field here so unbind can detach the listener later. unbind is meant to run once;
 * afterwards the activity's bound fields and those private references are null.
 */
package com.zaldatix.app.activities;

import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import at.blogc.android.views.ExpandableTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.exoplayer2.ui.PlayerView;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.zaldatix.app.R;

/**
 * Implements Unbinder so the caller holds a single handle whose unbind call releases the bindings
 * made here.
 */
public class TayVideoDetailActivity_ViewBinding implements Unbinder {

    /**
     * The activity being bound; it becomes null after unbind, and that null is what marks the
     * bindings as cleared.
     */
    private TayVideoDetailActivity target;
    /**
     * Each of these holds a view that received a listener in the constructor. It is kept only so
     * unbind can remove that listener; views bound without a listener are not kept here.
     */
    private View titleView;
    private View previousView;
    private View nextView;
    private View backView;
    private View sendView;
    private View repeatView;
    private View toggleView;
    private View profileView;
    private View followView;
    private View editView;
    private View saveView;
    private View backgroundPlayView;
    private View subTitleView;
    private View reactCountView;
    private View reactView;
    private View likeView;
    private View settingView;
    private View reportView;
    private View shareView;
    private View downloadView;
    private View fullScreenView;

    /**
     * Uses the window's decor view as the search root, so the activity's content must already be
     * set or a required lookup fails.
     */
    public TayVideoDetailActivity_ViewBinding(TayVideoDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Every lookup uses the required variant. A view missing from source, or of a different type
     * than its field, therefore throws during construction instead of leaving a null field. The
     * quoted strings only feed that error message, naming the field and method involved.
     */
    public TayVideoDetailActivity_ViewBinding(TayVideoDetailActivity target, View source) {
        this.target = target;

        // Found and cast in one call because nothing but the activity's field needs this view.
        target.rvRelatedMobileTv = Utils.findRequiredViewAsType(source, R.id.rv_related_mobileTV, "field 'rvRelatedMobileTv'", RecyclerView.class);
        View view;
        // Looked up as a plain View first because the same reference serves the typed field cast,
        // the listener and the private field used by unbind.
        view = Utils.findRequiredView(source, R.id.tv_vid_titles, "field 'tvVidTitle' and method 'onTapTitle'");
        target.tvVidTitle = Utils.castView(view, R.id.tv_vid_titles, "field 'tvVidTitle'", ExpandableTextView.class);
        titleView = view;
        // The debouncing listener drops a repeat click that arrives in quick succession after one
        // it has just handled, so a double tap runs onTapTitle once. The anonymous class captures
        // the constructor's target parameter, not the field, so the activity stays reachable
        // through this listener until unbind removes it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTapTitle();
            }
        });
        target.fldetailMobile = Utils.findRequiredViewAsType(source, R.id.fl_detailVideo, "field 'fldetailMobile'", FrameLayout.class);
        target.vidProgressBar = Utils.findRequiredViewAsType(source, R.id.vid_progress, "field 'vidProgressBar'", ProgressBar.class);
        // Previous and next follow the same pattern as the title: one lookup serves the field, the
        // debounced listener and the private reference that unbind clears.
        view = Utils.findRequiredView(source, R.id.btn_vid_previous, "field 'btnVidPrevious' and method 'onTapVideoPrevious'");
        target.btnVidPrevious = Utils.castView(view, R.id.btn_vid_previous, "field 'btnVidPrevious'", ImageButton.class);
        previousView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTapVideoPrevious();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_vid_next, "field 'btnVidNext' and method 'onTapVideoNext'");
        target.btnVidNext = Utils.castView(view, R.id.btn_vid_next, "field 'btnVidNext'", ImageButton.class);
        nextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTapVideoNext();
            }
        });
        target.mFullScreenIcon = Utils.findRequiredViewAsType(source, R.id.iv_fullscreen, "field 'mFullScreenIcon'", ImageView.class);
        target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tv_description_vid, "field 'tvDescription'", ExpandableTextView.class);
        target.tvRelated = Utils.findRequiredViewAsType(source, R.id.tv_related, "field 'tvRelated'", TextView.class);
        target.tvFavourite = Utils.findRequiredViewAsType(source, R.id.tv_favourite, "field 'tvFavourite'", TextView.class);
        // playerView is bound as a field only; the full-screen button is wired separately further
        // down, by its own id, to onTapFullScreen.
        target.playerView = Utils.findRequiredViewAsType(source, R.id.exoPlayerView, "field 'playerView'", PlayerView.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onTapBackIcon'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTapBackIcon();
            }
        });
        target.ivScreen = Utils.findRequiredViewAsType(source, R.id.iv_screen_image, "field 'ivScreen'", ImageView.class);
        target.ivLike = Utils.findRequiredViewAsType(source, R.id.iv_like, "field 'ivLike'", ImageView.class);
        target.ivMoreDesc = Utils.findRequiredViewAsType(source, R.id.iv_more_desc, "field 'ivMoreDesc'", ImageView.class);
        target.tvCreatedDate = Utils.findRequiredViewAsType(source, R.id.tv_created_date, "field 'tvCreatedDate'", TextView.class);
        target.edComment = Utils.findRequiredViewAsType(source, R.id.ed_comment, "field 'edComment'", EditText.class);
        view = Utils.findRequiredView(source, R.id.iv_send, "field 'ivSend' and method 'onTapAddComment'");
        target.ivSend = Utils.castView(view, R.id.iv_send, "field 'ivSend'", ImageView.class);
        sendView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTapAddComment();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_repeat, "field 'ivRepeat' and method 'onTapRepeat'");
        target.ivRepeat = Utils.castView(view, R.id.iv_repeat, "field 'ivRepeat'", ImageView.class);
        repeatView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTapRepeat();
            }
        });
        target.mParent = Utils.findRequiredViewAsType(source, R.id.parent_container, "field 'mParent'", CoordinatorLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_toggle, "field 'tvDescToggle' and method 'onTapToggle'");
        target.tvDescToggle = Utils.castView(view, R.id.tv_toggle, "field 'tvDescToggle'", TextView.class);
        toggleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTapToggle();
            }
        });
        target.rvGenre = Utils.findRequiredViewAsType(source, R.id.rv_genre, "field 'rvGenre'", RecyclerView.class);
        target.scroller = Utils.findRequiredViewAsType(source, R.id.nested_scroll, "field 'scroller'", NestedScrollView.class);
        // Tapping the creator's profile image calls onNavigateToProfile; the field and the
        // listener refer to the same view.
        view = Utils.findRequiredView(source, R.id.iv_profile_of_create_vid, "field 'ivProfileOfCreateVid' and method 'onNavigateToProfile'");
        target.ivProfileOfCreateVid = Utils.castView(view, R.id.iv_profile_of_create_vid, "field 'ivProfileOfCreateVid'", ImageView.class);
        profileView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onNavigateToProfile();
            }
        });
        target.tvchUserName = Utils.findRequiredViewAsType(source, R.id.tv_ch_user_name, "field 'tvchUserName'", TextView.class);
        target.cmtProgressbar = Utils.findRequiredViewAsType(source, R.id.progressbar_cmt, "field 'cmtProgressbar'", ProgressBar.class);
        target.slidingPaneLayout = Utils.findRequiredViewAsType(source, R.id.sliding_layout, "field 'slidingPaneLayout'", SlidingUpPanelLayout.class);
        view = Utils.findRequiredView(source, R.id.btn_follow, "field 'btnFollow' and method 'onTapSubscribe'");
        target.btnFollow = Utils.castView(view, R.id.btn_follow, "field 'btnFollow'", Button.class);
        followView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTapSubscribe();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_edit, "field 'btnEdit' and method 'onTapEditProfile'");
        target.btnEdit = Utils.castView(view, R.id.btn_edit, "field 'btnEdit'", Button.class);
        editView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTapEditProfile();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSaveToPlaylist' and method 'onTapSavePlaylist'");
        target.btnSaveToPlaylist = Utils.castView(view, R.id.btn_save, "field 'btnSaveToPlaylist'", Button.class);
        saveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTapSavePlaylist();
            }
        });
        target.circularProgressBar = Utils.findRequiredViewAsType(source, R.id.circular_progress_bar, "field 'circularProgressBar'", ProgressBar.class);
        target.rvPlayBackVideo = Utils.findRequiredViewAsType(source, R.id.rv_playback_video, "field 'rvPlayBackVideo'", RecyclerView.class);
        target.rvComment = Utils.findRequiredViewAsType(source, R.id.rv_comment, "field 'rvComment'", RecyclerView.class);
        target.autoPlaySwitch = Utils.findRequiredViewAsType(source, R.id.autoplay_switch, "field 'autoPlaySwitch'", Switch.class);
        target.addCmtProgress = Utils.findRequiredViewAsType(source, R.id.add_cmt_progress, "field 'addCmtProgress'", ProgressBar.class);
        target.commnetCount = Utils.findRequiredViewAsType(source, R.id.txt_comment, "field 'commnetCount'", TextView.class);
        target.tvChFollow = Utils.findRequiredViewAsType(source, R.id.tv_ch_follower, "field 'tvChFollow'", TextView.class);
        target.ivCmtProfile = Utils.findRequiredViewAsType(source, R.id.iv_profile, "field 'ivCmtProfile'", ImageView.class);
        target.tvViewCount = Utils.findRequiredViewAsType(source, R.id.tv_view_count, "field 'tvViewCount'", TextView.class);
        // The background-play switch gets a checked-change listener rather than a debounced click
        // listener. Every state change, including one made through setChecked, reaches
        // onTapBackgroundPlay with the new checked value.
        view = Utils.findRequiredView(source, R.id.background_play, "field 'swtBackgroundPlay' and method 'onTapBackgroundPlay'");
        target.swtBackgroundPlay = Utils.castView(view, R.id.background_play, "field 'swtBackgroundPlay'", Switch.class);
        backgroundPlayView = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton p0, boolean p1) {
                target.onTapBackgroundPlay(p1);
            }
        });
        view = Utils.findRequiredView(source, R.id.sub_title, "field 'ivSubTitle' and method 'onTapSubTitle'");
        target.ivSubTitle = Utils.castView(view, R.id.sub_title, "field 'ivSubTitle'", ImageView.class);
        subTitleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTapSubTitle();
            }
        });
        // The react count text and the react icon below both call onTapReactView, so tapping
        // either runs the same action. Each keeps its own private reference so that both listeners
        // get removed.
        view = Utils.findRequiredView(source, R.id.tv_react_count, "field 'tvreactCount' and method 'onTapReactView'");
        target.tvreactCount = Utils.castView(view, R.id.tv_react_count, "field 'tvreactCount'", TextView.class);
        reactCountView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTapReactView();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_react, "field 'ivReact' and method 'onTapReactView'");
        target.ivReact = Utils.castView(view, R.id.iv_react, "field 'ivReact'", ImageView.class);
        reactView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTapReactView();
            }
        });
        // ivReact2 is bound as a field only; this binding attaches no listener to it.
        target.ivReact2 = Utils.findRequiredViewAsType(source, R.id.iv_react2, "field 'ivReact2'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.ll_like, "field 'llLike' and method 'onTapLike'");
        target.llLike = Utils.castView(view, R.id.ll_like, "field 'llLike'", LinearLayout.class);
        likeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTapLike();
            }
        });
        target.llUserAction = Utils.findRequiredViewAsType(source, R.id.ll_user_action, "field 'llUserAction'", LinearLayout.class);
        // From here on, views are bound only for their click method. The activity gets no field
        // for them, and the private reference is the only handle kept to each.
        view = Utils.findRequiredView(source, R.id.iv_setting, "method 'onTapVideoQuality'");
        settingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTapVideoQuality();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_report, "method 'onTapReport'");
        reportView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTapReport();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_share, "method 'onTapVideoShare'");
        shareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTapVideoShare();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_download, "method 'onTapDownload'");
        downloadView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTapDownload();
            }
        });
        // Like every other lookup here this one is required, so the full-screen button must
        // already be inside source when binding runs or construction throws.
        view = Utils.findRequiredView(source, R.id.exo_fullscreen_button, "method 'onTapFullScreen'");
        fullScreenView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTapFullScreen();
            }
        });
    }

    /**
     * Clears everything the constructor set, in two passes: first the activity's view fields, then
     * the listeners on the views kept privately.
     */
    @Override
    public void unbind() {
        TayVideoDetailActivity target = this.target;
        // Checked before anything else because a second call would otherwise reach the
        // already-null private view fields and fail with a NullPointerException. With this guard
        // it fails with a clear message instead.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Read into a local first so the field can be nulled at once while the rest of the method
        // still has the activity to clear.
        this.target = null;

        // Nulling the activity's fields drops its references to these views. Any use of these
        // fields after unbind sees null.
        target.rvRelatedMobileTv = null;
        target.tvVidTitle = null;
        target.fldetailMobile = null;
        target.vidProgressBar = null;
        target.btnVidPrevious = null;
        target.btnVidNext = null;
        target.mFullScreenIcon = null;
        target.tvDescription = null;
        target.tvRelated = null;
        target.tvFavourite = null;
        target.playerView = null;
        target.ivBack = null;
        target.ivScreen = null;
        target.ivLike = null;
        target.ivMoreDesc = null;
        target.tvCreatedDate = null;
        target.edComment = null;
        target.ivSend = null;
        target.ivRepeat = null;
        target.mParent = null;
        target.tvDescToggle = null;
        target.rvGenre = null;
        target.scroller = null;
        target.ivProfileOfCreateVid = null;
        target.tvchUserName = null;
        target.cmtProgressbar = null;
        target.slidingPaneLayout = null;
        target.btnFollow = null;
        target.btnEdit = null;
        target.btnSaveToPlaylist = null;
        target.circularProgressBar = null;
        target.rvPlayBackVideo = null;
        target.rvComment = null;
        target.autoPlaySwitch = null;
        target.addCmtProgress = null;
        target.commnetCount = null;
        target.tvChFollow = null;
        target.ivCmtProfile = null;
        target.tvViewCount = null;
        target.swtBackgroundPlay = null;
        target.ivSubTitle = null;
        target.tvreactCount = null;
        target.ivReact = null;
        target.ivReact2 = null;
        target.llLike = null;
        target.llUserAction = null;

        // Removing each listener matters because the listeners hold the activity through the
        // captured constructor parameter. Nulling this.target alone would not release it.
        titleView.setOnClickListener(null);
        titleView = null;
        previousView.setOnClickListener(null);
        previousView = null;
        nextView.setOnClickListener(null);
        nextView = null;
        backView.setOnClickListener(null);
        backView = null;
        sendView.setOnClickListener(null);
        sendView = null;
        repeatView.setOnClickListener(null);
        repeatView = null;
        toggleView.setOnClickListener(null);
        toggleView = null;
        profileView.setOnClickListener(null);
        profileView = null;
        followView.setOnClickListener(null);
        followView = null;
        editView.setOnClickListener(null);
        editView = null;
        saveView.setOnClickListener(null);
        saveView = null;
        ((CompoundButton) backgroundPlayView).setOnCheckedChangeListener(null);
        // The switch is cast to CompoundButton to clear its checked-change listener, matching how
        // it was attached. Clearing a click listener instead would leave the checked-change one in
        // place.
        backgroundPlayView = null;
        subTitleView.setOnClickListener(null);
        subTitleView = null;
        reactCountView.setOnClickListener(null);
        reactCountView = null;
        reactView.setOnClickListener(null);
        reactView = null;
        likeView.setOnClickListener(null);
        likeView = null;
        // The method-only views are cleared the same way, even though the activity holds no field
        // for them.
        settingView.setOnClickListener(null);
        settingView = null;
        reportView.setOnClickListener(null);
        reportView = null;
        shareView.setOnClickListener(null);
        shareView = null;
        downloadView.setOnClickListener(null);
        downloadView = null;
        fullScreenView.setOnClickListener(null);
        fullScreenView = null;
    }
}
