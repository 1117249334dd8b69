/*
 * Links the activity's fields to views found by id in its layout, and sends clicks on four of them
 * to onViewClicked. The single-argument constructor searches the window's decor view. unbind
 * reverses the work: it clears every field and listener, and can run only once per binding.
 */
package com.fenretra.heartwish.ui.bonus;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenretra.heartwish.R;
import com.fenretra.heartwish.view.RedPacketView;

import de.hdodenhof.circleimageview.CircleImageView;

import pl.droidsonroids.gif.GifImageView;

public class BonusRainActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; a null target marks the binding as already cleared.
   */
  private BonusRainActivity target;

  /**
   * Kept so unbind can remove the click listeners it set.
   */
  private View ivBackView;

  private View tvEventRuleView;

  private View tvPostView;

  private View ibVoiceView;

  @UiThread
  public BonusRainActivity_ViewBinding(BonusRainActivity target) {
    // Uses the whole window as the search root, so the activity's content view must be set before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BonusRainActivity_ViewBinding(final BonusRainActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout. The message names the field
    // and method so the failure points at the binding that could not be made.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener ignores a click that arrives while an earlier one is still being
    // handled, so quick double taps call onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvMore = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'tvMore'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_event_rule, "field 'tvEventRule' and method 'onViewClicked'");
    target.tvEventRule = Utils.castView(view, R.id.tv_event_rule, "field 'tvEventRule'", TextView.class);
    tvEventRuleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_post, "field 'tvPost' and method 'onViewClicked'");
    target.tvPost = Utils.castView(view, R.id.tv_post, "field 'tvPost'", TextView.class);
    tvPostView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivBonusType = Utils.findRequiredViewAsType(source, R.id.iv_bonus_type, "field 'ivBonusType'", ImageView.class);
    target.tvBonusType = Utils.findRequiredViewAsType(source, R.id.tv_bonus_type, "field 'tvBonusType'", TextView.class);
    target.rpv = Utils.findRequiredViewAsType(source, R.id.rpv, "field 'rpv'", RedPacketView.class);
    // ib_voice also gets its touch listener in initVoiceCtrl. That listener consumes down and up,
    // and onViewClicked has no branch for this id.
    view = Utils.findRequiredView(source, R.id.ib_voice, "field 'ibVoice' and method 'onViewClicked'");
    target.ibVoice = Utils.castView(view, R.id.ib_voice, "field 'ibVoice'", ImageButton.class);
    ibVoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivWaveform = Utils.findRequiredViewAsType(source, R.id.iv_waveform, "field 'ivWaveform'", GifImageView.class);
    target.llVoice = Utils.findRequiredViewAsType(source, R.id.ll_voice, "field 'llVoice'", LinearLayout.class);
    target.cvHead = Utils.findRequiredViewAsType(source, R.id.cv_head, "field 'cvHead'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.ivCountDown = Utils.findRequiredViewAsType(source, R.id.iv_count_down, "field 'ivCountDown'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BonusRainActivity target = this.target;
    // A second unbind throws instead of quietly nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvMore = null;
    target.tvEventRule = null;
    target.tvPost = null;
    target.ivBonusType = null;
    target.tvBonusType = null;
    target.rpv = null;
    target.ibVoice = null;
    target.ivWaveform = null;
    target.llVoice = null;
    target.cvHead = null;
    target.tvName = null;
    target.ivCountDown = null;

    // Listeners are removed from the views stored in the constructor, so the views no longer hold
    // references back to the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvEventRuleView.setOnClickListener(null);
    tvEventRuleView = null;
    tvPostView.setOnClickListener(null);
    tvPostView = null;
    ibVoiceView.setOnClickListener(null);
    ibVoiceView = null;
  }
}
