/*
 * ButterKnife binder used by StoreTypeWindow's ButterKnife.bind call. It finds rv and v in the
 * popup layout and writes them into the window's fields. unbind sets them back to null and may run
 * only once; a second call throws.
 */
package com.fenretra.heartwish.ui.mall.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenretra.heartwish.R;

public class StoreTypeWindow_ViewBinding implements Unbinder {
  private StoreTypeWindow target;

  @UiThread
  public StoreTypeWindow_ViewBinding(StoreTypeWindow target, View source) {
    this.target = target;

    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.v = Utils.findRequiredView(source, R.id.v, "field 'v'");
  }

  @Override
  @CallSuper
  public void unbind() {
    StoreTypeWindow target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
    target.v = null;
  }
}
