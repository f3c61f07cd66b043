/*
 * Presents a bottom sheet where the stored user writes a caption, picks a privacy option and ticks
 * a share-on-Fb checkbox, then passes these values, together with the user's id and token, to a
 * listener. setupDialog inflates and binds the content, sets a half-screen peek height, attaches a
 * callback that dismisses the sheet once it is hidden, fills the privacy spinner and shows the
 * user's name and photo. The share button reads the fields at the moment it is tapped, and the
 * close button only dismisses. The caller sets the listener through setOnShareContentListener.
 */
package com.zaldatix.app.fragments;

import android.app.Dialog;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.zaldatix.app.R;
import com.zaldatix.app.adapters.PrivacyAdapter;
import com.zaldatix.app.data.TayUserVO;
import com.zaldatix.app.data.viewmodel.AuthModel;
import com.zaldatix.app.utils.GlideUtils;

import java.util.Objects;

public class ShareVideoDialogFragment extends BottomSheetDialogFragment {

    @BindView(R.id.content_input)
    EditText contentInput;
    @BindView(R.id.privacy_spinner)
    Spinner privacySpinner;
    @BindView(R.id.civ_profile)
    ImageView ivProfile;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.cb_share_on_fb)
    CheckBox cbShareOnFb;
    private PrivacyAdapter privacyAdapter;

    private OnShareContentListener onShareContentListener;
    private TayUserVO tayUserVO;

    public ShareVideoDialogFragment() {
    }

    public void setOnShareContentListener(OnShareContentListener onShareContentListener) {
        this.onShareContentListener = onShareContentListener;
    }

    /**
     * Receives the privacy text, the caption, the user id, the token and the checkbox state, in
     * that order.
     */
    public interface OnShareContentListener {
        void getShareContent(String privacy, String caption, int loginId, String token, boolean shareOnFb);
    }

    /**
     * When the sheet is swiped fully hidden, this also dismisses the dialog fragment.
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
        // The style is set in onCreate so that it is in place when the dialog is built.
        setStyle(BottomSheetDialogFragment.STYLE_NORMAL, R.style.DialogStyle);
    }

    @Override
    public void setupDialog(@NonNull Dialog dialog, int style) {
        super.setupDialog(dialog, style);
        View contentView = View.inflate(getContext(), R.layout.video_share_layout, null);
        dialog.setContentView(contentView);
        // ADJUST_RESIZE shrinks the window when the keyboard opens, so the caption input stays
        // visible.
        Objects.requireNonNull(dialog.getWindow()).setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        ButterKnife.bind(this, contentView);
        // The content's parent is the sheet container; the callback is attached to that
        // container's BottomSheetBehavior.
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) ((View) contentView.getParent()).getLayoutParams();
        CoordinatorLayout.Behavior behavior = params.getBehavior();

        if (behavior instanceof BottomSheetBehavior) {
            ((BottomSheetBehavior) behavior).setBottomSheetCallback(mBottomSheetBehaviorCallback);
        }
        final View parent = (View) contentView.getParent();
        parent.setFitsSystemWindows(true);
        final BottomSheetBehavior mBehavior = BottomSheetBehavior.from(parent);

        contentView.measure(0, 0);
        final DisplayMetrics displayMetrics = new DisplayMetrics();
        Objects.requireNonNull(getActivity()).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // The peek height is half the display height: on a 1920-pixel-tall display the sheet first
        // opens 960 pixels high.
        mBehavior.setPeekHeight(displayMetrics.heightPixels / 2);
        if (params.getBehavior() instanceof BottomSheetBehavior) {
            ((BottomSheetBehavior) params.getBehavior())
                    .setBottomSheetCallback(mBottomSheetBehaviorCallback);
        }

        privacyAdapter = new PrivacyAdapter();
        privacySpinner.setAdapter(privacyAdapter);

        // Let the input scroll its own text inside the bottom sheet
        contentInput.setOnTouchListener((v, event) -> {
            // While a finger is down the sheet may not take over the drag; the block is lifted on
            // ACTION_UP. Returning false keeps the EditText's normal touch handling.
            v.getParent().requestDisallowInterceptTouchEvent(true);
            if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
                v.getParent().requestDisallowInterceptTouchEvent(false);
            }
            return false;
        });

        // If no user is stored, the name and photo stay as the layout defines them, and tapping
        // share just closes the sheet.
        AuthModel authModel = ViewModelProviders.of(this).get(AuthModel.class);
        tayUserVO = authModel.getUser();
        if (tayUserVO != null) {
            tvName.setText(tayUserVO.getName());
            // The stored photo path is appended to the storage URL, and dummy_profile is passed as
            // the fallback image.
            GlideUtils.displayImage(("https://videoshare.example/storage" + tayUserVO
                    .getProfilePhoto()), R.drawable.dummy_profile, ivProfile);

        }
    }

    @OnClick(R.id.iv_close)
    public void onTapCloseIcon() {
        dismiss();
    }

    @OnClick(R.id.btn_share)
    public void onTapShare() {
        // Needs a listener to be set, or this throws NullPointerException. Without a stored user
        // the sheet just closes. The selected spinner item's toString is sent as the privacy value.
        if (tayUserVO == null) {
            dismiss();
            return;
        }
        onShareContentListener.getShareContent(privacySpinner.getSelectedItem().toString(), contentInput
                        .getText().toString(), tayUserVO.getUserId(), tayUserVO.getToken(),
                cbShareOnFb.isChecked());
        dismiss();
    }
}
