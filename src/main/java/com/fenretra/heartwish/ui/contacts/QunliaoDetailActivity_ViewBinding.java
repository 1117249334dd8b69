/*
 * Binds the group detail screen's views into QunliaoDetailActivity's fields. It sends taps on the
 * bottom button, the more icon, back and notice to the single onViewClicked, which switches on the
 * view id, and unbind releases all of it.
 */
package com.fenretra.heartwish.ui.contacts;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenretra.heartwish.R;

public class QunliaoDetailActivity_ViewBinding implements Unbinder {
  private QunliaoDetailActivity target;

  /**
   * Every clickable view is held so unbind can clear its listener, including two views that have
   * no matching field.
   */
  private View btnDetermineView;

  private View ivMoreView;

  private View titleBackView;

  private View tvNoticeView;

  @UiThread
  public QunliaoDetailActivity_ViewBinding(QunliaoDetailActivity target) {
    // Uses the decor view, so the content layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QunliaoDetailActivity_ViewBinding(final QunliaoDetailActivity target, View source) {
    this.target = target;

    View view;
    target.titleTitle = Utils.findRequiredViewAsType(source, R.id.title_title, "field 'titleTitle'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_determine, "field 'btnDetermine' and method 'onViewClicked'");
    target.btnDetermine = Utils.castView(view, R.id.btn_determine, "field 'btnDetermine'", TextView.class);
    btnDetermineView = view;
    // Each listener is a debouncing one: after a tap, further taps are dropped until the main
    // thread re-enables clicks. This keeps a double tap from sending two quit or remove requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_more, "field 'ivMore' and method 'onViewClicked'");
    target.ivMore = Utils.castView(view, R.id.iv_more, "field 'ivMore'", ImageView.class);
    ivMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llNotice = Utils.findRequiredViewAsType(source, R.id.ll_notice, "field 'llNotice'", LinearLayout.class);
    // title_back and tv_notice bind only a click handler, so the lookup message names the method
    // alone and no field is assigned.
    view = Utils.findRequiredView(source, R.id.title_back, "method 'onViewClicked'");
    titleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_notice, "method 'onViewClicked'");
    tvNoticeView = view;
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
    QunliaoDetailActivity target = this.target;
    // A second unbind throws; target is nulled before the fields so that check catches the repeat
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTitle = null;
    target.recyclerView = null;
    target.btnDetermine = null;
    target.ivMore = null;
    target.llNotice = null;

    // Listeners are detached and the held views dropped, so the views no longer point back at the
    // activity.
    btnDetermineView.setOnClickListener(null);
    btnDetermineView = null;
    ivMoreView.setOnClickListener(null);
    ivMoreView = null;
    titleBackView.setOnClickListener(null);
    titleBackView = null;
    tvNoticeView.setOnClickListener(null);
    tvNoticeView = null;
  }
}
