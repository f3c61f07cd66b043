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

    private ApiInterface mApi;
    private ChannelView mChannelView;
    private AllChannelView allChannelView;
    private ChannelDetailView mChannelDetailView;
    private VideoListDelegate videoListDelegate;
    private ChannelAlbumDelegate channelAlbumDelegate;
    private CreateChannelViewDelegate createChannelViewDelegate;
    private MoveAlbumDelegate moveAlbumDelegate;
    private SaveVideoAlbumDelegate saveVideoAlbumDelegate;
    private ALbumDetailDelegate albumDetailDelegate;
    private SelectUserAdminDelegate selectUserAdminDelegate;
    private AddChannelAdminDelegate addChannelAdminDelegate;
    private AlreadyAdminOfChannelDelegate alreadyAdminOfChannelDelegate;
    private GenreDelegate genreDelegate;
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();



    /**
     * Builds the Retrofit service used by every request below. Calling it again replaces the
     * service; requests already running keep the old one.
     */
    public void initZaldaTixApi(String domain_url, String domain_name) {
        mApi = ApiClient.getClient(domain_url, domain_name).create(ApiInterface.class);
    }

    @Override
    protected void onCleared() {
        compositeDisposable.clear();
        super.onCleared();
    }

    /**
     * Thin wrapper so loadChannelList can chain schedulers onto the raw API call.
     */
    private Observable<ChannelResponse> getChannelList(int page, int token){
        return mApi.getChannel(page,token);
    }

    private Observable<ChannelDetailHomeResponse> getChannelDetail(int channel_id, int uder_id, int token_user){
        return mApi.loadChannelDetail(channel_id,uder_id,token_user);
    }

    private Observable<ChannelAlbumListResponse> getChannelAlbum(int channel_id, int page, int token){
        return mApi.loadChannelAlbum(channel_id,page,token);
    }

    public void setChannelView(ChannelView mChannelView) {
        this.mChannelView = mChannelView;
    }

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
     * Loads the channel home page. The result is delivered as three lists: popular, all and
     * suggested.
     */
    public void loadChannelList(int page, int token){
        mChannelView.showProgressBar();
        // Every request follows the same pattern. The network call runs on the io scheduler, and
        // the result comes back on the Android main thread so delegates can touch views directly.
        getChannelList(page,token).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ChannelResponse>() {
            @Override
            public void onSubscribe(Disposable d) {
                compositeDisposable.add(d);
            }

            @Override
            public void onNext(ChannelResponse channelResponse) {
               // Only the exact, case-sensitive status "success" reaches the view. Any other
               // status is dropped without a callback.
               if(channelResponse!=null && channelResponse.getStatus().equals("success")){
                   mChannelView.getChannelList(channelResponse.getViewChannel()
                           .getPopularChannel(),channelResponse.getViewChannel().getAllChannel(),
                           channelResponse.getViewChannel().getSuggestChannel());
               }
            }

            @Override
            public void onError(Throwable e) {
                mChannelView.showMessage(e.getMessage());
                mChannelView.hideProgressBar();
            }

            // RxJava never calls onComplete after onError. Hiding the progress bar here therefore
            // covers only the successful path.
            @Override
            public void onComplete() {
                mChannelView.hideProgressBar();
            }
        });
    }

    /**
     * Loads one page of a channel's videos, together with the uploader shown beside them.
     */
    public void loadChannelDetailVideoList(int channel_id, int userId, int page){
        videoListDelegate.showProgressBar();
        mApi.loadVideoList(channel_id,userId,page).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ChannelDetailVideoResponse>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ChannelDetailVideoResponse channelDetailVideoResponse) {

                if(channelDetailVideoResponse!=null && channelDetailVideoResponse.getStatus().equals("success")){
                    videoListDelegate.getChaneelDetailVideo(channelDetailVideoResponse.getData()
                            .getVideoLists(),channelDetailVideoResponse.getData().getUploader());
                }
            }

            // The progress bar is hidden in both onError and onComplete, because only one of the
            // two ever runs.
            @Override
            public void onError(Throwable e) {
                videoListDelegate.hideProgressBar();
            }

            @Override
            public void onComplete() {
                videoListDelegate.hideProgressBar();
            }
        });
    }

    /**
     * Deletes a channel. The server's message is passed to the success or fail callback so the
     * view can show it as-is.
     */
    public void deleteChannel(int channelId, int userId, String token){
        mChannelDetailView.showProgressBar();
        mApi.deleteChannel(channelId,userId,token).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ChannelDeleteResponse>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ChannelDeleteResponse channelDeleteResponse) {
                 // A reply that arrives but has any status other than "success" is treated as a
                 // refusal and routed to deleteChannelFail.
                 if(channelDeleteResponse.getStatus().equals("success")){
                     mChannelDetailView.deleteChannelSuccess(channelDeleteResponse.getMessage());
                 }else{
                     mChannelDetailView.deleteChannelFail(channelDeleteResponse.getMessage());
                 }
            }

            @Override
            public void onError(Throwable e) {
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
     * Loads the channel header in one call: the channel, subscriber and video counts, the caller's
     * subscribe status, and the owner user.
     */
    public void loadChannelDetail(int channel_id, int user_id, int token_id){
        mChannelDetailView.showProgressBar();
        getChannelDetail(channel_id,user_id,token_id).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ChannelDetailHomeResponse>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ChannelDetailHomeResponse channelDetailHomeResponse) {
               if(channelDetailHomeResponse!=null && channelDetailHomeResponse.getStatus().equals("success")){

                   mChannelDetailView.getChannelDetail(channelDetailHomeResponse.getChannelVO(),
                           channelDetailHomeResponse.getSubscribeCount(), channelDetailHomeResponse.getVideoCount(),
                           channelDetailHomeResponse.getSubscribeStatus(),channelDetailHomeResponse.getUserVO());

               }
            }

            @Override
            public void onError(Throwable e) {
                // Throwable.getMessage() can be null, so showMessage may receive null here.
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
     * Moves a video into an album. The server's message goes to the save-video-album delegate on
     * either outcome.
     */
    public void moveVideoToAlbum(int album_id, int video_id, int user_id , int channel_id){
        saveVideoAlbumDelegate.showProgressBar();
       mApi.moveToAlbum(album_id, video_id, user_id, channel_id).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<AlbumMessageResponse>() {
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

           // The error text is shown before the progress bar is hidden, because onComplete will
           // not follow an error.
           @Override
           public void onError(Throwable e) {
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
     * Deletes an album. The result goes to the album detail delegate, which also receives the edit
     * and remove results.
     */
    public void deleteAlbum(int channel_id, int album_id , int user_id, String token_player){
        albumDetailDelegate.showProgressBar();
        mApi.deleteAlbum(channel_id, album_id, user_id, token_player).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<AlbumMessageResponse>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(AlbumMessageResponse albumMessageResponse) {
               if(albumMessageResponse.getStatus().equals("success")){
                   albumDetailDelegate.deleteAlbumSuccess(albumMessageResponse.getMessage());
               }else{
                   albumDetailDelegate.deleteAlbumFail(albumMessageResponse.getMessage());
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
     * Removes one video from an album. The video itself is not deleted.
     */
    public void removFromAlbum(int album_id, int video_id , int user_id){
        albumDetailDelegate.showProgressBar();
        mApi.removeFromAlbum(album_id,video_id,user_id).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<AlbumMessageResponse>() {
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
     * Renames an album. On success the new name is handed back so the view can update its title
     * without reloading.
     */
    public void editAlbum(int album_id, int user_id, String token_user , String album_name){
        albumDetailDelegate.showProgressBar();
        mApi.editAlbum(album_id, user_id, token_user, album_name).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<AlbumMessageResponse>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(AlbumMessageResponse albumMessageResponse) {
               if(albumMessageResponse.getStatus().equals("success")){
                   // album_name is the value this method was called with, not a value read from
                   // the server reply.
                   albumDetailDelegate.editAlbumSuccess(albumMessageResponse.getMessage(), album_name);
               }else{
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
     * Loads an album and its videos in one call. Both come from the response's data list.
     */
    public void loadAlbumDetail(int album_id, int user_id, int token_user){
        albumDetailDelegate.showProgressBar();
        mApi.loadAlbumDetail(album_id,user_id,token_user).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<AlbumDetailResponse>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(AlbumDetailResponse albumDetailResponse) {
                if(albumDetailResponse.getStatus().equals("success")){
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
     * Loads the album list for the move-to-album picker. This is a separate delegate from the
     * channel's own album tab below.
     */
    public void loadAlbum(int channel_id, int user_id, int page){
        moveAlbumDelegate.showProgressBar();
        mApi.loadAlbumList(channel_id,user_id,page).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ChannelAlbumListResponse>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ChannelAlbumListResponse channelAlbumListResponse) {

                if(channelAlbumListResponse!=null && channelAlbumListResponse.getStatus().equals("success")){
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
     * Loads albums for the channel detail album tab. The list goes to
     * channelAlbumDelegate.getChannelAlbum.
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
     * Creates a channel as a multipart request. Profile and cover images are optional; the text
     * fields are sent as plain-text parts.
     */
    public void createChannel(int user_id, String channel_name,
                              String channel_description, String image_profile, String image_cover,
                              String category_id, final List<Integer> channelGenreList){
        createChannelViewDelegate.showProgressBar();
        MultipartBody.Part imageForProfile = null;
        File file;

        // An empty or null path leaves the image part null, so that image is left out of the
        // request.
        if(!TextUtils.isEmpty(image_profile)){
            file = new File(image_profile);
            RequestBody requestBodyImage = RequestBody.create(file, MediaType.parse("image/*"));
            // The part name "profile" is the field name the server reads for the profile image.
            // editChannel uses the same name.
            imageForProfile = MultipartBody.Part.createFormData("profile", file.getName(), requestBodyImage);
        }

        MultipartBody.Part imageForCover = null;
        File file2;
        if(!TextUtils.isEmpty(image_cover)){
            file2 = new File(image_cover);
            RequestBody requestBodyImage2 = RequestBody.create(file2, MediaType.parse("image/*"));
            // The cover image is sent under the field name "banner", not "cover".
            imageForCover = MultipartBody.Part.createFormData("banner", file2.getName(), requestBodyImage2);
        }

        RequestBody req_channel_description = RequestBody.create(channel_description,MediaType.parse("text/plain"));
        RequestBody req_category_id = RequestBody.create(category_id,MediaType.parse("text/plain"));
        // Channel creation always sends an empty hashtag. Hashtags can only be set later, through
        // editChannel.
        RequestBody req_hashtag = RequestBody.create("",MediaType.parse("text/plain"));
        RequestBody req_user_id = RequestBody.create(String.valueOf(user_id),MediaType.parse("text/plain"));
        RequestBody req_channel_name = RequestBody.create(channel_name,MediaType.parse("text/plain"));

        // Argument order must match the ApiInterface.createChannel signature. All the parts are
        // RequestBody, so swapping two of them would still compile.
        mApi.createChannel(req_user_id,req_channel_name,req_channel_description,
                imageForProfile,imageForCover,req_category_id,req_hashtag,channelGenreList).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Observer<CreateAndEditChannelResponse>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CreateAndEditChannelResponse createAndEditChannelResponse) {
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
     * Loads one page of the full channel list. The list is nested one level deeper than in the
     * other list responses.
     */
    public void loadMoreChannel(int user_id, int page, String token){
        allChannelView.showProgressBar();
        mApi.getMoreChannel(user_id, page, token).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<MoreChannelResponse>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(MoreChannelResponse moreChannelResponse) {
                if(moreChannelResponse.getStatus().equals("success")){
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
     * Loads the caller's own channels. The result goes to the same getChannel callback as
     * loadMoreChannel and loadMySubscribeChannel, so the callback alone doesn't tell the view
     * which loader sent it.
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
     * hashtag and the player token.
     */
    public void editChannel(int  channel_id , String channel_name,
                            String image_profile ,String image_cover,
                            String description, String hash_tag,
                            int user_id , String token_player,
                            List<Integer> channelGenreList){
       createChannelViewDelegate.showProgressBar();
        MultipartBody.Part imageForProfile = null;
        File file;

        if(!TextUtils.isEmpty(image_profile)){
            file = new File(image_profile);
            RequestBody requestBodyImage = RequestBody.create(file, MediaType.parse("image/*"));
            imageForProfile = MultipartBody.Part.createFormData("profile", file.getName(), requestBodyImage);
        }

        MultipartBody.Part imageForCover = null;
        File file2;
        if(!TextUtils.isEmpty(image_cover)){
            file2 = new File(image_cover);
            RequestBody requestBodyImage2 = RequestBody.create(file2, MediaType.parse("image/*"));
            imageForCover = MultipartBody.Part.createFormData("banner", file2.getName(), requestBodyImage2);
        }

        // The numeric ids are turned into text parts because a multipart form carries only strings
        // and files.
        RequestBody req_channel_id = RequestBody.create(String.valueOf(channel_id),MediaType.parse("text/plain"));
        RequestBody req_channel_name = RequestBody.create(channel_name,MediaType.parse("text/plain"));
        RequestBody req_description = RequestBody.create(description,MediaType.parse("text/plain"));
        RequestBody req_hash_tag = RequestBody.create(hash_tag,MediaType.parse("text/plain"));
        RequestBody req_user_id = RequestBody.create(String.valueOf(user_id),MediaType.parse("text/plain"));
        // Here the token is sent as a multipart text part. The other calls pass their tokens as
        // plain arguments.
        RequestBody req_player_token = RequestBody.create(token_player,MediaType.parse("text/plain"));

        mApi.editChannel(req_channel_id,req_channel_name,imageForProfile,
                imageForCover,req_description,req_hash_tag,req_user_id,req_player_token,channelGenreList).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Observer<CreateAndEditChannelResponse>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CreateAndEditChannelResponse createAndEditChannelResponse) {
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
     * Creates an album for a channel. privacy_type is passed through unchanged.
     */
    public void createAlbum(int channel_id, int token_user, String token_player, int privacy_type){
        mApi.createAlbum(channel_id,token_user,token_player,privacy_type)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<CreateAlbumResponse>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CreateAlbumResponse createAlbumResponse) {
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
     * Loads one page of channels the user subscribes to, into allChannelView.
     */
    public void loadMySubscribeChannel(int user_id, int page , int limit){
       // The API receives limit before page, which is the reverse of this method's parameter
       // order.
       mApi.loadMySubscribeChannel(user_id, limit, page).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
               .subscribe(new Observer<MySubscribeChannelResponse>() {
                   @Override
                   public void onSubscribe(Disposable d) {

                   }

                   @Override
                   public void onNext(MySubscribeChannelResponse mySubscribeChannelResponse) {
                            // The isEmpty check runs first so that a null or empty status never
                            // reaches equals.
                            if(!TextUtils.isEmpty(mySubscribeChannelResponse.getStatus()) && mySubscribeChannelResponse.getStatus().equals("success")){
                                   allChannelView.getChannel(mySubscribeChannelResponse.getDataList());
                            }
                   }

                   @Override
                   public void onError(Throwable e) {
                        allChannelView.hideProgressBar();
                   }

                   @Override
                   public void onComplete() {

                   }
               });
    }

    /**
     * Searches users who could be made channel admins, filtered by keyword. The current admin ids
     * are sent along with the search.
     */
    public void loadSelectUserAdmin(int channel_id, String keyword, String token_player,
                                    List<Integer> currentAdminlist){
        RequestBody req_channel_id = RequestBody.create(String.valueOf(channel_id),MediaType.parse("text/plain"));
        RequestBody req_token_player = RequestBody.create(token_player,MediaType.parse("text/plain"));
        RequestBody req_keyword = RequestBody.create(keyword,MediaType.parse("text/plain"));

        // Each map key names the field it is sent under. Changing a key changes what the server
        // receives.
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
                          if(selectUserAdminResponse!=null){
                              selectUserAdminDelegate.getSelectUserAdmin(selectUserAdminResponse);
                          }
                    }

                    @Override
                    public void onError(Throwable e) {
                        selectUserAdminDelegate.showMessage(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Loads the users who are already admins of the channel. The whole response is passed on, and
     * the delegate reads the status itself.
     */
    public void loadAlreadyAdminOfChannel(int channel_id, String token_player, int user_id){
        mApi.getChannelAdmin(channel_id,token_player,user_id).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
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
     * Adds the given user ids as admins of the channel on behalf of its owner.
     */
    public void addChannelAdmin(int channel_id, int channel_owner_id, String token_player, List<Integer> newAdminList){
        mApi.addChannelAdmin(channel_id, channel_owner_id, token_player, newAdminList).subscribeOn(Schedulers.io())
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
     * Loads one page of genres, used for the genre choices of a channel.
     */
    public void getGenre(int page ,int limit){
        mApi.getGenre(page,limit).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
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
        * Receives the three home lists in the order popular, all, suggested.
        */
       void getChannelList(List<ChannelVO> popularcList, List<ChannelVO> allList, List<ChannelVO> suggestList);
    }

    /**
     * Callbacks for the channel detail screen, covering both loading the channel and deleting it.
     */
    public interface ChannelDetailView extends BaseDelegate{
        void getChannelDetail(ChannelVO channel, int subscribe_count, int video_count, String subscribe_status,
        TayUserVO tayUserVO);
        /**
         * deleteChannelSuccess and deleteChannelFail each carry the server's message text.
         */
        void deleteChannelSuccess(String message);
        void deleteChannelFail(String message);

    }

    /**
     * Receives the channel lists from loadMoreChannel, loadMyChannel and loadMySubscribeChannel.
     */
    public interface AllChannelView extends BaseDelegate{
         void getChannel(List<ChannelVO> list);
         void onTapChannelDetail(int channel_id, String subscribe_status);
    }

    /**
     * Tap handlers for a channel item: subscribing and opening its detail.
     */
    public interface ADChannelView extends BaseDelegate{
        void onTapSubscribe(int  channel_id, View view);
        void onTapChannelDetail(int channel_id, String subscribeStatus);
    }

    /**
     * Callbacks for the album detail screen. This single delegate receives the results of load,
     * delete, rename and remove-video.
     */
    public interface ALbumDetailDelegate extends BaseDelegate{
        void getAlbumDetail(AlbumVO albumVO, List<VideoVO> albumVideos);
        void deleteAlbumSuccess(String message);
        void deleteAlbumFail(String message);
        /**
         * album_name is the name the caller sent with the rename, not a name read back from the
         * server.
         */
        void editAlbumSuccess(String message, String album_name);
        void editALbumFail(String message);
        void removeFromAlbumSuccess(String message);
        void removeFromAlbumFail(String message);
    }

    /**
     * Receives a channel's video list together with the uploader shown beside it.
     */
    public interface VideoListDelegate extends  BaseDelegate{
        void getChaneelDetailVideo(List<VideoVO> list, TayUserVO tayUserVO);
    }

    public interface MoveAlbumDelegate extends BaseDelegate{
        void getAlbumList(List<AlbumVO> albumList);
    }

    /**
     * Success and fail callbacks each carry the server's message after moving a video into an
     * album.
     */
    public interface SaveVideoAlbumDelegate extends BaseDelegate{
        void saveVideoAlbumSuccess(String message);
        void savVideoAlbumFail(String message);
    }

    /**
     * The callbacks below receive the full response object instead of unpacked fields, so each
     * delegate checks the status itself.
     */
    public interface SelectUserAdminDelegate extends BaseDelegate{
        void getSelectUserAdmin(SelectUserAdminResponse select_user_admin_response);
    }

    public interface AlreadyAdminOfChannelDelegate extends BaseDelegate{
        void getAlreadyAdminOfChannel(AdminChannelResponse adminChannelResponse);
    }

    public interface AddChannelAdminDelegate extends  BaseDelegate{
        void getAddChannelAdmin(AdminChannelResponse adminChannelResponse);
    }

     public interface GenreDelegate extends BaseDelegate{
        void getGenre(GenreListResponse genreListResponse);
     }
}
