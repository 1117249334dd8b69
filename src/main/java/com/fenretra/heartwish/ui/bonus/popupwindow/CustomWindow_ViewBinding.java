/*
 * Connects `CustomWindow`'s `tv` field and its `onViewClicked` handler to the inflated layout
 * through ButterKnife's `Unbinder` contract. The constructor finds the view, stores it and
 * installs a click forwarder. `unbind()` clears both, and it may be called only once.
 */
package com.fenretra.heartwish.ui.bonus.popupwindow;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenretra.heartwish.R;

public class CustomWindow_ViewBinding implements Unbinder {
  private CustomWindow target;

  /**
   * Keeps the bound view so that `unbind` can remove its click listener.
   */
  private View view2131231530;

  @UiThread
  public CustomWindow_ViewBinding(final CustomWindow target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv, "field 'tv' and method 'onViewClicked'");
    target.tv = Utils.castView(view, R.id.tv, "field 'tv'", TextView.class);
    view2131231530 = view;
    // ButterKnife's debouncing listener drops rapid repeat clicks before forwarding to
    // `onViewClicked`.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomWindow target = this.target;
    // A second `unbind` throws, because the first one nulls `target`.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv = null;

    view2131231530.setOnClickListener(null);
    view2131231530 = null;
  }
}
