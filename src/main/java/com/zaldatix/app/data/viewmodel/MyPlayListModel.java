/*
 * Runs the app's playlist requests (list, detail, compact list, create, save a video into
 * playlists, edit, delete, remove a video) as RxJava Observables from the ApiInterface built by
 * initZaldaTixApi. Each request runs on the io scheduler, and its results come back on the Android
 * main thread. The results go to whichever view or delegate objects were registered through the
 * setters. Every subscription is added to one CompositeDisposable that onCleared empties. Callers
 * must run initZaldaTixApi, then register the view or delegate each operation uses, before
 * starting that operation.
 */
package com.zaldatix.app.data.viewmodel;

import android.util.Log;

import androidx.lifecycle.ViewModel;

import com.google.gson.Gson;
import com.zaldatix.app.data.PlayListDataVO;
import com.zaldatix.app.data.PlayListSmallVO;
import com.zaldatix.app.data.PlayListVO;
import com.zaldatix.app.data.api.ApiClient;
import com.zaldatix.app.data.api.ApiInterface;
import com.zaldatix.app.data.response.CommonPlayListResponse;
import com.zaldatix.app.data.response.PlayListDeleteResponse;
import com.zaldatix.app.data.response.PlayListDetailResponse;
import com.zaldatix.app.data.response.PlayListResponse;
import com.zaldatix.app.data.response.PlayListSmallResponse;
import com.zaldatix.app.data.response.SavePlayListResponse;
import com.zaldatix.app.delegate.BaseDelegate;
import com.zaldatix.app.delegate.CreatePlayListDelegate;
import com.zaldatix.app.delegate.DeletePlayListDelegate;
import com.zaldatix.app.delegate.SavePlayListDelegate;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds no playlist data itself: each public operation is one request whose outcome is forwarded
 * through callbacks. The callbacks are chosen by which of the optional view and delegate fields
 * are non-null when they run.
 */
public class MyPlayListModel extends ViewModel {


    /**
     * Stays null until initZaldaTixApi runs, so that call must come before any load, save, edit or
     * delete method.
     */
    private ApiInterface mApi;

    /**
     * Each observer adds its Disposable here in onSubscribe. Clearing it disposes requests still
     * in flight, so their callbacks no longer reach views after the ViewModel is cleared.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * When both this and mPlayListView are set, this one gets the progress bar in every show/hide
     * branch below, because it is tested first.
     */
    private PlayListDetailView mPlayListDetailView;

    /**
     * Receives the full playlist list from loadPlayList. It drives the progress bar only while
     * mPlayListDetailView is null.
     */
    private PlayListView mPlayListView;


    /**
     * Receives only the outcome of createPlayList.
     */
    private CreatePlayListDelegate createPlayListDelegate;

    /**
     * Receives only the outcome of savePlayList.
     */
    private SavePlayListDelegate savePlayListDelegate;

    /**
     * Despite its name, it receives the outcomes of three operations: deletePlayList,
     * removeVideoFromPlayList and editPlayList.
     */
    private DeletePlayListDelegate deletePlayListDelegate;

    /**
     * Used only by loadPlayListSmall, for its progress bar and for the compact list.
     */
    private PlayListView.playListDelegate playListDelegate;

    /**
     * Used only by deletePlayListReturn; no progress bar is shown for that request.
     */
    private PlayListDeletWithReturnDelegate playListDeletWithReturnDelegate;

    /**
     * Calling this again replaces mApi for later requests; subscriptions already made keep the
     * Observable they were built from.
     */
    public void initZaldaTixApi(String baseUrl, String apiKey) {
        mApi = ApiClient.getClient(baseUrl, apiKey).create(ApiInterface.class);
    }

    @Override
    protected void onCleared() {
        // Disposes pending requests before the base class finishes clearing, so no observer
        // callback touches a view afterwards.
        disposables.clear();
        super.onCleared();
    }

    public void setPlayListDelegate(PlayListView.playListDelegate playListDelegate) {
        this.playListDelegate = playListDelegate;
    }

    public void setPlayListView(PlayListView playListView) {
        this.mPlayListView = playListView;
    }

    public void setCreatePlayListDelegate(CreatePlayListDelegate createPlayListDelegate) {
        this.createPlayListDelegate = createPlayListDelegate;
    }

    public void setSavePlayListDelegate(SavePlayListDelegate savePlayListDelegate) {
        this.savePlayListDelegate = savePlayListDelegate;
    }

    public void setDeletePlayListDelegate(DeletePlayListDelegate deletePlayListDelegate) {
        this.deletePlayListDelegate = deletePlayListDelegate;
    }

    public void setPlayListDetailView(PlayListDetailView playListDetailView) {
        this.mPlayListDetailView = playListDetailView;
    }

    public void setPlayListDeletWithReturnDelegate(PlayListDeletWithReturnDelegate playListDeletWithReturnDelegate) {
        this.playListDeletWithReturnDelegate = playListDeletWithReturnDelegate;
    }

    /**
     * Loads the playlists created by userId; loginUserId is the user viewing them.
     */
    private Observable<PlayListResponse> getPlayListObservable(int userId,int page, int loginUserId) {
        // userId, page and loginUserId are passed to the API unchanged, in that order.
        return mApi.loadPlayList(userId,page, loginUserId);
    }

    /**
     * privacyStatus is sent as a plain int, the same value editPlayList passes as the status.
     */
    private Observable<CommonPlayListResponse> getCreatePlayList(int userId, int videoId, String playListName, int privacyStatus) {
        return mApi.createPlayList(userId, videoId, playListName, privacyStatus);
    }

    /**
     * Gson turns the playlist id list into a JSON array string, e.g. ids 3 and 7 become "[3,7]".
     */
    private Observable<SavePlayListResponse> getSavePlayList(int userId, int videoId, ArrayList<Integer> playListIds) {
        // A new Gson instance is made on each call. An empty list is sent as "[]".
        return mApi.saveToPlayList(userId, videoId, new Gson().toJson(playListIds));
    }

    private Observable<CommonPlayListResponse> getDeletePlayList(int userId, int playListId) {
        // Shared by deletePlayList; deletePlayListReturn calls a different endpoint that also
        // returns data.
        return mApi.deletePlayList(userId, playListId);
    }

    private Observable<CommonPlayListResponse> getEditPlayList(int userId, int playListId, String name, int status) {
        return mApi.editPlayList(userId, playListId, name, status);
    }

    private Observable<PlayListDetailResponse> getPlayListDetail(int userId, int playListId, int pageNo) {
        return mApi.loadPlayListDetail(userId, playListId, pageNo);
    }

    /**
     * Backs removeVideoFromPlayList, the only operation that removes a single video.
     */
    private Observable<CommonPlayListResponse> getRemovVideo(int userId, int playListId, int videoId) {
        return mApi.removeVideoFromPlayList(userId, playListId, videoId);
    }

    public void removeVideoFromPlayList(int userId, int playListId, int videoId) {
        // mPlayListDetailView is used here and in both terminal callbacks with no null check, so
        // it must be registered before this call.
        mPlayListDetailView.showProgressBar();
        getRemovVideo(userId, playListId, videoId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CommonPlayListResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(CommonPlayListResponse addToPlayListResponse) {
                        // A null response calls no delegate. The bar is still hidden, because
                        // onComplete follows onNext.
                        if (addToPlayListResponse != null) {
                            // Only the exact string "success" counts as success; any other status
                            // sends the server's own message to the fail callback.
                            if (addToPlayListResponse.getStatus().equals("success")) {
                                deletePlayListDelegate.removeVideoSuccess(addToPlayListResponse.getMessage());
                            } else {
                                deletePlayListDelegate.rmoveVideoFail(addToPlayListResponse.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // An Observable ends with either onError or onComplete, never both, so the
                        // bar is hidden once on either path.
                        mPlayListDetailView.hideProgressBar();
                        deletePlayListDelegate.rmoveVideoFail(e.getLocalizedMessage());
                    }

                    @Override
                    public void onComplete() {
                        mPlayListDetailView.hideProgressBar();
                    }
                });
    }

    /**
     * showProgressBar, hideProgressBar and showMessage, called on this view below, come from
     * BaseDelegate; only the detail callback is declared here.
     */
    public interface PlayListDetailView extends BaseDelegate {
        void getPlayListDetail(PlayListDataVO data);
    }

    /**
     * pageNo is forwarded unchanged, so paging through one playlist's videos means calling this
     * again with the next page number.
     */
    public void loadPlayListDetail(int userId, int playListId, int pageNo) {
        mPlayListDetailView.showProgressBar();
        getPlayListDetail(userId, playListId, pageNo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<PlayListDetailResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(PlayListDetailResponse playListDetailResponse) {
                        if (playListDetailResponse != null) {
                            // On success the detail view gets the response's data object as a
                            // whole.
                            if (playListDetailResponse.getStatus().equals("success")) {
                                mPlayListDetailView.getPlayListDetail(playListDetailResponse.getDataVO());
                            } else {
                                // Unlike the other operations, a non-success status shows a fixed
                                // message here instead of the server's message.
                                mPlayListDetailView.showMessage("Error loading detail!");
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mPlayListDetailView.hideProgressBar();
                        // Transport errors show the same fixed text as a non-success status, so
                        // the user cannot tell the two apart.
                        mPlayListDetailView.showMessage("Error loading detail!");
                    }

                    @Override
                    public void onComplete() {
                        mPlayListDetailView.hideProgressBar();
                    }
                });
    }

    /**
     * Shows no progress bar and reads only playListDeletWithReturnDelegate. The success callback
     * gets both the message and the list carried in the response's data, so the caller can refresh
     * without a second request.
     */
    public void deletePlayListReturn(int userId, int playListId) {
        mApi.deletePlayListWithReturn(userId, playListId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<PlayListDeleteResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(PlayListDeleteResponse response) {
                        // The message is read from the nested data object in both branches, not
                        // from a top-level message field.
                        if (response.getStatus().equals("success")) {
                            playListDeletWithReturnDelegate.deletePlayListReturnSuccess(response.getData().getMessage(), response.getData().getDataList());
                        } else {
                            playListDeletWithReturnDelegate.deletePlayListReturnFail(response.getData().getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Transport errors pass the Throwable's localized message to the same fail
                        // callback used for a non-success status.
                        playListDeletWithReturnDelegate.deletePlayListReturnFail(e.getLocalizedMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * The progress bar goes to the detail view if one is registered, otherwise to the list view.
     * If neither is set, no bar is shown, but the request still runs.
     */
    public void deletePlayList(int userId, int playListId) {
        if (mPlayListDetailView != null) {
            mPlayListDetailView.showProgressBar();
        } else if (mPlayListView != null) {
            mPlayListView.showProgressBar();
        }

        getDeletePlayList(userId, playListId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CommonPlayListResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(CommonPlayListResponse deletePlayListResponse) {
                        if (deletePlayListResponse.getStatus().equals("success")) {
                            // The outcome goes to deletePlayListDelegate whichever view showed the
                            // bar, so that delegate must be set.
                            deletePlayListDelegate.deletePlaylistSuccess(deletePlayListResponse.getMessage());
                        } else {
                            deletePlayListDelegate.deletePlaylistFail(deletePlayListResponse.getMessage());
                        }
                    }

                    // The bar is hidden on error too, and deletePlayListDelegate gets the fail call.
                    @Override
                    public void onError(Throwable e) {
                        // The hide step repeats the show step's branch, so the same view that
                        // showed the bar hides it.
                        if (mPlayListDetailView != null) {
                            mPlayListDetailView.hideProgressBar();
                        } else if (mPlayListView != null) {
                            mPlayListView.hideProgressBar();
                        }
                        deletePlayListDelegate.deletePlaylistFail(e.getLocalizedMessage());
                    }

                    @Override
                    public void onComplete() {
                        if (mPlayListDetailView != null) {
                            mPlayListDetailView.hideProgressBar();
                        } else if (mPlayListView != null) {
                            mPlayListView.hideProgressBar();
                        }
                    }
                });
    }

    /**
     * Adds videoId to each playlist in playListIds; the playlist ids are sent as a JSON
     * array.
     */
    public void savePlayList(int userId, int videoId, ArrayList<Integer> playListIds) {
        // Uses the same detail-first rule as deletePlayList to choose which view's progress bar to
        // show.
        if (mPlayListDetailView != null) {
            mPlayListDetailView.showProgressBar();
        } else if (mPlayListView != null) {
            mPlayListView.showProgressBar();
        }
        getSavePlayList(userId, videoId, playListIds)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<SavePlayListResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(SavePlayListResponse savePlayListResponse) {
                        // A null response calls neither delegate callback; only the bar is hidden
                        // in onComplete.
                        if (savePlayListResponse != null) {
                            if (savePlayListResponse.getStatus().equals("success")) {
                                savePlayListDelegate.playListSaveSuccess(savePlayListResponse.getMessage());
                            } else {
                                savePlayListDelegate.playListSaveFail(savePlayListResponse.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Log.e records the error, and savePlayListDelegate gets a fail call.
                        Log.e("Save playlist : ", String.valueOf(e.getLocalizedMessage()));
                        // The fail callback runs before the bar is hidden, so the delegate sees
                        // the bar still showing when it reacts.
                        savePlayListDelegate.playListSaveFail(e.getLocalizedMessage());
                        if (mPlayListDetailView != null) {
                            mPlayListDetailView.hideProgressBar();
                        } else if (mPlayListView != null) {
                            mPlayListView.hideProgressBar();
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (mPlayListDetailView != null) {
                            mPlayListDetailView.hideProgressBar();
                        } else if (mPlayListView != null) {
                            mPlayListView.hideProgressBar();
                        }
                    }
                });
    }

    /**
     * Only newName and privacyStatus go to the server. videoCount and poster are used only to build
     * the object handed back on success.
     */
    public void editPlayList(int userId, int playListId, String newName, int privacyStatus, int videoCount, String poster) {
        // The progress bar follows the same detail-first rule as the other list operations.
        if (mPlayListDetailView != null) {
            mPlayListDetailView.showProgressBar();
        } else if (mPlayListView != null) {
            mPlayListView.showProgressBar();
        }

        // Built before the request and captured by the observer, so the success callback gets the
        // edited values without a reload. videoCount lands in the video-count field.
        PlayListVO playListVO = new PlayListVO();
        playListVO.setPlaylistId(playListId);
        playListVO.setPlaylistName(newName);
        playListVO.setPlaylistStatus(privacyStatus);
        playListVO.setPlaylistVideoCount(videoCount);
        playListVO.setPlayListPoster(poster);

        // userId, playListId, newName and privacyStatus are the only values sent.
        getEditPlayList(userId, playListId, newName, privacyStatus)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CommonPlayListResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(CommonPlayListResponse commonPlayListResponse) {
                        if (commonPlayListResponse != null) {
                            if (commonPlayListResponse.getStatus().equals("success")) {
                                // The prebuilt playListVO is passed with the server's message, so
                                // the caller can update its list item in place.
                                deletePlayListDelegate.editPlaylistSuccess(commonPlayListResponse.getMessage(), playListVO);
                            } else {
                                deletePlayListDelegate.editPlayListFail(commonPlayListResponse.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only hides the bar: on a transport error no deletePlayListDelegate
                        // callback runs for an edit.
                        if (mPlayListDetailView != null) {
                            mPlayListDetailView.hideProgressBar();
                        } else if (mPlayListView != null) {
                            mPlayListView.hideProgressBar();
                        }
                    }

                    @Override
                    public void onComplete() {
                        // Reached after onNext on any server reply, whether the status was
                        // "success" or not.
                        if (mPlayListDetailView != null) {
                            mPlayListDetailView.hideProgressBar();
                        } else if (mPlayListView != null) {
                            mPlayListView.hideProgressBar();
                        }
                    }
                });
    }

    /**
     * Shows no progress bar. A transport error reaches the fail callback; otherwise only a
     * non-null response calls the delegate.
     */
    public void createPlayList(int userId, int videoId, String playListName, int privacyStatus) {
        // No view field is read, so this can run while neither playlist view is registered;
        // createPlayListDelegate is the only receiver.
        getCreatePlayList(userId, videoId, playListName, privacyStatus)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CommonPlayListResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(CommonPlayListResponse createPlayListResponse) {
                        if (createPlayListResponse != null) {
                            if (createPlayListResponse.getStatus().equals("success")) {
                                // Only the server's message is forwarded; the new playlist itself
                                // is not passed back to the caller.
                                createPlayListDelegate.playListCreatSuccess(createPlayListResponse.getMessage());
                            } else {
                                createPlayListDelegate.playListCreateFail(createPlayListResponse.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        createPlayListDelegate.playListCreateFail(e.getLocalizedMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Fetches the compact playlist list for userId with videoId, and uses playListDelegate for
     * both the progress bar and the result. That delegate must be set before the call, because it
     * is used before the request starts.
     */
    public void loadPlayListSmall(int userId, int videoId) {
        playListDelegate.showProgressBar();
        mApi.loadPlayListSmall(userId, videoId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<PlayListSmallResponse>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(PlayListSmallResponse response) {
                        if (response != null) {
                            // A non-success status delivers nothing and shows no message; the
                            // caller only sees the bar disappear.
                            if (response.getStatus().equals("success")) {
                                playListDelegate.getPlayList(response.getPlayListSmallVOS());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are not reported to the delegate; the bar is simply hidden.
                        playListDelegate.hideProgressBar();
                    }

                    @Override
                    public void onComplete() {
                        playListDelegate.hideProgressBar();
                    }
                });

    }

    /**
     * The progress bar follows the detail-first rule, but the list itself is always delivered to
     * mPlayListView.
     */
    public void loadPlayList(int userId, int page, int loginUserId) {
        if (mPlayListDetailView != null) {
            mPlayListDetailView.showProgressBar();
        } else if (mPlayListView != null) {
            mPlayListView.showProgressBar();
        }
        getPlayListObservable(userId, page, loginUserId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<PlayListResponse>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onNext(PlayListResponse playListResponse) {
                if (playListResponse != null) {
                    if (playListResponse.getStatus().equals("success")) {
                        // mPlayListView is used here without the null check the progress branches
                        // have, so it must be registered whenever a success response can arrive.
                        mPlayListView.getPlayList(playListResponse.getDataList());
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                // Hides the bar on the same view that showed it; no error text is shown for a
                // failed list load.
                if (mPlayListDetailView != null) {
                    mPlayListDetailView.hideProgressBar();
                } else if (mPlayListView != null) {
                    mPlayListView.hideProgressBar();
                }
            }

            @Override
            public void onComplete() {
                if (mPlayListDetailView != null) {
                    mPlayListDetailView.hideProgressBar();
                } else if (mPlayListView != null) {
                    mPlayListView.hideProgressBar();
                }
            }
        });
    }

    /**
     * Both this interface and its nested one declare getPlayList: this one takes full PlayListVO
     * items from loadPlayList, the nested one takes PlayListSmallVO items from loadPlayListSmall.
     */
    public interface PlayListView extends BaseDelegate {

        /**
         * Implemented by screens that need only the compact list. It is registered through
         * setPlayListDelegate, separately from the outer PlayListView.
         */
        interface playListDelegate extends BaseDelegate {
            void getPlayList(List<PlayListSmallVO> playList);
        }

        void getPlayList(List<PlayListVO> playList);
    }

    /**
     * Callback pair for deletePlayListReturn. Unlike the other views, it does not extend
     * BaseDelegate, so no progress methods are required.
     */
    public interface PlayListDeletWithReturnDelegate {
        /**
         * data is the list from the delete response's data object, passed as the response holds
         * it.
         */
        void deletePlayListReturnSuccess(String msg, List<PlayListVO> data);

        void deletePlayListReturnFail(String msg);
    }
}
