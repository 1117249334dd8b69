/*
 * Binds CartConfirmOrderActivity's views to its fields through ButterKnife's Unbinder contract.
 * The constructor looks up each id in the source view and casts it into the target's field. For
 * the address row, the three payment icons, the buy button and the back button it installs a
 * debouncing listener that forwards to target.onClick. unbind nulls those fields and detaches the
 * listeners, and may run only once per binding.
 */
package com.fenretra.heartwish.ui.mall;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenretra.heartwish.R;

public class CartConfirmOrderActivity_ViewBinding implements Unbinder {
  private CartConfirmOrderActivity target;

  /**
   * The view references are kept only so unbind can detach their listeners; the back button has no
   * field on the target, so titleBackView is its only reference here.
   */
  private View rlAddressView;

  private View ivYueView;

  private View ivAliView;

  private View ivWechatView;

  private View tvBuyView;

  private View titleBackView;

  @UiThread
  public CartConfirmOrderActivity_ViewBinding(CartConfirmOrderActivity target) {
    // Uses the window's decor view as the search root, so every id is resolved anywhere in the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CartConfirmOrderActivity_ViewBinding(final CartConfirmOrderActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException, quoting the description string, if the id is
    // missing from the layout; castView does the same if the view is not a RelativeLayout.
    view = Utils.findRequiredView(source, R.id.rl_address, "field 'rlAddress' and method 'onClick'");
    target.rlAddress = Utils.castView(view, R.id.rl_address, "field 'rlAddress'", RelativeLayout.class);
    rlAddressView = view;
    // ButterKnife's debouncing listener ignores further clicks on any debounced view until the
    // main thread has run its reset, so a quick double tap cannot call onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All six clickable views route to this one onClick, which has to tell them apart by p0's
        // id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_yue, "field 'ivYue' and method 'onClick'");
    target.ivYue = Utils.castView(view, R.id.iv_yue, "field 'ivYue'", ImageView.class);
    ivYueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_ali, "field 'ivAli' and method 'onClick'");
    target.ivAli = Utils.castView(view, R.id.iv_ali, "field 'ivAli'", ImageView.class);
    ivAliView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_wechat, "field 'ivWechat' and method 'onClick'");
    target.ivWechat = Utils.castView(view, R.id.iv_wechat, "field 'ivWechat'", ImageView.class);
    ivWechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_buy, "field 'tvBuy' and method 'onClick'");
    target.tvBuy = Utils.castView(view, R.id.tv_buy, "field 'tvBuy'", TextView.class);
    tvBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These views are bound to fields only, with no listener, so unbind nulls them but has nothing
    // to detach.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    target.tvAllPrice = Utils.findRequiredViewAsType(source, R.id.tv_allprice, "field 'tvAllPrice'", TextView.class);
    target.vi = Utils.findRequiredViewAsType(source, R.id.vi, "field 'vi'", View.class);
    target.ivAddress = Utils.findRequiredViewAsType(source, R.id.iv_address, "field 'ivAddress'", ImageView.class);
    target.ivIn = Utils.findRequiredViewAsType(source, R.id.iv_in, "field 'ivIn'", ImageView.class);
    // The back button is bound for its click alone; the description names only the method because
    // no field receives it.
    view = Utils.findRequiredView(source, R.id.title_back, "method 'onClick'");
    titleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CartConfirmOrderActivity target = this.target;
    // A second unbind throws instead of passing silently, since the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the rest so any later call meets the guard above.
    this.target = null;

    target.rlAddress = null;
    target.ivYue = null;
    target.ivAli = null;
    target.ivWechat = null;
    target.tvBuy = null;
    target.tvName = null;
    target.tvAddress = null;
    target.rv = null;
    target.tvNumber = null;
    target.tvAllPrice = null;
    target.vi = null;
    target.ivAddress = null;
    target.ivIn = null;

    // Each listener captures target, so removing it stops the views from keeping the activity
    // reachable after unbind.
    rlAddressView.setOnClickListener(null);
    rlAddressView = null;
    ivYueView.setOnClickListener(null);
    ivYueView = null;
    ivAliView.setOnClickListener(null);
    ivAliView = null;
    ivWechatView.setOnClickListener(null);
    ivWechatView = null;
    tvBuyView.setOnClickListener(null);
    tvBuyView = null;
    titleBackView.setOnClickListener(null);
    titleBackView = null;
  }
}
