/*
 * Binds four views of a RankDanFragment layout, a card, a list, a banner and an empty-state text,
 * into the fragment's fields, and clears them again on unbind. The constructor finds each id under
 * the source view, casts it to its field's type, and throws if the view is missing.
 */
package com.fenretra.heartwish.ui.mine.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenretra.heartwish.R;
import com.fenretra.heartwish.ui.mine.MZRankBannerView;

public class RankDanFragment_ViewBinding implements Unbinder {
  private RankDanFragment target;

  @UiThread
  public RankDanFragment_ViewBinding(RankDanFragment target, View source) {
    this.target = target;

    target.cardView = Utils.findRequiredViewAsType(source, R.id.cardView, "field 'cardView'", CardView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", MZRankBannerView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RankDanFragment target = this.target;
    // A null target means unbind already ran, so calling it a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cardView = null;
    target.rv = null;
    target.banner = null;
    target.tvEmpty = null;
  }
}
