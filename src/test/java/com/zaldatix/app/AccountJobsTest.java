/*
 * Drives the account screens under Robolectric against a MockWebServer whose dispatcher answers
 * each path from a first-in-first-out queue that a test fills before making the request. Each test
 * builds activities from the intents their openers start, types into fields and clicks, then waits
 * with until() for replies handled off the main thread. Results are checked through the recorded
 * request bodies, the user row in the Room database, toasts, field errors and the next started
 * activity. setUp must run before any activity is built, because the server's base URL reaches the
 * app through a system property. A queued reply is served once, and any request with nothing
 * queued gets a 404 error body.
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
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.navigation.NavigationView;
import com.zaldatix.app.activities.ChooseCoverActivity;
import com.zaldatix.app.activities.ChoosePorfileActivity;
import com.zaldatix.app.activities.EditProfileActivity;
import com.zaldatix.app.activities.ForgotPasswordActivity;
import com.zaldatix.app.activities.HomeActivity;
import com.zaldatix.app.activities.LoginActivity;
import com.zaldatix.app.activities.SignUpActivity;
import com.zaldatix.app.activities.TermsAndConditionsActivity;
import com.zaldatix.app.data.TayUserVO;
import com.zaldatix.app.data.api.ApiClient;
import com.zaldatix.app.data.db.AppDatabase;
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
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.function.BooleanSupplier;

/** The account jobs: sign up, log in (email and Facebook), reset, log out, edit profile, terms, feedback. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {
    /**
     * Success payload shared by every login-like reply; its user_id 5 and token t5 are what the
     * tests later read back, e.g. storedUser().getToken() equals "t5".
     */
    private static final String USER5 = "{\"user_id\":5,\"user_name\":\"Dee\",\"email\":\"dee@example.com\","
            + "\"profile_photo\":\"profiles/u5.png\",\"token\":\"t5\"}";

    /**
     * JUnit builds a new instance for each test, so each test gets its own server, started in
     * setUp and shut down in tearDown.
     */
    private final MockWebServer server = new MockWebServer();
    /**
     * Maps each path to the replies still waiting to be served, oldest first; answer() appends to
     * it and the dispatcher polls from it, so each queued body serves exactly one request.
     */
    private final Map<String, Queue<String>> answers = new HashMap<>();
    /**
     * Every request the server received, in arrival order, including those answered with 404;
     * sent() filters it by path. This list is also the lock guarding answers, because the
     * dispatcher runs on the server's threads while the test thread reads and writes both.
     */
    private final List<RecordedRequest> requests = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        // Each path answers what the test queued for it, in order; anything else (Home's tabs) an error.
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // One lock covers both recording the request and taking its reply, so a reply is
                // never taken from a queue that answer() is changing at the same moment.
                synchronized (requests) {
                    requests.add(request);
                    Queue<String> queue = answers.get(request.getPath());
                    // A path nobody queued gives a null queue, and an emptied queue polls null;
                    // both lead to the 404 reply.
                    String body = queue == null ? null : queue.poll();
                    // The 404 drives the failure paths: with nothing queued for customer_login,
                    // the login test expects the toast "HTTP 404 Client Error".
                    return body == null ? new MockResponse().setResponseCode(404).setBody("{\"status\":\"error\"}")
                            : new MockResponse().setBody(body);
                }
            }
        });
        // The server must be started before url() is read, or it has no port to report.
        server.start();
        // The base URL ends in a slash; the tests rely on the app's API requests going to the
        // address published under this property.
        System.setProperty(ApiClient.SERVER_PROPERTY, server.url("/").toString());
    }

    @After
    public void tearDown() throws Exception {
        // Cleared before shutdown so no later test sees this test's port.
        System.clearProperty(ApiClient.SERVER_PROPERTY);
        server.shutdown();
        // Runs last, after the server is already down.
        TestSupport.resetSingletons();
    }

    private void answer(String path, String json) {
        synchronized (requests) {
            // Appending instead of replacing lets a test queue several replies for one path,
            // served in the order queued.
            answers.computeIfAbsent(path, p -> new ArrayDeque<>()).add(json);
        }
    }

    /** The requests made so far to path. */
    private List<RecordedRequest> sent(String path) {
        // A copy is returned so the caller can iterate it while the server keeps adding requests.
        List<RecordedRequest> found = new ArrayList<>();
        // Same lock as the dispatcher, so the scan never overlaps an add.
        synchronized (requests) {
            for (RecordedRequest r : requests) {
                if (r.getPath().equals(path)) {
                    found.add(r);
                }
            }
        }
        return found;
    }

    /** Runs the main looper until done() holds (RxJava answers on its io threads) or 5 s pass. */
    private static void until(BooleanSupplier done) throws InterruptedException {
        // At most 250 ticks of 20 ms, about 5 s; the condition is checked before every tick, so an
        // already met condition costs no wait. Each tick sleeps real time so background threads
        // can deliver, then advances the main looper's clock 20 ms to run what they posted.
        for (int tick = 0; tick < 250 && !done.getAsBoolean(); tick++) {
            Thread.sleep(20);
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        // A final idle runs anything posted after the last check. The loop does not fail on
        // timeout; the caller's next assertion does.
        shadowOf(getMainLooper()).idle();
    }

    private static TayUserVO storedUser() {
        // Reads the stored user through the Room DAO; the failure paths expect null here when no
        // login succeeded.
        return AppDatabase.getDatabase(RuntimeEnvironment.getApplication()).tayUserDao().getUser();
    }

    private static void storeUser() {
        // Seeds a logged-in user with only id 5 and token t5, which is enough for Home's drawer
        // actions; logout and feedback expect t5 in their bodies.
        TayUserVO user = new TayUserVO();
        user.setUserId(5);
        user.setToken("t5");
        AppDatabase.getDatabase(RuntimeEnvironment.getApplication()).tayUserDao().insertUser(user);
    }

    private static <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup() takes the activity through create, start and resume, so its views exist and can
        // be clicked.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static void click(Activity activity, int id) {
        // The click runs synchronously, but work it posts to the main thread does not.
        activity.findViewById(id).performClick();
        // Idling runs that posted work, e.g. field errors and started activities, before the
        // caller checks them.
        shadowOf(getMainLooper()).idle();
    }

    private static Intent next(Activity activity, Class<?> expected) {
        // Pops the next started intent from the activity's shadow, so successive calls see
        // successive starts; null means nothing was started.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertNotNull("nothing started from " + activity, intent);
        // Compares class names, so the check holds for intents built with an explicit component.
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Taps the picker button and hands back a picture file named name, as the chooser would. */
    private static void pickPicture(Activity activity, int buttonId, String name) throws Exception {
        // Written into the app's cache dir; the tests later look for its name, not its three
        // bytes, as the multipart filename.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[]{1, 2, 3});
        }
        // The click is expected to start a chooser for a result; if it starts nothing, pick is
        // null and the next line throws.
        click(activity, buttonId);
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        // Answers the chooser with RESULT_OK and the file's Uri as the picked data, as a real
        // picker would.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
    }

    private static String body(RecordedRequest request) {
        // Reading drains the recorded body buffer, so each request body can be read only once; the
        // tests call this once per request.
        return request.getBody().readUtf8();
    }

    private static String error(Activity activity, int id) {
        // Null when the field shows no error.
        CharSequence error = ((EditText) activity.findViewById(id)).getError();
        return error == null ? null : error.toString();
    }

    // ---- sign up ----------------------------------------------------------------------

    @Test
    public void signUpFromLoginWithPhotosAndCodeStoresUserAndOpensHome() throws Exception {
        // Walks the sign-up path as a user would: Login's sign-up link, the profile picture
        // chooser, the cover chooser, then the form, each screen built from the intent the
        // previous one started.
        LoginActivity login = start(LoginActivity.class, LoginActivity.newIntent());
        click(login, R.id.tv_sign_up);
        ChoosePorfileActivity profile = start(ChoosePorfileActivity.class, next(login, ChoosePorfileActivity.class));
        pickPicture(profile, R.id.btn_chooseFile, "me.png");
        click(profile, R.id.btn_next);
        ChooseCoverActivity cover = start(ChooseCoverActivity.class, next(profile, ChooseCoverActivity.class));
        pickPicture(cover, R.id.iv_cover_camera, "sea.png");
        click(cover, R.id.btn_next);
        SignUpActivity signUp = start(SignUpActivity.class, next(cover, SignUpActivity.class));

        type(signUp, R.id.edtxt_username, "Dee");
        type(signUp, R.id.edtxt_email, "dee@example.com");
        type(signUp, R.id.edtxt_password, "pw1");
        // The register reply's customer_id 5 is the user_id that the later verify request must
        // carry.
        answer("/api/auth/customer_register", "{\"status\":\"Sucessful\",\"message\":\"Enter the code\",\"customer_id\":5}");
        click(signUp, R.id.btn_register);
        // The confirmation code field turning visible marks that the register reply was handled.
        until(() -> signUp.findViewById(R.id.edtxt_confirmation_code).getVisibility() == View.VISIBLE);

        String register = body(sent("/api/auth/customer_register").get(0));
        // The register request is multipart, so each field is a named part; the username appears
        // as the value of the name part.
        assertTrue(register.contains("name=\"name\"") && register.contains("Dee"));
        // The picked file names come through as the filenames of the profile_image and cover_image
        // parts.
        assertTrue(register.contains("name=\"profile_image\"; filename=\"me.png\""));
        assertTrue(register.contains("name=\"cover_image\"; filename=\"sea.png\""));

        type(signUp, R.id.edtxt_confirmation_code, "123456");
        answer("/api/auth/verify_register", "{\"status\":\"success\",\"data\":" + USER5 + "}");
        // The same button now sends the code instead of registering again.
        click(signUp, R.id.btn_register);
        until(signUp::isFinishing);

        // user_id=5 comes from the register reply and verify_code from the typed field, sent
        // url-encoded.
        assertEquals("user_id=5&verify_code=123456", body(sent("/api/auth/verify_register").get(0)));
        assertEquals("t5", storedUser().getToken());
        next(signUp, HomeActivity.class);
    }

    /**
     * Starts the form directly with null pictures and an email without a domain suffix.
     */
    @Test
    public void signUpRefusesInvalidEmailBeforeAnyRequestAndAWrongCode() throws Exception {
        SignUpActivity signUp = start(SignUpActivity.class, SignUpActivity.newIntent(null, null));
        type(signUp, R.id.edtxt_username, "Dee");
        type(signUp, R.id.edtxt_email, "dee@example");
        type(signUp, R.id.edtxt_password, "pw1");
        click(signUp, R.id.btn_register);
        assertEquals(signUp.getString(R.string.error_email_is_not_valid), error(signUp, R.id.edtxt_email));
        // Zero requests shows the email check runs before any network call.
        assertEquals(0, server.getRequestCount());

        type(signUp, R.id.edtxt_email, "dee@example.com");
        answer("/api/auth/customer_register", "{\"status\":\"Sucessful\",\"customer_id\":5}");
        click(signUp, R.id.btn_register);
        until(() -> signUp.findViewById(R.id.edtxt_confirmation_code).getVisibility() == View.VISIBLE);
        String register = body(sent("/api/auth/customer_register").get(0));
        // newIntent got no pictures, so neither image part is in the form.
        assertFalse(register.contains("profile_image") || register.contains("cover_image"));

        type(signUp, R.id.edtxt_confirmation_code, "000000");
        answer("/api/auth/verify_register", "{\"status\":\"wrong code\"}");
        click(signUp, R.id.btn_register);
        // A status other than success is shown as a toast word for word; no user is stored and the
        // screen stays open.
        until(() -> "wrong code".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("wrong code", ShadowToast.getTextOfLatestToast());
        assertNull(storedUser());
        assertFalse(signUp.isFinishing());
    }

    // ---- log in ----------------------------------------------------------------------

    @Test
    public void loginStoresUserAndOpensHome() throws Exception {
        LoginActivity login = start(LoginActivity.class, LoginActivity.newIntent());
        type(login, R.id.edtxt_email, "dee@example.com");
        type(login, R.id.edtxt_password, "pw1");
        answer("/api/auth/customer_login", "{\"status\":\"success\",\"message\":\"Welcome back\",\"data\":" + USER5 + "}");
        click(login, R.id.btn_login);
        // Finishing marks that the login reply was handled.
        until(login::isFinishing);

        // The @ in the email is url-encoded as %40 in the form body.
        assertEquals("email=dee%40example.com&password=pw1", body(sent("/api/auth/customer_login").get(0)));
        assertEquals(5, storedUser().getUserId());
        assertEquals("Welcome back", ShadowToast.getTextOfLatestToast());
        next(login, HomeActivity.class);
    }

    /**
     * One screen through four outcomes: local validation, a 404, an unverified account, then a
     * wrong and a right code.
     */
    @Test
    public void loginRefusesInvalidEmailAndVerifiesAnUnverifiedAccount() throws Exception {
        LoginActivity login = start(LoginActivity.class, LoginActivity.newIntent());
        type(login, R.id.edtxt_email, "dee.example.com");
        type(login, R.id.edtxt_password, "pw1");
        click(login, R.id.btn_login);
        assertEquals(login.getString(R.string.error_email_is_not_valid), error(login, R.id.edtxt_email));
        assertEquals(0, server.getRequestCount());

        type(login, R.id.edtxt_email, "dee@example.com");
        click(login, R.id.btn_login); // nothing queued: the request fails and the wait dialog closes
        // The wait dialog closing signals the failed request was handled; the toast carries the
        // HTTP error.
        until(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("HTTP 404 Client Error", ShadowToast.getTextOfLatestToast());
        // The unverified status switches Login into verify mode: code field shown, the reply's
        // message in tv_confirm_text and the button relabelled.
        answer("/api/auth/customer_login", "{\"status\":\"unverified\",\"message\":\"Enter the code sent to you\"}");
        click(login, R.id.btn_login);
        until(() -> login.findViewById(R.id.edtxt_confirmation_code).getVisibility() == View.VISIBLE);
        assertEquals("Enter the code sent to you", ((TextView) login.findViewById(R.id.tv_confirm_text)).getText().toString());
        assertEquals(login.getString(R.string.login_btn_verify), ((Button) login.findViewById(R.id.btn_login)).getText().toString());
        assertNull(storedUser());

        type(login, R.id.edtxt_confirmation_code, "111111");
        answer("/api/auth/verify_login", "{\"status\":\"error\",\"message\":\"The code is wrong.\"}");
        click(login, R.id.btn_login);
        // An error status on verify_login shows its message and stores nothing.
        until(() -> "The code is wrong.".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(storedUser());

        type(login, R.id.edtxt_confirmation_code, "654321");
        answer("/api/auth/verify_login", "{\"status\":\"success\",\"data\":" + USER5 + "}");
        click(login, R.id.btn_login);
        until(login::isFinishing);
        // get(1) is the second verify_login request, because the wrong code sent the first; the
        // body repeats email and password next to the code.
        assertEquals("email=dee%40example.com&password=pw1&verify_code=654321", body(sent("/api/auth/verify_login").get(1)));
        assertEquals("t5", storedUser().getToken());
        next(login, HomeActivity.class);
    }

    // ---- Facebook log in --------------------------------------------------------------

    @Test
    public void facebookLoginSendsTheFacebookUserAndOpensHome() throws Exception {
        LoginActivity login = start(LoginActivity.class, LoginActivity.newIntent());
        // The facebook_login button opens a platform AlertDialog whose view holds the fields.
        click(login, R.id.btn_fb_login);
        AlertDialog facebook = ShadowAlertDialog.getLatestAlertDialog();
        // Its two EditText children take the email first and the name second.
        ViewGroup fields = (ViewGroup) shadowOf(facebook).getView();
        ((EditText) fields.getChildAt(0)).setText("fay@example.com");
        ((EditText) fields.getChildAt(1)).setText("Fay");
        answer("/api/auth/facebook_login", "{\"status\":\"success\",\"message\":\"Welcome\",\"data\":" + USER5 + "}");
        facebook.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        until(login::isFinishing);

        String form = body(sent("/api/auth/facebook_login").get(0));
        // facebook_id is checked only as digits, and profile_photo is sent empty.
        assertTrue(form, form.matches("facebook_id=\\d+&name=Fay&email=fay%40example.com&profile_photo="));
        assertEquals(5, storedUser().getUserId());
        next(login, HomeActivity.class);
    }

    // ---- forgot password --------------------------------------------------------------

    @Test
    public void resetPasswordWithTheCodeLogsInAndOpensHome() throws Exception {
        LoginActivity login = start(LoginActivity.class, LoginActivity.newIntent());
        // Reset starts from Login's forgot-password link.
        click(login, R.id.tv_forgot_password);
        ForgotPasswordActivity forgot = start(ForgotPasswordActivity.class, next(login, ForgotPasswordActivity.class));
        type(forgot, R.id.edtxt_email, "dee@example.com");
        answer("/api/auth/forget_password", "{\"status\":\"success\",\"message\":\"A reset code was sent\"}");
        click(forgot, R.id.btn_send);
        // A success reply reveals the code field and, with it, the confirm password field.
        until(() -> forgot.findViewById(R.id.edtxt_confirmation_code).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, forgot.findViewById(R.id.edtxt_confirm_password).getVisibility());
        // Only the email goes in the first request.
        assertEquals("email=dee%40example.com", body(sent("/api/auth/forget_password").get(0)));

        type(forgot, R.id.edtxt_password, "new1");
        type(forgot, R.id.edtxt_confirm_password, "new1");
        type(forgot, R.id.edtxt_confirmation_code, "222333");
        answer("/api/auth/update_password", "{\"status\":\"success\",\"message\":\"Changed\",\"data\":" + USER5 + "}");
        click(forgot, R.id.btn_send);
        // This screen is awaited through the stored user rather than isFinishing.
        until(() -> storedUser() != null);

        // The typed reset code travels as token, next to the new password.
        assertEquals("email=dee%40example.com&token=222333&password=new1", body(sent("/api/auth/update_password").get(0)));
        assertEquals("t5", storedUser().getToken());
        next(forgot, HomeActivity.class);
    }

    /**
     * One screen through each refusal in turn, ending with no user and no next screen.
     */
    @Test
    public void resetRefusesInvalidEmailUnknownEmailDifferentPasswordsAndWrongCode() throws Exception {
        ForgotPasswordActivity forgot = start(ForgotPasswordActivity.class, ForgotPasswordActivity.newIntent());
        type(forgot, R.id.edtxt_email, "nobody");
        click(forgot, R.id.btn_send);
        assertEquals(forgot.getString(R.string.error_email_is_not_valid), error(forgot, R.id.edtxt_email));
        // No request leaves for an invalid email.
        assertEquals(0, server.getRequestCount());

        type(forgot, R.id.edtxt_email, "nobody@example.com");
        answer("/api/auth/forget_password", "{\"status\":\"no account with this email\"}");
        click(forgot, R.id.btn_send);
        until(() -> "no account with this email".equals(ShadowToast.getTextOfLatestToast()));
        // An unknown email leaves the code field hidden.
        assertEquals(View.GONE, forgot.findViewById(R.id.edtxt_confirmation_code).getVisibility());

        answer("/api/auth/forget_password", "{\"status\":\"success\",\"message\":\"sent\"}");
        click(forgot, R.id.btn_send);
        until(() -> forgot.findViewById(R.id.edtxt_confirmation_code).getVisibility() == View.VISIBLE);
        type(forgot, R.id.edtxt_password, "new1");
        type(forgot, R.id.edtxt_confirm_password, "new2");
        type(forgot, R.id.edtxt_confirmation_code, "222333");
        // Passwords new1 and new2 differ, so the send is refused locally.
        click(forgot, R.id.btn_send);
        assertEquals("", ((EditText) forgot.findViewById(R.id.edtxt_password)).getText().toString());
        assertEquals("", ((EditText) forgot.findViewById(R.id.edtxt_confirm_password)).getText().toString());
        // Both password fields are emptied and no update_password request leaves.
        assertTrue(sent("/api/auth/update_password").isEmpty());

        type(forgot, R.id.edtxt_password, "new1");
        type(forgot, R.id.edtxt_confirm_password, "new1");
        answer("/api/auth/update_password", "{\"status\":\"error\",\"message\":\"The reset code is wrong.\"}");
        click(forgot, R.id.btn_send);
        until(() -> "The reset code is wrong.".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(storedUser());
        // Nothing is started after the wrong code.
        assertNull(shadowOf(forgot).getNextStartedActivity());
    }

    // ---- log out, feedback (Home's drawer) -----------------------------------------

    @Test
    public void logoutFromHomesDrawerForgetsTheUser() throws Exception {
        // Home is opened with a stored user, so its drawer offers logout.
        storeUser();
        HomeActivity home = start(HomeActivity.class, HomeActivity.newIntent());
        NavigationView drawer = home.findViewById(R.id.nav_left_view);
        answer("/api/auth/customer_logout", "{\"status\":\"success\"}");
        // performIdentifierAction fires the drawer item as a tap would.
        drawer.getMenu().performIdentifierAction(R.id.nav_logout, 0);
        until(() -> storedUser() == null);

        // Logout sends the stored token as a url-encoded form.
        assertEquals("token=t5", body(sent("/api/auth/customer_logout").get(0)));
        assertNull(storedUser());
        // After logout the drawer swaps items: login visible, logout hidden.
        assertTrue(drawer.getMenu().findItem(R.id.nav_login).isVisible());
        assertFalse(drawer.getMenu().findItem(R.id.nav_logout).isVisible());
    }

    @Test
    public void feedbackFromHomesDrawerSendsTokenUserAndTextAndRefusesAnEmptyMessage() throws Exception {
        storeUser();
        HomeActivity home = start(HomeActivity.class, HomeActivity.newIntent());
        NavigationView drawer = home.findViewById(R.id.nav_left_view);
        // The feedback item opens a dialog; idling lets it show before it is looked up.
        drawer.getMenu().performIdentifierAction(R.id.nav_feedback, 0);
        shadowOf(getMainLooper()).idle();
        // The feedback dialog is the AppCompat AlertDialog, not the platform one.
        androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.ed_feedback_title)).setText("Player");
        ((EditText) dialog.findViewById(R.id.ed_feedback_message)).setText("Subtitles are late");
        answer("/api/send_feedback", "{\"status\":\"success\",\"message\":\"Thank you (#1)\"}");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        until(() -> "Thank you (#1)".equals(ShadowToast.getTextOfLatestToast()));

        String form = body(sent("/api/send_feedback").get(0));
        // Multipart values sit between CRLFs, so "\r\nt5\r\n" checks the token value itself and
        // "\r\n5\r\n" the user_id.
        assertTrue(form.contains("name=\"token\"") && form.contains("\r\nt5\r\n"));
        assertTrue(form.contains("name=\"user_id\"") && form.contains("\r\n5\r\n"));
        // Title and message join with a newline into the single description part.
        assertTrue(form.contains("name=\"description\"") && form.contains("Player\nSubtitles are late"));
        assertEquals("Thank you (#1)", ShadowToast.getTextOfLatestToast());

        // an empty message is refused with a word, and nothing is sent
        drawer.getMenu().performIdentifierAction(R.id.nav_feedback, 0);
        shadowOf(getMainLooper()).idle();
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        // The second dialog's fields are empty, so confirming it is refused with a toast.
        assertEquals("Please enter a message", ShadowToast.getTextOfLatestToast());
        // Still one request: the empty message never reached the server.
        assertEquals(1, sent("/api/send_feedback").size());
    }

    // ---- edit profile -----------------------------------------------------------------

    @Test
    public void editProfileSendsChangesAndReplacesStoredUser() throws Exception {
        // The stored user's id 5 matches the first newIntent argument.
        storeUser();
        // As UserProfileActivity's edit button opens it for the own profile.
        EditProfileActivity edit = start(EditProfileActivity.class, EditProfileActivity.newIntent(5, "Dee",
                "profiles/u5.png", "covers/u5.png", "dee@example.com", "1999-01-01", "Yangon", "0911"));
        // the email is sent as it came: shown, not editable
        assertFalse(edit.findViewById(R.id.ed_email).isFocusable());
        // The phone passed in newIntent is shown in its field.
        assertEquals("0911", ((EditText) edit.findViewById(R.id.ed_phone)).getText().toString());
        type(edit, R.id.ed_user_name, "Dee Two");
        type(edit, R.id.ed_address, "Bago");
        pickPicture(edit, R.id.iv_profile_camera, "new.png");
        // Date picker months count from 0, so month 2 is March; the form is expected to carry
        // "3/5/1999", month plus one, then day and year.
        edit.onDateSet(null, 1999, 2, 5);
        answer("/api/customer_profile_update", "{\"status\":\"success\",\"message\":\"Updated\",\"data\":{\"user_id\":5,"
                + "\"user_name\":\"Dee Two\",\"profile_photo\":\"profiles/u5_1.png\",\"token\":\"t5\"}}");
        // The update is a toolbar menu item, not a button.
        shadowOf(edit).clickMenuItem(R.id.action_update);
        until(edit::isFinishing);

        String form = body(sent("/api/customer_profile_update").get(0));
        // Each listed field must appear as a named part.
        for (String part : new String[]{"user_id\"", "user_name\"", "user_email\"", "user_add\"", "user_dob\"", "token\""}) {
            assertTrue(part, form.contains("name=\"" + part));
        }
        assertTrue(form.contains("Dee Two") && form.contains("Bago") && form.contains("3/5/1999") && form.contains("\r\nt5\r\n"));
        assertTrue(form.contains("name=\"user_profile\"; filename=\"new.png\""));
        // Only the profile picture was picked, so no cover_photo part is sent.
        assertFalse(form.contains("name=\"cover_photo\""));
        // The stored user is replaced from the reply's data: its new name and profile_photo.
        assertEquals("Dee Two", storedUser().getName());
        assertEquals("profiles/u5_1.png", storedUser().getProfilePhoto());
        // A saved edit sets the shared-preference flag IS_PROFILE_EDIT to 1.
        assertEquals(1, TayApp.getSharePreference().getInt("IS_PROFILE_EDIT", 0));
    }

    @Test
    public void editProfileSendsANewProfilePhotoAndANewCoverTogether() throws Exception {
        storeUser();
        EditProfileActivity edit = start(EditProfileActivity.class, EditProfileActivity.newIntent(5, "Dee",
                "profiles/u5.png", "covers/u5.png", "dee@example.com", "1999-01-01", "Yangon", "0911"));
        // Both pickers are used before saving, and both parts are expected in one request.
        pickPicture(edit, R.id.iv_profile_camera, "face.png");
        pickPicture(edit, R.id.iv_cover_camera, "cover.png");
        answer("/api/customer_profile_update", "{\"status\":\"success\",\"message\":\"Updated\",\"data\":{\"user_id\":5,\"token\":\"t5\"}}");
        shadowOf(edit).clickMenuItem(R.id.action_update);
        until(edit::isFinishing);

        String form = body(sent("/api/customer_profile_update").get(0));
        assertTrue(form.contains("name=\"user_profile\"; filename=\"face.png\""));
        assertTrue(form.contains("name=\"cover_photo\"; filename=\"cover.png\""));
    }

    // ---- terms ------------------------------------------------------------------------

    @Test
    public void termsFromLoginLoadsTheServersTermsPage() throws Exception {
        // Points the site domain setting at the mock server, so the terms URL is built from it.
        PreferenceUtils.getObjInstance().setSiteDomain(server.url("/").toString());
        LoginActivity login = start(LoginActivity.class, LoginActivity.newIntent());
        click(login, R.id.tv_terms);
        TermsAndConditionsActivity terms = start(TermsAndConditionsActivity.class, next(login, TermsAndConditionsActivity.class));

        WebView web = terms.findViewById(R.id.wv_web);
        // The expected URL is the domain plus terms.
        assertEquals(server.url("/terms").toString(), shadowOf(web).getLastLoadedUrl());
    }
}
