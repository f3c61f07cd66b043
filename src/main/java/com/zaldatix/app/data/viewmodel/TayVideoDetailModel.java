/*
 * Drives the network calls behind a video detail screen: loading one video with its channel,
 * reactions and recommendations, fetching the reaction list, loading paged comments and replies,
 * and posting or removing comments and reactions. Each public method takes an Observable from
 * mApi, runs it on the io scheduler, delivers its callbacks on the Android main thread and reports
 * through the single VideoDetailDelegate. Every subscription is added to the shared
 * compositeDisposable, so onCleared can cancel requests still in flight. Only loadVideoDetail
 * shows and hides the progress bar; the other calls report through data callbacks or showMessage.
 */
package com.zaldatix.app.data.viewmodel;

import android.util.Log;

import androidx.lifecycle.ViewModel;

import com.zaldatix.app.data.api.ApiClient;
import com.zaldatix.app.data.api.ApiInterface;
import com.zaldatix.app.data.response.CommentReactResponse;
import com.zaldatix.app.data.response.CommentRemoveResponse;
import com.zaldatix.app.data.response.CommentResponse;
import com.zaldatix.app.data.response.ReactResponse;
import com.zaldatix.app.data.response.ReplyResponse;
import com.zaldatix.app.data.response.VideoDetailResponse;
import com.zaldatix.app.delegate.VideoDetailDelegate;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Runs video-detail, reaction and comment requests and forwards results to a VideoDetailDelegate.
 * Call initZaldaTixApi and setVideoDetailDelegate before any load method, because every method here
 * uses mApi and the delegate directly.
 */
public class TayVideoDetailModel extends ViewModel {
    /**
     * Null until initZaldaTixApi runs. Each load method dereferences it straight away, so calling
     * one first throws a NullPointerException on the caller's thread.
     */
    private ApiInterface mApi;
    /**
     * The observers read this field when they fire, not when they subscribe. Setting a new
     * delegate therefore redirects the callbacks of requests that are still running.
     */
    private VideoDetailDelegate videoDetailDelegate;
    /**
     * Shared by every request in this model. Being final, it is the same container that onCleared
     * disposes and that every observer added to.
     */
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();



    /**
     * Builds the API client from the given base URL and API key. Calling it again replaces mApi for
     * requests made after that call.
     */
    public void initZaldaTixApi(String baseUrl, String apiKey) {
        this.mApi = ApiClient.getClient(baseUrl, apiKey).create(ApiInterface.class);
    }

    /**
     * Forwards the three ids unchanged and in the same order, so loadVideoDetail's chain starts
     * from one place.
     */
    private Observable<VideoDetailResponse> getVideoDetail(int videoId, int userId, int playListId) {
        return mApi.loadVideoDetail(videoId, userId, playListId);
    }


    public void setVideoDetailDelegate(VideoDetailDelegate videoDetailDelegate) {
        this.videoDetailDelegate = videoDetailDelegate;
    }

    /**
     * dispose cancels every tracked request, so no callback reaches a delegate whose screen is
     * gone. A disposed CompositeDisposable also disposes anything added to it later, so a load
     * started after this is cancelled as soon as it subscribes.
     */
    @Override
    protected void onCleared() {
        compositeDisposable.dispose();
        super.onCleared();
    }

    /**
     * showProgressBar runs on the calling thread before the request starts, so the delegate has to
     * be set first. RxJava ends a stream with either onComplete or onError, never both, and each
     * of them hides the bar here.
     */
    public void loadVideoDetail(int videoId, int userId, int playListId) {
        videoDetailDelegate.showProgressBar();
        // subscribeOn moves the request onto the io scheduler and observeOn brings every callback
        // back to the main thread, so the delegate can touch views directly.
        getVideoDetail(videoId, userId, playListId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Observer<VideoDetailResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Tracking the Disposable is what lets onCleared cancel this request; each
                        // observer below repeats the same step.
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(VideoDetailResponse videoDetailResponse) {
                        // The status test is case-sensitive, so "success" forwards the data while
                        // "Success" or any other value forwards nothing; onComplete still hides
                        // the bar. The last argument, the comment count, is read from the same
                        // VideoVO that is passed first.
                        if (videoDetailResponse != null&& videoDetailResponse.getStatus().equals("success")){
                            videoDetailDelegate.getVideoDetail(videoDetailResponse.getVideoDetail().getVideoVO()
                                    , videoDetailResponse.getVideoDetail().getTayUserVO(), videoDetailResponse.getVideoDetail().getChannelVO(),
                                    videoDetailResponse.getVideoDetail().getGenreList(), videoDetailResponse.getVideoDetail().getReactVO()
                                    , videoDetailResponse.getVideoDetail().getLoginUserReact(), videoDetailResponse.getVideoDetail().getReactCount(),
                                    videoDetailResponse.getVideoDetail().getRecommendVideo(), videoDetailResponse.getVideoDetail().getVideoVO().getCommentCount());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        videoDetailDelegate.hideProgressBar();
                        // e.getMessage() can be null for some exceptions and is passed to the
                        // delegate unchanged.
                        videoDetailDelegate.showMessage(e.getMessage());
                    }


                    @Override
                    public void onComplete() {
                        videoDetailDelegate.hideProgressBar();
                    }
                });
    }

    /**
     * Takes no input and calls loadReact with the fixed arguments 0 and an empty string. The list
     * reaches getReact only on an exact "success" status, and no progress bar is involved.
     */
    public void loadReactRequest() {
        mApi.loadReact(0,"").subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ReactResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(ReactResponse reactResponse) {
                        if (reactResponse!=null&&reactResponse.getStatus().equals("success"))
                            videoDetailDelegate.getReact(reactResponse.getDataList());
                    }

                    @Override
                    public void onError(Throwable e) {
                        videoDetailDelegate.showMessage(e.getMessage());
                    }

                    // Left empty because this call does not drive the progress bar.
                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Loads one page of comments for a video, with page forwarded as given. Statuses other than an
     * exact "success" produce no callback and no message.
     */
    public void loadCommment(int videoId, int page, int userId) {
        mApi.loadComments(videoId, page, userId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<CommentResponse>() {
            @Override
            public void onSubscribe(Disposable d) {
                compositeDisposable.add(d);
            }

            @Override
            public void onNext(CommentResponse commentResponse) {
                if (commentResponse.getStatus().equals("success"))
                    videoDetailDelegate.getComment(commentResponse.getDataList());
            }

            @Override
            public void onError(Throwable e) {
                videoDetailDelegate.showMessage(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Posts a comment with parentCommentId forwarded unchanged. On an exact "success" the delegate
     * receives that status string together with the returned data; other statuses end without any
     * callback.
     */
    public void addComment(int videoId ,int commenterId, int parentCommentId, String commentText, String token, String commentorStatus) {
        mApi.addComment(videoId, commenterId, parentCommentId, commentText,token, commentorStatus).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Observer<CommentResponse.AddCommentResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(CommentResponse.AddCommentResponse commentResponse) {
                        if (commentResponse.getStatus().equals("success"))
                            videoDetailDelegate.sendCommentSucessfully(commentResponse.getStatus(),commentResponse.getData());
                    }

                    @Override
                    public void onError(Throwable e) {
                        videoDetailDelegate.showMessage(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Unlike the comment calls, this shows the status as a message whatever its value. Success and
     * failure both surface only as text.
     */
    public void addReact(int videoId, int reactId, int userId, String token) {
        mApi.addReact(videoId, reactId, userId, token).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Observer<ReactResponse.AddReactResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(ReactResponse.AddReactResponse addReactResponse) {
                        videoDetailDelegate.showMessage(addReactResponse.getStatus());
                    }

                    @Override
                    public void onError(Throwable e) {
                        videoDetailDelegate.showMessage(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * @Summary Reply comment
     */
    public void replyComment(int commentId, String token, int page, int userId) {
        // Fetches a page for one comment, and the delegate receives the single CommentVO from the
        // response rather than a list.
        mApi.replyComment(commentId, token, page, userId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe
                (new Observer<ReplyResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(ReplyResponse replyResponse) {
                        if (replyResponse.getStatus().equals("success"))
                            videoDetailDelegate.getReplyComment(replyResponse.getCommentVO());
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failure is logged under this tag and shown through the delegate.
                        Log.e("Reply comment : ", String.valueOf(e.getLocalizedMessage()));
                        videoDetailDelegate.showMessage(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public void removeComment(int userId, String token, int videoId, int commentId) {
        mApi.removeComment(userId, token, videoId, commentId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Observer<CommentRemoveResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(CommentRemoveResponse commentRemoveResponse) {
                        // equalsIgnoreCase accepts "success", "Success" or "SUCCESS", unlike the
                        // exact checks elsewhere in this class. The commentId handed back is the
                        // captured method argument, not a value from the response, so the delegate
                        // can find the matching row.
                        if (commentRemoveResponse.getStatus().equalsIgnoreCase("success"))
                            videoDetailDelegate.getCommentDeleteSuccessful(commentRemoveResponse.getStatus(), commentId);
                    }

                    @Override
                    public void onError(Throwable e) {
                        videoDetailDelegate.showMessage(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public void commentReact(int commentId, int reactId, int userId, String token) {
        mApi.commentReact(commentId,reactId,userId,token).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CommentReactResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(CommentReactResponse commentReactResponse) {
                        // The only method here that reports a non-success status, by showing the
                        // server's message instead. On success the returned data is paired with
                        // the captured commentId so the delegate knows which comment to update.
                        if (commentReactResponse.getStatus().equals("success"))
                            videoDetailDelegate.getCommentReactSuccessful(commentReactResponse.getData(),commentId);
                        else
                            videoDetailDelegate.showMessage(commentReactResponse.getMessage());

                    }

                    @Override
                    public void onError(Throwable e) {
                        videoDetailDelegate.showMessage(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
