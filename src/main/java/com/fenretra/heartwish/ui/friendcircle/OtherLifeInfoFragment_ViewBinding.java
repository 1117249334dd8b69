/*
 * Connects OtherLifeInfoFragment's ten annotated view fields to views found by id under a root
 * view, and disconnects them again. The constructor fills every field at once. unbind clears its
 * target reference first and then nulls the fields, so it can succeed only once per binder.
 */
package com.fenretra.heartwish.ui.friendcircle;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenretra.heartwish.R;

public class OtherLifeInfoFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the bindings as cleared.
   */
  private OtherLifeInfoFragment target;

  @UiThread
  public OtherLifeInfoFragment_ViewBinding(OtherLifeInfoFragment target, View source) {
    this.target = target;

    // Each lookup searches only under source and casts to the given class. A missing id or a view
    // of another type throws IllegalStateException, and the quoted field text names the field in
    // the message.
    target.tvHobby = Utils.findRequiredViewAsType(source, R.id.tv_hobby, "field 'tvHobby'", TextView.class);
    target.rlHobby = Utils.findRequiredViewAsType(source, R.id.rl_hobby, "field 'rlHobby'", RelativeLayout.class);
    target.tvDress = Utils.findRequiredViewAsType(source, R.id.tv_dress, "field 'tvDress'", TextView.class);
    target.rlDress = Utils.findRequiredViewAsType(source, R.id.rl_dress, "field 'rlDress'", RelativeLayout.class);
    target.tvFood = Utils.findRequiredViewAsType(source, R.id.tv_food, "field 'tvFood'", TextView.class);
    target.rlFood = Utils.findRequiredViewAsType(source, R.id.rl_food, "field 'rlFood'", RelativeLayout.class);
    target.tvLive = Utils.findRequiredViewAsType(source, R.id.tv_live, "field 'tvLive'", TextView.class);
    target.rlLive = Utils.findRequiredViewAsType(source, R.id.rl_live, "field 'rlLive'", RelativeLayout.class);
    target.tvTravel = Utils.findRequiredViewAsType(source, R.id.tv_travel, "field 'tvTravel'", TextView.class);
    target.rlTravel = Utils.findRequiredViewAsType(source, R.id.rl_travel, "field 'rlTravel'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OtherLifeInfoFragment target = this.target;
    // A second unbind lands here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references lets the destroyed view tree be collected while the fragment
    // object itself lives on.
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
  }
}
