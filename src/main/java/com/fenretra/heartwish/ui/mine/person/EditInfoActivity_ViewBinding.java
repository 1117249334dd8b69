/*
 * Wires EditInfoActivity's views through ButterKnife. The constructor finds each required view by
 * id in a source view, casts it to the field's type and stores it on the activity. For the nine
 * back and row views it also adds a click listener that forwards to onViewClicked, and keeps those
 * views here so unbind can detach the listeners. unbind then nulls every field it set and may run
 * only once per binding.
 */
package com.fenretra.heartwish.ui.mine.person;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenretra.heartwish.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class EditInfoActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null and uses that to detect a second call.
   */
  private EditInfoActivity target;

  /**
   * These nine views are held only so unbind can remove the listeners added in the constructor.
   */
  private View ivBackView;
  private View rlEditHeadView;
  private View rlNicknameView;
  private View rlGenderView;
  private View rlCareerView;
  private View rlCareer2View;
  private View rlNumberView;
  private View rlLocationView;
  private View rlSignView;

  @UiThread
  public EditInfoActivity_ViewBinding(EditInfoActivity target) {
    // For an activity, the source is the window's decor view, so ids are searched across the whole
    // window content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditInfoActivity_ViewBinding(final EditInfoActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: found, cast into the field, remembered, then given a
    // listener.
    View view;
    // findRequiredView throws if the id is missing, and the description text goes into the error
    // message. The layout must therefore contain every id bound here.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // DebouncingOnClickListener drops clicks that arrive before the previous click's re-enable
    // post has run on the main thread, so a quick double tap does not open two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Display-only views get no listener, so they are looked up and cast in one call and not
    // remembered.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvMore = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'tvMore'", TextView.class);
    target.cvHead = Utils.findRequiredViewAsType(source, R.id.cv_head, "field 'cvHead'", CircleImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_edit_head, "field 'rlEditHead' and method 'onViewClicked'");
    target.rlEditHead = Utils.castView(view, R.id.rl_edit_head, "field 'rlEditHead'", RelativeLayout.class);
    rlEditHeadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_nickname, "field 'rlNickname' and method 'onViewClicked'");
    target.rlNickname = Utils.castView(view, R.id.rl_nickname, "field 'rlNickname'", RelativeLayout.class);
    rlNicknameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvGender = Utils.findRequiredViewAsType(source, R.id.tv_gender, "field 'tvGender'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_gender, "field 'rlGender' and method 'onViewClicked'");
    target.rlGender = Utils.castView(view, R.id.rl_gender, "field 'rlGender'", RelativeLayout.class);
    rlGenderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvCareer = Utils.findRequiredViewAsType(source, R.id.tv_career, "field 'tvCareer'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_career, "field 'rlCareer' and method 'onViewClicked'");
    target.rlCareer = Utils.castView(view, R.id.rl_career, "field 'rlCareer'", RelativeLayout.class);
    rlCareerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvCareer2 = Utils.findRequiredViewAsType(source, R.id.tv_career2, "field 'tvCareer2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_career2, "field 'rlCareer2' and method 'onViewClicked'");
    target.rlCareer2 = Utils.castView(view, R.id.rl_career2, "field 'rlCareer2'", RelativeLayout.class);
    rlCareer2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvBindNumber = Utils.findRequiredViewAsType(source, R.id.tv_bind_number, "field 'tvBindNumber'", TextView.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_number, "field 'rlNumber' and method 'onViewClicked'");
    target.rlNumber = Utils.castView(view, R.id.rl_number, "field 'rlNumber'", RelativeLayout.class);
    rlNumberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_location, "field 'rlLocation' and method 'onViewClicked'");
    target.rlLocation = Utils.castView(view, R.id.rl_location, "field 'rlLocation'", RelativeLayout.class);
    rlLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvSign = Utils.findRequiredViewAsType(source, R.id.tv_sign, "field 'tvSign'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_sign, "field 'rlSign' and method 'onViewClicked'");
    target.rlSign = Utils.castView(view, R.id.rl_sign, "field 'rlSign'", RelativeLayout.class);
    rlSignView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EditInfoActivity target = this.target;
    // A second unbind throws here because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvMore = null;
    target.cvHead = null;
    target.rlEditHead = null;
    target.tvNickname = null;
    target.rlNickname = null;
    target.tvGender = null;
    target.rlGender = null;
    target.tvCareer = null;
    target.rlCareer = null;
    target.tvCareer2 = null;
    target.rlCareer2 = null;
    target.tvBindNumber = null;
    target.tvNumber = null;
    target.rlNumber = null;
    target.tvLocation = null;
    target.rlLocation = null;
    target.tvSign = null;
    target.rlSign = null;

    // Removing the listeners stops a late click from calling onViewClicked on an activity whose
    // fields are now null.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    rlEditHeadView.setOnClickListener(null);
    rlEditHeadView = null;
    rlNicknameView.setOnClickListener(null);
    rlNicknameView = null;
    rlGenderView.setOnClickListener(null);
    rlGenderView = null;
    rlCareerView.setOnClickListener(null);
    rlCareerView = null;
    rlCareer2View.setOnClickListener(null);
    rlCareer2View = null;
    rlNumberView.setOnClickListener(null);
    rlNumberView = null;
    rlLocationView.setOnClickListener(null);
    rlLocationView = null;
    rlSignView.setOnClickListener(null);
    rlSignView = null;
  }
}
