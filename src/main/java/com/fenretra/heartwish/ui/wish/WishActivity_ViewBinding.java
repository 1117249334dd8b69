/*
 * Connects WishActivity to its layout. The constructor looks up each required view by id, stores
 * it in the activity's fields, and attaches a click listener to the six clickable views. All six
 * listeners forward to onViewClicked, so that method must tell the views apart by the clicked
 * view. unbind reverses this by nulling the activity's fields and detaching the listeners, and it
 * may be called only once per binding. Lookups and listener setup must run on the UI thread.
 */
package com.fenretra.heartwish.ui.wish;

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

public class WishActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value marks the binding as already
   * released.
   */
  private WishActivity target;

  /**
   * These clickable views are kept only so unbind can remove their listeners. The iv_back view has
   * no activity field, so ivBackView is the only reference to it here.
   */
  private View tvPersonView;
  private View tvOrgView;
  private View tvRuleView;
  private View tvMoreWishView;
  private View ibInviteView;
  private View ivBackView;

  @UiThread
  public WishActivity_ViewBinding(WishActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WishActivity_ViewBinding(final WishActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequired lookup throws IllegalStateException, naming the field, if the id is absent
    // from source. The typed variants also fail when the view is of a different class.
    target.chart = Utils.findRequiredViewAsType(source, R.id.chart, "field 'chart'", LineChart.class);
    view = Utils.findRequiredView(source, R.id.tv_person, "field 'tvPerson' and method 'onViewClicked'");
    target.tvPerson = Utils.castView(view, R.id.tv_person, "field 'tvPerson'", TextView.class);
    tvPersonView = view;
    // DebouncingOnClickListener drops clicks that arrive while an earlier one is still pending, so
    // rapid double taps reach onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.v = Utils.findRequiredView(source, R.id.v, "field 'v'");
    view = Utils.findRequiredView(source, R.id.tv_org, "field 'tvOrg' and method 'onViewClicked'");
    target.tvOrg = Utils.castView(view, R.id.tv_org, "field 'tvOrg'", TextView.class);
    tvOrgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_rule, "field 'tvRule' and method 'onViewClicked'");
    target.tvRule = Utils.castView(view, R.id.tv_rule, "field 'tvRule'", TextView.class);
    tvRuleView = view;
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
    tvMoreWishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_invite, "field 'ibInvite' and method 'onViewClicked'");
    target.ibInvite = Utils.castView(view, R.id.ib_invite, "field 'ibInvite'", ImageButton.class);
    ibInviteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llIncome = Utils.findRequiredViewAsType(source, R.id.ll_income, "field 'llIncome'", LinearLayout.class);
    target.rvDate = Utils.findRequiredViewAsType(source, R.id.rv_date, "field 'rvDate'", RecyclerView.class);
    target.ivNoBag = Utils.findRequiredViewAsType(source, R.id.iv_no_bag, "field 'ivNoBag'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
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
    WishActivity target = this.target;
    // A second unbind finds target null and throws instead of silently doing nothing.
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

    // Removing the listeners releases the anonymous classes' hold on the activity, so the views no
    // longer keep it reachable.
    tvPersonView.setOnClickListener(null);
    tvPersonView = null;
    tvOrgView.setOnClickListener(null);
    tvOrgView = null;
    tvRuleView.setOnClickListener(null);
    tvRuleView = null;
    tvMoreWishView.setOnClickListener(null);
    tvMoreWishView = null;
    ibInviteView.setOnClickListener(null);
    ibInviteView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
