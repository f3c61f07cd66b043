/*
 * Shows a paged, category-filtered list of trending videos and the actions available on each one.
 * TrendModel fetches a page for the current menu and page number, and answers through the delegate
 * callbacks here: getTrendVideoList replaces or extends the adapter's list, and
 * show/hideProgressBar toggle the spinners and clear the load-more flag. Paging is driven by a
 * scroll listener on the outer scroll view, while the category buttons, swipe refresh and retry
 * all reset the page to 1 first. The per-item menu stores the chosen video's id, object and share
 * URL in fields that the later save, playlist, share and hide callbacks read back.
 */
package com.zaldatix.app.fragments;

import android.content.Context;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.snackbar.Snackbar;
import com.zaldatix.app.R;
import com.zaldatix.app.TayApp;
import com.zaldatix.app.activities.LoginActivity;
import com.zaldatix.app.activities.TayVideoDetailActivity;
import com.zaldatix.app.adapters.VideoAdapter;
import com.zaldatix.app.components.EqualSpacingItemDecoration;
import com.zaldatix.app.data.VideoVO;
import com.zaldatix.app.data.viewmodel.MyPlayListModel;
import com.zaldatix.app.data.viewmodel.TayModel;
import com.zaldatix.app.data.viewmodel.TrendModel;
import com.zaldatix.app.data.viewmodel.UserModel;
import com.zaldatix.app.delegate.SavePlayListDelegate;
import com.zaldatix.app.delegate.ShareOnFacebookViewDelegate;
import com.zaldatix.app.delegate.TayDelegate;
import com.zaldatix.app.delegate.TayUserDelegate;
import com.zaldatix.app.delegate.TrendVideoDelegate;
import com.zaldatix.app.helper.ShareVideoHelper;
import com.zaldatix.app.utils.ConnectionUtils;
import com.zaldatix.app.viewholders.TrendingViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class TrendingFragment extends Fragment implements TrendingViewHolder.TrendingViewItemDelegate, TrendVideoDelegate,
        TayUserDelegate.SaveVideoActionDelegate, ShareVideoHelper.ShareVideoListener, TayDelegate.HideVideoPostDelegate,
        AddToPlaylistBottomSheetFragment.OnChoosePlayListListener, SavePlayListDelegate {
    private VideoAdapter videoAdapter;
    private List<VideoVO> videoDataList = new ArrayList<>();
    private TrendModel trendModel;
    private UserModel userModel;
    /**
     * Page number last requested. At 1 the next response replaces the list; higher values make it
     * append.
     */
    private int paginCount = 1;
    /**
     * Set when a scroll reaches the bottom and a page is requested, and cleared by
     * hideProgressBar; until then further bottom scrolls request nothing.
     */
    private boolean isLoadingMore;
    private ViewTreeObserver.OnScrollChangedListener scrollChangedListener;
    /**
     * videoId, shareUrl and videoVO hold the item from the most recent onTapMore. A second tap
     * replaces what the pending playlist, share and hide callbacks act on.
     */
    private int videoId;
    /**
     * Category sent with every page request. It starts at the same value the video button sets.
     */
    private String trendingMenu = "";
    private String shareUrl;
    private ShareOnFacebookViewDelegate shareOnFacebookViewDelegate;
    private VideoVO videoVO;
    private MyPlayListModel playListModel;
    @BindView(R.id.main_layout)
    CoordinatorLayout mainLayout;
    @BindView(R.id.rv_trending)
    RecyclerView rvTrendingPost;
    @BindView(R.id.nested_scroll)
    NestedScrollView nestedScrollView;
    @BindView(R.id.ll_customCategory)
    LinearLayout llCustomCategory;
    @BindView(R.id.btn_trending_music)
    ImageButton btnTrendMusic;
    @BindView(R.id.btn_trending_video)
    ImageButton btnTrendVideo;
    @BindView(R.id.btn_trending_gaming)
    ImageButton btnTrendGaming;
    @BindView(R.id.btn_trending_news)
    ImageButton btnTrendNews;
    @BindView(R.id.progressbar)
    ProgressBar progressBar;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.pb_loadMore)
    ProgressBar pbLoadMore;
    @BindView(R.id.fl_offline)
    FrameLayout flOffline;


    public static Fragment newInstance() {
        return new TrendingFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement ShareOnFacebookViewDelegate, or this cast throws
        // ClassCastException on attach.
        shareOnFacebookViewDelegate = (ShareOnFacebookViewDelegate) context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_trending, container, false);
        ButterKnife.bind(this, view);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(TayApp.getContext());
        videoAdapter = new VideoAdapter(TayApp.getContext());
        rvTrendingPost.setLayoutManager(linearLayoutManager);
        rvTrendingPost.addItemDecoration(new EqualSpacingItemDecoration(0, EqualSpacingItemDecoration.GRID));
        rvTrendingPost.setHasFixedSize(true);
        // Nested scrolling is off so the outer NestedScrollView does all the scrolling, and that
        // is the view the paging listener watches.
        rvTrendingPost.setNestedScrollingEnabled(false);
        rvTrendingPost.setAdapter(videoAdapter);
        videoAdapter.setTrendingViewItemDelegate(this);
        // The video button starts highlighted, matching the initial value of trendingMenu.
        selectButton(btnTrendVideo, R.drawable.trend_video);
        trendModel = new ViewModelProvider(this).get(TrendModel.class);
        trendModel.initZaldaTixApi("https://videos.example/", "");
        trendModel.setTrendVideoDelegate(this);
        // The delegate is set on the line before, so this first page request has somewhere to
        // report to. userModel and playListModel are only created after this call.
        loadOnlineData();
        userModel = new ViewModelProvider(this).get(UserModel.class);
        playListModel = new ViewModelProvider(this).get(MyPlayListModel.class);
        playListModel.initZaldaTixApi("https://videos.example/", "");
        playListModel.setSavePlayListDelegate(this);
        swipeRefreshLayout.setProgressBackgroundColorSchemeColor(ContextCompat.getColor(TayApp.getContext(),
                R.color.colorPrimaryDark));
        swipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(TayApp.getContext(), R.color.gray_700));
        // The page number is reset so a refresh response replaces the list.
        swipeRefreshLayout.setOnRefreshListener(() -> {
            paginCount = 1;
            trendModel.loadTrendVideoList(trendingMenu, paginCount);
        });
        setNestedScroller();
        return view;
    }

    @Override
    public void onDestroyView() {
        if (scrollChangedListener != null) {
            // The view has left the window by now, so the listener is removed from the window's observer.
            requireActivity().getWindow().getDecorView().getViewTreeObserver().removeOnScrollChangedListener(scrollChangedListener);
            scrollChangedListener = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on resume only if the offline panel is showing or there is no connection. With
        // no connection, loadOnlineData just shows the panel again.
        if (flOffline.getVisibility() == View.VISIBLE || !ConnectionUtils.isNetworkConnected()) {
            loadOnlineData();
        }
    }

    @OnClick(R.id.btn_retry)
    public void onTapRetry() {
        // The page resets so the retried response replaces the list rather than appending to it.
        paginCount = 1;
        loadOnlineData();
    }

    /**
     * Either shows the scroll view and requests the current category and page, or, without a
     * connection, swaps in the offline panel. The fresh empty list only matters when paginCount is
     * above 1, because getTrendVideoList then appends to it.
     */
    private void loadOnlineData() {
        if (ConnectionUtils.isNetworkConnected()) {
            nestedScrollView.setVisibility(View.VISIBLE);
            flOffline.setVisibility(View.GONE);
            videoDataList = new ArrayList<>();
            trendModel.loadTrendVideoList(trendingMenu, paginCount);
        } else {
            flOffline.setVisibility(View.VISIBLE);
            nestedScrollView.setVisibility(View.GONE);
        }
    }

    private void setNestedScroller() {
        // Paging is driven by the outer NestedScrollView, not the RecyclerView. A scroll event
        // that lands exactly on the bottom raises the page and requests it, unless a page is
        // still loading.
        scrollChangedListener = () -> {
            // The last child of the scroll view is its content, and diff is how far its bottom
            // lies below the visible bottom. Example: content bottom 2400, view height 800 and
            // scrollY 1600 give 0, which is exactly the bottom.
            View view = nestedScrollView.getChildAt(nestedScrollView.getChildCount() - 1);
            int diff = (view.getBottom() - (nestedScrollView.getHeight() +
                    nestedScrollView.getScrollY()));
            if (diff == 0 && !isLoadingMore) {
                isLoadingMore = true;
                // get next page call
                paginCount++;
                Log.e("paginCount ", "==== " + paginCount);
                Log.e("trend menu ", "=== " + trendingMenu);
                // The load-more spinner is shown before the request so that showProgressBar sees
                // it and keeps the main spinner hidden.
                pbLoadMore.setVisibility(View.VISIBLE);
                trendModel.loadTrendVideoList(trendingMenu, paginCount);
            }
        };
        nestedScrollView.getViewTreeObserver().addOnScrollChangedListener(scrollChangedListener);
    }

    /**
     * Opens a bottom sheet of actions for one video. Save, add-to-playlist and share each need a
     * signed-in user; without one they open the login screen instead.
     */
    @Override
    public void onTapMore(View view, VideoVO videoVO, String shareUrl) {
        this.shareUrl = shareUrl;
        videoId = videoVO.getVidPostId();
        this.videoVO = videoVO;

        View bottomSheetView = View.inflate(TayApp.getContext(), R.layout.layout_bottom_sheet, null);
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(Objects.requireNonNull(getActivity()));
        bottomSheetDialog.setContentView(bottomSheetView);
        bottomSheetDialog.show();

        Button btnSave = bottomSheetView.findViewById(R.id.btn_save);
        btnSave.setOnClickListener(v -> {
            if (userModel.getUser() != null) {
                userModel.initZaldaTixApi("https://videos.example/", "");
                userModel.setSaveVideoActionDelegate(TrendingFragment.this);
                // The user id is held as text and parsed here, so a non-numeric id throws
                // NumberFormatException.
                userModel.saveVideo(Integer.parseInt(userModel.getUserId()), videoId, userModel.getToken());
            } else {
                startActivity(LoginActivity.newIntent());
            }
            bottomSheetDialog.dismiss();
        });

        Button btnAddToPlaylist = bottomSheetView.findViewById(R.id.btn_add_to_playlist);
        btnAddToPlaylist.setOnClickListener(v -> {
            if (userModel.getUser() != null) {
                Bundle bundle = new Bundle();
                bundle.putInt("video_id", videoId);
                AddToPlaylistBottomSheetFragment addToPlaylistBottomSheetFragment = new AddToPlaylistBottomSheetFragment();
                addToPlaylistBottomSheetFragment.setArguments(bundle);
                addToPlaylistBottomSheetFragment.show(getChildFragmentManager(), "");
                // The chosen playlists come back through onChoosePlayList, which reads the same
                // videoId field. The sheet closes only on this signed-in path, unlike the other
                // buttons.
                addToPlaylistBottomSheetFragment.setOnChoosePlayListListener(TrendingFragment.this);
                bottomSheetDialog.dismiss();
            } else {
                startActivity(LoginActivity.newIntent());
            }
        });

        Button btnHide = bottomSheetView.findViewById(R.id.btn_hide);
        // Hide is not offered from this screen.
        btnHide.setVisibility(View.GONE);

        Button btnShare = bottomSheetView.findViewById(R.id.btn_share);
        btnShare.setOnClickListener(v -> {
            if (userModel.getUser() != null) {
                // The ViewModel is scoped to this fragment, so repeated shares reuse one TayModel
                // instance.
                TayModel model = new ViewModelProvider(this).get(TayModel.class);
                ShareVideoHelper shareVideoHelper = new ShareVideoHelper(model, videoId, getChildFragmentManager());
                shareVideoHelper.setShareVideoListener(this);
                shareVideoHelper.showDialog();
            } else {
                startActivity(LoginActivity.newIntent());
            }

            bottomSheetDialog.dismiss();
        });

    }

    @Override
    public void onTapItemClick(VideoVO videoVO) {
        startActivity(TayVideoDetailActivity.newIntent(videoVO.getVidPostId(), 0));
    }

    /**
     * Each category button scrolls to the top, sets its menu and page 1, highlights itself and
     * clears the displayed rows before requesting. The list field is then replaced when the page-1
     * response arrives.
     */
    @OnClick(R.id.btn_trending_music)
    public void onTapMusicTrend() {
        nestedScrollView.scrollTo(0, 0);
        trendingMenu = "Music";
        paginCount = 1;
        selectButton(btnTrendMusic, R.drawable.trend_music);
        rvTrendingPost.removeAllViewsInLayout();
        trendModel.loadTrendVideoList("Music", paginCount);
    }

    @OnClick(R.id.btn_trending_video)
    public void onTapGamingTrend() {
        nestedScrollView.scrollTo(0, 0);
        trendingMenu = "";
        paginCount = 1;
        selectButton(btnTrendVideo, R.drawable.trend_video);
        rvTrendingPost.removeAllViewsInLayout();
        trendModel.loadTrendVideoList(trendingMenu, paginCount);
    }

    @OnClick(R.id.btn_trending_gaming)
    public void onTapMovieTrend() {
        nestedScrollView.scrollTo(0, 0);
        trendingMenu = "Gaming";
        paginCount = 1;
        selectButton(btnTrendGaming, R.drawable.trend_gaming);
        rvTrendingPost.removeAllViewsInLayout();
        trendModel.loadTrendVideoList(trendingMenu, paginCount);
    }

    @OnClick(R.id.btn_trending_news)
    public void onTapNewsTrend() {
        nestedScrollView.scrollTo(0, 0);
        trendingMenu = "News";
        paginCount = 1;
        selectButton(btnTrendNews, R.drawable.trend_new);
        rvTrendingPost.removeAllViewsInLayout();
        trendModel.loadTrendVideoList(trendingMenu, paginCount);
    }

    /**
     * Keeps only one button highlighted. The previous one is deselected and tinted gray, then the
     * new one is selected and tinted with the accent color.
     */
    private void selectButton(final ImageButton button, int resID) {

        if (activeButton != null) {
            activeButton.setSelected(false);
            activeButton.setColorFilter(ContextCompat.getColor(TayApp.getContext(), R.color.gray), PorterDuff.Mode.SRC_IN);
            activeButton = null;
        }

        activeButton = button;
        button.setSelected(true);
        button.setColorFilter(ContextCompat.getColor(TayApp.getContext(), R.color.colorAccent), PorterDuff.Mode.SRC_IN);
        activeButton.setColorFilter(ContextCompat.getColor(TayApp.getContext(), R.color.colorAccent), PorterDuff.Mode.SRC_IN);
    }

    /**
     * The button currently highlighted by selectButton. It is null only before the first call.
     */
    private ImageButton activeButton;

    @Override
    public void getTrendVideoList(List<VideoVO> trendVideoList) {
        // Page 1 replaces the list with the response, and later pages append to it. Example: with
        // 10 items shown and page 2 returning 10, the adapter receives 20.
        if (paginCount > 1) {
            videoDataList.addAll(trendVideoList);
        } else {
            // The response list itself becomes the backing list, so later pages append into that
            // same object.
            videoDataList = trendVideoList;
        }
        videoAdapter.setDataList(videoDataList);
    }

    @Override
    public void showMessage(String message) {
        // The text color is set after show, by looking up the snackbar's own text view.
        Snackbar snackbar = Snackbar.make(mainLayout, message, Snackbar.LENGTH_SHORT);
        snackbar.show();
        View view = snackbar.getView();
        TextView textView = view.findViewById(R.id.snackbar_text);
        textView.setTextColor(getResources().getColor(R.color.color_primary_white));
    }

    @Override
    public void showProgressBar() {
        // During a swipe refresh, the layout's own spinner is shown, so neither bar changes.
        // Otherwise the main bar shows unless a load-more is in progress, in which case it stays
        // invisible.
        if (!swipeRefreshLayout.isRefreshing()) {
            progressBar.setVisibility(View.VISIBLE);
            if (pbLoadMore.getVisibility() == View.VISIBLE) {
                progressBar.setVisibility(View.INVISIBLE);
            } else {
                progressBar.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void hideProgressBar() {
        // Runs when a request finishes. Clearing isLoadingMore here is what lets the next bottom
        // scroll request another page.
        progressBar.setVisibility(View.INVISIBLE);
        swipeRefreshLayout.setRefreshing(false);
        isLoadingMore = false;
        if (pbLoadMore.getVisibility() == View.VISIBLE) {
            pbLoadMore.setVisibility(View.GONE);
        }
    }

    @Override
    public void onShowShareMessage(String message) {
        showMessage(message);
    }

    @Override
    public void shareOnFB() {
        // Uses the share URL saved by the latest onTapMore.
        shareOnFacebookViewDelegate.displayFBShareDialog(shareUrl);
    }

    @Override
    public void hideSuccessfully(String message) {
        showMessage(message);
        // Removes the video saved by the latest onTapMore, matched with equals, then redraws the
        // whole list.
        videoDataList.remove(videoVO);
        videoAdapter.notifyDataSetChanged();
    }

    @Override
    public void onChoosePlayList(ArrayList<Integer> playLists) {
        // Saves the chosen playlists for the video from the latest onTapMore. The result returns
        // through playListSaveSuccess or playListSaveFail.
        playListModel.savePlayList(Integer.parseInt(userModel.getUserId()), videoId, playLists);
    }

    @Override
    public void playListSaveSuccess(String message) {
        showMessage(message);
    }

    @Override
    public void playListSaveFail(String message) {
        showMessage(message);
    }

}
