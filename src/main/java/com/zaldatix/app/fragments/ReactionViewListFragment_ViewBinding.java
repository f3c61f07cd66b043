/*
 * Binds ReactionViewListFragment's rvReaction field to the list view under the source view and
 * clears it in unbind. A missing view throws at bind time, and a second unbind throws
 * IllegalStateException.
 */
package com.zaldatix.app.fragments;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaldatix.app.R;

public class ReactionViewListFragment_ViewBinding implements Unbinder {
  private ReactionViewListFragment target;

  @UiThread
  public ReactionViewListFragment_ViewBinding(ReactionViewListFragment target, View source) {
    this.target = target;

    target.rvReaction = Utils.findRequiredViewAsType(source, R.id.rv_reaction, "field 'rvReaction'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ReactionViewListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvReaction = null;
  }
}
