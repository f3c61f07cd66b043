/*
 * Fills VideoUploadActivity's annotated view fields by looking up each id in a root view, and
 * routes clicks on the choose-file, upload and camera buttons to the activity's tap handlers.
 * Every lookup is required, so the layout must be set before construction. unbind undoes this
 * exactly once, clearing each field and removing the three click listeners.
 */
package com.zaldatix.app.activities;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.exoplayer2.ui.PlayerView;
import com.zaldatix.app.R;

public class VideoUploadActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind, which is how a second unbind is detected.
     */
    private VideoUploadActivity target;

    /**
     * Kept only so unbind can remove the click listeners set in the constructor.
     */
    private View btnChooseFileView;
    private View btnUploadView;
    private View btnCameraView;

    public VideoUploadActivity_ViewBinding(VideoUploadActivity target) {
        // Uses the window's decor view as the root, so the activity's content view must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    public VideoUploadActivity_ViewBinding(VideoUploadActivity target, View source) {
        this.target = target;

        // Each required lookup throws if the id is missing or the view has another type; the
        // quoted text names the field in that error.
        target.mainLayout = Utils.findRequiredViewAsType(source, R.id.main_layout, "field 'mainLayout'", RelativeLayout.class);
        target.playerView = Utils.findRequiredViewAsType(source, R.id.exoPlayerView, "field 'playerView'", PlayerView.class);
        target.vidProgressBar = Utils.findRequiredViewAsType(source, R.id.vid_progress, "field 'vidProgressBar'", ProgressBar.class);
        target.tvPreview = Utils.findRequiredViewAsType(source, R.id.tv_preview, "field 'tvPreview'", TextView.class);
        // viewOverlay is declared as a plain View, so no typed cast is needed.
        target.viewOverlay = Utils.findRequiredView(source, R.id.view_overlay, "field 'viewOverlay'");
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvTitle'", TextView.class);
        target.tvProgressCount = Utils.findRequiredViewAsType(source, R.id.tv_progress_count, "field 'tvProgressCount'", TextView.class);
        target.pbUploadStatus = Utils.findRequiredViewAsType(source, R.id.pb_uploadStatus, "field 'pbUploadStatus'", ProgressBar.class);

        // The description names both the field and the handler, since a missing view would break
        // both.
        View view = Utils.findRequiredView(source, R.id.btn_chooseFile, "field 'btnChooseFile' and method 'onTapChooseFile'");
        target.btnChooseFile = Utils.castView(view, R.id.btn_chooseFile, "field 'btnChooseFile'", Button.class);
        btnChooseFileView = view;
        // The debouncing listener drops a rapid repeat tap before calling the activity's handler.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTapChooseFile();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_upload, "field 'btnUpload' and method 'onTapUpload'");
        target.btnUpload = Utils.castView(view, R.id.btn_upload, "field 'btnUpload'", Button.class);
        btnUploadView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTapUpload();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_camera, "field 'btnCamera' and method 'onTapCamera'");
        target.btnCamera = Utils.castView(view, R.id.btn_camera, "field 'btnCamera'", Button.class);
        btnCameraView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTapCamera();
            }
        });

        target.ivRepeat = Utils.findRequiredViewAsType(source, R.id.iv_repeat, "field 'ivRepeat'", ImageView.class);
        target.btnVidPrevious = Utils.findRequiredViewAsType(source, R.id.btn_vid_previous, "field 'btnVidPrevious'", ImageButton.class);
        target.btnVidNext = Utils.findRequiredViewAsType(source, R.id.btn_vid_next, "field 'btnVidNext'", ImageButton.class);
        target.mFullScreenIcon = Utils.findRequiredViewAsType(source, R.id.iv_fullscreen, "field 'mFullScreenIcon'", ImageView.class);
        target.ivSubTitle = Utils.findRequiredViewAsType(source, R.id.sub_title, "field 'ivSubTitle'", ImageView.class);
        target.ivReport = Utils.findRequiredViewAsType(source, R.id.iv_report, "field 'ivReport'", ImageView.class);
        target.ivSetting = Utils.findRequiredViewAsType(source, R.id.iv_setting, "field 'ivSetting'", ImageView.class);
        target.llUploadView = Utils.findRequiredViewAsType(source, R.id.ll_upload_view, "field 'llUploadView'", LinearLayout.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressBar'", ProgressBar.class);
        target.tvUploading = Utils.findRequiredViewAsType(source, R.id.tv_uploadind, "field 'tvUploading'", TextView.class);
    }

    @Override
    public void unbind() {
        VideoUploadActivity target = this.target;
        // A second unbind fails fast instead of quietly doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first, so the check above catches any later call.
        this.target = null;

        target.mainLayout = null;
        target.playerView = null;
        target.vidProgressBar = null;
        target.tvPreview = null;
        target.viewOverlay = null;
        target.toolbar = null;
        target.tvTitle = null;
        target.tvProgressCount = null;
        target.pbUploadStatus = null;
        target.btnChooseFile = null;
        target.btnUpload = null;
        target.btnCamera = null;
        target.ivRepeat = null;
        target.btnVidPrevious = null;
        target.btnVidNext = null;
        target.mFullScreenIcon = null;
        target.ivSubTitle = null;
        target.ivReport = null;
        target.ivSetting = null;
        target.llUploadView = null;
        target.progressBar = null;
        target.tvUploading = null;

        // The anonymous listeners hold the activity, so removing them stops the views from keeping
        // it reachable.
        btnChooseFileView.setOnClickListener(null);
        btnChooseFileView = null;
        btnUploadView.setOnClickListener(null);
        btnUploadView = null;
        btnCameraView.setOnClickListener(null);
        btnCameraView = null;
    }
}
