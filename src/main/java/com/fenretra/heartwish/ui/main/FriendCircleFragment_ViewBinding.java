/*
 * Connects FriendCircleFragment to its view. The constructor fills rvType and vp and routes taps
 * on tv_wish and iv_more to onViewClicked through debouncing listeners, and unbind undoes all of
 * it.
 */
package com.fenretra.heartwish.ui.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenretra.heartwish.R;

public class FriendCircleFragment_ViewBinding implements Unbinder {
  private FriendCircleFragment target;

  /**
   * Both clickable views are kept so unbind can detach their listeners, which hold a reference to
   * the fragment.
   */
  private View view12a1;

  private View view1252;

  @UiThread
  public FriendCircleFragment_ViewBinding(final FriendCircleFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if its id is absent from the view, and names the field or method
    // in the message.
    target.rvType = Utils.findRequiredViewAsType(source, R.id.rv_type, "field 'rvType'", RecyclerView.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.viewpage, "field 'vp'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.tv_wish, "method 'onViewClicked'");
    view12a1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_more, "method 'onViewClicked'");
    view1252 = view;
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
    FriendCircleFragment target = this.target;
    // A second unbind throws, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvType = null;
    target.vp = null;

    view12a1.setOnClickListener(null);
    view12a1 = null;
    view1252.setOnClickListener(null);
    view1252 = null;
  }
}
