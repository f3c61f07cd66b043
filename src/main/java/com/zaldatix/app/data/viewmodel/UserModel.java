/*
 * Serves the user screens: profile, follower and following lists, the user's own and saved videos,
 * saving, unsaving and deleting videos, and profile editing. Reads of the logged-in user go
 * straight to the local AppDatabase, which the constructor opens, while network calls need
 * initZaldaTixApi first. Each request runs on the io scheduler and reports on the main thread
 * through a delegate field of its own kind; the follower and following loads share one. All
 * subscriptions go into compositeDisposable. A successful profile edit replaces the stored user,
 * so getUser, getUserId and getToken return the edited user afterwards.
 */
package com.zaldatix.app.data.viewmodel;

import android.content.Context;
import android.text.TextUtils;

import androidx.lifecycle.ViewModel;

import com.zaldatix.app.TayApp;
import com.zaldatix.app.data.TayUserVO;
import com.zaldatix.app.data.api.ApiClient;
import com.zaldatix.app.data.api.ApiInterface;
import com.zaldatix.app.data.db.AppDatabase;
import com.zaldatix.app.data.response.DeleteVideoResponse;
import com.zaldatix.app.data.response.FavouriteVideoResponse;
import com.zaldatix.app.data.response.FollowerUserResponse;
import com.zaldatix.app.data.response.FollowingUserResponse;
import com.zaldatix.app.data.response.MyVideoResponse;
import com.zaldatix.app.data.response.UserProfileResponse;
import com.zaldatix.app.data.response.VideoSaveActionResponse;
import com.zaldatix.app.delegate.TayFollowUserViewDelegate;
import com.zaldatix.app.delegate.TayUserDelegate;
import com.zaldatix.app.helper.SharePreferenceHelper;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Each public request method reads one delegate field, so a screen only needs to set the delegates
 * for the methods it calls.
 */
public class UserModel extends ViewModel {
    private ApiInterface mApi;
    /**
     * Set once in the constructor. Used by the user getters and by editProfile's success path.
     */
    private AppDatabase mAppdatabase;

    private TayUserDelegate tayUserDelegate;
    /**
     * Shared by loadFollowingUser and loadFollowerUser, so both lists report to the same view.
     */
    private TayFollowUserViewDelegate tayFollowUserViewDelegate;
    private TayUserDelegate.DeleteVideoDelegate deleteVideoDelegate;
    private TayUserDelegate.SaveVideoActionDelegate saveVideoActionDelegate;
    private TayUserDelegate.MyVideoViewDelegate myVideoViewDelegate;
    private TayUserDelegate.SavedVideoViewDelegate savedVideoViewDelegate;
    private TayUserDelegate.EditProfileViewDelegate editProfileViewDelegate;
    /**
     * Created only in initZaldaTixApi, so editProfile's success path depends on that call having
     * run.
     */
    private SharePreferenceHelper sharePreferenceHelper;
    private TayUserDelegate.UnSaveVideo unSaveVideo;
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();

    /**
     * The database is opened from the application context when the object is built, so user
     * lookups work before initZaldaTixApi has run.
     */
    public UserModel() {
        initialDatabase(TayApp.getContext());
    }

    private void initialDatabase(Context application) {
        mAppdatabase = AppDatabase.getDatabase(application);
    }

    @Override
    protected void onCleared() {
        // clear cancels requests still running, so their observers do not call delegates
        // afterwards. The container stays usable for requests made later.
        compositeDisposable.clear();
        super.onCleared();
    }

    /**
     * Also builds the preference helper from the application context, and calling it again
     * replaces both objects.
     */
    public void initZaldaTixApi(String baseUrl, String apiKey) {
        this.mApi = ApiClient.getClient(baseUrl, apiKey).create(ApiInterface.class);
        this.sharePreferenceHelper = new SharePreferenceHelper(TayApp.getContext());
    }

    private Observable<UserProfileResponse> getUserProfile(int userId, int loginUserId, String token) {
        return mApi.loadUserProfile(userId, loginUserId, token);
    }

    private Observable<FollowingUserResponse> getFollowingUserList(int userId, String token, int page) {
        return mApi.loadFollowingUser(userId, token, page);
    }

    private Observable<FollowerUserResponse> getFollowerUserList(int userId, String token, int page) {
        return mApi.loadFollowerUser(userId, token, page);
    }

    public void setDeleteVideoDelegate(TayUserDelegate.DeleteVideoDelegate deleteVideoDelegate) {
        this.deleteVideoDelegate = deleteVideoDelegate;
    }

    public void setTayUserDelegate(TayUserDelegate tayUserDelegate) {
        this.tayUserDelegate = tayUserDelegate;
    }


    public void setTayFollowUserViewDelegate(TayFollowUserViewDelegate tayFollowUserViewDelegate) {
        this.tayFollowUserViewDelegate = tayFollowUserViewDelegate;
    }

    public void setSaveVideoActionDelegate(TayUserDelegate.SaveVideoActionDelegate saveVideoActionDelegate) {
        this.saveVideoActionDelegate = saveVideoActionDelegate;
    }

    public void setMyVideoViewDelegate(TayUserDelegate.MyVideoViewDelegate myVideoViewDelegate) {
        this.myVideoViewDelegate = myVideoViewDelegate;
    }

    public void setSavedVideoViewDelegate(TayUserDelegate.SavedVideoViewDelegate savedVideoViewDelegate) {
        this.savedVideoViewDelegate = savedVideoViewDelegate;
    }

    public void setEditProfileViewDelegate(TayUserDelegate.EditProfileViewDelegate editProfileViewDelegate) {
        this.editProfileViewDelegate = editProfileViewDelegate;
    }

    public void setUnSaveVideo(TayUserDelegate.UnSaveVideo unSaveVideo) {
        this.unSaveVideo = unSaveVideo;
    }

    /**
     * Queries the database on the calling thread on each call. It returns "" when no user is
     * stored; a stored user with id 42 gives "42".
     */
    public String getUserId() {
        String loggedInUserId = "";
        TayUserVO tayUserVO = mAppdatabase.tayUserDao().getUser();
        if (tayUserVO != null)
            loggedInUserId = String.valueOf(tayUserVO.getUserId());
        return loggedInUserId;
    }

    /**
     * Does the same lookup as getUserId: "" when no user is stored, otherwise the stored token
     * passed through String.valueOf.
     */
    public String getToken() {
        String token = "";
        TayUserVO tayUserVO = mAppdatabase.tayUserDao().getUser();
        if (tayUserVO != null)
            token = String.valueOf(tayUserVO.getToken());
        return token;
    }

    /**
     * Returns null when no user is stored, which is the case the two getters above guard against.
     */
    public TayUserVO getUser() {
        return mAppdatabase.tayUserDao().getUser();
    }

    public void deleteVideo(int userId, String token, int videoId, String videoType) {
        mApi.deleteVideo(userId, token, videoId, videoType).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Observer<DeleteVideoResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(DeleteVideoResponse deleteVideoResponse) {
                        // Only an exact "success" reaches the delegate, carrying the server's
                        // message. Request errors and other statuses end without any callback, and
                        // no progress bar is involved.
                        if (deleteVideoResponse.getStatus().equals("success"))
                            deleteVideoDelegate.deleteVideoSuccessfull(deleteVideoResponse.getMessage());
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public void loadUserProfile(int userId, int loginUserId, String token) {
        // Runs on the caller's thread before subscribing, so tayUserDelegate must be set first.
        tayUserDelegate.showProgressBar();
        getUserProfile(userId, loginUserId, token).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Observer<UserProfileResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(UserProfileResponse userInfo) {
                        // All ten values come from getViewProfileData on an exact "success".
                        // Otherwise nothing is forwarded and only onComplete hides the bar.
                        if (userInfo != null && userInfo.getStatus().equals("success")) {
                            tayUserDelegate.getUserInfo(userInfo.getViewProfileData().getVideoCount(), userInfo.getViewProfileData().getFollowerCount(),
                                    userInfo.getViewProfileData().getFollowingCount(), userInfo.getViewProfileData().getChannelCount(),
                                    userInfo.getViewProfileData().getFollowingStatus(), userInfo.getViewProfileData().getUserVO(),
                                    userInfo.getViewProfileData().getMyChannel(), userInfo.getViewProfileData().getSubscriptionChannel(),
                                    userInfo.getViewProfileData().getMyVideo(), userInfo.getViewProfileData().getPlayListVOS());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        tayUserDelegate.hideProgressBar();
                        tayUserDelegate.showMessage(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        tayUserDelegate.hideProgressBar();
                    }
                });
    }

    public void loadFollowingUser(int userId, String token, int page) {
        tayFollowUserViewDelegate.showProgressBar();
        getFollowingUserList(userId, token, page).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<FollowingUserResponse>() {
            @Override
            public void onSubscribe(Disposable d) {
                compositeDisposable.add(d);
            }

            @Override
            public void onNext(FollowingUserResponse followingUserResponse) {
                if (followingUserResponse != null) {
                    // There is no status check here: any non-null response is split on list size.
                    // An empty list gives noFollowUser with "NO FOLLOWING", and any other size
                    // passes the list on.
                    if (followingUserResponse.getData().size() != 0)
                        tayFollowUserViewDelegate.getDataList(followingUserResponse.getData());
                    else
                        tayFollowUserViewDelegate.noFollowUser("NO FOLLOWING");
                }
            }

            @Override
            public void onError(Throwable e) {
                tayFollowUserViewDelegate.showMessage(e.getMessage());
                tayFollowUserViewDelegate.hideProgressBar();
            }

            @Override
            public void onComplete() {
                tayFollowUserViewDelegate.hideProgressBar();
            }
        });
    }

    public void loadFollowerUser(int userId, String token, int page) {
        tayFollowUserViewDelegate.showProgressBar();
        getFollowerUserList(userId, token, page).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()). subscribe(new Observer<FollowerUserResponse>() {
            @Override
            public void onSubscribe(Disposable d) {
                compositeDisposable.add(d);
            }

            @Override
            public void onNext(FollowerUserResponse followerUserResponse) {
                if (followerUserResponse != null) {
                    // Uses the same split as loadFollowingUser, with "NO FOLLOWER" for an empty
                    // list. The results go through the shared tayFollowUserViewDelegate.
                    if (followerUserResponse.getData().size() != 0)
                        tayFollowUserViewDelegate.getDataList(followerUserResponse.getData());
                    else
                        tayFollowUserViewDelegate.noFollowUser("NO FOLLOWER");
                }
            }

            @Override
            public void onError(Throwable e) {
                tayFollowUserViewDelegate.showMessage(e.getMessage());
                tayFollowUserViewDelegate.hideProgressBar();
            }

            @Override
            public void onComplete() {
                tayFollowUserViewDelegate.hideProgressBar();
            }
        });
    }


    public void saveVideo(int userId, int videoId, String token) {
        mApi.saveVideo(userId, videoId, token).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<VideoSaveActionResponse>() {
            @Override
            public void onSubscribe(Disposable d) {
                compositeDisposable.add(d);
            }

            @Override
            public void onNext(VideoSaveActionResponse videoSaveActionResponse) {
                // Both branches show the server's message, so every response reaches the delegate
                // as text whatever its status. Failures of the request itself produce no callback.
                if (videoSaveActionResponse.getStatus().equals("success"))
                    saveVideoActionDelegate.showMessage(videoSaveActionResponse.getMessage());
                else
                    saveVideoActionDelegate.showMessage(videoSaveActionResponse.getMessage());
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
     * @Summary Load my video
     * @param userId
     * @param loginUserId
     * @param page
     */
    public void loadMyVideo(int userId, int loginUserId, int page, int status) {
        // This method takes page before status, but the API call receives status before page. Keep
        // the mapping in step if either signature changes.
        myVideoViewDelegate.showProgressBar();
        mApi.getMyVideo(userId, loginUserId,status, page).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<MyVideoResponse>() {
            @Override
            public void onSubscribe(Disposable d) {
                compositeDisposable.add(d);
            }

            @Override
            public void onNext(MyVideoResponse myVideoResponse) {
                // The status is compared exactly. onError only hides the bar, so a failed load
                // shows no message.
                if (myVideoResponse.getStatus().equals("success"))
                    myVideoViewDelegate.setMyVideo(myVideoResponse.getDataList());
            }

            @Override
            public void onError(Throwable e) {
                myVideoViewDelegate.hideProgressBar();
            }

            @Override
            public void onComplete() {
                myVideoViewDelegate.hideProgressBar();
            }
        });
    }

    /**
     * @Summary Load savd video
     * @param userId
     * @param menuId
     * @param page
     */
    public void loadSavdVideo(int userId, String menuId, int page) {
        savedVideoViewDelegate.showProgressBar();
        mApi.getFavouriteVideo(userId, menuId, page).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<FavouriteVideoResponse>() {
            @Override
            public void onSubscribe(Disposable d) {
                compositeDisposable.add(d);
            }

            @Override
            public void onNext(FavouriteVideoResponse favouriteVideoResponse) {
                // A list is forwarded only when the status is "success" and menuId is exactly
                // "video_clips". Any other menuId still runs the request and hides the bar but
                // delivers no list; the observer can read menuId because the parameter is never
                // reassigned.
                if (favouriteVideoResponse.getStatus().equals("success")) {
                    if (menuId.equals("video_clips"))
                        savedVideoViewDelegate.getSavedVideo(favouriteVideoResponse.getDataList());
                }
            }

            @Override
            public void onError(Throwable e) {
                savedVideoViewDelegate.hideProgressBar();
            }

            @Override
            public void onComplete() {
                savedVideoViewDelegate.hideProgressBar();
            }
        });
    }

    /**
     * @Summary Edit profile
     * @param userId
     * @param userName
     * @param profilePath
     * @param coverPath
     * @param email
     * @param dob
     * @param address
     * @param token
     * @param phone
     */
    public void editProfile(int userId, String userName, String profilePath, String coverPath, String email, String dob, String address,
            String token, String phone) {
        // The bar goes up before any request part is built.
        editProfileViewDelegate.showProgressBar();
        MultipartBody.Part profileImage = null;
        MultipartBody.Part coverImage = null;
        // A null or empty path leaves that part null, so only the images given are attached. For
        // example, a path of "photos/me.jpg" becomes a "user_profile" part with filename "me.jpg".
        if (!TextUtils.isEmpty(profilePath)) {
            File mFile = new File(profilePath);
            profileImage = MultipartBody.Part.createFormData("user_profile", mFile.getName(), RequestBody.create(mFile, MediaType.parse("image/*")));
        }
        if (!TextUtils.isEmpty(coverPath)) {
            File mFile = new File(coverPath);
            coverImage = MultipartBody.Part.createFormData("cover_photo", mFile.getName(), RequestBody.create(mFile, MediaType.parse("image/*")));
        }
        // Only address is replaced with "" when null or empty. The other text fields go into
        // RequestBody.create exactly as given.
        if (TextUtils.isEmpty(address))
            address = "";
        // Each text field becomes its own text/plain part, and userId is turned into its decimal
        // string, so 7 is sent as "7".
        RequestBody mUserId = RequestBody.create(String.valueOf(userId), MediaType.parse("text/plain"));
        RequestBody mUserName = RequestBody.create(userName, MediaType.parse("text/plain"));
        RequestBody mEmail = RequestBody.create(email, MediaType.parse("text/plain"));
        RequestBody mDob = RequestBody.create(dob, MediaType.parse("text/plain"));
        RequestBody mAddress = RequestBody.create(address, MediaType.parse("text/plain"));
        RequestBody mToken = RequestBody.create(token, MediaType.parse("text/plain"));
        RequestBody mPhone = RequestBody.create(phone, MediaType.parse("text/plain"));

        // The API order differs from this method's parameters: address is passed before dob.
        mApi.editProfile(mUserId, mUserName, profileImage, coverImage, mEmail, mAddress, mDob, mToken, mPhone)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Observer<UserProfileResponse.EditUserProfileResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(UserProfileResponse.EditUserProfileResponse editUserProfileResponse) {
                        if (editUserProfileResponse.getStatus().equals("success")) {
                            // Deleting every stored user before inserting the returned one makes
                            // that user the only one stored, and it is what getUser and the id and
                            // token getters then read. The flag is then set to 1 before
                            // navigateToProfile receives the status. These writes run on the main
                            // thread because of observeOn.
                            mAppdatabase.tayUserDao().deleteAllUser();
                            mAppdatabase.tayUserDao().insertUser(editUserProfileResponse.getUserVO());
                            sharePreferenceHelper.setIsProfileEdit(1);
                            editProfileViewDelegate.navigateToProfile(editUserProfileResponse.getStatus());

                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the bar is hidden first, then the exception's message is
                        // shown.
                        editProfileViewDelegate.hideProgressBar();
                        editProfileViewDelegate.showMessage(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        editProfileViewDelegate.hideProgressBar();
                    }
                });
    }

    /**
     * @Summary Un save video
     * @param userId
     * @param videoId
     * @param token
     */
    public void unSaveVideo(int userId, int videoId, String token) {
        // This calls the same saveVideo endpoint as saveVideo, with the same token argument.
        // On success the videoId passed in is returned so the delegate can find the item.
        mApi.saveVideo(userId, videoId, token).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Observer<VideoSaveActionResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(VideoSaveActionResponse videoSaveActionResponse) {
                        // Request errors and statuses other than an exact "success" end without
                        // any message to the delegate.
                        if (videoSaveActionResponse.getStatus().equals("success"))
                            unSaveVideo.unSaveVideoSuccessfullyMsg(videoSaveActionResponse.getMessage(), videoId);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
