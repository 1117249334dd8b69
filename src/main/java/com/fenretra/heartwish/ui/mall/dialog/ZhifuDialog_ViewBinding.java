/*
 * Connects a ZhifuDialog to its views: it fills the password input, the title, amount and balance
 * labels and the avatar image, and routes iv_delete clicks to onViewClicked. unbind reverses every
 * assignment and removes the listener, after which the binding cannot be reused.
 */
package com.fenretra.heartwish.ui.mall.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenretra.heartwish.R;
import com.fenretra.heartwish.ui.mall.view.PayPsdInputView;

import de.hdodenhof.circleimageview.CircleImageView;

public class ZhifuDialog_ViewBinding implements Unbinder {
  private ZhifuDialog target;

  private View view2131363091;

  @UiThread
  public ZhifuDialog_ViewBinding(ZhifuDialog target) {
    // Searches the dialog window's decor view, so it only succeeds after the content view holding
    // these ids has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZhifuDialog_ViewBinding(final ZhifuDialog target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the field if the id is missing or the view
    // has a different type. Binding therefore fails on the first bad id rather than leaving a null
    // field.
    target.passwordInputView = Utils.findRequiredViewAsType(source, R.id.password, "field 'passwordInputView'", PayPsdInputView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvYue = Utils.findRequiredViewAsType(source, R.id.tv_yue, "field 'tvYue'", TextView.class);
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", CircleImageView.class);
    view2131363091 = Utils.findRequiredView(source, R.id.iv_delete, "method 'onViewClicked'");
    // The debouncing listener drops repeat taps that arrive before it resets, so a quick double
    // tap calls onViewClicked once.
    view2131363091.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ZhifuDialog target = this.target;
    // A second unbind throws because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.passwordInputView = null;
    target.tvTitle = null;
    target.tvMoney = null;
    target.tvYue = null;
    target.ivPic = null;

    view2131363091.setOnClickListener(null);
    view2131363091 = null;
  }
}
