/*
 * Shows a bottom sheet with five buttons and reports each tap to a listener as a fixed action
 * string. The layout is inflated and bound in onCreateView, and each click handler only forwards
 * its string; none of the handlers dismisses the sheet. setOnChooseActionListener must be called
 * before any button is tapped, or the tap throws a NullPointerException.
 */
package com.zaldatix.app.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.zaldatix.app.R;

public class TayBottomSheetDialogFragment extends BottomSheetDialogFragment {

    public TayBottomSheetDialogFragment() {
    }

    private OnChooseActionListener onChooseActionListener;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_bottom_sheet, container, false);
        setStyle(BottomSheetDialogFragment.STYLE_NORMAL, R.style.SheetDialog);
        ButterKnife.bind(this, view);
        return view;
    }

    @OnClick(R.id.btn_save)
    public void clickSaveToPlaylist() {
        // The listener receives only these strings, which must stay distinct: "save to playList",
        // "download", "share", "click Hide" and "close".
        onChooseActionListener.onChooseAction("save to playList");
    }

    @OnClick(R.id.btn_download)
    public void clickDownload() {
        onChooseActionListener.onChooseAction("download");
    }

    @OnClick(R.id.btn_share)
    public void clickShare() {
        onChooseActionListener.onChooseAction("share");
    }

    @OnClick(R.id.btn_hide)
    public void clickHide() {
        onChooseActionListener.onChooseAction("click Hide");
    }

    @OnClick(R.id.btn_close)
    public void clickClose() {
        onChooseActionListener.onChooseAction("close");
    }

    /**
     * Called once per tap with one of the five action strings.
     */
    public interface OnChooseActionListener {
        void onChooseAction(String action);
    }

    public void setOnChooseActionListener(OnChooseActionListener onChooseActionListener) {
        this.onChooseActionListener = onChooseActionListener;
    }
}
