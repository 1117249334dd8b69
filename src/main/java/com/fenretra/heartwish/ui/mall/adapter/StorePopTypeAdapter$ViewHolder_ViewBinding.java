/*
 * Fills the three view fields of a StorePopTypeAdapter row holder from its item view, and clears
 * them again on unbind.
 */
package com.fenretra.heartwish.ui.mall.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenretra.heartwish.R;

public class StorePopTypeAdapter$ViewHolder_ViewBinding implements Unbinder {
  private StorePopTypeAdapter.ViewHolder target;

  @UiThread
  public StorePopTypeAdapter$ViewHolder_ViewBinding(StorePopTypeAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view has another type, so a
    // layout change fails at binding time instead of later.
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
    target.rlBody = Utils.findRequiredViewAsType(source, R.id.rl_body, "field 'rlBody'", RelativeLayout.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StorePopTypeAdapter.ViewHolder target = this.target;
    // A second unbind throws, so each binding may be released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv = null;
    target.rlBody = null;
    target.ivIcon = null;
  }
}
