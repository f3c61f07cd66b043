/*
 * Attaches a TrendingViewHolder to its item views. The constructor assigns the thumbnail, title,
 * view-count, date and more-icon fields by id and routes clicks on the more icon to onTapMore;
 * unbind clears the fields and that listener. iv_more is both a field and a click target, so it is
 * found once and used for both.
 */
package com.zaldatix.app.viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldatix.app.R;

public class TrendingViewHolder_ViewBinding implements Unbinder {
  private TrendingViewHolder target;

  /**
   * Separate reference to the more icon so that unbind can still detach its listener after
   * target.ivMore is nulled.
   */
  private View moreView;

  public TrendingViewHolder_ViewBinding(final TrendingViewHolder target, View source) {
    this.target = target;

    View view;
    target.ivPostPhoto = Utils.findRequiredViewAsType(source, R.id.iv_movieImg, "field 'ivPostPhoto'", ImageView.class);
    target.tvMovieDesc = Utils.findRequiredViewAsType(source, R.id.tv_movie_desc, "field 'tvMovieDesc'", TextView.class);
    target.tvViewCount = Utils.findRequiredViewAsType(source, R.id.tv_views_count, "field 'tvViewCount'", TextView.class);
    target.tvCreateDate = Utils.findRequiredViewAsType(source, R.id.tv_create_date, "field 'tvCreateDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_more, "field 'ivMore' and method 'onTapMore'");
    target.ivMore = Utils.castView(view, R.id.iv_more, "field 'ivMore'", ImageView.class);
    moreView = view;
    // The debouncing listener filters out rapid repeated clicks before calling the holder's
    // onTapMore.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTapMore();
      }
    });
  }

  @Override
  public void unbind() {
    TrendingViewHolder target = this.target;
    // Throws on a second unbind, since the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPostPhoto = null;
    target.tvMovieDesc = null;
    target.tvViewCount = null;
    target.tvCreateDate = null;
    target.ivMore = null;

    moreView.setOnClickListener(null);
    moreView = null;
  }
}
