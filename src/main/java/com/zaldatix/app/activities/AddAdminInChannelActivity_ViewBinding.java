/*
 * ButterKnife binding for AddAdminInChannelActivity. The constructor looks up each bound id in the
 * given view and assigns it to the matching activity field, and unbind sets those fields back to
 * null. The lookups are required, so a missing or wrongly typed view fails at bind time with the
 * quoted field name in the error. The one-argument form searches the window's decor view, which
 * holds the layout from setContentView, so binding has to come after that call.
 */
package com.zaldatix.app.activities;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaldatix.app.R;

public class AddAdminInChannelActivity_ViewBinding implements Unbinder {
    private AddAdminInChannelActivity target;

    public AddAdminInChannelActivity_ViewBinding(AddAdminInChannelActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public AddAdminInChannelActivity_ViewBinding(AddAdminInChannelActivity target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvTitle'", TextView.class);
        target.rvSelectAdmin = Utils.findRequiredViewAsType(source, R.id.rv_select_adminUser, "field 'rvSelectAdmin'", RecyclerView.class);
        target.actvAdmin = Utils.findRequiredViewAsType(source, R.id.actv_admin, "field 'actvAdmin'", AutoCompleteTextView.class);
        target.rvAlreadyAdmin = Utils.findRequiredViewAsType(source, R.id.rv_already_adminUser, "field 'rvAlreadyAdmin'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        AddAdminInChannelActivity target = this.target;
        // Calling unbind a second time throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first marks this binding as used up before the fields are released.
        this.target = null;

        target.toolbar = null;
        target.tvTitle = null;
        target.rvSelectAdmin = null;
        target.actvAdmin = null;
        target.rvAlreadyAdmin = null;
    }
}
