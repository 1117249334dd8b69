/*
 * Wires CircleFabuActivity's views for ButterKnife. It looks up the title, text field and grid by
 * id and fails with a descriptive message when a required view is missing. Taps on tv_more and
 * tv_back are routed to onViewClicked through debouncing listeners. unbind clears those fields and
 * listeners and may run only once.
 */
package com.fenretra.heartwish.ui.friendcircle;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenretra.heartwish.R;

public class CircleFabuActivity_ViewBinding implements Unbinder {
  private CircleFabuActivity target;

  private View viewMore;

  private View viewBack;

  @UiThread
  public CircleFabuActivity_ViewBinding(CircleFabuActivity target) {
    // Searches from the window's decor view, so any view in the activity's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CircleFabuActivity_ViewBinding(final CircleFabuActivity target, View source) {
    this.target = target;

    View view;
    target.titleTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_more, "field 'titleMore' and method 'onViewClicked'");
    target.titleMore = Utils.castView(view, R.id.tv_more, "field 'titleMore'", TextView.class);
    viewMore = view;
    // DebouncingOnClickListener ignores taps that come in quick succession, so one press of
    // tv_more starts a single publish.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'onViewClicked'");
    viewBack = view;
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
    CircleFabuActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTitle = null;
    target.titleMore = null;
    target.rv = null;
    target.etContent = null;

    viewMore.setOnClickListener(null);
    viewMore = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
