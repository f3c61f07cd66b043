package com.zaldatix.app.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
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
 * All channels of one user, opened from the profile's "my channel" more button. The list is not
 * paged and reloads on every resume, so a channel created from here shows up on return. On the
 * logged-in user's own list a toolbar action opens channel creation.
 */
public class AllChannelActivity extends BaseActivity implements ChannelModel.AllChannelView {

    private static final String USER_ID = "user_id";
    private static final String TITLE = "title";
    private static final int MENU_CREATE_CHANNEL = Menu.FIRST;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_toolbar_title)
    TextView tvTitle;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.rv_my_channel)
    RecyclerView rvMyChannel;
    @BindView(R.id.progressbar)
    ProgressBar progressBar;
    @BindView(R.id.tv_message)
    TextView tvMessage;

    private ChannelModel channelModel;
    private AllChannelAdapter channelAdapter;
    private int userId;

    /**
     * @param userId owner of the channels
     * @param title  toolbar title, e.g. "&lt;name&gt; channel"
     */
    public static Intent newIntent(int userId, String title) {
        Intent intent = new Intent(TayApp.getContext(), AllChannelActivity.class);
        intent.putExtra(USER_ID, userId);
        intent.putExtra(TITLE, title);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_channel);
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
            tvTitle.setText(bundle.getString(TITLE));
        }

        channelAdapter = new AllChannelAdapter(TayApp.getContext());
        // Holders capture the view when created, so it is set before the first rows exist.
        channelAdapter.setAllChannelView(this);
        rvMyChannel.setLayoutManager(new GridLayoutManager(this, 2));
        rvMyChannel.setNestedScrollingEnabled(false);
        rvMyChannel.setAdapter(channelAdapter);

        channelModel = ViewModelProviders.of(this).get(ChannelModel.class);
        channelModel.initZaldaTixApi("https://api.example/", "");
        channelModel.setAllChannelView(this);

        swipeRefreshLayout.setProgressBackgroundColorSchemeColor(ContextCompat.getColor(TayApp.getContext(), R.color.colorPrimaryDark));
        swipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(TayApp.getContext(), R.color.gray_700));
        swipeRefreshLayout.setOnRefreshListener(() -> channelModel.loadMyChannel(userId));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs after onCreate too, so this is also the first load.
        channelModel.loadMyChannel(userId);
    }

    /**
     * The create action exists only when these are the logged-in user's own channels.
     */
    private boolean isOwnChannelList() {
        return loginUserId != 0 && loginUserId == userId;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (isOwnChannelList()) {
            menu.add(Menu.NONE, MENU_CREATE_CHANNEL, Menu.NONE, R.string.create_channel)
                    .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS | MenuItem.SHOW_AS_ACTION_WITH_TEXT);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (android.R.id.home == id) {
            super.onBackPressed();
        } else if (MENU_CREATE_CHANNEL == id) {
            // An empty name puts CreateAndEditChannelActivity in create mode; the edit-only
            // extras and the edit callback are unused there.
            startActivity(CreateAndEditChannelActivity.newIntent(0, "", "", "", "",
                    null, loginUserId));
        }
        return true;
    }

    @Override
    public void getChannel(List<ChannelVO> list) {
        if (list == null || list.isEmpty()) {
            tvMessage.setVisibility(View.VISIBLE);
            channelAdapter.setData(new ArrayList<>());
        } else {
            tvMessage.setVisibility(View.GONE);
            channelAdapter.setData(list);
        }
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
        // Pull-to-refresh shows its own spinner.
        if (!swipeRefreshLayout.isRefreshing()) {
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideProgressBar() {
        progressBar.setVisibility(View.INVISIBLE);
        swipeRefreshLayout.setRefreshing(false);
    }
}
