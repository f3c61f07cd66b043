package com.zaldatix.app.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;
import com.zaldatix.app.R;
import com.zaldatix.app.TayApp;
import com.zaldatix.app.data.TayUserVO;
import com.zaldatix.app.data.viewmodel.AuthModel;
import com.zaldatix.app.data.viewmodel.TayModel;
import com.zaldatix.app.delegate.AuthDelegate;
import com.zaldatix.app.delegate.DisplayNotiViewDelegate;
import com.zaldatix.app.delegate.SendFeedbackDelegate;
import com.zaldatix.app.delegate.ShareOnFacebookViewDelegate;
import com.zaldatix.app.fragments.ChannelFragment;
import com.zaldatix.app.fragments.ExploreFragment;
import com.zaldatix.app.fragments.SavedVideoFragment;
import com.zaldatix.app.fragments.TayPlusFragment;
import com.zaldatix.app.fragments.TrendingFragment;
import com.zaldatix.app.fragments.WallFragment;
import com.zaldatix.app.fragments.ZaldaTixFragment;
import com.zaldatix.app.utils.CallBackWorkerUtil;
import com.zaldatix.app.utils.GlideUtils;
import com.zaldatix.app.utils.PreferenceUtils;

/**
 * The main screen after the splash: the bottom tabs (feed, wall, explore, trending, channels), the
 * toolbar with search and notifications, and the left drawer (opened by the avatar) with the
 * user's screens, feedback, terms, log in or log out, and the version name.
 */
public class HomeActivity extends BaseActivity implements DisplayNotiViewDelegate, ShareOnFacebookViewDelegate,
        AuthDelegate, SendFeedbackDelegate {

    @BindView(R.id.bottom_navigation)
    BottomNavigationView bottomNavigationView;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.nav_left_view)
    NavigationView navLeftView;
    @BindView(R.id.drawer_layout)
    DrawerLayout mDrawerLayout;
    @BindView(R.id.civ_menu)
    ImageView ivProfileMenu;
    @BindView(R.id.iv_tayIcon)
    ImageView ivTayIcon;
    @BindView(R.id.tv_version_name)
    TextView tvVersionName;

    private AuthModel authModel;
    private TayModel tayModel;
    private int notiCount;
    private String feedbackImagePath;

    public static Intent newIntent() {
        return new Intent(TayApp.getContext(), HomeActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        try {
            tvVersionName.setText(getString(R.string.version_name,
                    getPackageManager().getPackageInfo(getPackageName(), 0).versionName));
        } catch (Exception e) {
            tvVersionName.setText(getString(R.string.version_name, ""));
        }
        authModel = ViewModelProviders.of(this).get(AuthModel.class);
        authModel.initZaldaTixApi("https://api.example/", "");
        authModel.setAuthDelegate(this);
        tayModel = ViewModelProviders.of(this).get(TayModel.class);
        tayModel.initZaldaTixApi("https://api.example/", "");
        tayModel.setSendFeedbackDelegate(this);

        bottomNavigationView.setOnNavigationItemSelectedListener(item -> {
            showTab(item.getItemId());
            return true;
        });
        navLeftView.setNavigationItemSelectedListener(item -> {
            mDrawerLayout.closeDrawer(GravityCompat.START);
            onDrawerItem(item.getItemId());
            return true;
        });
        if (savedInstanceState == null) {
            showTab(R.id.nav_home);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A log in, log out or profile edit elsewhere changes what the drawer offers.
        TayUserVO user = authModel.getUser();
        loginUserId = user == null ? 0 : user.getUserId();
        token = user == null ? null : user.getToken();
        Menu menu = navLeftView.getMenu();
        for (int id : new int[]{R.id.nav_profile, R.id.nav_saved, R.id.nav_my_video, R.id.nav_download, R.id.nav_logout}) {
            menu.findItem(id).setVisible(user != null);
        }
        menu.findItem(R.id.nav_login).setVisible(user == null);
        ((TextView) navLeftView.getHeaderView(0).findViewById(R.id.tv_drawer_name)).setText(user == null ? "" : user.getName());
        GlideUtils.displayImage(user == null ? null : PreferenceUtils.getObjInstance().getImage() + user.getProfilePhoto(),
                R.drawable.dummy_profile, ivProfileMenu);
        if (user != null) {
            WorkManager.getInstance(this).enqueueUniqueWork("noti_" + user.getUserId(), ExistingWorkPolicy.KEEP,
                    new OneTimeWorkRequest.Builder(CallBackWorkerUtil.class)
                            .setInputData(new Data.Builder().putString("user_id", String.valueOf(user.getUserId())).build())
                            .build());
        }
    }

    private void showTab(int itemId) {
        Fragment fragment;
        if (itemId == R.id.nav_wall) {
            fragment = WallFragment.newInstance();
        } else if (itemId == R.id.nav_explore) {
            fragment = ExploreFragment.newInstance();
        } else if (itemId == R.id.nav_trending) {
            fragment = TrendingFragment.newInstance();
        } else if (itemId == R.id.nav_channel) {
            fragment = ChannelFragment.newInstance();
        } else {
            fragment = ZaldaTixFragment.newInstance();
        }
        showFragment(fragment);
    }

    private void showFragment(Fragment fragment) {
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_container, fragment).commit();
    }

    private void onDrawerItem(int itemId) {
        if (itemId == R.id.nav_profile) {
            startActivity(UserProfileActivity.newIntent(loginUserId));
        } else if (itemId == R.id.nav_saved) {
            showFragment(SavedVideoFragment.newInstance());
        } else if (itemId == R.id.nav_my_video) {
            startActivity(MyVideoActivity.newIntent());
        } else if (itemId == R.id.nav_download) {
            startActivity(DownloadedVideoActivity.newIntent());
        } else if (itemId == R.id.nav_tayplus) {
            showFragment(TayPlusFragment.newInstance());
        } else if (itemId == R.id.nav_feedback) {
            showFeedbackDialog();
        } else if (itemId == R.id.nav_terms) {
            startActivity(TermsAndConditionsActivity.newIntent());
        } else if (itemId == R.id.nav_login) {
            startActivity(LoginActivity.newIntent());
        } else if (itemId == R.id.nav_logout) {
            authModel.logoutUser(token);
        }
    }

    private void showFeedbackDialog() {
        View view = View.inflate(this, R.layout.dialog_feedback, null);
        EditText edTitle = view.findViewById(R.id.ed_feedback_title);
        EditText edMessage = view.findViewById(R.id.ed_feedback_message);
        feedbackImagePath = null;
        view.findViewById(R.id.btn_feedback_image).setOnClickListener(v -> selectImage());
        new AlertDialog.Builder(this)
                .setTitle(R.string.nav_feedback)
                .setView(view)
                .setPositiveButton(R.string.send, (dialog, which) -> {
                    if (!TextUtils.isEmpty(edMessage.getText())) {
                        // sendFeedback passes its arguments on in the API's order: token,
                        // description, user id (empty for a guest), image.
                        String description = edTitle.getText() + "\n" + edMessage.getText();
                        tayModel.sendFeedback(token == null ? "" : token, description.trim(),
                                loginUserId, feedbackImagePath);
                    } else {
                        showMessage(getString(R.string.error_missing_feedback_message));
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    @Override
    public void onPictureTaken(String path) {
        feedbackImagePath = path;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.home_menu, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        MenuItem item = menu.findItem(R.id.action_notification);
        item.setTitle(notiCount > 0 ? getString(R.string.notification_count, notiCount) : getString(R.string.notification));
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_search) {
            startActivity(SearchActivity.newIntent());
            return true;
        } else if (item.getItemId() == R.id.action_notification) {
            startActivity(NotificationActivity.newIntent());
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @OnClick(R.id.civ_menu)
    public void onLeftMenu() {
        mDrawerLayout.openDrawer(GravityCompat.START);
    }

    @OnClick(R.id.iv_tayIcon)
    public void onTayIcon() {
        bottomNavigationView.setSelectedItemId(R.id.nav_home);
    }

    @Override
    public void displayNotiCount(int notiCount) {
        this.notiCount = notiCount;
        PreferenceUtils.getObjInstance().setNotiCount(notiCount);
        invalidateOptionsMenu();
    }

    @Override
    public void displayFBShareDialog(String uri) {
        shareOnFacebook(uri);
    }

    @Override
    public void navigateToHome() {
        onResume();
    }

    @Override
    public void logoutResponse(String status) {
        if ("success".equals(status)) {
            WorkManager.getInstance(this).cancelAllWork();
            onResume();
            showTab(R.id.nav_home);
            bottomNavigationView.getMenu().findItem(R.id.nav_home).setChecked(true);
        } else {
            showMessage(status);
        }
    }

    @Override
    public void showMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showProgressBar() {
    }

    @Override
    public void hideProgressBar() {
    }
}
