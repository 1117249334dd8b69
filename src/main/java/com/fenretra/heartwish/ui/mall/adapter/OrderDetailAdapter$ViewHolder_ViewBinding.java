/*
 * Connects the row views of an order detail list item to the fields of
 * OrderDetailAdapter.ViewHolder, and later releases them. The constructor finds each view by its
 * resource id in the inflated row and stores it on the holder. unbind() clears the same fields
 * again and may run only once for each binding.
 */
package com.fenretra.heartwish.ui.mall.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenretra.heartwish.R;

public class OrderDetailAdapter$ViewHolder_ViewBinding implements Unbinder {
  private OrderDetailAdapter.ViewHolder target;

  @UiThread
  public OrderDetailAdapter$ViewHolder_ViewBinding(OrderDetailAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from the row or the view has a different
    // type, so a layout change fails here at bind time rather than later in onBindViewHolder.
    target.ivOrder = Utils.findRequiredViewAsType(source, R.id.iv_order, "field 'ivOrder'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvAttr = Utils.findRequiredViewAsType(source, R.id.tv_attr, "field 'tvAttr'", TextView.class);
    target.tvBi = Utils.findRequiredViewAsType(source, R.id.tv_bi, "field 'tvBi'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.rl2 = Utils.findRequiredViewAsType(source, R.id.rl2, "field 'rl2'", RelativeLayout.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    // The holder's tvStatus field is filled from the tv_shouhou_status id, so the field name and
    // the id name differ.
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_shouhou_status, "field 'tvStatus'", TextView.class);
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.check_box, "field 'checkBox'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderDetailAdapter.ViewHolder target = this.target;
    // A second call to unbind throws, because target is set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Detaching target before clearing its fields makes the guard above catch a repeated unbind.
    this.target = null;

    target.ivOrder = null;
    target.tvTitle = null;
    target.tvAttr = null;
    target.tvBi = null;
    target.tvPrice = null;
    target.rl2 = null;
    target.tvNumber = null;
    target.tvStatus = null;
    target.checkBox = null;
  }
}
