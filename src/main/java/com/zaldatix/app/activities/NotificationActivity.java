/*
 * Shows the signed-in user's notifications in a paged list and opens the screen each notification
 * points to. onCreate wires the list and the TayModel, which answers through getNoti, showMessage
 * and the progress callbacks, and asks for page 1 only when a user is signed in. paginCount is
 * shared by the first load, pull-to-refresh (which resets it to 1) and the scroll listener (which
 * sets it for later pages). getNoti reads paginCount to choose between replacing and appending the
 * list.
 */
package com.zaldatix.app.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zaldatix.app.R;
import com.zaldatix.app.TayApp;
import com.zaldatix.app.adapters.NotificationItemAdapter;
import com.zaldatix.app.components.EndlessRecyclerOnScrollListener;
import com.zaldatix.app.data.NotiVO;
import com.zaldatix.app.data.TayUserVO;
import com.zaldatix.app.data.viewmodel.AuthModel;
import com.zaldatix.app.data.viewmodel.TayModel;
import com.zaldatix.app.delegate.TayDelegate;

import java.util.List;

public class NotificationActivity extends BaseActivity implements TayDelegate.NotiDelegate, NotificationItemAdapter.NotiItemClick
{
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.rv_noti)
    RecyclerView rvNoti;
    private NotificationItemAdapter notificationItemAdapter;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    /**
     * Null until the first page arrives; getNoti replaces it on page 1 and appends to it
     * afterwards.
     */
    private List<NotiVO> notiList;
    @BindView(R.id.pb_loadMore)
    ProgressBar pbLoadMore;
    /**
     * Read once in onCreate; when it is null, both the first load and refresh are skipped.
     */
    private TayUserVO tayUserVO;
    private TayModel tayModel;
    /**
     * Page number of the latest request.
     */
    private int paginCount=1;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    public static Intent newIntent()
    {
        return new Intent(TayApp.getContext(),NotificationActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null)
        {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_left_24dp);
            tvToolbarTitle.setText(getString(R.string.notification));
        }
        notificationItemAdapter=new NotificationItemAdapter(TayApp.getContext());
        rvNoti.setLayoutManager(new LinearLayoutManager(this));
        rvNoti.setHasFixedSize(true);
        rvNoti.setAdapter(notificationItemAdapter);
        notificationItemAdapter.setNotiItemClick(this);
        AuthModel authModel = ViewModelProviders.of(this).get(AuthModel.class);
        tayUserVO= authModel.getUser();
        tayModel = ViewModelProviders.of(this).get(TayModel.class);
        tayModel.initZaldaTixApi("https://videoapp.example/","");
        tayModel.setNotiDelegate(this);
        // With no user, no request is made and the list stays empty.
        if(tayUserVO!=null)
            tayModel.loadNoti(tayUserVO.getUserId(),tayUserVO.getToken(),paginCount);
        swipeRefreshLayout.setProgressBackgroundColorSchemeColor(ContextCompat.getColor(TayApp.getContext(),R.color.colorPrimaryDark));
        swipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(TayApp.getContext(),R.color.gray_700));
        swipeRefreshLayout.setOnRefreshListener(() ->
        {
           // With no user, a refresh stops the spinner at once and requests nothing.
           if(tayUserVO==null)
           {
               swipeRefreshLayout.setRefreshing(false);
               return;
           }
           // Old endless-scroll listeners are dropped, so that getNoti, seeing page 1 again,
           // leaves just one listener attached.
           rvNoti.clearOnScrollListeners();
           paginCount=1;
           tayModel.loadNoti(tayUserVO.getUserId(),tayUserVO.getToken(),paginCount);
        });
    }
    @Override
        public boolean onOptionsItemSelected(MenuItem item)
        {
        // Home goes back, and every item is reported as consumed.
        if (android.R.id.home == item.getItemId())
                super.onBackPressed();
        return true;
        }
    @Override
    public void getNoti(List<NotiVO> notiList)
    {
        // Page 2 or later appends to the list from page 1, so page 1 must arrive first.
        if (paginCount>1)
            this.notiList.addAll(notiList);
        else
            this.notiList =notiList;
        notificationItemAdapter.setData(this.notiList);
        // One listener per first page (a refresh clears it); each one asks for the pages after it.
        if (paginCount == 1) rvNoti.addOnScrollListener(new EndlessRecyclerOnScrollListener()
        {
            @Override
            public void loadMore(int paginCount)
            {
                // The listener supplies the page number; storing it here makes the next getNoti
                // append rather than replace.
                NotificationActivity.this.paginCount=paginCount;
                tayModel.loadNoti(tayUserVO.getUserId(),tayUserVO.getToken(),NotificationActivity.this.paginCount);
                pbLoadMore.setVisibility(View.VISIBLE);
            }
        });

    }
    @Override
    public void showMessage(String error)
    {
            Toast.makeText(TayApp.getContext(), error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showProgressBar()
    {
        // Nothing is shown during pull-to-refresh. During a load-more only the bottom bar shows;
        // otherwise the central spinner appears.
        if (!swipeRefreshLayout.isRefreshing())
        {
            if (pbLoadMore.getVisibility() == View.VISIBLE)
            {
                progressBar.setVisibility(View.INVISIBLE);
            }
            else
                progressBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideProgressBar()
    {
        progressBar.setVisibility(View.INVISIBLE);
        swipeRefreshLayout.setRefreshing(false);
        // The load-more bar becomes GONE, which showProgressBar reads as no load-more in flight.
        if(pbLoadMore.getVisibility()==View.VISIBLE)
            pbLoadMore.setVisibility(View.GONE);
    }

    @Override
    public void navigateToAction(NotiVO notiVO)
    {
        AuthModel authModel= ViewModelProviders.of(this).get(AuthModel.class);
        // The signed-in user's id is compared below with the owner of an uploaded video.
        int userId=authModel.getUser().getUserId();
        // "react to", "comment to" and "share" open the video, and "upload video" opens the editor
        // for one's own video and the detail screen otherwise. Any other non-empty action opens
        // the actor's profile, and an empty action does nothing.
        if(!TextUtils.isEmpty(notiVO.getActionName()))
        {
            if(notiVO.getActionName().equals("react to")||notiVO.getActionName().equals("comment to")||notiVO.getActionName().equals("share"))
            {
                startActivity(TayVideoDetailActivity.newIntent(notiVO.getVideoId(),0));
            }
            else if(notiVO.getActionName().equals("upload video"))
            {
                if(notiVO.getOwnerId()==userId)
                    startActivity(VideoInfoUploadActivity.newIntent(notiVO.getVideoId(),false,0));
                else
                    startActivity(TayVideoDetailActivity.newIntent(notiVO.getVideoId(),0));
            }
            else
                startActivity(UserProfileActivity.newIntent(notiVO.getActorId()));
        }
    }
}
