/*
 * Binds the label screen's title, text box, delete icon and Save text into the activity by id. It
 * sends clicks on the delete icon, Save and the back button to onViewClicked; the back button gets
 * a listener but no field. unbind clears the four fields, detaches all three listeners and throws
 * if called twice.
 */
package com.fenretra.heartwish.ui.contacts;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenretra.heartwish.R;

public class SetLabelActivity_ViewBinding implements Unbinder {
  private SetLabelActivity target;

  /**
   * Held only so unbind can remove its click listener; the same holds for the next two fields.
   */
  private View view2131231055;

  private View view2131231660;

  private View view2131231556;

  @UiThread
  public SetLabelActivity_ViewBinding(SetLabelActivity target) {
    // Looks views up from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetLabelActivity_ViewBinding(final SetLabelActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etNote = Utils.findRequiredViewAsType(source, R.id.et_note, "field 'etNote'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_delete, "field 'ivDelete' and method 'onViewClicked'");
    target.ivDelete = Utils.castView(view, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
    view2131231055 = view;
    // Debouncing drops repeat taps that come before it re-enables, so one press gives one
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_more, "field 'tvMore' and method 'onViewClicked'");
    target.tvMore = Utils.castView(view, R.id.tv_more, "field 'tvMore'", TextView.class);
    view2131231660 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound for its click only, since the activity declares no field for this view.
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'onViewClicked'");
    view2131231556 = view;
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
    SetLabelActivity target = this.target;
    // A second unbind is refused.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.etNote = null;
    target.ivDelete = null;
    target.tvMore = null;

    view2131231055.setOnClickListener(null);
    view2131231055 = null;
    view2131231660.setOnClickListener(null);
    view2131231660 = null;
    view2131231556.setOnClickListener(null);
    view2131231556 = null;
  }
}
