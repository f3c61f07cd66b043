/*
 * Shows a bottom sheet where the user picks one report reason for a video and sends it.
 * newInstance stores the video id and a type string in the arguments, and onCreate reads them
 * back. setupDialog inflates the layout, sizes the sheet to the screen height, and asks TayModel
 * for the report list using the user id and token from UserModel. TayModel answers through
 * getReportList, which builds the expandable list; a selection stores its ids and enables the send
 * button. onTapSend passes those ids to reportToAdmin, and sendReportResponse hands the reply to
 * the caller's delegate, closing the sheet only on "success".
 */
package com.zaldatix.app.fragments;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ProgressBar;
import android.widget.Toast;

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
import com.zaldatix.app.TayApp;
import com.zaldatix.app.adapters.ReportAdapter;
import com.zaldatix.app.data.ReportVO;
import com.zaldatix.app.data.viewmodel.TayModel;
import com.zaldatix.app.data.viewmodel.UserModel;
import com.zaldatix.app.delegate.BaseDelegate;
import com.zaldatix.app.delegate.TayDelegate;

import java.util.List;
import java.util.Objects;

public class VideoReportDialogFragment extends BottomSheetDialogFragment implements ReportAdapter.OnReportItemClickListener, TayDelegate.reportDelegate {

    /**
     * Bound by ButterKnife.bind in setupDialog, so these three views are null until the dialog has
     * been set up.
     */
    @BindView(R.id.elv_report)
    ExpandableListView elvReport;

    @BindView(R.id.btn_send)
    Button btnSend;

    @BindView(R.id.progressbar)
    ProgressBar progressBar;

    private List<ReportVO> reportVO;
    private TayModel tayModel;
    private UserModel userModel;
    private ReportAdapter reportAdapter;
    /**
     * Hold the ids from the most recent selection and start at 0; a deselection disables the send
     * button but leaves the stored values in place.
     */
    int reportId = 0;
    int reportActionId = 0;
    /**
     * Filled from the "video_id" and "type" arguments in onCreate and sent unchanged with every
     * report.
     */
    int videoId = 0;
    String reportType = "";

    /**
     * Receives the reply text from sendReportResponse, which calls it on every reply, so the
     * caller must set it before a report is sent.
     */
    private ReportResponseDelegate reportResponseDelegate;

    public void setReportResponseDelegate(ReportResponseDelegate reportResponseDelegate) {
        this.reportResponseDelegate = reportResponseDelegate;
    }

    /**
     * Declares no methods of its own; only showMessage, inherited from BaseDelegate, is called on
     * it.
     */
    public interface ReportResponseDelegate extends BaseDelegate {
    }

    /**
     * The keys "video_id" and "type" must match the ones onCreate reads, or the fragment falls
     * back to id 0 and a null type.
     */
    public static VideoReportDialogFragment newInstance(int videoId,String type) {
        VideoReportDialogFragment dialogFragment = new VideoReportDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("video_id", videoId);
        bundle.putString("type", type);
        dialogFragment.setArguments(bundle);
        return dialogFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style has to be set here, before the dialog is created, for DialogStyle to apply to
        // it.
        setStyle(STYLE_NORMAL, R.style.DialogStyle);
        Bundle bundle = getArguments();
        // Depends on the arguments bundle that newInstance creates.
        videoId = bundle.getInt("video_id");
        reportType = bundle.getString("type");
    }

    @SuppressLint("RestrictedApi")
    @Override
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);
        // Inflated with no root because the dialog supplies the bottom-sheet container as the
        // content view's parent.
        View contentView = View.inflate(getContext(), R.layout.report_dialog_layout, null);
        dialog.setContentView(contentView);
        ButterKnife.bind(this, contentView);

        // Set the bottom sheet can be hide

        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) ((View) contentView.getParent()).getLayoutParams();
        // The content view's parent is the sheet container, whose CoordinatorLayout params carry
        // the BottomSheetBehavior; attaching the callback there lets a swipe to hidden dismiss the
        // fragment.
        CoordinatorLayout.Behavior behavior = layoutParams.getBehavior();
        if (behavior != null && behavior instanceof BottomSheetBehavior) {
            ((BottomSheetBehavior) behavior).setBottomSheetCallback(mBottomSheetBehaviorCallback);
        }

        View parent = (View) contentView.getParent();
        parent.setFitsSystemWindows(true);
        BottomSheetBehavior bottomSheetBehavior = BottomSheetBehavior.from(parent);

        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);

        // init the peek height

        DisplayMetrics displayMetrics = new DisplayMetrics();
        // requireNonNull throws NullPointerException if the fragment is not attached to an
        // activity when the dialog is set up.
        Objects.requireNonNull(getActivity()).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int screenHeight = displayMetrics.heightPixels;
        // A peek height equal to the full screen height, for example 1920 px on a 1920 px tall
        // display, opens the sheet fully expanded rather than half-way.
        bottomSheetBehavior.setPeekHeight(screenHeight);

        if (layoutParams.getBehavior() instanceof BottomSheetBehavior) {
            ((BottomSheetBehavior) layoutParams.getBehavior()).setBottomSheetCallback(mBottomSheetBehaviorCallback);
        }

        // init the sheet height equal to the screen height
        layoutParams.height = screenHeight;
        // Writes the height back to the container so the sheet fills the screen.
        parent.setLayoutParams(layoutParams);

        // Both models are scoped to this fragment, so each dialog instance gets its own pair.
        userModel = ViewModelProviders.of(this).get(UserModel.class);
        userModel.initZaldaTixApi("https://api.example/", "");

        tayModel = ViewModelProviders.of(this).get(TayModel.class);
        tayModel.initZaldaTixApi("https://api.example/", "");

        // The delegate must be registered before the request so that getReportList and the
        // progress callbacks reach this fragment.
        tayModel.setReportDelegate(this);
        tayModel.getReportList(Integer.parseInt(userModel.getUserId()),userModel.getToken());
    }

    /**
     * Builds a new adapter over the given list each time it runs and makes this fragment the
     * listener for item selections.
     */
    private void initialAdapter(final List<ReportVO> reportVO) {
        reportAdapter = new ReportAdapter(elvReport, reportVO);
        reportAdapter.setOnReportItemClickListener(this);
        // Turns off nested scrolling so the list does not take scroll gestures from the
        // surrounding sheet.
        elvReport.setNestedScrollingEnabled(false);
        elvReport.setAdapter(reportAdapter);
        elvReport.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            // Remembers the last expanded group, starting at -1. Expanding a different group
            // collapses that one, so at most one group stays open; for example, expanding 2 and
            // then 5 collapses 2 and stores 5.
            int previousItem = -1;

            @Override
            public void onGroupExpand(int groupPosition) {
                if (groupPosition != previousItem ) {
                    elvReport.collapseGroup(previousItem );
                }
                previousItem = groupPosition;
            }
        });
    }

    @SuppressLint("NonConstantResourceId")
    @OnClick(R.id.iv_back)
    public void onTapClose() {
        dismiss();
    }

    @SuppressLint("NonConstantResourceId")
    @OnClick(R.id.btn_send)
    public void onTapSend() {
        // Sends the ids stored by the last selection together with the type, user id and video id;
        // the button is enabled only after a selection.
        tayModel.reportToAdmin(userModel.getToken(),reportId,reportActionId,reportType, Integer.parseInt(userModel.getUserId()), videoId);
    }

    @Override
    public void OnReportItemSelected(boolean isSelect, int reportId,int reportActionId) {

        // The send button's enabled state and its colours follow the selection: it is active with
        // splash colours while an item is selected and greyed out after a deselection.
        if (isSelect){
            btnSend.setEnabled(true);
            this.reportId = reportId;
            this.reportActionId = reportActionId;
            btnSend.setBackgroundTintList(getResources().getColorStateList(R.color.splash_color));
            btnSend.setTextColor(TayApp.getContext().getResources().getColor(R.color.white));
        }else {
            btnSend.setEnabled(false);
            btnSend.setBackgroundTintList(getResources().getColorStateList(R.color.gray_500));
            btnSend.setTextColor(TayApp.getContext().getResources().getColor(R.color.gray));
        }
    }

    /**
     * Dismisses the fragment when the sheet reaches STATE_HIDDEN, so dragging the sheet away
     * closes the dialog instead of leaving an empty window.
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

    /**
     * Called by TayModel with the fetched reasons; it keeps the list and rebuilds the adapter from
     * scratch on every call.
     */
    @Override
    public void getReportList(List<ReportVO> reports) {
        reportVO = reports;
        initialAdapter(reportVO);
    }

    @Override
    public void sendReportResponse(String response) {
        // Matches the exact string "success". Either way the text goes to the caller's delegate,
        // but the sheet closes only on success, so after any other reply the user can choose again
        // and resend.
        if (response.equals("success")){
            reportResponseDelegate.showMessage(response);
            dismiss();
        }else {
            reportResponseDelegate.showMessage(response);
        }
    }

    @Override
    public void showMessage(String message) {
        // Uses the application context, so the toast does not depend on this fragment still being
        // attached.
        Toast.makeText(TayApp.getContext(), message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showProgressBar() {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgressBar() {
        progressBar.setVisibility(View.GONE);
    }
}
