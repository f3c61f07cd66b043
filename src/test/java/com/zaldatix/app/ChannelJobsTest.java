/*
 * Drives the channel screens under Robolectric against a MockWebServer that answers each path with
 * one fixed body from answers, a reply reused for every request to that path until a test replaces
 * or removes it; paths without an answer get an empty 404. Each test logs a user in through the
 * Room database, builds screens from the intents their openers start, and lets replies handled off
 * the main thread land with settle(). Request bodies are compared in their url-encoded or
 * multipart form. Whether the logged-in id equals the channel's owner decides which controls the
 * tests expect to see.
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
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;


import com.zaldatix.app.activities.AddAdminInChannelActivity;
import com.zaldatix.app.activities.AlbumDetailActivity;
import com.zaldatix.app.activities.AllChannelActivity;
import com.zaldatix.app.activities.ChannelDetailActivity;
import com.zaldatix.app.activities.CreateAndEditChannelActivity;
import com.zaldatix.app.activities.LoginActivity;
import com.zaldatix.app.activities.UserSubscribeChannelActivity;
import com.zaldatix.app.data.TayUserVO;
import com.zaldatix.app.data.api.ApiClient;
import com.zaldatix.app.data.db.AppDatabase;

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
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/** Channels, each screen opened as its opener does, against a MockWebServer keyed by path. */
@RunWith(RobolectricTestRunner.class)
public class ChannelJobsTest {
    /**
     * Generic success reply for actions whose checked effect is the request itself.
     */
    private static final String OK = "{\"status\":\"success\",\"message\":\"Done\"}";
    /**
     * One video, id 7, uploaded by user 2; id 7 is what the move, remove and album requests carry
     * later.
     */
    private static final String VIDEOS = "{\"status\":\"success\",\"data\":{\"uploader\":{\"user_id\":2},"
            + "\"videos\":[{\"video_id\":7,\"video_title\":\"Trailer\"}]}}";
    /**
     * One album, id 4, holding one video; id 4 appears in the move_album and get_album_detail
     * bodies.
     */
    private static final String ALBUMS = "{\"status\":\"success\",\"data\":[{\"album_id\":4,\"album_name\":\"Shorts\",\"video_count\":1}]}";
    private final MockWebServer server = new MockWebServer();
    /**
     * A concurrent map and a copy-on-write list let the server threads write while the test thread
     * reads, with no locking.
     */
    private final Map<String, String> answers = new ConcurrentHashMap<>();
    private final List<RecordedRequest> requests = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // Recorded before replying, 404s included, so failed requests still show in
                // sent().
                requests.add(request);
                String body = answers.get(request.getPath());
                // An empty 404 for any path without an answer; the image paths under /storage get
                // this, since only their arrival is checked.
                return body == null ? new MockResponse().setResponseCode(404) : new MockResponse().setBody(body);
            }
        });
        server.start();
        // The base URL ends in a slash; the tests rely on the app's requests, storage images
        // included, going to the address published under this property.
        System.setProperty(ApiClient.SERVER_PROPERTY, server.url("/").toString());
    }

    @After
    public void tearDown() throws Exception {
        // Cleared before shutdown so no later test sees this test's port.
        System.clearProperty(ApiClient.SERVER_PROPERTY);
        server.shutdown();
        TestSupport.resetSingletons();
    }

    private static void login(int id) {
        TayUserVO user = new TayUserVO();
        user.setUserId(id);
        // The token is "t" plus the id, so login(3) gives t3 and login(2) gives t2, the tokens
        // asserted in bodies.
        user.setToken("t" + id);
        AppDatabase.getDatabase(RuntimeEnvironment.getApplication()).tayUserDao().insertUser(user);
    }

    private static void settle() throws InterruptedException {
        // A fixed wait with no condition: six rounds of advancing the looper 100 ms and sleeping
        // 40 ms, about 240 ms real and 600 ms of looper time. A reply arriving later than that
        // leaves the following asserts to fail.
        for (int i = 0; i < 6; i++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(40);
        }
    }

    /** Bodies of the requests sent to path, in order. */
    private List<String> sent(String path) {
        List<String> bodies = new ArrayList<>();
        for (RecordedRequest r : requests) {
            // clone() reads a copy of the recorded body, so the original stays readable and sent()
            // can be called again for the same path.
            if (r.getPath().equals(path)) bodies.add(r.getBody().clone().readUtf8());
        }
        return bodies;
    }

    private String last(String path) {
        List<String> bodies = sent(path);
        // Fails with the path named when nothing was sent, instead of an index error.
        assertFalse("not sent: " + path, bodies.isEmpty());
        return bodies.get(bodies.size() - 1);
    }

    private static String detail(int owner) {
        // created_by and user.user_id are both the owner; with subscribe_count 2 and video_count 1
        // the screen is expected to show "2 Subscribers" and "1 Video".
        return "{\"status\":\"success\",\"channel\":{\"channel_id\":1,\"channel_name\":\"Bo Bo Films\",\"banner_photo\":\"/b.png\","
                + "\"profile_photo\":\"/p.png\",\"status\":\"paid\",\"trusted_channel\":\"trusted\",\"created_by\":" + owner
                + "},\"user\":{\"user_id\":" + owner + "},\"subscribe_status\":\"unsubscribe\",\"subscribe_count\":2,\"video_count\":1}";
    }

    private ChannelDetailActivity openChannel(int owner) throws InterruptedException {
        // Replies are put before the activity is built, since its first loads start during setup.
        answers.put("/api/channel_detail", detail(owner));
        answers.put("/api/channel_video_list", VIDEOS);
        answers.put("/api/get_created_album", ALBUMS);
        ChannelDetailActivity a = Robolectric.buildActivity(ChannelDetailActivity.class,
                ChannelDetailActivity.newIntent(1, "Bo Bo Films")).setup().get();
        // Gives the detail, video and album loads time to land before the caller checks the
        // screen.
        settle();
        return a;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    private static String snackbarText(Activity a) {
        TextView text = a.getWindow().getDecorView().findViewById(R.id.snackbar_text);
        // Empty text when no snackbar view is in the decor.
        return text == null ? "" : text.getText().toString();
    }

    private static View row(RecyclerView rv, int position) {
        // A RecyclerView has no children until laid out; measuring and laying it out at 1000 by
        // 2000 makes the adapter bind rows.
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 2000);
        // position counts laid-out children, so the row must fit in the 2000 px height.
        return rv.getChildAt(position);
    }

    private static void pickImage(Activity a, int cameraId, String name) throws Exception {
        // Idling first lets pending UI work finish, so the camera button is set up before the
        // click.
        shadowOf(getMainLooper()).idle();
        a.findViewById(cameraId).performClick();
        // The click must start an activity for a result; its intent is answered with RESULT_OK and
        // the file's Uri.
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        File file = new File(a.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        }
        // The file name becomes the multipart filename the tests look for.
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        shadowOf(getMainLooper()).idle();
    }

    /** The value of the first multipart part called name. */
    private static String part(String body, String name) {
        // Matches name="X", then any further header lines, a blank line, and the value up to the
        // next CR. For a part named token followed by one header line, a blank line and t3, it
        // returns "t3". Pattern.quote keeps names such as genres_id[] literal.
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("name=\"" + java.util.regex.Pattern.quote(name)
                + "\"\r\n(?:[^\r\n]+\r\n)*\r\n([^\r]*)\r\n").matcher(body);
        // Fails with the whole body shown when no such part exists.
        assertTrue(name + " in " + body, m.find());
        return m.group(1);
    }

    private static MenuItem menuItem(Activity a, String title) {
        // Idling lets the toolbar menu be inflated before it is searched.
        shadowOf(getMainLooper()).idle();
        Menu menu = ((Toolbar) a.findViewById(R.id.toolbar)).getMenu();
        for (int i = 0; i < menu.size(); i++) {
            if (title.contentEquals(menu.getItem(i).getTitle())) return menu.getItem(i);
        }
        // Null when no item has that title, which the other user's channel list expects for
        // create.
        return null;
    }

    @Test
    public void viewChannelAsAnotherUser() throws Exception {
        // Logged in as 3 while the channel is owned by 2.
        login(3);
        ChannelDetailActivity a = openChannel(2);

        // channel_detail carries the viewer's id 3, but get_created_album carries the owner's 2,
        // taken from the detail reply.
        assertEquals("channel_id=1&user_id=3&page=1", last("/api/channel_detail"));
        assertEquals("user_id=3&channel_id=1&page=1", last("/api/channel_video_list"));
        assertEquals("channel_id=1&user_id=2&page=1", last("/api/get_created_album"));
        assertEquals("Bo Bo Films", text(a, R.id.tv_channel_name));
        assertEquals("2 Subscribers", text(a, R.id.tv_subscribe_count));
        assertEquals("1 Video", text(a, R.id.tv_video_count));
        // status paid in the reply selects the paid label.
        assertEquals(a.getString(R.string.channel_status_paid), text(a, R.id.tv_channel_status));
        assertEquals(a.getString(R.string.btn_txt_subscribe), text(a, R.id.btn_subscribe));
        // The trusted_channel value shows the channel mark.
        assertEquals(View.VISIBLE, a.findViewById(R.id.iv_channel_mark).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.iv_more).getVisibility());
        // Owner-only controls are hidden from a viewer: edit and delete gone, upload invisible.
        assertEquals(View.GONE, a.findViewById(R.id.btn_edit).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.btn_delete).getVisibility());
        assertEquals(View.INVISIBLE, a.findViewById(R.id.iv_upload).getVisibility());
        // Row 0 of the uploads list is the single video from VIDEOS.
        assertEquals("Trailer", ((TextView) row(a.findViewById(R.id.rv_channel_upload_post), 0)
                .findViewById(R.id.tv_movie_desc)).getText().toString());
        assertEquals("Shorts", ((TextView) row(a.findViewById(R.id.rv_album), 0)
                .findViewById(R.id.tv_album_name)).getText().toString());
        // banner and logo: the screen's own storage host, moved by the setting like the API
        for (int i = 0; i < 50 && (sent("/storage/b.png").isEmpty() || sent("/storage/p.png").isEmpty()); i++) {
            // Polls up to 50 times at 100 ms, about 5 s, for the banner and logo requests to reach
            // /storage.
            Thread.sleep(100);
        }
        assertFalse(sent("/storage/b.png").isEmpty() || sent("/storage/p.png").isEmpty());

        // others: the more sheet offers save, share and add to playlist
        row(a.findViewById(R.id.rv_channel_upload_post), 0).findViewById(R.id.iv_more).performClick();
        // A viewer's more sheet offers add to playlist but not move to album.
        assertNotNull(dialog().findViewById(R.id.btn_add_to_playlist));
        assertNull(dialog().findViewById(R.id.btn_move_to_album));

        // others: the channel's report names the channel under the channel's type
        answers.put("/api/report_request", "{\"status\":\"success\",\"data\":[{\"report_id\":1,\"report_name\":\"Spam\","
                + "\"report_actions\":[{\"report_action_id\":2,\"report_action_name\":\"Review\"}]}]}");
        // Both report answers are in place before the menu is opened, so the reasons load when the
        // dialog shows.
        answers.put("/api/report", OK);
        settle();
        a.findViewById(R.id.iv_more).performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        // The popup's click listener is called directly with the report item, as a tap would.
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(R.id.report));
        settle();
        Dialog report = dialog();
        ExpandableListView reasons = report.findViewById(R.id.elv_report);
        ExpandableListAdapter adapter = reasons.getExpandableListAdapter();
        // Picks the first reason's radio row, then its first action chip in the flexbox; ids 1 and
        // 2 come from the reply.
        adapter.getGroupView(0, false, null, reasons).findViewById(R.id.rdb_row).performClick();
        ((ViewGroup) adapter.getChildView(0, 0, true, null, reasons).findViewById(R.id.flexbox_layout)).getChildAt(0).performClick();
        report.findViewById(R.id.btn_send).performClick();
        settle();
        // type is channel, reported_id the channel id 1 and reported_by the viewer 3.
        assertEquals("token=t3&report_id=1&reportaction_id=2&type=channel&reported_by=3&reported_id=1", last("/api/report"));
    }

    @Test
    public void guestIsSentToLoginToSubscribe() throws Exception {
        ChannelDetailActivity a = openChannel(2);
        // With nobody logged in, user_id 0 is sent.
        assertEquals("channel_id=1&user_id=0&page=1", last("/api/channel_detail"));
        a.findViewById(R.id.btn_subscribe).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // Only the login screen starts; no subscribe request leaves.
        assertTrue(sent("/api/channel_subscribe_process").isEmpty());
    }

    @Test
    public void createChannelFromOwnChannelList() throws Exception {
        login(3);
        answers.put("/api/my_channel_list", "{\"status\":\"success\",\"data\":[]}");
        // Opened for user 3 while 3 is logged in, so the create item is expected to exist.
        AllChannelActivity list = Robolectric.buildActivity(AllChannelActivity.class,
                AllChannelActivity.newIntent(3, "Chit Su channel")).setup().get();
        settle();
        // The create item is looked up by title and clicked through the shadow.
        shadowOf(list).clickMenuItem(menuItem(list, list.getString(R.string.create_channel)).getItemId());
        Intent create = shadowOf(list).getNextStartedActivity();

        answers.put("/api/channel_genre_list", "{\"status\":\"success\",\"data\":{\"genre_list\":[{\"id\":1,\"category_name\":\"Action\"},"
                + "{\"id\":5,\"category_name\":\"Cooking\"}],\"selected_genre\":[]}}");
        answers.put("/api/channel_create", "{\"status\":\"success\",\"message\":\"Channel created\",\"channel_id\":9}");
        CreateAndEditChannelActivity a = Robolectric.buildActivity(CreateAndEditChannelActivity.class, create).setup().get();
        settle();
        // channel_id 0 asks the genres for a new channel.
        assertEquals("user_id=3&channel_id=0", last("/api/channel_genre_list"));
        // A new channel shows the create button.
        assertEquals(View.VISIBLE, a.findViewById(R.id.btn_create).getVisibility());
        ((EditText) a.findViewById(R.id.ed_channel_name)).setText("Chit Cooks");
        a.findViewById(R.id.multi_select_genres).performClick();
        android.app.AlertDialog genres = ShadowAlertDialog.getLatestAlertDialog();
        android.widget.ListView choices = genres.getListView();
        // Clicks list position 1, the second genre with id 5, so genres_id[] is expected to be
        // "5".
        choices.performItemClick(choices.getAdapter().getView(1, null, choices), 1, 1);
        genres.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        pickImage(a, R.id.iv_profile_camera, "logo.png");
        pickImage(a, R.id.iv_cover_camera, "banner.png");
        a.findViewById(R.id.btn_create).performClick();
        settle();

        String body = last("/api/channel_create");
        assertEquals("3", part(body, "user_id"));
        assertEquals("t3", part(body, "token"));
        assertEquals("Chit Cooks", part(body, "name"));
        // No status was chosen, so the form sends free.
        assertEquals("free", part(body, "status"));
        assertEquals("5", part(body, "genres_id[]"));
        assertTrue(body, body.contains("name=\"profile\"; filename=\"logo.png\""));
        assertTrue(body, body.contains("name=\"banner\"; filename=\"banner.png\""));
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(ChannelDetailActivity.class.getName(), next.getComponent().getClassName());
        // The new channel's id 9 comes from channel_create's reply.
        assertEquals(9, next.getIntExtra("channel_id", 0));
        assertTrue(a.isFinishing());
    }

    @Test
    public void namelessChannelIsRefusedAndOthersListHasNoCreate() throws Exception {
        login(3);
        answers.put("/api/my_channel_list", "{\"status\":\"success\",\"data\":[]}");
        // The list of user 2 while 3 is logged in is expected to have no create item.
        AllChannelActivity others = Robolectric.buildActivity(AllChannelActivity.class,
                AllChannelActivity.newIntent(2, "Bo Bo channel")).setup().get();
        assertNull(menuItem(others, others.getString(R.string.create_channel)));

        answers.put("/api/channel_genre_list", "{\"status\":\"success\",\"data\":{\"genre_list\":[],\"selected_genre\":[]}}");
        // newIntent with id 0 and empty fields opens a blank form for owner 3.
        CreateAndEditChannelActivity a = Robolectric.buildActivity(CreateAndEditChannelActivity.class,
                CreateAndEditChannelActivity.newIntent(0, "", "", "", "", null, 3)).setup().get();
        settle();
        a.findViewById(R.id.btn_create).performClick();
        settle();
        // An empty name sends nothing and keeps the screen open.
        assertTrue(sent("/api/channel_create").isEmpty());
        assertFalse(a.isFinishing());

        // a refusal from the server (e.g. a token it no longer knows) is shown and frees the form
        answers.put("/api/channel_create", "{\"status\":\"error\",\"message\":\"Please log in again\"}");
        ((EditText) a.findViewById(R.id.ed_channel_name)).setText("Chit Cooks");
        a.findViewById(R.id.btn_create).performClick();
        settle();
        // Now named, exactly one request leaves.
        assertEquals(1, sent("/api/channel_create").size());
        // After the refusal the progress overlay is INVISIBLE again, so the form can be used.
        assertEquals(View.INVISIBLE, a.findViewById(R.id.cl_tranparent_progress).getVisibility());
        assertTrue(snackbarText(a).contains("Please log in again"));
        assertFalse(a.isFinishing());
    }

    @Test
    public void editChannelRefreshesDetail() throws Exception {
        login(2);
        // Owner 2 is logged in, so edit and upload are expected to show.
        ChannelDetailActivity detail = openChannel(2);
        assertEquals(View.VISIBLE, detail.findViewById(R.id.btn_edit).getVisibility());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.iv_upload).getVisibility());
        detail.findViewById(R.id.btn_edit).performClick();
        Intent edit = shadowOf(detail).getNextStartedActivity();

        answers.put("/api/channel_genre_list", "{\"status\":\"success\",\"data\":{\"genre_list\":[{\"id\":1,\"category_name\":\"Action\"}],"
                + "\"selected_genre\":[{\"id\":1,\"category_name\":\"Action\"}]}}");
        answers.put("/api/channel_edit", OK);
        CreateAndEditChannelActivity a = Robolectric.buildActivity(CreateAndEditChannelActivity.class, edit).setup().get();
        settle();
        // channel_id 1 asks the genres for this channel, its selected ones included.
        assertEquals("user_id=2&channel_id=1", last("/api/channel_genre_list"));
        assertEquals("Bo Bo Films", ((EditText) a.findViewById(R.id.ed_channel_name)).getText().toString());
        // The owner's edit screen offers add admin in the toolbar.
        assertTrue(menuItem(a, a.getString(R.string.add_admin)).isVisible());
        ((EditText) a.findViewById(R.id.ed_channel_name)).setText("Bo Bo Movies");
        pickImage(a, R.id.iv_cover_camera, "new_banner.png");
        a.findViewById(R.id.btn_edit).performClick();
        settle();

        String body = last("/api/channel_edit");
        assertEquals("1", part(body, "id"));
        assertEquals("Bo Bo Movies", part(body, "name"));
        assertEquals("t2", part(body, "token"));
        assertTrue(body, body.contains("name=\"banner\"; filename=\"new_banner.png\""));
        // The profile picture was not changed, so no profile part is sent.
        assertFalse(body, body.contains("name=\"profile\""));
        // Genre 1 comes from selected_genre, sent without being picked again.
        assertEquals("1", part(body, "genres_id[]"));
        assertTrue(a.isFinishing());
        // After the edit the detail is asked again with page=0, unlike the first load's page=1.
        assertEquals("channel_id=1&user_id=2&page=0", last("/api/channel_detail"));

        // Both new images go together, also on a screen restored without the detail's delegate.
        CreateAndEditChannelActivity restored = Robolectric.buildActivity(CreateAndEditChannelActivity.class,
                CreateAndEditChannelActivity.newIntent(1, "/b.png", "/p.png", "Bo Bo Films", "paid", null, 2)).setup().get();
        settle();
        pickImage(restored, R.id.iv_profile_camera, "new_profile.png");
        pickImage(restored, R.id.iv_cover_camera, "new_banner.png");
        restored.findViewById(R.id.btn_edit).performClick();
        settle();
        body = last("/api/channel_edit");
        assertTrue(body, body.contains("name=\"profile\"; filename=\"new_profile.png\""));
        assertTrue(body, body.contains("name=\"banner\"; filename=\"new_banner.png\""));
        assertTrue(restored.isFinishing());
    }

    @Test
    public void deleteChannelAfterConfirmAndShowsRefusal() throws Exception {
        login(2);
        ChannelDetailActivity a = openChannel(2);
        // Answers are not consumed, so replacing the entry changes the next delete's reply.
        answers.put("/api/channel_destroy", "{\"status\":\"error\",\"message\":\"Only the owner can delete this channel\"}");
        a.findViewById(R.id.btn_delete).performClick();
        // btn_unsubscribe is the confirming button of the delete dialog.
        dialog().findViewById(R.id.btn_unsubscribe).performClick();
        settle();
        assertEquals("user_id=2&channel_id=1&token=t2", last("/api/channel_destroy"));
        // The server's refusal shows as the dialog's title and the screen stays open.
        assertEquals("Only the owner can delete this channel", ((TextView) dialog().findViewById(R.id.alert_title)).getText().toString());
        assertFalse(a.isFinishing());

        answers.put("/api/channel_destroy", "{\"status\":\"success\",\"message\":\"Channel deleted\"}");
        a.findViewById(R.id.btn_delete).performClick();
        dialog().findViewById(R.id.btn_unsubscribe).performClick();
        settle();
        // With a success reply the same confirm closes the screen.
        assertTrue(a.isFinishing());
    }

    @Test
    public void albumsCreateOpenRenameRemoveDeleteAndMove() throws Exception {
        login(2);
        ChannelDetailActivity a = openChannel(2);
        answers.put("/api/create_album", OK);
        a.findViewById(R.id.btn_create_album).performClick();
        ((EditText) dialog().findViewById(R.id.ed_album_name)).setText("Trips");
        dialog().findViewById(R.id.btn_create).performClick();
        settle();
        // video_id 0 creates the album empty.
        assertEquals("user_id=2&channel_id=1&album_name=Trips&video_id=0", last("/api/create_album"));
        // A second get_created_album request shows the album list reloaded after creating.
        assertEquals(2, sent("/api/get_created_album").size());

        // move a channel video into an album from the owner's more sheet
        answers.put("/api/get_album", ALBUMS);
        answers.put("/api/move_album", OK);
        row(a.findViewById(R.id.rv_channel_upload_post), 0).findViewById(R.id.iv_more).performClick();
        dialog().findViewById(R.id.btn_move_to_album).performClick();
        settle();
        // Asks the owner's albums for video 7, the row's video.
        assertEquals("user_id=2&channel_id=1&video_id=7", last("/api/get_album"));
        Dialog sheet = dialog();
        // Selects the first album, id 4, then saves.
        row(sheet.findViewById(R.id.rv_album), 0).performClick();
        sheet.findViewById(R.id.btn_save).performClick();
        settle();
        assertEquals("user_id=2&channel_id=1&album_id=4&video_id=7", last("/api/move_album"));

        // pull to refresh sets the tabs up again, with the count hidden at 0; the album opens from
        // the new Albums tab
        answers.put("/api/channel_detail", detail(2).replace("\"video_count\":1", "\"video_count\":0"));
        // SwipeRefreshLayout keeps its listener in the private field mListener, read by reflection
        // to fire onRefresh as a pull would; the test depends on that field name.
        Field refresh = SwipeRefreshLayout.class.getDeclaredField("mListener");
        refresh.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) refresh.get(a.findViewById(R.id.swipe_refresh))).onRefresh();
        settle();
        // Row 0 of the album list as rebuilt by the refresh.
        row(a.findViewById(R.id.rv_album), 0).performClick();
        Intent open = shadowOf(a).getNextStartedActivity();
        answers.put("/api/get_album_detail", "{\"status\":\"success\",\"data\":{\"album\":{\"album_id\":4,\"album_name\":\"Shorts\"},"
                + "\"album_videos\":[{\"video_id\":7,\"video_title\":\"Trailer\"}]}}");
        answers.put("/api/edit_album", OK);
        answers.put("/api/remove_album", OK);
        answers.put("/api/destroy_album", OK);
        AlbumDetailActivity album = Robolectric.buildActivity(AlbumDetailActivity.class, open).setup().get();
        settle();
        // The album screen loads its first page for the owner.
        assertEquals("user_id=2&album_id=4&page=1", last("/api/get_album_detail"));

        album.findViewById(R.id.iv_more).performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        // The edit item of the album's menu opens the name dialog.
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(R.id.edit));
        ((EditText) dialog().findViewById(R.id.ed_album_name)).setText("Best");
        dialog().findViewById(R.id.btn_create).performClick();
        settle();
        assertEquals("user_id=2&album_id=4&token=t2&album_name=Best", last("/api/edit_album"));
        // The rename also updates the toolbar title.
        assertEquals("Best", text(album, R.id.tv_toolbar_title));

        // Counted beforehand so the check below isolates one reload.
        int videoLoads = sent("/api/channel_video_list").size();
        row(album.findViewById(R.id.rv_video), 0).findViewById(R.id.iv_more).performClick();
        dialog().findViewById(R.id.btn_remove_from_album).performClick();
        settle();
        assertEquals("user_id=2&album_id=4&video_id=7", last("/api/remove_album"));
        // Removing a video reloads the channel's videos once.
        assertEquals(videoLoads + 1, sent("/api/channel_video_list").size());
        assertEquals(View.VISIBLE, a.findViewById(R.id.tv_video_count).getVisibility());
        // The count, hidden at 0 after the refresh, shows again as "1 Video".
        assertEquals("1 Video", text(a, R.id.tv_video_count));

        album.findViewById(R.id.iv_more).performClick();
        popup = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(R.id.delete));
        dialog().findViewById(R.id.btn_unsubscribe).performClick();
        settle();
        // Deleting sends channel and token along with the album id.
        assertEquals("user_id=2&album_id=4&channel_id=1&token=t2", last("/api/destroy_album"));
        assertTrue(album.isFinishing());

        // A screen restored without the opener's delegate still closes after the delete.
        AlbumDetailActivity restored = Robolectric.buildActivity(AlbumDetailActivity.class,
                AlbumDetailActivity.newIntent(2, "Best", 4, 1, null)).setup().get();
        settle();
        restored.findViewById(R.id.iv_more).performClick();
        popup = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(R.id.delete));
        dialog().findViewById(R.id.btn_unsubscribe).performClick();
        settle();
        // A second settle gives the restored screen more time before the finish check.
        settle();
        assertTrue(restored.isFinishing());
    }

    @Test
    public void adminsSearchStageSaveAndRemove() throws Exception {
        login(2);
        answers.put("/api/get_channel_admins", "{\"status\":\"success\",\"data\":[{\"user_id\":1,\"name\":\"Aye Aye\"}]}");
        answers.put("/api/customer_list", "{\"status\":\"success\",\"data\":[{\"user_id\":3,\"name\":\"Chit Su\"}]}");
        answers.put("/api/add_channel_admin", "{\"status\":\"success\",\"data\":[{\"user_id\":1,\"name\":\"Aye Aye\"},{\"user_id\":3,\"name\":\"Chit Su\"}]}");
        AddAdminInChannelActivity a = Robolectric.buildActivity(AddAdminInChannelActivity.class,
                AddAdminInChannelActivity.newIntent(1)).setup().get();
        settle();
        // The admin list is asked with the logged-in user's token.
        assertEquals("user_id=2&token=t2&channel_id=1", last("/api/get_channel_admins"));
        // Save stays hidden while nothing is staged.
        assertFalse(menuItem(a, "Save").isVisible());

        android.widget.AutoCompleteTextView search = a.findViewById(R.id.actv_admin);
        search.setText("ch");
        // Sleeps 400 ms of real time before settling, so the search request has gone out.
        Thread.sleep(400);
        settle();
        String body = last("/api/customer_list");
        assertEquals("ch", part(body, "keyword"));
        assertEquals("t2", part(body, "token"));
        // The search form also carries already_user[] parts.
        assertTrue(body, body.contains("name=\"already_user[]\""));
        // Calls the suggestion listener directly for position 0, staging that user.
        search.getOnItemClickListener().onItemClick(null, null, 0, 0);
        assertTrue(menuItem(a, "Save").isVisible());
        // A failed Save leaves the staged user staged, and the next Save sends each id once.
        answers.remove("/api/add_channel_admin");
        // With no answer the save gets 404, and Save stays visible.
        shadowOf(a).clickMenuItem(R.id.action_update);
        settle();
        assertTrue(menuItem(a, "Save").isVisible());
        answers.put("/api/add_channel_admin", "{\"status\":\"success\",\"data\":[{\"user_id\":1,\"name\":\"Aye Aye\"},{\"user_id\":3,\"name\":\"Chit Su\"}]}");
        shadowOf(a).clickMenuItem(R.id.action_update);
        settle();
        // %5B%5D is url-encoded [], so admin[] lists 2, the logged-in user, then 1, the existing
        // admin, then 3, the staged one, each once despite the failed try.
        assertEquals("user_id=2&channel_id=1&token=t2&admin%5B%5D=2&admin%5B%5D=1&admin%5B%5D=3", last("/api/add_channel_admin"));
        // A successful save clears the staged state and hides Save.
        assertFalse(menuItem(a, "Save").isVisible());

        row(a.findViewById(R.id.rv_already_adminUser), 0).findViewById(R.id.btn_remove).performClick();
        settle();
        // Removing row 0, admin 1, sends the list without it: 2 and 3.
        assertEquals("user_id=2&channel_id=1&token=t2&admin%5B%5D=2&admin%5B%5D=3", last("/api/add_channel_admin"));
    }

    @Test
    public void usersChannelsAndSubscriptions() throws Exception {
        login(3);
        answers.put("/api/my_channel_list", "{\"status\":\"success\",\"data\":[{\"channel_id\":2,\"channel_name\":\"Chit's Kitchen\"}]}");
        AllChannelActivity own = Robolectric.buildActivity(AllChannelActivity.class,
                AllChannelActivity.newIntent(3, "Chit Su channel")).setup().get();
        settle();
        // The own channel list is asked by user id alone.
        assertEquals("user_id=3", last("/api/my_channel_list"));
        assertEquals("Chit's Kitchen", ((TextView) row(own.findViewById(R.id.rv_my_channel), 0)
                .findViewById(R.id.tv_channel_name)).getText().toString());

        answers.put("/api/my_subscribed_channels", "{\"status\":\"success\",\"data\":[{\"channel_id\":1,\"channel_name\":\"Bo Bo Films\","
                + "\"channel_subscribed_status\":true}]}");
        UserSubscribeChannelActivity subs = Robolectric.buildActivity(UserSubscribeChannelActivity.class,
                UserSubscribeChannelActivity.newIntent(3)).setup().get();
        settle();
        // Both the listed user and the logged-in user are sent, with the first page.
        assertEquals("user_id=3&login_user_id=3&page=1", last("/api/my_subscribed_channels"));
        View first = row(subs.findViewById(R.id.rv_subscription_channel), 0);
        assertEquals("Bo Bo Films", ((TextView) first.findViewById(R.id.tv_channel_name)).getText().toString());
        first.performClick();
        // The started detail screen gets channel_id 1 from the clicked row.
        assertEquals(1, shadowOf(subs).getNextStartedActivity().getIntExtra("channel_id", 0));
    }
}
