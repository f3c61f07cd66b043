/*
 * Shows a channel's uploaded videos as a paged list inside a NestedScrollView, asking ChannelModel
 * for page 1 when the view is created and for the next page each time the user scrolls to the
 * bottom. The more action on a row records that video in videoId, videoVO and shareUrl, then opens
 * one of two bottom sheets depending on whether the logged-in user is the channel's uploader.
 * Requests go out through UserModel, ChannelModel, MyPlayListModel and TayModel, and their results
 * come back through the delegate methods this class implements. Those callbacks edit myVideoList
 * and refresh the adapter, or pass messages to the ChannelDetailHomeDelegete.
 */
package com.zaldatix.app.fragments;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.zaldatix.app.R;
import com.zaldatix.app.TayApp;
import com.zaldatix.app.activities.LoginActivity;
import com.zaldatix.app.activities.TayVideoDetailActivity;
import com.zaldatix.app.activities.VideoInfoUploadActivity;
import com.zaldatix.app.adapters.ChannelDetailItemAdapter;
import com.zaldatix.app.components.EqualSpacingItemDecoration;
import com.zaldatix.app.data.TayUserVO;
import com.zaldatix.app.data.VideoVO;
import com.zaldatix.app.data.viewmodel.AuthModel;
import com.zaldatix.app.data.viewmodel.ChannelModel;
import com.zaldatix.app.data.viewmodel.MyPlayListModel;
import com.zaldatix.app.data.viewmodel.TayModel;
import com.zaldatix.app.data.viewmodel.UserModel;
import com.zaldatix.app.delegate.SavePlayListDelegate;
import com.zaldatix.app.delegate.ShareOnFacebookViewDelegate;
import com.zaldatix.app.delegate.TayDelegate;
import com.zaldatix.app.delegate.TayUserDelegate;
import com.zaldatix.app.helper.ShareVideoHelper;
import com.zaldatix.app.viewholders.ChannelDetailViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class ChannelDetailHomeFragment extends Fragment implements ChannelDetailViewHolder.ChannelDetailItemDelegate,
        TayUserDelegate.SaveVideoActionDelegate, TayDelegate.AddChannelSubscribeDelegate,
        ShareVideoHelper.ShareVideoListener, TayDelegate.HideVideoPostDelegate,
        SavePlayListDelegate, AddToPlaylistBottomSheetFragment.OnChoosePlayListListener,
        TayUserDelegate.DeleteVideoDelegate, ChannelModel.VideoListDelegate,
        MoveToAlbumBottomSheetFragment.OnChooseAlbumListener, ChannelModel.SaveVideoAlbumDelegate {
    /**
     * Bundle key that newInstance writes and onCreateView reads back, so a recreated fragment
     * still knows its channel.
     */
    private static final String CHANNEL_ID = "channel_id";

    @BindView(R.id.main_layout)
    CoordinatorLayout mainLayout;

    @BindView(R.id.rv_channel_upload_post)
    RecyclerView rvChannelPost;

    @BindView(R.id.progressbar)
    ProgressBar progressBar;

    @BindView(R.id.nested_scroll)
    NestedScrollView nestedScrollView;

    @BindView(R.id.pb_loadMore)
    ProgressBar pbLoadMore;

    private ChannelDetailItemAdapter channelDetailItemAdapter;
    private List<VideoVO> myVideoList;
    private UserModel userModel;
    private ShareOnFacebookViewDelegate shareOnFacebookViewDelegate;
    private String shareUrl;
    private int videoId;
    /**
     * Reassigned each time a delete confirmation dialog is built; they only point at that dialog's
     * views.
     */
    Button cancelBotton;
    Button btnConfirm;
    TextView tvAlertTitle;
    private MyPlayListModel playListModel;
    private int channelId;
    /**
     * Number of the last page requested, starting at 1. In getChaneelDetailVideo, page 1 replaces
     * the list and any higher page is appended to it.
     */
    private int paginCount = 1;
    /**
     * Set only when a page after the first comes back empty. It stops the scroll listener from
     * asking for more pages until paging is reset.
     */
    private boolean isLastPage;
    private ViewTreeObserver.OnScrollChangedListener scrollChangedListener;
    /**
     * Item whose bottom sheet was opened last. It is the object removed from the list when a
     * delete or an album move succeeds.
     */
    private VideoVO videoVO;
    private ChannelModel channelModel;
    /**
     * Stays 0 when no user is logged in, and is sent as is with every list and album request.
     */
    int userId = 0;
    /**
     * Owner of the channel, taken from the profile that comes with page 1. more compares it with
     * the logged-in id to choose which sheet to show.
     */
    private int uploaderId;

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Takes the channel id through the arguments Bundle rather than a constructor, so the value
     * survives the fragment being recreated.
     */
    public static Fragment newInstance(int id) {

        ChannelDetailHomeFragment channelDetailFragment = new ChannelDetailHomeFragment();
        Bundle args = new Bundle();
        args.putInt(CHANNEL_ID, id);
        channelDetailFragment.setArguments(args);
        return channelDetailFragment;
    }

    public void setChannelDetailHomeDelegate(ChannelDetailHomeDelegete delegate) {
        this.channelDetailHomeDelegete = delegate;
    }

    /**
     * Each instance keeps its own delegate, taken from setChannelDetailHomeDelegate or, when none
     * was set, from a host that implements it. Message and delete/move callbacks dereference it
     * directly, so it has to be set before they arrive.
     */
    private ChannelDetailHomeDelegete channelDetailHomeDelegete;

    @Override

    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the host context does not implement
        // ShareOnFacebookViewDelegate.
        shareOnFacebookViewDelegate = (ShareOnFacebookViewDelegate) context;
        if (channelDetailHomeDelegete == null && context instanceof ChannelDetailHomeDelegete) {
            channelDetailHomeDelegete = (ChannelDetailHomeDelegete) context;
        }
    }

    @Override

    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Restarts paging and asks for page 1 again. Because paginCount is 1, the result replaces the
     * list rather than being appended. channelModel must already exist, so this is only valid
     * after onCreateView.
     */
    public void onMovieRemove() {
        paginCount = 1;
        isLastPage = false;
        channelModel.loadChannelDetailVideoList(userId, channelId, 1);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_channel_detail_home, container, false);
        ButterKnife.bind(this, rootView);
        // Paging is reset here because field values outlive a destroyed view, for example when the
        // fragment comes back from the back stack.
        paginCount = 1;
        isLastPage = false;
        Bundle args = getArguments();
        if (args != null) {
            channelId = args.getInt(CHANNEL_ID);
            Log.e("channel Id ", "==== " + channelId);
        }
        AuthModel authModel = ViewModelProviders.of(this).get(AuthModel.class);

        //call delete video api
        userModel = ViewModelProviders.of(this).get(UserModel.class);
        userModel.initZaldaTixApi("https://video-api.example/", "");
        userModel.setDeleteVideoDelegate(this);

        // The id is parsed from UserModel even though the check uses AuthModel; parseInt throws if
        // the stored id is not numeric.
        if (authModel.getUser() != null) {
            userId = Integer.parseInt(userModel.getUserId());
        }
        channelModel = ViewModelProviders.of(this).get(ChannelModel.class);
        channelModel.initZaldaTixApi("https://video-api.example/", "");
        channelModel.setVideoListDelegate(this);
        channelModel.setSaveVideoAlbumDelegate(this);
        // The first request uses paginCount 1, so its result replaces any earlier list and sets
        // uploaderId.
        channelModel.loadChannelDetailVideoList(userId, channelId, paginCount);

        playListModel = ViewModelProviders.of(this).get(MyPlayListModel.class);
        playListModel.initZaldaTixApi("https://video-api.example/", "");
        playListModel.setSavePlayListDelegate(this);


        // Built with the application context rather than the activity.
        channelDetailItemAdapter = new ChannelDetailItemAdapter(TayApp.getContext());
        rvChannelPost.setLayoutManager(new LinearLayoutManager(TayApp.getContext()));
        rvChannelPost.addItemDecoration(new EqualSpacingItemDecoration(16, EqualSpacingItemDecoration.VERTICAL));
        rvChannelPost.setHasFixedSize(true);
        rvChannelPost.setFocusable(false);
        // With nested scrolling off, the RecyclerView lays out all rows and the NestedScrollView
        // does the scrolling. That is why the end of the list is detected on the scroll view.
        rvChannelPost.setNestedScrollingEnabled(false);
        rvChannelPost.setAdapter(channelDetailItemAdapter);
        channelDetailItemAdapter.setChannelDetailItemDelegate(this);
        callUserAction();

        // The delayed post runs after layout, so the scroll to the top is not undone by the first
        // layout pass.
        nestedScrollView.postDelayed(() -> nestedScrollView.scrollTo(0, 0), 100);
        nestedScrollView.getViewTreeObserver().addOnScrollChangedListener(scrollChangedListener = () -> {
            // Example: last child bottom 2400, view height 1800 and scrollY 600 give diff 0, which
            // asks for the next page.
            View view = nestedScrollView.getChildAt(nestedScrollView.getChildCount() - 1);
            int diff = (view.getBottom() - (nestedScrollView.getHeight() + nestedScrollView
                    .getScrollY()));
            Log.d("bottom ", "====== " + diff);
            // Only an exact 0 counts as the bottom. A new page is asked for only when no
            // load-more is in flight and the last page has not been reached.
            if (diff == 0 && !isLastPage && pbLoadMore.getVisibility() != View.VISIBLE) {
                // reached the bottom, load the next page
                paginCount = paginCount + 1;
                // Besides showing the spinner, visibility here acts as the in-flight flag checked
                // above. hideProgressBar clears it when the request ends.
                pbLoadMore.setVisibility(View.VISIBLE);
                channelModel.loadChannelDetailVideoList(userId, channelId, paginCount);

            }
        });


        return rootView;
    }

    @Override
    public void onDestroyView() {
        // The view has left the window by now, so the listener is removed from the window's observer.
        requireActivity().getWindow().getDecorView().getViewTreeObserver().removeOnScrollChangedListener(scrollChangedListener);
        super.onDestroyView();
    }

    @Override
    public void more(VideoVO videoVO) {
        // An empty user id means nobody is logged in, so the else branch opens the login screen
        // instead of a sheet.
        if (!TextUtils.isEmpty(userModel.getUserId())) {
            shareUrl = videoVO.getShareUrl();
            videoId = videoVO.getVidPostId();
            this.videoVO = videoVO;
            int loginUserId = Integer.parseInt(userModel.getUserId());
            AuthModel authModel = ViewModelProviders.of(this).get(AuthModel.class);

            // The uploader gets delete, move, edit and share. Anyone else gets save, share, add to
            // playlist and edit.
            if (this.uploaderId == loginUserId) {
                View view = View.inflate(TayApp.getContext(), R.layout.layout_myvideo_bottom_sheet, null);
                BottomSheetDialog dialog = new BottomSheetDialog(Objects.requireNonNull(getActivity()));
                dialog.setContentView(view);
                Button btDelete, btnShare, btnEdit, btnMovieToAlbum, btnCancel;
                btnCancel = view.findViewById(R.id.btn_close);
                btDelete = view.findViewById(R.id.btn_delete);
                btnMovieToAlbum = view.findViewById(R.id.btn_move_to_album);
                btnEdit = view.findViewById(R.id.btn_edit);
                btnShare = view.findViewById(R.id.btn_share);
                btDelete.setOnClickListener(v -> {
                    dialog.dismiss();
                    // The confirmation reuses the unsubscribe dialog layout, with its title and
                    // confirm label replaced for deletion.
                    AlertDialog confirmDialog = new AlertDialog.Builder(Objects.requireNonNull(getContext()), R.style.PlaylistDialog).create();
                    View dialogView = View.inflate(TayApp.getContext(), R.layout.dialog_unsubscribe, null);
                    confirmDialog.setView(dialogView);
                    confirmDialog.show();
                    cancelBotton = dialogView.findViewById(R.id.btn_cancel);
                    btnConfirm = dialogView.findViewById(R.id.btn_unsubscribe);
                    tvAlertTitle = dialogView.findViewById(R.id.alert_title);
                    tvAlertTitle.setText(getString(R.string.delete_video_confirm));
                    btnConfirm.setText(getString(R.string.delete));
                    cancelBotton.setOnClickListener(v1 -> confirmDialog.dismiss());

                    btnConfirm.setOnClickListener(v12 -> {
                        // Sends the videoId recorded when the sheet opened. The list is only
                        // updated later, in deleteVideoSuccessfull.
                        userModel.deleteVideo(Integer.parseInt(userModel.getUserId()), userModel.getToken(), videoId, "video");
                        confirmDialog.dismiss();

                    });
                });
                btnMovieToAlbum.setOnClickListener(v -> {
                    dialog.dismiss();
                    Bundle args = new Bundle();
                    // The id comes from the videoVO parameter of this call, while the channel id
                    // comes from the fragment's own argument.
                    args.putInt("video_id", videoVO.getVidPostId());
                    args.putInt("channel_id", channelId);
                    MoveToAlbumBottomSheetFragment moveToAlbumBottomSheetFragment = new MoveToAlbumBottomSheetFragment();
                    moveToAlbumBottomSheetFragment.setArguments(args);
                    moveToAlbumBottomSheetFragment.show(getFragmentManager(), "");
                    // The chosen album returns through onChooseAlbum, which moves the video held
                    // in videoId.
                    moveToAlbumBottomSheetFragment.setOnChooseAlbumListener(this);
                });

                btnEdit.setOnClickListener(v -> {
                    dialog.dismiss();
                    startActivity(VideoInfoUploadActivity.newIntent(videoId, false, channelId));
                });
                btnShare.setOnClickListener(v -> {
                    dialog.dismiss();
                    if (authModel.getUser() != null) {
                        TayModel tayModel = ViewModelProviders.of(this).get(TayModel.class);
                        ShareVideoHelper shareVideoHelper = new ShareVideoHelper(tayModel, videoId, getFragmentManager());
                        shareVideoHelper.setShareVideoListener(this);
                        shareVideoHelper.showDialog();
                    } else {
                        startActivity(LoginActivity.newIntent());
                    }
                });
                btnCancel.setOnClickListener(v -> dialog.dismiss());

                dialog.show();
            } else {
                View view = View.inflate(TayApp.getContext(), R.layout.layout_bottom_sheet, null);
                Button btnEdit = view.findViewById(R.id.btn_edit);
                BottomSheetDialog dialog = new BottomSheetDialog(Objects.requireNonNull(getActivity()));
                btnEdit.setOnClickListener(v -> startActivity(VideoInfoUploadActivity.newIntent(videoId, false, channelId)));
                Button btnSave = view.findViewById(R.id.btn_save);
                Button btnShare = view.findViewById(R.id.btn_share);
                Button btnMyPlaylist = view.findViewById(R.id.btn_add_to_playlist);
                btnSave.setOnClickListener(v -> {
                    if (authModel.getUser() != null) {
                        int userId = Integer.parseInt(authModel.getUserId());
                        userModel.saveVideo(userId, videoId, authModel.getToken());
                        dialog.dismiss();
                    } else {
                        startActivity(LoginActivity.newIntent());
                    }
                    dialog.dismiss();
                });
                btnShare.setOnClickListener(v -> {
                    if (authModel.getUser() != null) {
                        TayModel tayModel = ViewModelProviders.of(this).get(TayModel.class);
                        ShareVideoHelper shareVideoHelper = new ShareVideoHelper(tayModel, videoId, getFragmentManager());
                        shareVideoHelper.setShareVideoListener(this);
                        shareVideoHelper.showDialog();
                    } else {
                        startActivity(LoginActivity.newIntent());
                    }
                    dialog.dismiss();
                });
                btnMyPlaylist.setOnClickListener(v -> {
                    if (userModel.getUser() != null) {
                        Bundle args = new Bundle();
                        args.putInt("video_id", videoId);
                        AddToPlaylistBottomSheetFragment addToPlaylistBottomSheetFragment = new AddToPlaylistBottomSheetFragment();
                        addToPlaylistBottomSheetFragment.setArguments(args);
                        addToPlaylistBottomSheetFragment.show(getFragmentManager(), "");
                        addToPlaylistBottomSheetFragment.setOnChoosePlayListListener(this);
                        dialog.dismiss();
                    } else {
                        startActivity(LoginActivity.newIntent());
                    }
                });
                Button btnHide = view.findViewById(R.id.btn_hide);
                // The button is GONE, so its listener below cannot be triggered from this sheet as
                // laid out.
                btnHide.setVisibility(View.GONE);
                btnHide.setOnClickListener(v -> {
                    if (userModel.getUser() != null) {
                        TayModel tayModel = ViewModelProviders.of(this).get(TayModel.class);
                        tayModel.initZaldaTixApi("https://video-api.example/", "");
                        tayModel.setHideVideoPostDelegate(this);
                        tayModel.hideVideoPost(Integer.parseInt(userModel.getUserId()), userModel.getToken(), videoId);
                    } else {
                        startActivity(LoginActivity.newIntent());
                    }
                    dialog.dismiss();
                });

                dialog.setContentView(view);
                dialog.show();
            }

        } else {
            startActivity(LoginActivity.newIntent());
        }

    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        // Only the change to landscape scrolls back to the top; turning back to portrait keeps the
        // position.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            //called when the screen is in landscape
            nestedScrollView.scrollTo(0, 0);
        }
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onTapDetailVideo(int videoId) {
        startActivity(TayVideoDetailActivity.newIntent(videoId,0));
    }

    @Override
    public void showMessage(String message) {
        channelDetailHomeDelegete.showDetailMessage(message);
    }

    @Override
    public void showProgressBar() {
        // The full-screen bar appears only when no load-more is showing, so a request for a later
        // page shows just the bottom spinner.
        if (pbLoadMore.getVisibility() == View.GONE) {
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideProgressBar() {
        // Hides whichever indicator showProgressBar or the scroll listener turned on. Hiding
        // pbLoadMore also lets the scroll listener load again.
        if (pbLoadMore.getVisibility() == View.VISIBLE) {
            pbLoadMore.setVisibility(View.GONE);
        } else {
            progressBar.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Calls initZaldaTixApi on the same UserModel that onCreateView already set up, then registers
     * for save-video results.
     */
    private void callUserAction() {
        //call save video api
        userModel.initZaldaTixApi("https://video-api.example/", "");
        userModel.setSaveVideoActionDelegate(this);
    }

    @Override
    public void onShowShareMessage(String message) {
        channelDetailHomeDelegete.showDetailMessage(message);
    }

    @Override
    public void shareOnFB() {
        // Uses the share URL of the video whose sheet was opened last.
        shareOnFacebookViewDelegate.displayFBShareDialog(shareUrl);
    }

    @Override
    public void hideSuccessfully(String message) {
        showMessage(message);
    }

    @Override
    public void playListSaveSuccess(String message) {
        channelDetailHomeDelegete.showDetailMessage(message);
    }

    @Override
    public void playListSaveFail(String message) {
        channelDetailHomeDelegete.showDetailMessage(message);
    }

    @Override
    public void onChoosePlayList(ArrayList<Integer> playListIds) {
        // Saves the video recorded when the sheet opened into every playlist id in the list.
        playListModel.savePlayList(Integer.parseInt(userModel.getUserId()), videoId, playListIds);
    }

    @Override
    public void onSubscribed(String status, String action) {
        showMessage(action);
    }


    @Override
    public void deleteVideoSuccessfull(String message) {
        // Removes the stored VideoVO by equals. The whole list is then redrawn and the host is
        // told a video left the channel.
        myVideoList.remove(videoVO);
        channelDetailItemAdapter.notifyDataSetChanged();
        channelDetailHomeDelegete.showDetailMessage(message);
        channelDetailHomeDelegete.videoDeleteOrMove();
    }

    @Override
    public void getChaneelDetailVideo(List<VideoVO> myVideoList, TayUserVO profileDetail) {
        // Example: page 1 keeps the incoming list by reference and records the uploader, while
        // page 3 arriving empty sets isLastPage and adds nothing. An empty page 1 never sets
        // isLastPage.
        if (paginCount > 1) {
            isLastPage = myVideoList.isEmpty();
            this.myVideoList.addAll(myVideoList);
        } else {
            uploaderId = profileDetail.getUserId();
            this.myVideoList = myVideoList;
        }
        channelDetailItemAdapter.setChannelDetailPostList(this.myVideoList);
    }

    @Override
    public void onChooseAlbum(int albumId) {
        // An album id of 0 is treated as no choice, so only a message is shown and no move request
        // is sent.
        if (albumId != 0) {

            channelModel.moveVideoToAlbum(userId, channelId, albumId, videoId);
        } else {
            showMessage("Please Choose Album!");
        }
    }


    /**
     * Implemented by the host or passed in through the setter. It receives user-facing messages
     * and news of deletions and moves.
     */
    public interface ChannelDetailHomeDelegete {
        void showDetailMessage(String message);

        void videoDeleteOrMove();
    }

    @Override
    public void saveVideoAlbumSuccess(String message) {
        // Same list update as a deletion: the moved video leaves this channel's list and the host
        // is notified.
        myVideoList.remove(videoVO);
        channelDetailItemAdapter.notifyDataSetChanged();
        channelDetailHomeDelegete.videoDeleteOrMove();
        showMessage(message);
    }

    @Override
    public void savVideoAlbumFail(String message) {
        // Failure only shows the message; the list and the selected video stay unchanged.
        showMessage(message);
    }
}
