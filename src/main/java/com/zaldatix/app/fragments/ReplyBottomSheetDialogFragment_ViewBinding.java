/*
 * Connects the fragment's annotated view fields and handlers to the views under a given root, and
 * detaches them all in unbind. The constructor looks up each required view by id, casts it into
 * the target's field, and wires a text watcher and debounced click listeners to the fragment's
 * methods. Each view carrying a listener is kept in a field so unbind can remove that listener
 * later. unbind can run only once, because it clears target and a second call throws.
 */
package com.zaldatix.app.fragments;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mikhaellopez.circularimageview.CircularImageView;
import com.zaldatix.app.R;
import com.zaldatix.app.reactions.ReactButton;

import io.supercharge.shimmerlayout.ShimmerLayout;

public class ReplyBottomSheetDialogFragment_ViewBinding implements Unbinder {
    /**
     * Null after unbind; this is the guard that makes a second unbind call fail.
     */
    private ReplyBottomSheetDialogFragment target;

    /**
     * Each of these fields keeps a view that has a listener attached, so unbind can clear it.
     */
    private View view7f0a00fe;
    /**
     * Kept because removeTextChangedListener needs the same watcher instance that was added.
     */
    private TextWatcher view7f0a00feTextWatcher;
    private View view7f0a01db;
    private View view7f0a03c3;
    private View view7f0a0206;
    private View view7f0a01cf;
    private View view7f0a00ae;

    /**
     * Each findRequired lookup throws if the id is missing or the view has the wrong type; the
     * description string names the field or method in that error.
     */
    @UiThread
    public ReplyBottomSheetDialogFragment_ViewBinding(ReplyBottomSheetDialogFragment target, View source) {
        this.target = target;

        target.nsvCommentList = Utils.findRequiredViewAsType(source, R.id.nsv_comment_list, "field 'nsvCommentList'", NestedScrollView.class);
        target.rlCommentLayout = Utils.findRequiredViewAsType(source, R.id.rl_comment_layout, "field 'rlCommentLayout'", RelativeLayout.class);
        target.shimmerLayout = Utils.findRequiredViewAsType(source, R.id.loading_shimmer_layout, "field 'shimmerLayout'", ShimmerLayout.class);
        target.rvReplies = Utils.findRequiredViewAsType(source, R.id.rv_replies, "field 'rvReplies'", RecyclerView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.comment_input, "field 'commentInput' and method 'onHandleCommentInputText'");
        target.commentInput = Utils.castView(view, R.id.comment_input, "field 'commentInput'", EditText.class);
        view7f0a00fe = view;
        // Only onTextChanged forwards to the fragment, passing the text cast to Editable; the
        // other two callbacks are empty.
        view7f0a00feTextWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
                target.onHandleCommentInputText(Utils.castParam(p0, "onTextChanged", 0, "onHandleCommentInputText", 0, Editable.class));
            }

            @Override
            public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
            }

            @Override
            public void afterTextChanged(Editable p0) {
            }
        };
        ((TextView) view).addTextChangedListener(view7f0a00feTextWatcher);
        view = Utils.findRequiredView(source, R.id.iv_cmt_profile, "field 'ivCmtProfile' and method 'onTapProfileAndName'");
        target.ivCmtProfile = Utils.castView(view, R.id.iv_cmt_profile, "field 'ivCmtProfile'", CircularImageView.class);
        view7f0a01db = view;
        // The profile image and the commentor name both open the same profile through
        // onTapProfileAndName; DebouncingOnClickListener ignores rapid repeat clicks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTapProfileAndName();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_commentor_name, "field 'tvCommentorName' and method 'onTapProfileAndName'");
        target.tvCommentorName = Utils.castView(view, R.id.tv_commentor_name, "field 'tvCommentorName'", TextView.class);
        view7f0a03c3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTapProfileAndName();
            }
        });
        target.tvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tvComment'", TextView.class);
        target.cmtDate = Utils.findRequiredViewAsType(source, R.id.cmt_date, "field 'cmtDate'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_send, "field 'ivSend' and method 'onTapReplySend'");
        target.ivSend = Utils.castView(view, R.id.iv_send, "field 'ivSend'", ImageView.class);
        view7f0a0206 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTapReplySend();
            }
        });
        target.shimmerReply = Utils.findRequiredViewAsType(source, R.id.shimmer_reply, "field 'shimmerReply'", ShimmerLayout.class);
        target.ivProfile = Utils.findRequiredViewAsType(source, R.id.iv_profile, "field 'ivProfile'", ImageView.class);
        target.tvLike = Utils.findRequiredViewAsType(source, R.id.tv_like, "field 'tvLike'", ReactButton.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressbar_cmt, "field 'progressBar'", ProgressBar.class);
        // The back and reply buttons have no field on the fragment; the views are kept here only
        // so their listeners can be cleared.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onTapClose'");
        view7f0a01cf = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTapClose();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_reply, "method 'onTapReply'");
        view7f0a00ae = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTapReply();
            }
        });
    }

    @Override
    public void unbind() {
        ReplyBottomSheetDialogFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is cleared before the fields so the guard above trips on any later call.
        this.target = null;

        // Nulling the view fields keeps the fragment from holding views after they are gone.
        target.nsvCommentList = null;
        target.rlCommentLayout = null;
        target.shimmerLayout = null;
        target.rvReplies = null;
        target.commentInput = null;
        target.ivCmtProfile = null;
        target.tvCommentorName = null;
        target.tvComment = null;
        target.cmtDate = null;
        target.ivSend = null;
        target.shimmerReply = null;
        target.ivProfile = null;
        target.tvLike = null;
        target.progressBar = null;

        ((TextView) view7f0a00fe).removeTextChangedListener(view7f0a00feTextWatcher);
        view7f0a00feTextWatcher = null;
        view7f0a00fe = null;
        view7f0a01db.setOnClickListener(null);
        view7f0a01db = null;
        view7f0a03c3.setOnClickListener(null);
        view7f0a03c3 = null;
        view7f0a0206.setOnClickListener(null);
        view7f0a0206 = null;
        view7f0a01cf.setOnClickListener(null);
        view7f0a01cf = null;
        view7f0a00ae.setOnClickListener(null);
        view7f0a00ae = null;
    }
}
