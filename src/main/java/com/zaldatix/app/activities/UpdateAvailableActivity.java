/*
 * Tells the user that an update is required. onTapUpdate opens a chooser dialog. Its Play choice
 * tries the store app's market link and falls back to the store's web page, and its other choice
 * opens the saved site domain. onTapCloseApp ends the app's task.
 */
package com.zaldatix.app.activities;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.zaldatix.app.R;
import com.zaldatix.app.TayApp;
import com.zaldatix.app.utils.DialogUtils;
import com.zaldatix.app.utils.PreferenceUtils;

/**
 * Shown by the splash when the server asks for a newer version. Update offers Google Play or the
 * site; close app leaves the app.
 */
public class UpdateAvailableActivity extends AppCompatActivity {

    public static Intent newIntent() {
        return new Intent(TayApp.getContext(), UpdateAvailableActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_available);
        ButterKnife.bind(this);
    }

    public void onTapUpdate() {
        DialogUtils.showUpdateChooser(this, new DialogUtils.OnApdateButtonClickListener() {
            @Override
            public void onGooglePlayClick() {
                try {
                    // startActivity throws ActivityNotFoundException when no installed app handles
                    // market links, and control then passes to the web address below.
                    openUrl("market://details?id=" + getPackageName());
                } catch (ActivityNotFoundException e) {
                    openUrl("https://play.google.com/store/apps/details?id=" + getPackageName());
                }
            }

            @Override
            public void onOtherClick() {
                // Empty until the site domain has been saved, and in that case the tap does
                // nothing.
                String site = PreferenceUtils.getObjInstance().getSiteDomain();
                if (!TextUtils.isEmpty(site)) {
                    openUrl(site);
                }
            }
        });
    }

    public void onTapCloseApp() {
        // finishAffinity closes this activity and every activity below it in the task that shares
        // its affinity, not just this screen.
        finishAffinity();
    }

    /**
     * The system picks the app that opens the URI.
     */
    private void openUrl(String url) {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
