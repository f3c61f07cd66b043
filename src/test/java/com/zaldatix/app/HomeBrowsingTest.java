/*
 * Robolectric tests drive HomeActivity, its tabs, toolbar and drawer, and the screens they open,
 * against a MockWebServer whose dispatcher answers each API path from the per-test answers map.
 * Every API request is logged as "path?body", so tests can assert on the exact form parameters
 * sent. setUp starts the server and publishes its root URL through ApiClient.SERVER_PROPERTY;
 * tearDown clears that property, stops the server and resets shared singletons. Helpers advance
 * the main looper in short fake-time slices with real sleeps, so responses from background threads
 * can land. Tests then check recorded calls, adapter counts, started intents, toasts and posted
 * notifications.
 */
package com.zaldatix.app;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;
import com.zaldatix.app.activities.ChannelDetailActivity;
import com.zaldatix.app.activities.HomeActivity;
import com.zaldatix.app.activities.LoginActivity;
import com.zaldatix.app.activities.MoreChannelActivity;
import com.zaldatix.app.activities.NotificationActivity;
import com.zaldatix.app.activities.SearchActivity;
import com.zaldatix.app.activities.TayVideoDetailActivity;
import com.zaldatix.app.activities.UserProfileActivity;
import com.zaldatix.app.components.PageIndicatorView;
import com.zaldatix.app.data.TayUserVO;
import com.zaldatix.app.data.api.ApiClient;
import com.zaldatix.app.data.db.AppDatabase;
import com.zaldatix.app.fragments.SavedVideoFragment;
import com.zaldatix.app.fragments.TayPlusFragment;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Function;

/** Home's tabs, toolbar and drawer: each browsing screen against a scripted backend. */
@RunWith(RobolectricTestRunner.class)
public class HomeBrowsingTest {
    /**
     * A new server exists for each test, because JUnit creates a fresh instance of the test class
     * per test method.
     */
    private final MockWebServer server = new MockWebServer();
    /** Answer per path ("api/tay_lists"), from the request's form body. */
    private final Map<String, Function<String, String>> answers = new ConcurrentHashMap<>();
    /** "path?body" of each API request, in arrival order. */
    private final List<String> calls = new CopyOnWriteArrayList<>();
    /**
     * When set, API requests are dropped at connect and never logged. It is volatile because the
     * dispatcher reads it on server threads.
     */
    private volatile boolean down;
    /**
     * A one-shot socket.io event payload. The next long poll that carries a sid delivers it and
     * clears it.
     */
    private volatile String socketEvent;

    /**
     * The dispatcher is installed before start, and the property is set only after start, because
     * server.url needs the bound port.
     */
    @Before
    public void setUp() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // Stripping the leading slash gives keys such as "api/tay_lists". Any query string
                // stays in the path, and the socket.io branch needs it to spot "sid=".
                String path = request.getPath().substring(1);
                // Socket.io polling is handled before the outage check and is never logged. Live
                // notifications therefore keep working while down is set, and the polls don't
                // disturb counts.
                if (path.startsWith("socket.io/")) return socketIo(path);
                // The body is read only after this check, so a dropped request leaves no entry in
                // calls.
                if (down) return new MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AT_START);
                // The form-encoded body, e.g. "user_id=5&page=1", is what answer functions and the
                // page helper parse.
                String body = request.getBody().readUtf8();
                calls.add(path + "?" + body);
                Function<String, String> answer = answers.get(path);
                // A path with no scripted answer gets a success envelope with an empty data list
                // and a zero noti_count, so screens a test ignores still load.
                return new MockResponse().setBody(answer != null ? answer.apply(body)
                        : "{\"status\":\"success\",\"data\":[],\"noti_count\":0}");
            }
        });
        server.start();
        System.setProperty(ApiClient.SERVER_PROPERTY, server.url("/").toString());
    }

    @After
    public void tearDown() throws Exception {
        // The property is cleared first so nothing built after this test can pick up the URL of a
        // server that is about to shut down.
        System.clearProperty(ApiClient.SERVER_PROPERTY);
        server.shutdown();
        TestSupport.resetSingletons();
    }

    // ---- helpers ------------------------------------------------------------------------------

    private static void run(int millis) throws InterruptedException {
        // Rounds up to 100 ms steps: run(800) advances fake time 8 × 100 ms and sleeps about 120
        // ms of real time. The real sleeps give network threads time to post results onto the
        // looper being idled.
        for (int t = 0; t < millis; t += 100) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(15);
        }
    }

    /**
     * Stores a user in the app database so screens act as signed in. logIn(5) gives token "t5",
     * which matches the "token=t5" checked below. Tests that skip this run as a guest, whose
     * requests carry user_id=0.
     */
    private static void logIn(int id) {
        TayUserVO user = new TayUserVO();
        user.setUserId(id);
        user.setToken("t" + id);
        AppDatabase.getDatabase(RuntimeEnvironment.getApplication()).tayUserDao().insertUser(user);
    }

    private HomeActivity home() throws InterruptedException {
        // setup() takes the activity to resumed and visible, and run(800) lets its first requests
        // and their UI updates finish.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        run(800);
        return home;
    }

    private void tab(HomeActivity home, int id) throws InterruptedException {
        ((BottomNavigationView) home.findViewById(R.id.bottom_navigation)).setSelectedItemId(id);
        run(800);
    }

    private void drawer(HomeActivity home, int id) throws InterruptedException {
        ((NavigationView) home.findViewById(R.id.nav_left_view)).getMenu().performIdentifierAction(id, 0);
        run(800);
    }

    /**
     * Builds one post's JSON. With shareStatus 1 it also carries share_id 100+id and share_info,
     * so video(3, 1) has share_id 103.
     */
    static String video(int id, int shareStatus) {
        return "{\"video_id\":" + id + ",\"video_title\":\"Video " + id + "\",\"video_poster\":\"p" + id + ".png\","
                + "\"video_path\":\"v" + id + "/\",\"react_count\":1,\"share_status\":" + shareStatus + ","
                + "\"share_url\":\"http://x/videos/" + id + "\",\"created_at\":\"2020-08-01\","
                + (shareStatus == 1 ? "\"share_id\":" + (100 + id) + ",\"share_info\":{\"user_id\":9,\"user_name\":\"Ko\"}," : "")
                + "\"video_uploader\":{\"user_id\":2,\"user_name\":\"Bo\",\"uploader_status\":\"customer\"}}";
    }

    /**
     * The range is inclusive: videos(1, 10) gives 10 posts and videos(11, 12) gives 2, with ids in
     * ascending order.
     */
    static String videos(int from, int to) {
        StringBuilder sb = new StringBuilder("[");
        for (int id = from; id <= to; id++) sb.append(id > from ? "," : "").append(video(id, 0));
        return sb.append("]").toString();
    }

    /**
     * Success envelope without noti_count, for endpoints whose answers don't need a badge.
     */
    static String ok(String data) {
        return "{\"status\":\"success\",\"data\":" + data + "}";
    }

    /**
     * Reads the page parameter only when it starts the body or follows '&', so "user_id=5&page=2"
     * gives 2. An absent page gives 0, which the answers treat as a page other than 1.
     */
    static int page(String body) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("(?:^|&)page=(\\d+)").matcher(body);
        return m.find() ? Integer.parseInt(m.group(1)) : 0;
    }

    /**
     * Plain prefix match: passing a complete query, or one ending in '&', stops "keyword=z" from
     * also counting "keyword=zz".
     */
    private long count(String prefix) {
        return calls.stream().filter(c -> c.startsWith(prefix)).count();
    }

    /**
     * Counts adapter items, not laid-out rows, so it works without any measure or layout pass.
     */
    private static int items(View list) {
        return ((RecyclerView) list).getAdapter().getItemCount();
    }

    /**
     * RecyclerView only creates view holders during layout, so the list is first laid out 1080 px
     * wide and up to 4000 px tall. A position outside that laid-out area has no holder and fails
     * here.
     */
    private static View row(View list, int position) {
        RecyclerView rv = (RecyclerView) list;
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1080, rv.getMeasuredHeight());
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * The click goes to the row's root view, which is where the adapter's row tap handler is
     * expected.
     */
    private static void tapItem(View list, int position) {
        row(list, position).performClick();
    }

    /**
     * Scrolls so the content's bottom edge meets the viewport's bottom edge, the position a
     * load-more check on this view watches for.
     */
    private static void scrollToBottom(NestedScrollView scroll) throws Exception {
        View child = scroll.getChildAt(0);
        scroll.scrollTo(0, child.getBottom() - scroll.getHeight());
        // The scroll-changed listeners run on the next draw, which the test host does not do.
        java.lang.reflect.Method dispatch = scroll.getViewTreeObserver().getClass().getDeclaredMethod("dispatchOnScrollChanged");
        // The dispatch method is package-private on ViewTreeObserver, hence the reflection.
        dispatch.setAccessible(true);
        // Two callbacks land at the bottom before the page arrives, as when a fling ends there.
        dispatch.invoke(scroll.getViewTreeObserver());
        dispatch.invoke(scroll.getViewTreeObserver());
        // Lets the page request triggered by the callbacks complete and render.
        run(800);
    }

    /**
     * A fixed 1200 px viewport gives the list real height, so scrollBy can move. The 100000 px
     * request is clamped by RecyclerView to the end of the content.
     */
    private static void scrollListToBottom(RecyclerView list) throws InterruptedException {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1200);
        // Scrolling the list this way fires its scroll listeners, which is what a paging listener
        // on it would react to.
        list.scrollBy(0, 100000);
        run(800);
    }

    /**
     * setRefreshing(true) only shows the spinner and does not notify the listener. The private
     * mListener is therefore read and its onRefresh called, as a pull gesture would do.
     */
    private static void refresh(View swipe) throws Exception {
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout) swipe).setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        run(800);
    }

    /**
     * Returns the simple class name of the next started activity and consumes that intent. It
     * throws if nothing was started.
     */
    private static String simple(android.app.Activity activity) {
        String name = shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
        return name.substring(name.lastIndexOf('.') + 1);
    }

    private static String started(android.app.Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : next.getComponent() == null ? next.getAction() + " " + next.getData()
                : next.getComponent().getShortClassName();
    }

    // ---- feed ------------------------------------------------------------------------------

    @Test
    public void feedShowsPostsPeopleAndBadgeThenPagesRefreshesAndOpensAPost() throws Exception {
        // Signed in as user 5. Page 1 answers ids 1–10, and every other page answers ids 11–12,
        // while noti_count 3 feeds the toolbar badge.
        logIn(5);
        answers.put("api/tay_lists", body -> "{\"status\":\"success\",\"noti_count\":3,\"data\":"
                + (page(body) == 1 ? videos(1, 10) : videos(11, 12)) + "}");
        answers.put("api/suggested_users", body -> ok("[{\"user_id\":7,\"user_name\":\"Su\"},{\"user_id\":8,\"user_name\":\"Mo\"}]"));
        answers.put("api/following_users", body -> ok("[{\"user_id\":9,\"user_name\":\"Ko\"}]"));
        HomeActivity home = home();

        // Each list on the feed is requested with the signed-in user's id.
        assertTrue(calls.contains("api/tay_lists?user_id=5&page=1"));
        assertTrue(calls.contains("api/suggested_users?user_id=5"));
        assertTrue(calls.contains("api/following_users?user_id=5"));
        assertEquals(10, items(home.findViewById(R.id.rv_tay_post)));
        assertEquals(2, items(home.findViewById(R.id.rv_suggested_user)));
        assertEquals(1, items(home.findViewById(R.id.rv_tay_user)));
        assertEquals("Notifications (3)", ((androidx.appcompat.widget.Toolbar) home.findViewById(R.id.toolbar))
                .getMenu().findItem(R.id.action_notification).getTitle().toString());

        // After reaching the bottom, page 2 is appended: 10 + 2 = 12 posts.
        scrollToBottom(home.findViewById(R.id.nested_scroll));
        assertTrue(calls.contains("api/tay_lists?user_id=5&page=2"));
        assertEquals(12, items(home.findViewById(R.id.rv_tay_post)));
        // Two scroll callbacks arrive at the bottom, yet page 3 must be requested exactly once. A
        // duplicate callback must not send a second request.
        scrollToBottom(home.findViewById(R.id.nested_scroll));
        assertEquals(1, count("api/tay_lists?user_id=5&page=3"));

        // Refresh asks for page 1 again, which makes two page-1 calls in all, and replaces the 12
        // posts with 10 rather than appending.
        refresh(home.findViewById(R.id.swipe_refresh));
        assertEquals(2, count("api/tay_lists?user_id=5&page=1"));
        assertEquals(10, items(home.findViewById(R.id.rv_tay_post)));

        // One bound row is reused. Each click starts one activity, and simple() consumes it before
        // the next click.
        View post = row(home.findViewById(R.id.rv_tay_post), 0);
        post.performClick();
        assertEquals("TayVideoDetailActivity", simple(home));
        post.findViewById(R.id.iv_tayUser_profile).performClick();
        assertEquals("UserProfileActivity", simple(home));
        run(100);
        post.findViewById(R.id.tv_like).performClick();
        assertEquals("ReactionViewActivity", simple(home));
    }

    // ---- offline cache -------------------------------------------------------------------

    @Test
    public void feedPageOneIsCachedAndShownOffline() throws Exception {
        // Posts 1 and 2 are plain and post 3 is shared, so only two are expected to come back from
        // the cache.
        answers.put("api/tay_lists", body -> "{\"status\":\"success\",\"noti_count\":0,\"data\":["
                + video(1, 0) + "," + video(2, 0) + "," + video(3, 1) + "]}");
        // This first launch runs online and fills the cache with page 1.
        home();
        // The server now drops API calls, and a null active network makes the device look offline.
        down = true;
        shadowOf((android.net.ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);

        // A second activity must build its feed from the cache alone.
        HomeActivity offline = home();

        // The shared post (share_status 1) is not cached.
        assertEquals(2, items(offline.findViewById(R.id.rv_tay_post)));
    }

    // ---- wall ------------------------------------------------------------------------------

    @Test
    public void wallShowsSlidersTrailersRecommendedAndChannels() throws Exception {
        // Two home sliders: the pager and its indicator must show two pages.
        answers.put("api/home_sliders", body -> ok("[{\"id\":1,\"image\":\"/a.png\",\"url_link\":\"http://x/1\"},"
                + "{\"id\":2,\"image\":\"/b.png\",\"url_link\":\"http://x/2\"}]"));
        // The movie slider's url_link is what tapping the first rv_mostView row opens in the
        // browser below.
        answers.put("api/movie_sliders", body -> ok("[{\"id\":3,\"image\":\"c.png\",\"url_link\":\"http://x/videos/3\"}]"));
        answers.put("api/home_movies", body -> ok("{\"recommended\":" + videos(1, 3) + ",\"channels\":"
                + "[{\"channel_id\":4,\"channel_name\":\"Films\",\"channel_subscribed_status\":false}]}"));
        HomeActivity home = home();
        tab(home, R.id.nav_wall);

        assertEquals(2, ((ViewPager) home.findViewById(R.id.vp_slide_image)).getAdapter().getCount());
        assertEquals(View.VISIBLE, ((PageIndicatorView) home.findViewById(R.id.pi_home_image_slider)).getVisibility());
        assertEquals(3, items(home.findViewById(R.id.rv_recommand_movie)));
        assertEquals(1, items(home.findViewById(R.id.rv_channel)));
        // Advancing 5.5 s of fake time must move the auto-sliding pager from page 0 to page 1.
        run(5500);
        assertEquals(1, ((ViewPager) home.findViewById(R.id.vp_slide_image)).getCurrentItem());

        tapItem(home.findViewById(R.id.rv_mostView), 0);
        // The VIEW intent is read from the application's shadow rather than the activity's, so it
        // is taken wherever it was started.
        Intent browser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("http://x/videos/3", browser.getDataString());

        // A guest's subscribe asks for a login.
        RecyclerView channels = home.findViewById(R.id.rv_channel);
        tapItem(channels, 0);
        // Tapping the channel row opens its detail, while the subscribe button inside the row is
        // handled separately.
        assertEquals(ChannelDetailActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        row(channels, 0).findViewById(R.id.btn_subscribe).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    // ---- explore, the guest rule, hide --------------------------------------------------------

    @Test
    public void exploreAsGuestPagesOnScrollWithUserZero() throws Exception {
        // Page 1 gives 10 posts, page 2 gives 2, and any later page is empty, so paging should
        // stop after page 3.
        answers.put("api/explore_list", body -> ok(page(body) == 1 ? videos(1, 10) : page(body) == 2 ? videos(11, 12) : "[]"));
        HomeActivity home = home();
        tab(home, R.id.nav_explore);

        // With no stored user, the request uses user_id=0.
        assertTrue(calls.contains("api/explore_list?user_id=0&page=1"));
        RecyclerView list = home.findViewById(R.id.rv_explore);
        assertEquals(10, items(list));
        scrollListToBottom(list);
        assertTrue(calls.contains("api/explore_list?user_id=0&page=2"));
        assertEquals(12, items(list));
        // Page 3 answers an empty list, so there are no more items and no page-4 request follows.
        scrollListToBottom(list);
        // One listener: the next bottom asks for page 3 only.
        assertEquals(1, count("api/explore_list?user_id=0&page=3"));
        assertEquals(0, count("api/explore_list?user_id=0&page=4"));
    }

    @Test
    public void exploreHideRemovesThePost() throws Exception {
        // Row 1 holds video 2, because videos(1, 3) keeps ascending order.
        logIn(5);
        answers.put("api/explore_list", body -> ok(page(body) == 1 ? videos(1, 3) : "[]"));
        answers.put("api/hide_posts", body -> ok("{\"original\":{\"message\":\"Hidden\"}}"));
        HomeActivity home = home();
        tab(home, R.id.nav_explore);
        RecyclerView list = home.findViewById(R.id.rv_explore);
        row(list, 1).findViewById(R.id.iv_more).performClick();
        // The most recently shown dialog is the options sheet opened by iv_more.
        List<android.app.Dialog> shown = org.robolectric.shadows.ShadowDialog.getShownDialogs();
        android.app.Dialog sheet = shown.get(shown.size() - 1);
        sheet.findViewById(R.id.btn_hide).performClick();
        run(800);

        // The hide request must name the tapped post, and the list shrinks from 3 to 2.
        assertTrue(calls.stream().anyMatch(c -> c.startsWith("api/hide_posts?") && c.contains("video_id=2")));
        assertEquals(2, items(list));
        // The toast text comes from the answer's original.message field.
        assertEquals("Hidden", ShadowToast.getTextOfLatestToast());
    }

    // ---- trending ----------------------------------------------------------------------------

    @Test
    public void trendingLoadsEachCategory() throws Exception {
        // A Music category gets 2 posts, and every other category, including the empty default,
        // gets 4.
        answers.put("api/trend_list", body -> ok(body.contains("category=Music") ? videos(1, 2) : videos(1, 4)));
        HomeActivity home = home();
        tab(home, R.id.nav_trending);
        assertEquals(4, items(home.findViewById(R.id.rv_trending)));

        home.findViewById(R.id.btn_trending_music).performClick();
        run(600);
        assertEquals(2, items(home.findViewById(R.id.rv_trending)));
        home.findViewById(R.id.btn_trending_gaming).performClick();
        run(600);
        home.findViewById(R.id.btn_trending_news).performClick();
        run(600);
        // The default tab sends an empty category, i.e. "category=&page=1", and each button sends
        // its own name.
        for (String category : new String[]{"", "Music", "Gaming", "News"}) {
            assertTrue(category, calls.contains("api/trend_list?category=" + category + "&page=1"));
        }
        tapItem(home.findViewById(R.id.rv_trending), 0);
        // A trending row opens the video detail screen.
        assertEquals(TayVideoDetailActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    // ---- TayPlus ---------------------------------------------------------------------------

    @Test
    public void tayPlusOpensTheStorePageWhenTheAppIsMissing() throws Exception {
        HomeActivity home = home();
        // Choosing the drawer item must both show TayPlusFragment and start the store page.
        drawer(home, R.id.nav_tayplus);

        Fragment shown = home.getSupportFragmentManager().findFragmentById(R.id.fl_container);
        assertTrue(shown instanceof TayPlusFragment);
        // The expected intent is implicit, so started() returns the action and URL instead of a
        // class name.
        assertEquals("android.intent.action.VIEW https://play.google.com/store/apps/details?id=com.app.tayplus", started(home));
    }

    // ---- channels ----------------------------------------------------------------------------

    @Test
    public void channelsShowThreeListsAndMoreOpensPagedMoreChannels() throws Exception {
        // Format template: String.format(channel, 2, 2) gives channel_id 2 named "C2".
        String channel = "{\"channel_id\":%d,\"channel_name\":\"C%d\"}";
        answers.put("api/channel_list", body -> ok("{\"popular_channel\":[" + String.format(channel, 1, 1) + "],"
                + "\"all_channels\":[" + String.format(channel, 1, 1) + "," + String.format(channel, 2, 2) + "],"
                + "\"suggest_channel\":[" + String.format(channel, 2, 2) + "]}"));
        // The detail answer holds one channel whose id equals the requested page, so every page
        // returns something new.
        answers.put("api/get_channel_detail", body -> ok("{\"channels\":[" + String.format(channel, page(body), page(body)) + "]}"));
        HomeActivity home = home();
        tab(home, R.id.nav_channel);

        assertTrue(calls.contains("api/channel_list?user_id=0&page=1"));
        assertEquals(1, items(home.findViewById(R.id.rv_popular_channel)));
        assertEquals(2, items(home.findViewById(R.id.rv_all_channel)));
        assertEquals(1, items(home.findViewById(R.id.rv_suggest_channel)));

        home.findViewById(R.id.btn_popular_more).performClick();
        Intent more = shadowOf(home).getNextStartedActivity();
        assertEquals(MoreChannelActivity.class.getName(), more.getComponent().getClassName());
        // MoreChannelActivity is built from the intent HomeActivity started, so the extras it
        // received reach it.
        ActivityController<MoreChannelActivity> controller = Robolectric.buildActivity(MoreChannelActivity.class, more).setup();
        run(800);
        // Its requests are expected to carry status=popular, because they were opened from the
        // popular list's more button.
        assertTrue(calls.contains("api/get_channel_detail?user_id=0&page=1&status=popular"));
        MoreChannelActivity moreChannels = controller.get();
        // Scrolling to the bottom asks for page 2 with the same status.
        scrollToBottom(moreChannels.findViewById(R.id.nested_scroll));
        assertTrue(calls.contains("api/get_channel_detail?user_id=0&page=2&status=popular"));
    }

    // ---- saved videos ----------------------------------------------------------------------

    @Test
    public void savedVideosListTheUsersSavedVideos() throws Exception {
        logIn(5);
        // Two saved videos for user 5.
        answers.put("api/favourite_video_list", body -> ok(videos(1, 2)));
        HomeActivity home = home();
        drawer(home, R.id.nav_saved);

        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.fl_container) instanceof SavedVideoFragment);
        assertTrue(calls.contains("api/favourite_video_list?user_id=5&menu_id=video_clips&page=1"));
        assertEquals(2, items(home.findViewById(R.id.rv_video)));

        // This is registered after the list loaded, so it only shapes the reply to the delete
        // below.
        answers.put("api/save_video", body -> "{\"status\":\"success\",\"message\":\"unsaved\"}");
        row(home.findViewById(R.id.rv_video), 0).findViewById(R.id.iv_more).performClick();
        android.widget.PopupMenu menu = org.robolectric.shadows.ShadowPopupMenu.getLatestPopupMenu();
        // The popup's item listener is called directly with the delete item, because the test host
        // does not show popup menus.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.delete));
        run(800);
        // The unsave request sends user, video and token. It targets video 1, the first row, and
        // the list drops from 2 to 1.
        assertTrue(calls.contains("api/save_video?user_id=5&video_id=1&token=t5"));
        assertEquals(1, items(home.findViewById(R.id.rv_video)));
    }

    @Test
    public void savedVideosForAGuestAskAsUserZero() throws Exception {
        HomeActivity home = home();
        drawer(home, R.id.nav_saved);

        // A guest still requests saved videos, using user_id=0.
        assertTrue(calls.contains("api/favourite_video_list?user_id=0&menu_id=video_clips&page=1"));
    }

    // ---- search ----------------------------------------------------------------------------

    @Test
    public void searchFromToolbarDebouncesAndSaysWhenNothingIsFound() throws Exception {
        // Keyword "zzz" gets an empty data object, which must produce the "not found data" toast.
        // Any other keyword gets 2 videos, 1 user and 1 channel.
        answers.put("api/search_result", body -> body.contains("query_keyword=zzz") ? ok("{}")
                : ok("{\"videos\":" + videos(1, 2) + ",\"users\":[{\"user_id\":7,\"user_name\":\"Su\"}],"
                + "\"channels\":[{\"channel_id\":4,\"channel_name\":\"Films\"}]}"));
        HomeActivity home = home();
        shadowOf(home).clickMenuItem(R.id.action_search);
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), intent.getComponent().getClassName());

        // On opening, SearchActivity searches everything with an empty keyword.
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
        run(600);
        assertTrue(calls.contains("api/search_result?query_type=all&query_keyword=&page=1"));
        assertEquals(2, items(search.findViewById(R.id.rv_se_video)));
        assertEquals(1, items(search.findViewById(R.id.rv_se_profile)));
        assertEquals(1, items(search.findViewById(R.id.rv_se_channel)));
        tapItem(search.findViewById(R.id.rv_se_channel), 0);
        assertEquals("ChannelDetailActivity", simple(search));

        // Three edits land back to back. Only the last one, "zzz", may reach the server after the
        // real sleep and the looper advance.
        EditText box = search.findViewById(R.id.ed_search);
        box.setText("z");
        box.setText("zz");
        box.setText("zzz");
        Thread.sleep(900);
        run(600);
        // The "&" ends the prefix, so this counts only the bare "z" keyword and not "zz" or "zzz".
        assertEquals(0, count("api/search_result?query_type=all&query_keyword=z&"));
        assertEquals(1, count("api/search_result?query_type=all&query_keyword=zzz&page=1"));
        assertEquals("not found data", ShadowToast.getTextOfLatestToast());

        // Switching to the channel filter keeps the current keyword.
        search.findViewById(R.id.btn_se_channel).performClick();
        run(600);
        assertTrue(calls.contains("api/search_result?query_type=channels&query_keyword=zzz&page=1"));
    }

    // ---- notifications ---------------------------------------------------------------------

    @Test
    public void notificationsListPagesAndTapsGoWhereTheActionSays() throws Exception {
        logIn(5);
        // Each follow entry begins with a comma so copies can be concatenated after the first
        // entry.
        String follow = ",{\"action_id\":7,\"actor_id\":7,\"video_id\":0,\"message\":\"Su follows you\",\"action_name\":\"follow\",\"owner_id\":0}";
        // Page 1 holds 1 react plus 14 follows, 15 in all. Page 2 holds 2 follows, and the
        // substring(1) drops the leading comma of the first one. Page 3 is empty.
        answers.put("api/get_noti_list", body -> ok(page(body) == 1
                ? "[{\"action_id\":3,\"actor_id\":7,\"video_id\":3,\"message\":\"Su reacted\",\"action_name\":\"react to\",\"owner_id\":5}"
                + String.join("", java.util.Collections.nCopies(14, follow)) + "]"
                : page(body) == 2 ? "[" + follow.substring(1) + follow + "]" : "[]"));
        HomeActivity home = home();
        shadowOf(home).clickMenuItem(R.id.action_notification);
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(NotificationActivity.class.getName(), intent.getComponent().getClassName());

        NotificationActivity notifications = Robolectric.buildActivity(NotificationActivity.class, intent).setup().get();
        run(800);
        assertTrue(calls.contains("api/get_noti_list?user_id=5&token=t5&page=1"));
        RecyclerView list = notifications.findViewById(R.id.rv_noti);
        // The first scroll appends page 2 (15 + 2 = 17). The second scroll requests page 3, which
        // returns nothing.
        assertEquals(15, items(list));
        scrollListToBottom(list);
        assertEquals(17, items(list));
        scrollListToBottom(list);
        assertEquals(1, count("api/get_noti_list?user_id=5&token=t5&page=2"));
        assertEquals(1, count("api/get_noti_list?user_id=5&token=t5&page=3"));
        // Row 0 is the "react to" entry with video 3 and opens the video detail. Row 1 is a follow
        // and opens the actor's profile.
        tapItem(list, 0);
        Intent first = shadowOf(notifications).getNextStartedActivity();
        assertEquals(TayVideoDetailActivity.class.getName(), first.getComponent().getClassName());
        tapItem(list, 1);
        assertEquals(UserProfileActivity.class.getName(), shadowOf(notifications).getNextStartedActivity().getComponent().getClassName());
    }

    // ---- live notifications -------------------------------------------------------------------

    /** Engine.io 3 long polling, as the socket.io 1.x client speaks it: handshake, connect, one event. */
    private MockResponse socketIo(String path) {
        // A poll without a sid is the handshake. It answers an open packet with no upgrades, so
        // the client stays on polling, followed by "40", the connect to the default namespace.
        if (!path.contains("sid=")) {
            return frame("0{\"sid\":\"s1\",\"upgrades\":[],\"pingInterval\":25000,\"pingTimeout\":60000}", "40");
        }
        String event = socketEvent;
        socketEvent = null;
        // "42" is an engine.io message carrying a socket.io event. It is sent once, and later
        // polls see no event.
        if (event != null) return frame("42" + event);
        // A no-op packet delayed 300 ms keeps idle polls from spinning on the server.
        return frame("6").setBodyDelay(300, java.util.concurrent.TimeUnit.MILLISECONDS);
    }

    /**
     * Engine.io 3 polling payload: each packet is prefixed with its character length and a colon,
     * so "40" becomes "2:40".
     */
    private static MockResponse frame(String... packets) {
        StringBuilder sb = new StringBuilder();
        for (String p : packets) sb.append(p.length()).append(':').append(p);
        return new MockResponse().setHeader("Content-Type", "text/plain; charset=UTF-8").setBody(sb.toString());
    }

    @Test
    public void homeStartsTheWorkerThatShowsSocketNotifications() throws Exception {
        // The event name includes "5", the id of the user logged in above.
        logIn(5);
        socketEvent = "[\"notification-channel-5:App\\\\Events\\\\NotificationEvent\","
                + "{\"action_id\":7,\"action_name\":\"follower\",\"video_id\":0,\"message\":\"Su follows you\"}]";
        // WorkManager runs work only in the app's main process, which Robolectric leaves unnamed.
        String process = RuntimeEnvironment.getApplication().getPackageName();
        org.robolectric.shadows.ShadowApplication.setProcessName(process);
        // Both the shadow's process name and applicationInfo.processName are set, so the two agree
        // that this is the main process.
        RuntimeEnvironment.getApplication().getApplicationInfo().processName = process;
        home();
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // Polls until any notification is posted, up to 100 rounds of 100 ms of looper time plus
        // real sleeps.
        for (int t = 0; t < 100 && shadowOf(manager).getAllNotifications().isEmpty(); t++) {
            run(100);
            Thread.sleep(50);
        }

        // The notification is expected under id 4200, and its text is the event's message.
        Notification shown = shadowOf(manager).getNotification(4200);
        assertNotNull(shown);
        assertEquals("Su follows you", shadowOf(shown).getContentText().toString());
        // The last saved intent of the PendingIntent is the screen that opens: a follow event
        // opens the user profile.
        Intent[] opens = shadowOf(shown.contentIntent).getSavedIntents();
        assertEquals(UserProfileActivity.class.getName(), opens[opens.length - 1].getComponent().getClassName());
    }
}
