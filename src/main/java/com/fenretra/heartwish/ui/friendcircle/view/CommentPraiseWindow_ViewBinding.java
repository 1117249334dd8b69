/*
 * Connects CommentPraiseWindow's like icon and its three action rows to views found in the popup
 * content. Each row gets a debounced listener that passes the tapped view to onViewClicked, which
 * switches on its id. unbind removes the listeners and the field once.
 */
package com.fenretra.heartwish.ui.friendcircle.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenretra.heartwish.R;

public class CommentPraiseWindow_ViewBinding implements Unbinder {
  private CommentPraiseWindow target;

  private View llCommentView;

  private View llPraiseView;

  private View llReportView;

  /**
   * There is no window-based constructor; the caller passes the inflated popup content as the
   * lookup root.
   */
  @UiThread
  public CommentPraiseWindow_ViewBinding(final CommentPraiseWindow target, View source) {
    this.target = target;

    View view;
    // Throws if the content lacks iv_zan or it is not an ImageView.
    target.ivZan = Utils.findRequiredViewAsType(source, R.id.iv_zan, "field 'ivZan'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_comment, "method 'onViewClicked'");
    llCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view itself is passed on, so the target tells the rows apart by id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_praise, "method 'onViewClicked'");
    llPraiseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_report, "method 'onViewClicked'");
    llReportView = view;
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
    // The binding can be cleared only once; a second call throws.
    CommentPraiseWindow target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivZan = null;

    // Clearing all three listeners stops taps from reaching a window whose bindings are gone.
    llCommentView.setOnClickListener(null);
    llCommentView = null;
    llPraiseView.setOnClickListener(null);
    llPraiseView = null;
    llReportView.setOnClickListener(null);
    llReportView = null;
  }
}
