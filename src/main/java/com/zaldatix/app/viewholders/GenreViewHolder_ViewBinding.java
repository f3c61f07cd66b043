/*
 * Binds the holder's single text field to the name view on construction and nulls it in unbind.
 */
package com.zaldatix.app.viewholders;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaldatix.app.R;

public class GenreViewHolder_ViewBinding implements Unbinder {
    private GenreViewHolder target;

    public GenreViewHolder_ViewBinding(GenreViewHolder target, View source) {
        this.target = target;

        target.textName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'textName'", TextView.class);
    }

    @Override
    public void unbind() {
        GenreViewHolder target = this.target;
        // A second unbind throws because the first set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.textName = null;
    }
}
