/*
 * Robolectric tests for acting on videos and users as user 5 against a MockWebServer. Covered are
 * reacting, commenting, replying, sharing, saving, hiding, reporting, following and subscribing.
 * Tests put a canned body per path into answers, and a path with none gets an error. The
 * dispatcher logs each request as "path?body" with the body URL-decoded, and last reads back the
 * newest body for a path. Most tests start with login and videoDetail, open the video screen
 * through openDetail (which binds its two services first), tap views, run the looper, and then
 * assert on the body sent and on visible text found by shows.
 */
package com.zaldatix.app;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ExpandableListAdapter;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import com.zaldatix.app.activities.ChannelDetailActivity;
import com.zaldatix.app.activities.HomeActivity;
import com.zaldatix.app.activities.LoginActivity;
import com.zaldatix.app.activities.UserProfileActivity;
import com.zaldatix.app.fragments.AllReactionViewListFragment;
import com.zaldatix.app.fragments.ReplyBottomSheetDialogFragment;
import com.zaldatix.app.fragments.ShareVideoDialogFragment;
import com.zaldatix.app.fragments.VideoReportDialogFragment;
import com.zaldatix.app.activities.ReactionViewActivity;
import com.zaldatix.app.activities.TayVideoDetailActivity;
import com.zaldatix.app.data.TayUserVO;
import com.zaldatix.app.data.api.ApiClient;
import com.zaldatix.app.data.db.AppDatabase;
import com.zaldatix.app.services.HlsDownloadService;
import com.zaldatix.app.services.PlayerNotification;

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

import java.lang.reflect.Method;
import java.net.URLDecoder;
import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/** Acting on videos: react, comment, reply, share, save, hide, report, follow, subscribe. */
@RunWith(RobolectricTestRunner.class)
public class SocialActionsTest {
    /**
     * The logged-in user's id. Together with token "t5" it appears in almost every expected body.
     */
    private static final int ME = 5;
    private final MockWebServer server = new MockWebServer();
    /** Answers by path; a path with no answer gets {"status":"error"}. */
    private final Map<String, String> answers = new ConcurrentHashMap<>();
    /** Form bodies sent, in order, as "path?body" (URL-decoded). */
    private final List<String> sent = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // Only the leading slash is dropped, so keys keep the "api/" prefix, e.g.
                // "api/react".
                String path = request.getPath().substring(1);
                try {
                    // Decoding lets expected bodies read as plain text, e.g. "comment=From the
                    // channel" with real spaces.
                    sent.add(path + "?" + URLDecoder.decode(request.getBody().readUtf8(), "UTF-8"));
                } catch (Exception e) {
                    // Checked decoding exceptions are rethrown unchecked; the Dispatcher method
                    // cannot declare them.
                    throw new IllegalStateException(e);
                }
                // Any path a test did not answer gets status "error", so screens see a failure
                // rather than empty data.
                return new MockResponse().setBody(answers.getOrDefault(path, "{\"status\":\"error\",\"message\":\"-\"}"));
            }
        });
        server.start();
        System.setProperty(ApiClient.SERVER_PROPERTY, server.url("/").toString());
    }

    @After
    public void tearDown() throws Exception {
        System.clearProperty(ApiClient.SERVER_PROPERTY);
        server.shutdown();
        TestSupport.resetSingletons();
    }

    private static void login() {
        TayUserVO user = new TayUserVO();
        user.setUserId(ME);
        user.setToken("t5");
        user.setName("Me");
        AppDatabase.getDatabase(RuntimeEnvironment.getApplication()).tayUserDao().insertUser(user);
    }

    private static void run(int ms) throws InterruptedException {
        // ms / 50 rounds, each 50 ms of looper time plus 10 ms of real time for network threads.
        // run(300) is six rounds; a value under 50 runs none.
        for (int i = 0; i < ms / 50; i++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
    }

    /** The body last sent to path, or null. */
    private String last(String path) {
        String found = null;
        // Scans the whole log and keeps the last match, because a path may be posted several times
        // in one test.
        for (String s : sent) {
            if (s.startsWith(path + "?")) {
                found = s.substring(path.length() + 1);
            }
        }
        return found;
    }

    private static boolean shows(View view, String text) {
        // Only the matching TextView's own visibility is checked, and text must match exactly.
        // Groups are searched depth-first whatever their own visibility.
        if (view.getVisibility() == View.VISIBLE && view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static String user(int id, String name, boolean followed) {
        return "{\"user_id\":" + id + ",\"user_name\":\"" + name + "\",\"follow_status\":" + followed + "}";
    }

    /** A video of user 9 (or of channel 3 when channel is set, owned by me when owner). */
    private void videoDetail(boolean channel, boolean owner) {
        // The uploader is user 9, not followed, and one recommended video (id 2) fills the related
        // list. With channel set, a channel 3 object is added whose owner_status is 1 when owner
        // is true and 0 otherwise.
        answers.put("api/video_detail", "{\"status\":\"success\",\"data\":{\"video_detail\":{\"video_id\":1,"
                + "\"video_title\":\"Walk\",\"video_path\":\"v1/\",\"share_url\":\"http://s/videos/1\",\"created_date\":\"today\"},"
                + "\"video_uploader\":" + user(9, "Uploader", false) + ",\"react_count\":1,\"react\":[],"
                + "\"recommend_videos\":[{\"video_id\":2,\"video_title\":\"Next\",\"video_uploader\":" + user(9, "Uploader", false) + "}]"
                + (channel ? ",\"channel\":{\"channel_id\":3,\"channel_name\":\"Chan\",\"subscribe_status\":false,\"owner_status\":"
                + (owner ? 1 : 0) + "}" : "") + "}}");
    }

    private TayVideoDetailActivity openDetail() throws InterruptedException {
        // The screen's two services bind with their own binders, as on a device.
        android.app.Application app = RuntimeEnvironment.getApplication();
        // The activity binds both services, so their real binders are registered for the bind
        // intents beforehand. The player service is created before onBind; the download service is
        // only built.
        Intent player = new Intent(app, PlayerNotification.class).setAction("Start");
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(player, player.getComponent(),
                Robolectric.buildService(PlayerNotification.class).create().get().onBind(player));
        Intent downloads = new Intent(app, HlsDownloadService.class);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(downloads, downloads.getComponent(),
                Robolectric.buildService(HlsDownloadService.class).get().onBind(downloads));
        TayVideoDetailActivity detail = Robolectric.buildActivity(TayVideoDetailActivity.class,
                TayVideoDetailActivity.newIntent(1, 0)).setup().get();
        // Ten rounds, enough for the video_detail request to return and populate the screen.
        run(500);
        return detail;
    }

    private static Intent started(Activity activity) {
        // Pops the next started activity from the shadow, or returns null when none was started.
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next;
    }

    /** Lays the list out and returns the row at pos. */
    private static View row(RecyclerView list, int pos) {
        // Both dimensions are EXACTLY, so rows down to 6000 px are laid out and can be found by
        // position.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 6000);
        return list.findViewHolderForAdapterPosition(pos).itemView;
    }

    private static <T extends Fragment> T fragment(androidx.fragment.app.FragmentManager fm, Class<T> type) {
        // Returns the first fragment of the type that the manager holds, or null, which later
        // calls would fail on.
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        return null;
    }

    private static <T extends View> T inDialog(DialogFragment f, int id) {
        // Needs the fragment's dialog to exist, i.e. the dialog fragment has been shown.
        return f.getDialog().findViewById(id);
    }

    /**
     * Comment 11 is by user 5 (owner 5) and so can be deleted. Comment 12 is Ann's, with
     * child_comment 2, which is why its row reads "View 2 replies".
     */
    private static final String COMMENTS = "{\"status\":\"success\",\"data\":["
            + "{\"com_id\":11,\"com_text\":\"First!\",\"created_time\":\"2 hours ago\",\"commentor\":" + user(ME, "Me", false) + ",\"owner_id\":5},"
            + "{\"com_id\":12,\"com_text\":\"Nice\",\"created_time\":\"3 days ago\",\"commentor\":" + user(7, "Ann", false) + ",\"owner_id\":7,\"child_comment\":2}]}";

    /** Scrolls the detail screen to its end, which loads the next page of comments. */
    private void scrollToComments(TayVideoDetailActivity detail) throws Exception {
        NestedScrollView scroller = detail.findViewById(R.id.nested_scroll);
        // 1 << 20 (1048576 px) is far past any content height, so the view ends at its bottom.
        scroller.scrollTo(0, 1 << 20);
        // Robolectric does not raise scroll-changed events by itself. The hidden ViewTreeObserver
        // method is called through reflection so the screen's scroll listener fires and requests
        // the comments page.
        Method dispatch = android.view.ViewTreeObserver.class.getDeclaredMethod("dispatchOnScrollChanged");
        dispatch.setAccessible(true);
        dispatch.invoke(scroller.getViewTreeObserver());
        run(300);
    }

    // ---- react ---------------------------------------------------------------------------------

    @Test
    public void reactFromDetailSendsTheIconAndShowsTheStatus() throws Exception {
        login();
        videoDetail(false, false);
        answers.put("api/react", "{\"status\":\"success\",\"data\":2}");
        TayVideoDetailActivity detail = openDetail();

        detail.findViewById(R.id.ll_like).performClick();
        // Tapping like shows a popup window of reaction buttons; the fifth button is then tapped.
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        popup.findViewById(R.id.imgButtonFive).performClick();
        run(300);

        // The button is sent as icon_id=6, with reacted_by and token from login.
        assertEquals("video_id=1&icon_id=6&reacted_by=5&token=t5", last("api/react"));
        // The server's status text appears on screen.
        assertTrue(shows(detail.getWindow().getDecorView(), "success"));
    }

    @Test
    public void reactionListHasAllAndPerReactionTabsWithFollowAndProfile() throws Exception {
        login();
        // all_data lists one entry per user for the All tab, and data groups users per reaction
        // for the other tabs.
        answers.put("api/react_by_user_list", "{\"status\":\"success\",\"all_data\":["
                + "{\"user_data\":" + user(7, "Ann", false) + ",\"image\":\"reacts/like.png\"},"
                + "{\"user_data\":" + user(ME, "Me", false) + ",\"image\":\"reacts/haha.png\"}],\"data\":["
                + "{\"user_data\":[" + user(7, "Ann", false) + "],\"image\":\"reacts/like.png\"},"
                + "{\"user_data\":[" + user(ME, "Me", false) + "],\"image\":\"reacts/haha.png\"}]}");
        answers.put("api/customer_follow_process", "{\"status\":\"success\",\"message\":\"ok\",\"data\":\"follow\"}");
        ReactionViewActivity reactions = Robolectric.buildActivity(ReactionViewActivity.class,
                ReactionViewActivity.newIntent(1)).setup().get();
        run(500);

        assertEquals("video_id=1&user_id=5", last("api/react_by_user_list"));
        TabLayout tabs = reactions.findViewById(R.id.tab_layout);
        // One All tab plus one tab per reaction group; tab 1's label "1" is that group's user
        // count.
        assertEquals(3, tabs.getTabCount());
        assertEquals("All", tabs.getTabAt(0).getText().toString());
        assertEquals("1", tabs.getTabAt(1).getText().toString());
        RecyclerView list = fragment(reactions.getSupportFragmentManager(), AllReactionViewListFragment.class)
                .getView().findViewById(R.id.rv_reaction);
        // Row 1 is the signed-in user, whose follow button is GONE.
        assertEquals(View.GONE, row(list, 1).findViewById(R.id.btn_follow).getVisibility());

        row(list, 0).findViewById(R.id.btn_follow).performClick();
        run(300);
        assertEquals("follower_user=7&customer_id=5&token=t5", last("api/customer_follow_process"));
        // A "follow" answer swaps in the unfollow button on Ann's row.
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.btn_unfollow).getVisibility());

        row(list, 0).performClick();
        Intent profile = started(reactions);
        assertEquals(UserProfileActivity.class.getName(), profile.getComponent().getClassName());
    }

    // ---- comments, replies ---------------------------------------------------------------------

    @Test
    public void commentsLoadReactDeleteAndAdd() throws Exception {
        login();
        videoDetail(false, false);
        answers.put("api/comments", COMMENTS);
        answers.put("api/comment_reacts", "{\"status\":\"success\",\"message\":\"Reacted\",\"data\":\"react\"}");
        answers.put("api/comment_remove", "{\"status\":\"success\"}");
        answers.put("api/comment_save", "{\"status\":\"success\",\"data\":13}");
        TayVideoDetailActivity detail = openDetail();
        scrollToComments(detail);
        RecyclerView list = detail.findViewById(R.id.rv_comment);

        assertEquals("video_id=1&page=1&user_id=5", last("api/comments"));
        // Both comments load from the scroll-triggered page 1.
        assertEquals(2, list.getAdapter().getItemCount());
        assertTrue(shows(row(list, 1), "View 2 replies"));

        row(list, 1).findViewById(R.id.tv_like).performClick();
        run(300);
        // Like on a comment sends icon_id=1 with the comment's id.
        assertEquals("comment_id=12&icon_id=1&reacted_by=5&token=t5", last("api/comment_reacts"));

        row(list, 1).performLongClick();
        // A long press on someone else's comment opens no menu; only one's own comment (row 0)
        // offers delete.
        assertNull(ShadowPopupMenu.getLatestPopupMenu());
        row(list, 0).performLongClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.delete));
        run(300);
        assertEquals("user_id=5&token=t5&video_id=1&comment_id=11", last("api/comment_remove"));
        // After the delete succeeds, one comment remains.
        assertEquals(1, list.getAdapter().getItemCount());

        // A user's (not a channel's) video leaves the commentor status empty: the user comments.
        ((EditText) detail.findViewById(R.id.ed_comment)).setText("Hello");
        detail.findViewById(R.id.iv_send).performClick();
        run(300);
        // The new comment is top-level (comment_id=0). The answer's data 13 lets it join the list,
        // giving two rows again.
        assertEquals("video_id=1&customer_id=5&comment_id=0&comment=Hello&token=t5&commentor_status=", last("api/comment_save"));
        assertEquals(2, list.getAdapter().getItemCount());
    }

    @Test
    public void channelOwnerCommentsAsChannelAndEmptyCommentIsNotSent() throws Exception {
        login();
        videoDetail(true, true);
        answers.put("api/comment_save", "{\"status\":\"success\",\"data\":13}");
        TayVideoDetailActivity detail = openDetail();
        EditText input = detail.findViewById(R.id.ed_comment);

        input.setText("");
        // An empty input hides the send icon, and a click on it still sends nothing.
        assertEquals(View.INVISIBLE, detail.findViewById(R.id.iv_send).getVisibility());
        detail.findViewById(R.id.iv_send).performClick();
        run(200);
        assertNull(last("api/comment_save"));

        input.setText("From the channel");
        detail.findViewById(R.id.iv_send).performClick();
        run(300);
        // When the viewer owns the video's channel, customer_id holds the channel id 3 and
        // commentor_status is "channel".
        assertEquals("video_id=1&customer_id=3&comment_id=0&comment=From the channel&token=t5&commentor_status=channel",
                last("api/comment_save"));
    }

    @Test
    public void repliesLoadReactToTheHeaderCommentAndRaiseTheParentCount() throws Exception {
        login();
        videoDetail(false, false);
        answers.put("api/comments", COMMENTS);
        answers.put("api/reply_comment", "{\"status\":\"success\",\"data\":{\"com_id\":12,\"com_text\":\"Nice\",\"created_time\":\"3 days ago\","
                + "\"commentor\":" + user(7, "Ann", false) + ",\"owner_id\":7,\"child_comment\":2,\"reply_comment\":["
                + "{\"com_id\":21,\"com_text\":\"Reply one\",\"created_time\":\"1 hours ago\",\"commentor\":" + user(8, "Bob", false) + ",\"owner_id\":8}]}}");
        answers.put("api/comment_reacts", "{\"status\":\"success\",\"message\":\"Reacted\",\"data\":\"react\"}");
        answers.put("api/comment_save", "{\"status\":\"success\",\"data\":22}");
        TayVideoDetailActivity detail = openDetail();
        scrollToComments(detail);
        RecyclerView list = detail.findViewById(R.id.rv_comment);

        // Tapping comment 12 opens the reply sheet, which loads the replies for comment 12.
        row(list, 1).performClick();
        run(500);
        ReplyBottomSheetDialogFragment replies = fragment(detail.getSupportFragmentManager(), ReplyBottomSheetDialogFragment.class);
        assertEquals("comment_id=12&token=t5&page=1&user_id=5", last("api/reply_comment"));
        assertTrue(shows(inDialog(replies, R.id.rv_replies), "Reply one"));

        // The sheet's header is comment 12 itself, so its like reacts to 12, while the reply row's
        // like reacts to 21.
        inDialog(replies, R.id.tv_like).performClick();
        run(300);
        assertEquals("comment_id=12&icon_id=1&reacted_by=5&token=t5", last("api/comment_reacts"));
        row(inDialog(replies, R.id.rv_replies), 0).findViewById(R.id.tv_like).performClick();
        run(300);
        assertEquals("comment_id=21&icon_id=1&reacted_by=5&token=t5", last("api/comment_reacts"));

        ((EditText) inDialog(replies, R.id.comment_input)).setText("Thanks");
        inDialog(replies, R.id.iv_send).performClick();
        run(300);
        // A reply is saved with the parent's id in comment_id.
        assertEquals("video_id=1&customer_id=5&comment_id=12&comment=Thanks&token=t5&commentor_status=", last("api/comment_save"));
        // A saved reply raises the parent row's count from 2 to 3.
        assertTrue(shows(row(list, 1), "View 3 replies"));
    }

    // ---- share ---------------------------------------------------------------------------------

    @Test
    public void shareFromDetailPostsShowsTheStatusAndOpensTheFacebookShare() throws Exception {
        login();
        videoDetail(false, false);
        answers.put("api/share", "{\"status\":\"success\"}");
        TayVideoDetailActivity detail = openDetail();

        detail.findViewById(R.id.btn_share).performClick();
        run(200);
        ShareVideoDialogFragment dialog = fragment(detail.getSupportFragmentManager(), ShareVideoDialogFragment.class);
        ((EditText) inDialog(dialog, R.id.content_input)).setText("Look");
        ((CheckBox) inDialog(dialog, R.id.cb_share_on_fb)).setChecked(true);
        inDialog(dialog, R.id.btn_share).performClick();
        run(300);

        // The share posts status=public with the typed text as content.
        assertEquals("video_id=1&status=public&content=Look&created_by=5&token=t5", last("api/share"));
        assertTrue(shows(detail.getWindow().getDecorView(), "success"));
        Intent chooser = started(detail);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser's wrapped intent carries the video's share_url as its text.
        assertEquals("http://s/videos/1", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));
    }

    // ---- save, hide --------------------------------------------------------------------------

    @Test
    public void saveFromTheRelatedMoreMenuTogglesWithTheServersMessage() throws Exception {
        login();
        videoDetail(false, false);
        answers.put("api/save_video", "{\"status\":\"success\",\"message\":\"Video saved\"}");
        TayVideoDetailActivity detail = openDetail();
        RecyclerView related = detail.findViewById(R.id.rv_related_mobileTV);

        row(related, 0).findViewById(R.id.iv_more).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        // The menu listener is called directly; the second call reuses the same menu with a new
        // answer.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.btn_save));
        run(300);
        assertEquals("user_id=5&video_id=2&token=t5", last("api/save_video"));
        // The text shown is the server's message, so the same item reads "Video saved" or "Video
        // unsaved" depending on the answer.
        assertTrue(shows(detail.getWindow().getDecorView(), "Video saved"));

        answers.put("api/save_video", "{\"status\":\"success\",\"message\":\"Video unsaved\"}");
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.btn_save));
        run(300);
        assertTrue(shows(detail.getWindow().getDecorView(), "Video unsaved"));
    }

    @Test
    public void hideFromTheFeedMoreSheetRemovesThePost() throws Exception {
        login();
        // The first post carries share_id 40.
        answers.put("api/tay_lists", "{\"status\":\"success\",\"noti_count\":0,\"data\":["
                + "{\"video_id\":7,\"video_title\":\"Seven\",\"share_id\":40,\"video_uploader\":" + user(9, "Uploader", false) + "},"
                + "{\"video_id\":8,\"video_title\":\"Eight\",\"video_uploader\":" + user(9, "Uploader", false) + "}]}");
        answers.put("api/suggested_users", "{\"status\":\"success\",\"data\":[]}");
        answers.put("api/hide_posts", "{\"status\":\"success\",\"data\":{\"original\":{\"status\":\"success\",\"message\":\"Hidden\"}}}");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, HomeActivity.newIntent()).setup().get();
        run(500);
        RecyclerView posts = home.findViewById(R.id.rv_tay_post);
        assertEquals(2, posts.getAdapter().getItemCount());

        row(posts, 0).findViewById(R.id.iv_more).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_hide).performClick();
        run(300);

        // Hiding the first post sends its share_id 40, not its video_id 7.
        assertEquals("user_id=5&token=t5&video_id=40", last("api/hide_posts"));
        // The hidden post leaves the feed, so two rows become one.
        assertEquals(1, posts.getAdapter().getItemCount());
    }

    // ---- report --------------------------------------------------------------------------------

    @Test
    public void reportFromDetailSendsTheChosenReasonAndTheVideo() throws Exception {
        login();
        videoDetail(false, false);
        answers.put("api/report_request", "{\"status\":\"success\",\"data\":[{\"report_id\":1,\"report_name\":\"Spam\","
                + "\"report_actions\":[{\"report_action_id\":1,\"report_action_name\":\"Hide\"},"
                + "{\"report_action_id\":2,\"report_action_name\":\"Review\"}]}]}");
        answers.put("api/report", "{\"status\":\"success\"}");
        TayVideoDetailActivity detail = openDetail();

        detail.findViewById(R.id.iv_report).performClick();
        run(300);
        VideoReportDialogFragment report = fragment(detail.getSupportFragmentManager(), VideoReportDialogFragment.class);
        // Opening the report dialog fetches the reasons with user and token only.
        assertEquals("user_id=5&token=t5", last("api/report_request"));
        ExpandableListView reasons = inDialog(report, R.id.elv_report);
        ExpandableListAdapter adapter = reasons.getExpandableListAdapter();
        // Group and child views are inflated afresh through the adapter; clicks on them still
        // reach the adapter's listeners. The group radio selects Spam, and the second chip selects
        // the action with id 2.
        adapter.getGroupView(0, false, null, reasons).findViewById(R.id.rdb_row).performClick();
        ViewGroup chips = adapter.getChildView(0, 1, true, null, reasons).findViewById(R.id.flexbox_layout);
        chips.getChildAt(1).performClick();
        inDialog(report, R.id.btn_send).performClick();
        run(300);

        // The video's own id (1) is reported, with type=video.
        assertEquals("token=t5&report_id=1&reportaction_id=2&type=video&reported_by=5&reported_id=1", last("api/report"));
        assertTrue(shows(detail.getWindow().getDecorView(), "success"));
    }

    // ---- follow, subscribe --------------------------------------------------------------------

    @Test
    public void followOnDetailTogglesWithTheServersAnswer() throws Exception {
        login();
        videoDetail(false, false);
        answers.put("api/customer_follow_process", "{\"status\":\"success\",\"message\":\"Following\",\"data\":\"follow\"}");
        TayVideoDetailActivity detail = openDetail();
        TextView follow = detail.findViewById(R.id.btn_follow);

        follow.performClick();
        run(300);
        // The follow request targets the uploader, user 9.
        assertEquals("follower_user=9&customer_id=5&token=t5", last("api/customer_follow_process"));
        assertEquals("Unfollow", follow.getText().toString());

        answers.put("api/customer_follow_process", "{\"status\":\"success\",\"message\":\"Unfollowed\",\"data\":\"unfollow\"}");
        follow.performClick();
        run(300);
        // The answer's data word sets the label, and the button is enabled again after each round
        // trip.
        assertEquals("Follow", follow.getText().toString());
        assertTrue(follow.isEnabled());
    }

    @Test
    public void subscribeOnDetailTogglesWithTheServersAnswer() throws Exception {
        login();
        videoDetail(true, false);
        answers.put("api/channel_subscribe_process", "{\"status\":\"success\",\"data\":\"subscribe\"}");
        TayVideoDetailActivity detail = openDetail();
        TextView subscribe = detail.findViewById(R.id.btn_follow);
        // A channel video turns the same button into a subscribe toggle that starts unsubscribed.
        assertEquals("Subscribe", subscribe.getText().toString());

        subscribe.performClick();
        run(300);
        assertEquals("channel_id=3&subscriber_id=5&token=t5", last("api/channel_subscribe_process"));
        assertEquals("Subscribed", subscribe.getText().toString());

        answers.put("api/channel_subscribe_process", "{\"status\":\"success\",\"data\":\"unsubscribe\"}");
        subscribe.performClick();
        run(300);
        assertEquals("Subscribe", subscribe.getText().toString());
    }

    /** Taps the toggle twice: the first acts at once, the second only after the confirm dialog. */
    private void toggleWithConfirm(Activity screen, int button, String path, String on, String off) throws Exception {
        // The first tap gets the "on" answer and takes effect at once; its body is kept to compare
        // later.
        TextView toggle = screen.findViewById(button);
        answers.put(path, on);
        toggle.performClick();
        run(300);
        String first = last(path);
        answers.put(path, off);
        // The log is cleared so the null check below proves the second tap sent nothing before
        // confirmation.
        sent.clear();
        toggle.performClick();
        run(100);
        assertNull(last(path));
        // The confirm dialog's button sends the request, and its body must equal the first one.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_unsubscribe).performClick();
        run(300);
        assertEquals(first, last(path));
    }

    @Test
    public void followFromProfileAsksBeforeUnfollowing() throws Exception {
        login();
        // No customer_profile answer is queued, so that request gets the default error body; the
        // follow button is still used.
        UserProfileActivity profile = Robolectric.buildActivity(UserProfileActivity.class, UserProfileActivity.newIntent(9)).setup().get();
        run(300);
        TextView follow = profile.findViewById(R.id.btn_follow);

        toggleWithConfirm(profile, R.id.btn_follow, "api/customer_follow_process",
                "{\"status\":\"success\",\"message\":\"ok\",\"data\":\"follow\"}",
                "{\"status\":\"success\",\"message\":\"ok\",\"data\":\"unfollow\"}");
        assertEquals("follower_user=9&customer_id=5&token=t5", last("api/customer_follow_process"));
        // The confirmed "unfollow" answer turns the label back to "Follow".
        assertEquals("Follow", follow.getText().toString());
    }

    @Test
    public void subscribeFromChannelDetailAsksBeforeUnsubscribing() throws Exception {
        login();
        ChannelDetailActivity channel = Robolectric.buildActivity(ChannelDetailActivity.class,
                ChannelDetailActivity.newIntent(3, "Chan")).setup().get();
        run(300);
        TextView subscribe = channel.findViewById(R.id.btn_subscribe);

        toggleWithConfirm(channel, R.id.btn_subscribe, "api/channel_subscribe_process",
                "{\"status\":\"success\",\"data\":\"subscribe\"}", "{\"status\":\"success\",\"data\":\"unsubscribe\"}");
        assertEquals("channel_id=3&subscriber_id=5&token=t5", last("api/channel_subscribe_process"));
        // The confirmed "unsubscribe" answer turns the label back to "Subscribe".
        assertEquals("Subscribe", subscribe.getText().toString());
    }

    // ---- rules --------------------------------------------------------------------------------

    @Test
    public void guestIsSentToLoginInsteadOfActing() throws Exception {
        // No login here, so the screen runs as a guest.
        videoDetail(false, false);
        TayVideoDetailActivity detail = openDetail();
        ((EditText) detail.findViewById(R.id.ed_comment)).setText("Hi");

        // Every guarded action must start LoginActivity. The assert message is the view's resource
        // name, so a failure names the tap that did not redirect.
        for (int id : new int[]{R.id.ll_like, R.id.btn_share, R.id.btn_follow, R.id.iv_report, R.id.iv_send}) {
            detail.findViewById(id).performClick();
            run(50);
            Intent next = started(detail);
            assertNotNull(detail.getResources().getResourceEntryName(id), next);
            assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        }
        run(200);
        // Only the initial video_detail request may have been sent; any other path means a guest
        // action reached the server.
        for (String s : sent) {
            assertTrue(s, s.startsWith("api/video_detail?"));
        }
    }
}
