/*
 * Connects WishFragment's bound fields and click handler to the views in its inflated layout, and
 * later releases them. The constructor looks up each required view by id and casts it to the
 * field's type. For the five clickable views it also installs a DebouncingOnClickListener that
 * forwards to onViewClicked and keeps those views in fields. unbind nulls the fragment's fields
 * and detaches those listeners. ButterKnife.bind in WishFragment.onCreateView creates it, and
 * onDestroyView calls unbind, which may only run once.
 */
package com.fenretra.heartwish.ui.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.fenretra.heartwish.R;
import com.fenretra.heartwish.view.mzbanner.MZBannerView;

public class WishFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null here means the binding has already been released.
   */
  private WishFragment target;

  /**
   * This field and the next four hold the tv_person, tv_org, tv_rule, tv_more_wish and ib_invite
   * views, in that order, so unbind can remove their listeners.
   */
  private View view2131231707;

  private View view2131231695;

  private View view2131231729;

  private View view2131231661;

  private View view2131231002;

  @UiThread
  public WishFragment_ViewBinding(final WishFragment target, View source) {
    this.target = target;

    View view;
    // Fails with an exception if the layout lacks the id or the view is not of the requested type.
    target.chart = Utils.findRequiredViewAsType(source, R.id.chart, "field 'chart'", LineChart.class);
    view = Utils.findRequiredView(source, R.id.tv_person, "field 'tvPerson' and method 'onViewClicked'");
    target.tvPerson = Utils.castView(view, R.id.tv_person, "field 'tvPerson'", TextView.class);
    view2131231707 = view;
    // The debouncing listener collapses rapid repeated taps into one call, and all five clickable
    // views share onViewClicked, which tells them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound only as a field; it gets no click listener.
    target.v = Utils.findRequiredView(source, R.id.v, "field 'v'");
    view = Utils.findRequiredView(source, R.id.tv_org, "field 'tvOrg' and method 'onViewClicked'");
    target.tvOrg = Utils.castView(view, R.id.tv_org, "field 'tvOrg'", TextView.class);
    view2131231695 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_rule, "field 'tvRule' and method 'onViewClicked'");
    target.tvRule = Utils.castView(view, R.id.tv_rule, "field 'tvRule'", TextView.class);
    view2131231729 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.bannerPerson = Utils.findRequiredViewAsType(source, R.id.banner_person, "field 'bannerPerson'", MZBannerView.class);
    target.bannerOrg = Utils.findRequiredViewAsType(source, R.id.banner_org, "field 'bannerOrg'", MZBannerView.class);
    view = Utils.findRequiredView(source, R.id.tv_more_wish, "field 'tvMoreWish' and method 'onViewClicked'");
    target.tvMoreWish = Utils.castView(view, R.id.tv_more_wish, "field 'tvMoreWish'", TextView.class);
    view2131231661 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_invite, "field 'ibInvite' and method 'onViewClicked'");
    target.ibInvite = Utils.castView(view, R.id.ib_invite, "field 'ibInvite'", ImageButton.class);
    view2131231002 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llIncome = Utils.findRequiredViewAsType(source, R.id.ll_income, "field 'llIncome'", LinearLayout.class);
    target.rvDate = Utils.findRequiredViewAsType(source, R.id.rv_date, "field 'rvDate'", RecyclerView.class);
    target.ivNoBag = Utils.findRequiredViewAsType(source, R.id.iv_no_bag, "field 'ivNoBag'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WishFragment target = this.target;
    // Throws on a second call, so unbind must run exactly once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.chart = null;
    target.tvPerson = null;
    target.v = null;
    target.tvOrg = null;
    target.tvRule = null;
    target.bannerPerson = null;
    target.bannerOrg = null;
    target.tvMoreWish = null;
    target.ibInvite = null;
    target.llIncome = null;
    target.rvDate = null;
    target.ivNoBag = null;

    // Removing the listeners drops their references to the fragment held by the views.
    view2131231707.setOnClickListener(null);
    view2131231707 = null;
    view2131231695.setOnClickListener(null);
    view2131231695 = null;
    view2131231729.setOnClickListener(null);
    view2131231729 = null;
    view2131231661.setOnClickListener(null);
    view2131231661 = null;
    view2131231002.setOnClickListener(null);
    view2131231002 = null;
  }
}
