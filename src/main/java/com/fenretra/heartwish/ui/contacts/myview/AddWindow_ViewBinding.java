/*
 * Wires AddWindow to its inflated layout. The constructor looks up ll_add, which is also stored in
 * target.llAdd, and ll_send_msg, and gives each a click listener that forwards to onViewClicked.
 * The views are kept in fields so that unbind can detach their listeners and drop every reference.
 * unbind may run only once.
 */
package com.fenretra.heartwish.ui.contacts.myview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenretra.heartwish.R;

public class AddWindow_ViewBinding implements Unbinder {
  private AddWindow target;

  private View view2131231136;

  private View view2131231202;

  @UiThread
  public AddWindow_ViewBinding(AddWindow target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an exception if the id is not in the layout. The description
    // string names the field and method affected.
    view = Utils.findRequiredView(source, R.id.ll_add, "field 'llAdd' and method 'onViewClicked'");
    target.llAdd = Utils.castView(view, R.id.ll_add, "field 'llAdd'", LinearLayout.class);
    view2131231136 = view;
    // DebouncingOnClickListener filters out rapid repeat clicks before forwarding, so a double tap
    // calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_send_msg, "method 'onViewClicked'");
    view2131231202 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddWindow target = this.target;
    // target is nulled on the first call, so a second unbind throws instead of dereferencing
    // cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llAdd = null;

    // Listeners are removed before the references are dropped, so the views stop calling into the
    // AddWindow.
    view2131231136.setOnClickListener(null);
    view2131231136 = null;
    view2131231202.setOnClickListener(null);
    view2131231202 = null;
  }
}
