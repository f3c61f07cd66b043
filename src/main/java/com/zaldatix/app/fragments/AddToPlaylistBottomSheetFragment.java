/*
 * Bottom sheet for adding one video to playlists or creating a new playlist. onCreate reads the
 * video id from the arguments. setupDialog then builds a sheet that peeks at half the screen, sets
 * up the list and two view models, and asks MyPlayListModel for the user's playlists, which come
 * back through getPlayList. Row taps add or remove ids in checkedPlayLists, and Save hands that
 * list to the OnChoosePlayListListener, which also receives every message. Creating a playlist
 * goes through an AlertDialog and createPlayList, and the result returns via playListCreatSuccess
 * or playListCreateFail.
 */
package com.zaldatix.app.fragments;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.zaldatix.app.R;
import com.zaldatix.app.TayApp;
import com.zaldatix.app.adapters.PlayListAdapter;
import com.zaldatix.app.data.PlayListSmallVO;
import com.zaldatix.app.data.viewmodel.MyPlayListModel;
import com.zaldatix.app.data.viewmodel.UserModel;
import com.zaldatix.app.delegate.BaseDelegate;
import com.zaldatix.app.delegate.CreatePlayListDelegate;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class AddToPlaylistBottomSheetFragment extends BottomSheetDialogFragment implements PlayListAdapter.OnPlayListItemClickListener, CreatePlayListDelegate, MyPlayListModel.PlayListView.playListDelegate {
    @BindView(R.id.main_layout)
    LinearLayout mainLayout;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.rv_playlist)
    RecyclerView rvPlaylist;
    @BindView(R.id.progressbar)
    ProgressBar progressBar;
    @BindView(R.id.nested_scroll)
    NestedScrollView nestedScrollView;
    /**
     * When above 1, getPlayList appends the incoming rows; otherwise it replaces them.
     */
    private int pageCount;
    /**
     * Video id from the "video_id" argument; it is sent with both the playlist load and playlist
     * creation.
     */
    private int videID;
    private UserModel userModel;
    EditText edPlayListTitle;
    RadioGroup privacyGroup;
    Button cancelBotton, createBottn;
    /**
     * Ids of ticked playlists, filled by onPlayListClick and reduced by onPlayListRemove; Save
     * passes this list to the listener.
     */
    private ArrayList<Integer>checkedPlayLists;
    private PlayListAdapter playListAdapter;
    /**
     * Receives the chosen ids and all messages. It must be set through setOnChoosePlayListListener
     * before Save is tapped or any message arrives, because both call it without a null check.
     */
    private OnChoosePlayListListener onChoosePlayListListener;
    /**
     * Taken from the sheet's parent view in setupDialog. Its peek height drops to zero while the
     * new-playlist dialog is open and is restored afterwards.
     */
    private BottomSheetBehavior bottomSheetBehavior;
    private MyPlayListModel playListModel;
    private List<PlayListSmallVO> playListVOS;
    public static AddToPlaylistBottomSheetFragment newInstnce() {
        return new AddToPlaylistBottomSheetFragment();
    }

    /**
     * Dismisses the fragment once the sheet is dragged to the hidden state, so the dialog does not
     * stay open with no visible sheet.
     */
    private BottomSheetBehavior.BottomSheetCallback mBottomSheetBehaviorCallback = new BottomSheetBehavior.BottomSheetCallback() {

        @Override
        public void onStateChanged(@NonNull View bottomSheet, int newState) {
            if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                dismiss();
            }
        }

        @Override
        public void onSlide(@NonNull View bottomSheet, float slideOffset) {
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.DialogStyle);
        Bundle bundle=getArguments();
        // getArguments must be non-null here or this throws a NullPointerException; a missing
        // "video_id" key yields 0.
        videID=bundle.getInt("video_id");
        checkedPlayLists=new ArrayList<>();
        playListVOS=new ArrayList<>();
    }

    @Override
    public void setupDialog(@NonNull Dialog dialog, int style) {
        super.setupDialog(dialog, style);
        // ButterKnife binding must follow setContentView, since it looks the views up inside
        // contentView.
        View contentView = View.inflate(getContext(), R.layout.layout_add_to_playlist_bottom_sheet, null);
        dialog.setContentView(contentView);
        contentView.setFitsSystemWindows(true);
        ButterKnife.bind(this, contentView);
        // The content view's parent is the sheet container inside a CoordinatorLayout, so its
        // layout params carry the BottomSheetBehavior.
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) ((View) contentView.getParent()).getLayoutParams();
        CoordinatorLayout.Behavior behavior = params.getBehavior();
        if (behavior instanceof BottomSheetBehavior) {
            ((BottomSheetBehavior) behavior).setBottomSheetCallback(mBottomSheetBehaviorCallback);
        }
        View parent = (View) contentView.getParent();
        parent.setFitsSystemWindows(true);
        bottomSheetBehavior = BottomSheetBehavior.from(parent);
        contentView.measure(0, 0);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        Objects.requireNonNull(getActivity()).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int height = displayMetrics.heightPixels;
        // Peeks at half the screen height; on a 1920-pixel-tall display the sheet first shows 960
        // pixels.
        bottomSheetBehavior.setPeekHeight(height / 2);

        if (params.getBehavior() instanceof BottomSheetBehavior) {
            ((BottomSheetBehavior) params.getBehavior()).setBottomSheetCallback(mBottomSheetBehaviorCallback);
        }
        // The container is made as tall as the screen, so dragging up can expand the sheet past
        // the peek to full height.
        params.height = height;
        parent.setLayoutParams(params);
        Context context = parent.getContext();
        playListAdapter = new PlayListAdapter(context);
        playListAdapter.setONPlayListClickListener(this);
        rvPlaylist.setLayoutManager(new LinearLayoutManager(context));
        rvPlaylist.setHasFixedSize(true);
        // Turned off so the surrounding NestedScrollView scrolls the list as part of the sheet.
        rvPlaylist.setNestedScrollingEnabled(false);
        /* Adding seperator lines */
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(rvPlaylist.getContext(),
                DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(getResources().getDrawable(R.drawable.vertical_divider));
        rvPlaylist.addItemDecoration(dividerItemDecoration);
        rvPlaylist.setAdapter(playListAdapter);

        // Both view models are scoped to this fragment through ViewModelProvider(this), so their
        // lifetime follows the fragment.
        userModel = new ViewModelProvider(this).get(UserModel.class);
        userModel.initZaldaTixApi("https://api.example/", "");
        playListModel = new ViewModelProvider(this).get(MyPlayListModel.class);
        playListModel.initZaldaTixApi("https://api.example/", "");
        playListModel.setPlayListDelegate(this);
        playListModel.setCreatePlayListDelegate(this);
        // getUserId is parsed as an int; a non-numeric value throws NumberFormatException before
        // any request is made.
        playListModel.loadPlayListSmall(Integer.parseInt(userModel.getUserId()), videID);
    }

    @OnClick(R.id.iv_close)
    public void onTapClose() {
        dismiss();
    }

    @OnClick(R.id.btn_save)
    public void onTapSave() {

        // checkedPlayLists is created in onCreate, so this check passes even when nothing is
        // ticked, and an empty list is then sent.
        if (checkedPlayLists!=null){
            onChoosePlayListListener.onChoosePlayList(checkedPlayLists);
            dismiss();
        }

    }
    @OnClick(R.id.btn_create_new_playlist)
    public void onTapNewPlaylist(){
        // A zero peek hides the sheet behind the dialog; both dialog buttons restore it through
        // setPeekHeight.
        bottomSheetBehavior.setPeekHeight(0);
        AlertDialog alertDialog = new AlertDialog.Builder(Objects.requireNonNull(getActivity()), R.style.PlaylistDialog).create();
        View view = View.inflate(TayApp.getContext(), R.layout.dialog_new_playlist, null);
        alertDialog.setView(view);
        alertDialog.show();
        cancelBotton = view.findViewById(R.id.btn_cancel);
        createBottn = view.findViewById(R.id.btn_create);
        edPlayListTitle = view.findViewById(R.id.ed_playlist_title);
        privacyGroup = view.findViewById(R.id.rg_privacy);
        cancelBotton.setOnClickListener(v -> {
            setPeekHeight();
            alertDialog.dismiss();
        });
        createBottn.setOnClickListener(v -> {
            // Resolves the checked radio button by id and then by its index in the group. The
            // privacy value is chosen by label: a label equal to lbl_private gives status 1, and
            // any other label gives 0.
            int selectedId = privacyGroup.getCheckedRadioButtonId();
            View radioButton = privacyGroup.findViewById(selectedId);
            int idx = privacyGroup.indexOfChild(radioButton);
            RadioButton r = (RadioButton) privacyGroup.getChildAt(idx);
            int status;
            if (r.getText().toString().equals(getString(R.string.lbl_private)))
                status = 1;
            else
                status = 0;
            // The title is sent as typed, with no check here; the outcome returns through
            // playListCreatSuccess or playListCreateFail.
            savePlayList(String.valueOf(edPlayListTitle.getText()), status);
            setPeekHeight();
            alertDialog.dismiss();
        });

    }
    private void savePlayList(String playlisName, int status) {
        playListModel.createPlayList(Integer.parseInt(userModel.getUserId()), videID, playlisName, status);
    }
    /**
     * Recomputes half the current screen height, so the restored peek matches the one set in
     * setupDialog.
     */
    private void setPeekHeight() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        Objects.requireNonNull(getActivity()).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int height = displayMetrics.heightPixels;
        bottomSheetBehavior.setPeekHeight(height / 2);
    }

    @Override
    public void onPlayListClick(Integer playlistId) {
        Log.e("playlist data ", "=== " + playlistId);
        // Appends without checking, so an id reported twice is stored twice.
        checkedPlayLists.add(playlistId);

    }

    @Override
    public void onPlayListRemove(Integer playlistID) {
        // Passing an Integer selects List.remove(Object), so this removes the first matching id
        // rather than the element at that index; an absent id leaves the list unchanged.
        checkedPlayLists.remove(playlistID);
    }
    public void setOnChoosePlayListListener(OnChoosePlayListListener onChoosePlayListListener) {
        this.onChoosePlayListListener = onChoosePlayListListener;
    }

    @Override
    public void showMessage(String message) {
        // Forwards to the listener instead of showing the text in this fragment.
        onChoosePlayListListener.showMessage(message);
    }

    @Override
    public void showProgressBar() {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgressBar() {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void playListCreatSuccess(String msg) {
       showMessage(msg);
       // Closes the sheet after reporting success; on failure the sheet stays open.
       dismiss();
    }

    @Override
    public void playListCreateFail(String msg) {
        showMessage(msg);
    }

    @Override
    public void getPlayList(List<PlayListSmallVO> playListSmallVOS) {
        PlayListSmallVO playListSmallVO=new PlayListSmallVO();
        playListSmallVO.setPlayListId(0);
        playListSmallVO.setPlaylistName(getString(R.string.lbl_watch_later));
        playListSmallVO.setVideoStatus(0);
        // Appends for pages above 1; otherwise the incoming list replaces the stored one, so with
        // pageCount at 0 a load of 3 playlists shows exactly those 3.
        if (pageCount > 1) {
            playListVOS.addAll(playListSmallVOS);
        } else {
            playListVOS = playListSmallVOS;
        }
        playListAdapter.setData(playListVOS);
    }

    /**
     * Supplied by the host through setOnChoosePlayListListener; because it is a BaseDelegate, it
     * also takes the forwarded messages.
     */
    public interface OnChoosePlayListListener extends BaseDelegate {
        void onChoosePlayList(ArrayList<Integer> ids);
    }
}
