/*
 * Binds each view field of a comment row holder to its view in the inflated row, looks each one up
 * by resource id, and nulls them again on unbind. Butter Knife's findRequiredViewAsType throws
 * when an id is absent or the view has another type, so a layout change shows up at bind time
 * rather than as a null later. The constructor binds; unbind may run only once.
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

public class CommentAdapter$CommentViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled; null means unbind already ran.
   */
  private CommentAdapter.CommentViewHolder target;

  public CommentAdapter$CommentViewHolder_ViewBinding(CommentAdapter.CommentViewHolder target,
      View source) {
    this.target = target;

    // The quoted field name only appears in the exception thrown when this id is missing or of the
    // wrong type.
    target.ivCmtProfile = Utils.findRequiredViewAsType(source, R.id.iv_cmt_profile, "field 'ivCmtProfile'", CircularImageView.class);
    target.tvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tvComment'", TextView.class);
    target.tvCommentorName = Utils.findRequiredViewAsType(source, R.id.tv_commentor_name, "field 'tvCommentorName'", TextView.class);
    target.cmtDate = Utils.findRequiredViewAsType(source, R.id.cmt_date, "field 'cmtDate'", TextView.class);
    target.replyCount = Utils.findRequiredViewAsType(source, R.id.reply_count, "field 'replyCount'", TextView.class);
    target.btnReply = Utils.findRequiredViewAsType(source, R.id.btn_reply, "field 'btnReply'", Button.class);
    target.tvLike = Utils.findRequiredViewAsType(source, R.id.tv_like, "field 'tvLike'", ReactButton.class);
    target.llReactCount = Utils.findRequiredViewAsType(source, R.id.ll_react_count, "field 'llReactCount'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CommentAdapter.CommentViewHolder target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so this binding no longer holds the holder.
    this.target = null;

    target.ivCmtProfile = null;
    target.tvComment = null;
    target.tvCommentorName = null;
    target.cmtDate = null;
    target.replyCount = null;
    target.btnReply = null;
    target.tvLike = null;
    target.llReactCount = null;
  }
}
