/*
 * Robolectric tests run the splash activity against a local mock HTTP server, whose base URL
 * reaches the API client through a system property set before each test and cleared after it. Each
 * test queues a CDN reply or takes the network away, builds the activity, then pumps the main
 * looper with runSplash until the activity starts another one. The test then checks where the app
 * went and what the server received. tearDown also calls TestSupport.resetSingletons so state such
 * as the database does not carry into the next test.
 */
package com.zaldatix.app;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

import com.zaldatix.app.activities.HomeActivity;
import com.zaldatix.app.activities.SplashScreenActivity;
import com.zaldatix.app.activities.UpdateAvailableActivity;
import com.zaldatix.app.data.TayUserVO;
import com.zaldatix.app.data.api.ApiClient;
import com.zaldatix.app.data.db.AppDatabase;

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
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.time.Duration;
import java.util.concurrent.TimeUnit;

/** The start: splash animation, the CDN call, then Home, the update screen or the retry panel. */
@RunWith(RobolectricTestRunner.class)
public class SplashScreenActivityTest {
    /**
     * JUnit makes a new instance for each test, so every test gets its own server and its own
     * request count.
     */
    private final MockWebServer server = new MockWebServer();

    @Before
    public void setUp() throws Exception {
        server.start();
        // server.url("/") holds the port the server picked on start, so this must follow start()
        // and come before any test builds its activity.
        System.setProperty(ApiClient.SERVER_PROPERTY, server.url("/").toString());
    }

    @After
    public void tearDown() throws Exception {
        System.clearProperty(ApiClient.SERVER_PROPERTY);
        server.shutdown();
        TestSupport.resetSingletons();
    }

    /**
     * Only VERSION_CODE varies: the tests use "7" for the version that goes to Home and "8" for
     * one that opens the update screen.
     */
    private static String cdn(String versionCode) {
        return "{\"status\":\"success\",\"data\":{\"IMAGE_URL\":\"http://127.0.0.1/storage/images/\","
                + "\"VIDEO_URL\":\"http://127.0.0.1/storage/videos/\",\"VERSION_CODE\":\"" + versionCode + "\"}}";
    }

    /** Runs the splash until it starts another activity or 6 s of app time pass. */
    private static Intent runSplash(SplashScreenActivity splash) throws InterruptedException {
        // 60 ticks of 100 ms of looper time give the 6 s limit. idleFor moves only the fake clock,
        // so the 10 ms real sleep gives the HTTP call on another thread time to answer.
        for (int tick = 0; tick < 60; tick++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
            // Reading the next started intent also removes it, so each started activity is seen
            // once.
            Intent next = shadowOf(splash).getNextStartedActivity();
            if (next != null) {
                return next;
            }
        }
        return null;
    }

    @Test
    public void onlineCurrentVersionGoesHome() throws Exception {
        server.enqueue(new MockResponse().setBody(cdn("7")));
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();

        Intent next = runSplash(splash);

        // takeRequest waits at most one second and returns null if nothing came, which would make
        // the next line fail with an exception.
        RecordedRequest request = server.takeRequest(1, TimeUnit.SECONDS);
        assertEquals("/api/cdn_list", request.getPath());
        // The token field is sent empty because no user is stored in this test.
        assertEquals("token=", request.getBody().readUtf8());
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        assertEquals(View.VISIBLE, splash.findViewById(R.id.tv_description).getVisibility());
    }

    @Test
    public void refusedCdnAnswerStillGoesHome() throws Exception {
        // Even an error status with a message must not stop the app from going Home.
        server.enqueue(new MockResponse().setBody("{\"status\":\"error\",\"message\":\"Try later\"}"));
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();

        assertEquals(HomeActivity.class.getName(), runSplash(splash).getComponent().getClassName());
    }

    @Test
    public void newerServerVersionOpensUpdateScreenOverSplash() throws Exception {
        server.enqueue(new MockResponse().setBody(cdn("8")));
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();

        Intent next = runSplash(splash);

        assertEquals(UpdateAvailableActivity.class.getName(), next.getComponent().getClassName());
        // Unlike the Home case, the splash stays open under the update screen.
        assertFalse(splash.isFinishing());
    }

    @Test
    public void offlineWithStoredUserGoesHomeWithoutServer() throws Exception {
        TayUserVO user = new TayUserVO();
        user.setUserId(5);
        user.setToken("t5");
        // The user is stored before the activity is built, so the offline check can find it.
        AppDatabase.getDatabase(RuntimeEnvironment.getApplication()).tayUserDao().insertUser(user);
        goOffline();
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();

        Intent next = runSplash(splash);

        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        // No request proves the offline path with a stored user never contacts the server.
        assertEquals(0, server.getRequestCount());
    }

    @Test
    public void offlineWithoutUserShowsRetryThatCallsServerOnceOnline() throws Exception {
        goOffline();
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();

        // A null result means nothing was started within 6 s.
        assertNull(runSplash(splash));
        assertEquals(View.VISIBLE, splash.findViewById(R.id.ll_cloud_off).getVisibility());
        assertEquals(0, server.getRequestCount());

        // The network comes back before the click. Otherwise the retry would see the device
        // offline again.
        connectivity().setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // The reply is queued before the click because the click sends the request.
        server.enqueue(new MockResponse().setBody(cdn("7")));
        splash.findViewById(R.id.btn_retry).performClick();
        // The panel hides at once on click, before the looper runs.
        assertEquals(View.GONE, splash.findViewById(R.id.ll_cloud_off).getVisibility());
        assertEquals(HomeActivity.class.getName(), runSplash(splash).getComponent().getClassName());
    }

    private static ShadowConnectivityManager connectivity() {
        return shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE));
    }

    private static void goOffline() {
        // With no active network the app treats the device as offline.
        connectivity().setActiveNetworkInfo(null);
    }
}
