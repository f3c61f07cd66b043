/*
 * Shows one comment and its paged replies in a full-height bottom sheet, and lets the user post,
 * delete and react to replies. Arguments read in onCreate fix the video, the comment, and whether
 * the user acts as a channel or as themself. setupDialog then binds the views, sizes the sheet to
 * the screen height and asks TayVideoDetailModel for page one. Results come back through the
 * VideoDetailDelegate callbacks: getReplyComment feeds bindData, which fills the header on page
 * one, appends replies and advances pageNumber. The scroll listener requests the next page only
 * while isCommentReplyFLag is false, and bindData clears or sets that flag from the size of each
 * page.
 */
package com.zaldatix.app.fragments;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.mikhaellopez.circularimageview.CircularImageView;
import com.zaldatix.app.R;
import com.zaldatix.app.TayApp;
import com.zaldatix.app.activities.LoginActivity;
import com.zaldatix.app.activities.UserProfileActivity;
import com.zaldatix.app.adapters.ReplyCmtAdapter;
import com.zaldatix.app.data.CommentVO;
import com.zaldatix.app.data.GenreVO;
import com.zaldatix.app.data.ReactVO;
import com.zaldatix.app.data.TayUserVO;
import com.zaldatix.app.data.VideoDetailChannelVO;
import com.zaldatix.app.data.VideoVO;
import com.zaldatix.app.data.viewmodel.AuthModel;
import com.zaldatix.app.data.viewmodel.TayVideoDetailModel;
import com.zaldatix.app.data.viewmodel.UserModel;
import com.zaldatix.app.delegate.VideoDetailDelegate;
import com.zaldatix.app.reactions.ReactButton;
import com.zaldatix.app.reactions.Reaction;
import com.zaldatix.app.utils.GlideUtils;
import com.zaldatix.app.utils.KeyboardUtil;
import com.zaldatix.app.utils.PreferenceUtils;
import com.zaldatix.app.utils.StringUtils;

import io.supercharge.shimmerlayout.ShimmerLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class ReplyBottomSheetDialogFragment extends BottomSheetDialogFragment implements VideoDetailDelegate, ReplyCmtAdapter.OnReplyCommentListener {
    @BindView(R.id.nsv_comment_list)
    NestedScrollView nsvCommentList;
    @BindView(R.id.rl_comment_layout)
    RelativeLayout rlCommentLayout;
    @BindView(R.id.loading_shimmer_layout)
    ShimmerLayout shimmerLayout;
    @BindView(R.id.rv_replies)
    RecyclerView rvReplies;
    @BindView(R.id.comment_input)
    EditText commentInput;
    @BindView(R.id.iv_cmt_profile)
    CircularImageView ivCmtProfile;
    @BindView(R.id.tv_commentor_name)
    TextView tvCommentorName;
    @BindView(R.id.tv_comment)
    TextView tvComment;
    @BindView(R.id.cmt_date)
    TextView cmtDate;
    @BindView(R.id.iv_send)
    ImageView ivSend;
    @BindView(R.id.shimmer_reply)
    ShimmerLayout shimmerReply;
    @BindView(R.id.iv_profile)
    ImageView ivProfile;
    @BindView(R.id.tv_like)
    ReactButton tvLike;
    @BindView(R.id.progressbar_cmt)
    ProgressBar progressBar;

    /**
     * Stays 0 when the argument is missing; it is sent with every added or removed reply.
     */
    private int videoId = 0;
    /**
     * Id of the header comment whose replies are shown; when it is 0, setupDialog sends no first
     * request.
     */
    private int cmtId = 0;
    /**
     * Set by bindData on page one; until then a profile tap opens the profile for id 0.
     */
    private int commentorId = 0;
    /**
     * Next page to request. It starts at 1 and bindData increments it after every response, so a
     * value of 1 means the header has not been bound yet.
     */
    private int pageNumber = 1;
    /**
     * While true, scrolling to the bottom loads nothing. It starts true so no scroll load can
     * happen before the first response, and it stays true while a request is in flight or after
     * the last page.
     */
    private boolean isCommentReplyFLag = true;
    /**
     * Holds every reply page received so far; the adapter is handed the whole list after each
     * page.
     */
    private List<CommentVO> replyCommentList = new ArrayList<>();
    private CommentVO commentvo;
    /**
     * The value "channel" makes every request use channelId as the acting user instead of the
     * logged-in user.
     */
    private String status = "";
    /**
     * When non-null, setupDialog prefills the input with a mention of this name.
     */
    private String name;
    /**
     * channelName and channelProfile are used only to build the local copy of a reply posted in
     * channel mode.
     */
    private String channelName = "";
    private String channelProfile = "";

    private int channelId;

    private ReplyCmtAdapter replyCmtAdapter;
    private TayVideoDetailModel tayVideoDetailModel;
    private AuthModel authModel;

    /**
     * Told the header comment id after a reply is added or removed; it is called without a null
     * check, so it must be set before either result arrives.
     */
    private ReplyCommentDelegate replyCommentDelegate;

    public void setReplyCommentDelegate(ReplyCommentDelegate replyCommentDelegate) {
        this.replyCommentDelegate = replyCommentDelegate;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.DialogStyle);
        if (getArguments() != null) {
            videoId = getArguments().getInt("video_id", 0);
            cmtId = getArguments().getInt("comment_id", 0);
            name = getArguments().getString("user_name");
            status = getArguments().getString("commentor_status", "");
            channelId = getArguments().getInt("channel_id", 0);
            channelName = getArguments().getString("name");
            channelProfile = getArguments().getString("profile");
        }
    }

    /**
     * Dismisses the fragment once the sheet is dragged to hidden, so the dialog does not stay open
     * with nothing visible.
     */
    private BottomSheetBehavior.BottomSheetCallback mBottomSheetBehaviorCallback =
            new BottomSheetBehavior.BottomSheetCallback() {
                @Override
                public void onStateChanged(View bottomSheet, int newState) {
                    if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                        dismiss();
                    }
                }

                @Override
                public void onSlide(View view, float v) {
                }
            };

    @SuppressLint("RestrictedApi")
    @Override
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);
        // Inflated with no parent; setContentView attaches it to the dialog.
        View contentView = View.inflate(getContext(), R.layout.comment_reply, null);
        dialog.setContentView(contentView);
        ButterKnife.bind(this, contentView);

        // The content view's parent is the sheet container inside the dialog's CoordinatorLayout,
        // and its layout params carry the BottomSheetBehavior.
        CoordinatorLayout.LayoutParams layoutParams =
                (CoordinatorLayout.LayoutParams) ((View) contentView.getParent()).getLayoutParams();
        CoordinatorLayout.Behavior behavior = layoutParams.getBehavior();

        if (behavior instanceof BottomSheetBehavior) {
            ((BottomSheetBehavior) behavior).setBottomSheetCallback(mBottomSheetBehaviorCallback);
        }

        View parent = (View) contentView.getParent();
        parent.setFitsSystemWindows(true);
        BottomSheetBehavior bottomSheetBehavior = BottomSheetBehavior.from(parent);
        contentView.measure(0, 0);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        Objects.requireNonNull(getActivity()).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int height = displayMetrics.heightPixels;
        // Peek height is the full display height, so the sheet opens already showing everything.
        bottomSheetBehavior.setPeekHeight(height);

        if (layoutParams.getBehavior() instanceof BottomSheetBehavior) {
            BottomSheetBehavior behaviors = (BottomSheetBehavior) layoutParams.getBehavior();
            behaviors.setBottomSheetCallback(mBottomSheetBehaviorCallback);
        }
        // The container height is also set to the display height so the sheet fills the screen
        // rather than wrapping its content.
        layoutParams.height = height;
        parent.setLayoutParams(layoutParams);

        // Runs until showLayout stops it when page one arrives.
        shimmerLayout.startShimmerAnimation();

        new KeyboardUtil(getActivity(), contentView);

        // Spaces are removed from the mention and the cursor is placed at the end; for example,
        // "Foo Bar" becomes "@FooBar ".
        if (name != null) {
            commentInput.setText("@" + name.replaceAll(" ", "") + " ");
            commentInput.requestFocus();
            commentInput.setSelection(commentInput.getText().length());
        }

        // While the input is touched, the parent is stopped from intercepting, so the input can
        // scroll its own text; ACTION_UP releases the parent. Returning false lets the EditText
        // still handle the event.
        commentInput.setOnTouchListener((view, motionEvent) -> {
            view.getParent().requestDisallowInterceptTouchEvent(true);
            if ((motionEvent.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
                view.getParent().requestDisallowInterceptTouchEvent(false);
            }
            return false;
        });

        authModel = ViewModelProviders.of(this).get(AuthModel.class);

        tayVideoDetailModel = ViewModelProviders.of(this).get(TayVideoDetailModel.class);
        tayVideoDetailModel.initZaldaTixApi("https://api.example/", "");
        // The delegate must be set before replyComment so the response reaches this fragment.
        tayVideoDetailModel.setVideoDetailDelegate(this);
        if (cmtId != 0) {
            // In channel mode the channel id is the requester. Otherwise the stored user id is
            // parsed, and Integer.parseInt throws if it is not a decimal number.
            int userId = status.equals("channel") ? channelId : Integer.parseInt(authModel.getUserId());
            tayVideoDetailModel.replyComment(cmtId, authModel.getToken(), pageNumber, userId);
        }
        setNestedScroller();

        replyCmtAdapter = new ReplyCmtAdapter(TayApp.getContext());
        replyCmtAdapter.setOnReplyCommentListener(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(TayApp.getContext());
        rvReplies.setLayoutManager(linearLayoutManager);
        rvReplies.setAdapter(replyCmtAdapter);
        rvReplies.setHasFixedSize(true);
        // With nested scrolling off, the outer NestedScrollView scrolls the whole list, which the
        // paging listener in setNestedScroller relies on.
        rvReplies.setNestedScrollingEnabled(false);

        if (authModel.getUser() != null) {
            String zaldaTixImageUrl = "https://api.example/" + "storage";
            // The photo URL is the storage base joined with the user's relative photo path;
            // dummy_profile shows until the image loads or when it fails.
            GlideUtils.displayImage(zaldaTixImageUrl + authModel.getUser().getProfilePhoto(), R.drawable.dummy_profile, ivProfile);
        }

        // A tap and a dismissal of the reaction picker both go through reactCommentReply, which
        // skips the request when the reaction did not change.
        tvLike.setReactClickListener(view -> reactCommentReply());
        tvLike.setReactDismissListener(view -> {
            reactCommentReply();
            return true;
        });

    }

    private void setNestedScroller() {
        // load the next page of replies once the list is scrolled to the bottom
        nsvCommentList.getViewTreeObserver().addOnScrollChangedListener(() -> {
            // gap is the pixel distance between the visible bottom and the end of the last child. A
            // child bottom of 3000 with height 1800 and scrollY 1200 gives 0, the only value that
            // loads a page.
            int bottom = nsvCommentList.getChildAt(nsvCommentList.getChildCount() - 1).getBottom();
            int visibleBottom = nsvCommentList.getHeight() + nsvCommentList.getScrollY();
            int gap = bottom - visibleBottom;
            Log.d("bottom ", "====== " + gap);
            // The flag is set before the request so further scroll events at the bottom cannot
            // send the same page again; bindData clears it only when a full page arrives.
            if (gap == 0 && !isCommentReplyFLag) {
                progressBar.setVisibility(View.VISIBLE);
                isCommentReplyFLag = true;
                int userId = status.equals("channel") ? channelId : Integer.parseInt(authModel.getUserId());
                tayVideoDetailModel.replyComment(cmtId, authModel.getToken(), pageNumber, userId);
            }
        });
    }

    /**
     * This callback and the others down to getVideoDetail do nothing in this sheet; only the
     * reply-related callbacks below act.
     */
    @Override
    public void showMessage(String message) {
    }

    @Override
    public void showProgressBar() {
    }

    @Override
    public void hideProgressBar() {
    }

    @Override
    public void getReact(List<ReactVO> reactvoList) {
    }

    @Override
    public void getComment(List<CommentVO> commentvoList) {
    }

    @Override
    public void getVideoDetail(VideoVO videoVO, TayUserVO tayUserVO, VideoDetailChannelVO videoDetailChannelVO, List<GenreVO> genres, List<ReactVO> reactions, ReactVO myReact, int totalReactCount, @Nullable List<VideoVO> recommendedVideos,
                               int totalCommentCount) {
    }

    @OnTextChanged(value = R.id.comment_input, callback = OnTextChanged.Callback.TEXT_CHANGED)
    public void onHandleCommentInputText(@Nullable Editable editable) {
        // The send icon shows only while the input holds at least one character; the binding's
        // TextWatcher calls this on every change.
        if (editable != null && editable.length() > 0) {
            ivSend.setVisibility(View.VISIBLE);
        } else {
            ivSend.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.iv_back)
    public void onTapClose() {
        dismiss();
    }

    @OnClick(R.id.iv_send)
    public void onTapReplySend() {
        // Users who are not logged in are sent to login instead of posting.
        AuthModel authModel = ViewModelProviders.of(this).get(AuthModel.class);
        if (authModel.getUser() != null) {
            int userId = authModel.getUser().getUserId();
            String token = authModel.getToken();
            // The send icon is swapped for shimmerReply until sendCommentSucessfully hides the
            // shimmer.
            ivSend.setVisibility(View.GONE);
            shimmerReply.setVisibility(View.VISIBLE);
            if (status.equals("channel")) {
                // cmtId is passed as the parent comment; in channel mode the channel id is sent as
                // the author.
                tayVideoDetailModel.addComment(videoId, channelId, cmtId, commentInput.getText().toString(), token, status);
            } else {
                tayVideoDetailModel.addComment(videoId, userId, cmtId, commentInput.getText().toString(), token, status);
            }
        } else {
            startActivity(LoginActivity.newIntent());
        }
    }

    @OnClick(R.id.btn_reply)
    public void onTapReply() {
        // commentvo is set only once page one is bound, so this tap depends on that response
        // having arrived.
        commentInput.setText("@" + commentvo.getTayUserVO().getName().replaceAll(" ", "") + " ");
        commentInput.requestFocus();
        commentInput.setSelection(commentInput.getText().length());
    }

    @OnClick({R.id.iv_cmt_profile, R.id.tv_commentor_name})
    public void onTapProfileAndName() {
        startActivity(UserProfileActivity.newIntent(commentorId));
    }

    /**
     * Builds a local reply from the still-filled input and the id the server returned, and adds it
     * without reloading. The parameter cmtId is the new reply's id, while the delegate is given
     * the header id held in this.cmtId.
     */
    @Override
    public void sendCommentSucessfully(String message, int cmtId) {
        AuthModel auth = ViewModelProviders.of(this).get(AuthModel.class);
        TayUserVO tayUserVO = auth.getUser();
        CommentVO replyComment = new CommentVO();
        replyComment.setCmtId(cmtId);
        replyComment.setCmtText(commentInput.getText().toString());
        replyComment.setCreatedTime("Just now");
        TayUserVO channelUserVO = new TayUserVO();
        if (status.equals("channel")) {
            channelUserVO.setUserId(channelId);
            channelUserVO.setName(channelName);
            channelUserVO.setProfilePhoto(channelProfile);
            replyComment.setTayUserVO(channelUserVO);
        } else {
            replyComment.setTayUserVO(tayUserVO);
        }
        // ownerId is the logged-in user even in channel mode, so onReplyCommentLongClick offers
        // that user the delete menu.
        replyComment.setOwnerId(tayUserVO.getUserId());
        replyCmtAdapter.setReplyComment(replyComment);
        // The input is cleared only after its text was copied into the new reply.
        commentInput.setText("");
        shimmerReply.setVisibility(View.GONE);
        replyCommentDelegate.replyAdded(this.cmtId);
    }

    @Override
    public void getReplyComment(CommentVO commentvo) {
        // The first response also reveals the layout and stops the loading shimmer.
        if (pageNumber == 1) {
            showLayout();
        }
        bindData(commentvo);
    }

    @Override
    public void getCommentDeleteSuccessful(String message, int cmtId) {
        // Removes the deleted reply by its own id, then reports the header comment id.
        replyCmtAdapter.removeReplyById(cmtId);
        replyCommentDelegate.replyRemove(this.cmtId);
    }

    @Override
    public void getCommentReactSuccessful(String message, int commentId) {
        Toast.makeText(TayApp.getContext(), message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Fills the header on page one only, then appends this page's replies and advances pageNumber.
     */
    public void bindData(CommentVO commentvo) {
        if (pageNumber == 1) {
            this.commentvo = commentvo;
            commentorId = commentvo.getTayUserVO().getUserId();

            tvComment.setText(commentvo.getCmtText());
            tvCommentorName.setText(commentvo.getTayUserVO().getName());
            cmtDate.setText(StringUtils.getSubTimeString(commentvo.getCreatedTime()));
            // The photo URL is the image base from preferences followed by the commentor's
            // relative photo path.
            String profilePhotoUrl = PreferenceUtils.getObjInstance().getImage();
            profilePhotoUrl += this.commentvo.getTayUserVO().getProfilePhoto();

            GlideUtils.displayImage(profilePhotoUrl, R.drawable.dummy_profile, ivCmtProfile);

            if (this.commentvo.isLike()) {
                // Restores the user's earlier reaction on the header when the comment is marked
                // liked and the id maps to a known reaction.
                Reaction reaction = tvLike.getReactionByID(this.commentvo.getReactId());
                if (reaction != null) {
                    tvLike.setCurrentReaction(reaction);
                }
            }
        }
        // A non-empty page allows the next scroll load. A page of fewer than 9 replies counts as
        // the last one: 12 replies keep paging on, 5 stop it. A null or empty page also stops
        // paging.
        if (commentvo.getReplyComment() != null && commentvo.getReplyComment().size() > 0) {
            isCommentReplyFLag = false;
            progressBar.setVisibility(View.VISIBLE);
            if (replyCommentList == null) {
                replyCommentList = new ArrayList<>();
            }
            replyCommentList.addAll(commentvo.getReplyComment());
            replyCmtAdapter.setData(replyCommentList);
            if (commentvo.getReplyComment().size() < 9) {
                progressBar.setVisibility(View.GONE);
                isCommentReplyFLag = true;
            }
        } else {
            isCommentReplyFLag = true;
            progressBar.setVisibility(View.GONE);
        }
        // Incremented even after an empty page.
        pageNumber++;
    }

    public void showLayout() {
        nsvCommentList.setVisibility(View.VISIBLE);
        // Both sections animate to their resting position and full opacity over 5000 ms.
        nsvCommentList.animate().translationY(0f).alpha(1.0f).setDuration(5000);
        rlCommentLayout.setVisibility(View.VISIBLE);
        rlCommentLayout.animate().translationY(0f).alpha(1.0f).setDuration(5000);

        shimmerLayout.stopShimmerAnimation();
        shimmerLayout.setVisibility(View.GONE);
    }

    /**
     * Reacts to the header comment (cmtId). Sends a request only when the chosen reaction differs
     * from the previous one, so re-picking the same reaction sends nothing.
     */
    private void reactCommentReply() {
        UserModel userModel = new ViewModelProvider(this).get(UserModel.class);
        if (userModel.getUser() != null) {
            // Compares only reaction ids, and the request targets the header comment.
            if (tvLike.getPreviousReaction().getReactID() != tvLike.getCurrentReaction().getReactID()) {
                tayVideoDetailModel.commentReact(cmtId, tvLike.getCurrentReaction().getReactID(), userModel.getUser().getUserId(), userModel.getToken());
            }
        } else {
            startActivity(LoginActivity.newIntent());
        }
    }

    @Override
    public void onReplyCommentClick(CommentVO commentvo) {
        // Uses the same mention format as the header reply button, but for the tapped reply's
        // author.
        commentInput.setText("@" + commentvo.getTayUserVO().getName().replaceAll(" ", "") + " ");
        commentInput.requestFocus();
        commentInput.setSelection(commentInput.getText().length());
    }

    @Override
    public void onReplyCommentLongClick(CommentVO commentvo, View view) {
        AuthModel authModel = new ViewModelProvider(this).get(AuthModel.class);
        TayUserVO user = authModel.getUser();
        if (user != null) {
            // The menu appears only for replies whose ownerId matches the logged-in user; long
            // clicks by others do nothing.
            if (user.getUserId() == commentvo.getOwnerId()) {
                ContextThemeWrapper wrapper = new ContextThemeWrapper(getContext(), R.style.PopupMenu);
                PopupMenu popupMenu = new PopupMenu(wrapper, view);
                popupMenu.getMenuInflater().inflate(R.menu.popup_menu, popupMenu.getMenu());
                popupMenu.show();
                popupMenu.setOnMenuItemClickListener(menuItem -> {
                    switch (menuItem.getItemId()) {
                        case R.id.delete:
                            popupMenu.dismiss();
                            if (status.equals("channel")) {
                                // In channel mode the channel id is sent as the remover. The
                                // result arrives in getCommentDeleteSuccessful, which drops the
                                // reply from the list.
                                tayVideoDetailModel.removeComment(channelId, authModel.getToken(), videoId, commentvo.getCmtId());
                            } else {
                                tayVideoDetailModel.removeComment(user.getUserId(), authModel.getToken(), videoId, commentvo.getCmtId());
                            }
                            break;
                        case R.id.cancel:
                            popupMenu.dismiss();
                            break;
                        default:
                            popupMenu.dismiss();
                            break;
                    }
                    // Every item dismisses the menu and the click is always reported as handled.
                    return true;
                });
            }
        }
    }

    @Override
    public void onReplyLikeIconClick(Reaction reaction, int commentId) {
        UserModel userModel = ViewModelProviders.of(this).get(UserModel.class);
        if (userModel.getUser() != null) {
            // Reacts to a single reply right away, without the previous-reaction check used for
            // the header.
            tayVideoDetailModel.commentReact(commentId, reaction.getReactID(), userModel.getUser().getUserId(), userModel.getToken());
        } else {
            startActivity(LoginActivity.newIntent());
        }
    }

    /**
     * Both methods receive the header comment id, not the id of the reply that changed.
     */
    public interface ReplyCommentDelegate {
        void replyAdded(int cmdId);

        void replyRemove(int cmdId);
    }


}
