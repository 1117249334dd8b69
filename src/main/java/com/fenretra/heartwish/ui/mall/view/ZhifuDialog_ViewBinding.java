/*
 * ButterKnife binder for ZhifuDialog. It finds the password input, three text views and the avatar
 * image in the given view, and connects the delete icon to onViewClicked. ZhifuDialog binds with
 * its inflated root, which goes through the two-argument constructor; the one-argument form
 * searches the window's decor view instead.
 */
package com.fenretra.heartwish.ui.mall.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenretra.heartwish.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ZhifuDialog_ViewBinding implements Unbinder {
  private ZhifuDialog target;

  private View deleteView;

  @UiThread
  public ZhifuDialog_ViewBinding(ZhifuDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZhifuDialog_ViewBinding(final ZhifuDialog target, View source) {
    this.target = target;

    View view;
    target.passwordInputView = Utils.findRequiredViewAsType(source, R.id.password, "field 'passwordInputView'", PayPsdInputView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvYue = Utils.findRequiredViewAsType(source, R.id.tv_yue, "field 'tvYue'", TextView.class);
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", CircleImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_delete, "method 'onViewClicked'");
    deleteView = view;
    // DebouncingOnClickListener suppresses a second click that arrives in the same burst, so quick
    // repeated taps on the delete icon reach onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ZhifuDialog target = this.target;
    // Unbinding a second time throws. The first call clears all five fields and removes the delete
    // click listener, so that view no longer holds a reference to the dialog.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.passwordInputView = null;
    target.tvTitle = null;
    target.tvMoney = null;
    target.tvYue = null;
    target.ivPic = null;

    deleteView.setOnClickListener(null);
    deleteView = null;
  }
}
