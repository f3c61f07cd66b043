/*
 * Shows one album's videos in a two-column grid, loading them page by page through ChannelModel,
 * and lets the album's owner rename or delete the album and remove videos from it. newIntent
 * passes the ids as Intent extras and keeps the caller's deletion callback in a static field.
 * onCreate reads the extras, registers this activity as the delegate of three view models and
 * requests page 1. Results come back through the delegate methods: getAlbumDetail replaces or
 * extends videoList, and hideProgressBar clears the isLoading flag that both the scroll listener
 * and pull-to-refresh check before starting another load. The per-video sheet opened by more
 * records the tapped video in fields that later callbacks such as removeFromAlbumSuccess and
 * onChoosePlayList read.
 */
package com.zaldatix.app.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ContextThemeWrapper;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.zaldatix.app.R;
import com.zaldatix.app.TayApp;
import com.zaldatix.app.adapters.AlbumDetailVideoAdapter;
import com.zaldatix.app.components.EqualSpacingItemDecoration;
import com.zaldatix.app.data.AlbumVO;
import com.zaldatix.app.data.VideoVO;
import com.zaldatix.app.data.viewmodel.AuthModel;
import com.zaldatix.app.data.viewmodel.ChannelModel;
import com.zaldatix.app.data.viewmodel.MyPlayListModel;
import com.zaldatix.app.data.viewmodel.TayModel;
import com.zaldatix.app.data.viewmodel.UserModel;
import com.zaldatix.app.delegate.SavePlayListDelegate;
import com.zaldatix.app.delegate.ShareOnFacebookViewDelegate;
import com.zaldatix.app.delegate.TayUserDelegate;
import com.zaldatix.app.fragments.AddToPlaylistBottomSheetFragment;
import com.zaldatix.app.helper.ShareVideoHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements the adapter, view model, playlist sheet and share helper listener interfaces, so
 * every one of those objects reports back to this single activity.
 */
public class AlbumDetailActivity extends BaseActivity implements AlbumDetailVideoAdapter.OnItemClickListener, ChannelModel.ALbumDetailDelegate, AddToPlaylistBottomSheetFragment.OnChoosePlayListListener
        , SavePlayListDelegate, ShareOnFacebookViewDelegate, ShareVideoHelper.ShareVideoListener, TayUserDelegate.SaveVideoActionDelegate {

    @BindView(R.id.rv_video)
    RecyclerView rvVideo;
    @BindView(R.id.main_layout)
    RelativeLayout mainLayout;
    private ChannelModel channelModel;
    private int albumId;
    private String albumName;
    private AlbumDetailVideoAdapter albumDetailVideoAdapter;
    @BindView(R.id.nested_scroll)
    NestedScrollView nestedScrollView;
    /**
     * One-based number of the last requested page: pull-to-refresh resets it to 1, reaching the
     * bottom increments it, and getAlbumDetail uses it to decide between replacing and appending.
     */
    private int pagincount = 1;
    @BindView(R.id.pb_loadMore)
    ProgressBar pbLoadMore;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_toolbar_title)
    TextView tvTitle;
    @BindView(R.id.progressbar)
    ProgressBar progressBar;
    @BindView(R.id.iv_more)
    ImageView ivMore;
    /**
     * These three dialog views are reassigned each time deleteAlbum or deleteAlbumFail builds a
     * dialog, so they only point at the most recent one.
     */
    Button cancelBotton;
    Button deleteBtn;
    TextView tvDialogTitle;
    private int userId;
    private UserModel userModel;
    /**
     * Assigned only in getAlbumDetail and null until the first page arrives; page 1 replaces the
     * reference, and later pages append to it.
     */
    private List<VideoVO> videoList;
    private MyPlayListModel playListModel;
    private int currentPosition;
    /**
     * Set by more() from the tapped video and read later by the remove, save, share and
     * add-to-playlist actions.
     */
    private int videoId;
    private int channelId;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * The exact object passed to more(), kept so that removeFromAlbumSuccess can remove it from
     * videoList.
     */
    private VideoVO videoVO;
    /**
     * Static, so every instance shares it and it outlives the activity; each newIntent call
     * overwrites it, and the most recent caller is the one notified.
     */
    private static DeleteAlbumDelegate deleteAlbumDelegate;
    private String shareUrl;

    /**
     * The ids travel as extras under the keys that onCreate reads back, but the callback object
     * cannot go into an Intent, so it is stored statically instead. For example, if two intents
     * are built before either screen starts, both screens report to the second caller.
     */
    public static Intent newIntent(int userId, String albumName, int albumId, int channelId, DeleteAlbumDelegate deleteAlbumDelegate) {
        Intent intent = new Intent(TayApp.getContext(), AlbumDetailActivity.class);
        intent.putExtra("user_id", userId);
        intent.putExtra("album_name", albumName);
        intent.putExtra("album_id", albumId);
        intent.putExtra("channel_id", channelId);
        AlbumDetailActivity.deleteAlbumDelegate = deleteAlbumDelegate;
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_album_detail);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        Bundle bundle = getIntent().getExtras();
        // With no extras, all ids stay 0; a userId of 0 then keeps the more icon hidden further
        // down.
        if (bundle != null) {
            albumId = bundle.getInt("album_id");
            albumName = bundle.getString("album_name");
            userId = bundle.getInt("user_id");
            channelId = bundle.getInt("channel_id");
        }
        if (getSupportActionBar() != null) {
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_left_24dp);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            tvTitle.setText(albumName);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        albumDetailVideoAdapter = new AlbumDetailVideoAdapter(AlbumDetailActivity.this);
        albumDetailVideoAdapter.setOnItemClickListener(this);
        rvVideo.setHasFixedSize(true);
        rvVideo.setLayoutManager(new GridLayoutManager(TayApp.getContext(), 2));
        rvVideo.addItemDecoration(new EqualSpacingItemDecoration(8, EqualSpacingItemDecoration.VERTICAL));
        rvVideo.setAdapter(albumDetailVideoAdapter);
        // Nested scrolling is turned off so that the outer NestedScrollView does all the
        // scrolling, which is why paging listens to that view and not to the RecyclerView.
        rvVideo.setNestedScrollingEnabled(false);

        userModel = ViewModelProviders.of(AlbumDetailActivity.this).get(UserModel.class);
        userModel.initZaldaTixApi("https://video-service.example/", "");
        userModel.setSaveVideoActionDelegate(this);
        if (userModel.getUser() != null) {
            // Integer.parseInt throws if the stored user id is not numeric.
            loginUserId = Integer.parseInt(userModel.getUserId());
        }
        channelModel = ViewModelProviders.of(AlbumDetailActivity.this).get(ChannelModel.class);
        channelModel.initZaldaTixApi("https://video-service.example/", "");
        channelModel.setAlbumDetailDelegate(this);
        // Set before the first request so that neither the scroll listener nor pull-to-refresh can
        // start a second load until hideProgressBar clears the flag.
        isLoading = true;
        channelModel.loadAlbumDetail(userId, albumId, pagincount);
        playListModel = ViewModelProviders.of(this).get(MyPlayListModel.class);
        playListModel.initZaldaTixApi("https://video-service.example/", "");
        playListModel.setSavePlayListDelegate(this);
        // The owner menu is shown only when the album's userId is nonzero and matches the
        // logged-in id; for example, userId 12 with loginUserId 12 shows it, and userId 12 with
        // loginUserId 7 hides it.
        if (userId != 0) {
            if (userId == loginUserId) {
                ivMore.setVisibility(View.VISIBLE);
            } else {
                ivMore.setVisibility(View.GONE);
            }
        } else {
            ivMore.setVisibility(View.GONE);
        }
        // Load the next page once the scroll view reaches its bottom
        nestedScrollView.getViewTreeObserver()
                .addOnScrollChangedListener(() -> {
                    View view = nestedScrollView.getChildAt(nestedScrollView.getChildCount() - 1);
                    // diff is the distance between the bottom of the last child and the bottom
                    // edge of the visible area. For example, a child bottom of 2400 with a height
                    // of 1800 and scrollY 600 gives 0, and the next page is requested.
                    int diff = (view.getBottom() - (nestedScrollView.getHeight() + nestedScrollView.getScrollY()));
                    // This is exact equality, so it fires only when the view is fully at the
                    // bottom, and only while no load is pending and more pages may remain.
                    if (diff == 0 && !isLoading && !isLastPage) {
                        isLoading = true;
                        // The page number is incremented before the request, so getAlbumDetail
                        // sees a value above 1 and appends instead of replacing.
                        pagincount = pagincount + 1;
                        pbLoadMore.setVisibility(View.VISIBLE);
                        channelModel.loadAlbumDetail(userId, albumId, pagincount);
                    }
                });
        swipeRefreshLayout.setProgressBackgroundColorSchemeColor(ContextCompat.getColor(TayApp.getContext(),  R.color.colorPrimaryDark));
        swipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(TayApp.getContext(), R.color.gray_700));
        swipeRefreshLayout.setOnRefreshListener(() -> {
            // A refresh gesture made while a load is pending is ignored and its spinner is stopped
            // at once; otherwise the page is reset to 1 so the result replaces the list.
            if (isLoading) {
                swipeRefreshLayout.setRefreshing(false);
                return;
            }
            isLoading = true;
            pagincount = 1;
            channelModel.loadAlbumDetail(userId, albumId, 1);
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's home arrow acts as back, and the method returns true for every item, which
        // marks every selection as handled.
        if (android.R.id.home == item.getItemId()) {
            super.onBackPressed();
        }
        return true;
    }

    @OnClick(R.id.iv_more)
    public void onClickMore() {
        Context wrapper = new ContextThemeWrapper(TayApp.getContext(), R.style.PopupMenu);
        PopupMenu popupMenu = new PopupMenu(wrapper, ivMore);
        MenuInflater menuInflater = popupMenu.getMenuInflater();
        menuInflater.inflate(R.menu.album_detail_menu, popupMenu.getMenu());
        popupMenu.show();
        // Setting the listener after show() still works because menu clicks only arrive later;
        // each action also dismisses the popup.
        popupMenu.setOnMenuItemClickListener(item -> {
            int id = item.getItemId();
            switch (id) {
                case R.id.edit:
                    editAlbum();
                    popupMenu.dismiss();
                    break;
                case R.id.delete:
                    deleteAlbum();
                    popupMenu.dismiss();
                    break;
            }
            return true;
        });
    }

    /**
     * Reuses the unsubscribe dialog layout with a relabeled button and title, and only the confirm
     * button sends the request; the outcome arrives in deleteAlbumSuccess or deleteAlbumFail.
     */
    public void deleteAlbum() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this, R.style.PlaylistDialog);
        AlertDialog alertDialog = alertDialogBuilder.create();
        View view = View.inflate(TayApp.getContext(), R.layout.dialog_unsubscribe, null);
        alertDialog.setView(view);
        alertDialog.show();
        cancelBotton = view.findViewById(R.id.btn_cancel);
        deleteBtn = view.findViewById(R.id.btn_unsubscribe);
        deleteBtn.setText(getString(R.string.delete));
        tvDialogTitle = view.findViewById(R.id.alert_title);
        tvDialogTitle.setText(getString(R.string.album_delete_confirm));
        cancelBotton.setOnClickListener(v -> alertDialog.dismiss());
        deleteBtn.setOnClickListener(v -> {
            channelModel.deleteAlbum(userId, albumId, channelId, userModel.getToken());
            alertDialog.dismiss();
        });
    }

    public void editAlbum() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        AlertDialog alertDialog = alertDialogBuilder.create();
        View view = View.inflate(TayApp.getContext(), R.layout.dialog_create_album, null);
        EditText editText = view.findViewById(R.id.ed_album_name);
        Button button = view.findViewById(R.id.btn_create);
        editText.setText(albumName);
        Button btnCancel = view.findViewById(R.id.btn_cancel);
        btnCancel.setOnClickListener(v -> alertDialog.dismiss());
        button.setOnClickListener(v -> {
            // An empty name puts an inline error on the field and keeps the dialog open; isEmpty
            // checks only length, so a name of spaces passes.
            if (TextUtils.isEmpty(editText.getText().toString())) {
                editText.setError("Please enter your album name!");
            } else {
                channelModel.editAlbum(userId, albumId, userModel.getToken(), editText.getText().toString());
                // This progress bar stays visible until the model calls hideProgressBar.
                progressBar.setVisibility(View.VISIBLE);
                alertDialog.dismiss();
            }
        });
        alertDialog.setView(view);
        alertDialog.show();
    }

    @Override
    public void onTapVideo(int videoId) {
        startActivity(TayVideoDetailActivity.newIntent(videoId, 0));
    }

    /**
     * The viewer id is parsed from userModel when authModel has a user and is 0 otherwise. The
     * album owner gets the owner sheet (remove, edit, share); everyone else gets the save, share
     * and add-to-playlist sheet.
     */
    @Override
    public void more(View view, VideoVO videoVO) {
        // Kept in fields because the sheet buttons and the later callbacks act on this video after
        // this method has returned.
        this.shareUrl = videoVO.getShareUrl();
        this.videoId = videoVO.getVidPostId();
        this.videoVO = videoVO;
        int viewerId;
        AuthModel authModel = ViewModelProviders.of(this).get(AuthModel.class);
        if (authModel.getUser() != null) {
            viewerId = Integer.parseInt(userModel.getUserId());
        } else {
            viewerId = 0;
        }
        // A guest always takes this branch, because viewerId is 0 and the first test is
        // already true.
        if (authModel.getUser() == null || userId != viewerId) {
            View bottomsheetViewLayout = View.inflate(TayApp.getContext(), R.layout.layout_bottom_sheet, null);
            BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(this);
            Button btSave = bottomsheetViewLayout.findViewById(R.id.btn_save);
            btSave.setOnClickListener(v -> {
                // Guests are sent to login; the sheet is dismissed in both branches.
                if (authModel.getUser() != null) {
                    int saverId = Integer.parseInt(authModel.getUserId());
                    userModel.saveVideo(saverId, videoId, authModel.getToken());
                    bottomSheetDialog.dismiss();
                } else {
                    startActivity(LoginActivity.newIntent());
                }
                bottomSheetDialog.dismiss();
            });
            Button btShare = bottomsheetViewLayout.findViewById(R.id.btn_share);
            btShare.setOnClickListener(v -> {
                if (authModel.getUser() != null) {
                    TayModel tayModel = ViewModelProviders.of(this).get(TayModel.class);
                    ShareVideoHelper shareVideoHelper = new ShareVideoHelper(tayModel, videoId, getSupportFragmentManager());
                    shareVideoHelper.setShareVideoListener(this);
                    shareVideoHelper.showDialog();
                } else {
                    startActivity(LoginActivity.newIntent());
                }
                bottomSheetDialog.dismiss();
            });
            Button btAddPlayList = bottomsheetViewLayout.findViewById(R.id.btn_add_to_playlist);
            btAddPlayList.setOnClickListener(v -> {
                // Unlike save and share, this button dismisses the sheet only for a logged-in
                // user, so a guest returning from login still sees it.
                if (userModel.getUser() != null) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("video_id", videoId);
                    AddToPlaylistBottomSheetFragment addToPlaylistBottomSheetFragment = new AddToPlaylistBottomSheetFragment();
                    addToPlaylistBottomSheetFragment.setArguments(bundle);
                    addToPlaylistBottomSheetFragment.show(getSupportFragmentManager(), "");
                    // The chosen playlists come back through onChoosePlayList, which saves them
                    // for the stored videoId.
                    addToPlaylistBottomSheetFragment.setOnChoosePlayListListener(AlbumDetailActivity.this);
                    bottomSheetDialog.dismiss();
                } else {
                    startActivity(LoginActivity.newIntent());
                }
            });
            Button btnHide = bottomsheetViewLayout.findViewById(R.id.btn_hide);
            // The hide action is never offered on this screen.
            btnHide.setVisibility(View.GONE);
            bottomSheetDialog.setContentView(bottomsheetViewLayout);
            bottomSheetDialog.show();
        } else {
            View bottomsheetViewLayout = View.inflate(TayApp.getContext(), R.layout.layout_myvideo_bottom_sheet, null);
            BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(this);
            bottomSheetDialog.setContentView(bottomsheetViewLayout);
            // On the owner sheet, delete and move are hidden and only removal from this album is
            // offered.
            Button buttonDetele = bottomsheetViewLayout.findViewById(R.id.btn_delete);
            buttonDetele.setVisibility(View.GONE);
            Button buttonMoveToAlbum = bottomsheetViewLayout.findViewById(R.id.btn_move_to_album);
            buttonMoveToAlbum.setVisibility(View.GONE);
            Button buttonRemoveFromAlbum = bottomsheetViewLayout.findViewById(R.id.btn_remove_from_album);
            buttonRemoveFromAlbum.setVisibility(View.VISIBLE);
            buttonRemoveFromAlbum.setOnClickListener(v -> {
                bottomSheetDialog.dismiss();
                // The server result arrives in removeFromAlbumSuccess or removeFromAlbumFail.
                channelModel.removFromAlbum(userId, albumId, videoId);
            });
            Button buttonEdit = bottomsheetViewLayout.findViewById(R.id.btn_edit);
            buttonEdit.setOnClickListener(v -> {
                bottomSheetDialog.dismiss();
                startActivity(VideoInfoUploadActivity.newIntent(videoId, false, 0));
            });
            Button buttonShare = bottomsheetViewLayout.findViewById(R.id.btn_share);
            buttonShare.setOnClickListener(v -> {
                        bottomSheetDialog.dismiss();
                        if (authModel.getUser() != null) {
                            TayModel tayModel = ViewModelProviders.of(AlbumDetailActivity.this).get(TayModel.class);
                            ShareVideoHelper shareVideoHelper = new ShareVideoHelper(tayModel, videoId, getSupportFragmentManager());
                            shareVideoHelper.setShareVideoListener(AlbumDetailActivity.this);
                            shareVideoHelper.showDialog();
                        } else {
                            startActivity(LoginActivity.newIntent());
                        }
                    }
            );
            Button buttonClose = bottomsheetViewLayout.findViewById(R.id.btn_close);
            buttonClose.setOnClickListener(v -> bottomSheetDialog.dismiss());
            bottomSheetDialog.show();
        }
    }

    @Override
    public void getAlbumDetail(AlbumVO album, List<VideoVO> data) {
        // An empty page marks the end, which stops scroll paging. For example, if page 3 returns
        // no items, isLastPage becomes true and pagincount stays at 3. A later refresh that
        // returns a non-empty page 1 sets it back to false.
        isLastPage = data.isEmpty();
        // Later pages append to the current list; page 1 makes the returned list itself the
        // backing list.
        if (pagincount > 1) {
            videoList.addAll(data);
        } else {
            videoList = data;
        }
        albumDetailVideoAdapter.setData(videoList);
    }

    @Override
    public void editAlbumSuccess(String message, String name) {
        // albumName is updated as well, so reopening the edit dialog shows the new name.
        tvTitle.setText(name);
        this.albumName = name;
        showMessage(message);
    }

    @Override
    public void editALbumFail(String message) {
        showMessage(message);
    }

    @Override
    public void deleteAlbumSuccess(String message) {
        // The opener is notified before finishing so it can drop this album from its own list.
        // The delegate is gone when the screen was not opened through newIntent in this process.
        if (deleteAlbumDelegate != null)
            deleteAlbumDelegate.deleteAlbumSuccess(message, albumId);
        // The screen closes only after the opener has been told about the deletion.
        finish();
    }

    @Override
    public void deleteAlbumFail(String message) {
        // Reuses the confirmation layout with the action button hidden, so the dialog shows only
        // the failure message and a cancel button.
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this, R.style.PlaylistDialog);
        AlertDialog alertDialog = alertDialogBuilder.create();
        View view = View.inflate(TayApp.getContext(), R.layout.dialog_unsubscribe, null);
        alertDialog.setView(view);
        alertDialog.show();
        cancelBotton = view.findViewById(R.id.btn_cancel);
        deleteBtn = view.findViewById(R.id.btn_unsubscribe);
        deleteBtn.setVisibility(View.GONE);
        tvDialogTitle = view.findViewById(R.id.alert_title);
        tvDialogTitle.setText(message);
        cancelBotton.setOnClickListener(v -> alertDialog.dismiss());
    }

    @Override
    public void removeFromAlbumSuccess(String message) {
        // Removes the stored object by equals and then redraws the whole adapter; the opener is
        // also told that a video left the album.
        videoList.remove(videoVO);
        albumDetailVideoAdapter.notifyDataSetChanged();
        if (deleteAlbumDelegate != null)
            deleteAlbumDelegate.videoRemoveSuccess();
        showMessage(message);
    }

    @Override
    public void removeFromAlbumFail(String message) {
        showMessage(message);
    }

    @Override
    public void showMessage(String message) {
        displaySnackBar(mainLayout, message);
    }

    @Override
    public void showProgressBar() {
        // During pull-to-refresh the swipe spinner is the only indicator. Otherwise the centre bar
        // ends up invisible while the load-more bar is showing, and visible when it is not.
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
        // Clearing isLoading here is the only thing that lets scroll paging and refresh start
        // again; all three loading indicators are reset together.
        isLoading = false;
        progressBar.setVisibility(View.INVISIBLE);
        swipeRefreshLayout.setRefreshing(false);
        if (pbLoadMore.getVisibility() == View.VISIBLE) {
            pbLoadMore.setVisibility(View.GONE);
        }
    }

    @Override
    public void displayFBShareDialog(String shareUrl) {

    }

    /**
     * Implemented by whoever opened the screen: it receives the album id when the album is
     * deleted, and a bare notice when a video is removed.
     */
    public interface DeleteAlbumDelegate {
        void deleteAlbumSuccess(String message, int albumId);

        void videoRemoveSuccess();
    }

    @Override
    public void onShowShareMessage(String message) {
        showMessage(message);
    }

    @Override
    public void shareOnFB() {
        // Uses the share URL recorded by the last more() tap.
        shareOnFacebook(shareUrl);
    }

    @Override
    public void onChoosePlayList(ArrayList<Integer> playList) {
        // Saves the playlists for the last tapped videoId; the user id is parsed from userModel
        // and throws if it is not numeric.
        playListModel.savePlayList(Integer.parseInt(userModel.getUserId()), videoId, playList);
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
    public void onPointerCaptureChanged(boolean hasCapture) {

    }
}
