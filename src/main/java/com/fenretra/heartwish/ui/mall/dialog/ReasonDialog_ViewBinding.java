/*
 * Finds the rv RecyclerView in ReasonDialog's window and stores it in the dialog's field. unbind
 * clears that field and throws if it is called a second time.
 */
package com.fenretra.heartwish.ui.mall.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenretra.heartwish.R;

public class ReasonDialog_ViewBinding implements Unbinder {
  private ReasonDialog target;

  @UiThread
  public ReasonDialog_ViewBinding(ReasonDialog target) {
    // Searches the dialog window's decor view, so the dialog's content must be set before this
    // runs, or rv is not found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReasonDialog_ViewBinding(final ReasonDialog target, View source) {
    this.target = target;

    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReasonDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
  }
}
