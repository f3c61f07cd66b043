/*
 * Plays a splash sequence and then decides where the app goes next. Three text views slide in one
 * after another, then the fillable loader draws, and the loader's finished state triggers a bounce
 * on the description. When that bounce ends, the network check runs. Online, it shows the progress
 * bar and asks TayModel to load CDN data, and the answer comes back through navigateToTay as the
 * CdnDelegate. Offline, a stored user goes straight to HomeActivity; with no stored user, the
 * cloud-off panel with its retry button appears. authModel is the state shared between onCreate
 * and the end of the animation chain.
 */
package com.zaldatix.app.activities;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.applinks.AppLinkData;
import com.github.jorgecastillo.FillableLoader;
import com.zaldatix.app.R;
import com.zaldatix.app.data.viewmodel.AuthModel;
import com.zaldatix.app.data.viewmodel.TayModel;
import com.zaldatix.app.delegate.TayDelegate;
import com.zaldatix.app.utils.ConnectionUtils;

public class SplashScreenActivity extends BaseActivity implements TayDelegate.CdnDelegate {

    /**
     * ButterKnife.bind in onCreate fills these fields from the splash layout, and binding fails if
     * any id is missing.
     */
    @BindView(R.id.tv_first)
    TextView tvFirst;
    @BindView(R.id.tv_second)
    TextView tvSecond;
    @BindView(R.id.tv_third)
    TextView tvThird;
    @BindView(R.id.fillableLoader)
    FillableLoader fillableLoader;
    @BindView(R.id.tv_description)
    TextView tvDescription;
    @BindView(R.id.ll_cloud_off)
    LinearLayout llCloudOff;
    @BindView(R.id.pb_horizontal)
    ProgressBar progressBar;
    /**
     * onCreate assigns this before any animation callback can run, so descriptionAnimation can
     * always read it.
     */
    private AuthModel authModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // Binding must follow setContentView, because the views are looked up in the layout that
        // call inflates.
        ButterKnife.bind(this);
        fillableLoader.setSvgPath("M0,0L0,16L16,16L16,0L0,0ZM0,0");
        // The listener is registered here, but the loader only starts at the end of
        // thirdAnimation, so this fires after the whole text chain.
        fillableLoader.setOnStateChangeListener(state -> {
            // 3: the loader has finished its animation
            if (state == 3) {
                descriptionAnimation();
            }
        });
        // Starts the chain first, second, third, loader, description; each 800 ms step starts the
        // next from onAnimationEnd.
        firstAnimation();

        // The deferred link result is only logged and does not affect navigation.
        AppLinkData.fetchDeferredAppLinkData(this,
                appLinkData -> Log.e("deep link ", "===== "));


        // The provider is scoped to this activity, so loadCdn later gets this same TayModel
        // instance.
        ViewModelProvider viewModelProvider = new ViewModelProvider(this);
        TayModel tayModel = viewModelProvider.get(TayModel.class);
        tayModel.initialDataBase();
        authModel = viewModelProvider.get(AuthModel.class);
        authModel.initialDatabase(this);


    }

    /**
     * Each step loads its own Animation from the resource, and setDuration replaces the resource's
     * duration with 800 ms.
     */
    private void firstAnimation() {
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.left_slide);
        animation.setDuration(800);
        tvFirst.startAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // Setting visibility in both start and end keeps the text shown once the slide is
                // over.
                tvFirst.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                tvFirst.setVisibility(View.VISIBLE);
                secondAnimation();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * Second link in the chain, started only when the first slide ends.
     */
    private void secondAnimation() {
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.left_slide);
        animation.setDuration(800);
        tvSecond.startAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                tvSecond.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                tvSecond.setVisibility(View.VISIBLE);
                thirdAnimation();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * Last text slide; its end hands control to the fillable loader.
     */
    private void thirdAnimation() {
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.left_slide);
        animation.setDuration(800);
        tvThird.startAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                tvThird.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                tvThird.setVisibility(View.VISIBLE);
                fillableLoader.start();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * Uses the bounce resource rather than the slide, and its end is where navigation is decided.
     */
    private void descriptionAnimation() {
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.bounce);
        animation.setDuration(800);
        tvDescription.startAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                tvDescription.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                tvDescription.setVisibility(View.VISIBLE);
                if (ConnectionUtils.isNetworkConnected()) {
                    progressBar.setVisibility(View.VISIBLE);
                    loadCdn();
                } else {
                    // Offline with a stored user skips the CDN load entirely and goes home.
                    if (authModel.getUser() != null) {
                        startActivity(HomeActivity.newIntent());
                        finish();
                    } else {
                        // With no stored user and no network, the retry panel is shown and the
                        // progress bar stays hidden.
                        llCloudOff.setVisibility(View.VISIBLE);
                    }

                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * Repeats the network check from descriptionAnimation but without the stored-user shortcut;
     * offline, the panel simply stays visible.
     */
    @OnClick(R.id.btn_retry)
    public void onTapRetry() {
        if (ConnectionUtils.isNetworkConnected()) {
            llCloudOff.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
            loadCdn();
        } else {
            llCloudOff.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A retry can call this more than once, and each call reconfigures and reloads the same
     * activity-scoped TayModel.
     */
    private void loadCdn() {
        ViewModelProvider viewModelProvider = new ViewModelProvider(this);
        TayModel tayModel = viewModelProvider.get(TayModel.class);
        tayModel.initZaldaTixApi("https://app.example/", "");
        tayModel.loadCdn();
        tayModel.setCdnDelegate(this);
    }

    /**
     * TayModel calls this with the version string it loaded, once it is registered as the CDN
     * delegate.
     */
    @Override
    public void navigateToTay(String versionCode) {
        progressBar.setVisibility(View.INVISIBLE);
        // The update branch leaves the splash on the back stack, while the home branch finishes it
        // so Back does not return here.
        if(checkUpdateAvailable(versionCode)){
            startActivity(UpdateAvailableActivity.newIntent());
        } else {
            startActivity(HomeActivity.newIntent());
            finish();
        }
    }

    /**
     * For example, "8" parses to 8, which is above 7, so the result is true; "7" gives false, and
     * an empty or null string returns false without parsing.
     */
    private boolean checkUpdateAvailable(String requiredVersion) {
        if(!TextUtils.isEmpty(requiredVersion)) {
            int requiredVersionNumber = Integer.parseInt(requiredVersion);
            // 7: version code of this build
            return requiredVersionNumber > 7;
        }

        return false;
    }
}
