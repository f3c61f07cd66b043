/*
 * Runs channel, album, admin and genre requests against the API interface that initZaldaTixApi
 * builds, each on the RxJava io scheduler, with results delivered on the Android main thread. Most
 * methods follow one pattern: show a progress bar on their listener, send the request, forward
 * data when the reply's status is the exact string "success" (or a failure callback where one
 * exists), then hide the progress bar in onComplete or onError. createChannel and editChannel
 * first turn local file paths and text fields into multipart parts. The nested interfaces, each
 * extending BaseDelegate, define the callbacks that the listener fields receive.
 */
package com.zaldatix.app.data.viewmodel;

import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.ViewModel;

import com.zaldatix.app.data.AlbumVO;
import com.zaldatix.app.data.ChannelVO;
import com.zaldatix.app.data.TayUserVO;
import com.zaldatix.app.data.VideoVO;
import com.zaldatix.app.data.api.ApiClient;
import com.zaldatix.app.data.api.ApiInterface;
import com.zaldatix.app.data.response.AdminChannelResponse;
import com.zaldatix.app.data.response.AlbumDetailResponse;
import com.zaldatix.app.data.response.AlbumMessageResponse;
import com.zaldatix.app.data.response.ChannelAlbumListResponse;
import com.zaldatix.app.data.response.ChannelDeleteResponse;
import com.zaldatix.app.data.response.ChannelDetailHomeResponse;
import com.zaldatix.app.data.response.ChannelDetailVideoResponse;
import com.zaldatix.app.data.response.ChannelResponse;
import com.zaldatix.app.data.response.CreateAlbumResponse;
import com.zaldatix.app.data.response.CreateAndEditChannelResponse;
import com.zaldatix.app.data.response.GenreListResponse;
import com.zaldatix.app.data.response.MoreChannelResponse;
import com.zaldatix.app.data.response.MyChannelResponse;
import com.zaldatix.app.data.response.MySubscribeChannelResponse;
import com.zaldatix.app.data.response.SelectUserAdminResponse;
import com.zaldatix.app.delegate.BaseDelegate;
import com.zaldatix.app.delegate.ChannelAlbumDelegate;
import com.zaldatix.app.delegate.CreateChannelViewDelegate;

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

/**
 * ViewModel that wraps the channel, album, admin and genre API calls. Each call reports to exactly
 * one delegate, set through its setter. Before any load or edit method runs, initZaldaTixApi and
 * that method's setter must have been called, or the call dereferences a null field.
 */
public class ChannelModel extends ViewModel {

    /**
     * Null until initZaldaTixApi runs. Every request method calls through it, and each call reads
     * the field at call time, so calling initZaldaTixApi again affects only later requests.
     */
    private ApiInterface mApi;
    /**
     * Listener for loadChannelList only.
     */
    private ChannelView mChannelView;
    /**
     * Shared by loadMoreChannel, loadMyChannel and loadMySubscribeChannel, so results from all
     * three arrive through the same getChannel callback and the view cannot tell which request
     * produced a list.
     */
    private AllChannelView allChannelView;
    /**
     * Listener for both loadChannelDetail and deleteChannel.
     */
    private ChannelDetailView mChannelDetailView;
    private VideoListDelegate videoListDelegate;
    /**
     * Receives results from both loadChannelAlbum and createAlbum.
     */
    private ChannelAlbumDelegate channelAlbumDelegate;
    /**
     * Receives results from both createChannel and editChannel; they report success through
     * different callbacks but share showMessage.
     */
    private CreateChannelViewDelegate createChannelViewDelegate;
    private MoveAlbumDelegate moveAlbumDelegate;
    private SaveVideoAlbumDelegate saveVideoAlbumDelegate;
    /**
     * Shared by deleteAlbum, removFromAlbum, editAlbum and loadAlbumDetail, which all drive the
     * same progress bar.
     */
    private ALbumDetailDelegate albumDetailDelegate;
    private SelectUserAdminDelegate selectUserAdminDelegate;
    private AddChannelAdminDelegate addChannelAdminDelegate;
    private AlreadyAdminOfChannelDelegate alreadyAdminOfChannelDelegate;
    private GenreDelegate genreDelegate;
    /**
     * Holds the subscription that loadChannelList adds in onSubscribe, so that request can be
     * cancelled when the ViewModel is cleared.
     */
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();



    /**
     * Builds the API proxy from the given base URL and key. Every load, edit and delete method
     * needs this to have run first, because they all call methods on mApi.
     */
    public void initZaldaTixApi(String baseUrl, String apiKey) {
        mApi = ApiClient.getClient(baseUrl, apiKey).create(ApiInterface.class);
    }

    @Override
    protected void onCleared() {
        // clear() disposes every Disposable added so far and empties the container, but unlike
        // dispose() it leaves the container usable for later additions.
        compositeDisposable.clear();
        super.onCleared();
    }

    /**
     * Returns the Observable from mApi without setting schedulers or subscribing. loadChannelList
     * adds both, so any caller of this helper must do the same.
     */
    private Observable<ChannelResponse> getChannelList(int userId, int page){
        return mApi.getChannel(userId,page);
    }

    /**
     * Arguments pass straight through in the order channelId, userId, page, which is the same
     * order the public loadChannelDetail receives them.
     */
    private Observable<ChannelDetailHomeResponse> getChannelDetail(int channelId, int userId, int page){
        return mApi.loadChannelDetail(channelId,userId,page);
    }

    /**
     * Same pass-through as above for the album list. loadChannelAlbum is its only caller and
     * supplies channel id first.
     */
    private Observable<ChannelAlbumListResponse> getChannelAlbum(int channelId, int userId, int page){
        return mApi.loadChannelAlbum(channelId,userId,page);
    }

    /**
     * Replaces any earlier view. The anonymous observers read this field when a callback fires,
     * not when the request starts, so a view set while a request is in flight receives that
     * request's result.
     */
    public void setChannelView(ChannelView mChannelView) {
        this.mChannelView = mChannelView;
    }

    /**
     * Same late binding as setChannelView: both deleteChannel and loadChannelDetail report to
     * whatever view is set here when their reply arrives.
     */
    public void setmChannelDetailView(ChannelDetailView mChannelDetailView) {
        this.mChannelDetailView = mChannelDetailView;
    }

    public void setChannelAlbumDelegate(ChannelAlbumDelegate channelAlbumDelegate) {
        this.channelAlbumDelegate = channelAlbumDelegate;
    }

    public void setCreateChannelViewDelegate(CreateChannelViewDelegate createChannelViewDelegate) {
        this.createChannelViewDelegate = createChannelViewDelegate;
    }

    public void setAllChannelView(AllChannelView allChannelView) {
        this.allChannelView = allChannelView;
    }

    public void setVideoListDelegate(VideoListDelegate videoListDelegate) {
        this.videoListDelegate = videoListDelegate;
    }

    public void setMoveAlbumDelegate(MoveAlbumDelegate moveAlbumDelegate) {
        this.moveAlbumDelegate = moveAlbumDelegate;
    }

    public void setSaveVideoAlbumDelegate(SaveVideoAlbumDelegate saveVideoAlbumDelegate) {
        this.saveVideoAlbumDelegate = saveVideoAlbumDelegate;
    }

    public void setAlbumDetailDelegate(ALbumDetailDelegate albumDetailDelegate) {
        this.albumDetailDelegate = albumDetailDelegate;
    }

    public void setSelectUserAdminDelegate(SelectUserAdminDelegate selectUserAdminDelegate) {
        this.selectUserAdminDelegate = selectUserAdminDelegate;
    }

    public void setAlreadyAdminOfChannelDelegate(AlreadyAdminOfChannelDelegate alreadyAdminOfChannelDelegate) {
        this.alreadyAdminOfChannelDelegate = alreadyAdminOfChannelDelegate;
    }

    public void setAddChannelAdminDelegate(AddChannelAdminDelegate addChannelAdminDelegate) {
        this.addChannelAdminDelegate = addChannelAdminDelegate;
    }

    public void setGenreDelegate(GenreDelegate genreDelegate) {
        this.genreDelegate = genreDelegate;
    }

    /**
     * Loads the channel overview page for a user. On success the view receives three lists taken
     * from the reply's view-channel object; on error it gets the throwable's message.
     */
    public void loadChannelList(int userId, int page){
        mChannelView.showProgressBar();
        // subscribeOn moves the network call off the caller's thread, and observeOn delivers every
        // callback on the main thread, so the observer methods can touch views directly.
        getChannelList(userId,page).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ChannelResponse>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Registering the Disposable here is what lets onCleared cancel this request if
                // the ViewModel is cleared before the reply arrives.
                compositeDisposable.add(d);
            }

            @Override
            public void onNext(ChannelResponse channelResponse) {
               // The status comparison is exact and case-sensitive. Any other status, or a null
               // reply, delivers no data; the progress bar is still hidden by onComplete.
               if(channelResponse!=null && channelResponse.getStatus().equals("success")){
                   // The lists are passed as popular, all, suggest, which matches the parameter
                   // order of ChannelView.getChannelList.
                   mChannelView.getChannelList(channelResponse.getViewChannel()
                           .getPopularChannel(),channelResponse.getViewChannel().getAllChannel(),
                           channelResponse.getViewChannel().getSuggestChannel());
               }
            }

            @Override
            public void onError(Throwable e) {
                // Throwable.getMessage() may be null, so showMessage can receive null.
                mChannelView.showMessage(e.getMessage());
                mChannelView.hideProgressBar();
            }

            @Override
            public void onComplete() {
                // By the RxJava contract, onComplete follows the last onNext, so the progress bar
                // hides only after the lists have been delivered.
                mChannelView.hideProgressBar();
            }
        });
    }

    /**
     * Parameter order userId, channelId, page is passed unchanged to mApi.loadVideoList.
     */
    public void loadChannelDetailVideoList(int userId, int channelId, int page){
        videoListDelegate.showProgressBar();
        mApi.loadVideoList(userId,channelId,page).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ChannelDetailVideoResponse>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ChannelDetailVideoResponse channelDetailVideoResponse) {

                if(channelDetailVideoResponse!=null && channelDetailVideoResponse.getStatus().equals("success")){
                    // Hands over the video list together with the uploader from the same data
                    // object.
                    videoListDelegate.getChaneelDetailVideo(channelDetailVideoResponse.getData()
                            .getVideoLists(),channelDetailVideoResponse.getData().getUploader());
                }
            }

            @Override
            public void onError(Throwable e) {
                // Only hides the progress bar; no message reaches the delegate for this error.
                videoListDelegate.hideProgressBar();
            }

            @Override
            public void onComplete() {
                videoListDelegate.hideProgressBar();
            }
        });
    }

    /**
     * Deletes a channel. Both a non-success status and a transport error end in deleteChannelFail,
     * so the view handles every failure in one callback.
     */
    public void deleteChannel(int userId, int channelId, String token){
        mChannelDetailView.showProgressBar();
        mApi.deleteChannel(userId,channelId,token).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ChannelDeleteResponse>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ChannelDeleteResponse channelDeleteResponse) {
                 // Unlike the loaders, a non-success status here is not ignored: the server's
                 // message goes to deleteChannelFail.
                 if(channelDeleteResponse.getStatus().equals("success")){
                     mChannelDetailView.deleteChannelSuccess(channelDeleteResponse.getMessage());
                 }else{
                     mChannelDetailView.deleteChannelFail(channelDeleteResponse.getMessage());
                 }
            }

            @Override
            public void onError(Throwable e) {
                // A network or parse failure is also reported through deleteChannelFail, using the
                // throwable's message, which may be null. The progress bar is hidden right after,
                // because onComplete does not follow an error.
                mChannelDetailView.deleteChannelFail(e.getMessage());
                mChannelDetailView.hideProgressBar();
            }

            @Override
            public void onComplete() {
                mChannelDetailView.hideProgressBar();
            }
        });
    }

    /**
     * Loads one page of a channel's home data, with channelId first, and reports to
     * mChannelDetailView.
     */
    public void loadChannelDetail(int channelId, int userId, int page){
        mChannelDetailView.showProgressBar();
        getChannelDetail(channelId,userId,page).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ChannelDetailHomeResponse>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ChannelDetailHomeResponse channelDetailHomeResponse) {
               if(channelDetailHomeResponse!=null && channelDetailHomeResponse.getStatus().equals("success")){

                   // Forwards five separate fields of the reply: the channel, the subscriber
                   // count, the video count, the subscribe status and the user object.
                   mChannelDetailView.getChannelDetail(channelDetailHomeResponse.getChannelVO(),
                           channelDetailHomeResponse.getSubscribeCount(), channelDetailHomeResponse.getVideoCount(),
                           channelDetailHomeResponse.getSubscribeStatus(),channelDetailHomeResponse.getUserVO());

               }
            }

            @Override
            public void onError(Throwable e) {
                mChannelDetailView.showMessage(e.getMessage());
                mChannelDetailView.hideProgressBar();
            }

            @Override
            public void onComplete() {
                mChannelDetailView.hideProgressBar();
            }
        });
    }

    /**
     * Saves a video into an album of a channel. The server's status decides which
     * SaveVideoAlbumDelegate callback receives the server message.
     */
    public void moveVideoToAlbum(int userId, int channelId, int albumId , int videoId){
        saveVideoAlbumDelegate.showProgressBar();
       mApi.moveToAlbum(userId, channelId, albumId, videoId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<AlbumMessageResponse>() {
           @Override
           public void onSubscribe(Disposable d) {

           }

           @Override
           public void onNext(AlbumMessageResponse albumMessageResponse) {
                 if(albumMessageResponse.getStatus().equals("success")){
                   saveVideoAlbumDelegate.saveVideoAlbumSuccess(albumMessageResponse.getMessage());
                 }else{
                     saveVideoAlbumDelegate.savVideoAlbumFail(albumMessageResponse.getMessage());
                 }
           }

           @Override
           public void onError(Throwable e) {
                // Transport errors are shown as a message and do not reach savVideoAlbumFail,
                // which receives only server-reported failures.
                saveVideoAlbumDelegate.showMessage(e.getMessage());
                saveVideoAlbumDelegate.hideProgressBar();
           }

           @Override
           public void onComplete() {
               saveVideoAlbumDelegate.hideProgressBar();
           }
       });
    }

    /**
     * The argument order here is userId, albumId, channelId, token, and it passes unchanged to
     * mApi.deleteAlbum.
     */
    public void deleteAlbum(int userId, int albumId , int channelId, String token){
        albumDetailDelegate.showProgressBar();
        mApi.deleteAlbum(userId, albumId, channelId, token).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<AlbumMessageResponse>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(AlbumMessageResponse albumMessageResponse) {
               // Success and failure both forward the server's message, to deleteAlbumSuccess or
               // deleteAlbumFail.
               if(albumMessageResponse.getStatus().equals("success")){
                   albumDetailDelegate.deleteAlbumSuccess(albumMessageResponse.getMessage());
               }else{
                   albumDetailDelegate.deleteAlbumFail(albumMessageResponse.getMessage());
               }
            }

            @Override
            public void onError(Throwable e) {
                // Only hides the progress bar; the delegate gets no failure callback for transport
                // errors.
                albumDetailDelegate.hideProgressBar();
            }

            @Override
            public void onComplete() {
                albumDetailDelegate.hideProgressBar();
            }
        });
    }

    /**
     * Removes one video from an album. It reports through albumDetailDelegate like the other
     * album-detail operations.
     */
    public void removFromAlbum(int userId, int albumId , int videoId){
        albumDetailDelegate.showProgressBar();
        mApi.removeFromAlbum(userId,albumId,videoId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<AlbumMessageResponse>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(AlbumMessageResponse albumMessageResponse) {
                if(albumMessageResponse.getStatus().equals("success")){
                    albumDetailDelegate.removeFromAlbumSuccess(albumMessageResponse.getMessage());
                }else{
                    albumDetailDelegate.removeFromAlbumFail(albumMessageResponse.getMessage());
                }
            }

            @Override
            public void onError(Throwable e) {
                albumDetailDelegate.hideProgressBar();
            }

            @Override
            public void onComplete() {
                albumDetailDelegate.hideProgressBar();
            }
        });
    }

    /**
     * Renames an album. The new name is sent to the server and is also handed back to the delegate
     * on success.
     */
    public void editAlbum(int userId, int albumId, String token , String albumName){
        albumDetailDelegate.showProgressBar();
        mApi.editAlbum(userId, albumId, token, albumName).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<AlbumMessageResponse>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(AlbumMessageResponse albumMessageResponse) {
               if(albumMessageResponse.getStatus().equals("success")){
                   // albumName is the value this method was called with, not a value read from
                   // the server reply.
                   albumDetailDelegate.editAlbumSuccess(albumMessageResponse.getMessage(), albumName);
               }else{
                   // Receives only the server message; the name that was attempted is not passed
                   // along.
                   albumDetailDelegate.editALbumFail(albumMessageResponse.getMessage());
               }
            }

            @Override
            public void onError(Throwable e) {
                albumDetailDelegate.hideProgressBar();
            }

            @Override
            public void onComplete() {
                albumDetailDelegate.hideProgressBar();
            }
        });
    }

    /**
     * Loads one page of an album's contents for the album detail screen.
     */
    public void loadAlbumDetail(int userId, int albumId, int page){
        albumDetailDelegate.showProgressBar();
        mApi.loadAlbumDetail(userId,albumId,page).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<AlbumDetailResponse>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(AlbumDetailResponse albumDetailResponse) {
                if(albumDetailResponse.getStatus().equals("success")){
                    // Both the album and its video list come from the same getDatalist() object of
                    // the reply.
                    albumDetailDelegate.getAlbumDetail(albumDetailResponse.getDatalist().getAlbumVO(),
                            albumDetailResponse.getDatalist().getAlbumVideos());
                }
            }

            @Override
            public void onError(Throwable e) {
                albumDetailDelegate.hideProgressBar();
            }

            @Override
            public void onComplete() {
                albumDetailDelegate.hideProgressBar();
            }
        });
    }

    /**
     * Loads the albums of a channel for the move-to-album flow. videoId is sent along with the
     * user and channel ids.
     */
    public void loadAlbum(int userId, int channelId, int videoId){
        moveAlbumDelegate.showProgressBar();
        mApi.loadAlbumList(userId,channelId,videoId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ChannelAlbumListResponse>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ChannelAlbumListResponse channelAlbumListResponse) {

                if(channelAlbumListResponse!=null && channelAlbumListResponse.getStatus().equals("success")){
                    // A null reply or a non-success status leaves the delegate without a list;
                    // only hideProgressBar is called.
                    moveAlbumDelegate.getAlbumList(channelAlbumListResponse.getAlbumList());
                }
            }

            @Override
            public void onError(Throwable e) {
                moveAlbumDelegate.hideProgressBar();
            }

            @Override
            public void onComplete() {
                moveAlbumDelegate.hideProgressBar();
            }
        });
    }

    /**
     * The parameter order is channel_id, user_id, page, which matches the private getChannelAlbum
     * helper.
     */
    public void loadChannelAlbum(int channel_id, int user_id, int page){
        channelAlbumDelegate.showProgressBar();
        getChannelAlbum(channel_id,user_id,page).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ChannelAlbumListResponse>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ChannelAlbumListResponse channelAlbumListResponse) {

               if(channelAlbumListResponse!=null && channelAlbumListResponse.getStatus().equals("success")){

                   channelAlbumDelegate.getChannelAlbum(channelAlbumListResponse.getAlbumList());

               }
            }

            @Override
            public void onError(Throwable e) {
                channelAlbumDelegate.hideProgressBar();
            }

            @Override
            public void onComplete() {
                   channelAlbumDelegate.hideProgressBar();
            }
        });
    }

    /**
     * Creates a channel from text fields, optional image files and genre ids. The images and text
     * values are wrapped as multipart bodies before the request is sent.
     */
    public void createChannel(int userId, String token,
                              String channelName, String profilePath, String bannerPath,
                              String status, final List<Integer> genreIds){
        createChannelViewDelegate.showProgressBar();
        // Stays null when profilePath is null or empty, because TextUtils.isEmpty treats both
        // cases as empty. No profile part is built in that case.
        MultipartBody.Part imageForProfile = null;
        File file;

        if(!TextUtils.isEmpty(profilePath)){
            file = new File(profilePath);
            // OkHttp does not read the file here; it reads the file when the request body is
            // written. A path that cannot be read therefore fails during sending and arrives in
            // onError.
            RequestBody requestBodyImage = RequestBody.create(file, MediaType.parse("image/*"));
            // Form field "profile" carries only the last path segment as its file name; for
            // example, "/storage/pics/me.jpg" becomes "me.jpg".
            imageForProfile = MultipartBody.Part.createFormData("profile", file.getName(), requestBodyImage);
        }

        MultipartBody.Part imageForCover = null;
        File bannerFile;
        if(!TextUtils.isEmpty(bannerPath)){
            bannerFile = new File(bannerPath);
            RequestBody bannerBody = RequestBody.create(bannerFile, MediaType.parse("image/*"));
            // Same handling as the profile image, but under form field "banner".
            imageForCover = MultipartBody.Part.createFormData("banner", bannerFile.getName(), bannerBody);
        }

        RequestBody nameBody = RequestBody.create(channelName,MediaType.parse("text/plain"));
        RequestBody statusBody = RequestBody.create(status,MediaType.parse("text/plain"));
        // Channel creation always sends empty prices. Prices can only be set later, through
        // editChannel.
        RequestBody pricesBody = RequestBody.create("",MediaType.parse("text/plain"));
        // The numeric id is sent as its decimal text; for example, userId 42 becomes the body
        // "42".
        RequestBody req_user_id = RequestBody.create(String.valueOf(userId),MediaType.parse("text/plain"));
        RequestBody tokenBody = RequestBody.create(token,MediaType.parse("text/plain"));

        // Argument order is user id, token, name, profile part, banner part, status, prices and
        // genre ids. The genre ids go as a plain List<Integer> rather than as a RequestBody.
        mApi.createChannel(req_user_id,tokenBody,nameBody,
                imageForProfile,imageForCover,statusBody,pricesBody,genreIds).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Observer<CreateAndEditChannelResponse>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CreateAndEditChannelResponse createAndEditChannelResponse) {
                // On success the delegate gets both the server message and the new channel's id
                // from the reply. Any other status shows the server message through showMessage.
                if(createAndEditChannelResponse.getStatus().equals("success")){
                    createChannelViewDelegate.createChannelSuccessful(createAndEditChannelResponse.getMessage(),
                            createAndEditChannelResponse.getChannelId());
                }else{
                    createChannelViewDelegate.showMessage(createAndEditChannelResponse.getMessage());
                }
            }

            @Override
            public void onError(Throwable e) {
                createChannelViewDelegate.showMessage(e.getMessage());
                createChannelViewDelegate.hideProgressBar();
            }

            @Override
            public void onComplete() {
                createChannelViewDelegate.hideProgressBar();
            }
        });
    }

    /**
     * Loads one page of a channel listing. The type string is passed through unchanged to choose
     * which listing the server returns.
     */
    public void loadMoreChannel(int userId, int page, String type){
        allChannelView.showProgressBar();
        mApi.getMoreChannel(userId, page, type).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<MoreChannelResponse>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(MoreChannelResponse moreChannelResponse) {
                if(moreChannelResponse.getStatus().equals("success")){
                    // The list sits one level deeper here, in getDataListVO().getDataList(), than
                    // in the MyChannelResponse used by loadMyChannel.
                    allChannelView.getChannel(moreChannelResponse.getDataListVO().getDataList());
                }
            }

            @Override
            public void onError(Throwable e) {
                allChannelView.showMessage(e.getMessage());
                allChannelView.hideProgressBar();
            }

            @Override
            public void onComplete() {
                allChannelView.hideProgressBar();
            }
        });
    }

    /**
     * Loads the channels belonging to user_id in a single request with no page argument.
     */
    public void loadMyChannel(int user_id){
        allChannelView.showProgressBar();
        mApi.getMyChannel(user_id).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<MyChannelResponse>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(MyChannelResponse myChannelResponse) {
                 if(myChannelResponse.getStatus().equals("success")){
                   allChannelView.getChannel(myChannelResponse.getDataList());
                 }
            }

            @Override
            public void onError(Throwable e) {
                allChannelView.showMessage(e.getMessage());
                allChannelView.hideProgressBar();
            }

            @Override
            public void onComplete() {
                allChannelView.hideProgressBar();
            }
        });
    }

    /**
     * Edits a channel with the same multipart layout as createChannel. This path also sends the
     * prices and the player token.
     */
    public void editChannel(int  channelId , String channelName,
                            String profilePath ,String bannerPath,
                            String status, String prices,
                            int userId , String token,
                            List<Integer> genreIds){
       createChannelViewDelegate.showProgressBar();
        MultipartBody.Part imageForProfile = null;
        File file;

        if(!TextUtils.isEmpty(profilePath)){
            file = new File(profilePath);
            RequestBody requestBodyImage = RequestBody.create(file, MediaType.parse("image/*"));
            imageForProfile = MultipartBody.Part.createFormData("profile", file.getName(), requestBodyImage);
        }

        MultipartBody.Part imageForCover = null;
        File bannerFile;
        if(!TextUtils.isEmpty(bannerPath)){
            bannerFile = new File(bannerPath);
            RequestBody bannerBody = RequestBody.create(bannerFile, MediaType.parse("image/*"));
            imageForCover = MultipartBody.Part.createFormData("banner", bannerFile.getName(), bannerBody);
        }

        // Unlike createChannel, editChannel sends the channel id as its own text part, so the
        // server knows which channel to update.
        RequestBody req_channel_id = RequestBody.create(String.valueOf(channelId),MediaType.parse("text/plain"));
        RequestBody req_channel_name = RequestBody.create(channelName,MediaType.parse("text/plain"));
        RequestBody statusBody = RequestBody.create(status,MediaType.parse("text/plain"));
        RequestBody pricesBody = RequestBody.create(prices,MediaType.parse("text/plain"));
        RequestBody req_user_id = RequestBody.create(String.valueOf(userId),MediaType.parse("text/plain"));
        RequestBody req_player_token = RequestBody.create(token,MediaType.parse("text/plain"));

        // The argument order differs from createChannel: channel id and name come first, and the
        // user id and token come after prices.
        mApi.editChannel(req_channel_id,req_channel_name,imageForProfile,
                imageForCover,statusBody,pricesBody,req_user_id,req_player_token,genreIds).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Observer<CreateAndEditChannelResponse>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CreateAndEditChannelResponse createAndEditChannelResponse) {
              // A null reply produces no callback, and any non-success status shows the server's
              // message. In either case the progress bar is hidden later by onComplete.
              if(createAndEditChannelResponse!=null && createAndEditChannelResponse.getStatus().equals("success")){
                  createChannelViewDelegate.editChannelSuccessful(createAndEditChannelResponse.getMessage());
              }else if(createAndEditChannelResponse!=null){
                  createChannelViewDelegate.showMessage(createAndEditChannelResponse.getMessage());
              }
            }

            @Override
            public void onError(Throwable e) {
                createChannelViewDelegate.showMessage(e.getMessage());
                createChannelViewDelegate.hideProgressBar();
            }

            @Override
            public void onComplete() {
                createChannelViewDelegate.hideProgressBar();
            }
        });
    }

    /**
     * Creates an album for a channel. videoId is passed through unchanged.
     */
    public void createAlbum(int userId, int channelId, String albumName, int videoId){
        // No showProgressBar call precedes this request, yet both onError and onComplete call
        // hideProgressBar on channelAlbumDelegate.
        mApi.createAlbum(userId,channelId,albumName,videoId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<CreateAlbumResponse>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CreateAlbumResponse createAlbumResponse) {
                    // A non-success status passes the server's message to createAlbumFail.
                    if(createAlbumResponse.getStatus().equals("success")){
                        channelAlbumDelegate.createAlbumSuccess(createAlbumResponse.getMessage());
                    }else{
                        channelAlbumDelegate.createAlbumFail(createAlbumResponse.getMessage());
                    }
            }

            @Override
            public void onError(Throwable e) {
                channelAlbumDelegate.hideProgressBar();
            }

            @Override
            public void onComplete() {
                channelAlbumDelegate.hideProgressBar();
            }
        });
    }

    /**
     * Loads the channels a user subscribes to and delivers them through allChannelView.getChannel,
     * the same callback used by the other channel listings. No progress bar is shown first.
     */
    public void loadMySubscribeChannel(int userId, int page , int loginUserId){
       // The API receives loginUserId before page, which is the reverse of this method's parameter
       // order.
       mApi.loadMySubscribeChannel(userId, loginUserId, page).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
               .subscribe(new Observer<MySubscribeChannelResponse>() {
                   @Override
                   public void onSubscribe(Disposable d) {

                   }

                   @Override
                   public void onNext(MySubscribeChannelResponse mySubscribeChannelResponse) {
                            // The isEmpty check guards against a null or empty status before the
                            // "success" comparison runs.
                            if(!TextUtils.isEmpty(mySubscribeChannelResponse.getStatus()) && mySubscribeChannelResponse.getStatus().equals("success")){
                                   allChannelView.getChannel(mySubscribeChannelResponse.getDataList());
                            }
                   }

                   @Override
                   public void onError(Throwable e) {
                        // This only hides the progress bar; no message is shown. onComplete is
                        // left empty.
                        allChannelView.hideProgressBar();
                   }

                   @Override
                   public void onComplete() {

                   }
               });
    }

    /**
     * Searches for users who could be added as channel admins. The channel id, keyword and token
     * are sent as text parts, and the current admin ids are sent as a separate list.
     */
    public void loadSelectUserAdmin(int channel_id, String keyword, String token_player,
                                    List<Integer> currentAdminlist){
        RequestBody req_channel_id = RequestBody.create(String.valueOf(channel_id),MediaType.parse("text/plain"));
        RequestBody req_token_player = RequestBody.create(token_player,MediaType.parse("text/plain"));
        RequestBody req_keyword = RequestBody.create(keyword,MediaType.parse("text/plain"));

        // The map pairs each field name ("channel_id", "keyword", "token") with its text body.
        // Putting the same key twice would keep only the later value.
        HashMap<String, RequestBody> requestBodyMap = new HashMap<>();
        requestBodyMap.put("channel_id",req_channel_id);
        requestBodyMap.put("keyword",req_keyword);
        requestBodyMap.put("token",req_token_player);

        mApi.getSelectUserAdmin(requestBodyMap,currentAdminlist).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<SelectUserAdminResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(SelectUserAdminResponse selectUserAdminResponse) {
                          // The whole reply is forwarded with no status check, so the delegate
                          // must inspect the status itself.
                          if(selectUserAdminResponse!=null){
                              selectUserAdminDelegate.getSelectUserAdmin(selectUserAdminResponse);
                          }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are shown as a message only. This method does not touch the
                        // progress bar in any of its callbacks.
                        selectUserAdminDelegate.showMessage(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Fetches the current admins of a channel. The whole reply goes to the delegate, and errors
     * only show a message.
     */
    public void loadAlreadyAdminOfChannel(int userId, String token, int channelId){
        mApi.getChannelAdmin(userId,token,channelId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<AdminChannelResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(AdminChannelResponse adminChannelResponse) {
                           if(adminChannelResponse!=null){
                               alreadyAdminOfChannelDelegate.getAlreadyAdminOfChannel(adminChannelResponse);
                           }
                    }

                    @Override
                    public void onError(Throwable e) {
                        alreadyAdminOfChannelDelegate.showMessage(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Sends the chosen admin ids for a channel. The whole reply goes to the delegate, and the
     * progress bar is hidden on completion or on error, although this method does not show it
     * first.
     */
    public void addChannelAdmin(int userId, int channelId, String token, List<Integer> adminIds){
        mApi.addChannelAdmin(userId, channelId, token, adminIds).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<AdminChannelResponse>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(AdminChannelResponse adminChannelResponse) {
                if(adminChannelResponse!=null){
                    addChannelAdminDelegate.getAddChannelAdmin(adminChannelResponse);
                }
            }

            @Override
            public void onError(Throwable e) {
                addChannelAdminDelegate.showMessage(e.getMessage());
                addChannelAdminDelegate.hideProgressBar();
            }

            @Override
            public void onComplete() {
                   addChannelAdminDelegate.hideProgressBar();
            }
        });
    }

    /**
     * Loads the genres for a user and channel, used for the genre choices of a channel.
     */
    public void getGenre(int userId ,int channelId){
        // Any non-null reply is forwarded without checking its status. Errors are only shown as a
        // message.
        mApi.getGenre(userId,channelId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
              .subscribe(new Observer<GenreListResponse>() {
                  @Override
                  public void onSubscribe(Disposable d) {

                  }

                  @Override
                  public void onNext(GenreListResponse genreListResponse) {
                       if(genreListResponse!=null){
                           genreDelegate.getGenre(genreListResponse);
                       }
                  }

                  @Override
                  public void onError(Throwable e) {
                       genreDelegate.showMessage(e.getMessage());
                  }

                  @Override
                  public void onComplete() {

                  }
              });
    }


    // view
    public interface ChannelView extends BaseDelegate {
       /**
        * Receives the three lists that loadChannelList unpacks from one reply, in the order
        * popular, all, suggest.
        */
       void getChannelList(List<ChannelVO> popularcList, List<ChannelVO> allList, List<ChannelVO> suggestList);
    }

    /**
     * Callbacks for loadChannelDetail and deleteChannel. Both success and failure of a delete
     * carry a message string.
     */
    public interface ChannelDetailView extends BaseDelegate{
        void getChannelDetail(ChannelVO channel, int subscribe_count, int video_count, String subscribe_status,
        TayUserVO tayUserVO);
        void deleteChannelSuccess(String message);
        void deleteChannelFail(String message);

    }

    /**
     * getChannel receives lists from three different loaders; onTapChannelDetail carries the id
     * and name of a tapped channel.
     */
    public interface AllChannelView extends BaseDelegate{
         void getChannel(List<ChannelVO> list);
         void onTapChannelDetail(int channel_id, String channelName);
    }

    /**
     * onTapSubscribe passes the tapped View along with the channel id.
     */
    public interface ADChannelView extends BaseDelegate{
        void onTapSubscribe(int  channel_id, View view);
        void onTapChannelDetail(int channel_id, String channelName);
    }

    /**
     * One listener for all four album-detail operations. Each operation except loading has its own
     * success and failure callback.
     */
    public interface ALbumDetailDelegate extends BaseDelegate{
        void getAlbumDetail(AlbumVO albumVO, List<VideoVO> albumVideos);
        void deleteAlbumSuccess(String message);
        void deleteAlbumFail(String message);
        void editAlbumSuccess(String message, String album_name);
        void editALbumFail(String message);
        void removeFromAlbumSuccess(String message);
        void removeFromAlbumFail(String message);
    }

    /**
     * Receives a channel's video list together with its uploader, from loadChannelDetailVideoList.
     */
    public interface VideoListDelegate extends  BaseDelegate{
        void getChaneelDetailVideo(List<VideoVO> list, TayUserVO tayUserVO);
    }

    /**
     * Receives the album list that loadAlbum fetches for moving a video.
     */
    public interface MoveAlbumDelegate extends BaseDelegate{
        void getAlbumList(List<AlbumVO> albumList);
    }

    /**
     * The success callback and the failure callback both take the server's message.
     */
    public interface SaveVideoAlbumDelegate extends BaseDelegate{
        void saveVideoAlbumSuccess(String message);
        void savVideoAlbumFail(String message);
    }

    /**
     * Receives the raw reply of the admin-candidate search, whatever its status.
     */
    public interface SelectUserAdminDelegate extends BaseDelegate{
        void getSelectUserAdmin(SelectUserAdminResponse select_user_admin_response);
    }

    /**
     * Receives the raw reply listing a channel's current admins.
     */
    public interface AlreadyAdminOfChannelDelegate extends BaseDelegate{
        void getAlreadyAdminOfChannel(AdminChannelResponse adminChannelResponse);
    }

    /**
     * Receives the raw reply to adding admins. It uses the same response type as the current-admin
     * listing.
     */
    public interface AddChannelAdminDelegate extends  BaseDelegate{
        void getAddChannelAdmin(AdminChannelResponse adminChannelResponse);
    }

     /**
      * Receives the raw genre list reply that getGenre forwards when the reply is non-null.
      */
     public interface GenreDelegate extends BaseDelegate{
        void getGenre(GenreListResponse genreListResponse);
     }
}
