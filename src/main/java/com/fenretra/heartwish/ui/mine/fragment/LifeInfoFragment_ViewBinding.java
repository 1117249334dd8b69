/*
 * Binds LifeInfoFragment's ten annotated views from an inflated layout and sends clicks on its
 * five rows to onViewClicked. The constructor looks up each required view and fails, quoting the
 * given field description, if the view is missing or of the wrong type. It also keeps the five
 * clickable rows so that unbind can detach their listeners. unbind clears the target first and
 * then nulls every bound field and listener, so calling it a second time throws.
 */
package com.fenretra.heartwish.ui.mine.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenretra.heartwish.R;

public class LifeInfoFragment_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind, which makes it double as the already-unbound flag.
   */
  private LifeInfoFragment target;

  /**
   * Kept only so that unbind can remove the click listeners set on these rows.
   */
  private View rlHobbyView;
  private View rlDressView;
  private View rlFoodView;
  private View rlLiveView;
  private View rlTravelView;

  @UiThread
  public LifeInfoFragment_ViewBinding(final LifeInfoFragment target, View source) {
    this.target = target;

    View view;
    target.tvHobby = Utils.findRequiredViewAsType(source, R.id.tv_hobby, "field 'tvHobby'", TextView.class);
    // One lookup serves both the field and the click handler, which is why the error description
    // names both.
    view = Utils.findRequiredView(source, R.id.rl_hobby, "field 'rlHobby' and method 'onViewClicked'");
    target.rlHobby = Utils.castView(view, R.id.rl_hobby, "field 'rlHobby'", RelativeLayout.class);
    rlHobbyView = view;
    // Ignores clicks that arrive before the previous one has been handled, so one tap opens one
    // picker.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvDress = Utils.findRequiredViewAsType(source, R.id.tv_dress, "field 'tvDress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_dress, "field 'rlDress' and method 'onViewClicked'");
    target.rlDress = Utils.castView(view, R.id.rl_dress, "field 'rlDress'", RelativeLayout.class);
    rlDressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvFood = Utils.findRequiredViewAsType(source, R.id.tv_food, "field 'tvFood'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_food, "field 'rlFood' and method 'onViewClicked'");
    target.rlFood = Utils.castView(view, R.id.rl_food, "field 'rlFood'", RelativeLayout.class);
    rlFoodView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvLive = Utils.findRequiredViewAsType(source, R.id.tv_live, "field 'tvLive'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_live, "field 'rlLive' and method 'onViewClicked'");
    target.rlLive = Utils.castView(view, R.id.rl_live, "field 'rlLive'", RelativeLayout.class);
    rlLiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTravel = Utils.findRequiredViewAsType(source, R.id.tv_travel, "field 'tvTravel'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_travel, "field 'rlTravel' and method 'onViewClicked'");
    target.rlTravel = Utils.castView(view, R.id.rl_travel, "field 'rlTravel'", RelativeLayout.class);
    rlTravelView = view;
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
    LifeInfoFragment target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that any later call hits the guard above.
    this.target = null;

    target.tvHobby = null;
    target.rlHobby = null;
    target.tvDress = null;
    target.rlDress = null;
    target.tvFood = null;
    target.rlFood = null;
    target.tvLive = null;
    target.rlLive = null;
    target.tvTravel = null;
    target.rlTravel = null;

    // Removing the listeners stops the rows from keeping references to the fragment through the
    // callbacks.
    rlHobbyView.setOnClickListener(null);
    rlHobbyView = null;
    rlDressView.setOnClickListener(null);
    rlDressView = null;
    rlFoodView.setOnClickListener(null);
    rlFoodView = null;
    rlLiveView.setOnClickListener(null);
    rlLiveView = null;
    rlTravelView.setOnClickListener(null);
    rlTravelView = null;
  }
}
