/*
 * Binds NotificationActivity's views by id into its fields and clears them again, for ButterKnife.
 * The constructor looks up each id under the root view and casts it to the field's type. unbind
 * nulls the same fields and may run only once.
 */
package com.zaldatix.app.activities;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaldatix.app.R;

public class NotificationActivity_ViewBinding implements Unbinder
{
    private NotificationActivity target;

    public NotificationActivity_ViewBinding(NotificationActivity target)
    {
        // The decor view serves as the root, so setContentView must have run first.
        this(target, target.getWindow().getDecorView());
    }

    public NotificationActivity_ViewBinding(NotificationActivity target, View source)
    {
        this.target = target;

        // A missing id or a view of another type raises an error that names the field given in
        // this string.
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        target.rvNoti = Utils.findRequiredViewAsType(source, R.id.rv_noti, "field 'rvNoti'", RecyclerView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
        target.pbLoadMore = Utils.findRequiredViewAsType(source, R.id.pb_loadMore, "field 'pbLoadMore'", ProgressBar.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    }

    @Override
    public void unbind()
    {
        NotificationActivity target = this.target;
        // Fails on a second call, since the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.swipeRefreshLayout = null;
        target.rvNoti = null;
        target.toolbar = null;
        target.tvToolbarTitle = null;
        target.pbLoadMore = null;
        target.progressBar = null;
    }
}
