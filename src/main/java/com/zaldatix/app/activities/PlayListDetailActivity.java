/*
 * Shows one playlist's videos in a single column, loads them page by page, and lets the playlist's
 * owner remove videos. onCreate builds the adapter with this activity as the row delegate,
 * registers with MyPlayListModel as both the detail view and the delete delegate, and hands a page
 * loader to setUpPaging. Each page arrives in getPlayListDetail, which appends it to videoList and
 * refreshes the title, the count and the empty message. A removal starts from a row's popup,
 * remembers the row in pendingRemoveVideo, and drops that row from the list only when
 * removeVideoSuccess reports back.
 */
package com.zaldatix.app.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ContextThemeWrapper;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupMenu;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zaldatix.app.R;
import com.zaldatix.app.TayApp;
import com.zaldatix.app.adapters.BaseRecyclerAdapter;
import com.zaldatix.app.data.PlayListDataVO;
import com.zaldatix.app.data.PlayListVO;
import com.zaldatix.app.data.PlayListVideoVO;
import com.zaldatix.app.data.viewmodel.MyPlayListModel;
import com.zaldatix.app.delegate.DeletePlayListDelegate;
import com.zaldatix.app.viewholders.PlayListVideoViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The videos of one playlist, paged by scrolling to the bottom. A tap plays the video with the
 * playlist id, so the detail screen can follow the playlist. On the logged-in user's own playlist
 * each row's more icon offers removing the video.
 */
public class PlayListDetailActivity extends BaseActivity implements MyPlayListModel.PlayListDetailView,
        DeletePlayListDelegate, PlayListVideoViewModel.PlayListVideoItemDelegate {

    private static final String PLAYLIST_ID = "playlist_id";
    private static final String PLAYLIST_NAME = "playlist_name";
    private static final String USER_ID = "user_id";
    /**
     * This is the id of the popup's single entry, and the click listener checks it so any other id
     * does nothing.
     */
    private static final int MENU_REMOVE_VIDEO = Menu.FIRST;

    @BindView(R.id.main_layout)
    RelativeLayout mainLayout;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_toolbar_title)
    TextView tvTitle;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.nested_scroll)
    NestedScrollView nestedScrollView;
    @BindView(R.id.rv_playlist_video)
    RecyclerView rvPlaylistVideo;
    @BindView(R.id.tv_video_count)
    TextView tvVideoCount;
    @BindView(R.id.tv_message)
    TextView tvMessage;
    @BindView(R.id.pb_loadMore)
    ProgressBar pbLoadMore;
    @BindView(R.id.progressbar)
    ProgressBar progressBar;

    private MyPlayListModel playListModel;
    private PlayListVideoAdapter videoAdapter;
    /**
     * The adapter is handed this same list object, so appending pages and removing rows edit what
     * the adapter shows.
     */
    private final List<PlayListVideoVO> videoList = new ArrayList<>();

    private int playlistId;
    /**
     * Owner of the playlist. The list is requested for this user, and only the owner may remove
     * videos.
     */
    private int userId;
    /**
     * Holds the server's total when a PlayListVO arrives, and otherwise the number of rows loaded
     * so far, so it can exceed videoList.size() while pages remain.
     */
    private int videoCount = 0;
    /**
     * The row whose removal is pending; removeVideoSuccess drops it from the list.
     */
    private PlayListVideoVO pendingRemoveVideo;

    /**
     * @param playlistId   playlist to show
     * @param playlistName toolbar title until the detail arrives
     * @param userId       owner of the playlist
     */
    public static Intent newIntent(int playlistId, String playlistName, int userId) {
        Intent intent = new Intent(TayApp.getContext(), PlayListDetailActivity.class);
        intent.putExtra(PLAYLIST_ID, playlistId);
        intent.putExtra(PLAYLIST_NAME, playlistName);
        intent.putExtra(USER_ID, userId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_playlist_detail);
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_left_24dp);
        }

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // If there are no extras, playlistId and userId stay 0 and the title stays blank until
            // the detail arrives.
            playlistId = bundle.getInt(PLAYLIST_ID);
            userId = bundle.getInt(USER_ID);
            tvTitle.setText(bundle.getString(PLAYLIST_NAME));
        }

        videoAdapter = new PlayListVideoAdapter(this, this);
        // Ownership is decided once, from loginUserId as it stands here, and is not rechecked for
        // the adapter later.
        videoAdapter.setShowMore(isOwnPlayList());
        rvPlaylistVideo.setLayoutManager(new LinearLayoutManager(this));
        // The outer NestedScrollView scrolls the list, and its bottom drives paging.
        rvPlaylistVideo.setNestedScrollingEnabled(false);
        rvPlaylistVideo.setAdapter(videoAdapter);

        // ViewModelProviders returns the same model across configuration changes, so the views are
        // registered again on each onCreate.
        playListModel = ViewModelProviders.of(this).get(MyPlayListModel.class);
        playListModel.initZaldaTixApi("https://api.example/", "");
        playListModel.setPlayListDetailView(this);
        // removeVideoFromPlayList reports its result here, not to the detail view.
        playListModel.setDeletePlayListDelegate(this);

        // The lambda only turns a page number into a request; setUpPaging decides which page to
        // ask for and when.
        setUpPaging(nestedScrollView, swipeRefreshLayout, progressBar, pbLoadMore,
                page -> playListModel.loadPlayListDetail(userId, playlistId, page));
    }

    private boolean isOwnPlayList() {
        // A guest has loginUserId 0, so this is false for guests even when userId is also 0, for
        // example when the extras are missing.
        return loginUserId != 0 && loginUserId == userId;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (android.R.id.home == item.getItemId()) {
            super.onBackPressed();
        }
        return true;
    }

    @Override
    public void getPlayListDetail(PlayListDataVO data) {
        // Cleared before the null check, so a null response does not leave isLoading set.
        isLoading = false;
        if (data == null) {
            return;
        }
        PlayListVO playListVO = data.getPlayListVO();
        if (playListVO != null) {
            if (!TextUtils.isEmpty(playListVO.getPlaylistName())) {
                tvTitle.setText(playListVO.getPlaylistName());
            }
            // This uses the server's total rather than the page size, so the count covers every
            // video before all pages are loaded.
            videoCount = playListVO.getPlaylistVideoCount();
        }
        // addPage adds this page to videoList; the fallback below must come after it to count the
        // new rows.
        addPage(videoList, data.getPlayListVideoVOS());
        if (playListVO == null) {
            // Without playlist info, the count is the number of rows loaded, so pages of 10 and 4
            // rows give 10 and then 14.
            videoCount = videoList.size();
        }
        videoAdapter.setData(videoList);
        updateSummary();
    }

    private void updateSummary() {
        // getQuantityString picks the plural form from videoCount and also formats that number
        // into the text.
        tvVideoCount.setText(getResources().getQuantityString(R.plurals.playlist_detail_video_count, videoCount, videoCount));
        // The empty message follows the rows actually loaded, not videoCount.
        tvMessage.setVisibility(videoList.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onTapVideo(int videoId) {
        startActivity(TayVideoDetailActivity.newIntent(videoId, playlistId));
    }

    @Override
    public void more(View view, PlayListVideoVO playListVideoVO, int position) {
        // Only the owner's rows show the more icon; this also guards a stale tap.
        if (!isOwnPlayList() || playListVideoVO == null) {
            return;
        }
        // The wrapper gives the popup the look of R.style.PopupMenu instead of the activity theme.
        Context wrapper = new ContextThemeWrapper(this, R.style.PopupMenu);
        PopupMenu popup = new PopupMenu(wrapper, view);
        popup.getMenu().add(Menu.NONE, MENU_REMOVE_VIDEO, Menu.NONE, R.string.playlist_detail_remove_video);
        popup.setOnMenuItemClickListener(item -> {
            if (item.getItemId() == MENU_REMOVE_VIDEO) {
                // Stored before the request so the success callback knows which row to drop; only
                // one removal is tracked, and starting another before the reply overwrites it.
                pendingRemoveVideo = playListVideoVO;
                // Sends loginUserId, which isOwnPlayList has already checked is the playlist's
                // owner.
                playListModel.removeVideoFromPlayList(loginUserId, playlistId, playListVideoVO.getVideo_id());
            }
            popup.dismiss();
            return true;
        });
        popup.show();
    }

    @Override
    public void removeVideoSuccess(String message) {
        // If the row is no longer in videoList, the list and count stay unchanged and only the
        // message is shown.
        if (pendingRemoveVideo != null && videoList.remove(pendingRemoveVideo)) {
            // The floor keeps the count from going negative, so 1 becomes 0 and 0 stays 0.
            videoCount = Math.max(0, videoCount - 1);
            videoAdapter.setData(videoList);
            updateSummary();
        }
        pendingRemoveVideo = null;
        showMessage(message);
    }

    @Override
    public void rmoveVideoFail(String message) {
        // Cleared so that a later success with no pending row removes nothing.
        pendingRemoveVideo = null;
        showMessage(message);
    }

    @Override
    public void deletePlaylistSuccess(String message) {
        // The playlist is gone, so there is nothing left to show.
        showMessage(message);
        finish();
    }

    @Override
    public void deletePlaylistFail(String message) {
        showMessage(message);
    }

    @Override
    public void editPlaylistSuccess(String message, PlayListVO playListVO) {
        // Only a non-empty new name replaces the title; otherwise the current one is kept.
        if (playListVO != null && !TextUtils.isEmpty(playListVO.getPlaylistName())) {
            tvTitle.setText(playListVO.getPlaylistName());
        }
        showMessage(message);
    }

    @Override
    public void editPlayListFail(String message) {
        showMessage(message);
    }

    @Override
    public void showMessage(String message) {
        // A null or empty message shows no snackbar.
        if (!TextUtils.isEmpty(message)) {
            displaySnackBar(mainLayout, message);
        }
    }

    @Override
    public void showProgressBar() {
        showPagingProgress();
    }

    @Override
    public void hideProgressBar() {
        hidePagingProgress();
    }

    /**
     * Rows of the playlist, drawn by PlayListVideoViewModel. The more icon is shown only when the
     * rows may be removed.
     */
    static class PlayListVideoAdapter extends BaseRecyclerAdapter<PlayListVideoViewModel, PlayListVideoVO> {

        /**
         * Given to every holder that is created, so row taps and the more icon reach the activity.
         */
        private final PlayListVideoViewModel.PlayListVideoItemDelegate itemDelegate;
        /**
         * False until setShowMore is called, so by default no row shows the more icon.
         */
        private boolean showMore = false;

        PlayListVideoAdapter(Context context, PlayListVideoViewModel.PlayListVideoItemDelegate itemDelegate) {
            super(context);
            this.itemDelegate = itemDelegate;
        }

        void setData(List<PlayListVideoVO> list) {
            // Keeps the caller's list itself, not a copy, so later edits to it appear after the
            // next notify.
            this.mData = list;
            notifyDataSetChanged();
        }

        void setShowMore(boolean showMore) {
            this.showMore = showMore;
            // Rebinds every row so each icon's visibility matches the new flag.
            notifyDataSetChanged();
        }

        @Override
        public PlayListVideoViewModel onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = mLayoutInflater.inflate(R.layout.view_item_playlist_video, parent, false);
            return new PlayListVideoViewModel(view, itemDelegate);
        }

        @Override
        public void onBindViewHolder(PlayListVideoViewModel holder, int position) {
            // The base bind runs first, and then the more icon's visibility is set on every bind,
            // because a recycled holder keeps its last state.
            super.onBindViewHolder(holder, position);
            holder.itemView.findViewById(R.id.iv_more).setVisibility(showMore ? View.VISIBLE : View.GONE);
        }
    }
}
