/*
 * Drives the video upload flow: it gets an upload token, sends the video file with progress
 * reporting, loads data for an uploaded video and posts that video's details. Requests run on the
 * io scheduler and report on the main thread to one of the three view interfaces declared at the
 * end, and each must be set before the methods that use it. During the file upload,
 * CountingRequestBody calls onProgress, which updates a notification, the delegate and a stored
 * "uploading" flag; onComplete or onError clears that flag. initZaldaTixApi must run first, and
 * setProgressHandler must run before videoUploadApi for progress to be reported.
 */
package com.zaldatix.app.data.viewmodel;

import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;

import com.zaldatix.app.TayApp;
import com.zaldatix.app.data.CountingRequestBody;
import com.zaldatix.app.data.api.ApiClient;
import com.zaldatix.app.data.api.ApiInterface;
import com.zaldatix.app.data.response.ResponseDataForVideoUpload;
import com.zaldatix.app.data.response.TokenResponse;
import com.zaldatix.app.data.response.VideoDetailUploadResponse;
import com.zaldatix.app.data.response.VideoUploadResponse;
import com.zaldatix.app.delegate.BaseDelegate;
import com.zaldatix.app.utils.PreferenceUtils;
import com.zaldatix.app.utils.UploadNotiUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class FileUploadModel extends ViewModel implements CountingRequestBody.ProgressHandler {
    /**
     * Media type used for every text part that createPartFromString builds.
     */
    private static final String MULTIPART_FORM_DATA = "multipart/form-data";
    private ApiInterface mApi;
    private VideoUploadDelegate videoUploadDelegate;
    private ResponseDataForVideoUploadDelegate responseDataForVideoUploadDelegate;
    private UploadVideoDataView uploadVideoDataView;
    /**
     * Progress listener handed to each CountingRequestBody. It is null until setProgressHandler
     * points it at this model.
     */
    private CountingRequestBody.ProgressHandler progressHandler;
    /**
     * One fixed id, so progress updates and cancelNoti both act on the same notification.
     */
    public static final int NOTIFICATION_ID = 202;
    /**
     * Replaced by each videoUploadApi call, so onProgress and the error path act on the latest
     * one.
     */
    private UploadNotiUtils uploadNotiUtils;
    /**
     * Kept so that onProgress can record which file is currently uploading.
     */
    private String selectedFilePath;
    /**
     * Tracks the token, data and detail requests for onCleared. The file upload uses its own
     * container instead.
     */
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();

    public void initZaldaTixApi(@NonNull String baseUrl, @NonNull String apiKey) {
        mApi = ApiClient.getClient(baseUrl, apiKey).create(ApiInterface.class);
    }

    public void setVideoUploadDelegate(VideoUploadDelegate videoUploadDelegate) {
        this.videoUploadDelegate = videoUploadDelegate;
    }

    public void setUploadVideoDataView(UploadVideoDataView uploadVideoDataView) {
        this.uploadVideoDataView = uploadVideoDataView;
    }

    public void setResponseDataForVideoUploadDelegate(ResponseDataForVideoUploadDelegate responseDataForVideoUploadDelegate) {
        this.responseDataForVideoUploadDelegate = responseDataForVideoUploadDelegate;
    }

    @NonNull
    private RequestBody createRequestForVideo(File file) {
        return RequestBody.create(file, MediaType.parse("video/*"));
    }

    @NonNull
    private RequestBody createPartFromString(String param) {
        return RequestBody.create(param, MediaType.parse(MULTIPART_FORM_DATA));
    }

    private Observable<ResponseDataForVideoUpload> getDataForVideoUpload(int videoId, int userId, String token){
        return mApi.getDataForVideoUpload(videoId, userId, token);
    }

    /**
     * Must be called before videoUploadApi, because the CountingRequestBody receives
     * progressHandler's value when it is constructed.
     */
    public void setProgressHandler() {
        progressHandler = this;
    }

    /**
     * Uploads the file as the multipart part "video", with user id, type and token as text parts.
     * On "success" the new video id goes to the delegate and is saved with channelId, and the
     * server's request correlator is saved in preferences.
     */
    public void videoUploadApi(int userId, String token, String type, String selectedFilePath, int channelId) {
        uploadNotiUtils = new UploadNotiUtils(TayApp.getContext(), NOTIFICATION_ID);
        this.selectedFilePath = selectedFilePath;

        RequestBody userIdReqBody = createPartFromString(String.valueOf(userId));
        RequestBody typeReqBody = createPartFromString(type);
        RequestBody tokenReqBody = createPartFromString(token);

        File file = new File(selectedFilePath);
        RequestBody requestBody = createRequestForVideo(file);
        // Wraps the file body so that bytes written are reported to the progress handler while the
        // request is sent.
        CountingRequestBody countingRequestBody = new CountingRequestBody(requestBody, progressHandler);
        MultipartBody.Part fileReqBody = MultipartBody.Part.createFormData("video", file.getName(), countingRequestBody);

        Observable<VideoUploadResponse> videoUploadObservable = mApi.videoUploadFile(userIdReqBody, typeReqBody, fileReqBody, tokenReqBody);

        // This upload's subscription lives in a local container, not in compositeDisposable, so
        // onCleared does not cancel it. onComplete disposes it.
        CompositeDisposable disposable = new CompositeDisposable();
        videoUploadObservable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new Observer<VideoUploadResponse>() {
                            @Override
                            public void onSubscribe(Disposable d) {
                                disposable.add(d);
                            }

                            @Override
                            public void onNext(VideoUploadResponse response) {
                                if (response.getStatus().equals("success")) {
                                    Log.e("TayApp", "Finish");
                                    int videoId = response.getVideoId();
                                    videoUploadDelegate.getVideoUploadResponse(videoId, response.getMessage());
                                    PreferenceUtils.getObjInstance().setUploadInfo(response.getVideoId(), channelId);
                                    String requestCorrelator = response.getRequestCorrelator();
                                    PreferenceUtils.getObjInstance().setRequestCorrelator(requestCorrelator);
                                    Log.e("save request correlator", "==== "+ PreferenceUtils.getObjInstance().getRequestCorrelator());
                                } else {
                                    videoUploadDelegate.showMessage(response.getMessage());
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                // Clears the uploading flag and removes the notification, because
                                // onComplete does not run after an error.
                                PreferenceUtils.getObjInstance().setCurrentUploadingInfo(false, "");
                                uploadNotiUtils.cancelNoti();
                                videoUploadDelegate.showMessage(e.getMessage());
                            }

                            @Override
                            public void onComplete() {
                                disposable.dispose();
                                // The uploading flag set by onProgress is reset only here or in
                                // onError.
                                PreferenceUtils.getObjInstance().setCurrentUploadingInfo(false, "");
                            }
                        });
    }

    /**
     * Turns bytes written into a rounded percentage; for example, 512 of 2048 gives 25. At exactly
     * 100 the notification is cancelled, otherwise it shows the new percent. A max of 0 produces
     * NaN, which Math.round turns into 0.
     */
    @Override
    public void onProgress(long progress, long max) {
        int percent = Math.round(((float) progress / (float) max) * 100);
        // Every callback rewrites the flag and path, so the stored state shows an upload in
        // progress until onComplete or onError resets it.
        PreferenceUtils.getObjInstance().setCurrentUploadingInfo(true, selectedFilePath);
        videoUploadDelegate.onProgressChange(percent, max);
        if (percent == 100) {
            uploadNotiUtils.cancelNoti();
        } else {
            uploadNotiUtils.showUploadProgressNoti(percent);
        }
    }

    /**
     * Fetches an upload token and passes it to the delegate only on "success". Any other status
     * ends with just the progress bar hidden.
     */
    public void getTokenForUpload(int userId, String token) {
        videoUploadDelegate.showProgressBar();
        mApi.getTokenForUpload(userId, token).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<TokenResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(TokenResponse response) {
                        if (response.getStatus().equals("success")) {
                            videoUploadDelegate.getToken(response.getToken());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        videoUploadDelegate.hideProgressBar();
                        videoUploadDelegate.showMessage(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        videoUploadDelegate.hideProgressBar();
                    }
                });
    }

    /**
     * Loads data for an already uploaded video. Only a "success" response is forwarded; otherwise
     * the call ends with just the progress bar hidden.
     */
    public void loaddataForVideoUpload(int videoId,int userId,String token) {
        responseDataForVideoUploadDelegate.showProgressBar();
        getDataForVideoUpload(videoId,userId,token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseDataForVideoUpload>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(ResponseDataForVideoUpload responseDataForVideoUpload) {
                        if (responseDataForVideoUpload.getStatus().equals("success")) {
                            responseDataForVideoUploadDelegate.getData(responseDataForVideoUpload);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        responseDataForVideoUploadDelegate.hideProgressBar();
                        responseDataForVideoUploadDelegate.showMessage(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        responseDataForVideoUploadDelegate.hideProgressBar();
                    }
                });
    }

    /**
     * Posts a video's details. The poster is an optional image file part, the text fields go in a
     * map keyed by form field name, and the genre and channel id lists are passed alongside. On
     * "success" the view opens the user's profile and shows the message.
     */
    public void addDataVideoUpload(int userId, String token, int videoId, String videoTitle,
                                   String videoDescription, String posterPath, String thumbPath, List<Integer> genreIds, List<Integer> channelIds,
                                   String publishing, String condition) {
        uploadVideoDataView.showProgressBar();
        MultipartBody.Part fileReqBody = null;

        // The poster part stays null when the path is null or empty.
        if (!TextUtils.isEmpty(posterPath)) {
            File imgFile = new File(posterPath);
            RequestBody requestImgBody = RequestBody.create(imgFile, MediaType.parse("image/*"));
            fileReqBody = MultipartBody.Part.createFormData("poster_image", imgFile.getName(), requestImgBody);
        }

        // A null thumbPath becomes the text "null". The other string fields must be non-null,
        // because RequestBody.create rejects null.
        RequestBody thumbImgReqBody = createPartFromString(String.valueOf(thumbPath));
        RequestBody userIdReqBody = createPartFromString(String.valueOf(userId));
        RequestBody tokenReqBody = createPartFromString(token);
        RequestBody videoIdReqBody = createPartFromString(String.valueOf(videoId));
        RequestBody videoTitleReqBody = createPartFromString(videoTitle);
        RequestBody videoDesReqBody = createPartFromString(videoDescription);
        // The type is fixed to "video_clips" for every details request.
        RequestBody typeReqBody = createPartFromString("video_clips");
        RequestBody publishingReqBody = createPartFromString(publishing);
        RequestBody conditionReqBody = createPartFromString(condition);

        HashMap<String, RequestBody> requestBodyHashMap = new HashMap<>();
        // thumbPath is sent as text under "thumb_img"; only the poster is sent as a file.
        requestBodyHashMap.put("thumb_img", thumbImgReqBody);
        requestBodyHashMap.put("user_id", userIdReqBody);
        requestBodyHashMap.put("token", tokenReqBody);
        requestBodyHashMap.put("video_id", videoIdReqBody);
        requestBodyHashMap.put("type", typeReqBody);
        requestBodyHashMap.put("title", videoTitleReqBody);
        requestBodyHashMap.put("description", videoDesReqBody);
        requestBodyHashMap.put("publishing", publishingReqBody);
        requestBodyHashMap.put("condition", conditionReqBody);


        mApi.uploadVideoDetail(requestBodyHashMap, fileReqBody, genreIds, channelIds).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

                .subscribe(new Observer<VideoDetailUploadResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(VideoDetailUploadResponse uploadResponse) {
                        // A status other than "success" produces no message; the view only sees
                        // the progress bar hidden.
                        if (uploadResponse.getStatus().equals("success")) {
                            uploadVideoDataView.navigateToUserProfile(userId);
                            uploadVideoDataView.showMessage(uploadResponse.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        uploadVideoDataView.hideProgressBar();
                        uploadVideoDataView.showMessage(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        uploadVideoDataView.hideProgressBar();
                    }
                });
    }


    /**
     * Cancels any token, data or detail request still running. The file upload is not held in this
     * container.
     */
    @Override
    protected void onCleared() {
        compositeDisposable.clear();
        super.onCleared();
    }

    /**
     * Receives the token, the upload result and progress updates. Each update carries a rounded
     * percentage from onProgress together with the raw max value.
     */
    public interface VideoUploadDelegate extends BaseDelegate {
        void getVideoUploadResponse(int uploadId, String responseMsg);
        void onProgressChange(int percentage, long max);
        void getToken(String token);
    }

    /**
     * Receives navigation after the details are posted successfully.
     */
    public interface UploadVideoDataView extends BaseDelegate {
        void navigateToUserProfile(int userId);
    }

    /**
     * Receives the loaded data when the server reports "success".
     */
    public interface ResponseDataForVideoUploadDelegate extends BaseDelegate {
        void getData(ResponseDataForVideoUpload responseDataForVideoUpload);
    }
}
