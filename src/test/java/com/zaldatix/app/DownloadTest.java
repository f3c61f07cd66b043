/*
 * Robolectric tests for downloading HLS videos through HlsDownloadService, listing the downloaded
 * folders and playing them offline. A MockWebServer answers every request through
 * VideoDetailTest.answer and records each path in arrival order, so tests can check which requests
 * came first. setUp points ApiClient and the video base URL at that server, stores user 5 (whose
 * id names the storage folder) and creates the service. tearDown clears the property, stops the
 * server and resets singletons. Tests let queued work proceed with VideoDetailTest.run, then
 * inspect files under filesDir and the shadow NotificationManager.
 */
package com.zaldatix.app;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.PlayerView;
import com.zaldatix.app.activities.DownloadVideoDetailActivity;
import com.zaldatix.app.activities.DownloadedVideoActivity;
import com.zaldatix.app.activities.TayVideoDetailActivity;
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
import org.robolectric.shadows.ShadowPopupMenu;

import java.io.File;
import java.io.FileWriter;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.CopyOnWriteArrayList;

/** Download, downloaded videos and offline background play; files land in filesDir/.<user>/myfolder/<title>/. */
@RunWith(RobolectricTestRunner.class)
public class DownloadTest {
    private final MockWebServer server = new MockWebServer();
    /**
     * Written from the server's dispatcher thread and read from the test thread, so it needs a
     * thread-safe list. Insertion order is kept, which the indexOf comparisons rely on.
     */
    private final List<String> requests = new CopyOnWriteArrayList<>();
    private Application app;
    private HlsDownloadService downloads;

    @Before
    public void setUp() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                requests.add(request.getPath());
                // No thumbnail: under the paused looper it would arrive after the notification is
                // gone and post it again (NotificationTarget).
                MockResponse answer = request.getPath().startsWith("/thumb/") ? new MockResponse().setResponseCode(404)
                        : VideoDetailTest.answer(request.getPath(), request.getBody().readUtf8());
                // The delay applies only to v4 segments. It keeps the second queued download
                // running long enough for the mid-download notification checks.
                return request.getPath().startsWith("/storage/videos/v4/seg") ? answer.setBodyDelay(700, TimeUnit.MILLISECONDS) : answer;
            }
        });
        server.start();
        // ApiClient reads this property, so API calls go to the mock server.
        System.setProperty(ApiClient.SERVER_PROPERTY, server.url("/").toString());
        app = RuntimeEnvironment.getApplication();
        // Playlist and segment URLs are built from this base, so media requests reach the same
        // server.
        PreferenceUtils.getObjInstance().setVideo(server.url("/storage/videos/").toString());
        // Grants the permissions up front, so the tests run as if the user had already allowed
        // them.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_NOTIFICATION_POLICY);
        TayUserVO user = new TayUserVO();
        user.setUserId(5);
        user.setToken("t5");
        // User id 5 is the ".5" directory that folder() builds paths under.
        AppDatabase.getDatabase(app).tayUserDao().insertUser(user);
        // The service is created but never started, so tests drive it directly through
        // createDownload and onStartCommand.
        downloads = Robolectric.buildService(HlsDownloadService.class).create().get();
    }

    @After
    public void tearDown() throws Exception {
        System.clearProperty(ApiClient.SERVER_PROPERTY);
        server.shutdown();
        // Resets the singletons set up here, such as the preferences object, so one test's state
        // does not reach the next.
        TestSupport.resetSingletons();
    }

    /**
     * Path where a download with this title is saved for user 5.
     */
    private File folder(String title) {
        return new File(app.getFilesDir(), ".5/myfolder/" + title);
    }

    private List<Notification> notifications() {
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    /** The text of a view in the download notification's custom layout. */
    private String notificationText(int id) {
        // Inflates the custom RemoteViews of the first notification. This assumes a download
        // notification is currently showing.
        View view = notifications().get(0).contentView.apply(app, null);
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void downloadFromDetailScreenSavesPlaylistAndSegmentsEvenAfterTheScreenStopsTheService() throws Exception {
        // Lets the detail screen reach the test's service instance.
        VideoDetailTest.registerServices(app, downloads);
        ActivityController<TayVideoDetailActivity> controller =
                Robolectric.buildActivity(TayVideoDetailActivity.class, TayVideoDetailActivity.newIntent(2, 0)).setup();
        // Lets the detail screen finish loading its video data before the download button is used.
        VideoDetailTest.run(600);

        VideoDetailTest.click(controller.get(), R.id.btn_download);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Only one quality, 720p, is offered for video 2, so item 0 starts that download.
        assertEquals("720p", dialog.getListView().getAdapter().getItem(0));
        shadowOf(dialog.getListView()).performItemClick(0);
        assertEquals(1, notifications().size());
        // Equality holds only when the ongoing bit is already set in flags.
        assertTrue(notifications().get(0).flags == (notifications().get(0).flags | Notification.FLAG_ONGOING_EVENT));
        assertEquals(DownloadedVideoActivity.class.getName(),
                shadowOf(notifications().get(0).contentIntent).getSavedIntent().getComponent().getClassName());
        // Destroying the screen stops the service, and the checks below show the download still
        // completes.
        controller.pause().stop().destroy();
        assertEquals(HlsDownloadService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        VideoDetailTest.run(800);

        assertTrue(requests.contains("/storage/videos/v2/720p.m3u8"));
        assertTrue(new File(folder("Video 2"), "playlist.m3u8").isFile());
        assertTrue(new File(folder("Video 2"), "segment_00000.ts").isFile());
        // The notification is removed once the last queued download finishes.
        assertEquals(0, notifications().size());
    }

    @Test
    public void downloadsRunOneAtATimeWithCountAndPercent() throws Exception {
        String base = server.url("/storage/videos/").toString();
        downloads.createDownload("First", "posters/v3.png", base + "v3/360p.m3u8", "360", "5");
        downloads.createDownload("Second", "posters/v4.png", base + "v4/720p.m3u8", "720", "5");
        // "1/2" means the first of two queued downloads is running. The percent starts at 0.
        assertEquals("1/2", notificationText(R.id.tv_current_statue));
        assertEquals("0/100", notificationText(R.id.tv_current_percent));
        VideoDetailTest.run(300);
        // The second playlist is fetched only after the first download's segment request, so
        // downloads run one at a time.
        assertTrue(requests.indexOf("/storage/videos/v4/720p.m3u8") > requests.indexOf("/storage/videos/v3/seg0.ts"));
        assertEquals("2/2", notificationText(R.id.tv_current_statue));
        assertFalse("0/100".equals(notificationText(R.id.tv_current_percent)));
        VideoDetailTest.run(2500);
        assertTrue(new File(folder("First"), "segment_00000.ts").isFile());
        assertTrue(new File(folder("Second"), "segment_00000.ts").isFile());
        assertEquals(0, notifications().size());

        // This playlist does not exist on the server. The notification appears, then disappears,
        // and no files are left behind.
        downloads.createDownload("Missing", "x.png", base + "v9/missing.m3u8", "360", "5");
        assertEquals(1, notifications().size());
        VideoDetailTest.run(500);
        assertEquals(0, notifications().size());
        // Passes whether the folder was never created or was left empty.
        assertFalse(folder("Missing").exists() && folder("Missing").list().length > 0);
    }

    @Test
    public void closeButtonClearsQueueAndDeletesTheActiveDownload() throws Exception {
        String base = server.url("/storage/videos/").toString();
        downloads.createDownload("First", "posters/v3.png", base + "v3/360p.m3u8", "360", "5");
        // The "close" action is what the notification's close button sends. It clears the queue
        // and deletes the partial download.
        downloads.onStartCommand(new Intent("close"), 0, 1);
        VideoDetailTest.run(500);
        assertEquals(0, notifications().size());
        assertFalse(new File(folder("First"), "segment_00000.ts").exists());
    }

    /**
     * Builds a minimal finished HLS playlist with one 1-second segment. ENDLIST makes it a
     * fixed-length video, so playback reaches its end within the 1300 waits used below.
     */
    private static void writeLocal(File dir) throws Exception {
        dir.mkdirs();
        try (FileWriter w = new FileWriter(new File(dir, "playlist.m3u8"))) {
            w.write("#EXTM3U\n#EXT-X-TARGETDURATION:1\n#EXTINF:1.0,\nseg0.ts\n#EXT-X-ENDLIST\n");
        }
        try (FileWriter w = new FileWriter(new File(dir, "seg0.ts"))) {
            w.write("x");
        }
    }

    /** A download stopped after its playlist holds one entry: it is listed, with no thumbnail. */
    @Test
    public void downloadHoldingOnlyItsPlaylistIsListed() throws Exception {
        // The playlist file is empty, and the folder is still expected to appear in the list.
        folder("Gamma").mkdirs();
        new File(folder("Gamma"), "playlist.m3u8").createNewFile();
        DownloadedVideoActivity list = Robolectric.buildActivity(DownloadedVideoActivity.class, DownloadedVideoActivity.newIntent()).setup().get();
        VideoDetailTest.run(3200);
        RecyclerView rv = list.findViewById(R.id.rv_downloaded_videos);
        // RecyclerView creates no child views until it is measured and laid out, and Robolectric
        // does not do this on its own.
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 2000);
        assertEquals("Gamma", ((TextView) rv.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
    }

    @Test
    public void downloadedListDeletesAndOpensOfflinePlayerWithNextPreviousAndLoop() throws Exception {
        writeLocal(folder("Alpha"));
        writeLocal(folder("Beta"));
        // This folder has no playlist and is left out, so the count below is 2.
        new File(app.getFilesDir(), ".5/myfolder/Empty").mkdirs();
        // With the server stopped, the list and the playback below must work from local files
        // alone.
        server.shutdown();
        DownloadedVideoActivity list = Robolectric.buildActivity(DownloadedVideoActivity.class, DownloadedVideoActivity.newIntent()).setup().get();
        VideoDetailTest.run(3200);
        RecyclerView rv = list.findViewById(R.id.rv_downloaded_videos);
        assertEquals(2, rv.getAdapter().getItemCount());

        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 2000);
        // Tapping a row opens the offline player. The intent is captured and not actually
        // launched.
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent open = shadowOf(list).getNextStartedActivity();
        assertEquals(DownloadVideoDetailActivity.class.getName(), open.getComponent().getClassName());

        // Registers the services again and returns the notification service whose actions are sent
        // later.
        PlayerNotification notification = VideoDetailTest.registerServices(app, downloads);
        ActivityController<DownloadVideoDetailActivity> controller = Robolectric.buildActivity(DownloadVideoDetailActivity.class, open).setup();
        DownloadVideoDetailActivity detail = controller.get();
        VideoDetailTest.run(300);
        SimpleExoPlayer player = (SimpleExoPlayer) ((PlayerView) detail.findViewById(R.id.exoPlayerView)).getPlayer();
        // READY shows the local playlist was loaded without network access.
        assertEquals(Player.STATE_READY, player.getPlaybackState());
        String first = ((TextView) detail.findViewById(R.id.tv_video_name)).getText().toString();
        VideoDetailTest.click(detail, R.id.btn_vid_next);
        VideoDetailTest.run(300);
        assertFalse(first.equals(((TextView) detail.findViewById(R.id.tv_video_name)).getText().toString()));
        VideoDetailTest.click(detail, R.id.btn_vid_previous);
        VideoDetailTest.run(300);
        assertEquals(first, ((TextView) detail.findViewById(R.id.tv_video_name)).getText().toString());

        // All-loop (the default) goes on to the next item at the end; one-loop replays the same one.
        VideoDetailTest.run(1300);
        String second = ((TextView) detail.findViewById(R.id.tv_video_name)).getText().toString();
        assertFalse(first.equals(second));
        VideoDetailTest.click(detail, R.id.iv_setting);
        shadowOf(ShadowPopupMenu.getLatestPopupMenu()).getOnMenuItemClickListener()
                .onMenuItemClick(ShadowPopupMenu.getLatestPopupMenu().getMenu().findItem(R.id.one_loop));
        // After choosing one-loop, the clip ends and the same title stays, with playback still
        // running.
        VideoDetailTest.run(1300);
        assertEquals(second, ((TextView) detail.findViewById(R.id.tv_video_name)).getText().toString());
        assertTrue(((PlayerView) detail.findViewById(R.id.exoPlayerView)).getPlayer().getPlayWhenReady());
        // The fullscreen button opens a dialog. The same button inside that dialog closes it
        // again.
        VideoDetailTest.click(detail, R.id.exo_fullscreen_button);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.exo_fullscreen_button).performClick();
        shadowOf(getMainLooper()).idle();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // Background play shows the offline notification, whose buttons drive the player.
        ((Switch) detail.findViewById(R.id.background_play)).setChecked(true);
        // Turning the switch on posts exactly one notification.
        assertEquals(1, notifications().size());
        Intent tap = shadowOf(notifications().get(0).contentIntent).getSavedIntent();
        assertEquals(DownloadVideoDetailActivity.class.getName(), tap.getComponent().getClassName());
        // Reorder-to-front brings the existing player screen forward instead of starting a new
        // one.
        assertTrue((tap.getFlags() & Intent.FLAG_ACTIVITY_REORDER_TO_FRONT) != 0);
        controller.pause();
        // With the screen paused, the notification's Play_Pause action still reaches the player
        // and stops playback.
        notification.onStartCommand(new Intent("Play_Pause"), 0, 1);
        VideoDetailTest.run(100);
        assertFalse(((PlayerView) detail.findViewById(R.id.exoPlayerView)).getPlayer().getPlayWhenReady());
        // A service restarted with the process has no listener and ignores the redelivered tap.
        Robolectric.buildService(PlayerNotification.class, new Intent("Next")).create().startCommand(0, 1);

        // Delete from the list screen's menu.
        rv.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_menu).performClick();
        shadowOf(ShadowPopupMenu.getLatestPopupMenu()).getOnMenuItemClickListener()
                .onMenuItemClick(ShadowPopupMenu.getLatestPopupMenu().getMenu().findItem(R.id.delete));
        VideoDetailTest.run(300);
        assertEquals(1, rv.getAdapter().getItemCount());
        // Exactly one of the two folders remains. Which one depends on the list order.
        assertTrue(folder("Alpha").exists() != folder("Beta").exists());

        // Deleting the last one shows the empty layout in place of the list.
        rv.layout(0, 0, 1000, 2000);
        rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_menu).performClick();
        shadowOf(ShadowPopupMenu.getLatestPopupMenu()).getOnMenuItemClickListener()
                .onMenuItemClick(ShadowPopupMenu.getLatestPopupMenu().getMenu().findItem(R.id.delete));
        VideoDetailTest.run(300);
        // Once the last item is deleted, the empty layout replaces the list.
        assertEquals(View.VISIBLE, list.findViewById(R.id.ll_empty_download).getVisibility());
        assertEquals(View.GONE, rv.getVisibility());
    }
}
