/*
 * Shows a paged, endlessly scrolling feed of video posts and handles the actions that each post
 * reports back. onCreateView binds the views, sets up the list and its scroll listener, and works
 * out the user id. It then registers this fragment as the delegate of TayModel and UserModel and
 * asks for page 1. Responses come back through getExplore, showProgressBar and hideProgressBar,
 * and the shared paginCount decides whether a response replaces or extends exploreList. more()
 * saves the chosen post, its id and its share URL in fields, so that later callbacks (shareOnFB,
 * onChoosePlayList, hideSuccessfully) act on that post.
 */
package com.zaldatix.app.fragments;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.zaldatix.app.R;
import com.zaldatix.app.TayApp;
import com.zaldatix.app.activities.ChannelDetailActivity;
import com.zaldatix.app.activities.LoginActivity;
import com.zaldatix.app.activities.ReactionViewActivity;
import com.zaldatix.app.activities.TayVideoDetailActivity;
import com.zaldatix.app.activities.UserProfileActivity;
import com.zaldatix.app.activities.VideoInfoUploadActivity;
import com.zaldatix.app.adapters.TayUserPostAdapter;
import com.zaldatix.app.components.EqualSpacingItemDecoration;
import com.zaldatix.app.components.SmartScrollListener;
import com.zaldatix.app.data.TayUserVO;
import com.zaldatix.app.data.VideoVO;
import com.zaldatix.app.data.response.ExploreResponse;
import com.zaldatix.app.data.viewmodel.AuthModel;
import com.zaldatix.app.data.viewmodel.MyPlayListModel;
import com.zaldatix.app.data.viewmodel.TayModel;
import com.zaldatix.app.data.viewmodel.UserModel;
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

/**
 * this fragment shows the explore tay's from api
 * the data is paginated and endless scroll
 */
public class ExploreFragment extends BaseFragment implements TayDelegate.ExploreDelegate, TayUserDelegate.SaveVideoActionDelegate,
        ShareVideoHelper.ShareVideoListener, AddToPlaylistBottomSheetFragment.OnChoosePlayListListener,
        SavePlayListDelegate, TayUserPostViewHolder.TayUserPostItemDelegate, ProfileViewDelegate,
        TayDelegate.HideVideoPostDelegate {

    /**
     * Base address given to initZaldaTixApi of each of the three models this fragment sets up,
     * always with an empty second argument.
     */
    private static final String API_BASE_URL = "https://videoapp.example/";

    /**
     * These views are filled in by ButterKnife.bind in onCreateView, so nothing may touch them
     * before that call.
     */
    @BindView(R.id.rv_explore)
    RecyclerView rvExplore;

    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.pb_loadMore)
    ProgressBar pbLoadMore;
    @BindView(R.id.fl_offline)
    FrameLayout flOffline;

    /**
     * Backing list handed to the adapter: a page-1 response replaces it, later pages are appended
     * to it, and hideSuccessfully removes from it.
     */
    private List<VideoVO> exploreList;

    private TayUserPostAdapter tayUserPostAdapter;

    private TayModel tayModel;
    private UserModel userModel;

    /**
     * One-based page number. It only grows on load-more and goes back to 1 on retry or refresh.
     */
    private int paginCount = 1;
    /**
     * Sent with every loadExplore call; it is 0 when no user is stored.
     */
    private int userId;

    /**
     * The host activity cast in onAttach; shareOnFB hands the Facebook share dialog to it.
     */
    private ShareOnFacebookViewDelegate shareOnFacebookViewDelegate;
    /**
     * Set by more() and onTapShare and read later by shareOnFB, after the share helper calls back.
     */
    private String shareUrl;
    /**
     * The post id from the latest more(), read by onChoosePlayList when the playlist sheet returns
     * a choice.
     */
    private int videoId;
    /**
     * The post from the latest more(), removed from exploreList by hideSuccessfully.
     */
    private VideoVO videoVO;

    public static Fragment newInstance() {
        return new ExploreFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException unless the host activity implements
        // ShareOnFacebookViewDelegate, so only such activities can hold this fragment.
        shareOnFacebookViewDelegate = (ShareOnFacebookViewDelegate) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_explore, container, false);
        // Binding has to come before setRvExplore, which uses rvExplore straight away.
        ButterKnife.bind(this, view);
        setRvExplore();

        // Created before the first request, so a load-more response or hideSuccessfully never
        // meets a null list.
        exploreList = new ArrayList<>();

        // When a user is stored, getUserId must be a numeric string, because Integer.parseInt
        // below throws otherwise.
        AuthModel authModel = new ViewModelProvider(this).get(AuthModel.class);
        // A guest (empty user id) browses as user 0.
        userId = authModel.getUser() == null ? 0 : Integer.parseInt(authModel.getUserId());

        tayModel = new ViewModelProvider(this).get(TayModel.class);
        tayModel.initZaldaTixApi(API_BASE_URL, "");
        // The delegates are registered before loadOnlineData so that the first response and
        // progress calls have a receiver.
        tayModel.setExploreDelegate(this);
        tayModel.setHideVideoPostDelegate(this);
        loadOnlineData();

        swipeRefreshLayout.setProgressBackgroundColorSchemeColor(ContextCompat.getColor(TayApp.getContext(), R.color.colorPrimaryDark));
        swipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(TayApp.getContext(), R.color.gray_700));
        // Unlike retry, a pull-to-refresh calls loadExplore directly and skips the connectivity
        // check and offline panel in loadOnlineData.
        swipeRefreshLayout.setOnRefreshListener(() -> {
            // Resets to page 1 so getExplore replaces the list instead of appending to it.
            paginCount = 1;
            tayModel.loadExplore(userId, paginCount);
        });

        // callUserAction prepares userModel, which the save button in more() needs.
        callUserAction();
        return view;
    }

    //setup recyclerView
    private void setRvExplore() {
        tayUserPostAdapter = new TayUserPostAdapter(TayApp.getContext());
        rvExplore.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        // Spaces items evenly in the vertical list, with 8 as the spacing value.
        rvExplore.addItemDecoration(new EqualSpacingItemDecoration(8, EqualSpacingItemDecoration.VERTICAL));
        rvExplore.setHasFixedSize(true);
        rvExplore.setAdapter(tayUserPostAdapter);
        tayUserPostAdapter.setTayUserPostItemDelegate(this);
        tayUserPostAdapter.setProfileViewDelegate(this);

        //lazy loadMore listener, added once: each one asks for the next page at the bottom
        rvExplore.addOnScrollListener(new SmartScrollListener(() -> {
            // The visible bottom loader tells showProgressBar to keep the centre spinner hidden
            // during a load-more.
            pbLoadMore.setVisibility(View.VISIBLE);
            // For example, once page 1 is shown, the first bottom-reached event requests page 2
            // and the next one requests page 3.
            paginCount++;
            tayModel.loadExplore(userId, paginCount);
        }));
    }

    @Override
    public void getExplore(ExploreResponse exploreResponse) {
        // An empty page leaves the list and adapter unchanged, although paginCount has already
        // moved on.
        if (!exploreResponse.getDataList().isEmpty()) {
            // For example, page 1 with 10 posts becomes the list, and page 2 with 10 more grows it
            // to 20; setData always receives the whole list.
            if (paginCount > 1) {
                exploreList.addAll(exploreResponse.getDataList());
            } else {
                // From here on, the response's own list object is the one later pages are added
                // to.
                exploreList = exploreResponse.getDataList();
            }
            tayUserPostAdapter.setData(exploreList);
        }
    }

    @Override
    public void showMessage(String message) {
        Toast.makeText(TayApp.getContext(), message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showProgressBar() {
        // A pull-to-refresh already shows its own spinner, so neither progress bar is changed
        // while it runs.
        if (!swipeRefreshLayout.isRefreshing()) {
            progressBar.setVisibility(View.VISIBLE);
            // If a load-more is running, the centre spinner ends up invisible so that only the
            // bottom loader shows.
            if (pbLoadMore.getVisibility() == View.VISIBLE) {
                progressBar.setVisibility(View.INVISIBLE);
            } else {
                progressBar.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void hideProgressBar() {
        // Clears every indicator whichever one was shown: the refresh spinner, the centre bar and
        // the bottom loader.
        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
        progressBar.setVisibility(View.INVISIBLE);
        if (pbLoadMore.getVisibility() == View.VISIBLE) {
            pbLoadMore.setVisibility(View.GONE);
        }
    }

    @Override
    public void onChoosePlayList(ArrayList<Integer> chooseIdList) {
        // ViewModelProvider returns the UserModel instance already scoped to this fragment, so
        // this local reads the same stored user as the field.
        UserModel userModel = new ViewModelProvider(this).get(UserModel.class);
        MyPlayListModel model = new ViewModelProvider(this).get(MyPlayListModel.class);
        model.initZaldaTixApi(API_BASE_URL, "");
        model.setSavePlayListDelegate(this);
        // Saves the post chosen in more() to the picked playlists; the result arrives in
        // playListSaveSuccess or playListSaveFail.
        model.savePlayList(Integer.parseInt(userModel.getUserId()), videoId, chooseIdList);
    }

    @Override
    public void onShowShareMessage(String message) {
        showMessage(message);
    }

    @Override
    public void shareOnFB() {
        // Uses the share URL from the latest more() or onTapShare.
        shareOnFacebookViewDelegate.displayFBShareDialog(shareUrl);
    }

    @Override
    public void playListSaveSuccess(String message) {
        showMessage(message);
    }

    @Override
    public void playListSaveFail(String message) {
        showMessage(message);
    }


    // options dialog for a video post
    @Override
    public void more(VideoVO videoVO, String shareUrl, TayUserVO tayUserVO) {
        // The post is saved in fields before the sheet opens, so callbacks that arrive later still
        // know which post was acted on.
        this.shareUrl = shareUrl;
        videoId = videoVO.getVidPostId();
        this.videoVO = videoVO;
        AuthModel authModel = new ViewModelProvider(this).get(AuthModel.class);
        View view = View.inflate(TayApp.getContext(), R.layout.layout_bottom_sheet, null);
        BottomSheetDialog dialog = new BottomSheetDialog(Objects.requireNonNull(getActivity()));

        Button btnEdit = view.findViewById(R.id.btn_edit);

        // The edit button is shown only to the post's owner; for a guest it keeps the visibility
        // set in the layout.
        if (authModel.getUser() != null) {
            if (authModel.getUser().getUserId() == tayUserVO.getUserId()) {
                btnEdit.setVisibility(View.VISIBLE);
            } else {
                btnEdit.setVisibility(View.GONE);
            }
        }

        btnEdit.setOnClickListener(v -> startActivity(VideoInfoUploadActivity.newIntent(videoVO.getVidPostId(), false, 0)));

        Button btnSave = view.findViewById(R.id.btn_save);
        btnSave.setOnClickListener(v -> {
            if (authModel.getUser() != null) {
                // The result of the save returns through the SaveVideoActionDelegate callbacks
                // that callUserAction registered.
                userModel.saveVideo(Integer.parseInt(authModel.getUserId()), videoVO.getVidPostId(), authModel.getToken());
                dialog.dismiss();
            } else {
                startActivity(LoginActivity.newIntent());
            }
            dialog.dismiss();
        });

        Button btnShare = view.findViewById(R.id.btn_share);
        btnShare.setOnClickListener(v -> {
            if (authModel.getUser() != null) {
                // The helper reports through onShowShareMessage and shareOnFB, which read shareUrl
                // as set above.
                ShareVideoHelper shareVideoHelper = new ShareVideoHelper(tayModel, videoVO.getVidPostId(), getChildFragmentManager());
                shareVideoHelper.setShareVideoListener(this);
                shareVideoHelper.showDialog();
            } else {
                startActivity(LoginActivity.newIntent());
            }
            dialog.dismiss();
        });

        Button btnAddToPlayist = view.findViewById(R.id.btn_add_to_playlist);
        btnAddToPlayist.setOnClickListener(v -> {
            if (authModel.getUser() != null) {
                Bundle bundle = new Bundle();
                // The post id travels in the sheet's arguments, and the user's choice comes back
                // through onChoosePlayList.
                bundle.putInt("video_id", videoVO.getVidPostId());
                AddToPlaylistBottomSheetFragment addToPlaylistBottomSheetFragment = new AddToPlaylistBottomSheetFragment();
                addToPlaylistBottomSheetFragment.setArguments(bundle);
                addToPlaylistBottomSheetFragment.show(getChildFragmentManager(), "");
                // show only schedules a fragment transaction, so setting the listener just after
                // it is still before the user can pick a playlist.
                addToPlaylistBottomSheetFragment.setOnChoosePlayListListener(this);
                dialog.dismiss();
            } else {
                startActivity(LoginActivity.newIntent());
            }
        });

        Button btnHide = view.findViewById(R.id.btn_hide);
        btnHide.setOnClickListener(v -> {
            if (authModel.getUser() != null) {
                // A non-zero share id marks a shared post, which is hidden by its share id; any
                // other post is hidden by its video post id. Success arrives in hideSuccessfully.
                if (videoVO.getShareId() != 0) {
                    tayModel.hideVideoPost(Integer.parseInt(authModel.getUserId()), authModel.getToken(), videoVO.getShareId());
                } else {
                    tayModel.hideVideoPost(Integer.parseInt(authModel.getUserId()), authModel.getToken(), videoVO.getVidPostId());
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
        AuthModel authModel = new ViewModelProvider(this).get(AuthModel.class);
        // The login screen opens only when both the user id and the token are empty.
        if (TextUtils.isEmpty(authModel.getUserId()) && TextUtils.isEmpty(authModel.getToken())) {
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

    @OnClick(R.id.btn_retry)
    public void onTapRetry() {
        paginCount = 1;
        loadOnlineData();
    }

    private void callUserAction() {
        // userModel is resolved once here; more() calls saveVideo on it.
        userModel = new ViewModelProvider(this).get(UserModel.class);
        userModel.initZaldaTixApi(API_BASE_URL, "");
        userModel.setSaveVideoActionDelegate(this);
    }

    private void loadOnlineData() {
        // When offline, the offline panel is shown and no request is made; retry is the way back.
        if (ConnectionUtils.isNetworkConnected()) {
            flOffline.setVisibility(View.GONE);
            tayModel.loadExplore(userId, paginCount);
        } else {
            flOffline.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void navigateToProfile(int userId) {
        // The id passed in (which hides the field) of 0 sends the user to login instead of a
        // profile.
        if (userId != 0) {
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
    public void hideSuccessfully(String message) {
        showMessage(message);
        // Removes the post kept by the latest more() and redraws the whole list.
        exploreList.remove(videoVO);
        tayUserPostAdapter.notifyDataSetChanged();
    }
}
