/*
 * Links a suggested-user row holder to its cover image, profile image and name text views. Each id
 * must exist in the layout with the given type. unbind clears those three fields and the holder
 * reference, and may run only once; a second call throws IllegalStateException.
 */
package com.zaldatix.app.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaldatix.app.R;

public class SuggestedUserAdapter$SuggestUserViewHolder_ViewBinding implements Unbinder {
  private SuggestedUserAdapter.SuggestUserViewHolder target;

  public SuggestedUserAdapter$SuggestUserViewHolder_ViewBinding(SuggestedUserAdapter.SuggestUserViewHolder target, View source) {
    this.target = target;

    target.ivCoverPhoto = Utils.findRequiredViewAsType(source, R.id.iv_cover_photo, "field 'ivCoverPhoto'", ImageView.class);
    target.ivProfile = Utils.findRequiredViewAsType(source, R.id.iv_profile, "field 'ivProfile'", ImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_userName, "field 'tvUserName'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copied to a local before the field is nulled, so the holder's views can still be cleared
    // below.
    SuggestedUserAdapter.SuggestUserViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCoverPhoto = null;
    target.ivProfile = null;
    target.tvUserName = null;
  }
}
