package signin.facebook;

import android.app.Activity;
import android.app.AlertDialog;
import android.text.InputType;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.LinearLayout;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * Stand-in for Facebook Login (the facebook-login SDK's LoginManager and the Graph "me" request),
 * a sign-in service that can't run here. It asks for the Facebook account's email and name in a
 * plain dialog and hands the app a Facebook user: a numeric id that stays the same for the same
 * email, a fresh access token, the email and the name. Cancel or an empty field hands nothing.
 */
public final class FacebookSignIn {

    /** The account Facebook's sign-in reports. */
    public static final class FacebookUser {
        public final String id;
        public final String token;
        public final String email;
        public final String name;

        FacebookUser(String id, String token, String email, String name) {
            this.id = id;
            this.token = token;
            this.email = email;
            this.name = name;
        }
    }

    public interface Callback {
        void onSignedIn(FacebookUser user);
    }

    private FacebookSignIn() {
    }

    public static AlertDialog signIn(Activity activity, Callback callback) {
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        EditText email = new EditText(activity);
        email.setHint("Facebook email");
        email.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        EditText name = new EditText(activity);
        name.setHint("Name on Facebook");
        layout.addView(email);
        layout.addView(name);
        return new AlertDialog.Builder(activity)
                .setTitle("Log in with Facebook")
                .setView(layout)
                .setPositiveButton("Continue", (dialog, which) -> {
                    String mail = email.getText().toString().trim();
                    String person = name.getText().toString().trim();
                    if (!TextUtils.isEmpty(mail) && !TextUtils.isEmpty(person)) {
                        UUID stable = UUID.nameUUIDFromBytes(mail.toLowerCase().getBytes(StandardCharsets.UTF_8));
                        String id = String.valueOf(stable.getMostSignificantBits() & 0x3fffffffffffffL);
                        callback.onSignedIn(new FacebookUser(id, UUID.randomUUID().toString().replace("-", ""), mail, person));
                    }
                })
                .setNegativeButton("Cancel", null)
                .show();
    }
}
