/*
 * Binds WishMatchActivity's title views and RecyclerView, and sends back-button clicks to
 * onViewClicked through a debouncing listener. unbind nulls those fields and clears the listener,
 * and a second unbind throws. The constructor without a view uses the window's decor view as the
 * root for the lookups.
 */
package com.fenretra.heartwish.ui.friendcircle;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenretra.heartwish.R;

public class WishMatchActivity_ViewBinding implements Unbinder {
  private WishMatchActivity target;

  /**
   * Kept only so unbind can clear the back button's listener.
   */
  private View ivBackView;

  @UiThread
  public WishMatchActivity_ViewBinding(WishMatchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WishMatchActivity_ViewBinding(final WishMatchActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'titleBack' and method 'onViewClicked'");
    target.titleBack = Utils.castView(view, R.id.iv_back, "field 'titleBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The handler takes no argument, so the clicked view is not passed on.
        target.onViewClicked();
      }
    });
    target.titleTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleTitle'", TextView.class);
    target.titleMore = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'titleMore'", TextView.class);
    // The layout must contain R.id.rv as a RecyclerView, or this lookup fails.
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WishMatchActivity target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBack = null;
    target.titleTitle = null;
    target.titleMore = null;
    target.rv = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
