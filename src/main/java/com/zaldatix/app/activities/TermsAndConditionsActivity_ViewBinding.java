/*
 * Binds the terms screen's web view, toolbar and title text view into a TermsAndConditionsActivity
 * and clears them again in unbind; no listeners are attached, so unbinding only nulls fields.
 */
package com.zaldatix.app.activities;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaldatix.app.R;

public class TermsAndConditionsActivity_ViewBinding implements Unbinder {
    private TermsAndConditionsActivity target;

    /**
     * Searches the window's decor view, so the layout must already be set.
     */
    public TermsAndConditionsActivity_ViewBinding(TermsAndConditionsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each lookup is required, so a missing view or a type mismatch throws here.
     */
    public TermsAndConditionsActivity_ViewBinding(TermsAndConditionsActivity target, View source) {
        this.target = target;

        target.webView = Utils.findRequiredViewAsType(source, R.id.wv_web, "field 'webView'", WebView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvTitle'", TextView.class);
    }

    @Override
    public void unbind() {
        TermsAndConditionsActivity target = this.target;
        // A second unbind call throws instead of silently nulling the fields again.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.webView = null;
        target.toolbar = null;
        target.tvTitle = null;
    }
}
