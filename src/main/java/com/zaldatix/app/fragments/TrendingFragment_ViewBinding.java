/*
 * Binds the fragment's annotated view fields and click handlers to a given view tree, and later
 * undoes it. The constructor looks up each required view, failing if one is missing or of the
 * wrong type, and stores it on the target. For the four category buttons and the retry button, it
 * attaches a debounced click listener that calls the matching fragment method. Each clicked view
 * is kept in its own field so unbind can detach its listener; unbind clears all fields and may run
 * only once.
 */
package com.zaldatix.app.fragments;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.UiThread;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldatix.app.R;

public class TrendingFragment_ViewBinding implements Unbinder {
    /**
     * The fragment being bound. It becomes null after unbind, which is how a second unbind is
     * detected and rejected.
     */
    private TrendingFragment target;

    /**
     * Views that received click listeners here, kept so unbind can remove those listeners.
     */
    private View view7f0a00bf;
    private View view7f0a00c1;
    private View view7f0a00be;
    private View view7f0a00c0;

    private View view7f0a00af;

    @UiThread
    public TrendingFragment_ViewBinding(final TrendingFragment target, View source) {
        this.target = target;

        View view;
        // Throws if the id is absent or the view is not the given class. The quoted text names the
        // field in that error.
        target.mainLayout = Utils.findRequiredViewAsType(source, R.id.main_layout, "field 'mainLayout'", CoordinatorLayout.class);
        target.rvTrendingPost = Utils.findRequiredViewAsType(source, R.id.rv_trending, "field 'rvTrendingPost'", RecyclerView.class);
        target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nested_scroll, "field 'nestedScrollView'", NestedScrollView.class);
        target.llCustomCategory = Utils.findRequiredViewAsType(source, R.id.ll_customCategory, "field 'llCustomCategory'", LinearLayout.class);
        // Button binding takes two steps: find the view and cast it into the field, then keep it
        // for unbind and attach the click handler.
        view = Utils.findRequiredView(source, R.id.btn_trending_music, "field 'btnTrendMusic' and method 'onTapMusicTrend'");
        target.btnTrendMusic = Utils.castView(view, R.id.btn_trending_music, "field 'btnTrendMusic'", ImageButton.class);
        view7f0a00bf = view;
        // Drops clicks that arrive before the previous one has been handled, so a quick double tap
        // calls onTapMusicTrend once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTapMusicTrend();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_trending_video, "field 'btnTrendVideo' and method 'onTapGamingTrend'");
        target.btnTrendVideo = Utils.castView(view, R.id.btn_trending_video, "field 'btnTrendVideo'", ImageButton.class);
        view7f0a00c1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTapGamingTrend();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_trending_gaming, "field 'btnTrendGaming' and method 'onTapMovieTrend'");
        target.btnTrendGaming = Utils.castView(view, R.id.btn_trending_gaming, "field 'btnTrendGaming'", ImageButton.class);
        view7f0a00be = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTapMovieTrend();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_trending_news, "field 'btnTrendNews' and method 'onTapNewsTrend'");
        target.btnTrendNews = Utils.castView(view, R.id.btn_trending_news, "field 'btnTrendNews'", ImageButton.class);
        view7f0a00c0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTapNewsTrend();
            }
        });
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressBar'", ProgressBar.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        target.pbLoadMore = Utils.findRequiredViewAsType(source, R.id.pb_loadMore, "field 'pbLoadMore'", ProgressBar.class);
        target.flOffline = Utils.findRequiredViewAsType(source, R.id.fl_offline, "field 'flOffline'", FrameLayout.class);
        // The retry button has no field on the fragment, only a click handler.
        view = Utils.findRequiredView(source, R.id.btn_retry, "method 'onTapRetry'");
        view7f0a00af = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTapRetry();
            }
        });
    }

    @Override
    public void unbind() {
        TrendingFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mainLayout = null;
        target.rvTrendingPost = null;
        target.nestedScrollView = null;
        target.llCustomCategory = null;
        target.btnTrendMusic = null;
        target.btnTrendVideo = null;
        target.btnTrendGaming = null;
        target.btnTrendNews = null;
        target.progressBar = null;
        target.swipeRefreshLayout = null;
        target.pbLoadMore = null;
        target.flOffline = null;

        // Removing the listeners stops these views from holding references back to the fragment
        // through the anonymous classes.
        view7f0a00bf.setOnClickListener(null);
        view7f0a00bf = null;
        view7f0a00c1.setOnClickListener(null);
        view7f0a00c1 = null;
        view7f0a00be.setOnClickListener(null);
        view7f0a00be = null;
        view7f0a00c0.setOnClickListener(null);
        view7f0a00c0 = null;
        view7f0a00af.setOnClickListener(null);
        view7f0a00af = null;
    }
}
