/*
 * Connects WishMatchDialog's fields and its confirm button to views looked up by id. unbind
 * reverses this exactly once.
 */
package com.fenretra.heartwish.ui.friendcircle.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenretra.heartwish.R;

public class WishMatchDialog_ViewBinding implements Unbinder {
  private WishMatchDialog target;

  private View btnConfirmView;

  /**
   * Uses the dialog window's decor view as the lookup root, so the content must already be set.
   */
  @UiThread
  public WishMatchDialog_ViewBinding(WishMatchDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WishMatchDialog_ViewBinding(final WishMatchDialog target, View source) {
    this.target = target;

    View view;
    // ButterKnife's required lookups throw if a view is missing or has the wrong type, rather than
    // leaving the field null.
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onViewClicked'");
    btnConfirmView = view;
    // The debouncing listener drops rapid repeat taps, so one burst of taps posts one
    // MatchMessage.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind finds target null and throws.
    WishMatchDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
    target.tvTitle = null;

    // Removes the listener so the button no longer calls into the dialog.
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
  }
}
