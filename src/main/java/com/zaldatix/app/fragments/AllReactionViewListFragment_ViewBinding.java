/*
 * Finds the RecyclerView with id rv_reaction in the inflated layout and stores it in the
 * fragment's rvReaction field; unbind clears that field again.
 */
package com.zaldatix.app.fragments;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaldatix.app.R;

public class AllReactionViewListFragment_ViewBinding implements Unbinder {
  private AllReactionViewListFragment target;

  public AllReactionViewListFragment_ViewBinding(AllReactionViewListFragment target, View source) {
    this.target = target;

    target.rvReaction = Utils.findRequiredViewAsType(source, R.id.rv_reaction, "field 'rvReaction'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AllReactionViewListFragment target = this.target;
    // The first unbind nulls target, so any second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvReaction = null;
  }
}
