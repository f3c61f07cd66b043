/*
 * Builds the main feed screen: a horizontal row of followed users, a horizontal row of suggested
 * users and a vertical list of video posts, inside a swipe-refresh and nested scroll view.
 * onCreateView wires the adapters, reads the logged-in user from AuthModel, registers this
 * fragment as the callback receiver on TayModel, MyPlayListModel and UserModel, and starts the
 * first-page, suggestion and following loads. The models answer through the delegate methods
 * below, which fill the adapters and toggle progress bars. paginCount and isLastPage are shared by
 * the scroll listener, the refresh listener and the list callbacks, and they decide whether a
 * response replaces or extends videoDataList. The per-post menu in more() records the chosen post
 * in videoVO, which the later hide and playlist callbacks act on.
 */
package com.zaldatix.app.fragments;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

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

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.snackbar.Snackbar;
import com.zaldatix.app.R;
import com.zaldatix.app.TayApp;
import com.zaldatix.app.activities.ChannelDetailActivity;
import com.zaldatix.app.activities.LoginActivity;
import com.zaldatix.app.activities.ReactionViewActivity;
import com.zaldatix.app.activities.TayVideoDetailActivity;
import com.zaldatix.app.activities.UserProfileActivity;
import com.zaldatix.app.activities.VideoInfoUploadActivity;
import com.zaldatix.app.adapters.SuggestedUserAdapter;
import com.zaldatix.app.adapters.TayUserAdapter;
import com.zaldatix.app.adapters.TayUserPostAdapter;
import com.zaldatix.app.components.EqualSpacingItemDecoration;
import com.zaldatix.app.data.TayUserVO;
import com.zaldatix.app.data.VideoVO;
import com.zaldatix.app.data.response.FollowingUserResponse;
import com.zaldatix.app.data.response.TayListVideoResponse;
import com.zaldatix.app.data.viewmodel.AuthModel;
import com.zaldatix.app.data.viewmodel.MyPlayListModel;
import com.zaldatix.app.data.viewmodel.TayModel;
import com.zaldatix.app.data.viewmodel.UserModel;
import com.zaldatix.app.delegate.DisplayNotiViewDelegate;
import com.zaldatix.app.delegate.ProfileViewDelegate;
import com.zaldatix.app.delegate.SavePlayListDelegate;
import com.zaldatix.app.delegate.ShareOnFacebookViewDelegate;
import com.zaldatix.app.delegate.TayDelegate;
import com.zaldatix.app.delegate.TayUserDelegate;
import com.zaldatix.app.helper.ShareVideoHelper;
import com.zaldatix.app.utils.ConnectionUtils;
import com.zaldatix.app.viewholders.TayUserPostViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class ZaldaTixFragment extends Fragment
        implements TayUserPostViewHolder.TayUserPostItemDelegate,
        TayBottomSheetDialogFragment.OnChooseActionListener,
        AddToPlaylistBottomSheetFragment.OnChoosePlayListListener,
        TayDelegate, TayUserDelegate.SaveVideoActionDelegate,
        ShareVideoHelper.ShareVideoListener,
        TayDelegate.SuggestionUserDelegate,
        TayDelegate.NotiCountViewDelegate,
        ProfileViewDelegate, SuggestedUserAdapter.OnSuggestionUserClickListener,
        TayDelegate.HideVideoPostDelegate,
        SavePlayListDelegate,
        TayDelegate.TayListsVideoDelegate, TayDelegate.FollowingUserDelegate{

    @BindView(R.id.main_layout) CoordinatorLayout mainLayout;
    @BindView(R.id.rv_tay_user) RecyclerView rvTayUser;
    @BindView(R.id.rv_suggested_user) RecyclerView rvSuggestUser;
    @BindView(R.id.rv_tay_post) RecyclerView rvTayPost;
    @BindView(R.id.progressbar) ProgressBar progressBar;
    @BindView(R.id.swipe_refresh) SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.nested_scroll) NestedScrollView nestedScrollView;
    @BindView(R.id.pb_loadMore) ProgressBar pbLoadMore;
    @BindView(R.id.pb_taylstVd) ProgressBar pbTaylstVd;
    @BindView(R.id.tv_suggest_text) TextView tvSuggest;

    /**
     * Stays 0 when no user is logged in; this 0 is passed to every load call and to onTapShare's
     * login check.
     */
    private int userId = 0;
    /**
     * Page number of the last request; 1 means the next list response replaces the feed, and
     * anything higher appends to it.
     */
    private int paginCount = 1;

    /**
     * shareUrl is kept from the last more() or onTapShare call for shareOnFB; token stays null
     * when no user is logged in.
     */
    private String shareUrl, token;

    private TayModel tayModel;

    private UserModel userModel;

    private TayUserAdapter tayUserAdapter;

    private TayUserPostAdapter tayUserPostAdapter;

    private DisplayNotiViewDelegate notiCountViewDelegate;

    private ShareOnFacebookViewDelegate shareOnFacebookViewDelegate;

    private SuggestedUserAdapter suggestedUserAdapter;

    /**
     * Post last opened in the more() menu; hideSuccessfully and onChoosePlayList act on it, so it
     * must be set before those callbacks arrive.
     */
    private VideoVO videoVO;

    /**
     * Backing list for the post adapter. On page 1 the field takes the list object handed in by
     * the model, so later pages are appended into that same object.
     */
    private List<VideoVO> videoDataList = new ArrayList<>();

    private MyPlayListModel playListModel;

    /**
     * Held so onDestroyView can remove the same listener instance it added.
     */
    private ViewTreeObserver.OnScrollChangedListener scrollChangedListener;
    /**
     * True once a list response comes back null or empty; the scroll listener then stops asking
     * for more pages.
     */
    private boolean isLastPage;

    public static Fragment newInstance() {
        return new ZaldaTixFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onChooseAction(String action) {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement both DisplayNotiViewDelegate and
        // ShareOnFacebookViewDelegate, or these casts throw ClassCastException on attach.
        notiCountViewDelegate = (DisplayNotiViewDelegate) context;
        shareOnFacebookViewDelegate = (ShareOnFacebookViewDelegate) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tay_for_u, container, false);
        ButterKnife.bind(this, view);
        tayUserAdapter = new TayUserAdapter(TayApp.getContext());
        LinearLayoutManager tayUserLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        rvTayUser.setLayoutManager(tayUserLayoutManager);
        rvTayUser.setHasFixedSize(true);
        rvSuggestUser.setNestedScrollingEnabled(false);
        rvTayUser.setAdapter(tayUserAdapter);
        tayUserAdapter.setTayUserDelegate(this);

        tayUserPostAdapter = new TayUserPostAdapter(TayApp.getContext());
        // Set before setAdapter, because RecyclerView refuses a stable-id change once the adapter
        // has observers.
        tayUserPostAdapter.setHasStableIds(true);
        LinearLayoutManager postLayoutManager = new LinearLayoutManager(getActivity());
        rvTayPost.setLayoutManager(postLayoutManager);
        rvTayPost.addItemDecoration(new EqualSpacingItemDecoration(24, EqualSpacingItemDecoration.VERTICAL));
        rvTayPost.setHasFixedSize(true);
        // With nested scrolling off, the post list moves with the enclosing NestedScrollView,
        // whose scroll position the paging listener watches.
        rvTayPost.setNestedScrollingEnabled(false);
        rvTayPost.setAdapter(tayUserPostAdapter);
        tayUserPostAdapter.setTayUserPostItemDelegate(this);
        tayUserPostAdapter.setProfileViewDelegate(this);

        // suggest user Adapter
        suggestedUserAdapter = new SuggestedUserAdapter(TayApp.getContext());
        suggestedUserAdapter.setOnSuggestionUserClickListener(this);
        LinearLayoutManager suggestLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        rvSuggestUser.setLayoutManager(suggestLayoutManager);
        rvSuggestUser.setHasFixedSize(true);
        rvSuggestUser.setNestedScrollingEnabled(false);
        rvSuggestUser.addItemDecoration(new EqualSpacingItemDecoration(24, EqualSpacingItemDecoration.HORIZONTAL));
        rvSuggestUser.setAdapter(suggestedUserAdapter);

        // Logged-in user and TayModel
        AuthModel authModel = new ViewModelProvider(this).get(AuthModel.class);
        authModel.initialDatabase(TayApp.getContext());
        if (authModel.getUser() != null) {
            userId = authModel.getUser().getUserId();
            token = authModel.getToken();
        }
        tayModel = new ViewModelProvider(this).get(TayModel.class);
        tayModel.initialDataBase();
        tayModel.initZaldaTixApi("https://video-service.example/", "");
        tayModel.setTayDelegate(this);
        tayModel.setSuggestionUserDelegate(this);
        tayModel.setTayListsVideoDelegate(this);
        tayModel.setHideVideoPostDelegate(this);
        tayModel.setFollowingUserDelegate(this);
        // Results of these three loads arrive through the delegates registered just above.
        tayModel.loadTayLists(userId, paginCount);
        tayModel.loadSuggestedUser(userId);
        tayModel.loadFollowingUser(userId);

        playListModel = new ViewModelProvider(this).get(MyPlayListModel.class);
        playListModel.initZaldaTixApi("https://video-service.example/", "");
        playListModel.setSavePlayListDelegate(this);

        // Must run here because the save action in more() and onChoosePlayList both call
        // userModel.
        callUserAction();

        swipeRefreshLayout.setProgressBackgroundColorSchemeColor(ContextCompat.getColor(TayApp.getContext(), R.color.colorPrimaryDark));
        swipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(TayApp.getContext(), R.color.gray_700));
        swipeRefreshLayout.setOnRefreshListener(() -> {
            // Resetting paginCount to 1 makes the next list response replace videoDataList rather
            // than append to it.
            paginCount = 1;
            tayModel.loadTayLists(userId, 1);
        });
        tayModel.setNotiCountViewDelegate(this);
        setNestedScroller();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        if(!ConnectionUtils.isNetworkConnected()){
            // Offline, the feed is refilled from the model's cache for this user id, which is "0"
            // when logged out.
            tayModel.getCacheData(String.valueOf(userId));
        }
    }

    @Override
    public void onDestroyView() {
        // The view has left the window by now, so the listener is removed from the window's observer.
        requireActivity().getWindow().getDecorView().getViewTreeObserver().removeOnScrollChangedListener(scrollChangedListener);
        super.onDestroyView();
    }

    /**
     * Requests the next page when the last child's bottom meets the visible bottom. Example:
     * bottom 3000, height 1000, scrollY 2000 gives diff 0. This runs on every scroll change, so
     * each arrival at exactly 0 asks for one more page unless a page is still loading or an empty
     * page ended the feed.
     */
    private void setNestedScroller(){
        nestedScrollView
                .getViewTreeObserver()
                .addOnScrollChangedListener(scrollChangedListener = () -> {
                    // The last child of the scroll view holds the content, so its bottom edge
                    // marks the full scrollable height.
                    View view = nestedScrollView.getChildAt(nestedScrollView.getChildCount() - 1);

                    int diff = (view.getBottom() - (nestedScrollView.getHeight() + nestedScrollView
                            .getScrollY()));

                    // reached the bottom: load the next page
                    if (diff == 0 && !isLastPage && pbLoadMore.getVisibility() != View.VISIBLE) {
                        // paginCount moves up before the request so that the response, seen with a
                        // value above 1, is appended. The visible load-more bar blocks further
                        // requests until hideProgressBar or dismissProgress hides it.
                        paginCount++;
                        pbLoadMore.setVisibility(View.VISIBLE);
                        tayModel.loadTayLists(userId, paginCount);
                    }
                });
    }

    @Override
    public void more(VideoVO videoVO, String shareUrl, TayUserVO tayUserVO) {
        this.shareUrl = shareUrl;
        this.videoVO = videoVO;
        AuthModel authModel = new ViewModelProvider(this).get(AuthModel.class);
        View view = View.inflate(TayApp.getContext(), R.layout.layout_bottom_sheet, null);
        BottomSheetDialog dialog = new BottomSheetDialog(Objects.requireNonNull(getActivity()));
        Button btnEdit = view.findViewById(R.id.btn_edit);
        // The edit button keeps its layout visibility when no one is logged in; otherwise it shows
        // only for the post's own author.
        if(authModel.getUser() != null){
            if(authModel.getUser().getUserId() == tayUserVO.getUserId()){
                btnEdit.setVisibility(View.VISIBLE);
            } else {
                btnEdit.setVisibility(View.GONE);
            }
        }
        btnEdit.setOnClickListener(v -> {
            startActivity(VideoInfoUploadActivity.newIntent(videoVO.getVidPostId(), false, 0));
        });
        view.findViewById(R.id.btn_save).setOnClickListener(v -> {
            if(authModel.getUser() != null){
                userModel.saveVideo(userId, videoVO.getVidPostId(), token);
                dialog.dismiss();
            } else {
                startActivity(LoginActivity.newIntent());
            }
            dialog.dismiss();
        });
        view.findViewById(R.id.btn_share).setOnClickListener(v -> {
            if(authModel.getUser() != null){
                ShareVideoHelper shareVideoHelper = new ShareVideoHelper(tayModel, videoVO.getVidPostId(), getChildFragmentManager());
                shareVideoHelper.setShareVideoListener(this);
                shareVideoHelper.showDialog();
            } else {
                startActivity(LoginActivity.newIntent());
            }
            dialog.dismiss();
        });
        view.findViewById(R.id.btn_add_to_playlist).setOnClickListener(v -> {
            if(authModel.getUser() != null){
                Bundle bundle = new Bundle();
                bundle.putInt("video_id", videoVO.getVidPostId());
                AddToPlaylistBottomSheetFragment addToPlaylistBottomSheetFragment = new AddToPlaylistBottomSheetFragment();
                addToPlaylistBottomSheetFragment.setArguments(bundle);
                addToPlaylistBottomSheetFragment.show(getChildFragmentManager(), "");
                addToPlaylistBottomSheetFragment.setOnChoosePlayListListener(this);
                dialog.dismiss();
            } else {
                // Unlike the other actions, this logged-out branch leaves the menu open.
                startActivity(LoginActivity.newIntent());
            }
        });
        view.findViewById(R.id.btn_hide).setOnClickListener(v -> {
            if(authModel.getUser() != null){
                // A nonzero share id is sent in place of the video post id.
                if(videoVO.getShareId() != 0){
                    tayModel.hideVideoPost(userId, token, videoVO.getShareId());
                } else {
                    tayModel.hideVideoPost(userId, token, videoVO.getVidPostId());
                }
            } else {
                startActivity(LoginActivity.newIntent());
            }
            dialog.dismiss();
        });
        dialog.setContentView(view);
        dialog.show();
    }

    @Override
    public void onTapVideoDetail(int videoId) {
        startActivity(TayVideoDetailActivity.newIntent(videoId, 0));
    }

    @Override
    public void onTapShare(int videoId, String shareUrl) {
        this.shareUrl = shareUrl;
        // Login is asked for only when the user id is 0 and the token is also empty; either one
        // alone lets sharing proceed.
        if (userId == 0 && TextUtils.isEmpty(token)) {
            startActivity(LoginActivity.newIntent());
        } else {
            ShareVideoHelper shareVideoHelper = new ShareVideoHelper(tayModel, videoId, getChildFragmentManager());
            shareVideoHelper.setShareVideoListener(this);
            shareVideoHelper.showDialog();
        }
    }

    @Override
    public void onTapLike(int videoId) {
        startActivity(ReactionViewActivity.newIntent(videoId));
    }

    @Override
    public void getTayList(List<TayUserVO> tayUserVOS, List<VideoVO> videoVOS) {
        // Page 1 replaces the feed and the followed-user row; later pages only append posts and
        // leave the user row as it was. In both cases the whole list is handed to the adapter
        // again.
        if (paginCount > 1) {
            videoDataList.addAll(videoVOS);
        } else {
            videoDataList = videoVOS;
            tayUserAdapter.setData(tayUserVOS);
        }
        tayUserPostAdapter.setData(videoDataList);
    }

    @Override
    public void onTapUserItemClick(int userId) {
        startActivity(UserProfileActivity.newIntent(userId));
    }

    @Override
    public void showMessage(String message) {
        // Online, the text goes to a Snackbar with white text; offline, a fixed no-network toast
        // replaces it and the list-loading bar is hidden.
        if (ConnectionUtils.isNetworkConnected()) {
            Snackbar snackbar = Snackbar.make(mainLayout, message, Snackbar.LENGTH_SHORT);
            snackbar.show();
            TextView messageSnack = snackbar.getView().findViewById(R.id.snackbar_text);
            messageSnack.setTextColor(getResources().getColor(R.color.color_primary_white));
        } else {
            Toast.makeText(TayApp.getContext(), getString(R.string.lbl_check_network), Toast.LENGTH_SHORT).show();
            if(pbTaylstVd.getVisibility() == View.VISIBLE){
                pbTaylstVd.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public void showProgressBar() {
        // Skipped during a swipe refresh, which shows its own spinner. While the load-more bar is
        // visible, the main progress bar ends up invisible, so paging shows only the bottom
        // indicator.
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
        // Clears all three loading states at once, which also re-arms the scroll listener's page
        // guard.
        progressBar.setVisibility(View.INVISIBLE);
        swipeRefreshLayout.setRefreshing(false);
        if (pbLoadMore.getVisibility() == View.VISIBLE) {
            pbLoadMore.setVisibility(View.GONE);
        }
    }

    @Override
    public void showErrorMessage(String message) {
        // Errors are dropped without any message when offline.
        if (ConnectionUtils.isNetworkConnected()){
            Toast.makeText(TayApp.getContext(), message, Toast.LENGTH_SHORT).show();
        }
    }

    private void callUserAction(){
        userModel = new ViewModelProvider(this).get(UserModel.class);
        userModel.initZaldaTixApi("https://video-service.example/", "");
        userModel.setSaveVideoActionDelegate(this);
    }

    @Override
    public void onShowShareMessage(String message) {
        showMessage(message);
    }

    @Override
    public void shareOnFB() {
        // Uses the link saved by the last more() or onTapShare call.
        shareOnFacebookViewDelegate.displayFBShareDialog(shareUrl);
    }

    @Override
    public void getSuggestUser(List<TayUserVO> tayUserVOS) {
        // The heading appears with the first result, even if the list is empty.
        tvSuggest.setVisibility(View.VISIBLE);
        suggestedUserAdapter.setData(tayUserVOS);
    }

    @Override
    public void setNotiCount(int notiCount) {
        notiCountViewDelegate.displayNotiCount(notiCount);
    }

    @Override
    public void navigateToProfile(int userId) {
        // A user id of 0 is routed to login rather than to a profile.
        if(userId != 0){
            startActivity(UserProfileActivity.newIntent(userId));
        } else {
            startActivity(LoginActivity.newIntent());
        }
    }

    @Override
    public void navigateToChannel(int channelId, String channelName) {
        startActivity(ChannelDetailActivity.newIntent(channelId, channelName));
    }

    @Override
    public void onSuggestionUserClick(int userId) {
        startActivity(UserProfileActivity.newIntent(userId));
    }

    @Override
    public void hideSuccessfully(String message) {
        showMessage(message);
        // Removes the post chosen in more() by equality, then redraws the whole list, since its
        // position is not tracked.
        videoDataList.remove(videoVO);
        tayUserPostAdapter.notifyDataSetChanged();
    }

    @Override
    public void onChoosePlayList(ArrayList<Integer> playListIds) {
        // The user id comes from UserModel as text and is parsed, so a non-numeric value throws
        // NumberFormatException; the video is the one chosen in more().
        playListModel.savePlayList(Integer.parseInt(userModel.getUserId()), videoVO.getVidPostId(), playListIds);
    }

    @Override
    public void playListSaveSuccess(String message) {
        showMessage(message);
    }

    @Override
    public void playListSaveFail(String message) {
        showMessage(message);
    }

    @Override
    public void getTayListsVideo(TayListVideoResponse tayListVideoResponse) {
        // Recomputed on every response here, so a response that carries posts again re-enables
        // paging. Example: page 3 returns an empty list, isLastPage becomes true and the scroll
        // listener stops; a later page-1 response here with posts sets it back to false.
        isLastPage = tayListVideoResponse.getDataList() == null || tayListVideoResponse.getDataList().isEmpty();
        if (paginCount > 1) {
            videoDataList.addAll(tayListVideoResponse.getDataList());
        } else {
            videoDataList = tayListVideoResponse.getDataList();
        }
        tayUserPostAdapter.setData(videoDataList);
    }

    @Override
    public void displayProgress() {
        pbTaylstVd.setVisibility(View.VISIBLE);
    }

    @Override
    public void dismissProgress() {
        // Also hides the load-more bar, which lets the scroll listener request the next page
        // again.
        pbTaylstVd.setVisibility(View.INVISIBLE);
        pbLoadMore.setVisibility(View.GONE);
    }

    @Override
    public void getFollowingUser(FollowingUserResponse response) {
        // An empty result leaves the row's visibility and data unchanged; only a non-empty list
        // shows it.
        if(!response.getData().isEmpty()){
            rvTayUser.setVisibility(View.VISIBLE);
            tayUserAdapter.setData(response.getData());
        }
    }
}
