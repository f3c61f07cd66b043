package com.zaldatix.app.viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaldatix.app.R;

/**
 * Binds the movie tile's name and poster. Each lookup throws if the id is absent or the view has
 * another type.
 */
public class MovieViewHolder_ViewBinding implements Unbinder {
  private MovieViewHolder target;

  public MovieViewHolder_ViewBinding(MovieViewHolder target, View source) {
    this.target = target;

    target.tvMovieName = Utils.findRequiredViewAsType(source, R.id.tv_mvoie_name, "field 'tvMovieName'", TextView.class);
    target.ivMovie = Utils.findRequiredViewAsType(source, R.id.iv_movie, "field 'ivMovie'", ImageView.class);
  }

  @Override
  public void unbind() {
    MovieViewHolder target = this.target;
    // The target is nulled first, so a second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMovieName = null;
    target.ivMovie = null;
  }
}
