/*
 * Connects the popup's three clickable views to InviteShareWindow by finding them in the inflated
 * content view, storing them in its fields and sending their clicks to onViewClicked. Each
 * listener is a DebouncingOnClickListener, which ignores clicks that arrive right after one has
 * been handled. The views are also kept here so that unbind can detach their listeners later.
 */
package com.fenretra.heartwish.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenretra.heartwish.R;

public class InviteShareWindow_ViewBinding implements Unbinder {
  private InviteShareWindow target;

  private View llWechatView;
  private View btnCancelView;
  private View llCircleView;

  @UiThread
  public InviteShareWindow_ViewBinding(final InviteShareWindow target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks this id, and the description string names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.ll_wechat, "field 'llWechat' and method 'onViewClicked'");
    target.llWechat = Utils.castView(view, R.id.ll_wechat, "field 'llWechat'", LinearLayout.class);
    llWechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel' and method 'onViewClicked'");
    target.btnCancel = Utils.castView(view, R.id.btn_cancel, "field 'btnCancel'", TextView.class);
    btnCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_circle, "field 'llCircle' and method 'onViewClicked'");
    target.llCircle = Utils.castView(view, R.id.ll_circle, "field 'llCircle'", LinearLayout.class);
    llCircleView = view;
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
    // Clearing target first makes a second unbind throw IllegalStateException instead of touching
    // fields that are already null.
    InviteShareWindow target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llWechat = null;
    target.btnCancel = null;
    target.llCircle = null;

    llWechatView.setOnClickListener(null);
    llWechatView = null;
    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
    llCircleView.setOnClickListener(null);
    llCircleView = null;
  }
}
