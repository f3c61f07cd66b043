/*
 * Fills the holder's two bound view fields from the row layout when constructed, and unbind clears
 * them again so the holder no longer refers to those views.
 */
package com.zaldatix.app.viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaldatix.app.R;

public class AblumViewHolder_ViewBinding implements Unbinder {
    private AblumViewHolder target;

    public AblumViewHolder_ViewBinding(AblumViewHolder target, View source) {
        this.target = target;

        target.tvAlbumn = Utils.findRequiredViewAsType(source, R.id.tv_album_name, "field 'tvAlbumn'", TextView.class);
        target.ivAlbum = Utils.findRequiredViewAsType(source, R.id.iv_album, "field 'ivAlbum'", ImageView.class);
    }

    @Override
    public void unbind() {
        AblumViewHolder target = this.target;
        // A second unbind finds target already null and throws, so each binding can be cleared
        // only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvAlbumn = null;
        target.ivAlbum = null;
    }
}
