/*
 * Binds MyVideoActivity's views by id into its fields and clears them again, in the form
 * ButterKnife.bind and its returned Unbinder use. The constructor looks up each id under the given
 * root view and casts it to the field's type. unbind sets the same fields back to null and may run
 * only once per binding.
 */
package com.zaldatix.app.activities;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.nikartm.support.StripedProcessButton;
import com.zaldatix.app.R;

public class MyVideoActivity_ViewBinding implements Unbinder
{
    private MyVideoActivity target;

    /**
     * The window's decor view serves as the root, so setContentView must already have run.
     */
    public MyVideoActivity_ViewBinding(MyVideoActivity target)
    {
        this(target, target.getWindow().getDecorView());
    }

    public MyVideoActivity_ViewBinding(MyVideoActivity target, View source)
    {
        this.target = target;

        // Each lookup is required; the quoted string names the field in the error raised when the
        // id is missing or holds another view type.
        target.mainLayout = Utils.findRequiredViewAsType(source, R.id.main_layout, "field 'mainLayout'", RelativeLayout.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.rvMyVideo = Utils.findRequiredViewAsType(source, R.id.rv_my_video, "field 'rvMyVideo'", RecyclerView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressBar'", ProgressBar.class);
        // No cast is needed because viewTransparent is declared as a plain View.
        target.viewTransparent = Utils.findRequiredView(source, R.id.view_transparent, "field 'viewTransparent'");
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvTitle'", TextView.class);
        target.stripedProcessButton = Utils.findRequiredViewAsType(source, R.id.spb_process, "field 'stripedProcessButton'", StripedProcessButton.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        target.pbLoadMore = Utils.findRequiredViewAsType(source, R.id.pb_loadMore, "field 'pbLoadMore'", ProgressBar.class);
        target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nested_scroll, "field 'nestedScrollView'", NestedScrollView.class);
    }

    @Override
    public void unbind()
    {
        MyVideoActivity target = this.target;
        // A second call fails, because the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mainLayout = null;
        target.toolbar = null;
        target.rvMyVideo = null;
        target.progressBar = null;
        target.viewTransparent = null;
        target.tvTitle = null;
        target.stripedProcessButton = null;
        target.swipeRefreshLayout = null;
        target.pbLoadMore = null;
        target.nestedScrollView = null;
    }
}
