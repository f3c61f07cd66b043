/*
 * Robolectric tests that drive the profile, follower, following and playlist screens against a
 * MockWebServer and check both the form bodies the app posts and what the screens show. setUp
 * points ApiClient at the server through a system property, and tearDown clears it and resets
 * shared state. The dispatcher logs each request as "path body" in calls and answers from a
 * per-path queue that the answer helper fills. Each test first seeds a logged-in user with login
 * (guest tests skip this) and queues its answers. It then opens an activity, lets settle drain the
 * main looper and network threads, taps views, and reads calls back through sent.
 */
package com.zaldatix.app;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.zaldatix.app.activities.AllChannelActivity;
import com.zaldatix.app.activities.FollowerActivity;
import com.zaldatix.app.activities.LoginActivity;
import com.zaldatix.app.activities.MyPlayListActivity;
import com.zaldatix.app.activities.PlayListDetailActivity;
import com.zaldatix.app.activities.TayVideoDetailActivity;
import com.zaldatix.app.activities.UserProfileActivity;
import com.zaldatix.app.activities.UserSubscribeChannelActivity;
import com.zaldatix.app.data.TayUserVO;
import com.zaldatix.app.data.api.ApiClient;
import com.zaldatix.app.data.db.AppDatabase;
import com.zaldatix.app.fragments.AddToPlaylistBottomSheetFragment;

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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Profiles, followers and playlists against a MockWebServer backend. */
@RunWith(RobolectricTestRunner.class)
public class ProfilePlaylistTest {
    private final MockWebServer server = new MockWebServer();
    /**
     * Response bodies queued per request path by answer; dispatch decides how each queue is
     * consumed.
     */
    private final Map<String, Deque<String>> answers = new HashMap<>();
    /** "path body" of every request, in order. */
    private final List<String> calls = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        // The dispatcher runs on MockWebServer's threads, not the Robolectric main thread, so
        // every shared structure it touches needs care.
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // Drops the first five characters so the key matches the names tests pass to
                // answer, e.g. "/api/customer_profile" becomes "customer_profile".
                String path = request.getPath().substring(5);
                synchronized (calls) {
                    // The body is read here exactly once; readUtf8 drains the buffer, so it is
                    // stored with the path for sent to match later.
                    calls.add(path + " " + request.getBody().readUtf8());
                }
                Deque<String> queue = answers.get(path);
                // With no queue the answer is an empty success list, which the following-list test
                // relies on. With more than one body left the head is removed; the last one stays
                // and repeats. For example, error then success for create_new_playlist gives error
                // on the first call and success on every later call.
                String body = queue == null ? "{\"status\":\"success\",\"data\":[]}"
                        : queue.size() > 1 ? queue.poll() : queue.peek();
                return new MockResponse().setBody(body);
            }
        });
        server.start();
        // Set only after start, because the URL carries the port the server picked.
        System.setProperty(ApiClient.SERVER_PROPERTY, server.url("/").toString());
    }

    @After
    public void tearDown() throws Exception {
        System.clearProperty(ApiClient.SERVER_PROPERTY);
        server.shutdown();
        TestSupport.resetSingletons();
    }

    // ---- helpers -------------------------------------------------------------------------------

    private void answer(String path, String... bodies) {
        // Replaces any earlier queue for the path. Pass at least one body: an empty ArrayDeque
        // returns null from peek, and dispatch would answer with that.
        Deque<String> queue = new ArrayDeque<>();
        for (String body : bodies) queue.add(body);
        answers.put(path, queue);
    }

    /** Bodies of the requests made to `path`, in order. */
    private List<String> sent(String path) {
        List<String> out = new ArrayList<>();
        synchronized (calls) {
            // The trailing space in the prefix keeps one path from matching a longer one that
            // starts with it. For example, "cus_followers" does not match "cus_followers_x".
            for (String call : calls) if (call.startsWith(path + " ")) out.add(call.substring(path.length() + 1));
        }
        return out;
    }

    /**
     * Stores the user in the app's Room database, so screens read it as the signed-in user and
     * post token "t" plus the id, e.g. token=t1.
     */
    private static void login(int id) {
        TayUserVO user = new TayUserVO();
        user.setUserId(id);
        user.setToken("t" + id);
        AppDatabase.getDatabase(RuntimeEnvironment.getApplication()).tayUserDao().insertUser(user);
    }

    /**
     * Each of the 12 rounds advances the paused main looper by 50 ms and then sleeps 25 ms of real
     * time. That gives OkHttp's background threads a chance to answer and post results back for
     * the next round to run.
     */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 12; i++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(25);
        }
    }

    private static <T extends Activity> T open(Class<T> type, Intent intent) throws InterruptedException {
        // setup drives create, start and resume, so the first requests are already on their way
        // when settle starts.
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        settle();
        return activity;
    }

    private static Intent next(Activity activity) {
        // Removes the intent from the shadow's queue, so a second call returns the next started
        // activity, or null if there is none.
        return shadowOf(activity).getNextStartedActivity();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static View row(RecyclerView list, int position) {
        // A RecyclerView that was never laid out has no view holders. The list is measured 480
        // wide and up to 4000 tall, then laid out, so that the requested position gets bound.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 480, list.getMeasuredHeight());
        // Throws NullPointerException if the position fell outside the laid-out area or the
        // adapter.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void menu(int itemId) throws InterruptedException {
        // Works only after a popup menu has been shown. The click listener is called directly with
        // the chosen item rather than by touching the menu.
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(itemId));
        settle();
    }

    private static String user(int id, String name) {
        return "{\"user_id\":" + id + ",\"user_name\":\"" + name + "\",\"profile_photo\":\"p" + id + ".png\","
                + "\"cover_photo\":\"c" + id + ".png\",\"email\":\"u" + id + "@example.com\",\"phone_no\":\"09" + id + "\",\"trusted_profile\":\"notrust\"}";
    }

    private static String playlist(int id, String name, int privacy, int count) {
        return "{\"playlist_id\":" + id + ",\"playlist_name\":\"" + name + "\",\"playlist_status\":" + privacy
                + ",\"playlist_video_count\":" + count + ",\"playlist_poster\":\"posters/v1.png\"}";
    }

    /**
     * Share posts (shareStatus 1) get share_id 90 + id and a share_info of user 1. For example,
     * video(4, ..., 1) has share_id 94, and 94 is the id the share delete sends.
     */
    private static String video(int id, String uploader, int shareStatus) {
        return "{\"video_id\":" + id + ",\"video_title\":\"Video " + id + "\",\"video_uploader\":" + uploader
                + ",\"share_status\":" + shareStatus + ",\"share_id\":" + (shareStatus == 1 ? 90 + id : 0)
                + (shareStatus == 1 ? ",\"share_info\":" + user(1, "Aye Aye") : "") + "}";
    }

    private static String profile(int id, String name, String following, int followers, String playlists) {
        // video_count is fixed at 2 and following_count at 1, so the profile's Posts text is
        // always "2\n \n Posts" whatever videos are queued.
        return "{\"status\":\"success\",\"data\":{\"following_status\":\"" + following + "\",\"user_info\":" + user(id, name)
                + ",\"video_count\":2,\"follower_count\":" + followers + ",\"following_count\":1,\"channel_count\":0,"
                + "\"following_channel\":[],\"created_channel\":[],\"created_videos\":[],\"created_playlist\":[" + playlists + "]}}";
    }

    private static String list(String... items) {
        return "{\"status\":\"success\",\"data\":[" + String.join(",", items) + "]}";
    }

    private static String message(String text) {
        return "{\"status\":\"success\",\"message\":\"" + text + "\"}";
    }

    // ---- view a profile ----------------------------------------------------------------

    @Test
    public void ownProfileShowsCountsEditUploadAndEditablePlaylistsThenDeletesOneThroughDeletePlaylist() throws Exception {
        login(1);
        String channel = "{\"channel_id\":1,\"channel_name\":\"Aye Films\",\"channel_subscribed_status\":true}";
        // The replace on the channel JSON rewrites "1," to "2,", so the followed channel has
        // channel_id 2 while the created channel keeps 1.
        answer("customer_profile", profile(1, "Aye Aye", "false", 3, playlist(5, "Fav", 1, 2) + "," + playlist(6, "Old", 0, 0))
                .replace("\"created_channel\":[]", "\"created_channel\":[" + channel + "]")
                .replace("\"following_channel\":[]", "\"following_channel\":[" + channel.replace("1,", "2,") + "]"));
        answer("my_video_list", list(video(1, user(1, "Aye Aye"), 0)));
        answer("delete_playlist", "{\"status\":\"success\",\"data\":{\"message\":\"Playlist Old deleted\",\"playlists\":["
                + playlist(5, "Fav", 1, 2) + "]}}");
        UserProfileActivity profile = open(UserProfileActivity.class, UserProfileActivity.newIntent(1));

        // On one's own profile the viewed user and the logged-in user are the same id, and the
        // token comes from login(1).
        assertEquals("user_id=1&login_user_id=1&token=t1", sent("customer_profile").get(0));
        assertEquals("user_id=1&login_user_id=1&status=0&page=1", sent("my_video_list").get(0));
        assertEquals("Aye Aye", text(profile, R.id.tv_userName));
        assertEquals("2\n \n Posts", text(profile, R.id.tv_post));
        assertEquals("3\n \n Followers", text(profile, R.id.tv_follower));
        assertEquals(View.VISIBLE, profile.findViewById(R.id.btn_edit).getVisibility());
        profile.findViewById(R.id.btn_edit).performClick();
        settle();
        // The edit button hands the phone number from the profile JSON to the next screen:
        // phone_no "09" + 1 gives "091".
        assertEquals("091", next(profile).getStringExtra("user_phone"));
        assertEquals(View.VISIBLE, profile.findViewById(R.id.btn_upload).getVisibility());
        // The own profile hides the follow button with INVISIBLE, while the upload button is
        // VISIBLE.
        assertEquals(View.INVISIBLE, profile.findViewById(R.id.btn_follow).getVisibility());
        assertEquals("u1@example.com", text(profile, R.id.tv_email));
        assertEquals("Aye Aye Channel", text(profile, R.id.tv_my_channel));
        assertEquals(1, ((RecyclerView) profile.findViewById(R.id.rv_my_channel)).getAdapter().getItemCount());
        assertEquals(1, ((RecyclerView) profile.findViewById(R.id.rv_subscription_channel)).getAdapter().getItemCount());
        RecyclerView videos = profile.findViewById(R.id.rv_video_post);
        assertEquals(1, videos.getAdapter().getItemCount());
        RecyclerView playlists = profile.findViewById(R.id.rv_playList);
        assertEquals(2, playlists.getAdapter().getItemCount());

        // Row 1 is the "Old" playlist (id 6), so the delete request names playlist 6. The
        // delete_playlist answer carries only Fav as the remaining playlist.
        row(playlists, 1).findViewById(R.id.iv_more).performClick();
        menu(R.id.delete);
        assertEquals("user_id=1&playlist_id=6", sent("delete_playlist").get(0));
        assertEquals(1, playlists.getAdapter().getItemCount());

        // The two arrays are parallel: each "more" button must open the activity at the same
        // index.
        int[] more = {R.id.btn_playlist_more, R.id.btn_myChannel_more, R.id.btn_subscription_more};
        Class<?>[] opens = {MyPlayListActivity.class, AllChannelActivity.class, UserSubscribeChannelActivity.class};
        for (int i = 0; i < more.length; i++) {
            profile.findViewById(more[i]).performClick();
            settle();
            assertEquals(opens[i].getName(), next(profile).getComponent().getClassName());
        }
    }

    @Test
    public void anotherUsersProfileFollowsAndOffersReport() throws Exception {
        login(1);
        // following_status "false" starts the button as "Follow". The follow answer's data
        // "follow" turns it to "Unfollow" and enables it again.
        answer("customer_profile", profile(2, "Bo Bo", "false", 0, ""));
        answer("customer_follow_process", "{\"status\":\"success\",\"data\":\"follow\"}");
        UserProfileActivity profile = open(UserProfileActivity.class, UserProfileActivity.newIntent(2));

        assertEquals("user_id=2&login_user_id=1&token=t1", sent("customer_profile").get(0));
        assertEquals(View.INVISIBLE, profile.findViewById(R.id.btn_edit).getVisibility());
        assertEquals(View.GONE, profile.findViewById(R.id.btn_upload).getVisibility());
        assertEquals(View.VISIBLE, profile.findViewById(R.id.iv_more).getVisibility());
        // Another user's profile hides its playlist card entirely (GONE).
        assertEquals(View.GONE, profile.findViewById(R.id.cv_playlist).getVisibility());
        TextView follow = profile.findViewById(R.id.btn_follow);
        assertEquals("Follow", follow.getText().toString());

        follow.performClick();
        settle();
        assertEquals("follower_user=2&customer_id=1&token=t1", sent("customer_follow_process").get(0));
        assertEquals("Unfollow", follow.getText().toString());
        assertTrue(follow.isEnabled());
    }

    @Test
    public void guestSeesAnotherUsersProfileAndIsSentToLoginForFollowListsAndFollow() throws Exception {
        answer("customer_profile", profile(2, "Bo Bo", "false", 4, ""));
        UserProfileActivity profile = open(UserProfileActivity.class, UserProfileActivity.newIntent(2));

        // With no stored user, login_user_id is 0 and the token is empty.
        assertEquals("user_id=2&login_user_id=0&token=", sent("customer_profile").get(0));
        assertEquals("user_id=2&login_user_id=0&status=0&page=1", sent("my_video_list").get(0));
        assertEquals("4\n \n Followers", text(profile, R.id.tv_follower));
        // Each of the three views sends the guest to LoginActivity. next pops one intent per tap,
        // so every iteration checks its own tap.
        for (int id : new int[]{R.id.tv_follower, R.id.btn_follow, R.id.iv_more}) {
            profile.findViewById(id).performClick();
            settle();
            assertEquals(LoginActivity.class.getName(), next(profile).getComponent().getClassName());
        }
        // No follow request may go out for a guest.
        assertTrue(sent("customer_follow_process").isEmpty());
    }

    @Test
    public void ownPostsAreDeletedAsVideoOrAsShare() throws Exception {
        login(1);
        answer("customer_profile", profile(1, "Aye Aye", "false", 0, ""));
        answer("my_video_list", list(video(1, user(1, "Aye Aye"), 0), video(4, user(3, "Chit Su"), 1)));
        answer("video_destroy", message("Deleted"));
        UserProfileActivity profile = open(UserProfileActivity.class, UserProfileActivity.newIntent(1));
        RecyclerView videos = profile.findViewById(R.id.rv_video_post);

        // The share post at position 1 is deleted before the video at 0, so removing a row never
        // shifts the one still to be tapped. Each round taps the post's more button, then delete,
        // then the confirm button of a second dialog.
        for (int position : new int[]{1, 0}) {
            row(videos, position).findViewById(R.id.iv_more).performClick();
            settle();
            ShadowDialog.getLatestDialog().findViewById(R.id.btn_delete).performClick();
            settle();
            ShadowDialog.getLatestDialog().findViewById(R.id.btn_unsubscribe).performClick();
            settle();
        }
        // A share is deleted by its share_id (94 for video 4) with status=share, and a video by
        // its own id with status=video.
        assertEquals("user_id=1&token=t1&video_id=94&status=share", sent("video_destroy").get(0));
        assertEquals("user_id=1&token=t1&video_id=1&status=video", sent("video_destroy").get(1));
        assertEquals(0, videos.getAdapter().getItemCount());
    }

    // ---- followers and following --------------------------------------------------------

    @Test
    public void followersArePagedFilteredLocallyAndOpenAProfile() throws Exception {
        login(1);
        answer("customer_profile", profile(2, "Bo Bo", "true", 12, ""));
        UserProfileActivity profile = open(UserProfileActivity.class, UserProfileActivity.newIntent(2));
        profile.findViewById(R.id.tv_follower).performClick();
        Intent toFollowers = next(profile);
        assertEquals(FollowerActivity.class.getName(), toFollowers.getComponent().getClassName());

        String[] page1 = new String[10];
        // Indices 0, 3, 6 and 9 get "Ko Min" names and the other six get "Ma Hla", so four rows on
        // page 1 start with "Ko ".
        for (int i = 0; i < 10; i++) page1[i] = user(10 + i, i % 3 == 0 ? "Ko Min " + i : "Ma Hla " + i);
        // Two bodies are queued: the first request takes page 1 (ten users), and the second and
        // any later request get page 2 (two users).
        answer("cus_followers", list(page1), list(user(30, "Ko Zaw"), user(31, "Ma Su")));
        FollowerActivity followers = open(FollowerActivity.class, toFollowers);
        assertEquals("Followers", text(followers, R.id.tv_toolbar_title));
        assertEquals("user_id=2&token=t1&page=1", sent("cus_followers").get(0));
        RecyclerView rows = followers.findViewById(R.id.rv_tay_user);
        assertEquals(10, rows.getAdapter().getItemCount());

        // A full first page of ten lets the end-of-list scroll ask for page 2; 10 + 2 rows gives
        // 12.
        rows.scrollBy(0, 5000);
        settle();
        assertEquals("user_id=2&token=t1&page=2", sent("cus_followers").get(1));
        assertEquals(12, rows.getAdapter().getItemCount());

        // Case-sensitive, over the rows already loaded, without a request.
        ((EditText) followers.findViewById(R.id.ed_SearchFollower)).setText("Ko ");
        settle();
        // "Ko " matches the four "Ko Min" rows plus "Ko Zaw": 5.
        assertEquals(5, rows.getAdapter().getItemCount());
        ((EditText) followers.findViewById(R.id.ed_SearchFollower)).setText("ko");
        settle();
        // Lowercase "ko" matches nothing because the filter is case-sensitive.
        assertEquals(0, rows.getAdapter().getItemCount());
        ((EditText) followers.findViewById(R.id.ed_SearchFollower)).setText("Ko Zaw");
        settle();
        // Still only two requests, which shows the filter never went back to the server.
        assertEquals(2, sent("cus_followers").size());

        // After filtering to "Ko Zaw", row 0 is user 30, whose id goes into the profile intent.
        row(rows, 0).performClick();
        Intent toProfile = next(followers);
        assertEquals(UserProfileActivity.class.getName(), toProfile.getComponent().getClassName());
        assertEquals(30, toProfile.getIntExtra("user_id", 0));
    }

    @Test
    public void followingOpensTheFollowingListAndAnEmptyListSaysSo() throws Exception {
        login(1);
        answer("customer_profile", profile(1, "Aye Aye", "false", 0, ""));
        UserProfileActivity profile = open(UserProfileActivity.class, UserProfileActivity.newIntent(1));
        profile.findViewById(R.id.tv_following).performClick();
        FollowerActivity following = open(FollowerActivity.class, next(profile));

        assertEquals("Following", text(following, R.id.tv_toolbar_title));
        // The following list posts to its own path and not to cus_followers. With no queued answer
        // it gets the default empty list, which shows the "NO FOLLOWING" message.
        assertEquals("user_id=1&token=t1&page=1", sent("cus_following_users").get(0));
        assertTrue(sent("cus_followers").isEmpty());
        assertEquals(View.VISIBLE, following.findViewById(R.id.tv_message).getVisibility());
        assertEquals("NO FOLLOWING", text(following, R.id.tv_message));
    }

    // ---- add to playlists, or create one -------------------------------------------------

    /** Opens another user's profile with one post, whose more menu offers the add-to-playlist sheet. */
    private UserProfileActivity openOthersPost() throws Exception {
        login(1);
        answer("customer_profile", profile(2, "Bo Bo", "false", 0, ""));
        answer("my_video_list", list(video(3, user(2, "Bo Bo"), 0)));
        // video_status 1 marks Fav as already holding the video and 0 marks Later as not holding
        // it.
        answer("get_playlist", list("{\"playlist_id\":5,\"playlist_name\":\"Fav\",\"video_status\":1}",
                "{\"playlist_id\":7,\"playlist_name\":\"Later\",\"video_status\":0}"));
        return open(UserProfileActivity.class, UserProfileActivity.newIntent(2));
    }

    private static AddToPlaylistBottomSheetFragment addToPlaylist(UserProfileActivity profile) throws Exception {
        // The post's more button opens a dialog, and its add-to-playlist button shows the bottom
        // sheet. The sheet is then found among the activity's fragments.
        row(profile.findViewById(R.id.rv_video_post), 0).findViewById(R.id.iv_more).performClick();
        settle();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_add_to_playlist).performClick();
        settle();
        for (Fragment fragment : ((FragmentActivity) profile).getSupportFragmentManager().getFragments()) {
            if (fragment instanceof AddToPlaylistBottomSheetFragment) return (AddToPlaylistBottomSheetFragment) fragment;
        }
        throw new AssertionError("no add-to-playlist sheet");
    }

    @Test
    public void addToPlaylistTicksRowsAndSavesTheNewlyTickedOnes() throws Exception {
        AddToPlaylistBottomSheetFragment sheet = addToPlaylist(openOthersPost());
        answer("add_to_playlist", message("Saved to Later"));

        // The sheet asks for the user's playlists together with the video, so each row can show
        // whether it already holds it.
        assertEquals("user_id=1&video_id=3", sent("get_playlist").get(0));
        Dialog dialog = sheet.getDialog();
        RecyclerView rows = dialog.findViewById(R.id.rv_playlist);
        assertEquals(2, rows.getAdapter().getItemCount());
        CheckBox fav = row(rows, 0).findViewById(R.id.cb_playlist);
        CheckBox later = row(rows, 1).findViewById(R.id.cb_playlist);
        // Fav comes up ticked from video_status 1.
        assertTrue(fav.isChecked());
        assertEquals("Later", later.getText().toString());

        later.performClick();
        dialog.findViewById(R.id.btn_save).performClick();
        settle();
        // Only the newly ticked Later (7) is sent, not Fav. This server does not URL-decode
        // bodies, so the list "[7]" appears as %5B7%5D.
        assertEquals("user_id=1&video_id=3&playlist_id=%5B7%5D", sent("add_to_playlist").get(0));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void newPlaylistIsCreatedPublicOrPrivateAndOnlySuccessClosesTheSheet() throws Exception {
        UserProfileActivity profile = openOthersPost();
        // The first create answers with an error and the second, and any later one, with success.
        answer("create_new_playlist", "{\"status\":\"error\",\"message\":\"Playlist name is required\"}",
                message("Saved to Trip"));
        AddToPlaylistBottomSheetFragment sheet = addToPlaylist(profile);
        String[] names = {"", "Trip"};
        int[] radios = {R.id.rdb_public, R.id.rdb_private};
        // Round 0 sends an empty name as public, and the error keeps the sheet showing. Round 1
        // sends "Trip" as private, and the success closes it.
        for (int i = 0; i < 2; i++) {
            sheet.getDialog().findViewById(R.id.btn_create_new_playlist).performClick();
            settle();
            Dialog create = ShadowDialog.getLatestDialog();
            ((EditText) create.findViewById(R.id.ed_playlist_title)).setText(names[i]);
            ((RadioButton) create.findViewById(radios[i])).setChecked(true);
            create.findViewById(R.id.btn_create).performClick();
            settle();
            // getDialog may already be null once the sheet is dismissed, so null counts as not
            // showing.
            assertEquals(i == 0, sheet.getDialog() != null && sheet.getDialog().isShowing());
        }
        // Public is sent as playlist_status=0 and private as 1.
        assertEquals("user_id=1&video_id=3&playlist_name=&playlist_status=0", sent("create_new_playlist").get(0));
        assertEquals("user_id=1&video_id=3&playlist_name=Trip&playlist_status=1", sent("create_new_playlist").get(1));
    }

    // ---- manage my playlists ------------------------------------------------------------

    @Test
    public void myPlaylistsAreRenamedAndDeleted() throws Exception {
        login(1);
        // Fav has privacy 1, so its edit dialog opens with the private radio checked.
        answer("get_created_playlist", list(playlist(5, "Fav", 1, 2), playlist(6, "Old", 0, 0)));
        answer("edit_playlist", message("Playlist updated"));
        answer("remove_playlist", message("Playlist Old deleted"));
        MyPlayListActivity screen = open(MyPlayListActivity.class, MyPlayListActivity.newIntent(1));

        assertEquals("user_id=1&page=1&login_user_id=1", sent("get_created_playlist").get(0));
        RecyclerView rows = screen.findViewById(R.id.rv_play_list);
        assertEquals(2, rows.getAdapter().getItemCount());

        row(rows, 0).findViewById(R.id.iv_more).performClick();
        menu(R.id.edit);
        Dialog edit = ShadowDialog.getLatestDialog();
        assertTrue(((RadioButton) edit.findViewById(R.id.rdb_private)).isChecked());
        ((EditText) edit.findViewById(R.id.ed_playlist_title)).setText("Favourites");
        ((RadioButton) edit.findViewById(R.id.rdb_public)).setChecked(true);
        edit.findViewById(R.id.btn_create).performClick();
        settle();
        // Switching to public sends playlist_status=0 with the new name, and the row shows the new
        // name afterward.
        assertEquals("user_id=1&playlist_id=5&playlist_name=Favourites&playlist_status=0", sent("edit_playlist").get(0));
        assertEquals("Favourites", ((TextView) row(rows, 0).findViewById(R.id.tv_playlist_name)).getText().toString());

        row(rows, 1).findViewById(R.id.iv_more).performClick();
        menu(R.id.delete);
        // Deleting from this screen asks for confirmation first and posts to remove_playlist, not
        // to the delete_playlist path the profile uses.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_unsubscribe).performClick();
        settle();
        assertEquals("user_id=1&playlist_id=6", sent("remove_playlist").get(0));
        assertEquals(1, rows.getAdapter().getItemCount());
    }

    // ---- open a playlist, play from it, remove a video -----------------------------------

    @Test
    public void playlistOpensPlaysWithItsIdAndRemovesAVideo() throws Exception {
        login(1);
        answer("customer_profile", profile(1, "Aye Aye", "false", 0, playlist(5, "Fav", 1, 2)));
        UserProfileActivity profile = open(UserProfileActivity.class, UserProfileActivity.newIntent(1));
        row(profile.findViewById(R.id.rv_playList), 0).performClick();
        Intent toDetail = next(profile);
        assertEquals(PlayListDetailActivity.class.getName(), toDetail.getComponent().getClassName());

        // Two bodies are queued: the first request gets two videos, and any later request to the
        // same path gets an empty list.
        answer("playlist_detail", "{\"status\":\"success\",\"data\":{\"playlist\":" + playlist(5, "Fav", 1, 2)
                + ",\"playlist_videos\":[{\"video_id\":2,\"video_title\":\"The chase\",\"video_poster\":\"posters/v2.png\","
                + "\"view_count\":12},{\"video_id\":3,\"video_title\":\"Bloopers\",\"view_count\":3}]}}",
                "{\"status\":\"success\",\"data\":{\"playlist\":" + playlist(5, "Fav", 1, 2) + ",\"playlist_videos\":[]}}");
        answer("remove_from_playlist", message("Removed from Fav"));
        PlayListDetailActivity detail = open(PlayListDetailActivity.class, toDetail);
        assertEquals("user_id=1&playlist_id=5&page=1", sent("playlist_detail").get(0));
        assertEquals("Fav", text(detail, R.id.tv_toolbar_title));
        RecyclerView rows = detail.findViewById(R.id.rv_playlist_video);
        assertEquals(2, rows.getAdapter().getItemCount());
        assertEquals("The chase", ((TextView) row(rows, 0).findViewById(R.id.tv_movie_title)).getText().toString());

        row(rows, 0).performClick();
        Intent play = next(detail);
        assertEquals(TayVideoDetailActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(2, play.getIntExtra("video_id", 0));
        // The player intent carries the playlist id as well as the video id.
        assertEquals(5, play.getIntExtra("playlist_id", 0));

        row(rows, 1).findViewById(R.id.iv_more).performClick();
        // The remove item is picked by the id Menu.FIRST rather than by a resource id.
        menu(android.view.Menu.FIRST);
        assertEquals("user_id=1&playlist_id=5&video_id=3", sent("remove_from_playlist").get(0));
        // Video 3 is removed after the remove_from_playlist answer, leaving one row.
        assertEquals(1, rows.getAdapter().getItemCount());
    }
}
