/*
 * Lists the current user's downloaded videos in a vertical RecyclerView and lets each one be
 * opened or deleted. onCreate binds the views, reads the user id from UserModel and builds the
 * adapter. initialViewModel then runs from onResume when storage permission is held, or from a
 * granted result with request code 1, and observes DownloadedVideoViewModel for that user. Each
 * emission replaces downloadVOList, hides the progress bar, feeds the adapter and switches between
 * the list and the empty layout. The adapter calls back through DownloadVideoDelegate for taps and
 * for the per-item popup, whose delete action uses the view model set by initialViewModel.
 */
package com.zaldatix.app.activities;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zaldatix.app.R;
import com.zaldatix.app.TayApp;
import com.zaldatix.app.adapters.DownloadedVideoAdapter;
import com.zaldatix.app.data.DownloadVO;
import com.zaldatix.app.data.viewmodel.DownloadedVideoViewModel;
import com.zaldatix.app.data.viewmodel.UserModel;
import com.zaldatix.app.utils.PermissionUtils;

import java.util.ArrayList;
import java.util.List;

public class DownloadedVideoActivity extends BaseActivity implements DownloadedVideoAdapter.DownloadVideoDelegate {


    @BindView(R.id.main_layout)
    LinearLayout mainLayout;
    @BindView(R.id.toolbar)
    androidx.appcompat.widget.Toolbar toolbar;
    @BindView(R.id.tv_toolbar_title)
    TextView tvTitle;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.rv_downloaded_videos)
    RecyclerView rvDownloadedVideos;
    @BindView(R.id.ll_empty_download)
    LinearLayout llEmptyDownload;
    /**
     * Holds the list last delivered by the view model. It starts empty, keeps its old value when a
     * null list arrives, and is the list that both the detail screen and deletions index by
     * position.
     */
    private List<DownloadVO> downloadVOList = new ArrayList<>();
    private DownloadedVideoAdapter downloadedVideoAdapter;
    private DownloadedVideoViewModel model;
    /**
     * Stays "0" unless UserModel has a user when onCreate runs.
     */
    private String userId = "0";

    /**
     * Needs no calling activity because the intent is built from the application context; setFlags
     * replaces any flags with the combined mask.
     */
    public static Intent newIntent() {
        Intent intent = new Intent(TayApp.getContext(), DownloadedVideoActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        return intent;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_downloaded_video);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        tvTitle.setText(getString(R.string.my_download_videos));
        // UserModel is scoped to this activity; with no user, userId keeps its default.
        UserModel userModel = ViewModelProviders.of(this).get(UserModel.class);
        if (userModel.getUser() != null) {
            userId = userModel.getUserId();
        }
        if (getSupportActionBar() != null) {
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_left_24dp);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        // The adapter must exist before initialViewModel runs, since the observer pushes each list
        // into it.
        initialAdapter();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Querying again on every resume refreshes the list after returning from another screen;
        // without storage permission nothing is loaded here.
        if (PermissionUtils.haveStoragePermission(this)) {
            initialViewModel();
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 1 loads the videos; an empty or non-granted result shows the denial
        // message whatever the code.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            if (requestCode == 1) {
                initialViewModel();
            }
        } else {
            showMessage("Permission Denied");
        }
    }


    /**
     * ViewModelProviders hands back the same DownloadedVideoViewModel for this activity on every
     * call, and the observer is bound to the activity's lifecycle.
     */
    public void initialViewModel() {
        model = ViewModelProviders.of(this).get(DownloadedVideoViewModel.class);
        model.getDownloadedVideos(userId).observe(DownloadedVideoActivity.this, downloadVOList -> {
            if (downloadVOList != null) {
                // A null emission keeps the previous list, so the adapter and the visibility are
                // still refreshed with the last known data.
                DownloadedVideoActivity.this.downloadVOList = downloadVOList;
            }
            progressBar.setVisibility(View.GONE);
            downloadedVideoAdapter.setDownloadVideos(DownloadedVideoActivity.this.downloadVOList);
            controlViewVisibility(DownloadedVideoActivity.this.downloadVOList);
        });

    }

    /**
     * Shows the empty layout for a null or zero-size list and the RecyclerView otherwise; deleting
     * the only item leaves size 0 and swaps in the empty layout.
     */
    private void controlViewVisibility(List<DownloadVO> videoList) {
        if (videoList != null && videoList.size() > 0) {
            llEmptyDownload.setVisibility(View.GONE);
            rvDownloadedVideos.setVisibility(View.VISIBLE);
        } else {
            llEmptyDownload.setVisibility(View.VISIBLE);
            rvDownloadedVideos.setVisibility(View.GONE);
        }
    }

    private void initialAdapter() {

        // This activity is passed as the delegate that receives item taps and menu taps.
        downloadedVideoAdapter = new DownloadedVideoAdapter(TayApp.getContext(), this);
        rvDownloadedVideos.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rvDownloadedVideos.setHasFixedSize(true);
        rvDownloadedVideos.setNestedScrollingEnabled(false);
        rvDownloadedVideos.setAdapter(downloadedVideoAdapter);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The toolbar's up arrow behaves like the back button.
            super.onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onVideoItemClick(DownloadVO downloadVO, int position) {
        // Passes the tapped position together with the whole current list, not just the tapped
        // item.
        startActivity(DownloadVideoDetailActivity.newIntent(position, downloadVOList));
    }

    @Override
    public void onMenuItemClick(View view, DownloadVO downloadVO, int position) {
        // Wraps the application context in the PopupMenu style so the popup takes that theme.
        Context wrapper = new ContextThemeWrapper(TayApp.getContext(), R.style.PopupMenu);
        PopupMenu popup = new PopupMenu(wrapper, view);
        //inflating menu from xml resource
        popup.getMenuInflater().inflate(R.menu.popup_menu, popup.getMenu());

        popup.show();

        //adding click listener
        popup.setOnMenuItemClickListener(item -> {
            switch (item.getItemId()) {
                case R.id.delete:
                    // Asks the view model to delete the file first, then removes the entry from
                    // the shared list by position and tells the adapter so that single row is
                    // removed. The position is the one captured when the menu opened.
                    model.deleteFiles(downloadVO.getDownLoadFile());
                    popup.dismiss();
                    downloadVOList.remove(position);
                    downloadedVideoAdapter.notifyItemRemoved(position);
                    // Checks emptiness again so that removing the last item shows the empty
                    // layout.
                    controlViewVisibility(downloadVOList);
                    showMessage("Successfully deleted");
                    break;
                case R.id.cancel:
                    popup.dismiss();
                    break;
                default:
                    popup.dismiss();
                    break;
            }
            return true;
        });
    }

    /**
     * Shows the message through displaySnackBar, anchored on the main layout.
     */
    private void showMessage(String message) {
        displaySnackBar(mainLayout, message);
    }
}
