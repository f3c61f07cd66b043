/*
 * Connects a move-album row's layout and check box to the holder's fields by id, and clears them
 * when unbound.
 */
package com.zaldatix.app.adapters;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaldatix.app.R;

public class MoveAlbumAdapter$MoveAlbumViewHolder_ViewBinding implements Unbinder {
  private MoveAlbumAdapter.MoveAlbumViewHolder target;

  public MoveAlbumAdapter$MoveAlbumViewHolder_ViewBinding(
      MoveAlbumAdapter.MoveAlbumViewHolder target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing or the view is of
    // another type.
    target.itemAlbum = Utils.findRequiredViewAsType(source, R.id.item_album, "field 'itemAlbum'", RelativeLayout.class);
    target.ckbAlbum = Utils.findRequiredViewAsType(source, R.id.ckb_album, "field 'ckbAlbum'", CheckBox.class);
  }

  @Override
  public void unbind() {
    MoveAlbumAdapter.MoveAlbumViewHolder target = this.target;
    // Calling unbind again after the fields are cleared throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemAlbum = null;
    target.ckbAlbum = null;
  }
}
