/*
 * Search screen that queries one of four scopes (all, videos, users or channels) and shows the
 * results in three RecyclerViews inside one NestedScrollView. Every query goes through
 * tayModel.loadSearchData(searchType, text, paginCount). Results come back through getTayList and
 * getChannel, which replace the shown lists on page 1 and append to them on later pages. Typing is
 * debounced with a Timer, while the keyboard search action and the scope buttons reload at once.
 * Reaching the bottom of the scroll view requests the next page, but only for the single-scope
 * searches. clearDataList runs before each fresh query because it is what resets paginCount to 1.
 */
package com.zaldatix.app.activities;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zaldatix.app.R;
import com.zaldatix.app.TayApp;
import com.zaldatix.app.adapters.AllChannelAdapter;
import com.zaldatix.app.adapters.FollowUserAdapter;
import com.zaldatix.app.adapters.SearchVideoItemAdapter;
import com.zaldatix.app.adapters.TayUserAdapter;
import com.zaldatix.app.components.EqualSpacingItemDecoration;
import com.zaldatix.app.data.ChannelVO;
import com.zaldatix.app.data.TayUserVO;
import com.zaldatix.app.data.VideoVO;
import com.zaldatix.app.data.viewmodel.ChannelModel;
import com.zaldatix.app.data.viewmodel.TayModel;
import com.zaldatix.app.delegate.TayDelegate;
import com.zaldatix.app.viewholders.FollowUserViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class SearchActivity extends BaseActivity implements TayDelegate, ChannelModel.AllChannelView, SearchVideoItemAdapter.SearchVideoDelegate, FollowUserViewHolder.FollowUserDelegate {

    @BindView(R.id.rv_se_video)
    RecyclerView rvSeVideo;
    @BindView(R.id.rv_se_profile)
    RecyclerView rvSeProfile;
    @BindView(R.id.rv_se_channel)
    RecyclerView rvSeChannel;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.btn_se_video)
    Button btnSeVideo;
    @BindView(R.id.btn_se_all)
    Button btnSeAll;
    @BindView(R.id.btn_se_profile)
    Button btnSeProfile;
    @BindView(R.id.btn_se_channel)
    Button btnSeChannel;
    @BindView(R.id.ll_search_all)
    LinearLayout llSearchAll;
    @BindView(R.id.ed_search)
    EditText edSearch;
    @BindView(R.id.load_progressbar)
    ProgressBar progressBar;
    @BindView(R.id.tv_video)
    TextView tvVideo;
    @BindView(R.id.tv_profile)
    TextView tvProfile;
    @BindView(R.id.tv_channel)
    TextView tvChannel;
    @BindView(R.id.nested_scroll)
    NestedScrollView nestedScroll;
    private SearchVideoItemAdapter searchVideoItemAdapter;
    private TayModel tayModel;
    private AllChannelAdapter channelAdapter;
    private TayUserAdapter tayUserAdapter;
    /**
     * Replaces tayUserAdapter in rvSeProfile only while the users scope is active; getTayList
     * fills it only in that scope.
     */
    private FollowUserAdapter userAdapter;
    /**
     * Results accumulated across pages; the callbacks swap in the delivered lists on page 1 and
     * append to them on later pages.
     */
    private List<VideoVO> videoDataList;
    private List<TayUserVO> userDataList;
    private List<ChannelVO> channelDataList;
    /**
     * Button currently marked selected, so selectButton can unselect it before selecting another.
     */
    private Button activeButton;
    /**
     * Scope sent with every query; the scope buttons set it to "all", "videos", "users" or
     * "channels", and only the last three paginate on scroll.
     */
    private String searchType = "all";
    /**
     * 1-based page number sent with every query; the scroll listener increments it and
     * clearDataList resets it to 1. The callbacks compare it with 1 to choose between replace and
     * append.
     */
    private int paginCount = 1;




    public static Intent newIntent(){
        return new Intent(TayApp.getContext(), SearchActivity.class);
    }

    /**
     * Order matters here: the adapters are created in the setRv methods before any result can
     * arrive, and the lists exist before clearDataList can run. The delegates are registered on
     * tayModel before the first loadSearchData, which requests page 1 of "all" with an empty
     * query.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_left_24dp);
        }

        setRvSeVideo();
        setRvSeProfile();
        setRvSeChannel();
        // Marks All as active to match the initial searchType.
        selectButton(btnSeAll);
        videoDataList = new ArrayList<>();
        userDataList = new ArrayList<>();
        channelDataList = new ArrayList<>();
        userAdapter = new FollowUserAdapter(this);
        userAdapter.setFollowUserDelegate(this);

        tayModel = new ViewModelProvider(this).get(TayModel.class);
        tayModel.initZaldaTixApi("https://api.example/", "");
        tayModel.setTayDelegate(this);
        tayModel.setChannelView(this);

        tayModel.loadSearchData(searchType,"" ,paginCount);

        // Debounce: each edit cancels the pending timer in onTextChanged, and afterTextChanged
        // starts a new one, so a query is sent only 600 ms after the last change. Typing "ab" with
        // 300 ms between keys cancels the task for "a" and sends only "ab".
        edSearch.addTextChangedListener(new TextWatcher() {
            // Latest scheduled timer; null until the first edit.
            Timer timer;
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                Log.e("beforeText change ", "====== " + s);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Log.e("onText change ", "===== " + s);
                // For one edit, onTextChanged fires before afterTextChanged, so the old timer is
                // cancelled before its replacement is created.
                if(timer != null){
                    timer.cancel();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                Log.e("afterText change ", "======= " + s);
                timer = new Timer();
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        // TimerTask runs on the Timer's own thread, so the view and list changes
                        // are posted to the UI thread.
                        runOnUiThread(() -> {
                            progressBar.setVisibility(View.VISIBLE);
                            // Also resets paginCount to 1, so the new text starts from its first
                            // page.
                            clearDataList();
                            Log.e("after paginCount ", "=== " + paginCount);
                            // s.toString() is read when the task runs, 600 ms after the edit, not
                            // at the moment of the change.
                            tayModel.loadSearchData(searchType, s.toString(), paginCount);
                        });
                        // The sleep happens on the timer thread after the UI work has been posted,
                        // so it does not hold up the UI thread.
                        try {
                            Thread.sleep(1200);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }, 600 /*delay*/);
            }

        });

        // Keyboard search action sends the current text at once, starting again from page 1.
        // Returning true marks the action as handled.
        edSearch.setOnEditorActionListener((v, actionId, event) -> {
            clearDataList();
            Log.e("ed Listen ", "===== " + paginCount);
            tayModel.loadSearchData(searchType, edSearch.getText().toString(), paginCount);
            return true;
        });

        loadScrollView();
    }

    /**
     * Home (the up arrow) goes back; every item is reported as handled by returning true.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if(android.R.id.home == item.getItemId()){
            super.onBackPressed();
        }
        return true;
    }

    /**
     * Checks on every scroll change of nestedScroll and requests the next page once the view sits
     * at the very bottom.
     */
    private void loadScrollView() {
        nestedScroll.getViewTreeObserver()
                .addOnScrollChangedListener(() -> {
                    // The last child is the scrolled content, whose bottom edge marks the end of
                    // the scrollable area.
                    View view = nestedScroll.getChildAt(nestedScroll.getChildCount() - 1);

                    // diff is the distance left to scroll: with a child bottom of 2000 px, a
                    // viewport height of 800 and scrollY 1200, diff is 2000 - (800 + 1200) = 0, so
                    // a page is requested.
                    int diff = (view.getBottom() - (nestedScroll.getHeight() + nestedScroll
                            .getScrollY()));

                    // load the next page once scrolled to the bottom of a single-type search
                    if (diff == 0) {
                        // The all scope never paginates; its sections stay on page 1.
                        if(searchType.equals("videos") || searchType.equals("users") || searchType.equals("channels")){
                            progressBar.setVisibility(View.VISIBLE);
                            // Incremented before the call so the callbacks see a page above 1 and
                            // append rather than replace.
                            paginCount++;
                            tayModel.loadSearchData(searchType, edSearch.getText().toString(), paginCount);
                        }
                    }
                });
    }

    /**
     * Vertical video list with 24-unit spacing. Nested scrolling is off so the outer
     * NestedScrollView does the scrolling that the bottom-of-scroll check watches.
     */
    private void setRvSeVideo(){
        searchVideoItemAdapter =new SearchVideoItemAdapter(this);
        rvSeVideo.setLayoutManager(new LinearLayoutManager(this));
        rvSeVideo.addItemDecoration(new EqualSpacingItemDecoration(24, EqualSpacingItemDecoration.VERTICAL));
        rvSeVideo.setHasFixedSize(true);
        rvSeVideo.setNestedScrollingEnabled(false);
        rvSeVideo.setAdapter(searchVideoItemAdapter);
        searchVideoItemAdapter.setSearchVideoDelegate(this);
    }

    /**
     * Horizontal profile row for the all scope, backed by tayUserAdapter. onTapPrfile swaps in a
     * vertical layout with userAdapter, and onTapAll restores this setup.
     */
    private void setRvSeProfile(){
        tayUserAdapter = new TayUserAdapter(TayApp.getContext());
        LinearLayoutManager linearLayoutManager =new LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL,false);
        rvSeProfile.setLayoutManager(linearLayoutManager);
        rvSeProfile.setHasFixedSize(true);
        tayUserAdapter.setTayUserDelegate(this);
        rvSeProfile.setAdapter(tayUserAdapter);
    }

    /**
     * Channels shown as a two-column grid with 8-unit spacing; channel taps come back through
     * AllChannelView.
     */
    private void setRvSeChannel(){
        channelAdapter = new AllChannelAdapter(TayApp.getContext());
        rvSeChannel.setLayoutManager(new GridLayoutManager(TayApp.getContext(),2));
        rvSeChannel.addItemDecoration(new EqualSpacingItemDecoration(8, EqualSpacingItemDecoration.VERTICAL));
        rvSeChannel.setNestedScrollingEnabled(false);
        rvSeChannel.setAdapter(channelAdapter);
        channelAdapter.setAllChannelView(this);
    }

    /**
     * On page 1 the fields take the delivered lists themselves, so later clear and addAll calls
     * act on those same objects; on later pages the results are appended. Both main sections are
     * refreshed every time.
     */
    @Override
    public void getTayList(List<TayUserVO> userList, List<VideoVO> videoList) {
        Log.e("paginCount data ","===== " + paginCount);
        if(paginCount > 1){
            videoDataList.addAll(videoList);
            userDataList.addAll(userList);
        }else {
            videoDataList = videoList;
            userDataList = userList;
        }
        // Hides the indicator shown by the debounced and scroll-triggered loads.
        progressBar.setVisibility(View.INVISIBLE);
        tayUserAdapter.setData(userDataList);
        searchVideoItemAdapter.setData(videoDataList);
        if(searchType.equals("users")){
            userAdapter.setData(userDataList);
        }
    }

    /**
     * Taps in the profile row open that user's profile.
     */
    @Override
    public void onTapUserItemClick(int userId) {
        startActivity(UserProfileActivity.newIntent(userId));
    }

    @Override
    public void showProgressBar() {

    }

    @Override
    public void hideProgressBar() {

    }

    @Override
    public void showMessage(String message) {
        Toast.makeText(TayApp.getContext(),message,Toast.LENGTH_SHORT).show();
    }

    /**
     * Same replace-or-append rule as getTayList, keyed on paginCount, for the channel section.
     */
    @Override
    public void getChannel(List<ChannelVO> channelList) {
        if(paginCount > 1){
            channelDataList.addAll(channelList);
        }else {
            channelDataList = channelList;
        }
        channelAdapter.setData(channelDataList);
    }

    @Override
    public void onTapChannelDetail(int id, String title) {
        startActivity(ChannelDetailActivity.newIntent(id,title));
    }

    /**
     * Resets to page 1 before the request, then restores the all layout: every section and heading
     * is visible and rvSeProfile is back to the horizontal tayUserAdapter row.
     */
    @OnClick(R.id.btn_se_all)
    public void onTapAll(){
        clearDataList();
        selectButton(btnSeAll);
        searchType = "all";
        llSearchAll.setVisibility(View.VISIBLE);
        tayModel.loadSearchData(searchType,edSearch.getText().toString() ,paginCount);
        // A new layout manager is set because onTapPrfile may have left a vertical one in place.
        LinearLayoutManager linearLayoutManager =new LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL,false);
        rvSeProfile.setLayoutManager(linearLayoutManager);
        rvSeProfile.setAdapter(tayUserAdapter);
        rvSeProfile.setVisibility(View.VISIBLE);
        rvSeVideo.setVisibility(View.VISIBLE);
        rvSeChannel.setVisibility(View.VISIBLE);
        tvVideo.setVisibility(View.VISIBLE);
        tvProfile.setVisibility(View.VISIBLE);
        tvChannel.setVisibility(View.VISIBLE);
    }

    /**
     * Shows only the video list and hides all headings; clearDataList runs after searchType is set
     * and before the request, so the request starts at page 1.
     */
    @OnClick(R.id.btn_se_video)
    public void onTapVideo(){
        selectButton(btnSeVideo);
        searchType = "videos";
        rvSeVideo.setVisibility(View.VISIBLE);
        rvSeProfile.setVisibility(View.GONE);
        rvSeChannel.setVisibility(View.GONE);
        tvVideo.setVisibility(View.GONE);
        tvProfile.setVisibility(View.GONE);
        tvChannel.setVisibility(View.GONE);
        clearDataList();
        tayModel.loadSearchData(searchType,edSearch.getText().toString() ,paginCount);
    }

    /**
     * Same pattern as onTapVideo, for channels.
     */
    @OnClick(R.id.btn_se_channel)
    public void onTapChannel(){
        selectButton(btnSeChannel);
        searchType = "channels";
        rvSeChannel.setVisibility(View.VISIBLE);
        rvSeVideo.setVisibility(View.GONE);
        rvSeProfile.setVisibility(View.GONE);
        tvVideo.setVisibility(View.GONE);
        tvProfile.setVisibility(View.GONE);
        tvChannel.setVisibility(View.GONE);
        clearDataList();
        tayModel.loadSearchData(searchType,edSearch.getText().toString() ,paginCount);
    }

    /**
     * Users scope: rvSeProfile becomes a vertical list backed by userAdapter.
     */
    @OnClick(R.id.btn_se_profile)
    public void onTapPrfile(){
        searchType = "users";
        selectButton(btnSeProfile);
        rvSeVideo.setVisibility(View.GONE);
        rvSeChannel.setVisibility(View.GONE);
        rvSeProfile.setVisibility(View.VISIBLE);
        LinearLayoutManager linearLayo =new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false);
        rvSeProfile.setLayoutManager(linearLayo);
        rvSeProfile.setAdapter(userAdapter);
        tvVideo.setVisibility(View.GONE);
        tvProfile.setVisibility(View.GONE);
        tvChannel.setVisibility(View.GONE);
        clearDataList();
        tayModel.loadSearchData(searchType,edSearch.getText().toString() ,paginCount);
    }

    /**
     * Keeps one scope button selected: the previous one is unselected and its text set to white,
     * then btn is selected and given the selector background.
     */
    private void selectButton(Button btn) {
        if(activeButton != null) {
            activeButton.setSelected(false);
            activeButton.setTextColor(Color.WHITE);
            activeButton = null;
        }
        activeButton = btn;
        btn.setSelected(true);
        Drawable wrappedDrawable = ContextCompat.getDrawable(TayApp.getContext(),R.drawable.bg_trend_button_selector);
        btn.setBackground(wrappedDrawable);

    }

    /**
     * Empties each non-empty list in place and notifies the adapters that show it, with the user
     * list notifying both user adapters. paginCount is reset to 1 whatever the lists held.
     */
    private void clearDataList(){
        if(videoDataList != null) {
            if (videoDataList.size() != 0){
                videoDataList.clear();
                searchVideoItemAdapter.notifyDataSetChanged();
            }
            if(userDataList.size() != 0){
                userDataList.clear();
                userAdapter.notifyDataSetChanged();
                tayUserAdapter.notifyDataSetChanged();
            }
            if(channelDataList.size() != 0){
                channelDataList.clear();
                channelAdapter.notifyDataSetChanged();
            }
        }
        paginCount = 1;
    }


    /**
     * Opens video detail with both the video id and its playlist id.
     */
    @Override
    public void onTapSearchVideoItem(int vidId, int playListId) {
        startActivity(TayVideoDetailActivity.newIntent(vidId,playListId));
    }

    @Override
    public void onTapFollowUser(int userId) {
        startActivity(UserProfileActivity.newIntent(userId));
    }
}
