/*
 * Wires two buttons on UpdateAvailableActivity to its update and close handlers without storing
 * either view in the activity. This object keeps the views only so unbind can detach the
 * listeners.
 */
package com.zaldatix.app.activities;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldatix.app.R;

public class UpdateAvailableActivity_ViewBinding implements Unbinder {
    private UpdateAvailableActivity target;
    private View updateView;
    private View closeAppView;

    public UpdateAvailableActivity_ViewBinding(UpdateAvailableActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public UpdateAvailableActivity_ViewBinding(UpdateAvailableActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.btn_update, "method 'onTapUpdate'");
        updateView = view;
        // The listener uses the constructor's target parameter, not the field, so it keeps calling
        // the activity until unbind removes it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTapUpdate();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_close_app, "method 'onTapCloseApp'");
        closeAppView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTapCloseApp();
            }
        });
    }

    @Override
    public void unbind() {
        // Guards against a second call, which would otherwise fail on the already-null view
        // fields.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;

        // Detaching the listeners is what drops their references to the activity.
        updateView.setOnClickListener(null);
        updateView = null;
        closeAppView.setOnClickListener(null);
        closeAppView = null;
    }
}
