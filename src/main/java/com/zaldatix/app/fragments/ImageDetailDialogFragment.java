/*
 * Shows one image full-screen in a zoomable bottom sheet, loaded from the storage path in the
 * "detail_image" argument. onCreate applies the style and reads the argument. setupDialog inflates
 * and binds the content view, stretches the sheet to the display height and starts the image load.
 * The sheet callback dismisses the dialog once the sheet is dragged to hidden.
 */
package com.zaldatix.app.fragments;

import android.app.Dialog;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.zaldatix.app.R;
import com.zaldatix.app.components.ZoomImageView;
import com.zaldatix.app.utils.GlideUtils;

import java.util.Objects;

/**
 * This image detail dialog
 */
public class ImageDetailDialogFragment extends BottomSheetDialogFragment {

    @BindView(R.id.pb_image)
    ProgressBar pbImage;
    @BindView(R.id.iv_zoom_image)
    ZoomImageView zoomImageView;

    /**
     * Stays empty when no arguments are given.
     */
    private String imageUrl = "";
    private BottomSheetBehavior.BottomSheetCallback
            mBottomSheetBehaviorCallback = new BottomSheetBehavior.BottomSheetCallback() {

        @Override
        public void onStateChanged(@NonNull View bottomSheet, int newState) {

            // Dragging the sheet fully away hides it, and this turns that into a dismissal of the
            // dialog.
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
        if (getArguments() != null) {
            imageUrl = getArguments().getString("detail_image");
        }
    }

    @Override
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);
        View contentView = View.inflate(getContext(), R.layout.image_detail_view, null);
        dialog.setContentView(contentView);
        ButterKnife.bind(this, contentView);

        // The content view's parent is the sheet container inside a CoordinatorLayout, so its
        // layout params carry the sheet behavior.
        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) ((View) contentView.getParent()).getLayoutParams();
        CoordinatorLayout.Behavior behavior = layoutParams.getBehavior();
        if (behavior instanceof BottomSheetBehavior) {
            ((BottomSheetBehavior) behavior).setBottomSheetCallback(mBottomSheetBehaviorCallback);
        }
        View parent = (View) contentView.getParent();
        parent.setFitsSystemWindows(true);
        BottomSheetBehavior bottomSheetBehavior = BottomSheetBehavior.from(parent);
        // Measuring with unspecified sizes lets the view work out its natural size before the
        // sheet is sized.
        contentView.measure(0, 0);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        Objects.requireNonNull(getActivity()).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int height = displayMetrics.heightPixels;
        // Setting the peek height to the full display height makes the sheet open fully expanded.
        bottomSheetBehavior.setPeekHeight(height);
        if (layoutParams.getBehavior() instanceof BottomSheetBehavior) {

            ((BottomSheetBehavior) layoutParams.getBehavior()).setBottomSheetCallback(mBottomSheetBehaviorCallback);

        }
        // For example, on a display 1920 pixels tall, both the peek height and the container
        // height become 1920.
        layoutParams.height = height;
        parent.setLayoutParams(layoutParams);
        // The argument is appended to the storage base with no separator; the drawable given is
        // the placeholder image.
        GlideUtils.displayImage("https://videoapp.example/storage" + imageUrl, R.drawable.dummy_profile, zoomImageView);
        // The progress bar is hidden as soon as the load starts, not when the image arrives.
        pbImage.setVisibility(View.GONE);
    }
}
