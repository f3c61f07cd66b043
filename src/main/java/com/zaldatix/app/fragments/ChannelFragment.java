/*
 * Shows three channel lists fetched through ChannelModel: popular channels in a vertical list,
 * suggested channels in a horizontal row, and all channels in a two-column grid paged by
 * scrolling. The model answers through getChannelList, showProgressBar, hideProgressBar and
 * showMessage. paginCount is shared state that sets both the page requested and how the reply is
 * merged. Loads start from view creation, swipe refresh, the retry button, onResume while offline,
 * and reaching the bottom of the scroll view. A connectivity check chooses between the content
 * scroll view and the offline frame.
 */
package com.zaldatix.app.fragments;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zaldatix.app.R;
import com.zaldatix.app.TayApp;
import com.zaldatix.app.activities.ChannelDetailActivity;
import com.zaldatix.app.activities.MoreChannelActivity;
import com.zaldatix.app.adapters.AllChannelAdapter;
import com.zaldatix.app.adapters.PopularChannelAdapter;
import com.zaldatix.app.adapters.SuggestChannelAdapter;
import com.zaldatix.app.components.EqualSpacingItemDecoration;
import com.zaldatix.app.data.ChannelVO;
import com.zaldatix.app.data.viewmodel.AuthModel;
import com.zaldatix.app.data.viewmodel.ChannelModel;
import com.zaldatix.app.utils.ConnectionUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as both callback types: the popular and suggest adapters receive it as ChannelView, the
 * all-channel adapter as AllChannelView, and ChannelModel reports load results and progress
 * through it.
 */
public class ChannelFragment extends Fragment implements ChannelModel.ChannelView, ChannelModel.AllChannelView {
    @BindView(R.id.rv_popular_channel)
    RecyclerView rvChannelPost;
    @BindView(R.id.rv_all_channel)
    RecyclerView rvAllChannel;
    @BindView(R.id.progressbar)
    ProgressBar progressBar;
    @BindView(R.id.tv_popularChannel)
    TextView tvPopularChannel;
    @BindView(R.id.tv_allChannel)
    TextView tvAllChannel;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.nested_scroll)
    NestedScrollView nestedScrollView;
    @BindView(R.id.pb_loadMore)
    ProgressBar pbLoadMore;
    @BindView(R.id.fl_offline)
    FrameLayout flOffline;
    @BindView(R.id.btn_popular_more)
    Button btnPopularMore;
    @BindView(R.id.rv_suggest_channel)
    RecyclerView rvSuggestChannel;
    @BindView(R.id.btn_suggest_more)
    Button btnSuggestMore;
    @BindView(R.id.tv_suggest_channel)
    TextView tvSuggestChannel;

    private PopularChannelAdapter popularChannelAdapter;
    private AllChannelAdapter channelAdapter;
    private SuggestChannelAdapter suggestChannelAdapter;
    /**
     * One-based page number that getChannelList also reads as a mode: at 1 a reply replaces all
     * three lists, above 1 it appends to the all-channel list. After two scroll loads it is 3.
     */
    private int paginCount = 1;
    /**
     * Kept so onDestroyView can pass this same lambda instance when removing the listener.
     */
    private ViewTreeObserver.OnScrollChangedListener scrollChangedListener;
    private List<ChannelVO> popularChList = new ArrayList<>();
    private List<ChannelVO> allChList = new ArrayList<>();
    private List<ChannelVO> suggestList = new ArrayList<>();
    /**
     * Stays 0 when AuthModel has no user; it is sent with every channel request and to
     * MoreChannelActivity.
     */
    private int userId = 0;
    private ChannelModel mChannelModel;

    public static Fragment newInstance() {
        return new ChannelFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_channel, container, false);
        ButterKnife.bind(this, view);
        subscribeChannelList();

        // The AuthModel is scoped to this fragment; parseInt throws NumberFormatException if the
        // stored id is not a decimal integer.
        AuthModel mAuthModel = new ViewModelProvider(this).get(AuthModel.class);
        if (mAuthModel.getUser() != null) {
            userId = Integer.parseInt(mAuthModel.getUserId());
        }

        channelAdapter = new AllChannelAdapter(TayApp.getContext());
        rvAllChannel.setLayoutManager(new GridLayoutManager(TayApp.getContext(), 2));
        rvAllChannel.addItemDecoration(new EqualSpacingItemDecoration(8, EqualSpacingItemDecoration.VERTICAL));
        rvAllChannel.setAdapter(channelAdapter);
        // Scrolling is left to the enclosing NestedScrollView, whose bottom edge triggers the next
        // page.
        rvAllChannel.setNestedScrollingEnabled(false);
        channelAdapter.setAllChannelView(this);

        // The model is configured and given this view before loadOnlineData, which makes the first
        // loadChannelList call.
        mChannelModel = ViewModelProviders.of(this).get(ChannelModel.class);
        mChannelModel.initZaldaTixApi("https://api.example/", "");
        mChannelModel.setChannelView(this);

        loadOnlineData();

        swipeRefreshLayout.setProgressBackgroundColorSchemeColor(ContextCompat.getColor(TayApp.getContext(), R.color.colorPrimaryDark));
        swipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(TayApp.getContext(), R.color.gray_700));
        // Resetting to page 1 makes the reply replace all three lists; unlike loadOnlineData, this
        // path neither checks connectivity nor clears the stored lists first.
        swipeRefreshLayout.setOnRefreshListener(() -> {
            paginCount = 1;
            mChannelModel.loadChannelList(userId, paginCount);
        });
        setNestedScroller();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // onCreateView has already loaded, so on a normal resume with network and no offline frame
        // nothing is reloaded. If still offline, loadOnlineData just keeps the offline frame
        // shown.
        if (flOffline.getVisibility() == View.VISIBLE || !ConnectionUtils.isNetworkConnected()) {
            loadOnlineData();
        }
    }

    @Override
    public void onDestroyView() {
        // The view has left the window by now, so the listener is removed from the window's observer.
        requireActivity().getWindow().getDecorView().getViewTreeObserver().removeOnScrollChangedListener(scrollChangedListener);
        super.onDestroyView();
    }

    @OnClick(R.id.btn_retry)
    public void onTapRetry() {
        // Back to page 1 so the reply rebuilds every list instead of appending.
        paginCount = 1;
        loadOnlineData();
    }

    private void loadOnlineData() {
        if (ConnectionUtils.isNetworkConnected()) {
            nestedScrollView.setVisibility(View.VISIBLE);
            flOffline.setVisibility(View.GONE);
            // Fresh empty lists replace the stored ones before the request; the reply then either
            // replaces them or, past page 1, fills allChList.
            popularChList = new ArrayList<>();
            allChList = new ArrayList<>();
            suggestList = new ArrayList<>();
            mChannelModel.loadChannelList(userId, paginCount);
        } else {
            flOffline.setVisibility(View.VISIBLE);
            nestedScrollView.setVisibility(View.GONE);
        }
    }

    private void setNestedScroller() {
        // Loads the next page once the scroll view reaches its bottom
        nestedScrollView.getViewTreeObserver().addOnScrollChangedListener(scrollChangedListener = () -> {
            // The last child is the scrolled content; diff is the gap in pixels between its bottom
            // and the visible bottom. With content bottom 2400, height 1800 and scrollY 600, diff
            // is 0 and a page loads; at scrollY 500 it is 100 and nothing happens.
            View view = nestedScrollView.getChildAt(nestedScrollView.getChildCount() - 1);
            int diff = (view.getBottom() - (nestedScrollView.getHeight() + nestedScrollView.getScrollY()));
            Log.d("bottom ", "====== " + diff);
            if (diff == 0 && pbLoadMore.getVisibility() != View.VISIBLE) {
                // The page number is advanced before the request, so the response is handled by
                // the append branch of getChannelList. No page is asked for while one is loading.
                paginCount += 1;
                pbLoadMore.setVisibility(View.VISIBLE);
                mChannelModel.loadChannelList(userId, paginCount);
            }
        });
    }

    private void subscribeChannelList() {
        popularChannelAdapter = new PopularChannelAdapter(TayApp.getContext());
        rvChannelPost.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        rvChannelPost.addItemDecoration(new EqualSpacingItemDecoration(8, EqualSpacingItemDecoration.VERTICAL));
        rvChannelPost.setHasFixedSize(true);
        rvChannelPost.setNestedScrollingEnabled(false);
        rvChannelPost.setAdapter(popularChannelAdapter);
        popularChannelAdapter.setChannelView(this);

        suggestChannelAdapter = new SuggestChannelAdapter(TayApp.getContext());
        rvSuggestChannel.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
        rvSuggestChannel.setHasFixedSize(true);
        rvSuggestChannel.setAdapter(suggestChannelAdapter);
        suggestChannelAdapter.setChannelView(this);
    }

    @Override
    public void getChannelList(List<ChannelVO> popularChList, List<ChannelVO> allChList, List<ChannelVO> suggestList) {
        // Past page 1 only the all-channel list grows and the popular and suggest arguments are
        // ignored: 10 held plus 10 received gives 20.
        if (paginCount > 1) {
            this.allChList.addAll(allChList);
        } else {
            this.popularChList = popularChList;
            this.suggestList = suggestList;
            this.allChList = allChList;
        }

        // Headings and "more" buttons appear with the first result and are not hidden again here.
        tvAllChannel.setVisibility(View.VISIBLE);
        tvPopularChannel.setVisibility(View.VISIBLE);
        tvSuggestChannel.setVisibility(View.VISIBLE);
        btnPopularMore.setVisibility(View.VISIBLE);
        btnSuggestMore.setVisibility(View.VISIBLE);


        // All three adapters are given the full stored lists on every reply, even when only the
        // all-channel list changed.
        popularChannelAdapter.setDataList(this.popularChList);

        suggestChannelAdapter.setDataList(this.suggestList);

        channelAdapter.setData(this.allChList);

    }

    @Override
    public void getChannel(List<ChannelVO> channel) {

    }

    @Override
    public void showMessage(String message) {
        Toast.makeText(TayApp.getContext(), message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showProgressBar() {
        // During a swipe refresh its own spinner shows progress, so the central bar stays hidden.
        // Otherwise the central bar shows only when no page load is running, because a visible
        // pbLoadMore marks a scroll-triggered load.
        if (!swipeRefreshLayout.isRefreshing()) {
            progressBar.setVisibility(View.VISIBLE);
            if (pbLoadMore.getVisibility() == View.VISIBLE) {
                progressBar.setVisibility(View.INVISIBLE);
            } else {
                progressBar.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void hideProgressBar() {
        // Ends whichever indicator was active. Setting pbLoadMore to GONE also lets the scroll
        // listener request the next page again.
        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
        progressBar.setVisibility(View.INVISIBLE);
        if (pbLoadMore.getVisibility() == View.VISIBLE) {
            pbLoadMore.setVisibility(View.GONE);
        }

    }

    @Override
    public void onTapChannelDetail(int id, String name) {
        startActivity(ChannelDetailActivity.newIntent(id,name));
    }

    @OnClick(R.id.btn_popular_more)
    void morPopular(){
        // The screen gets the user id, a title string and a list key, "popular" here and "suggest"
        // below.
        startActivity(MoreChannelActivity.newIntent(userId,getString(R.string.popular_channel),"popular"));
    }

    @OnClick(R.id.btn_suggest_more)
    void morSuggest(){
        startActivity(MoreChannelActivity.newIntent(userId,getString(R.string.suggest_channel),"suggest"));
    }

}
