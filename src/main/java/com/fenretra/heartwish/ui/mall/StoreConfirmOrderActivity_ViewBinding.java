/*
 * Wires the views of StoreConfirmOrderActivity's layout into its fields. Taps on the address row,
 * the three payment icons, the back button and the buy button all go to the activity's single
 * onClick. The constructor looks up each view under the given root and fails at once if a required
 * view is missing or of the wrong type. It keeps the clickable views so unbind can detach their
 * listeners. unbind may run only once: it nulls the activity's fields and the kept views, and a
 * second call throws.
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

public class StoreConfirmOrderActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; it becomes null once unbind has run, which is how a repeated unbind
   * is detected.
   */
  private StoreConfirmOrderActivity target;

  /**
   * This field and the five below it hold views that received a click listener; they are kept only
   * so unbind can clear those listeners.
   */
  private View rlAddressView;

  private View ivAliView;

  private View ivWechatView;

  private View ivYueView;

  private View titleBackView;

  private View tvBuyView;

  @UiThread
  public StoreConfirmOrderActivity_ViewBinding(StoreConfirmOrderActivity target) {
    // Uses the window's decor view as the search root, so every id is looked up across the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StoreConfirmOrderActivity_ViewBinding(final StoreConfirmOrderActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent; the message names both the field and the
    // onClick method, so a failure says what the lookup was for.
    view = Utils.findRequiredView(source, R.id.rl_address, "field 'rlAddress' and method 'onClick'");
    target.rlAddress = Utils.castView(view, R.id.rl_address, "field 'rlAddress'", RelativeLayout.class);
    rlAddressView = view;
    // DebouncingOnClickListener drops a tap that arrives before the previous one has been
    // dispatched, so a quick double tap does not reach onClick twice. All six clickable views
    // forward to the same onClick, which must tell them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without a click handler are found and cast in one step; a view of the wrong class
    // throws here rather than at first use.
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    target.tvAllPrice = Utils.findRequiredViewAsType(source, R.id.tv_allprice, "field 'tvAllPrice'", TextView.class);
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
    view = Utils.findRequiredView(source, R.id.iv_yue, "field 'ivYue' and method 'onClick'");
    target.ivYue = Utils.castView(view, R.id.iv_yue, "field 'ivYue'", ImageView.class);
    ivYueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.ivAddress = Utils.findRequiredViewAsType(source, R.id.iv_address, "field 'ivAddress'", ImageView.class);
    // The back and buy views are needed only for their clicks, so no activity field receives them.
    view = Utils.findRequiredView(source, R.id.title_back, "method 'onClick'");
    titleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_buy, "method 'onClick'");
    tvBuyView = view;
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
    StoreConfirmOrderActivity target = this.target;
    // Guards against a second unbind, which would otherwise meet fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields drops its references to the layout's views.
    target.rlAddress = null;
    target.rv = null;
    target.tvNumber = null;
    target.tvAllPrice = null;
    target.ivAli = null;
    target.ivWechat = null;
    target.ivYue = null;
    target.tvName = null;
    target.tvAddress = null;
    target.ivAddress = null;

    // Each listener is removed before its view reference is dropped, so the views no longer reach
    // the target through their anonymous listeners.
    rlAddressView.setOnClickListener(null);
    rlAddressView = null;
    ivAliView.setOnClickListener(null);
    ivAliView = null;
    ivWechatView.setOnClickListener(null);
    ivWechatView = null;
    ivYueView.setOnClickListener(null);
    ivYueView = null;
    titleBackView.setOnClickListener(null);
    titleBackView = null;
    tvBuyView.setOnClickListener(null);
    tvBuyView = null;
  }
}
