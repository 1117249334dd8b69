/*
 * Wires a MarriageFragment to its inflated layout. The constructor looks up twenty-two
 * TextView/RelativeLayout pairs by resource id, stores them in the fragment's fields, and gives
 * each RelativeLayout a debounced click listener that forwards to the fragment's onViewClicked.
 * Each row's view is also kept in a field here, so that unbind, called once after construction,
 * can detach those listeners and null every reference in both objects. Construction is marked to
 * run on the UI thread.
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

/**
 * Holds the bound fragment plus one View per clickable row. The rows are kept as plain View
 * references because unbind still needs them to remove listeners after the fragment's own fields
 * have been cleared.
 */
public class MarriageFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind call. Unbind treats null here as its
   * already-cleared marker, so a second call fails fast instead of touching the views again.
   */
  private MarriageFragment target;

  /**
   * Same object as target.rlHeight, kept here because unbind nulls the fragment field before it
   * clears this view's listener. The 21 fields below follow the same pattern for their rows.
   */
  private View rlHeightView;
  private View rlWeightView;
  private View rlEducationView;
  private View rlCharacterView;
  private View rlBirthView;
  private View rlHouseView;
  private View rlCarView;
  private View rlDepositView;
  private View rlSkinColourView;
  private View rlCleanlinessView;
  private View rlCareerView;
  private View rlMonthlyIncomeView;
  private View rlLoveTimesView;
  private View rlWorkingLifeView;
  private View rlFamilySituationView;
  private View rlResidenceView;
  private View rlOnlyChildView;
  private View rlKeepMeView;
  private View rlHobbyView;
  private View rlHandInWagesView;
  private View rlHouseNameView;
  private View rlLiveWithParentsView;

  /**
   * Must run on the main thread, with source being the root of the fragment's layout. Each lookup
   * throws IllegalStateException naming the field when an id is absent or the view has the wrong
   * type. A missing row therefore aborts construction part-way: the rows bound before it keep
   * their fields and listeners, and the caller gets no binding object to clear them.
   */
  @UiThread
  public MarriageFragment_ViewBinding(MarriageFragment target, View source) {
    this.target = target;

    // Reused for each row container: it is looked up once as a plain View, then cast, cached and
    // given a listener, so each id is resolved only once.
    View view;
    // Does the required lookup and the type check in one call. The description string is used only
    // in the exception message.
    target.tvHeight = Utils.findRequiredViewAsType(source, R.id.tv_height, "field 'tvHeight'", TextView.class);
    // The description names both the field and the click method, so a failure message points at
    // either use of this id.
    view = Utils.findRequiredView(source, R.id.rl_height, "field 'rlHeight' and method 'onViewClicked'");
    // castView checks that the found view really is a RelativeLayout before the fragment field
    // receives it.
    target.rlHeight = Utils.castView(view, R.id.rl_height, "field 'rlHeight'", RelativeLayout.class);
    // Cached only after the cast succeeds, so a type failure leaves this field null.
    rlHeightView = view;
    // DebouncingOnClickListener shares one enabled flag across all its instances. After a tap on
    // any row, further taps on every row are ignored until the re-enable posted to the main thread
    // runs, which keeps a quick double tap from calling onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every row forwards to the same fragment method, so the clicked view passed as p0 is what
        // tells the rows apart there. The listener captures target, which is why unbind clears it.
        target.onViewClicked(p0);
      }
    });
    target.tvWeight = Utils.findRequiredViewAsType(source, R.id.tv_weight, "field 'tvWeight'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_weight, "field 'rlWeight' and method 'onViewClicked'");
    target.rlWeight = Utils.castView(view, R.id.rl_weight, "field 'rlWeight'", RelativeLayout.class);
    rlWeightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvEducation = Utils.findRequiredViewAsType(source, R.id.tv_education, "field 'tvEducation'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_education, "field 'rlEducation' and method 'onViewClicked'");
    target.rlEducation = Utils.castView(view, R.id.rl_education, "field 'rlEducation'", RelativeLayout.class);
    rlEducationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCharacter = Utils.findRequiredViewAsType(source, R.id.tv_character, "field 'tvCharacter'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_character, "field 'rlCharacter' and method 'onViewClicked'");
    target.rlCharacter = Utils.castView(view, R.id.rl_character, "field 'rlCharacter'", RelativeLayout.class);
    rlCharacterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvBirth = Utils.findRequiredViewAsType(source, R.id.tv_birth, "field 'tvBirth'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_birth, "field 'rlBirth' and method 'onViewClicked'");
    target.rlBirth = Utils.castView(view, R.id.rl_birth, "field 'rlBirth'", RelativeLayout.class);
    rlBirthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvHouse = Utils.findRequiredViewAsType(source, R.id.tv_house, "field 'tvHouse'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_house, "field 'rlHouse' and method 'onViewClicked'");
    target.rlHouse = Utils.castView(view, R.id.rl_house, "field 'rlHouse'", RelativeLayout.class);
    rlHouseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCar = Utils.findRequiredViewAsType(source, R.id.tv_car, "field 'tvCar'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_car, "field 'rlCar' and method 'onViewClicked'");
    target.rlCar = Utils.castView(view, R.id.rl_car, "field 'rlCar'", RelativeLayout.class);
    rlCarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvDeposit = Utils.findRequiredViewAsType(source, R.id.tv_deposit, "field 'tvDeposit'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_deposit, "field 'rlDeposit' and method 'onViewClicked'");
    target.rlDeposit = Utils.castView(view, R.id.rl_deposit, "field 'rlDeposit'", RelativeLayout.class);
    rlDepositView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvSkinColour = Utils.findRequiredViewAsType(source, R.id.tv_skin_colour, "field 'tvSkinColour'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_skin_colour, "field 'rlSkinColour' and method 'onViewClicked'");
    target.rlSkinColour = Utils.castView(view, R.id.rl_skin_colour, "field 'rlSkinColour'", RelativeLayout.class);
    rlSkinColourView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCleanliness = Utils.findRequiredViewAsType(source, R.id.tv_cleanliness, "field 'tvCleanliness'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_cleanliness, "field 'rlCleanliness' and method 'onViewClicked'");
    target.rlCleanliness = Utils.castView(view, R.id.rl_cleanliness, "field 'rlCleanliness'", RelativeLayout.class);
    rlCleanlinessView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCareer = Utils.findRequiredViewAsType(source, R.id.tv_career, "field 'tvCareer'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_career, "field 'rlCareer' and method 'onViewClicked'");
    target.rlCareer = Utils.castView(view, R.id.rl_career, "field 'rlCareer'", RelativeLayout.class);
    rlCareerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Rows are bound one after another in this order. Reordering the blocks changes only which
    // missing id is reported first and which rows were already bound when that happens.
    target.tvMonthlyIncome = Utils.findRequiredViewAsType(source, R.id.tv_monthly_income, "field 'tvMonthlyIncome'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_monthly_income, "field 'rlMonthlyIncome' and method 'onViewClicked'");
    target.rlMonthlyIncome = Utils.castView(view, R.id.rl_monthly_income, "field 'rlMonthlyIncome'", RelativeLayout.class);
    rlMonthlyIncomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvLoveTimes = Utils.findRequiredViewAsType(source, R.id.tv_love_times, "field 'tvLoveTimes'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_love_times, "field 'rlLoveTimes' and method 'onViewClicked'");
    target.rlLoveTimes = Utils.castView(view, R.id.rl_love_times, "field 'rlLoveTimes'", RelativeLayout.class);
    rlLoveTimesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvWorkingLife = Utils.findRequiredViewAsType(source, R.id.tv_working_life, "field 'tvWorkingLife'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_working_life, "field 'rlWorkingLife' and method 'onViewClicked'");
    target.rlWorkingLife = Utils.castView(view, R.id.rl_working_life, "field 'rlWorkingLife'", RelativeLayout.class);
    rlWorkingLifeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvFamilySituation = Utils.findRequiredViewAsType(source, R.id.tv_family_situation, "field 'tvFamilySituation'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_family_situation, "field 'rlFamilySituation' and method 'onViewClicked'");
    target.rlFamilySituation = Utils.castView(view, R.id.rl_family_situation, "field 'rlFamilySituation'", RelativeLayout.class);
    rlFamilySituationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvResidence = Utils.findRequiredViewAsType(source, R.id.tv_residence, "field 'tvResidence'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_residence, "field 'rlResidence' and method 'onViewClicked'");
    target.rlResidence = Utils.castView(view, R.id.rl_residence, "field 'rlResidence'", RelativeLayout.class);
    rlResidenceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Every remaining row repeats the same pattern. Adding a row takes a cached-view field, a
    // block here, and both the field null-out and the listener removal in unbind.
    target.tvOnlyChild = Utils.findRequiredViewAsType(source, R.id.tv_only_child, "field 'tvOnlyChild'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_only_child, "field 'rlOnlyChild' and method 'onViewClicked'");
    target.rlOnlyChild = Utils.castView(view, R.id.rl_only_child, "field 'rlOnlyChild'", RelativeLayout.class);
    rlOnlyChildView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvKeepMe = Utils.findRequiredViewAsType(source, R.id.tv_keep_me, "field 'tvKeepMe'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_keep_me, "field 'rlKeepMe' and method 'onViewClicked'");
    target.rlKeepMe = Utils.castView(view, R.id.rl_keep_me, "field 'rlKeepMe'", RelativeLayout.class);
    rlKeepMeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvHobby = Utils.findRequiredViewAsType(source, R.id.tv_hobby, "field 'tvHobby'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_hobby, "field 'rlHobby' and method 'onViewClicked'");
    target.rlHobby = Utils.castView(view, R.id.rl_hobby, "field 'rlHobby'", RelativeLayout.class);
    rlHobbyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvHandInWages = Utils.findRequiredViewAsType(source, R.id.tv_hand_in_wages, "field 'tvHandInWages'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_hand_in_wages, "field 'rlHandInWages' and method 'onViewClicked'");
    target.rlHandInWages = Utils.castView(view, R.id.rl_hand_in_wages, "field 'rlHandInWages'", RelativeLayout.class);
    rlHandInWagesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvHouseName = Utils.findRequiredViewAsType(source, R.id.tv_house_name, "field 'tvHouseName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_house_name, "field 'rlHouseName' and method 'onViewClicked'");
    target.rlHouseName = Utils.castView(view, R.id.rl_house_name, "field 'rlHouseName'", RelativeLayout.class);
    rlHouseNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Last row. Once it returns, all 44 fragment view fields are non-null and all 22 containers
    // carry a listener.
    target.tvLiveWithParents = Utils.findRequiredViewAsType(source, R.id.tv_live_with_parents, "field 'tvLiveWithParents'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_live_with_parents, "field 'rlLiveWithParents' and method 'onViewClicked'");
    target.rlLiveWithParents = Utils.castView(view, R.id.rl_live_with_parents, "field 'rlLiveWithParents'", RelativeLayout.class);
    rlLiveWithParentsView = view;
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
    // Copied to a local so the field can be cleared at once while the rest of the method still
    // reaches the fragment.
    MarriageFragment target = this.target;
    // This exception is the only signal of double unbinding, so the owner must call unbind exactly
    // once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other work, so even if a later step throws, a repeat call hits the guard
    // above instead of unbinding twice.
    this.target = null;

    // After this block the fragment's view fields read as null, so any later code in the fragment
    // that reads them would get null.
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
    target.rlLiveWithParents = null;

    // Removing each listener drops the view's reference to it, and through it to the fragment, so
    // a view that outlives the fragment does not keep it reachable. The cached view is then nulled
    // as well.
    rlHeightView.setOnClickListener(null);
    rlHeightView = null;
    rlWeightView.setOnClickListener(null);
    rlWeightView = null;
    rlEducationView.setOnClickListener(null);
    rlEducationView = null;
    rlCharacterView.setOnClickListener(null);
    rlCharacterView = null;
    rlBirthView.setOnClickListener(null);
    rlBirthView = null;
    rlHouseView.setOnClickListener(null);
    rlHouseView = null;
    rlCarView.setOnClickListener(null);
    rlCarView = null;
    rlDepositView.setOnClickListener(null);
    rlDepositView = null;
    rlSkinColourView.setOnClickListener(null);
    rlSkinColourView = null;
    rlCleanlinessView.setOnClickListener(null);
    rlCleanlinessView = null;
    rlCareerView.setOnClickListener(null);
    rlCareerView = null;
    rlMonthlyIncomeView.setOnClickListener(null);
    rlMonthlyIncomeView = null;
    rlLoveTimesView.setOnClickListener(null);
    rlLoveTimesView = null;
    rlWorkingLifeView.setOnClickListener(null);
    rlWorkingLifeView = null;
    rlFamilySituationView.setOnClickListener(null);
    rlFamilySituationView = null;
    rlResidenceView.setOnClickListener(null);
    rlResidenceView = null;
    rlOnlyChildView.setOnClickListener(null);
    rlOnlyChildView = null;
    rlKeepMeView.setOnClickListener(null);
    rlKeepMeView = null;
    rlHobbyView.setOnClickListener(null);
    rlHobbyView = null;
    rlHandInWagesView.setOnClickListener(null);
    rlHandInWagesView = null;
    rlHouseNameView.setOnClickListener(null);
    rlHouseNameView = null;
    rlLiveWithParentsView.setOnClickListener(null);
    // When this finishes, neither this object nor the fragment holds any view from the bound
    // layout.
    rlLiveWithParentsView = null;
  }
}
