/*
 * Robolectric tests of the video detail screen, its player and background-play service, and the
 * profile photo viewer, run against a MockWebServer. Instead of a queue, its dispatcher answers
 * from each request's path and body, so requests can arrive in any order and any number. Every
 * request is logged as its path, plus "?" and the body if there is one, into a thread-safe list
 * that tests check with contains and count. setUp points the API, video and subtitle bases at the
 * server, so answer() serves the detail JSON, the HLS master and variant playlists, the segments
 * and the subtitles. open() registers the two bound services' binders before building the screen,
 * then runs the looper long enough for the detail call and the player's first loads.
 */
package com.zaldatix.app;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.PlayerView;
import com.zaldatix.app.activities.HomeActivity;
import com.zaldatix.app.activities.TayVideoDetailActivity;
import com.zaldatix.app.activities.UserProfileActivity;
import com.zaldatix.app.components.ZoomImageView;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.zaldatix.app.activities.VideoInfoUploadActivity;
import com.zaldatix.app.data.TayUserVO;
import com.zaldatix.app.data.api.ApiClient;
import com.zaldatix.app.data.db.AppDatabase;
import com.zaldatix.app.services.HlsDownloadService;
import com.zaldatix.app.services.PlayerNotification;
import com.zaldatix.app.utils.PreferenceUtils;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Watching a video and background play: the detail screen against a backend that also serves the HLS media. */
@RunWith(RobolectricTestRunner.class)
public class VideoDetailTest {
    private final MockWebServer server = new MockWebServer();
    /**
     * Copy-on-write, because the dispatcher adds entries from server threads while the test reads
     * them on the main thread.
     */
    private final List<String> requests = new CopyOnWriteArrayList<>();
    private Application app;
    /**
     * The notification service built by the latest open(); the background-play test drives it
     * directly.
     */
    private PlayerNotification notification;

    @Before
    public void setUp() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                // The body can be read only once, so it is read here and passed to answer(); a GET
                // logs as its bare path, and a form post logs, for example, as
                // "/api/video_detail?id=2&user_id=0&playlist_id=0".
                String body = request.getBody().readUtf8();
                requests.add(path + (body.isEmpty() ? "" : "?" + body));
                return answer(path, body);
            }
        });
        server.start();
        System.setProperty(ApiClient.SERVER_PROPERTY, server.url("/").toString());
        app = RuntimeEnvironment.getApplication();
        // With this base, video 2, whose video_path is v2/, plays from
        // /storage/videos/v2/playlist.m3u8.
        PreferenceUtils.getObjInstance().setVideo(server.url("/storage/videos/").toString());
        PreferenceUtils.getObjInstance().setSubstitle(server.url("/storage/subtitles/").toString());
    }

    @After
    public void tearDown() throws Exception {
        System.clearProperty(ApiClient.SERVER_PROPERTY);
        server.shutdown();
        TestSupport.resetSingletons();
    }

    /** Video 2 (channel 1, uploader 2, related 3 and 4), video 3 (user 1's, related 4), video 4; 1 s of media each. */
    static MockResponse answer(String path, String body) {
        if (path.equals("/api/video_detail")) {
            // Takes the digits after the standalone id= field: in "id=2&user_id=0&playlist_id=0"
            // the \b rules out user_id= and playlist_id=, giving "2". A body with no id= comes
            // back unchanged and falls to the default.
            String id = body.replaceAll(".*\\bid=(\\d+).*", "$1");
            switch (id) {
                case "2": return json(detail(2, 2, true, 3, 4));
                case "3": return json(detail(3, 1, false, 4));
                case "4": return json(detail(4, 1, false));
                // Any other id, such as 99, gets an error status.
                default: return json("{\"status\":\"error\",\"message\":\"video not found\"}");
            }
        }
        // The same profile, for user 1, whatever the request asks for.
        if (path.equals("/api/customer_profile")) {
            return json("{\"status\":\"success\",\"data\":{\"user_info\":{\"user_id\":1,\"user_name\":\"User 1\","
                    + "\"profile_photo\":\"profiles/u1.png\",\"cover_photo\":\"covers/u1.png\"},\"following_status\":\"unfollow\",\"video_count\":0}}");
        }
        // Every .png path, whether poster, react icon or profile image, gets the same fixed body.
        if (path.endsWith(".png")) {
            return new MockResponse().setBody(new okio.Buffer().write(android.util.Base64.decode(
                    "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==", 0)));
        }
        // The master playlist lists two variants, 360p at 400,000 bps and 720p at 1,500,000 bps,
        // in that order.
        if (path.endsWith("/playlist.m3u8")) {
            return new MockResponse().setBody("#EXTM3U\n#EXT-X-STREAM-INF:BANDWIDTH=400000,RESOLUTION=640x360\n360p.m3u8\n"
                    + "#EXT-X-STREAM-INF:BANDWIDTH=1500000,RESOLUTION=1280x720\n720p.m3u8\n");
        }
        // Both variant playlists end in p.m3u8 and hold a single 1-second segment followed by
        // ENDLIST, so every video lasts 1 s.
        if (path.endsWith("p.m3u8")) {
            return new MockResponse().setBody("#EXTM3U\n#EXT-X-TARGETDURATION:1\n#EXTINF:1.0,\nseg0.ts\n#EXT-X-ENDLIST\n");
        }
        if (path.endsWith(".ts")) {
            // 376 zero bytes, the length of two 188-byte MPEG-TS packets.
            return new MockResponse().setBody(new okio.Buffer().write(new byte[376]));
        }
        // One subtitle cue covering the first second.
        if (path.endsWith("mobile.vtt")) {
            return new MockResponse().setBody("1\n00:00:00,000 --> 00:00:01,000\nhello\n");
        }
        return new MockResponse().setResponseCode(404);
    }

    static MockResponse json(String body) {
        return new MockResponse().setHeader("Content-Type", "application/json").setBody(body);
    }

    static String video(int id) {
        // The video path and the subtitle path are both v<id>/, so each video's media and
        // subtitles sit under its own folder.
        return "{\"video_id\":" + id + ",\"video_title\":\"Video " + id + "\",\"video_path\":\"v" + id + "/\","
                + "\"video_poster\":\"posters/v" + id + ".png\",\"video_description\":\"About " + id + "\","
                + "\"subtitle\":\"v" + id + "/\",\"video_view\":7,\"comment_count\":3,\"created_date\":\"2020-08-01\"}";
    }

    /**
     * For example, detail(3, 1, false, 4) gives video 3 by uploader 1, with no channel block and
     * video 4 as its only recommendation; related ids keep their order.
     */
    static String detail(int id, int uploader, boolean channel, int... related) {
        StringBuilder rel = new StringBuilder();
        for (int r : related) {
            // A comma goes before every entry except the first.
            rel.append(rel.length() == 0 ? "" : ",").append(video(r));
        }
        return "{\"status\":\"success\",\"data\":{\"video_detail\":" + video(id) + ","
                + "\"video_uploader\":{\"user_id\":" + uploader + ",\"user_name\":\"User " + uploader + "\",\"follow\":\"false\",\"follower_count\":2},"
                + (channel ? "\"channel\":{\"channel_id\":1,\"channel_name\":\"Films\",\"subscribe_count\":5,\"subscribe_status\":true,\"owner_status\":0}," : "")
                + "\"genre\":[{\"id\":1,\"category_name\":\"Action\"}],\"react_count\":2,"
                + "\"react\":[{\"icon_id\":1,\"name\":\"Like\",\"image\":\"reacts/like.png\",\"count\":2}],"
                + "\"recommend_videos\":[" + rel + "]}}";
    }

    /** Drives the main looper for `ms` of app time while the io threads and the player's loader deliver. */
    static void run(long ms) throws InterruptedException {
        // Steps of 50 ms of looper time, each with a 15 ms real sleep, so run(600) takes 12 steps
        // and gives loaders on other threads real time to deliver.
        for (long t = 0; t < ms; t += 50) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(15);
        }
    }

    /** The screen binds PlayerNotification (action "Start") and HlsDownloadService; Robolectric needs their binders. */
    static PlayerNotification registerServices(Application app, HlsDownloadService downloads) {
        // Robolectric does not start a service on bind; it returns the binder registered for a
        // matching intent, so these intents must match the ones the screen binds.
        PlayerNotification notification = Robolectric.buildService(PlayerNotification.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent(app, PlayerNotification.class).setAction("Start"),
                new ComponentName(app, PlayerNotification.class), notification.onBind(null));
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent(app, HlsDownloadService.class),
                new ComponentName(app, HlsDownloadService.class), downloads.onBind(null));
        return notification;
    }

    private ActivityController<TayVideoDetailActivity> open(int videoId) throws InterruptedException {
        // Registering before the screen is built means binds made while it is created find their
        // binders.
        notification = registerServices(app, Robolectric.buildService(HlsDownloadService.class).create().get());
        ActivityController<TayVideoDetailActivity> controller =
                Robolectric.buildActivity(TayVideoDetailActivity.class, TayVideoDetailActivity.newIntent(videoId, 0)).setup();
        // 600 ms of looper time covers the detail answer and the player's preparation.
        run(600);
        return controller;
    }

    /** A tap; ButterKnife's click debouncing re-enables clicks on the next main-looper turn. */
    static void click(android.app.Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Running the posted tasks also runs the debounce reset, so the next click is accepted.
        shadowOf(getMainLooper()).idle();
    }

    private static SimpleExoPlayer player(TayVideoDetailActivity activity) {
        // Returns null when the view has no player attached.
        return (SimpleExoPlayer) ((PlayerView) activity.findViewById(R.id.exoPlayerView)).getPlayer();
    }

    private static String text(TayVideoDetailActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Counts the logged entries that start with the prefix, for example every detail request for
     * one video id.
     */
    private int count(String prefix) {
        int n = 0;
        for (String r : requests) {
            if (r.startsWith(prefix)) n++;
        }
        return n;
    }

    @Test
    public void watchVideoShowsDetailAndPlaysHlsWithSubtitles() throws Exception {
        TayVideoDetailActivity activity = open(2).get();

        // No user is stored in this class, so the detail request carries user_id=0.
        assertTrue(requests.contains("/api/video_detail?id=2&user_id=0&playlist_id=0"));
        assertEquals("Video 2", text(activity, R.id.tv_vid_titles));
        assertEquals("About 2", text(activity, R.id.tv_description_vid));
        assertEquals("Films", text(activity, R.id.tv_ch_user_name));
        // "5 subscribers" comes from subscribe_count 5, and "7 views" from video_view 7.
        assertEquals("5 subscribers", text(activity, R.id.tv_ch_follower));
        assertEquals("2", text(activity, R.id.tv_react_count));
        assertEquals("7 views", text(activity, R.id.tv_view_count));
        // Video 2 has two related videos (3 and 4) and one genre.
        assertEquals(2, ((RecyclerView) activity.findViewById(R.id.rv_related_mobileTV)).getAdapter().getItemCount());
        assertEquals(1, ((RecyclerView) activity.findViewById(R.id.rv_genre)).getAdapter().getItemCount());
        assertTrue(requests.contains("/storage/videos/v2/playlist.m3u8"));
        SimpleExoPlayer player = player(activity);
        assertEquals(Player.STATE_READY, player.getPlaybackState());
        assertTrue(player.getPlayWhenReady());

        // Repeat toggles the player to repeat the current item.
        click(activity, R.id.iv_repeat);
        assertEquals(Player.REPEAT_MODE_ONE, player.getRepeatMode());
        // The fullscreen button opens a dialog, and the same button inside it closes it again.
        click(activity, R.id.exo_fullscreen_button);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.exo_fullscreen_button).performClick();
        shadowOf(getMainLooper()).idle();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // Turning to 90 degrees brings back the fullscreen dialog by the end of the 900 ms run;
        // turning back to 0 closes it at once.
        activity.onOrientationChange(90);
        run(900);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        activity.onOrientationChange(0);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // The subtitle toggle makes the subtitle view visible.
        click(activity, R.id.sub_title);
        assertEquals(View.VISIBLE, ((PlayerView) activity.findViewById(R.id.exoPlayerView)).getSubtitleView().getVisibility());
    }

    @Test
    public void unknownVideoLeavesScreenEmptyWithoutPlayer() throws Exception {
        // Video 99 gets an error: the spinner is hidden, the title stays empty and no player is
        // made.
        ActivityController<TayVideoDetailActivity> controller = open(99);
        TayVideoDetailActivity activity = controller.get();

        assertTrue(requests.contains("/api/video_detail?id=99&user_id=0&playlist_id=0"));
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.circular_progress_bar).getVisibility());
        assertEquals("", text(activity, R.id.tv_vid_titles));
        assertNull(player(activity));
        // Leaving the screen saves its state with no player.
        controller.pause().saveInstanceState(new Bundle()).stop();
    }

    @Test
    public void endWithAutoplayOpensFirstRelatedElseRewinds() throws Exception {
        // Video 3 has video 4 as its only related video. With autoplay off, 1300 ms runs past the
        // 1 s end without loading 4, and the player stops at position 0.
        TayVideoDetailActivity activity = open(3).get();
        ((Switch) activity.findViewById(R.id.autoplay_switch)).setChecked(false);
        run(1300);
        assertEquals(0, count("/api/video_detail?id=4"));
        assertFalse(player(activity).getPlayWhenReady());
        assertEquals(0, player(activity).getCurrentPosition());

        ((Switch) activity.findViewById(R.id.autoplay_switch)).setChecked(true);
        // With autoplay on and playback resumed, the end loads the first related video exactly
        // once, and previous becomes enabled because there is now a video to go back to.
        player(activity).setPlayWhenReady(true);
        run(1500);
        assertEquals(1, count("/api/video_detail?id=4"));
        assertEquals("Video 4", text(activity, R.id.tv_vid_titles));
        assertTrue(activity.findViewById(R.id.btn_vid_previous).isEnabled());
    }

    @Test
    public void nextAndPreviousWalkTheRelatedList() throws Exception {
        TayVideoDetailActivity activity = open(2).get();
        // Next goes to the first related video of video 2 (video 3); previous returns to 2 and is
        // disabled again there.
        click(activity, R.id.btn_vid_next);
        run(600);
        assertEquals("Video 3", text(activity, R.id.tv_vid_titles));
        click(activity, R.id.btn_vid_previous);
        run(600);
        assertEquals("Video 2", text(activity, R.id.tv_vid_titles));
        assertFalse(activity.findViewById(R.id.btn_vid_previous).isEnabled());

        // The related item's more sheet: hide removes the row locally, nothing goes to the server.
        RecyclerView related = activity.findViewById(R.id.rv_related_mobileTV);
        // Measure and layout create the view holders, without which
        // findViewHolderForAdapterPosition would return null.
        related.measure(0, 0);
        related.layout(0, 0, 1000, 3000);
        // The request count is taken first to show that hiding sends nothing.
        int before = requests.size();
        related.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_more).performClick();
        android.widget.PopupMenu menu = org.robolectric.shadows.ShadowPopupMenu.getLatestPopupMenu();
        // Calls the popup's listener directly with the hide item instead of clicking through the
        // menu.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.btn_hide));
        assertEquals(1, related.getAdapter().getItemCount());
        assertEquals(before, requests.size());
    }

    @Test
    public void qualityDialogPinsTheChosenVariant() throws Exception {
        TayVideoDetailActivity activity = open(2).get();
        click(activity, R.id.iv_setting);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Three entries, of which index 1 reads "720p"; picking index 2 below pins the variant
        // whose height is 360.
        assertEquals(3, dialog.getListView().getAdapter().getCount());
        assertEquals("720p", dialog.getListView().getAdapter().getItem(1));

        shadowOf(dialog.getListView()).performItemClick(2);
        run(600);
        assertEquals(360, player(activity).getVideoFormat().height);
        assertEquals(Player.STATE_READY, player(activity).getPlaybackState());
    }

    @Test
    public void ownerEditsAndBackFromTaskRootGoesHome() throws Exception {
        // User 1 is now logged in and uploaded video 3, so the edit button shows.
        TayUserVO user = new TayUserVO();
        user.setUserId(1);
        user.setToken("t1");
        AppDatabase.getDatabase(app).tayUserDao().insertUser(user);
        TayVideoDetailActivity activity = open(3).get();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btn_edit).getVisibility());
        click(activity, R.id.btn_edit);
        Intent edit = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoInfoUploadActivity.class.getName(), edit.getComponent().getClassName());

        // The task list is set up so the screen is the only activity of its task; pressing back
        // must then open home and finish.
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.numActivities = 1;
        task.topActivity = activity.getComponentName();
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
        click(activity, R.id.iv_back);
        assertEquals(HomeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void profilePhotoOpensFullSizeZoomableImage() throws Exception {
        // With the image base on the server, the profile photo is fetched from, and logged as,
        // /storage/images/profiles/u1.png.
        PreferenceUtils.getObjInstance().setImage(server.url("/storage/images/").toString());
        UserProfileActivity profile = Robolectric.buildActivity(UserProfileActivity.class, UserProfileActivity.newIntent(1)).setup().get();
        run(600);
        click(profile, R.id.iv_profile);
        run(600);

        // Tapping the photo opens a bottom sheet holding a zoomable image view.
        BottomSheetDialog sheet = (BottomSheetDialog) ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        assertTrue(sheet.findViewById(R.id.iv_zoom_image) instanceof ZoomImageView);
        assertTrue(requests.contains("/storage/images/profiles/u1.png"));
    }

    @Test
    public void backgroundPlayKeepsPlayingAndNotificationDrivesPlayer() throws Exception {
        ActivityController<TayVideoDetailActivity> controller = open(2);
        PlayerNotification service = notification;
        TayVideoDetailActivity activity = controller.get();
        ((Switch) activity.findViewById(R.id.background_play)).setChecked(true);
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(nm).getAllNotifications().size());

        // Pausing the screen leaves the player playing.
        controller.pause();
        SimpleExoPlayer player = player(activity);
        assertTrue(player.getPlayWhenReady());
        // The service acts on each intent's action: Play_Pause pauses, Next loads related video 3
        // once, and Close_noti turns the background-play switch off while the player stays
        // attached; each call uses a new start id.
        service.onStartCommand(new Intent("Play_Pause"), 0, 1);
        run(100);
        assertFalse(player.getPlayWhenReady());
        service.onStartCommand(new Intent("Next"), 0, 2);
        run(600);
        assertEquals(1, count("/api/video_detail?id=3"));
        service.onStartCommand(new Intent("Close_noti"), 0, 3);
        assertFalse(((Switch) activity.findViewById(R.id.background_play)).isChecked());
        assertNotNull(player(activity));
    }
}
