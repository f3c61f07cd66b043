/*
 * Fetches feed, search, social, report, feedback and configuration data from a remote API,
 * delivers each result to a callback object set by the screen, and keeps the first page of the
 * video feed in a local database. initZaldaTixApi must run before any network method, because mApi
 * stays null until then, and each method's callback must be set through its setter beforehand.
 * Every request is subscribed on the io scheduler and observed on the Android main thread, so
 * every callback and every database write done inside one runs on the main thread. All
 * subscriptions share one CompositeDisposable, which onCleared empties. loadTayLists writes page 1
 * of the feed to the database, getCacheData reads it back, and deleteCacheData wipes it.
 */
package com.zaldatix.app.data.viewmodel;

import android.text.TextUtils;
import android.util.Log;

import androidx.lifecycle.ViewModel;

import com.zaldatix.app.TayApp;
import com.zaldatix.app.data.TayUserVO;
import com.zaldatix.app.data.VideoVO;
import com.zaldatix.app.data.api.ApiClient;
import com.zaldatix.app.data.api.ApiInterface;
import com.zaldatix.app.data.db.AppDatabase;
import com.zaldatix.app.data.response.CdnResponse;
import com.zaldatix.app.data.response.ChannelSubscribeResponse;
import com.zaldatix.app.data.response.CustomerFollowResponse;
import com.zaldatix.app.data.response.ExploreResponse;
import com.zaldatix.app.data.response.FollowingUserResponse;
import com.zaldatix.app.data.response.HideVideoPostResponse;
import com.zaldatix.app.data.response.NotiResponse;
import com.zaldatix.app.data.response.ReportRequestResponse;
import com.zaldatix.app.data.response.ReportResponse;
import com.zaldatix.app.data.response.SearchResponse;
import com.zaldatix.app.data.response.SendFeedbackResponse;
import com.zaldatix.app.data.response.ShareResponse;
import com.zaldatix.app.data.response.SuggestedUserResponse;
import com.zaldatix.app.data.response.TayListVideoResponse;
import com.zaldatix.app.data.response.UserReactionResponse;
import com.zaldatix.app.delegate.SendFeedbackDelegate;
import com.zaldatix.app.delegate.TayDelegate;
import com.zaldatix.app.utils.PreferenceUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Holds one callback reference per feature. A method only reports to its own callback, except
 * loadSearchData, which also uses channelView, and loadTayLists, which also uses
 * notiCountViewDelegate.
 */
public class TayModel extends ViewModel {
    /**
     * Built by initZaldaTixApi and used by every network method, so it must be set before any of
     * them is called.
     */
    private ApiInterface mApi;
    /**
     * Opened in the constructor, so getCacheData, deleteCacheData and saveCacheData can be used
     * even before initZaldaTixApi.
     */
    private AppDatabase mAppDatabase;
    /**
     * Each callback field below is assigned only through its setter and read inside observer
     * callbacks on the main thread. A method must not be called before the callbacks it uses have
     * been set.
     */
    private TayDelegate tayDelegate;
    private TayDelegate.ShareVideoDelegate shareVideoDelegate;
    private TayDelegate.UserFollowDelegate userFollowDelegate;
    private TayDelegate.SuggestionUserDelegate suggestionUserDelegate;
    private TayDelegate.NotiDelegate notiDelegate;
    private ChannelModel.AllChannelView channelView;
    private TayDelegate.AddChannelSubscribeDelegate addChannelSubscribeDelegate;
    private TayDelegate.NotiCountViewDelegate notiCountViewDelegate;
    private TayDelegate.ReactionDelegate reactionDelegate;
    private TayDelegate.HideVideoPostDelegate hideVideoPostDelegate;
    private TayDelegate.CdnDelegate cdnDelegate;
    private TayDelegate.reportDelegate reportDelegate;
    private SendFeedbackDelegate sendFeedbackDelegate;
    private TayDelegate.ExploreDelegate exploreDelegate;
    private TayDelegate.TayListsVideoDelegate tayListsVideoDelegate;
    private TayDelegate.FollowingUserDelegate followingUserDelegate;
    /**
     * Media type given to the plain text parts built by createPartFromString for the feedback
     * upload.
     */
    private static final String MULTIPART_FORM_DATA = "multipart/form-data";
    /**
     * Collects the Disposable of every request in onSubscribe so that onCleared can cancel them
     * all together.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    public TayModel() {
        // The database is obtained with the application context from TayApp, not with a screen
        // context.
        initialDataBase();

    }
    public void initialDataBase(){
        mAppDatabase = AppDatabase.getDatabase(TayApp.getContext());
     }


    /**
     * Replaces mApi on each call. Requests issued afterwards use the new base URL and key, and
     * requests already in flight keep the old client.
     */
    public void initZaldaTixApi(String baseUrl, String apiKey) {
        mApi = ApiClient.getClient(baseUrl, apiKey).create(ApiInterface.class);
    }
    /**
     * Wraps a string as a request body with the multipart/form-data type. sendFeedback uses it for
     * the user id, token and description parts.
     */
    private RequestBody createPartFromString(final String descriptionString) {
        return RequestBody.create(descriptionString, MediaType.parse(MULTIPART_FORM_DATA));

    }

    public void setTayDelegate(TayDelegate delegate) {
        tayDelegate = delegate;
    }

    public void setShareVideoDelegate(TayDelegate.ShareVideoDelegate shareVideoDelegate) {
        this.shareVideoDelegate = shareVideoDelegate;
    }

    public void setUserFollowDelegate(TayDelegate.UserFollowDelegate userFollowDelegate) {
        this.userFollowDelegate = userFollowDelegate;
    }

    public void setSuggestionUserDelegate(TayDelegate.SuggestionUserDelegate suggestionUserDelegate) {
        this.suggestionUserDelegate = suggestionUserDelegate;
    }

    public void setNotiDelegate(TayDelegate.NotiDelegate notiDelegate) {
        this.notiDelegate = notiDelegate;
    }

    /**
     * Used only by loadSearchData, which sends the channel part of a successful search here.
     */
    public void setChannelView(ChannelModel.AllChannelView channelView) {
        this.channelView = channelView;
    }

    public void setAddChannelSubscribeDelegate(TayDelegate.AddChannelSubscribeDelegate addChannelSubscribeDelegate) {
        this.addChannelSubscribeDelegate = addChannelSubscribeDelegate;
    }

    /**
     * Read by loadTayLists after every response that is not null, to push the notification count.
     */
    public void setNotiCountViewDelegate(TayDelegate.NotiCountViewDelegate notiCountViewDelegate) {
        this.notiCountViewDelegate = notiCountViewDelegate;
    }

    public void setReactionDelegate(TayDelegate.ReactionDelegate reactionDelegate) {
        this.reactionDelegate = reactionDelegate;
    }

    public void setHideVideoPostDelegate(TayDelegate.HideVideoPostDelegate hideVideoPostDelegate) {
        this.hideVideoPostDelegate = hideVideoPostDelegate;
    }

    public void setCdnDelegate(TayDelegate.CdnDelegate cdnDelegate) {
        this.cdnDelegate = cdnDelegate;
    }

    /**
     * Shared by reportToAdmin and getReportList, so both sets of progress and message calls reach
     * the same callback.
     */
    public void setReportDelegate(TayDelegate.reportDelegate reportDelegate) {
        this.reportDelegate = reportDelegate;
    }

    public void setSendFeedbackDelegate(SendFeedbackDelegate sendFeedbackDelegate) {
        this.sendFeedbackDelegate = sendFeedbackDelegate;
    }

    public void setExploreDelegate(TayDelegate.ExploreDelegate exploreDelegate) {
        this.exploreDelegate = exploreDelegate;
    }

    public void setTayListsVideoDelegate(TayDelegate.TayListsVideoDelegate tayListsVideoDelegate) {
        this.tayListsVideoDelegate = tayListsVideoDelegate;
    }


    public void setFollowingUserDelegate(TayDelegate.FollowingUserDelegate followingUserDelegate) {
        this.followingUserDelegate = followingUserDelegate;
    }

    @Override
    protected void onCleared() {
        // clear disposes every request that is still running, so no callback reaches the screen
        // after the ViewModel is cleared. Unlike dispose, it leaves the container usable.
        disposables.clear();
        super.onCleared();
    }

    /**
     * Shows no progress bar. A successful result is split, with users and videos going to
     * tayDelegate and channels to channelView, so both must be set.
     */
    public void loadSearchData(String searchType, String keyword, int page) {
        mApi.loadSearch(searchType,keyword,page).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<SearchResponse>() {
                    @Override
                public void onSubscribe(@NonNull Disposable d) {
                // Registering the subscription here lets onCleared cancel it. Every request method
                // repeats this step.
                disposables.add(d);
            }

                    @Override
                    public void onNext(@NonNull SearchResponse data) {
                        // Only a "success" status is handled. Any other status ends with no
                        // callback at all.
                        if (data.getStatus().equals("success")) {
                            // The not-found message appears only when all three lists are null. An
                            // empty but non-null list counts as a result. For example, an empty
                            // user list with null videos and channels takes the else branch:
                            // getTayList receives the empty list and null, and channelView
                            // receives null.
                            if(data.getViewSearchData().getUserData()==null&&data.getViewSearchData().getVideoData()==null&&data.getViewSearchData().getChannelData()==null){
                                tayDelegate.showMessage("not found data");
                            }
                            else {
                                tayDelegate.getTayList(data.getViewSearchData().getUserData(),data.getViewSearchData().getVideoData());
                                channelView.getChannel(data.getViewSearchData().getChannelData());
                            }
                        }
                    }


                    @Override
                    public void onError(@NonNull Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Forwards the response status string to sucessfulMsg whatever its value. The caller decides
     * what counts as success.
     */
    public void share(int videoId, String privacy, String caption, int senderId, String token) {
        mApi.share(videoId, privacy, caption, senderId, token).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ShareResponse>() {
                    @Override
                public void onSubscribe(@NonNull Disposable d) {
                disposables.add(d);
            }

                    @Override
                    public void onNext(@NonNull ShareResponse data) {

                        shareVideoDelegate.sucessfulMsg(data.getStatus());
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Reports to the caller in three ways. A "success" status passes the whole response to
     * onUserFollow. Any other status shows the server's message. A transport or parsing failure
     * reaches onUserFollowError with the exception message.
     */
    public void addFollow(int customerId, int followedCustomerId, String token) {
        mApi.addFollowUser(customerId, followedCustomerId, token).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CustomerFollowResponse>() {
                    @Override
                public void onSubscribe(@NonNull Disposable d) {
                disposables.add(d);
            }

                    @Override
                    public void onNext(CustomerFollowResponse data) {

                        if (data.getStatus().equals("success")) {
                            userFollowDelegate.onUserFollow(data);
                        } else {
                            userFollowDelegate.showMessage(data.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        userFollowDelegate.onUserFollowError(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }

                });
    }

    /**
     * Only a "success" response calls onSubscribed, with the status and the response data. Any
     * other status gives the caller no callback.
     */
    public void addSubscribeChannel(int channelId, int subscriberId, String token) {
        mApi.addSubscribeChannel(channelId, subscriberId, token).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ChannelSubscribeResponse>() {
                    @Override
                public void onSubscribe(@NonNull Disposable d) {
                disposables.add(d);
            }

                    @Override
                    public void onNext(ChannelSubscribeResponse data) {
                        if (data.getStatus().equals("success")) {
                            addChannelSubscribeDelegate.onSubscribed(data.getStatus(), data.getData());
                        }
                    }


                    @Override
                    public void onError(@NonNull Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    /**
     * The progress bar is shown before the request and hidden in onComplete. RxJava does not
     * call onComplete after onError, so a failed request hides it and shows the message in onError.
     */
    public void loadNoti(int userId, String token, int pageKey) {
        // Called on the caller's thread before the request starts, so the bar is visible while the
        // io scheduler runs the call.
        notiDelegate.showProgressBar();
            mApi.getNoti(userId, token, pageKey)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<NotiResponse>() {
                        @Override
                public void onSubscribe(@NonNull Disposable d) {
                disposables.add(d);
            }

                        @Override
                        public void onNext(NotiResponse data) {
                            // A null response or a status other than "success" delivers no list.
                            // onComplete still follows and hides the bar.
                            if (data != null) {
                                if (data.getStatus().equals("success")) {
                                    notiDelegate.getNoti(data.getDataList());
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            notiDelegate.hideProgressBar();
                            notiDelegate.showMessage(e.getMessage());
                        }

                        @Override
                        public void onComplete() {
                            notiDelegate.hideProgressBar();
                        }
                    });
    }

    /**
     * Makes no status check. Both getAllData and getData of the response are passed to
     * getPostReactions as they arrive.
     */
    public void loadPostReaction(int videoId, int customerId) {
        mApi.loadReaction(videoId, customerId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<UserReactionResponse>() {
                    @Override
                public void onSubscribe(@NonNull Disposable d) {
                disposables.add(d);
            }

                    @Override
                    public void onNext(UserReactionResponse data) {
                        reactionDelegate.getPostReactions(data.getAllData(), data.getData());
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    /**
     * The report status is forwarded whatever its value. The progress bar is hidden the same
     * way as in loadNoti.
     */
    public void reportToAdmin(String token, int reportId, int reportActionId, String type, int reportedBy, int reportedId) {
        reportDelegate.showProgressBar();
            mApi.reportToAdmin(token, reportId, reportActionId, type, reportedBy, reportedId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<ReportResponse>() {
                        @Override
                public void onSubscribe(@NonNull Disposable d) {
                disposables.add(d);
            }

                        @Override
                        public void onNext(ReportResponse data) {
                            // A null response skips the callback. onComplete still hides the bar.
                            if (data != null) {
                                reportDelegate.sendReportResponse(data.getStatus());
                            }
                        }


                        @Override
                        public void onError(Throwable e) {
                            reportDelegate.hideProgressBar();
                            reportDelegate.showMessage(e.getMessage());
                        }

                        @Override
                        public void onComplete() {
                            reportDelegate.hideProgressBar();
                        }
                    });
    }

    /**
     * Uses the same show and hide pattern as reportToAdmin on the same reportDelegate. The list
     * reaches getReportList only for a "success" status.
     */
    public void getReportList(int customerId, String requestToken) {
        reportDelegate.showProgressBar();
            mApi.loadReportRequest(customerId, requestToken).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<ReportRequestResponse>() {
                        @Override
                public void onSubscribe(@NonNull Disposable d) {
                disposables.add(d);
            }

                        @Override
                        public void onNext(ReportRequestResponse data) {
                            if (data != null) {
                                if (data.getStatus().equals("success")) {
                                    reportDelegate.getReportList(data.getReport());
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            reportDelegate.hideProgressBar();
                            reportDelegate.showMessage(e.getMessage());
                        }

                        @Override
                        public void onComplete() {
                            reportDelegate.hideProgressBar();
                        }
                    });
    }

    /**
     * On "success", the message nested at data, then original, then message is passed to
     * hideSuccessfully. Any other status gives no callback.
     */
    public void hideVideoPost(int userId, String token, int videoId) {
        mApi.hideVideoPost(userId, token, videoId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HideVideoPostResponse>() {
                    @Override
                public void onSubscribe(@NonNull Disposable d) {
                disposables.add(d);
            }

                    @Override
                    public void onNext(HideVideoPostResponse data) {

                        if (data.getStatus().equals("success")) {
                            hideVideoPostDelegate.hideSuccessfully(data.getData().getOriginal().getMessage());

                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Reads the database synchronously on the calling thread. It hides the progress bar first,
     * then passes the cached users stored for userId and every cached video to getTayList.
     */
    public void getCacheData(String userId) {
        tayDelegate.hideProgressBar();
        tayDelegate.getTayList(
                mAppDatabase.tayUserDao().getFollowerList(userId),
                mAppDatabase.videoDao().getVideoList()
        );
    }
    /**
     * Deletes every cached user and every cached video, whichever user they were saved for.
     */
    public  void deleteCacheData(){
        mAppDatabase.tayUserDao().deleteAllUser();
        mAppDatabase.videoDao().deleteAllVidoes();
    }
    /**
     * A null list leaves its table untouched, and a non-null list replaces that table's rows.
     * Users are replaced only for userId, while videos are replaced across the whole table.
     * Because the write runs inside onNext, it happens on the main thread.
     */
    private void saveCacheData(String userId, List<TayUserVO> userList, List<VideoVO> videoList) {
        //Insert data into Room
        if (userList != null) {
            // Removes this user's rows before inserting, so that a refresh does not keep users
            // missing from the new list.
            mAppDatabase.tayUserDao().deleteFollowingUser(userId);
            mAppDatabase.tayUserDao().insertUsers(userList);
        }
        if (videoList != null) {
            // Clearing the whole video table means the cache holds only the most recently saved
            // list.
            mAppDatabase.videoDao().deleteAllVidoes();

            for (VideoVO v : videoList) {
                // Videos whose share status is 1 are left out of the cache. For example, a list
                // with share statuses 0, 1 and 0 stores two rows.
                if(v.getShareStatus()!=1)
                {
                    mAppDatabase.videoDao().insertVideo(v);
                }

            }
        }
    }

    /**
     * Every path calls navigateToTay once: a "success" response, any other status, and a failed
     * request. Navigation therefore goes ahead even when configuration could not be loaded.
     */
    public void loadCdn() {
        mApi.loadCdnData("").subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CdnResponse>() {
                    @Override
                public void onSubscribe(@NonNull Disposable d) {
                disposables.add(d);
            }

                    @Override
                    public void onNext(CdnResponse data) {

                        if (data.getStatus().equals("success")) {
                            // The eight configuration values are written to preferences before
                            // navigateToTay runs, so code reached through that navigation can read
                            // them.
                            PreferenceUtils.getObjInstance().setImage(data.getCdnObject().getImageUrl());
                            PreferenceUtils.getObjInstance().setThumb(data.getCdnObject().getThumbUrl());
                            PreferenceUtils.getObjInstance().setSiteDomain(data.getCdnObject().getSiteDomain());
                            PreferenceUtils.getObjInstance().setFrontImageUrl(data.getCdnObject().getFrontImageUrl());
                            PreferenceUtils.getObjInstance().setVideo(data.getCdnObject().getVideoUrl());
                            PreferenceUtils.getObjInstance().setSubstitle(data.getCdnObject().getSubstitleUrl());
                            PreferenceUtils.getObjInstance().setTranscode(data.getCdnObject().getTranscodeSever());
                            PreferenceUtils.getObjInstance().setCallback(data.getCdnObject().getCallBackUrl());
                            // navigateToTay gets the server's version code only for a "success"
                            // status. Any other status navigates with an empty version code.
                            cdnDelegate.navigateToTay(data.getCdnObject().getVersionCode());
                        } else {
                            cdnDelegate.navigateToTay("");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The failure is only logged under the "TayApp" tag, and navigation
                        // continues through navigateToTay.
                        Log.e("TayApp", " cdn error message " + e.getMessage());
                        cdnDelegate.navigateToTay("");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * The image part is built only for a non-empty path. Otherwise null is passed as the part.
     * userId is sent as its decimal text, so 3 becomes "3".
     */
    public void sendFeedback(String token, String description, int userId, String imagePath) {
        MultipartBody.Part fbImageBody = null;
        if (!TextUtils.isEmpty(imagePath)) {
            File file = new File(imagePath);
            RequestBody requestFile =
                    RequestBody.create(file, MediaType.parse("image/*"));
            fbImageBody =
                    MultipartBody.Part.createFormData("image", file.getName(), requestFile);
        }
        // The user id, token and description are each sent as a separate text part built by
        // createPartFromString.
        RequestBody userIdPart = createPartFromString(String.valueOf(userId));
        RequestBody tokenPart = createPartFromString(token);
        RequestBody descriptionPart = createPartFromString(description);

        // The parts are passed in the order token, description, user id, image, which is the order
        // sendFeedBack takes them.
        mApi.sendFeedBack(tokenPart, descriptionPart, userIdPart, fbImageBody).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<SendFeedbackResponse>() {
                    @Override
                public void onSubscribe(@NonNull Disposable d) {
                disposables.add(d);
            }

                    @Override
                    public void onNext(SendFeedbackResponse data) {
                        // Only a "success" response shows the server's message. A null response or
                        // any other status shows nothing.
                        if (data != null) {
                            if (data.getStatus().equals("success")) {
                                sendFeedbackDelegate.showMessage(data.getMessage());
                            }
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed request reports through the same showMessage, with the
                        // exception's message.
                        sendFeedbackDelegate.showMessage(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * The progress bar is hidden in onComplete, which does not run after onError. The error path
     * hides it and shows the exception message.
     */
    public void loadExplore(int customerId, int pageKey) {
        exploreDelegate.showProgressBar();
        mApi.loadExplore(customerId, pageKey).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ExploreResponse>() {
                    @Override
                public void onSubscribe(@NonNull Disposable d) {
                disposables.add(d);
            }

                    @Override
                    public void onNext(ExploreResponse data) {
                        // On "success" the whole response goes to getExplore. Any other status
                        // delivers nothing, and onComplete still hides the bar.
                        if (data.getStatus().equals("success")) {
                            exploreDelegate.getExplore(data);

                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        exploreDelegate.hideProgressBar();
                        exploreDelegate.showMessage(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        exploreDelegate.hideProgressBar();
                    }
                });
    }

    /**
     * Makes no status check and shows no progress bar. Any response that is not null has its data
     * forwarded to getSuggestUser.
     */
    public void loadSuggestedUser(int customerId) {
        mApi.loadSuggestedUser(customerId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<SuggestedUserResponse>() {
                    @Override
                public void onSubscribe(@NonNull Disposable d) {
                disposables.add(d);
            }

                    @Override
                    public void onNext(SuggestedUserResponse data) {
                        if (data != null) {
                            suggestionUserDelegate.getSuggestUser(data.getData());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }

                });
    }

    /**
     * Progress is shown before the request and dismissed in onComplete or onError. notiCountViewDelegate
     * must also be set, because every response updates the notification count.
     */
    public void loadTayLists(int userId, int pageKey) {
        tayListsVideoDelegate.displayProgress();

        mApi.loadTayListVideo(userId, pageKey).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<TayListVideoResponse>() {
                    @Override
                public void onSubscribe(@NonNull Disposable d) {
                disposables.add(d);
            }

                    @Override
                    public void onNext(TayListVideoResponse data) {
                        if (data != null) {
                            // Only page 1 refreshes the cache, and it passes a null user list, so
                            // cached users stay as they are while cached videos are replaced. For
                            // pageKey 2 or higher the cache is not touched, so later pages are
                            // never stored.
                            if (pageKey == 1) {

                                // The cache is written before the response reaches the callback,
                                // and it runs synchronously on the main thread.
                                saveCacheData(String.valueOf(userId), null, data.getDataList());
                            }

                            tayListsVideoDelegate.getTayListsVideo(data);
                            // Runs for every response that is not null, on any page and with any
                            // status.
                            notiCountViewDelegate.setNotiCount(data.getNotiCount());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        tayListsVideoDelegate.dismissProgress();
                        tayListsVideoDelegate.showMessage(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        tayListsVideoDelegate.dismissProgress();
                    }
                });
    }

    /**
     * Shows no progress bar. A "success" response passes the whole response to getFollowingUser,
     * and a failed request reaches showErrorMessage with the exception message.
     */
    public void loadFollowingUser(int customerId) {
        mApi.loadFollowingUsers(customerId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<FollowingUserResponse>() {
                    @Override
                public void onSubscribe(@NonNull Disposable d) {
                disposables.add(d);
            }

                    @Override
                    public void onNext(FollowingUserResponse data) {
                        if (data != null) {
                            if(data.getStatus().equals("success")){
                                followingUserDelegate.getFollowingUser(data);

                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        followingUserDelegate.showErrorMessage(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }

                });
    }
}
