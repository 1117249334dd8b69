/*
 * Connects the views of a review row to the fields of PingJiaAdapter.ViewHolder: the product image
 * and texts, the star rating, the comment input and the divider. The constructor looks each one up
 * by id in the row. unbind() nulls them and refuses to run twice.
 */
package com.fenretra.heartwish.ui.mall.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenretra.heartwish.R;
import com.fenretra.heartwish.ui.mall.view.RatingBar;

public class PingJiaAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PingJiaAdapter.ViewHolder target;

  @UiThread
  public PingJiaAdapter$ViewHolder_ViewBinding(PingJiaAdapter.ViewHolder target, View source) {
    this.target = target;

    target.ivOrder = Utils.findRequiredViewAsType(source, R.id.iv_order, "field 'ivOrder'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    target.tvAttr = Utils.findRequiredViewAsType(source, R.id.tv_attr, "field 'tvAttr'", TextView.class);
    // The star rating uses the app's own RatingBar view from the mall view package, not the
    // platform widget.
    target.star = Utils.findRequiredViewAsType(source, R.id.star, "field 'star'", RatingBar.class);
    target.rl2 = Utils.findRequiredViewAsType(source, R.id.rl2, "field 'rl2'", RelativeLayout.class);
    target.etReson = Utils.findRequiredViewAsType(source, R.id.et_reson, "field 'etReson'", EditText.class);
    // The divider is looked up as a plain View with findRequiredView, since only its visibility is
    // used.
    target.vDivider = Utils.findRequiredView(source, R.id.v_divider, "field 'vDivider'");
  }

  @Override
  @CallSuper
  public void unbind() {
    PingJiaAdapter.ViewHolder target = this.target;
    // A repeated unbind throws, because the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivOrder = null;
    target.tvTitle = null;
    target.tvNumber = null;
    target.tvAttr = null;
    target.star = null;
    target.rl2 = null;
    target.etReson = null;
    target.vDivider = null;
  }
}
