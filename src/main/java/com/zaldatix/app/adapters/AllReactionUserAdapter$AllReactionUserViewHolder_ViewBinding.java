/*
 * Binds a reaction user row holder to its layout: the constructor finds the circular profile
 * image, the reaction icon, the name and the follow and unfollow buttons and stores them on the
 * holder, and unbind nulls each one again. The target is cleared first, so calling unbind twice
 * throws.
 */
package com.zaldatix.app.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaldatix.app.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class AllReactionUserAdapter$AllReactionUserViewHolder_ViewBinding implements Unbinder {
  private AllReactionUserAdapter.AllReactionUserViewHolder target;

  public AllReactionUserAdapter$AllReactionUserViewHolder_ViewBinding(
      AllReactionUserAdapter.AllReactionUserViewHolder target, View source) {
    this.target = target;

    // Lookups throw when a view is missing or has another type; the follow and unfollow buttons
    // are looked up as TextViews.
    target.civProfile = Utils.findRequiredViewAsType(source, R.id.civ_profile, "field 'civProfile'", CircleImageView.class);
    target.ivReaction = Utils.findRequiredViewAsType(source, R.id.iv_reaction, "field 'ivReaction'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.btnFollow = Utils.findRequiredViewAsType(source, R.id.btn_follow, "field 'btnFollow'", TextView.class);
    target.btnUnFollow = Utils.findRequiredViewAsType(source, R.id.btn_unfollow, "field 'btnUnFollow'", TextView.class);
  }

  @Override
  public void unbind() {
    AllReactionUserAdapter.AllReactionUserViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.civProfile = null;
    target.ivReaction = null;
    target.tvName = null;
    target.btnFollow = null;
    target.btnUnFollow = null;
  }
}
