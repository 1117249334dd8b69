/*
 * Wires a YouhuiDialog to views found under a given root view: it fills the dialog's toolbar and
 * rv fields and sends clicks on the submit button to onViewClicked. unbind later clears those
 * references and the listener, so the binding no longer holds the dialog or its views.
 */
package com.fenretra.heartwish.ui.mall.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenretra.heartwish.R;

public class YouhuiDialog_ViewBinding implements Unbinder {
  private YouhuiDialog target;

  private View view2131362491;

  @UiThread
  public YouhuiDialog_ViewBinding(final YouhuiDialog target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    view2131362491 = Utils.findRequiredView(source, R.id.btn_submit, "method 'onViewClicked'");
    // DebouncingOnClickListener ignores repeat clicks that arrive before its reset runs, so a fast
    // double tap on submit reaches onViewClicked once.
    view2131362491.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    YouhuiDialog target = this.target;
    // A second unbind throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.rv = null;

    view2131362491.setOnClickListener(null);
    view2131362491 = null;
  }
}
