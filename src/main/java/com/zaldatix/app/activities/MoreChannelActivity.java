package com.zaldatix.app.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zaldatix.app.R;
import com.zaldatix.app.TayApp;
import com.zaldatix.app.adapters.AllChannelAdapter;
import com.zaldatix.app.data.ChannelVO;
import com.zaldatix.app.data.viewmodel.ChannelModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The full popular or suggested channel list behind the "more" buttons of the channel tab. Pages
 * are loaded when the scroll view reaches its bottom; pull-to-refresh starts again from page 1.
 */
public class MoreChannelActivity extends BaseActivity implements ChannelModel.AllChannelView {

    private static final String USER_ID = "user_id";
    private static final String TITLE = "title";
    private static final String TYPE = "type";

    @BindView(R.id.rv_my_channel)
    RecyclerView rvMyChannel;
    @BindView(R.id.progressbar)
    ProgressBar progressBar;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_toolbar_title)
    TextView tvTitle;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.nested_scroll)
    NestedScrollView nestedScrollView;
    @BindView(R.id.pb_loadMore)
    ProgressBar pbLoadMore;

    private ChannelModel channelModel;
    private AllChannelAdapter channelAdapter;
    private final List<ChannelVO> channelList = new ArrayList<>();

    private int userId;
    /**
     * "popular" or "suggest", sent as the request's status.
     */
    private String type;

    /**
     * @param userId the viewer's id (0 for a guest)
     * @param title  toolbar title, e.g. "Popular channels"
     * @param type   "popular" or "suggest"
     */
    public static Intent newIntent(int userId, String title, String type) {
        Intent intent = new Intent(TayApp.getContext(), MoreChannelActivity.class);
        intent.putExtra(USER_ID, userId);
        intent.putExtra(TITLE, title);
        intent.putExtra(TYPE, type);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_channel);
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_left_24dp);
        }

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            userId = bundle.getInt(USER_ID);
            type = bundle.getString(TYPE);
            tvTitle.setText(bundle.getString(TITLE));
        }

        channelAdapter = new AllChannelAdapter(TayApp.getContext());
        // The adapter hands the view to each holder when it is created, so it is set first.
        channelAdapter.setAllChannelView(this);
        rvMyChannel.setLayoutManager(new GridLayoutManager(this, 2));
        // The outer NestedScrollView scrolls the list, and its bottom drives paging.
        rvMyChannel.setNestedScrollingEnabled(false);
        rvMyChannel.setAdapter(channelAdapter);

        channelModel = ViewModelProviders.of(this).get(ChannelModel.class);
        channelModel.initZaldaTixApi("https://api.example/", "");
        channelModel.setAllChannelView(this);

        setUpPaging(nestedScrollView, swipeRefreshLayout, progressBar, pbLoadMore,
                page -> channelModel.loadMoreChannel(userId, page, type));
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
        isLoading = false;
        // An empty page ends paging; an empty first page leaves an empty list.
        addPage(channelList, list);
        channelAdapter.setData(channelList);
    }

    @Override
    public void onTapChannelDetail(int channelId, String channelName) {
        // The adapter passes the channel's name as the second argument.
        startActivity(ChannelDetailActivity.newIntent(channelId, channelName));
    }

    @Override
    public void showMessage(String message) {
        Toast.makeText(TayApp.getContext(), message, Toast.LENGTH_SHORT).show();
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
