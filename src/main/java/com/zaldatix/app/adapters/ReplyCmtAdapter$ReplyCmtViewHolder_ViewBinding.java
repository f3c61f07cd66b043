/*
 * Connects each reply row's ReplyCmtViewHolder to the views in its layout. ButterKnife.bind in the
 * holder's constructor creates this object, which looks up each annotated view by id and writes it
 * into the holder's field, and unbind later clears those fields. Each binding can be unbound once.
 */
package com.zaldatix.app.adapters;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mikhaellopez.circularimageview.CircularImageView;
import com.zaldatix.app.R;
import com.zaldatix.app.reactions.ReactButton;

public class ReplyCmtAdapter$ReplyCmtViewHolder_ViewBinding implements Unbinder {
  private ReplyCmtAdapter.ReplyCmtViewHolder target;

  public ReplyCmtAdapter$ReplyCmtViewHolder_ViewBinding(ReplyCmtAdapter.ReplyCmtViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the layout lacks the id or the view has another type; the quoted field
    // name only goes into that error message.
    target.tvCmt = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tvCmt'", TextView.class);
    target.ivCmtProfile = Utils.findRequiredViewAsType(source, R.id.iv_cmt_profile, "field 'ivCmtProfile'", CircularImageView.class);
    target.tvCommentorName = Utils.findRequiredViewAsType(source, R.id.tv_commentor_name, "field 'tvCommentorName'", TextView.class);
    target.cmtDate = Utils.findRequiredViewAsType(source, R.id.cmt_date, "field 'cmtDate'", TextView.class);
    target.btnReply = Utils.findRequiredViewAsType(source, R.id.btn_reply, "field 'btnReply'", Button.class);
    target.tvLike = Utils.findRequiredViewAsType(source, R.id.tv_like, "field 'tvLike'", ReactButton.class);
    target.llReactCount = Utils.findRequiredViewAsType(source, R.id.ll_react_count, "field 'llReactCount'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ReplyCmtAdapter.ReplyCmtViewHolder target = this.target;
    // A second unbind is refused rather than silently ignored, and target is cleared before the
    // fields so the holder is no longer referenced from here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCmt = null;
    target.ivCmtProfile = null;
    target.tvCommentorName = null;
    target.cmtDate = null;
    target.btnReply = null;
    target.tvLike = null;
    target.llReactCount = null;
  }
}
