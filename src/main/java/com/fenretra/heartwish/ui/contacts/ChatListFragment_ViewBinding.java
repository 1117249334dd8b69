/*
 * Binds ChatListFragment's views from a given root: the constructor looks up four views into the
 * fragment's fields, failing if any is missing, and routes clicks on three more views to
 * onViewClicked through debouncing listeners. Those three clickable views are kept so unbind can
 * detach their listeners. unbind clears the fragment's fields and can run once; a second call
 * throws IllegalStateException.
 */
package com.fenretra.heartwish.ui.contacts;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenretra.heartwish.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

public class ChatListFragment_ViewBinding implements Unbinder {
  private ChatListFragment target;

  private View viewAddFriend;

  private View viewFaQun;

  /**
   * Third click view, looked up by the raw number 2131231155 rather than by an R.id name.
   */
  private View view2131231155;

  @UiThread
  public ChatListFragment_ViewBinding(final ChatListFragment target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.refreshHeader = Utils.findRequiredViewAsType(source, R.id.refreshHeader, "field 'refreshHeader'", ClassicsHeader.class);
    target.tvNewNum = Utils.findRequiredViewAsType(source, R.id.tv_new_num, "field 'tvNewNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_add_friend, "method 'onViewClicked'");
    viewAddFriend = view;
    // DebouncingOnClickListener drops a click that arrives right after one it has just handled, so
    // a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_fa_qun, "method 'onViewClicked'");
    viewFaQun = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // All three click views share the one handler, which receives the clicked view to tell them
    // apart.
    view = Utils.findRequiredView(source, 2131231155, "method 'onViewClicked'");
    view2131231155 = view;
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
    ChatListFragment target = this.target;
    // target doubles as the bound flag: it is nulled just below, so any later call lands here and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.refreshLayout = null;
    target.refreshHeader = null;
    target.tvNewNum = null;

    // The listeners are removed so the views stop referencing the fragment once unbound.
    viewAddFriend.setOnClickListener(null);
    viewAddFriend = null;
    viewFaQun.setOnClickListener(null);
    viewFaQun = null;
    view2131231155.setOnClickListener(null);
    view2131231155 = null;
  }
}
