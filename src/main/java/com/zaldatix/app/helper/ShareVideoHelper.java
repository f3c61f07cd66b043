package com.zaldatix.app.helper;

import androidx.fragment.app.FragmentManager;

import com.zaldatix.app.data.viewmodel.TayModel;
import com.zaldatix.app.delegate.TayDelegate;
import com.zaldatix.app.fragments.ShareVideoDialogFragment;

/**
 * Shares one video as a post. showDialog opens ShareVideoDialogFragment; its Share button sends
 * TayModel.share with the chosen privacy and caption, and if "share on Facebook" was ticked the
 * listener's shareOnFB runs at once. The server's status, or any message, comes back through
 * onShowShareMessage.
 */
public class ShareVideoHelper implements ShareVideoDialogFragment.OnShareContentListener, TayDelegate.ShareVideoDelegate {
    private static final String TAG = "ShareVideoDialog";
    private static final String API_BASE_URL = "https://api.example/";

    private final TayModel tayModel;
    private final int videoId;
    private final FragmentManager fragmentManager;
    private ShareVideoListener shareVideoListener;

    public ShareVideoHelper(TayModel tayModel, int videoId, FragmentManager fragmentManager) {
        this.tayModel = tayModel;
        this.videoId = videoId;
        this.fragmentManager = fragmentManager;
    }

    public void setShareVideoListener(ShareVideoListener shareVideoListener) {
        this.shareVideoListener = shareVideoListener;
    }

    public void showDialog() {
        ShareVideoDialogFragment dialogFragment = new ShareVideoDialogFragment();
        dialogFragment.setOnShareContentListener(this);
        dialogFragment.show(fragmentManager, TAG);
    }

    @Override
    public void getShareContent(String privacy, String caption, int loginId, String token, boolean shareOnFb) {
        // Several callers hand over a TayModel they never set up, so the api is set up here with
        // the base the other screens give TayModel. The share delegate is this helper.
        tayModel.initZaldaTixApi(API_BASE_URL, "");
        tayModel.setShareVideoDelegate(this);
        tayModel.share(videoId, privacy, caption, loginId, token);
        if (shareOnFb && shareVideoListener != null)
            shareVideoListener.shareOnFB();
    }

    @Override
    public void sucessfulMsg(String msg) {
        showMessage(msg);
    }

    @Override
    public void showMessage(String message) {
        if (shareVideoListener != null)
            shareVideoListener.onShowShareMessage(message);
    }

    /**
     * TayModel.share shows no progress, so there is nothing to show or hide.
     */
    @Override
    public void showProgressBar() {
    }

    @Override
    public void hideProgressBar() {
    }

    public interface ShareVideoListener {
        void onShowShareMessage(String message);

        void shareOnFB();
    }
}
