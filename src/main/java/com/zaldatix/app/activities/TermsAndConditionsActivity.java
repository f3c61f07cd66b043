package com.zaldatix.app.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zaldatix.app.R;
import com.zaldatix.app.TayApp;
import com.zaldatix.app.utils.PreferenceUtils;

/**
 * Shows the site's terms page in a WebView. The address is the site domain stored from the CDN
 * settings plus "terms".
 */
public class TermsAndConditionsActivity extends BaseActivity {

    private static final String TERMS_PATH = "terms";

    @BindView(R.id.wv_web)
    WebView webView;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_toolbar_title)
    TextView tvTitle;

    public static Intent newIntent() {
        return new Intent(TayApp.getContext(), TermsAndConditionsActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_terms_and_conditions);
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_left_24dp);
        }
        tvTitle.setText(getString(R.string.terms_title));

        // Links inside the terms page stay in this WebView instead of opening a browser.
        webView.setWebViewClient(new WebViewClient());
        webView.getSettings().setJavaScriptEnabled(true);

        String termsUrl = getTermsUrl();
        if (TextUtils.isEmpty(termsUrl)) {
            Toast.makeText(TayApp.getContext(), getString(R.string.terms_unavailable), Toast.LENGTH_LONG).show();
        } else {
            webView.loadUrl(termsUrl);
        }
    }

    /**
     * The site domain is saved by the CDN request at start-up and ends with "/". It is empty if
     * that request has not succeeded yet, and then there is no page to show.
     */
    private String getTermsUrl() {
        String siteDomain = PreferenceUtils.getObjInstance().getSiteDomain();
        if (TextUtils.isEmpty(siteDomain)) {
            return "";
        }
        if (!siteDomain.endsWith("/")) {
            siteDomain = siteDomain + "/";
        }
        return siteDomain + TERMS_PATH;
    }

    @Override
    public void onBackPressed() {
        // Back first walks the WebView's own history, then leaves the screen.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (android.R.id.home == item.getItemId()) {
            // The up arrow leaves the screen at once, whatever page the WebView is on.
            finish();
        }
        return true;
    }
}
