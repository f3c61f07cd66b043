/*
 * Lists who reacted to a video, split into pager tabs. onCreate reads the video id from the
 * intent, registers the activity as TayModel's reaction delegate and asks for the reactions, and
 * the model answers through getPostReactions. That callback builds a new adapter with an "All"
 * page followed by one page per non-null reaction kind, attaches it to the ViewPager and
 * TabLayout, then loads each kind's icon into its tab with Glide. Results that arrive after the
 * activity's state is saved are parked in the pending fields and replayed from onResumeFragments;
 * results that arrive while finishing are dropped.
 */
package com.zaldatix.app.activities;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProviders;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.material.tabs.TabLayout;
import com.zaldatix.app.R;
import com.zaldatix.app.TayApp;
import com.zaldatix.app.adapters.PagerAdapter;
import com.zaldatix.app.data.AllReactionVO;
import com.zaldatix.app.data.ReactionVO;
import com.zaldatix.app.data.viewmodel.TayModel;
import com.zaldatix.app.delegate.TayDelegate;
import com.zaldatix.app.fragments.AllReactionViewListFragment;
import com.zaldatix.app.fragments.ReactionViewListFragment;
import com.zaldatix.app.utils.PreferenceUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Who reacted to a video: an "All" tab with every reacting user and their reaction, then one tab
 * per reaction kind, titled by its number of users and showing the reaction's icon. The list pages
 * handle follow and profile taps themselves.
 */
public class ReactionViewActivity extends BaseActivity implements TayDelegate.ReactionDelegate {

    /**
     * Extra key shared by newIntent, which writes the video id, and onCreate, which reads it.
     */
    private static final String VIDEO_ID = "video_id";

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.progressbar)
    ProgressBar progressBar;

    /**
     * Stays 0 when the intent has no extras, and loadPostReaction then receives 0.
     */
    private int videoId;
    /**
     * Results from a getPostReactions call made while fragment state was saved; set together with
     * hasPendingReactions and cleared together in onResumeFragments.
     */
    private List<AllReactionVO> pendingAllReactions;
    private List<ReactionVO> pendingReactions;
    /**
     * Kept apart from the lists because a delivered list may itself be null, so a null field
     * cannot mean that nothing is parked.
     */
    private boolean hasPendingReactions;

    /**
     * The application context only names the target class, so any caller can build this intent and
     * start it from its own context.
     */
    public static Intent newIntent(int videoId) {
        Intent intent = new Intent(TayApp.getContext(), ReactionViewActivity.class);
        intent.putExtra(VIDEO_ID, videoId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reaction_view);
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_left_24dp);
        }
        tvToolbarTitle.setText(getString(R.string.reaction_view_title));

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            videoId = bundle.getInt(VIDEO_ID);
        }

        TayModel tayModel = ViewModelProviders.of(this).get(TayModel.class);
        tayModel.initZaldaTixApi("https://api.example/", "");
        // Set before loadPostReaction below, so the model has a receiver for its answer.
        tayModel.setReactionDelegate(this);

        // loadPostReaction reports no progress, so the bar is shown here and hidden when the
        // reactions arrive. The viewer's id (0 for a guest) lets the server mark whom they follow.
        progressBar.setVisibility(View.VISIBLE);
        tayModel.loadPostReaction(videoId, loginUserId);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the up arrow acts; returning true for every item marks any other item as handled
        // with no action.
        if (android.R.id.home == item.getItemId()) {
            super.onBackPressed();
        }
        return true;
    }

    @Override
    protected void onResumeFragments() {
        super.onResumeFragments();
        // onResumeFragments runs once the fragment manager accepts transactions again, so parked
        // results are replayed here.
        if (hasPendingReactions) {
            List<AllReactionVO> allList = pendingAllReactions;
            List<ReactionVO> reactionList = pendingReactions;
            // The fields are cleared before the replay, so a call that parks results again keeps
            // the new ones and the old lists are no longer held.
            hasPendingReactions = false;
            pendingAllReactions = null;
            pendingReactions = null;
            getPostReactions(allList, reactionList);
        }
    }

    @Override
    public void getPostReactions(List<AllReactionVO> allReactionVOS, List<ReactionVO> reactionVOS) {
        // A finishing activity drops the results; one whose state is saved parks them, so the
        // pager is only rebuilt while fragment changes are allowed.
        if (isFinishing() || getSupportFragmentManager().isStateSaved()) {
            if (!isFinishing()) {
                pendingAllReactions = allReactionVOS;
                pendingReactions = reactionVOS;
                hasPendingReactions = true;
            }
            return;
        }
        progressBar.setVisibility(View.INVISIBLE);

        // A new adapter on each call replaces every earlier page.
        PagerAdapter pagerAdapter = new PagerAdapter(getSupportFragmentManager());
        // The fragment puts the list into its arguments as a Serializable, so it gets an
        // ArrayList copy.
        List<AllReactionVO> allList = allReactionVOS == null ? new ArrayList<>() : new ArrayList<>(allReactionVOS);
        // Page 0 always exists, so an empty or null list still gives an "All" tab with nothing in
        // it.
        pagerAdapter.addTab(AllReactionViewListFragment.newInstance(allList), getString(R.string.reaction_view_tab_all));

        // Holds the non-null reactions in tab order, so entry i belongs to tab i + 1. For the
        // input [A with 3 users, null, B with null user data], the tabs are "All", "3", "0" and
        // this list is [A, B].
        List<ReactionVO> reactionList = new ArrayList<>();
        if (reactionVOS != null) {
            for (ReactionVO reactionVO : reactionVOS) {
                if (reactionVO != null) {
                    int count = reactionVO.getUserData() == null ? 0 : reactionVO.getUserData().size();
                    reactionList.add(reactionVO);
                    pagerAdapter.addTab(ReactionViewListFragment.newInstance(reactionVO), String.valueOf(count));
                }
            }
        }

        // With n reaction kinds there are n + 1 pages, and a limit of n keeps every page alive
        // from any position: 3 kinds give 4 pages and a limit of 3. Math.max keeps the limit at 1
        // when there are no kinds.
        viewPager.setOffscreenPageLimit(Math.max(1, reactionList.size()));
        viewPager.setAdapter(pagerAdapter);
        // setupWithViewPager creates the tabs from the adapter's titles, so icons can only be set
        // after this call.
        tabLayout.setupWithViewPager(viewPager);

        // Tab 0 is "All"; the reaction tabs follow in the same order as reactionList.
        for (int i = 0; i < reactionList.size(); i++) {
            setReactionIcon(tabLayout.getTabAt(i + 1), reactionList.get(i).getImage());
        }
    }

    /**
     * Loads the reaction's icon, the stored front image URL plus the image name, into the tab.
     */
    private void setReactionIcon(@Nullable TabLayout.Tab tab, String image) {
        // getTabAt returns null for an index with no tab; an empty image name leaves the tab with
        // only its count title.
        if (tab == null || TextUtils.isEmpty(image)) {
            return;
        }
        // 20dp, the size of a tab icon.
        int size = Math.round(20 * getResources().getDisplayMetrics().density);
        // Glide.with(this) ties the request to this activity's lifecycle. The target holds the
        // tab: a loaded drawable becomes the tab's icon, and when Glide clears the load the icon
        // is replaced by the placeholder, which is null if none was set.
        Glide.with(this)
                .load(PreferenceUtils.getObjInstance().getFrontImageUrl() + image)
                .into(new CustomTarget<Drawable>(size, size) {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        tab.setIcon(resource);
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                        tab.setIcon(placeholder);
                    }
                });
    }
}
