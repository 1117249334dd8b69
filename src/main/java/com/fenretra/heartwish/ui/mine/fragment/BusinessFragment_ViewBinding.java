/*
 * Connects BusinessFragment's six labels and six rows to views found under a given root view, and
 * forwards each row's click to onViewClicked through a debouncing listener. The constructor fills
 * the fragment's fields and keeps its own reference to each clickable row. unbind reverses both
 * steps, and it may run only once.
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

public class BusinessFragment_ViewBinding implements Unbinder {
  private BusinessFragment target;

  /**
   * The rows are kept here so unbind can still detach their listeners after the fragment's own
   * fields are cleared.
   */
  private View rlCareerView;
  private View rlJobIntentionView;
  private View rlIsInJobView;
  private View rlSalaryView;
  private View rlYearsOfExperienceView;
  private View rlIsJixuView;

  /**
   * Must run on the main thread. Each lookup is required, so a missing id or a view of the wrong
   * class fails with the description naming the field. The layout ids must therefore match the
   * fragment's annotations.
   */
  @UiThread
  public BusinessFragment_ViewBinding(final BusinessFragment target, View source) {
    this.target = target;

    View view;
    target.tvCareer = Utils.findRequiredViewAsType(source, R.id.tv_career, "field 'tvCareer'", TextView.class);
    // The row is looked up once as a plain View, then cast for the field and kept for the
    // listener, so both refer to one view.
    view = Utils.findRequiredView(source, R.id.rl_career, "field 'rlCareer' and method 'onViewClicked'");
    target.rlCareer = Utils.castView(view, R.id.rl_career, "field 'rlCareer'", RelativeLayout.class);
    rlCareerView = view;
    // Ignores further taps until a re-enable posted to the main thread has run, so a quick double
    // tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvJobIntention = Utils.findRequiredViewAsType(source, R.id.tv_job_intention, "field 'tvJobIntention'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_job_intention, "field 'rlJobIntention' and method 'onViewClicked'");
    target.rlJobIntention = Utils.castView(view, R.id.rl_job_intention, "field 'rlJobIntention'", RelativeLayout.class);
    rlJobIntentionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvIsInJob = Utils.findRequiredViewAsType(source, R.id.tv_is_in_job, "field 'tvIsInJob'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_is_in_job, "field 'rlIsInJob' and method 'onViewClicked'");
    target.rlIsInJob = Utils.castView(view, R.id.rl_is_in_job, "field 'rlIsInJob'", RelativeLayout.class);
    rlIsInJobView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvSalary = Utils.findRequiredViewAsType(source, R.id.tv_salary, "field 'tvSalary'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_salary, "field 'rlSalary' and method 'onViewClicked'");
    target.rlSalary = Utils.castView(view, R.id.rl_salary, "field 'rlSalary'", RelativeLayout.class);
    rlSalaryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvYearsOfExperience = Utils.findRequiredViewAsType(source, R.id.tv_years_of_experience, "field 'tvYearsOfExperience'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_years_of_experience, "field 'rlYearsOfExperience' and method 'onViewClicked'");
    target.rlYearsOfExperience = Utils.castView(view, R.id.rl_years_of_experience, "field 'rlYearsOfExperience'", RelativeLayout.class);
    rlYearsOfExperienceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvIsJixu = Utils.findRequiredViewAsType(source, R.id.tv_is_jixu, "field 'tvIsJixu'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_is_jixu, "field 'rlIsJixu' and method 'onViewClicked'");
    target.rlIsJixu = Utils.castView(view, R.id.rl_is_jixu, "field 'rlIsJixu'", RelativeLayout.class);
    rlIsJixuView = view;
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
    BusinessFragment target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding is marked as spent before the fields below are released.
    this.target = null;

    target.tvCareer = null;
    target.rlCareer = null;
    target.tvJobIntention = null;
    target.rlJobIntention = null;
    target.tvIsInJob = null;
    target.rlIsInJob = null;
    target.tvSalary = null;
    target.rlSalary = null;
    target.tvYearsOfExperience = null;
    target.rlYearsOfExperience = null;
    target.tvIsJixu = null;
    target.rlIsJixu = null;

    // Removing the listeners stops taps on a still-attached row from reaching the fragment after
    // unbinding.
    rlCareerView.setOnClickListener(null);
    rlCareerView = null;
    rlJobIntentionView.setOnClickListener(null);
    rlJobIntentionView = null;
    rlIsInJobView.setOnClickListener(null);
    rlIsInJobView = null;
    rlSalaryView.setOnClickListener(null);
    rlSalaryView = null;
    rlYearsOfExperienceView.setOnClickListener(null);
    rlYearsOfExperienceView = null;
    rlIsJixuView.setOnClickListener(null);
    rlIsJixuView = null;
  }
}
