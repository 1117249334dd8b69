/*
 * Connects MainActivity's views to its fields and its click handler. The constructor looks up each
 * view by id under a root view and assigns it to the activity's field. For six clickable views it
 * also installs a listener that forwards to target.onViewClicked. unbind undoes this by clearing
 * every field and removing those listeners, and it can succeed only once per instance.
 */
package com.fenretra.heartwish.ui.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenretra.heartwish.R;
import com.fenretra.heartwish.view.WaveView;

/**
 * Holds the activity only between construction and unbind, so a second unbind can be detected.
 */
public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null, which makes any later unbind throw.
   */
  private MainActivity target;

  /**
   * Keeps its own references to the clickable views, so unbind can still remove their listeners
   * after the activity's fields are nulled.
   */
  private View llHomeView;
  private View llContactsView;
  private View llMallView;
  private View llMineView;
  private View rlAnimView;
  private View ivPostView;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // The decor view is the root of the whole window, so any id in the activity's layout can be
    // found under it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.framelayout = Utils.findRequiredViewAsType(source, R.id.fl_fragment, "field 'framelayout'", android.widget.FrameLayout.class);
    target.ivHome = Utils.findRequiredViewAsType(source, R.id.iv_home, "field 'ivHome'", ImageView.class);
    target.tvHome = Utils.findRequiredViewAsType(source, R.id.tv_home, "field 'tvHome'", TextView.class);
    // A clickable view is first found as a plain View and then cast, so the same reference can be
    // stored, assigned and given a listener.
    view = Utils.findRequiredView(source, R.id.ll_home, "field 'llHome' and method 'onViewClicked'");
    target.llHome = Utils.castView(view, R.id.ll_home, "field 'llHome'", LinearLayout.class);
    llHomeView = view;
    // The debouncing listener drops rapid repeat clicks, so one tap does not run onViewClicked
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every clickable view calls the same handler, and the activity tells them apart by the id
        // of v.
        target.onViewClicked(v);
      }
    });
    target.ivContacts = Utils.findRequiredViewAsType(source, R.id.iv_contacts, "field 'ivContacts'", ImageView.class);
    target.tvContacts = Utils.findRequiredViewAsType(source, R.id.tv_contacts, "field 'tvContacts'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_contacts, "field 'llContacts' and method 'onViewClicked'");
    target.llContacts = Utils.castView(view, R.id.ll_contacts, "field 'llContacts'", LinearLayout.class);
    llContactsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivMall = Utils.findRequiredViewAsType(source, R.id.iv_mall, "field 'ivMall'", ImageView.class);
    target.flMall = Utils.findRequiredViewAsType(source, R.id.fl_mall, "field 'flMall'", android.widget.FrameLayout.class);
    target.tvMall = Utils.findRequiredViewAsType(source, R.id.tv_mall, "field 'tvMall'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_mall, "field 'llMall' and method 'onViewClicked'");
    target.llMall = Utils.castView(view, R.id.ll_mall, "field 'llMall'", LinearLayout.class);
    llMallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivMine = Utils.findRequiredViewAsType(source, R.id.iv_mine, "field 'ivMine'", ImageView.class);
    target.tvMine = Utils.findRequiredViewAsType(source, R.id.tv_mine, "field 'tvMine'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_mine, "field 'llMine' and method 'onViewClicked'");
    target.llMine = Utils.castView(view, R.id.ll_mine, "field 'llMine'", LinearLayout.class);
    llMineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    target.flBottom = Utils.findRequiredViewAsType(source, R.id.fl_bottom, "field 'flBottom'", android.widget.FrameLayout.class);
    target.waveview = Utils.findRequiredViewAsType(source, R.id.waveview, "field 'waveview'", WaveView.class);
    // rlAnim and ivPost go to the same onViewClicked as the four bottom tabs.
    view = Utils.findRequiredView(source, R.id.rl_anim, "field 'rlAnim' and method 'onViewClicked'");
    target.rlAnim = Utils.castView(view, R.id.rl_anim, "field 'rlAnim'", RelativeLayout.class);
    rlAnimView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_post, "field 'ivPost' and method 'onViewClicked'");
    target.ivPost = Utils.castView(view, R.id.iv_post, "field 'ivPost'", ImageView.class);
    ivPostView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // tvNewNum is bound for display only and gets no listener.
    target.tvNewNum = Utils.findRequiredViewAsType(source, R.id.tv_new_num, "field 'tvNewNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local first so the activity's fields can still be cleared after this.target is
    // set to null.
    MainActivity target = this.target;
    // A second call on the same binding fails here instead of touching views that were already
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.framelayout = null;
    target.ivHome = null;
    target.tvHome = null;
    target.llHome = null;
    target.ivContacts = null;
    target.tvContacts = null;
    target.llContacts = null;
    target.ivMall = null;
    target.flMall = null;
    target.tvMall = null;
    target.llMall = null;
    target.ivMine = null;
    target.tvMine = null;
    target.llMine = null;
    target.llBottom = null;
    target.flBottom = null;
    target.waveview = null;
    target.rlAnim = null;
    target.ivPost = null;
    target.tvNewNum = null;

    // Removing the listeners drops their captured reference to the activity, which the views would
    // otherwise keep holding.
    llHomeView.setOnClickListener(null);
    llHomeView = null;
    llContactsView.setOnClickListener(null);
    llContactsView = null;
    llMallView.setOnClickListener(null);
    llMallView = null;
    llMineView.setOnClickListener(null);
    llMineView = null;
    rlAnimView.setOnClickListener(null);
    rlAnimView = null;
    ivPostView.setOnClickListener(null);
    ivPostView = null;
  }
}
