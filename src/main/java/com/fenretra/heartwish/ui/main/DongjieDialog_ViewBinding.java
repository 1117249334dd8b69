/*
 * Wires the dialog's tv field to the R.id.tv_status view and clears it again on unbind. The
 * one-argument constructor searches the dialog window's decor view, and the two-argument one
 * searches a given view.
 */
package com.fenretra.heartwish.ui.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenretra.heartwish.R;

public class DongjieDialog_ViewBinding implements Unbinder {
  private DongjieDialog target;

  @UiThread
  public DongjieDialog_ViewBinding(DongjieDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DongjieDialog_ViewBinding(DongjieDialog target, View source) {
    this.target = target;

    target.tv = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DongjieDialog target = this.target;
    // A second unbind fails at once, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv = null;
  }
}
