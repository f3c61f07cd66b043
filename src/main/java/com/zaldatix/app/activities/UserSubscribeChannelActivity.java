package com.zaldatix.app.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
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

import com.zaldatix.app.R;
import com.zaldatix.app.TayApp;
import com.zaldatix.app.adapters.SubscriptionChannelAdapter;
import com.zaldatix.app.data.ChannelVO;
import com.zaldatix.app.data.viewmodel.ChannelModel;
import com.zaldatix.app.data.viewmodel.TayModel;
import com.zaldatix.app.delegate.TayDelegate;

import java.util.ArrayList;
import java.util.List;

/**
 * All channels a user subscribes to, opened from the profile's subscription "more" button. Pages
 * load when the scroll view reaches its bottom. The bell on each row subscribes or unsubscribes the
 * logged-in user, with a confirmation before unsubscribing.
 */
public class UserSubscribeChannelActivity extends BaseActivity implements ChannelModel.AllChannelView,
        SubscriptionChannelAdapter.SubscriptionChannelDelegate, TayDelegate.AddChannelSubscribeDelegate {

    private static final String USER_ID = "user_id";

    @BindView(R.id.main_layout)
    RelativeLayout mainLayout;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.rv_subscription_channel)
    RecyclerView rvSubscriptionChannel;
    @BindView(R.id.progressbar)
    ProgressBar progressBar;
    @BindView(R.id.pb_loadMore)
    ProgressBar pbLoadMore;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_toolbar_title)
    TextView tvTitle;
    @BindView(R.id.nested_scroll)
    NestedScrollView nestedScrollView;

    private ChannelModel channelModel;
    private TayModel tayModel;
    private SubscriptionChannelAdapter subscriptionChannelAdapter;
    private final List<ChannelVO> channelList = new ArrayList<>();

    private int userId;

    /**
     * The channel and bell of the last subscribe tap, updated by onSubscribed. Only one pending
     * tap is kept.
     */
    private ChannelVO pendingChannel;
    private View pendingRowView;

    public static Intent newIntent(int userId) {
        Intent intent = new Intent(TayApp.getContext(), UserSubscribeChannelActivity.class);
        intent.putExtra(USER_ID, userId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_subscribe_channel);
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_left_24dp);
        }
        tvTitle.setText(getString(R.string.subscribe_channel_title));

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            userId = bundle.getInt(USER_ID);
        }

        subscriptionChannelAdapter = new SubscriptionChannelAdapter(TayApp.getContext(), this);
        // Holders keep the channel view they were created with, so it is set before the first
        // rows exist.
        subscriptionChannelAdapter.setAllChannelView(this);
        rvSubscriptionChannel.setLayoutManager(new LinearLayoutManager(this));
        rvSubscriptionChannel.setNestedScrollingEnabled(false);
        rvSubscriptionChannel.setAdapter(subscriptionChannelAdapter);

        channelModel = ViewModelProviders.of(this).get(ChannelModel.class);
        channelModel.initZaldaTixApi("https://api.example/", "");
        channelModel.setAllChannelView(this);

        tayModel = ViewModelProviders.of(this).get(TayModel.class);
        tayModel.initZaldaTixApi("https://api.example/", "");
        tayModel.setAddChannelSubscribeDelegate(this);

        // loadMySubscribeChannel shows no progress and, on success, hides none, so this screen
        // does both itself. Its third argument is sent as login_user_id, which lets the server
        // report each channel's subscription state for the viewer.
        setUpPaging(nestedScrollView, swipeRefreshLayout, progressBar, pbLoadMore, page -> {
            showProgressBar();
            channelModel.loadMySubscribeChannel(userId, page, loginUserId);
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (android.R.id.home == item.getItemId()) {
            super.onBackPressed();
        }
        return true;
    }

    @Override
    public void getChannel(List<ChannelVO> list) {
        hideProgressBar();
        if (addPage(channelList, list) && paginCount == 1) {
            showMessage(getString(R.string.subscribe_channel_empty));
        }
        subscriptionChannelAdapter.setData(channelList);
    }

    @Override
    public void onTapChannelDetail(int channelId, String channelName) {
        // The adapter passes the channel's name as the second argument.
        startActivity(ChannelDetailActivity.newIntent(channelId, channelName));
    }

    @Override
    public void onTapSubscribe(ChannelVO channelVO, View rowView) {
        if (loginUserId == 0) {
            startActivity(LoginActivity.newIntent());
            return;
        }
        // Subscribing is sent at once; unsubscribing asks first. The same request toggles both.
        if (channelVO.getChannelSubscriptionStatus()) {
            new AlertDialog.Builder(this, R.style.PlaylistDialog)
                    .setMessage(getString(R.string.subscribe_channel_unsubscribe_confirm, channelVO.getChannelName()))
                    .setNegativeButton(android.R.string.cancel, (dialog, which) -> dialog.dismiss())
                    .setPositiveButton(R.string.subscribe_channel_unsubscribe, (dialog, which) -> {
                        sendSubscribe(channelVO, rowView);
                        dialog.dismiss();
                    })
                    .show();
        } else {
            sendSubscribe(channelVO, rowView);
        }
    }

    private void sendSubscribe(ChannelVO channelVO, View rowView) {
        pendingChannel = channelVO;
        pendingRowView = rowView;
        tayModel.addSubscribeChannel(channelVO.getChannelId(), loginUserId, token);
    }

    /**
     * Only successful requests reach here. The action is "subscribe" when the channel is now
     * subscribed and anything else when it is not.
     */
    @Override
    public void onSubscribed(String status, String action) {
        if (pendingChannel == null) {
            return;
        }
        boolean subscribed = "subscribe".equals(action);
        pendingChannel.setChanneelSubscribedStatus(subscribed);
        if (pendingRowView != null) {
            ImageView ivBell = pendingRowView.findViewById(R.id.iv_bell);
            if (ivBell != null) {
                ivBell.setImageDrawable(ContextCompat.getDrawable(TayApp.getContext(),
                        subscribed ? R.drawable.ic_bell_subscribe : R.drawable.ic_bell_unsubscribed));
            }
        }
        pendingChannel = null;
        pendingRowView = null;
    }

    @Override
    public void showMessage(String message) {
        displaySnackBar(mainLayout, message);
    }

    @Override
    public void showProgressBar() {
        showPagingProgress();
    }

    @Override
    public void hideProgressBar() {
        hidePagingProgress();
    }
}
