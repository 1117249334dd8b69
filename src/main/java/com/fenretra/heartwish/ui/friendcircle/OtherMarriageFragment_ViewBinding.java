/*
 * Connects OtherMarriageFragment's forty-four annotated view fields, a TextView and a
 * RelativeLayout for each of twenty-two answers, to views found by id under the fragment's root,
 * and later disconnects them. The constructor assigns every field in one pass. unbind clears the
 * stored target first and then nulls each field, so it works exactly once per binder.
 * OtherMarriageFragment gets one of these from ButterKnife.bind and calls unbind from
 * onDestroyView.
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

public class OtherMarriageFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment while the bindings are live; it is null after unbind, which the guard in
   * unbind checks.
   */
  private OtherMarriageFragment target;

  /**
   * Marked for the main thread only; call it with the fragment and the root view returned by its
   * onCreateView.
   */
  @UiThread
  public OtherMarriageFragment_ViewBinding(OtherMarriageFragment target, View source) {
    this.target = target;

    // Each lookup searches only under source and casts to the given class. A missing id or a wrong
    // view type throws IllegalStateException, with the quoted text naming the field in the
    // message.
    target.tvHeight = Utils.findRequiredViewAsType(source, R.id.tv_height, "field 'tvHeight'", TextView.class);
    target.rlHeight = Utils.findRequiredViewAsType(source, R.id.rl_height, "field 'rlHeight'", RelativeLayout.class);
    target.tvWeight = Utils.findRequiredViewAsType(source, R.id.tv_weight, "field 'tvWeight'", TextView.class);
    target.rlWeight = Utils.findRequiredViewAsType(source, R.id.rl_weight, "field 'rlWeight'", RelativeLayout.class);
    target.tvEducation = Utils.findRequiredViewAsType(source, R.id.tv_education, "field 'tvEducation'", TextView.class);
    target.rlEducation = Utils.findRequiredViewAsType(source, R.id.rl_education, "field 'rlEducation'", RelativeLayout.class);
    target.tvCharacter = Utils.findRequiredViewAsType(source, R.id.tv_character, "field 'tvCharacter'", TextView.class);
    target.rlCharacter = Utils.findRequiredViewAsType(source, R.id.rl_character, "field 'rlCharacter'", RelativeLayout.class);
    target.tvBirth = Utils.findRequiredViewAsType(source, R.id.tv_birth, "field 'tvBirth'", TextView.class);
    target.rlBirth = Utils.findRequiredViewAsType(source, R.id.rl_birth, "field 'rlBirth'", RelativeLayout.class);
    target.tvHouse = Utils.findRequiredViewAsType(source, R.id.tv_house, "field 'tvHouse'", TextView.class);
    target.rlHouse = Utils.findRequiredViewAsType(source, R.id.rl_house, "field 'rlHouse'", RelativeLayout.class);
    target.tvCar = Utils.findRequiredViewAsType(source, R.id.tv_car, "field 'tvCar'", TextView.class);
    target.rlCar = Utils.findRequiredViewAsType(source, R.id.rl_car, "field 'rlCar'", RelativeLayout.class);
    target.tvDeposit = Utils.findRequiredViewAsType(source, R.id.tv_deposit, "field 'tvDeposit'", TextView.class);
    target.rlDeposit = Utils.findRequiredViewAsType(source, R.id.rl_deposit, "field 'rlDeposit'", RelativeLayout.class);
    target.tvSkinColour = Utils.findRequiredViewAsType(source, R.id.tv_skin_colour, "field 'tvSkinColour'", TextView.class);
    target.rlSkinColour = Utils.findRequiredViewAsType(source, R.id.rl_skin_colour, "field 'rlSkinColour'", RelativeLayout.class);
    target.tvCleanliness = Utils.findRequiredViewAsType(source, R.id.tv_cleanliness, "field 'tvCleanliness'", TextView.class);
    target.rlCleanliness = Utils.findRequiredViewAsType(source, R.id.rl_cleanliness, "field 'rlCleanliness'", RelativeLayout.class);
    target.tvCareer = Utils.findRequiredViewAsType(source, R.id.tv_career, "field 'tvCareer'", TextView.class);
    target.rlCareer = Utils.findRequiredViewAsType(source, R.id.rl_career, "field 'rlCareer'", RelativeLayout.class);
    // Each assignment stands alone, so their order does not change the result. A new field needs
    // one line here and one matching line in unbind.
    target.tvMonthlyIncome = Utils.findRequiredViewAsType(source, R.id.tv_monthly_income, "field 'tvMonthlyIncome'", TextView.class);
    target.rlMonthlyIncome = Utils.findRequiredViewAsType(source, R.id.rl_monthly_income, "field 'rlMonthlyIncome'", RelativeLayout.class);
    target.tvLoveTimes = Utils.findRequiredViewAsType(source, R.id.tv_love_times, "field 'tvLoveTimes'", TextView.class);
    target.rlLoveTimes = Utils.findRequiredViewAsType(source, R.id.rl_love_times, "field 'rlLoveTimes'", RelativeLayout.class);
    target.tvWorkingLife = Utils.findRequiredViewAsType(source, R.id.tv_working_life, "field 'tvWorkingLife'", TextView.class);
    target.rlWorkingLife = Utils.findRequiredViewAsType(source, R.id.rl_working_life, "field 'rlWorkingLife'", RelativeLayout.class);
    target.tvFamilySituation = Utils.findRequiredViewAsType(source, R.id.tv_family_situation, "field 'tvFamilySituation'", TextView.class);
    target.rlFamilySituation = Utils.findRequiredViewAsType(source, R.id.rl_family_situation, "field 'rlFamilySituation'", RelativeLayout.class);
    target.tvResidence = Utils.findRequiredViewAsType(source, R.id.tv_residence, "field 'tvResidence'", TextView.class);
    target.rlResidence = Utils.findRequiredViewAsType(source, R.id.rl_residence, "field 'rlResidence'", RelativeLayout.class);
    target.tvOnlyChild = Utils.findRequiredViewAsType(source, R.id.tv_only_child, "field 'tvOnlyChild'", TextView.class);
    target.rlOnlyChild = Utils.findRequiredViewAsType(source, R.id.rl_only_child, "field 'rlOnlyChild'", RelativeLayout.class);
    target.tvKeepMe = Utils.findRequiredViewAsType(source, R.id.tv_keep_me, "field 'tvKeepMe'", TextView.class);
    target.rlKeepMe = Utils.findRequiredViewAsType(source, R.id.rl_keep_me, "field 'rlKeepMe'", RelativeLayout.class);
    // tv_hobby and rl_hobby are also bound by the lifestyle fragment's binder. Because each lookup
    // is confined to its own source view, the two bindings do not interfere.
    target.tvHobby = Utils.findRequiredViewAsType(source, R.id.tv_hobby, "field 'tvHobby'", TextView.class);
    target.rlHobby = Utils.findRequiredViewAsType(source, R.id.rl_hobby, "field 'rlHobby'", RelativeLayout.class);
    target.tvHandInWages = Utils.findRequiredViewAsType(source, R.id.tv_hand_in_wages, "field 'tvHandInWages'", TextView.class);
    target.rlHandInWages = Utils.findRequiredViewAsType(source, R.id.rl_hand_in_wages, "field 'rlHandInWages'", RelativeLayout.class);
    target.tvHouseName = Utils.findRequiredViewAsType(source, R.id.tv_house_name, "field 'tvHouseName'", TextView.class);
    target.rlHouseName = Utils.findRequiredViewAsType(source, R.id.rl_house_name, "field 'rlHouseName'", RelativeLayout.class);
    // If any lookup throws, the fields assigned before it keep their views and the rest stay as
    // they were, because nothing is rolled back.
    target.tvLiveWithParents = Utils.findRequiredViewAsType(source, R.id.tv_live_with_parents, "field 'tvLiveWithParents'", TextView.class);
    target.rlLiveWithParents = Utils.findRequiredViewAsType(source, R.id.rl_live_with_parents, "field 'rlLiveWithParents'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads the target into a local so the stored reference can be cleared before the fields are
    // nulled.
    OtherMarriageFragment target = this.target;
    // Second and later calls fail here, since the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field set in the constructor is nulled here so the fragment stops holding views of a
    // destroyed tree; keep both lists in step.
    target.tvHeight = null;
    target.rlHeight = null;
    target.tvWeight = null;
    target.rlWeight = null;
    target.tvEducation = null;
    target.rlEducation = null;
    target.tvCharacter = null;
    target.rlCharacter = null;
    target.tvBirth = null;
    target.rlBirth = null;
    target.tvHouse = null;
    target.rlHouse = null;
    target.tvCar = null;
    target.rlCar = null;
    target.tvDeposit = null;
    target.rlDeposit = null;
    target.tvSkinColour = null;
    target.rlSkinColour = null;
    target.tvCleanliness = null;
    target.rlCleanliness = null;
    target.tvCareer = null;
    target.rlCareer = null;
    target.tvMonthlyIncome = null;
    target.rlMonthlyIncome = null;
    target.tvLoveTimes = null;
    target.rlLoveTimes = null;
    target.tvWorkingLife = null;
    target.rlWorkingLife = null;
    target.tvFamilySituation = null;
    target.rlFamilySituation = null;
    target.tvResidence = null;
    target.rlResidence = null;
    target.tvOnlyChild = null;
    target.rlOnlyChild = null;
    target.tvKeepMe = null;
    target.rlKeepMe = null;
    target.tvHobby = null;
    target.rlHobby = null;
    target.tvHandInWages = null;
    target.rlHandInWages = null;
    target.tvHouseName = null;
    target.rlHouseName = null;
    target.tvLiveWithParents = null;
    // After this last line every view field of the fragment is null, so setInfo or any other view
    // access would throw a NullPointerException until a new binding runs.
    target.rlLiveWithParents = null;
  }
}
