package com.zaldatix.app.activities;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;
import com.zaldatix.app.R;
import com.zaldatix.app.TayApp;
import com.zaldatix.app.delegate.DisplayNotiViewDelegate;
import com.zaldatix.app.delegate.ShareOnFacebookViewDelegate;
import com.zaldatix.app.utils.PreferenceUtils;

/**
 * The main screen after the splash: toolbar with the profile avatar (opens the left drawer) and
 * the app icon, the bottom tabs, and the drawer with the version name.
 */
public class HomeActivity extends BaseActivity implements DisplayNotiViewDelegate, ShareOnFacebookViewDelegate {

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
        PreferenceUtils.getObjInstance().setNotiCount(notiCount);
    }

    @Override
    public void displayFBShareDialog(String uri) {
        shareOnFacebook(uri);
    }
}
