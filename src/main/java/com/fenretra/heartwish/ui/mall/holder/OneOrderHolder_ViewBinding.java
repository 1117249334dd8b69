/*
 * Connects an OneOrderHolder's view fields to the views of its item layout, and later lets them
 * go. The constructor looks up each field by its resource id in the source view and casts it to
 * the field's type. unbind clears those same fields and drops the holder. Binding has to come
 * first, because unbind works only while a target is held.
 */
package com.fenretra.heartwish.ui.mall.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenretra.heartwish.R;

public class OneOrderHolder_ViewBinding implements Unbinder {
  private OneOrderHolder target;

  /**
   * Every lookup is required. If an id is missing from the source view, or the view has another
   * type, the lookup throws with the quoted field name in the message. The layout and the holder's
   * fields must change together.
   */
  @UiThread
  public OneOrderHolder_ViewBinding(final OneOrderHolder target, View source) {
    this.target = target;

    target.iv1 = Utils.findRequiredViewAsType(source, R.id.iv1, "field 'iv1'", ImageView.class);
    target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
    target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvPayMessage = Utils.findRequiredViewAsType(source, R.id.tv_pay_message, "field 'tvPayMessage'", TextView.class);
    target.tvCancle = Utils.findRequiredViewAsType(source, R.id.tv_cancle, "field 'tvCancle'", TextView.class);
    target.tvPay = Utils.findRequiredViewAsType(source, R.id.tv_pay, "field 'tvPay'", TextView.class);
    target.rlBody = Utils.findRequiredViewAsType(source, R.id.rl_body, "field 'rlBody'", RelativeLayout.class);
    target.rl3 = Utils.findRequiredViewAsType(source, R.id.rl3, "field 'rl3'", RelativeLayout.class);
    target.tvShow = Utils.findRequiredViewAsType(source, R.id.tv_show, "field 'tvShow'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OneOrderHolder target = this.target;
    // A null target means unbind has already run, so a second call fails here instead of clearing
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before its fields are cleared, so any later call reaches the throw
    // above.
    this.target = null;

    target.iv1 = null;
    target.tvShopName = null;
    target.rl = null;
    target.recyclerView = null;
    target.tvStatus = null;
    target.tvPayMessage = null;
    target.tvCancle = null;
    target.tvPay = null;
    target.rlBody = null;
    target.rl3 = null;
    target.tvShow = null;
  }
}
