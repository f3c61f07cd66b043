package com.zaldatix.app.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zaldatix.app.R;
import com.zaldatix.app.TayApp;

/**
 * Shown once a video's details are saved, published or not. It leads to the uploader's profile, where the new
 * video is listed; Back returns to Home on a fresh task, since the upload screens are finished.
 */
public class PublishedFinishActivity extends BaseActivity {

    private static final String USER_ID = "user_id";

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;

    private int userId;

    /**
     * @param userId the uploader, whose profile the button opens
     */
    public static Intent newIntent(int userId) {
        Intent intent = new Intent(TayApp.getContext(), PublishedFinishActivity.class);
        intent.putExtra(USER_ID, userId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_published_finish);
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_left_24dp);
        }
        tvToolbarTitle.setText(getString(R.string.published_title));

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            userId = bundle.getInt(USER_ID);
        }
        // Without an id the uploader is the logged-in user.
        if (userId == 0) {
            userId = loginUserId;
        }
    }

    private Intent homeIntent() {
        Intent intent = HomeActivity.newIntent();
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    @OnClick(R.id.btn_go_to_profile)
    public void onTapGoToProfile() {
        // Home goes under the profile, so Back from the profile lands on Home.
        startActivities(new Intent[]{homeIntent(), UserProfileActivity.newIntent(userId)});
        finish();
    }

    @OnClick(R.id.tv_back_to_home)
    public void onTapBackToHome() {
        startActivity(homeIntent());
        finish();
    }

    @Override
    public void onBackPressed() {
        onTapBackToHome();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (android.R.id.home == item.getItemId()) {
            onTapBackToHome();
        }
        return true;
    }
}
