/*
 * A bottom sheet that lists a channel's albums for one video and lets the user pick an album or
 * create a new one. setupDialog builds the sheet and its album list, then asks ChannelModel for
 * albums. ChannelModel answers through getAlbumList, the progress callbacks and
 * createAlbumSuccess/createAlbumFail. Tapping a row stores its id in checkedAlbum, and Save hands
 * that id to OnChooseAlbumListener. The arguments must hold "video_id" and "channel_id" before
 * onCreate runs. The listener must be set before any message or save arrives, because it is called
 * without a null check.
 */
package com.zaldatix.app.fragments;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.ViewModelProviders;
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
import com.zaldatix.app.adapters.MoveAlbumAdapter;
import com.zaldatix.app.data.AlbumVO;
import com.zaldatix.app.data.viewmodel.ChannelModel;
import com.zaldatix.app.data.viewmodel.UserModel;
import com.zaldatix.app.delegate.BaseDelegate;
import com.zaldatix.app.delegate.ChannelAlbumDelegate;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Acts as the adapter's click listener and as ChannelModel's delegate for both album loading and
 * album creation.
 */
public class MoveToAlbumBottomSheetFragment extends BottomSheetDialogFragment implements MoveAlbumAdapter.OnAlbumItemClickListener, ChannelModel.MoveAlbumDelegate, ChannelAlbumDelegate {
    @BindView(R.id.rv_album)
    RecyclerView rvALbum;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.main_layout)
    LinearLayout mainLayout;
    @BindView(R.id.progressbar)
    ProgressBar progressBar;
    @BindView(R.id.nested_scroll)
    NestedScrollView nestedScrollView;

    /**
     * Taken from the sheet container in setupDialog and used for the adapter and the layout
     * manager.
     */
    private Context context;
    private BottomSheetBehavior bottomSheetBehavior;
    private UserModel userModel;
    private ChannelModel channelModel;
    private int channelId, videoID;
    private MoveAlbumAdapter moveAlbumAdapter;
    private List<AlbumVO> albumVOS;
    /**
     * Read only in getAlbumList: a value above 1 appends the new albums, and anything else
     * replaces the list.
     */
    private int pageCount;
    private OnChooseAlbumListener onChooseAlbumListener;
    /**
     * Holds the selected album id, with 0 meaning no selection; onTapSave does nothing while it is
     * 0.
     */
    private int checkedAlbum;
    private ArrayList<String> albumId;

    /**
     * Closes the fragment once the sheet is dragged fully down, so the dialog is not left open
     * behind an invisible sheet.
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

    public void setOnChooseAlbumListener(OnChooseAlbumListener onChooseAlbumListener) {
        this.onChooseAlbumListener = onChooseAlbumListener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run here, because the dialog style is fixed when the dialog is created after
        // onCreate.
        setStyle(BottomSheetDialogFragment.STYLE_NORMAL, R.style.DialogStyle);
        Bundle bundle = getArguments();
        // A missing key yields 0; getArguments() is assumed to be non-null.
        videoID = bundle.getInt("video_id");
        channelId = bundle.getInt("channel_id");
        albumVOS = new ArrayList<>();

    }

    @Override
    public void setupDialog(Dialog dialog, int style) {

        super.setupDialog(dialog, style);

        View view = View.inflate(getContext(),  R.layout.layout_move_to_album_bottom_sheet, null);
        dialog.setContentView(view);
        view.setFitsSystemWindows(true);
        ButterKnife.bind(this, view);

        // The content view sits inside the bottom-sheet container, whose CoordinatorLayout params
        // carry the BottomSheetBehavior. The cast fails if the container's params are of another
        // type.
        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) ((View) view.getParent()).getLayoutParams();
        CoordinatorLayout.Behavior behavior = layoutParams.getBehavior();
        if (behavior instanceof BottomSheetBehavior) {
            ((BottomSheetBehavior) behavior).setBottomSheetCallback(mBottomSheetBehaviorCallback);
        }
        View parent = (View) view.getParent();
        parent.setFitsSystemWindows(true);
        bottomSheetBehavior = BottomSheetBehavior.from(parent);
        // Zero specs mean UNSPECIFIED, so the view measures at its natural size.
        view.measure(0, 0);

        DisplayMetrics displaymetrics = new DisplayMetrics();
        Objects.requireNonNull(getActivity()).getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        int height = displaymetrics.heightPixels;

        // Half the screen shows when the sheet first opens; for example, a screen 1920 px tall
        // gives a peek of 960 px.
        bottomSheetBehavior.setPeekHeight(height/2);

        if (layoutParams.getBehavior() instanceof BottomSheetBehavior) {
            ((BottomSheetBehavior) layoutParams.getBehavior()).setBottomSheetCallback(mBottomSheetBehaviorCallback);
        }

        // The container is made as tall as the screen, so expanding the sheet fills the display.
        layoutParams.height = height;
        parent.setLayoutParams(layoutParams);
        context = parent.getContext();

        moveAlbumAdapter = new MoveAlbumAdapter(context);
        moveAlbumAdapter.setOnAlbumItemClickListener(this);
        rvALbum.setLayoutManager(new LinearLayoutManager(context));
        rvALbum.setHasFixedSize(true);
        // Scrolling is left to the enclosing NestedScrollView, so the list does not scroll on its
        // own inside it.
        rvALbum.setNestedScrollingEnabled(false);

        DividerItemDecoration dividerItemDecoration =
                new DividerItemDecoration(rvALbum.getContext(),
                        DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(getResources().getDrawable(R.drawable.vertical_divider));
        rvALbum.addItemDecoration(dividerItemDecoration);
        rvALbum.setAdapter(moveAlbumAdapter);

        // Both view models are scoped to this fragment, so they live only as long as the sheet
        // does.
        userModel = ViewModelProviders.of(this).get(UserModel.class);
        userModel.initZaldaTixApi("https://app-host.example/", "");

        //load move to album here
        channelModel = ViewModelProviders.of(this).get(ChannelModel.class);
        channelModel.initZaldaTixApi("https://app-host.example/", "");
        channelModel.setMoveAlbumDelegate(this);
        channelModel.setChannelAlbumDelegate(this);
        // Integer.parseInt throws NumberFormatException if the stored user id is null or not
        // numeric. The results come back through getAlbumList and the progress callbacks.
        channelModel.loadAlbum(Integer.parseInt(userModel.getUserId()),channelId, videoID);

    }

    @OnClick(R.id.iv_close)
    public void onTapClose(){
        dismiss();
    }

    @OnClick(R.id.btn_save)
    public void onTapSave(){
        // Nothing happens until a row is selected; after a save the sheet closes.
        if(checkedAlbum != 0){
            onChooseAlbumListener.onChooseAlbum(checkedAlbum);
            dismiss();
        }
    }

    /**
     * Repeats the half-screen peek calculation used in setupDialog.
     */
    private void setPeekHeight(){
        DisplayMetrics displaymetrics = new DisplayMetrics();
        Objects.requireNonNull(getActivity()).getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        int height = displaymetrics.heightPixels;
        bottomSheetBehavior.setPeekHeight(height/2);
    }

    @Override
    public void onALbumClick(Integer albumId) {
        checkedAlbum = albumId;
    }

    @Override
    public void onALbumRemove(Integer albumId) {
        // Clears the selection whatever id is passed, so deselecting any row leaves no album
        // chosen.
        checkedAlbum = 0;
    }

    @Override
    public void getAlbumList(List<AlbumVO> albumVO) {
        // With pageCount 2, the new page is added after the rows already held. With 0 or 1, the
        // received list object replaces the list itself.
        if(pageCount>1){
            albumVOS.addAll(albumVO);
        }else{
            albumVOS = albumVO;
        }
        moveAlbumAdapter.setData(albumVOS);

    }

    @Override
    public void getAlbumId(int albumId) {

    }

    @Override
    public void getChannelAlbum(List<AlbumVO> albumVOS) {
        //do nothing
    }

    @Override
    public void showMessage(String message) {
        // Messages from ChannelModel, including the create results, go to the host through the
        // listener.
        onChooseAlbumListener.showMessage(message);
    }

    @Override
    public void showProgressBar() {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgressBar() {
        progressBar.setVisibility(View.GONE);
    }

    @OnClick(R.id.btn_create_album)
    public void onTapNewAlbum() {
        // Throws if the fragment is no longer attached to an activity.
        AlertDialog.Builder myDialog = new AlertDialog.Builder(Objects.requireNonNull(this.getActivity()));
        AlertDialog dialog = myDialog.create();
        final View dialogView = View.inflate(TayApp.getContext(), R.layout.dialog_create_album, null);
        final EditText edAlbumName = dialogView.findViewById(R.id.ed_album_name);
        final Button btnCreate = dialogView.findViewById(R.id.btn_create);
        btnCreate.setOnClickListener(view -> {
                // An empty name shows an inline error and keeps the dialog open.
                if(TextUtils.isEmpty(edAlbumName.getText().toString())){
                    edAlbumName.setError("Please enter your album name!");
                }else{
                    channelModel.createAlbum(Integer.parseInt(userModel.getUserId()),channelId,edAlbumName.getText().toString(),videoID );
                    // The bar stays visible until ChannelModel calls hideProgressBar or reports a
                    // create result.
                    progressBar.setVisibility(View.VISIBLE);
                    dialog.dismiss();
                }
        });
        dialog.setView(dialogView);
        dialog.show();
    }

    @Override
    public void createAlbumSuccess(String message) {
        showMessage(message);
        // A successful create closes the whole sheet rather than reloading the list.
        dismiss();
    }

    @Override
    public void createAlbumFail(String message) {
        showMessage(message);
    }

    /**
     * The host implements this; showMessage comes from BaseDelegate.
     */
    public interface OnChooseAlbumListener extends BaseDelegate {
        void onChooseAlbum(int albumId);
    }
}
