/*
 * Shows the signed-in user's own videos in a paged list and lets them edit, share or delete each
 * one. onCreate wires the list, the UserModel and its delegates, then requests page 1; UserModel
 * answers through setMyVideo, showMessage and the progress callbacks. The pagin field is shared by
 * three requests: the first load, pull-to-refresh (which resets it to 1) and the scroll-to-bottom
 * loader (which raises it). setMyVideo reads pagin to decide between replacing and appending.
 * onTapMore stores the tapped video and its share link in fields that shareOnFB and
 * deleteVideoSuccessfull read later.
 */
package com.zaldatix.app.activities;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.nikartm.support.StripedProcessButton;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.zaldatix.app.R;
import com.zaldatix.app.TayApp;
import com.zaldatix.app.adapters.VideoAdapter;
import com.zaldatix.app.components.EqualSpacingItemDecoration;
import com.zaldatix.app.data.VideoVO;
import com.zaldatix.app.data.viewmodel.AuthModel;
import com.zaldatix.app.data.viewmodel.TayModel;
import com.zaldatix.app.data.viewmodel.UserModel;
import com.zaldatix.app.delegate.TayUserDelegate;
import com.zaldatix.app.helper.ShareVideoHelper;
import com.zaldatix.app.viewholders.TrendingViewHolder;

import java.util.ArrayList;
import java.util.List;

public class MyVideoActivity extends BaseActivity implements TayUserDelegate.MyVideoViewDelegate, TrendingViewHolder.TrendingViewItemDelegate, ShareVideoHelper.ShareVideoListener, TayUserDelegate.DeleteVideoDelegate
{
    @BindView(R.id.main_layout)
    RelativeLayout mainLayout;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rv_my_video)
    RecyclerView rvMyVideo;
    @BindView(R.id.progressbar)
    ProgressBar progressBar;
    @BindView(R.id.view_transparent)
    View viewTransparent;
    @BindView(R.id.tv_toolbar_title)
    TextView tvTitle;
    @BindView(R.id.spb_process)
    StripedProcessButton stripedProcessButton;
    @BindView(R.id.nested_scroll)
    NestedScrollView nestedScrollView;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.pb_loadMore)
    ProgressBar pbLoadMore;
    private VideoAdapter myVideoAdapter;
    private UserModel userModel;
    /**
     * Rows currently shown; page 1 makes it the list handed to setMyVideo, and later pages are
     * appended to it.
     */
    private List<VideoVO> myVideoList;
    /**
     * Video picked by the last onTapMore; deleteVideoSuccessfull removes this one from the list.
     */
    private VideoVO videoVO;
    /**
     * Link stored by the last onTapMore, passed on by shareOnFB.
     */
    private String shareUrl;
    /**
     * Page number of the latest request; starts at 1.
     */
    private int pagin=1;

    /**
     * Views of the delete confirmation dialog, looked up again each time that dialog opens.
     */
    Button btnConfirm, cancelBotton;
    TextView tvAlertTitle;
    /**
     * The intent is built on the application context, so the caller needs no Activity context of
     * its own.
     */
    public static Intent newIntent(){
        return new Intent(TayApp.getContext(),MyVideoActivity.class);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_video);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        // Starts empty and non-null, so an append still has a list to add to if page 1 brought
        // nothing.
        this.myVideoList = new ArrayList<>();
        // The adapter, view model and first request are set up only when an action bar exists; the
        // refresh and scroll listeners below use the userModel created here.
        if(getSupportActionBar()!=null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_left_24dp);
            tvTitle.setText(getString(R.string.my_video));
            myVideoAdapter =new VideoAdapter(TayApp.getContext());
            rvMyVideo.setLayoutManager(new LinearLayoutManager(TayApp.getContext()));
            rvMyVideo.addItemDecoration(new EqualSpacingItemDecoration(8, EqualSpacingItemDecoration.VERTICAL));
            rvMyVideo.setHasFixedSize(true);
            rvMyVideo.setAdapter(myVideoAdapter);
            myVideoAdapter.setTrendingViewItemDelegate(this);
            // ViewModelProviders scopes the model to this activity, so it survives configuration
            // changes.
            userModel=ViewModelProviders.of(this).get(UserModel.class);
            userModel.initZaldaTixApi("https://videoapp.example/","");
            userModel.setMyVideoViewDelegate(this);
            userModel.setDeleteVideoDelegate(this);
            // getUserId is parsed with Integer.parseInt, so it must hold a decimal integer string
            // or a NumberFormatException is thrown; this first request asks for page 1.
            userModel.loadMyVideo(Integer.parseInt(userModel.getUserId()),Integer.parseInt(userModel.getUserId()),pagin,1);
        }
        // The striped bar is started here, and onTapItemClick makes it visible when a tapped video
        // is still transcoding.
        stripedProcessButton.setCornerRadius(0f)
                .setStripeAlpha(0.7f)
                .setStripeRevert(true)
                .setStripeGradient(false)
                .setTilt(15f)
                .start();
        swipeRefreshLayout.setProgressBackgroundColorSchemeColor(ContextCompat.getColor(TayApp.getContext(),R.color.colorPrimaryDark));
        swipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(TayApp.getContext(),R.color.gray_700));
        swipeRefreshLayout.setOnRefreshListener(() ->
        {
                // Resetting to 1 makes setMyVideo replace the list instead of appending to it.
                pagin = 1;
                userModel.loadMyVideo(Integer.parseInt(userModel.getUserId()),Integer.parseInt(userModel.getUserId()),pagin,1);
        });
        // Load the next page once the content is scrolled to the very bottom
        nestedScrollView.getViewTreeObserver().addOnScrollChangedListener(() ->
        {
            View view = nestedScrollView.getChildAt(nestedScrollView.getChildCount() - 1);
            // Distance between the bottom of the content and the bottom of the viewport; for
            // example, content bottom 2000, height 800 and scrollY 1200 give 0.
            int diff = (view.getBottom() - (nestedScrollView.getHeight() + nestedScrollView.getScrollY()));
            Log.d("bottom ","====== "+diff);
            // A visible load-more bar marks a page in flight, so further scroll events at the
            // bottom do not resend the request; hideProgressBar hides the bar when the response
            // ends.
            if (diff == 0 && pbLoadMore.getVisibility() != View.VISIBLE)
            {
                pagin++;
                pbLoadMore.setVisibility(View.VISIBLE);
                userModel.loadMyVideo(Integer.parseInt(userModel.getUserId()),Integer.parseInt(userModel.getUserId()),pagin,1);
            }
        });
    }

    @Override
        public boolean onOptionsItemSelected(MenuItem item)
        {
        // Home goes back, and every item, handled or not, is reported as consumed by returning
        // true.
        if (android.R.id.home == item.getItemId())
            super.onBackPressed();
        return true;
        }
    @Override
    public void setMyVideo(List<VideoVO> myVideoList)
    {
        // On SDK levels above N removeIf is used, and on older levels the index loop; both drop
        // videos whose share status is 1.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N)
        {
            myVideoList.removeIf(vo -> vo.getShareStatus()==1);
        }
        else
        {
            for (int i = 0; i < myVideoList.size() ; i++)
            {
                if (myVideoList.get(i).getShareStatus()==1)
                    myVideoList.remove(i--);
            }
        }
        // A page that is empty after filtering leaves the shown list and the adapter untouched.
        if(myVideoList.size()>0)
        {
            // Page 2 or later appends; for example, 10 rows plus a page of 10 gives 20. Page 1
            // replaces the list with the delegate's own list object.
            if (pagin>1)
                this.myVideoList.addAll(myVideoList);
            else
                this.myVideoList =myVideoList;
            myVideoAdapter.setDataList(this.myVideoList);
        }
    }
    @Override
    public void showMessage(String msg)
    {
        displaySnackBar(mainLayout,msg);
    }
    @Override
    public void showProgressBar()
    {
        // The full-screen spinner and its overlay appear only for loads that have no other
        // indicator: not during pull-to-refresh and not while the load-more bar shows.
        if (!swipeRefreshLayout.isRefreshing() && pbLoadMore.getVisibility() == View.INVISIBLE)
        {
            viewTransparent.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.VISIBLE);
        }
    }
    @Override
    public void hideProgressBar()
    {
        if(swipeRefreshLayout.isRefreshing())
            swipeRefreshLayout.setRefreshing(false);
        progressBar.setVisibility(View.INVISIBLE);
        viewTransparent.setVisibility(View.INVISIBLE);
        // Setting the bar back to INVISIBLE matches the state showProgressBar tests for and lets
        // the scroll loader fire again.
        if(pbLoadMore.getVisibility()==View.VISIBLE)
            pbLoadMore.setVisibility(View.INVISIBLE);
    }
    @Override
    public void onTapMore(View view, VideoVO videoVO, String shareUrl)
    {
        // Kept in fields because shareOnFB and deleteVideoSuccessfull run later, from other
        // callbacks.
        this.videoVO =videoVO;
        AuthModel authModel = ViewModelProviders.of(this).get(AuthModel.class);
        this.shareUrl =shareUrl;
        View sheet = View.inflate(TayApp.getContext(),R.layout.layout_myvideo_bottom_sheet,null);
        BottomSheetDialog dialog=new BottomSheetDialog(this);
        dialog.setContentView(sheet);
        Button btnEdit=sheet.findViewById(R.id.btn_edit);
        btnEdit.setOnClickListener(v ->
        {
            dialog.dismiss();
            startActivity(VideoInfoUploadActivity.newIntent(videoVO.getVidPostId(),false,0));
        });
        Button btnShare=sheet.findViewById(R.id.btn_share);
        btnShare.setOnClickListener(v ->
        {
            dialog.dismiss();
            // Sharing needs a signed-in user; without one, the login screen opens instead.
            if(authModel.getUser()!=null)
            {
                TayModel tayModel = ViewModelProviders.of(this).get(TayModel.class);
                ShareVideoHelper shareVideoHelper = new ShareVideoHelper(tayModel, videoVO.getVidPostId(), getSupportFragmentManager());
                shareVideoHelper.setShareVideoListener(this);
                shareVideoHelper.showDialog();
            }
            else
                startActivity(LoginActivity.newIntent());
        });
        Button btnClose=sheet.findViewById(R.id.btn_close);
        btnClose.setOnClickListener(v ->
        {
                dialog.dismiss();
        });
        // Moving the video to an album is not offered on this screen.
        sheet.findViewById(R.id.btn_move_to_album).setVisibility(View.GONE);
        Button btnDelete=sheet.findViewById(R.id.btn_delete);
        btnDelete.setOnClickListener(v ->
        {
                dialog.dismiss();
                // The confirmation reuses the dialog_unsubscribe layout, with a new title and its
                // confirm button relabelled for deletion.
                AlertDialog confirmDialog=new AlertDialog.Builder(this, R.style.PlaylistDialog).create();
                View dialogView = View.inflate(TayApp.getContext(), R.layout.dialog_unsubscribe, null);
                confirmDialog.setView(dialogView);
                confirmDialog.show();
                cancelBotton = dialogView.findViewById(R.id.btn_cancel);
                btnConfirm = dialogView.findViewById(R.id.btn_unsubscribe);
                tvAlertTitle = dialogView.findViewById(R.id.alert_title);
                tvAlertTitle.setText(getString(R.string.delete_video_confirm));
                btnConfirm.setText(getString(R.string.delete));
                cancelBotton.setOnClickListener(v3 ->
                {
                    confirmDialog.dismiss();
                });
                btnConfirm.setOnClickListener(v4 ->
                {
                    // The shown list changes only once the model reports success through
                    // deleteVideoSuccessfull.
                    userModel.deleteVideo(Integer.parseInt(userModel.getUserId()),userModel.getToken(),videoVO.getVidPostId(),"video");
                    confirmDialog.dismiss();
                });
        });
        dialog.show();
    }
    @Override
    public void onTapItemClick(VideoVO data)
    {
        // An empty status shows a message, and "pending" shows the striped bar and a notice
        // instead of opening the video; any other status opens the detail screen.
        if(!TextUtils.isEmpty(data.getTranscodeStatus()))
        {
            if (data.getTranscodeStatus().equals("pending"))
            {
                stripedProcessButton.setVisibility(View.VISIBLE);
                showMessage(getString(R.string.msg_of_video_transcoding));
            }
            else
            {
                startActivity(TayVideoDetailActivity.newIntent(data.getVidPostId(),0));
            }
        }   else
            showMessage(getString(R.string.transcode_empty));
    }
    @Override
    public void onShowShareMessage(String message)
    {
        showMessage(message);
    }
    @Override
    public void shareOnFB()
    {
        // Uses the link stored by the last onTapMore.
        shareOnFacebook(shareUrl);
    }

    @Override
    public void deleteVideoSuccessfull(String msg)
    {
        // Removes the video stored by onTapMore and redraws the whole list.
        myVideoList.remove(videoVO);
        myVideoAdapter.notifyDataSetChanged();
        showMessage(msg);
    }
}
