/*
 * Connects WishBonusDetailActivity's view fields to views found by id under a root view. It
 * attaches click listeners to five of those views, and all five forward to onViewClicked. Each
 * clickable view is also kept in a field here, so unbind can later remove its listener. unbind
 * clears the activity's fields and those listeners, and it may run only once per binding.
 */
package com.fenretra.heartwish.ui.bonus;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenretra.heartwish.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class WishBonusDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, which marks the binding as cleared.
   */
  private WishBonusDetailActivity target;

  /**
   * The clickable views are kept so unbind can detach their listeners; there is one field for each
   * view bound with a click handler.
   */
  private View view2131231060;

  private View view2131231003;

  private View view2131231053;

  private View view2131231094;

  private View view2131231780;

  @UiThread
  public WishBonusDetailActivity_ViewBinding(WishBonusDetailActivity target) {
    // Uses the window's decor view as the root, so every id is searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WishBonusDetailActivity_ViewBinding(final WishBonusDetailActivity target, View source) {
    this.target = target;

    View view;
    // A view with a click handler is first found as a plain View, so the same reference can be
    // cast into the field, stored and given a listener. The description string names the field and
    // method in the error thrown when the id is missing.
    view = Utils.findRequiredView(source, R.id.iv_home, "field 'ivHome' and method 'onViewClicked'");
    target.ivHome = Utils.castView(view, R.id.iv_home, "field 'ivHome'", ImageView.class);
    view2131231060 = view;
    // DebouncingOnClickListener collapses rapid repeated clicks before calling doClick, which
    // passes the clicked view on to onViewClicked so that its id picks the branch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // A view without a click handler is found and cast in one step; a missing id or a wrong type
    // throws.
    target.cvHead = Utils.findRequiredViewAsType(source, R.id.cv_head, "field 'cvHead'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvResult = Utils.findRequiredViewAsType(source, R.id.tv_result, "field 'tvResult'", TextView.class);
    target.tvClickNum = Utils.findRequiredViewAsType(source, R.id.tv_click_num, "field 'tvClickNum'", TextView.class);
    target.llHeads = Utils.findRequiredViewAsType(source, R.id.ll_heads, "field 'llHeads'", LinearLayout.class);
    target.tvGetNum = Utils.findRequiredViewAsType(source, R.id.tv_get_num, "field 'tvGetNum'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_cover, "field 'ivCover' and method 'onViewClicked'");
    target.ivCover = Utils.castView(view, R.id.iv_cover, "field 'ivCover'", ImageView.class);
    view2131231053 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_play, "field 'ibPlay' and method 'onViewClicked'");
    target.ibPlay = Utils.castView(view, R.id.ib_play, "field 'ibPlay'", ImageButton.class);
    view2131231003 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCommentNum = Utils.findRequiredViewAsType(source, R.id.tv_comment_num, "field 'tvCommentNum'", TextView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.etComment = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'etComment'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_send, "field 'ivSend' and method 'onViewClicked'");
    target.ivSend = Utils.castView(view, R.id.iv_send, "field 'ivSend'", ImageView.class);
    view2131231094 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_view_more_wishes, "field 'tvViewMoreWishes' and method 'onViewClicked'");
    target.tvViewMoreWishes = Utils.castView(view, R.id.tv_view_more_wishes, "field 'tvViewMoreWishes'", TextView.class);
    view2131231780 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.flFile = Utils.findRequiredViewAsType(source, R.id.fl_file, "field 'flFile'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WishBonusDetailActivity target = this.target;
    // A second unbind finds target null and throws, so each binding can be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the other steps, so the binding counts as used from this point on.
    this.target = null;

    // Every bound field on the activity is set to null, so code that touches a view after this
    // sees null.
    target.ivHome = null;
    target.cvHead = null;
    target.tvName = null;
    target.tvResult = null;
    target.tvClickNum = null;
    target.llHeads = null;
    target.tvGetNum = null;
    target.tvContent = null;
    target.ivCover = null;
    target.ibPlay = null;
    target.tvCommentNum = null;
    target.rv = null;
    target.etComment = null;
    target.ivSend = null;
    target.tvViewMoreWishes = null;
    target.flFile = null;

    // Listeners are removed from the stored views as well, so those views no longer hold listeners
    // that reference the activity.
    view2131231060.setOnClickListener(null);
    view2131231060 = null;
    view2131231053.setOnClickListener(null);
    view2131231053 = null;
    view2131231003.setOnClickListener(null);
    view2131231003 = null;
    view2131231094.setOnClickListener(null);
    view2131231094 = null;
    view2131231780.setOnClickListener(null);
    view2131231780 = null;
  }
}
