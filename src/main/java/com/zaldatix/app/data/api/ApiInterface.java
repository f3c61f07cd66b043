/*
 * Declares the backend's HTTP endpoints as a Retrofit service interface, from which Retrofit
 * builds an implementation that turns each call into a request and converts the reply body into
 * the named response class. Every method returns an RxJava Observable, so no request is sent until
 * a caller subscribes, and each new subscription sends the request again. Three endpoints are
 * plain GETs; the rest POST either a URL-encoded form built from the Field annotations or a
 * multipart body when files or images go along. Paths starting with api/ resolve against the base
 * URL set on the Retrofit builder. The interface keeps no state, so user ids and the token string
 * travel as explicit arguments on each call.
 */
package com.zaldatix.app.data.api;

import com.zaldatix.app.data.response.AdminChannelResponse;
import com.zaldatix.app.data.response.AlbumDetailResponse;
import com.zaldatix.app.data.response.AlbumMessageResponse;
import com.zaldatix.app.data.response.CdnResponse;
import com.zaldatix.app.data.response.ChannelAlbumListResponse;
import com.zaldatix.app.data.response.ChannelDeleteResponse;
import com.zaldatix.app.data.response.ChannelDetailHomeResponse;
import com.zaldatix.app.data.response.ChannelDetailVideoResponse;
import com.zaldatix.app.data.response.ChannelResponse;
import com.zaldatix.app.data.response.ChannelSubscribeResponse;
import com.zaldatix.app.data.response.CommentReactResponse;
import com.zaldatix.app.data.response.CommentRemoveResponse;
import com.zaldatix.app.data.response.CommentResponse;
import com.zaldatix.app.data.response.CommonPlayListResponse;
import com.zaldatix.app.data.response.CreateAlbumResponse;
import com.zaldatix.app.data.response.CreateAndEditChannelResponse;
import com.zaldatix.app.data.response.CustomerFollowResponse;
import com.zaldatix.app.data.response.DeleteVideoResponse;
import com.zaldatix.app.data.response.ExploreResponse;
import com.zaldatix.app.data.response.FavouriteVideoResponse;
import com.zaldatix.app.data.response.FbLoginResponse;
import com.zaldatix.app.data.response.FollowerUserResponse;
import com.zaldatix.app.data.response.FollowingUserResponse;
import com.zaldatix.app.data.response.ForgotPasswordResponse;
import com.zaldatix.app.data.response.GenreListResponse;
import com.zaldatix.app.data.response.HideVideoPostResponse;
import com.zaldatix.app.data.response.HomeResponse;
import com.zaldatix.app.data.response.LoginResponse;
import com.zaldatix.app.data.response.LogoutResponse;
import com.zaldatix.app.data.response.MoreChannelResponse;
import com.zaldatix.app.data.response.MyChannelResponse;
import com.zaldatix.app.data.response.MySubscribeChannelResponse;
import com.zaldatix.app.data.response.MyVideoResponse;
import com.zaldatix.app.data.response.NotiResponse;
import com.zaldatix.app.data.response.PlayListDeleteResponse;
import com.zaldatix.app.data.response.PlayListDetailResponse;
import com.zaldatix.app.data.response.PlayListResponse;
import com.zaldatix.app.data.response.PlayListSmallResponse;
import com.zaldatix.app.data.response.ReactResponse;
import com.zaldatix.app.data.response.ReplyResponse;
import com.zaldatix.app.data.response.ReportRequestResponse;
import com.zaldatix.app.data.response.ReportResponse;
import com.zaldatix.app.data.response.ResponseDataForVideoUpload;
import com.zaldatix.app.data.response.SavePlayListResponse;
import com.zaldatix.app.data.response.SearchResponse;
import com.zaldatix.app.data.response.SelectUserAdminResponse;
import com.zaldatix.app.data.response.SendFeedbackResponse;
import com.zaldatix.app.data.response.ShareResponse;
import com.zaldatix.app.data.response.SignUpResponse;
import com.zaldatix.app.data.response.SliderResponse;
import com.zaldatix.app.data.response.SuggestedUserResponse;
import com.zaldatix.app.data.response.TayListResponse;
import com.zaldatix.app.data.response.TayListVideoResponse;
import com.zaldatix.app.data.response.TokenResponse;
import com.zaldatix.app.data.response.TrendVideoResponse;
import com.zaldatix.app.data.response.UserProfileResponse;
import com.zaldatix.app.data.response.UserReactionResponse;
import com.zaldatix.app.data.response.UserRegisterResponse;
import com.zaldatix.app.data.response.VideoDetailResponse;
import com.zaldatix.app.data.response.VideoDetailUploadResponse;
import com.zaldatix.app.data.response.VideoSaveActionResponse;
import com.zaldatix.app.data.response.VideoUploadResponse;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;

public interface ApiInterface {

    /**
     * A GET with no parameters, so the request has no query string or body; loadMovieSlider below
     * differs only in path and parses into the same SliderResponse type.
     */
    @GET("api/home_sliders")
    Observable<SliderResponse> loadHomeSlider();

    @GET("api/movie_sliders")
    Observable<SliderResponse> loadMovieSlider();

    /**
     * The home list comes from one GET with no page argument, unlike the paged POST endpoints
     * below that send a page field.
     */
    @GET("api/home_movies")
    Observable<HomeResponse> loadHome();

    /**
     * FormUrlEncoded with POST puts the credentials in the request body, not the URL; a null email
     * or password is left out of the form rather than sent as an empty value.
     */
    @FormUrlEncoded
    @POST("api/auth/customer_login")
    Observable<LoginResponse> loadLogin(
            @Field("email") String email,
            @Field("password") String password);

    /**
     * Sends the email and password again together with verify_code, so a caller must still hold
     * the credentials from the first login step when it submits the code; the reply uses the same
     * LoginResponse type as loadLogin.
     */
    @FormUrlEncoded
    @POST("api/auth/verify_login")
    Observable<LoginResponse> loadVerifyLogin(
            @Field("email") String email,
            @Field("password") String password,
            @Field("verify_code") String verifyCode);

    /**
     * Only the email is sent here, while loadResetPassword below sends email, token and the new
     * password together in one form.
     */
    @FormUrlEncoded
    @POST("api/auth/forget_password")
    Observable<ForgotPasswordResponse> getForgotPassword(
            @Field("email") String email
    );

    @FormUrlEncoded
    @POST("api/auth/update_password")
    Observable<LoginResponse> loadResetPassword(
            @Field("email") String email,
            @Field("token") String token,
            @Field("password") String password);

    /**
     * Multipart because the two photos are file parts, and the caller must wrap the text values as
     * RequestBody. The photo parameters are raw MultipartBody.Part objects that carry their own
     * part names, and Retrofit skips a null Part, so a sign-up without photos sends only the three
     * text parts.
     */
    @Multipart
    @POST("api/auth/customer_register")
    Observable<UserRegisterResponse> loadSignUp(
            @Part("name") RequestBody name,
            @Part("email") RequestBody email,
            @Part("password") RequestBody password,
            @Part MultipartBody.Part user_photo_url,
            @Part MultipartBody.Part cover_photo_url);

    /**
     * Any of these Strings that is null is omitted from the form, so the server sees that field as
     * absent rather than empty.
     */
    @FormUrlEncoded
    @POST("api/auth/facebook_login")
    Observable<FbLoginResponse> fbLogin(
            @Field("facebook_id") String facebookId,
            @Field("name") String name,
            @Field("email") String email,
            @Field("profile_photo") String profilePhoto);

    /**
     * user_id is a primitive int, so it can never be left out: a zero id is sent as 0. This holds
     * for every int field in this interface, unlike String fields, which drop out when null.
     */
    @FormUrlEncoded
    @POST("api/auth/verify_register")
    Observable<SignUpResponse> loadVerifyRegister(
            @Field("user_id") int user_id,
            @Field("verify_code") String verifyCode);

    /**
     * page is sent on every request, so loading further results means repeating the same
     * query_type and query_keyword with only page changed.
     */
    @FormUrlEncoded
    @POST("api/search_result")
    Observable<SearchResponse> loadSearch(@Field("query_type") String type,
                                          @Field("query_keyword") String query_keyword,
                                          @Field("page") int page);

    /**
     * All three ids are ints and always sent, so a request for a video outside any playlist still
     * carries whatever playlist_id value the caller passes.
     */
    @FormUrlEncoded
    @POST("api/video_detail")
    Observable<VideoDetailResponse> loadVideoDetail(@Field("id") int id,
                                                    @Field("user_id") int user_id,
                                                    @Field("playlist_id") int playlist_id);

    /**
     * Takes only user_id, with no token or page, yet returns the same FollowingUserResponse type
     * as loadFollowingUser, which posts to a different path with a token and a page.
     */
    @FormUrlEncoded
    @POST("api/following_users")
    Observable<FollowingUserResponse> loadFollowingUsers(@Field("user_id") int user_id);

    /**
     * The first argument is the video id, sent as video_id. The field user_id carries
     * login_user_id.
     */
    @FormUrlEncoded
    @POST("api/comments")
    Observable<CommentResponse> loadComments(@Field("video_id") int videoId,
                                             @Field("page") int page,
                                             @Field("user_id") int login_user_id);

    /**
     * The first argument is the comment id, sent as comment_id.
     */
    @FormUrlEncoded
    @POST("api/reply_comment")
    Observable<ReplyResponse> replyComment(@Field("comment_id") int commentId,
                                           @Field("token") String token,
                                           @Field("page") int page,
                                           @Field("user_id") int login_user_id
    );

    /**
     * Returns the nested AddCommentResponse type rather than CommentResponse; comment_id is an int
     * and so always present in the form, while commentor_status is passed through as a free
     * string.
     */
    @FormUrlEncoded
    @POST("api/comment_save")
    Observable<CommentResponse.AddCommentResponse> addComment(@Field("video_id") int video_id,
                                                              @Field("customer_id") int customer_id,
                                                              @Field("comment_id") int comment_id,
                                                              @Field("comment") String comment,
                                                              @Field("token") String token,
                                                              @Field("commentor_status") String commentor_status);

    @FormUrlEncoded
    @POST("api/customer_follow_process")
    Observable<CustomerFollowResponse> addFollowUser(@Field("follower_user") int follower_user,
                                                     @Field("customer_id") int customer_id,
                                                     @Field("token") String token);

    /**
     * Because the Observable is cold, each subscription posts save_video again, so code should
     * subscribe once per user action.
     */
    @FormUrlEncoded
    @POST("api/save_video")
    Observable<VideoSaveActionResponse> saveVideo(@Field("user_id") int user_id,
                                                  @Field("video_id") int video_id,
                                                  @Field("token") String token);

    /**
     * menu_id is a String unlike the numeric ids elsewhere, so it reaches the server exactly as
     * the caller formats it.
     */
    @FormUrlEncoded
    @POST("api/favourite_video_list")
    Observable<FavouriteVideoResponse> getFavouriteVideo(@Field("user_id") int user_id,
                                                         @Field("menu_id") String menu_id,
                                                         @Field("page") int page);

    /**
     * Carries two user ids, user_id and login_user_id, plus an int status and a page.
     */
    @FormUrlEncoded
    @POST("api/my_video_list")
    Observable<MyVideoResponse> getMyVideo(@Field("user_id") int user_id,
                                           @Field("login_user_id") int login_user_id,
                                           @Field("status") int status,
                                           @Field("page") int page);

    @FormUrlEncoded
    @POST("api/playlist_detail")
    Observable<PlayListDetailResponse> loadPlayListDetail(@Field("user_id") int user_id,
                                                          @Field("playlist_id") int playlist_id,
                                                          @Field("page") int page);

    /**
     * Posts to delete_playlist and yields PlayListDeleteResponse, while deletePlayList further
     * down posts the same two fields to remove_playlist and yields CommonPlayListResponse.
     */
    @FormUrlEncoded
    @POST("api/delete_playlist")
    Observable<PlayListDeleteResponse> deletePlayListWithReturn(@Field("user_id") int user_id,
                                                                @Field("playlist_id") int playlist_id);

    /**
     * Shares CommonPlayListResponse with createPlayList, editPlayList and deletePlayList, so one
     * handler type can read the result of each of these playlist changes.
     */
    @FormUrlEncoded
    @POST("api/remove_from_playlist")
    Observable<CommonPlayListResponse> removeVideoFromPlayList(@Field("user_id") int user_id,
                                                               @Field("playlist_id") int playlist_id,
                                                               @Field("video_id") int video_id);

    @FormUrlEncoded
    @POST("api/hide_posts")
    Observable<HideVideoPostResponse> hideVideoPost(@Field("user_id") int user_id,
                                                    @Field("token") String token,
                                                    @Field("video_id") int video_id);

    /**
     * Takes the same user, token and video fields as hideVideoPost plus a String status, which is
     * omitted when null.
     */
    @FormUrlEncoded
    @POST("api/video_destroy")
    Observable<DeleteVideoResponse> deleteVideo(@Field("user_id") int user_id,
                                                @Field("token") String token,
                                                @Field("video_id") int video_id,
                                                @Field("status") String status);

    @FormUrlEncoded
    @POST("api/customer_profile")
    Observable<UserProfileResponse> loadUserProfile(@Field("user_id") int user_id,
                                                    @Field("login_user_id") int login_user_id,
                                                    @Field("token") String token);

    /**
     * Returns the nested EditUserProfileResponse. Multipart parts are written in parameter order,
     * so the two photo parts come between user_name and user_email in the body; a null photo Part
     * is skipped, letting an edit leave either image out.
     */
    @Multipart
    @POST("api/customer_profile_update")
    Observable<UserProfileResponse.EditUserProfileResponse> editProfile(
            @Part("user_id") RequestBody user_id,
            @Part("user_name") RequestBody user_name,
            @Part MultipartBody.Part profile_photo_url,
            @Part MultipartBody.Part cover_photo_url,
            @Part("user_email") RequestBody user_email,
            @Part("user_add") RequestBody user_add,
            @Part("user_dob") RequestBody user_dob,
            @Part("token") RequestBody token,
            @Part("user_phone") RequestBody user_phone);

    @FormUrlEncoded
    @POST("api/my_channel_list")
    Observable<MyChannelResponse> getMyChannel(@Field("user_id") int user_id);

    @FormUrlEncoded
    @POST("api/channel_detail")
    Observable<ChannelDetailHomeResponse> loadChannelDetail(
            @Field("channel_id") int channel_id,
            @Field("user_id") int user_id,
            @Field("page") int page);



    /**
     * Same three fields as loadChannelDetail in a different parameter order; because every
     * argument is an int, swapping two of them still compiles and sends each value under the wrong
     * name.
     */
    @FormUrlEncoded
    @POST("api/channel_video_list")
    Observable<ChannelDetailVideoResponse> loadVideoList(
            @Field("user_id") int user_id,
            @Field("channel_id") int channel_id,
            @Field("page") int page);


    /**
     * Sends only user_id and token; returns ReactResponse, whose nested AddReactResponse is the
     * reply type of addReact below.
     */
    @FormUrlEncoded
    @POST("api/react_request")
    Observable<ReactResponse> loadReact(@Field("user_id") int user_id,
                                        @Field("token") String token
    );

    /**
     * icon_id and reacted_by are ints and always sent; commentReact further down uses the same two
     * fields keyed by comment_id instead of video_id.
     */
    @FormUrlEncoded
    @POST("api/react")
    Observable<ReactResponse.AddReactResponse> addReact(@Field("video_id") int video_id,
                                                        @Field("icon_id") int icon_id,
                                                        @Field("reacted_by") int reacted_by,
                                                        @Field("token") String token
    );

    /**
     * No token is sent here, unlike the removeComment call that follows.
     */
    @FormUrlEncoded
    @POST("api/react_by_user_list")
    Observable<UserReactionResponse> loadReaction(@Field("video_id") int video_id,
                                                  @Field("user_id") int user_id
    );

    @FormUrlEncoded
    @POST("api/comment_remove")
    Observable<CommentRemoveResponse> removeComment(@Field("user_id") int user_id,
                                                    @Field("token") String token,
                                                    @Field("video_id") int video_id,
                                                    @Field("comment_id") int comment_id);

    /**
     * Paged followers list; with loadFollowingUser below it forms a pair that differ only in path
     * and reply type.
     */
    @FormUrlEncoded
    @POST("api/cus_followers")
    Observable<FollowerUserResponse> loadFollowerUser(@Field("user_id") int user_id,
                                                      @Field("token") String token,
                                                      @Field("page") int page);

    @FormUrlEncoded
    @POST("api/cus_following_users")
    Observable<FollowingUserResponse> loadFollowingUser(@Field("user_id") int user_id,
                                                        @Field("token") String token,
                                                        @Field("page") int page);

    /**
     * report_id, reportaction_id, reported_by and reported_id are ints and always sent, while type
     * is a String dropped when null, so the one endpoint takes whatever report kind the caller
     * names in type.
     */
    @FormUrlEncoded
    @POST("api/report")
    Observable<ReportResponse> reportToAdmin(@Field("token") String token,
                                             @Field("report_id") int report_id,
                                             @Field("reportaction_id") int reportAction_id,
                                             @Field("type") String type,
                                             @Field("reported_by") int reported_by,
                                             @Field("reported_id") int reported_id);

    @FormUrlEncoded
    @POST("api/channel_subscribe_process")
    Observable<ChannelSubscribeResponse> addSubscribeChannel(@Field("channel_id") int channel_id,
                                                             @Field("subscriber_id") int subscriber_id,
                                                             @Field("token") String token);


    @FormUrlEncoded
    @POST("api/explore_list")
    Observable<ExploreResponse> loadExplore(@Field("user_id") int user_id,
                                            @Field("page") int page);

    /**
     * category is a String, so a null category leaves only page in the form.
     */
    @FormUrlEncoded
    @POST("api/trend_list")
    Observable<TrendVideoResponse> loadTrendList(@Field("category") String category,
                                                 @Field("page") int page);

    @FormUrlEncoded
    @POST("api/comment_reacts")
    Observable<CommentReactResponse> commentReact(@Field("comment_id") int comment_id,
                                                  @Field("icon_id") int icon_id,
                                                  @Field("reacted_by") int reacted_by,
                                                  @Field("token") String token);

    /**
     * Sends channel_id along with album_id and video_id, while removeFromAlbum omits it; both
     * reply with AlbumMessageResponse, which editAlbum and deleteAlbum share.
     */
    @FormUrlEncoded
    @POST("api/move_album")
    Observable<AlbumMessageResponse> moveToAlbum(@Field("user_id") int user_id,
                                                 @Field("channel_id") int channel_id,
                                                 @Field("album_id") int album_id,
                                                 @Field("video_id") int video_id);

    @FormUrlEncoded
    @POST("api/remove_album")
    Observable<AlbumMessageResponse> removeFromAlbum(@Field("user_id") int user_id,
                                                     @Field("album_id") int album_id,
                                                     @Field("video_id") int video_id);


    /**
     * A null album_name is omitted from the form rather than sent as an empty name.
     */
    @FormUrlEncoded
    @POST("api/edit_album")
    Observable<AlbumMessageResponse> editAlbum(@Field("user_id") int user_id,
                                               @Field("album_id") int album_id,
                                               @Field("token") String token,
                                               @Field("album_name") String album_name);

    /**
     * Parses into ChannelAlbumListResponse like loadAlbumList, but this path pages with page while
     * loadAlbumList sends a video_id and no page.
     */
    @FormUrlEncoded
    @POST("api/get_created_album")
    Observable<ChannelAlbumListResponse> loadChannelAlbum(@Field("channel_id") int channel_id,
                                                          @Field("user_id") int user_id,
                                                          @Field("page") int page);


    @FormUrlEncoded
    @POST("api/suggested_users")
    Observable<SuggestedUserResponse> loadSuggestedUser(@Field("user_id") int user_id);

    @FormUrlEncoded
    @POST("api/get_channel_admins")
    Observable<AdminChannelResponse> getChannelAdmin(@Field("user_id") int user_id,
                                                     @Field("token") String token,
                                                     @Field("channel_id") int channel_id);

    /**
     * admin is a List, so Retrofit writes one admin[] field per element, for example [4, 9]
     * becomes admin[]=4 and admin[]=9 with the brackets percent-encoded; an empty list adds no
     * admin field at all.
     */
    @FormUrlEncoded
    @POST("api/add_channel_admin")
    Observable<AdminChannelResponse> addChannelAdmin(@Field("user_id") int user_id,
                                                     @Field("channel_id") int channel_id,
                                                     @Field("token") String token,
                                                     @Field("admin[]") List<Integer> admin);

    @FormUrlEncoded
    @POST("api/channel_list")
    Observable<ChannelResponse> getChannel(@Field("user_id") int user_id,
                                           @Field("page") int page);

    /**
     * status is a String and is dropped from the form when null; the get_channel_detail path and
     * its MoreChannelResponse are separate from the channel_detail call used by loadChannelDetail.
     */
    @FormUrlEncoded
    @POST("api/get_channel_detail")
    Observable<MoreChannelResponse> getMoreChannel(@Field("user_id") int user_id,
                                                   @Field("page") int page,
                                                   @Field("status") String status);

    @FormUrlEncoded
    @POST("api/get_album")
    Observable<ChannelAlbumListResponse> loadAlbumList(@Field("user_id") int user_id,
                                                       @Field("channel_id") int channel_id,
                                                       @Field("video_id") int video_id);

    @FormUrlEncoded
    @POST("api/channel_destroy")
    Observable<ChannelDeleteResponse> deleteChannel(@Field("user_id") int user_id,
                                                    @Field("channel_id") int channel_id,
                                                    @Field("token") String token);


    /**
     * The album is created with a video_id in the same request, and as an int that field is always
     * sent.
     */
    @FormUrlEncoded
    @POST("api/create_album")
    Observable<CreateAlbumResponse> createAlbum(@Field("user_id") int user_id,
                                                @Field("channel_id") int channel_id,
                                                @Field("album_name") String album_name,
                                                @Field("video_id") int video_id);

    @FormUrlEncoded
    @POST("api/destroy_album")
    Observable<AlbumMessageResponse> deleteAlbum(@Field("user_id") int user_id,
                                                 @Field("album_id") int album_id,
                                                 @Field("channel_id") int channel_id,
                                                 @Field("token") String token);

    /**
     * Each genre id becomes its own part named genres_id[], converted to a body by the converter
     * set on Retrofit, and an empty list adds no genre part; null logo or cover_logo Parts are
     * skipped, so a channel can be created with text parts only.
     */
    @Multipart
    @POST("api/channel_create")
    Observable<CreateAndEditChannelResponse> createChannel(
            @Part("user_id") RequestBody user_id,
            @Part("token") RequestBody token,
            @Part("name") RequestBody name,
            @Part MultipartBody.Part logo,
            @Part MultipartBody.Part cover_logo,
            @Part("status") RequestBody status,
            @Part("prices") RequestBody prices,
            @Part("genres_id[]") List<Integer> genres_id
    );

    /**
     * Carries the same parts as createChannel plus id, in a different order; since multipart parts
     * follow parameter order, id comes first and user_id and token follow prices. Null logo Parts
     * are skipped, so an edit can send no new image.
     */
    @Multipart
    @POST("api/channel_edit")
    Observable<CreateAndEditChannelResponse> editChannel(
            @Part("id") RequestBody id,
            @Part("name") RequestBody name,
            @Part MultipartBody.Part logo,
            @Part MultipartBody.Part cover_logo,
            @Part("status") RequestBody status,
            @Part("prices") RequestBody prices,
            @Part("user_id") RequestBody user_id,
            @Part("token") RequestBody token,
            @Part("genres_id[]") List<Integer> genres_id
    );

    @FormUrlEncoded
    @POST("api/channel_genre_list")
    Observable<GenreListResponse> getGenre(@Field("user_id") int user_id,
                                           @Field("channel_id") int channel_id
    );

    /**
     * Sends both user_id and login_user_id, as getMyVideo and loadPlayList do, plus page.
     */
    @FormUrlEncoded
    @POST("api/my_subscribed_channels")
    Observable<MySubscribeChannelResponse> loadMySubscribeChannel(@Field("user_id") int user_id,
                                                                  @Field("login_user_id") int login_user_id,
                                                                  @Field("page") int page
    );

    /**
     * Only the video travels as a file Part; user_id, type and token must be wrapped as
     * RequestBody text parts by the caller.
     */
    @Multipart
    @POST("api/video_upload")
    Observable<VideoUploadResponse> videoUploadFile(@Part("user_id") RequestBody user_id,
                                                    @Part("type") RequestBody type,
                                                    @Part MultipartBody.Part video,
                                                    @Part("token") RequestBody token);

    /**
     * The path here is an absolute URL, which Retrofit uses as given in place of the configured
     * base URL, so this request need not go to the same host as the api/ paths.
     */
    @FormUrlEncoded
    @POST("https://videoapp.example/api/get_token")
    Observable<TokenResponse> getTokenForUpload(@Field("user_id") int user_id,
                                                @Field("token") String token
    );

    /**
     * params lets the caller pick the text fields at runtime: each map entry becomes one part
     * named by its key, and Retrofit throws on a null key or value. genres and channel add one
     * part per element under genres_id[] and channel_id[], so one request can name several
     * channels; a null image Part is skipped.
     */
    @Multipart
    @POST("api/video_detail_upload")
    Observable<VideoDetailUploadResponse> uploadVideoDetail(@PartMap Map<String, RequestBody> params,
                                                            @Part MultipartBody.Part image,
                                                            @Part("genres_id[]") List<Integer> genres,
                                                            @Part("channel_id[]") List<Integer> channel

    );


    /**
     * The first argument is the video id, sent as video_id.
     */
    @FormUrlEncoded
    @POST("api/video_upload_data")
    Observable<ResponseDataForVideoUpload> getDataForVideoUpload(
            @Field("video_id") int videoId,
            @Field("user_id") int user_id,
            @Field("token") String token);

    /**
     * playlist_status is an int sent with the name and a first video_id in the same request.
     */
    @FormUrlEncoded
    @POST("api/create_new_playlist")
    Observable<CommonPlayListResponse> createPlayList(@Field("user_id") int user_id,
                                                      @Field("video_id") int video_id,
                                                      @Field("playlist_name") String playlist_name,
                                                      @Field("playlist_status") int playlist_status);

    /**
     * All three arguments are ints in the order user_id, page, login_user_id, which differs from
     * loadMySubscribeChannel, so a swapped call still compiles and posts the values under the
     * wrong names.
     */
    @FormUrlEncoded
    @POST("api/get_created_playlist")
    Observable<PlayListResponse> loadPlayList(@Field("user_id") int user_id,
                                              @Field("page") int page,
                                              @Field("login_user_id") int login_user_id);

    /**
     * The second argument is the playlist id, sent as playlist_id.
     */
    @FormUrlEncoded
    @POST("api/edit_playlist")
    Observable<CommonPlayListResponse> editPlayList(@Field("user_id") int user_id,
                                                    @Field("playlist_id") int playlistId,
                                                    @Field("playlist_name") String playlist_name,
                                                    @Field("playlist_status") int playlist_status);

    /**
     * Sends no page and parses into PlayListSmallResponse, a different type from the
     * PlayListResponse of loadPlayList.
     */
    @FormUrlEncoded
    @POST("api/get_playlist")
    Observable<PlayListSmallResponse> loadPlayListSmall(@Field("user_id") int user_id,
                                                        @Field("video_id") int video_id);

    @FormUrlEncoded
    @POST("api/remove_playlist")
    Observable<CommonPlayListResponse> deletePlayList(@Field("user_id") int user_id,
                                                      @Field("playlist_id") int playlist_id);

    /**
     * playlist_id is a String here though it is an int on the other playlist calls, so the caller
     * formats the id text itself, and a null value leaves the field out.
     */
    @FormUrlEncoded
    @POST("api/add_to_playlist")
    Observable<SavePlayListResponse> saveToPlayList(@Field("user_id") int user_id,
                                                    @Field("video_id") int video_id,
                                                    @Field("playlist_id") String playlist_id);

    @FormUrlEncoded
    @POST("api/get_album_detail")
    Observable<AlbumDetailResponse> loadAlbumDetail(@Field("user_id") int user_id,
                                                    @Field("album_id") int album_id,
                                                    @Field("page") int page);

    /**
     * user_id is a String in this method, unlike loadTayListVideo below which takes an int; a null
     * String drops the field, while the int version always sends a number.
     */
    @FormUrlEncoded
    @POST("api/tay_list")
    Observable<TayListResponse> loadTayList(@Field("user_id") String user_id,
                                            @Field("page") int page);

    @FormUrlEncoded
    @POST("api/tay_lists")
    Observable<TayListVideoResponse> loadTayListVideo(@Field("user_id") int user_id,
                                                     @Field("page") int page);


    @FormUrlEncoded
    @POST("api/get_noti_list")
    Observable<NotiResponse> getNoti(@Field("user_id") int user_id,
                                     @Field("token") String token,
                                     @Field("page") int page
    );

    /**
     * Its ReportRequestResponse is a separate type from the ReportResponse returned by
     * reportToAdmin.
     */
    @FormUrlEncoded
    @POST("api/report_request")
    Observable<ReportRequestResponse> loadReportRequest(@Field("user_id") int user_id,
                                                        @Field("token") String token
    );

    /**
     * Only the token is sent; if it is null the form has no fields at all.
     */
    @FormUrlEncoded
    @POST("api/cdn_list")
    Observable<CdnResponse> loadCdnData(@Field("token") String token
    );

    /**
     * Text fields come from the payload map, one part per entry, with Retrofit throwing on a null
     * key or value; already_user adds one already_user[] part per id, and an empty list adds none.
     */
    @Multipart
    @POST("api/customer_list")
    Observable<SelectUserAdminResponse> getSelectUserAdmin(
            @PartMap Map<String, RequestBody> payload,
            @Part("already_user[]") List<Integer> already_user
    );


    /**
     * A null attachment Part is skipped, so feedback can go as text parts only.
     */
    @Multipart
    @POST("api/send_feedback")
    Observable<SendFeedbackResponse> sendFeedBack(@Part("token") RequestBody token,
                                                  @Part("description") RequestBody description,
                                                  @Part("user_id") RequestBody user_id,
                                                  @Part MultipartBody.Part attachment);

    /**
     * content and status are Strings left out when null, while video_id and created_by are ints
     * and always sent.
     */
    @FormUrlEncoded
    @POST("api/share")
    Observable<ShareResponse> share(@Field("video_id") int video_id,
                                    @Field("status") String status,
                                    @Field("content") String content,
                                    @Field("created_by") int created_by,
                                    @Field("token") String token);

    /**
     * Nothing is posted until the returned Observable is subscribed, so code that builds this call
     * but never subscribes sends no logout request.
     */
    @FormUrlEncoded
    @POST("api/auth/customer_logout")
    Observable<LogoutResponse> logoutUser(@Field("token") String token);

}
