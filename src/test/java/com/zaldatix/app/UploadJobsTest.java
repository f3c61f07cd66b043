/*
 * Robolectric tests that drive the upload, transcode notice, describe-and-publish and my-videos
 * screens against a MockWebServer, whose URL reaches the app through the ApiClient system
 * property. setUp stores a logged-in user (id 2, token t2) in the Room database and sets a
 * thumbnail base; the dispatcher answers thumbnail paths with 404 so image loads never consume a
 * queued answer, and take() skips them when reading requests back. Each test enqueues its JSON
 * answers in the order the screen calls the API. It then drives the main looper with click, idle
 * and await while io threads deliver, and checks recorded requests, views, stored preferences and
 * notifications. tearDown clears the property, stops the server and resets the static singletons
 * so the next test's application starts from nothing.
 */
package com.zaldatix.app;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.Data;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.zaldatix.app.activities.MyVideoActivity;
import com.zaldatix.app.activities.PublishedFinishActivity;
import com.zaldatix.app.activities.TayVideoDetailActivity;
import com.zaldatix.app.activities.UserProfileActivity;
import com.zaldatix.app.activities.VideoInfoUploadActivity;
import com.zaldatix.app.activities.VideoUploadActivity;
import com.zaldatix.app.data.CountingRequestBody;
import com.zaldatix.app.data.TayUserVO;
import com.zaldatix.app.data.api.ApiClient;
import com.zaldatix.app.data.db.AppDatabase;
import com.zaldatix.app.data.viewmodel.FileUploadModel;
import com.zaldatix.app.utils.CallBackWorkerUtil;
import com.zaldatix.app.utils.FileUtils;
import com.zaldatix.app.utils.PreferenceUtils;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.QueueDispatcher;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;


import java.io.File;
import java.io.FileOutputStream;
import java.io.RandomAccessFile;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/** Upload, the transcode notice, describe and publish, my videos, and their rules. */
@RunWith(RobolectricTestRunner.class)
public class UploadJobsTest {
    /**
     * Answers are handed out first in, first out, so each enqueued answer lines up with one API
     * call in the order the screen makes them; take() reads the recorded requests back in that
     * same order.
     */
    private final MockWebServer server = new MockWebServer();
    /**
     * The application Robolectric builds for this test; the database, preferences and WorkManager
     * made from it are dropped by TestSupport after each test.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * The server must be running and its URL published before any screen is built, since every
     * screen in these tests reaches the API through that property.
     */
    @Before
    public void setUp() throws Exception {
        // Thumbnails (under the thumb base, moved here by the setting) take no queued answer.
        server.setDispatcher(new QueueDispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) throws InterruptedException {
                // Paths under /thumbs/ get a 404 at once without touching the queue; every other
                // request falls through to the enqueued answers. Without this, a thumbnail fetch
                // could take the next API answer, and the screen's real call would get the wrong
                // body.
                return request.getPath().startsWith("/thumbs/") ? new MockResponse().setResponseCode(404) : super.dispatch(request);
            }
        });
        server.start();
        System.setProperty(ApiClient.SERVER_PROPERTY, server.url("/").toString());
        TayUserVO user = new TayUserVO();
        user.setUserId(2);
        user.setToken("t2");
        // User 2 with token t2 is the logged-in user; the request bodies asserted later carry
        // user_id=2 and token=t2 from this row.
        AppDatabase.getDatabase(context).tayUserDao().insertUser(user);
        // The describe test expects a picked thumbnail to be sent relative to this base, so a full
        // thumbnail URL under it goes out as up41/thumb03.jpg.
        PreferenceUtils.getObjInstance().setThumb("http://media.test/thumbs/");
    }

    @After
    public void tearDown() throws Exception {
        // Clearing the property first means nothing built later in the run can pick up this test's
        // dead server.
        System.clearProperty(ApiClient.SERVER_PROPERTY);
        server.shutdown();
        // Runs last, after the server is down; it closes the database and drops WorkManager's
        // instance along with the preference singleton.
        TestSupport.resetSingletons();
    }

    // ---- upload --------------------------------------------------------------------------------

    @Test
    public void uploadPickedVideoWithProgressThenDescribeScreen() throws Exception {
        // The first answer goes to /api/get_token and the second to /api/video_upload, which
        // returns video id 41 and correlator corr-41; the order matches the requests checked
        // below.
        server.enqueue(json("{\"status\":\"success\",\"token\":\"web1\"}"));
        server.enqueue(json("{\"status\":\"success\",\"message\":\"Uploaded\",\"video_id\":41,\"request_correlator\":\"corr-41\"}"));
        VideoUploadActivity screen = Robolectric.buildActivity(VideoUploadActivity.class, VideoUploadActivity.newIntent(0)).setup().get();
        // A 40,000-byte zero-filled clip; its size lets the test check that the upload body
        // carries the whole file plus the multipart framing.
        File clip = file("clip.mp4", 40_000);

        click(screen.findViewById(R.id.btn_chooseFile));
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CHOOSER, pick.getAction());
        assertEquals("video/*", ((Intent) pick.getParcelableExtra(Intent.EXTRA_INTENT)).getType());
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(clip)));
        // Clearing the chooser from the started list makes the peek below see only the screen
        // launched after the upload.
        shadowOf(screen).clearNextStartedActivities();
        assertTrue(screen.findViewById(R.id.btn_upload).isClickable());
        click(screen.findViewById(R.id.btn_upload));
        // Once the upload starts, choosing another file is locked.
        assertFalse(screen.findViewById(R.id.btn_chooseFile).isClickable());
        // Waits up to about 5 s for the next screen to launch; if none does, next stays null and
        // the later assertions on it fail.
        Intent next = await(() -> shadowOf(screen).peekNextStartedActivity() != null) ? shadowOf(screen).getNextStartedActivity() : null;
        idle(); // progress posts may queue behind the answer, which RxJava posts as asynchronous

        // take() skips thumbnail requests, so the first API call must be the token fetch.
        assertEquals("/api/get_token", take().getPath());
        RecordedRequest upload = take();
        assertEquals("/api/video_upload", upload.getPath());
        String body = upload.getBody().readUtf8();
        assertTrue(body.contains("name=\"video\"; filename=\"clip.mp4\""));
        // Each multipart value sits between CRLFs, so "\r\nt2\r\n" matches a part whose whole body
        // is the user's token.
        assertTrue(body.contains("video_clips") && body.contains("\r\nt2\r\n"));
        // The body exceeds 40,000 bytes because the part headers and the other fields are added to
        // the file's bytes.
        assertTrue(upload.getBodySize() > 40_000);
        ProgressBar bar = screen.findViewById(R.id.pb_uploadStatus);
        // "100 % " with a trailing space is the exact label text the screen is expected to show at
        // the end.
        assertEquals("100 % ", ((TextView) screen.findViewById(R.id.tv_progress_count)).getText().toString());
        // The message names the bar's indeterminate flag and max so a failure shows why the
        // progress is not 100.
        assertEquals("indeterminate " + bar.isIndeterminate() + " max " + bar.getMax(), 100, bar.getProgress());
        assertEquals(VideoInfoUploadActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(41, next.getIntExtra("video_id", 0));
        assertTrue(next.getBooleanExtra("create_vid_flag", false));
        // The correlator and video id are stored for the transcode listener, and the uploading
        // flag is cleared once the upload succeeds.
        assertEquals("corr-41", PreferenceUtils.getObjInstance().getRequestCorrelator());
        assertEquals(41, PreferenceUtils.getObjInstance().getUploadVideoId());
        assertFalse(PreferenceUtils.getObjInstance().isUploading());
        // Notification 202 carries upload progress; it must be gone once the upload has finished.
        assertNull(shadowOf(notifications()).getNotification(202));
    }

    /** Size gate, no file chosen, and the web upload page for a file of 1 GB, with its token. */
    @Test
    public void sizeGateSendsLargeFilesToWebPageAndNoFileOnlyWarns() throws Exception {
        // Boundary of the gate: 2^30 − 1 bytes counts as under a GB, while exactly 2^30
        // (1,073,741,824) does not.
        assertTrue(FileUtils.isFileSizeUnderGB(FileUtils.getFileSize((1L << 30) - 1)));
        assertFalse(FileUtils.isFileSizeUnderGB(FileUtils.getFileSize(1L << 30)));
        server.enqueue(json("{\"status\":\"success\",\"token\":\"web1\"}"));
        VideoUploadActivity screen = Robolectric.buildActivity(VideoUploadActivity.class, VideoUploadActivity.newIntent(0)).setup().get();
        // Lets the token answer arrive before anything is pressed.
        idle();

        // With no file chosen, pressing upload only shows the warning text and sends nothing.
        click(screen.findViewById(R.id.btn_upload));
        assertTrue(await(() -> shows(screen, "Please select video file!")));

        File big = new File(context.getCacheDir(), "big.mp4");
        // setLength gives the file a length of 2^30 bytes without writing them, which is all the
        // size gate reads.
        try (RandomAccessFile sparse = new RandomAccessFile(big, "rw")) {
            sparse.setLength(1L << 30);
        }
        // Sets the path directly, without going through the chooser.
        screen.onVideoTaken(big.getAbsolutePath());
        click(screen.findViewById(R.id.btn_upload));
        // An over-limit file shows a dialog instead of uploading; its go button opens the web
        // upload page.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        click(dialog.findViewById(R.id.btn_go));
        List<String> opened = new ArrayList<>();
        // Drains every started activity; exactly one is expected, the server's web page carrying
        // token web1.
        for (Intent i; (i = shadowOf(screen).getNextStartedActivity()) != null; ) {
            opened.add(String.valueOf(i.getData()));
        }
        assertEquals(List.of(server.url("/video_upload?token=web1").toString()), opened);
        // Only the token fetch reached the server, so no upload was sent for the large file.
        assertEquals(1, server.getRequestCount());
        big.delete();
    }

    /** One upload at a time: a running upload locks the screen; a failed one frees the state. */
    @Test
    public void uploadingStateLocksScreenAndFailureClearsIt() throws Exception {
        File clip = file("clip.mp4", 20_000);
        // Marks an upload as running before the screen is built, so the screen sees it when it is
        // created and starts locked.
        PreferenceUtils.getObjInstance().setCurrentUploadingInfo(true, clip.getAbsolutePath());
        server.enqueue(json("{\"status\":\"success\",\"token\":\"web1\"}"));
        VideoUploadActivity locked = Robolectric.buildActivity(VideoUploadActivity.class, VideoUploadActivity.newIntent(0)).setup().get();
        assertFalse(locked.findViewById(R.id.btn_chooseFile).isClickable());
        assertFalse(locked.findViewById(R.id.btn_camera).isClickable());
        assertFalse(locked.findViewById(R.id.btn_upload).isClickable());
        assertEquals(View.VISIBLE, locked.findViewById(R.id.tv_uploadind).getVisibility());

        // Clears the running state; the second screen gets its own token answer (web2) followed by
        // a 500 for the upload.
        PreferenceUtils.getObjInstance().setCurrentUploadingInfo(false, "");
        server.enqueue(json("{\"status\":\"success\",\"token\":\"web2\"}"));
        server.enqueue(new MockResponse().setResponseCode(500));
        VideoUploadActivity screen = Robolectric.buildActivity(VideoUploadActivity.class, VideoUploadActivity.newIntent(0)).setup().get();
        assertTrue(screen.findViewById(R.id.btn_chooseFile).isClickable());
        // Goes in through the camera path instead of the chooser.
        screen.onVideoCameraTaken(clip.getAbsolutePath());
        click(screen.findViewById(R.id.btn_upload));
        // The failure must appear as text somewhere in the window; shows() searches the whole view
        // tree.
        assertTrue(await(() -> shows(screen, "HTTP 500 Server Error")));
        // A failed upload frees the uploading state and launches no next screen.
        assertFalse(PreferenceUtils.getObjInstance().isUploading());
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    /** Progress counting: cumulative bytes to the handler, percent to the notification "n/100". */
    @Test
    public void progressCountsWrittenBytesIntoNotification() throws Exception {
        // Wraps a 20,000-byte body and records every (written, total) callback while it is written
        // into an in-memory buffer.
        List<long[]> calls = new ArrayList<>();
        new CountingRequestBody(RequestBody.create(new byte[20_000], MediaType.parse("video/*")),
                (written, total) -> calls.add(new long[]{written, total})).writeTo(new Buffer());
        // More than one callback means progress is reported as chunks are written, not once at the
        // end.
        assertTrue(calls.size() > 1);
        // Each written value must be greater than the one before, so the counts are cumulative
        // rather than per chunk.
        for (int i = 1; i < calls.size(); i++) assertTrue(calls.get(i)[0] > calls.get(i - 1)[0]);
        // The last call reports all 20,000 bytes, and the total is already known as 20,000 at the
        // first call.
        assertEquals(20_000, calls.get(calls.size() - 1)[0]);
        assertEquals(20_000, calls.get(0)[1]);

        // Hold the upload's answer so that the screen's model is mid-upload when it counts.
        server.enqueue(json("{\"status\":\"success\",\"token\":\"web1\"}"));
        // The upload's answer is held back 2 s, so the screen's model is still mid-upload when the
        // test feeds it progress.
        server.enqueue(json("{\"status\":\"error\",\"message\":\"later\"}").setBodyDelay(2, TimeUnit.SECONDS));
        VideoUploadActivity screen = Robolectric.buildActivity(VideoUploadActivity.class, VideoUploadActivity.newIntent(0)).setup().get();
        File clip = file("clip.mp4", 2_048);
        screen.onVideoTaken(clip.getAbsolutePath());
        click(screen.findViewById(R.id.btn_upload));
        // A provider scoped to the activity returns the same model instance the screen already
        // uses.
        FileUploadModel model = new ViewModelProvider(screen).get(FileUploadModel.class);
        // Both the token and the upload requests have reached the server, so the upload is under
        // way.
        await(() -> server.getRequestCount() == 2);
        // 512 of 2,048 bytes is 25 percent, expected as "25/100" in notification 202 and "25 % "
        // on the screen.
        model.onProgress(512, 2_048);
        idle();
        Notification shown = shadowOf(notifications()).getNotification(202);
        assertEquals("25/100", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals("25 % ", ((TextView) screen.findViewById(R.id.tv_progress_count)).getText().toString());
        // While the upload runs, the uploading flag and the file's path stay stored.
        assertTrue(PreferenceUtils.getObjInstance().isUploading());
        assertEquals(clip.getAbsolutePath(), PreferenceUtils.getObjInstance().getUploadingUrl());
        // At 2,048 of 2,048 the progress notification is removed.
        model.onProgress(2_048, 2_048);
        assertNull(shadowOf(notifications()).getNotification(202));
    }

    // ---- transcode notice-----------------------------------------------------------------------------

    /** The worker Home enqueues listens on the stored correlator's channel (socket.io 1.x over polling). */
    @Test
    public void transcodeNoticeBecomesNotificationThatOpensDescribeScreen() throws Exception {
        // The worker listens on the channel named after this stored correlator.
        PreferenceUtils.getObjInstance().setRequestCorrelator("corr-41");
        // In socket.io terms, "4" is an engine.io message and "2" a socket.io event; the array
        // holds the channel name and the data, whose status text and video id 41 end up in the
        // notification.
        String event = "42[\"transcode-channel-corr-41:App\\\\Events\\\\TranscodeCallBackEvent\","
                + "{\"status\":\"Your video is ready\",\"request_correlator\":\"corr-41\",\"video_id\":41,\"poster_path\":\"up41/thumb01.jpg\"}]";
        // Replaces the queue with a dispatcher that plays the polling server for the socket.io
        // client.
        server.setDispatcher(new Dispatcher() {
            private int polls;

            @Override
            public MockResponse dispatch(RecordedRequest request) throws InterruptedException {
                // Non-GET requests, the client's posts over polling, are acknowledged with "ok".
                if (!"GET".equals(request.getMethod())) return new MockResponse().setBody("ok");
                // A GET without a sid is the handshake: an open packet "0" with sid s1, no
                // upgrades and 60 s ping times so no ping falls due, then "40" to connect to the
                // default namespace.
                if (!request.getPath().contains("sid=")) {
                    return text(payload("0{\"sid\":\"s1\",\"upgrades\":[],\"pingInterval\":60000,\"pingTimeout\":60000}") + payload("40"));
                }
                // The first poll with a sid delivers the event; later polls wait 300 ms and return
                // "6", an engine.io noop, so the client keeps polling without a tight loop.
                if (polls++ == 0) return text(payload(event));
                Thread.sleep(300);
                return text(payload("6"));
            }
        });
        // Enqueuing the worker with user_id "0" starts the listener; the WorkManager instance used
        // here is dropped in tearDown.
        WorkManager.getInstance(context).enqueue(new OneTimeWorkRequest.Builder(CallBackWorkerUtil.class)
                .setInputData(new Data.Builder().putString("user_id", "0").build()).build());

        // Waits until notification 4200 is posted, which only happens once the event has been
        // handled.
        assertTrue(await(() -> shadowOf(notifications()).getNotification(4200) != null));
        Notification notice = shadowOf(notifications()).getNotification(4200);
        assertEquals("Your video is ready", notice.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // The last intent saved in the notification's PendingIntent is the one checked: the
        // describe screen for video 41.
        Intent[] taps = shadowOf(notice.contentIntent).getSavedIntents();
        Intent tap = taps[taps.length - 1];
        assertEquals(VideoInfoUploadActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals(41, tap.getIntExtra("video_id", 0));
        // The first request recorded must be the engine.io 3 polling handshake.
        assertTrue(server.takeRequest().getPath().startsWith("/socket.io/?EIO=3&transport=polling"));
    }

    // ---- describe and publish---------------------------------------------------------------------------

    @Test
    public void describeWithPosterGenresChannelAndPublishThenProfile() throws Exception {
        // The describe data has a creation time after the cutoff, is unpublished and has genre 2
        // already chosen; the second answer is the publish reply.
        server.enqueue(json(uploadData("2026-12-17 22:00:00", "unpublished", "[{\"id\":2,\"category_name\":\"Comedy\"}]")));
        server.enqueue(json("{\"status\":\"success\",\"message\":\"Your video is published.\"}"));
        // Video 41 with the create flag set.
        VideoInfoUploadActivity screen = Robolectric.buildActivity(VideoInfoUploadActivity.class,
                VideoInfoUploadActivity.newIntent(41, true, 0)).setup().get();
        // The title field fills once the describe data has arrived.
        assertTrue(await(() -> ((TextView) screen.findViewById(R.id.ed_videoTitle)).length() > 0));

        RecordedRequest load = take();
        assertEquals("/api/video_upload_data", load.getPath());
        // The load is a form post of the video id with the logged-in user's id and token.
        assertEquals("video_id=41&user_id=2&token=t2", load.getBody().readUtf8());
        // With the create flag set, the title shows without its .mp4 extension; the edit case in
        // the next test keeps it.
        assertEquals("clip", ((TextView) screen.findViewById(R.id.ed_videoTitle)).getText().toString());
        // 16 thumbnails for a video created after the cutoff, against 8 for the older video in the
        // next test.
        assertEquals(16, ((RecyclerView) screen.findViewById(R.id.rv_thumbnail_of_vid_cover)).getAdapter().getItemCount());
        // The genre already chosen on the server is shown by name.
        assertEquals("Comedy", ((TextView) screen.findViewById(R.id.multi_select_genres)).getText().toString());
        Switch publish = screen.findViewById(R.id.publish_switch);
        assertFalse(publish.isChecked());

        ((TextView) screen.findViewById(R.id.edit_video_desc)).setText("A walk");
        // This button picks a poster image here; the crop option appears once one is chosen.
        click(screen.findViewById(R.id.btn_chooseFile));
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file("poster.png", 300))));
        shadowOf(screen).clearNextStartedActivities();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.tv_crop).getVisibility());
        click(screen.findViewById(R.id.multi_select_channels));
        // Checks the first channel, id 7, and confirms the dialog.
        AlertDialog channels = (AlertDialog) ShadowDialog.getLatestDialog();
        channels.getListView().performItemClick(null, 0, 0);
        click(channels.getButton(AlertDialog.BUTTON_POSITIVE));
        // Turns publishing on, so the request carries "published".
        click(publish);
        shadowOf(screen).clickMenuItem(R.id.action_upload);
        Intent next = await(() -> shadowOf(screen).peekNextStartedActivity() != null) ? shadowOf(screen).getNextStartedActivity() : null;

        RecordedRequest send = take();
        assertEquals("/api/video_detail_upload", send.getPath());
        String body = send.getBody().readUtf8();
        // Each name or value must appear either quoted, as a part name, or as a whole part body
        // between CRLFs; no thumbnail was clicked, so the thumbnail value is sent as "null".
        for (String part : new String[]{"title", "clip", "description", "A walk", "publishing", "published", "condition",
                "channel", "video_id", "41", "thumb_img", "null", "genres_id[]", "2", "channel_id[]", "7"}) {
            assertTrue(part, body.contains("\"" + part + "\"") || body.contains("\r\n" + part + "\r\n"));
        }
        // The chosen poster goes as a file part under its own file name.
        assertTrue(body.contains("name=\"poster_image\"; filename=\"poster.png\""));
        // Success opens the finish screen and closes this one.
        assertEquals(PublishedFinishActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(screen.isFinishing());

        // Builds the finish screen from the captured intent, as if the launch had gone through.
        PublishedFinishActivity done = Robolectric.buildActivity(PublishedFinishActivity.class, next).setup().get();
        click(done.findViewById(R.id.btn_go_to_profile));
        int profileOf = 0;
        // Drains every started intent and keeps the user id of the profile launch; it must be 2,
        // the logged-in user.
        for (Intent i; (i = shadowOf(done).getNextStartedActivity()) != null; ) {
            if (UserProfileActivity.class.getName().equals(i.getComponent().getClassName())) profileOf = i.getIntExtra("user_id", 0);
        }
        assertEquals(2, profileOf);
    }

    /** Cutoff date: 8 thumbnails up to 2020-07-03; the server's publish state and a thumbnail go back. */
    @Test
    public void oldVideoGetsEightThumbnailsAndKeepsPublishState() throws Exception {
        // A creation time at the cutoff itself, already published and with no genres chosen.
        server.enqueue(json(uploadData("2020-07-03 00:00:00", "published", "[]")));
        server.enqueue(json("{\"status\":\"success\",\"message\":\"Saved\"}"));
        VideoInfoUploadActivity screen = Robolectric.buildActivity(VideoInfoUploadActivity.class,
                VideoInfoUploadActivity.newIntent(41, false, 0)).setup().get();
        assertTrue(await(() -> ((TextView) screen.findViewById(R.id.ed_videoTitle)).length() > 0));
        // In the edit case, the stored title is shown unchanged.
        assertEquals("clip.mp4", ((TextView) screen.findViewById(R.id.ed_videoTitle)).getText().toString());
        assertEquals("Stored text", ((TextView) screen.findViewById(R.id.edit_video_desc)).getText().toString());
        // The cutoff is inclusive, so this video gets the 8-thumbnail set.
        assertEquals(8, ((RecyclerView) screen.findViewById(R.id.rv_thumbnail_of_vid_cover)).getAdapter().getItemCount());
        // The switch follows the server's published state.
        assertTrue(((Switch) screen.findViewById(R.id.publish_switch)).isChecked());

        // Picks a thumbnail by its full URL under the thumb base; the request should carry it
        // relative to that base.
        screen.clickThumbItem("http://media.test/thumbs/up41/thumb03.jpg");
        shadowOf(screen).clickMenuItem(R.id.action_upload);
        // Waits for both the load and the save; the first take() discards the load.
        await(() -> server.getRequestCount() == 2);
        take();
        String body = take().getBody().readUtf8();
        // The picked thumbnail goes out relative to the base, and publishing stays "published"
        // because the switch was never touched.
        assertTrue(body.contains("\r\nup41/thumb03.jpg\r\n") && body.contains("\r\npublished\r\n") && body.contains("\r\nfree\r\n"));
        // No poster part and no channel ids are sent when none were chosen.
        assertFalse(body.contains("poster_image") || body.contains("channel_id[]"));
    }

    // ---- my videos -----------------------------------------------------------------------------

    @Test
    public void myVideosListPendingEditAndDelete() throws Exception {
        // Three videos: 41 still pending, 3 done, and 2 with share_status 1; the list is expected
        // to show two, and the taps below show the shared one is the row left out.
        server.enqueue(json("{\"status\":\"success\",\"data\":[" + video(41, "New clip", "pending", 0) + ","
                + video(3, "Bloopers", "done", 0) + "," + video(2, "Shared one", "done", 1) + "]}"));
        server.enqueue(json("{\"status\":\"success\",\"message\":\"Your video is deleted.\"}"));
        MyVideoActivity screen = Robolectric.buildActivity(MyVideoActivity.class, MyVideoActivity.newIntent()).setup().get();
        RecyclerView list = screen.findViewById(R.id.rv_my_video);
        assertTrue(await(() -> list.getAdapter().getItemCount() == 2));
        // The list request asks for page 1 as the logged-in user, for both the user and the
        // viewer.
        assertEquals("user_id=2&login_user_id=2&status=1&page=1", take().getBody().readUtf8());
        idle();

        // Tapping the pending row shows a progress indicator and the transcoding message instead
        // of opening the video.
        click(list.getChildAt(0));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.spb_process).getVisibility());
        assertTrue(await(() -> shows(screen, context.getString(R.string.msg_of_video_transcoding))));
        // A finished row opens the detail screen.
        click(list.getChildAt(1));
        Intent detail = shadowOf(screen).getNextStartedActivity();
        assertEquals(TayVideoDetailActivity.class.getName(), detail.getComponent().getClassName());

        // From the row's more menu, edit opens the describe screen for video 3 with the create
        // flag false.
        click(list.getChildAt(1).findViewById(R.id.iv_more));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_edit));
        Intent edit = shadowOf(screen).getNextStartedActivity();
        assertEquals(VideoInfoUploadActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals(3, edit.getIntExtra("video_id", 0));
        assertFalse(edit.getBooleanExtra("create_vid_flag", true));

        idle();
        click(list.getChildAt(1).findViewById(R.id.iv_more));
        // Delete asks again in a second dialog whose confirm button has this id as it stands.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_delete));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_unsubscribe));
        // The row disappears only after the server answers the delete.
        assertTrue(await(() -> list.getAdapter().getItemCount() == 1));
        RecordedRequest delete = take();
        assertEquals("/api/video_destroy", delete.getPath());
        // The delete is a form post naming the video and the kind "video".
        assertEquals("user_id=2&token=t2&video_id=3&status=video", delete.getBody().readUtf8());
        assertTrue(await(() -> shows(screen, "Your video is deleted.")));
    }

    // ---- helpers -----------------------------------------------------------------------------

    private static String uploadData(String createdAt, String publishing, String videoGenres) {
        // Builds the describe-data answer: genres 1 and 2, one channel with id 7, none of it
        // chosen yet; creation time, publish state and chosen genres vary per test, and thumb_path
        // up41/ starts every thumbnail path.
        return "{\"status\":\"success\",\"data\":{\"genres\":[{\"id\":1,\"category_name\":\"Action\"},{\"id\":2,\"category_name\":\"Comedy\"}],"
                + "\"video_genres\":" + videoGenres + ",\"channels\":[{\"channel_id\":7,\"channel_name\":\"Bo Films\"}],"
                + "\"video_channels\":[],\"publishing\":\"" + publishing + "\",\"video\":{\"video_id\":41,"
                + "\"video_title\":\"clip.mp4\",\"video_description\":\"Stored text\",\"created_at\":\"" + createdAt
                + "\",\"thumb_path\":\"up41/\"}}}";
    }

    private static String video(int id, String title, String transcode, int shareStatus) {
        // One my-videos item; its transcode status and share status decide how the list treats the
        // row.
        return "{\"video_id\":" + id + ",\"video_title\":\"" + title + "\",\"video_poster\":\"p.png\",\"transcodeStatus\":\""
                + transcode + "\",\"share_status\":" + shareStatus + ",\"share_url\":\"http://s/videos/" + id + "\"}";
    }

    private static MockResponse json(String body) {
        return new MockResponse().setHeader("Content-Type", "application/json").setBody(body);
    }

    private static MockResponse text(String body) {
        return new MockResponse().setHeader("Content-Type", "text/plain; charset=UTF-8").setBody(body);
    }

    /** An engine.io 3 text payload: the packet's length in characters, a colon, the packet. */
    private static String payload(String packet) {
        // For example, payload("40") gives "2:40".
        return packet.length() + ":" + packet;
    }

    /**
     * Writes a zero-filled file of the given size into the cache directory, replacing any earlier
     * file of the same name.
     */
    private File file(String name, int size) throws Exception {
        File file = new File(context.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[size]);
        }
        return file;
    }

    private RecordedRequest take() throws InterruptedException {
        RecordedRequest request;
        do {
            // Waits up to 3 s for each request, and a missing one fails the test; thumbnail
            // requests are read and skipped until an API call turns up.
            request = server.takeRequest(3, TimeUnit.SECONDS);
            assertNotNull(request);
        } while (request.getPath().startsWith("/thumbs/"));
        return request;
    }

    private NotificationManager notifications() {
        return (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /** A tap, then the looper runs, which re-enables ButterKnife's debounced listeners. */
    private static void click(View view) throws InterruptedException {
        view.performClick();
        idle();
    }

    private static void idle() throws InterruptedException {
        // Advances the main looper's clock by 100 ms and runs what falls due; the real sleep gives
        // the io threads time to post their answers.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        Thread.sleep(20);
    }

    /** Runs the main looper (the io threads deliver meanwhile) until the condition holds, up to ~5 s. */
    private static boolean await(BooleanSupplier condition) throws InterruptedException {
        // At most 200 ticks of 100 ms of looper time, each with a 20 ms real sleep. It returns
        // false on timeout instead of failing, so each caller decides what a timeout means.
        for (int tick = 0; tick < 200; tick++) {
            idle();
            if (condition.getAsBoolean()) {
                return true;
            }
        }
        return false;
    }

    private static boolean shows(Activity activity, String text) {
        return find(activity.getWindow().getDecorView(), text);
    }

    private static boolean find(View view, String text) {
        // A depth-first search of the window's views for a TextView whose text matches exactly.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (find(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }
}
