/*
 * Connects the views of a PostRedBagActivity to its fields and routes clicks to its onViewClicked,
 * then undoes both in unbind. The constructor looks up each required view under the given root and
 * stores it in the activity's field. It then puts one listener on every id in CLICKS and remembers
 * those views, so unbind can take the listeners off again.
 */
package com.fenretra.heartwish.ui.bonus;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenretra.heartwish.R;

import java.util.ArrayList;
import java.util.List;

public class PostRedBagActivity_ViewBinding implements Unbinder {
  /**
   * Each id here gets a listener that forwards the clicked View to target.onViewClicked.
   */
  private static final int[] CLICKS = {R.id.ib_back, R.id.tv_genwish, R.id.fl_wish, R.id.tv_rule,
      R.id.tv_post_limit, R.id.rl_hometown, R.id.ll_arrow, R.id.tv_type_selected,
      R.id.tv_type_unselected, R.id.rl_goods, R.id.tv_system};

  private PostRedBagActivity target;

  /**
   * Kept so unbind takes the listeners off exactly the views that got them.
   */
  private final List<View> clickViews = new ArrayList<>();

  @UiThread
  public PostRedBagActivity_ViewBinding(PostRedBagActivity target) {
    // Binding against the decor view searches the activity's whole window for the ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PostRedBagActivity_ViewBinding(final PostRedBagActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException when the id is missing under source or
    // the view is not of the given class, so a layout mismatch fails when the screen opens rather
    // than later.
    target.ibBack = Utils.findRequiredViewAsType(source, R.id.ib_back, "field 'ibBack'", ImageButton.class);
    target.etNum = Utils.findRequiredViewAsType(source, R.id.et_num, "field 'etNum'", EditText.class);
    target.tvGenwish = Utils.findRequiredViewAsType(source, R.id.tv_genwish, "field 'tvGenwish'", TextView.class);
    target.etAmount = Utils.findRequiredViewAsType(source, R.id.et_amount, "field 'etAmount'", EditText.class);
    target.tvWishContent = Utils.findRequiredViewAsType(source, R.id.tv_wish_content, "field 'tvWishContent'", TextView.class);
    target.rlNum = Utils.findRequiredViewAsType(source, R.id.rl_num, "field 'rlNum'", RelativeLayout.class);
    target.tvTypeSelected = Utils.findRequiredViewAsType(source, R.id.tv_type_selected, "field 'tvTypeSelected'", TextView.class);
    target.tvTypeUnselected = Utils.findRequiredViewAsType(source, R.id.tv_type_unselected, "field 'tvTypeUnselected'", TextView.class);
    target.tvYuan = Utils.findRequiredViewAsType(source, R.id.tv_yuan, "field 'tvYuan'", TextView.class);
    target.rlCustom = Utils.findRequiredViewAsType(source, R.id.rl_custom, "field 'rlCustom'", RelativeLayout.class);
    target.tvSystem = Utils.findRequiredViewAsType(source, R.id.tv_system, "field 'tvSystem'", TextView.class);
    target.rlHometown = Utils.findRequiredViewAsType(source, R.id.rl_hometown, "field 'rlHometown'", RelativeLayout.class);
    target.tvPostLimit = Utils.findRequiredViewAsType(source, R.id.tv_post_limit, "field 'tvPostLimit'", TextView.class);
    target.rlGoods = Utils.findRequiredViewAsType(source, R.id.rl_goods, "field 'rlGoods'", RelativeLayout.class);
    target.tvGoodsChoose = Utils.findRequiredViewAsType(source, R.id.tv_goods_choose, "field 'tvGoodsChoose'", TextView.class);
    target.tvRule = Utils.findRequiredViewAsType(source, R.id.tv_rule, "field 'tvRule'", TextView.class);
    target.flWish = Utils.findRequiredViewAsType(source, R.id.fl_wish, "field 'flWish'", FrameLayout.class);
    for (int id : CLICKS) {
      View view = Utils.findRequiredView(source, id, "method 'onViewClicked'");
      clickViews.add(view);
      // DebouncingOnClickListener ignores further clicks until the main thread has handled the
      // first, so a quick double tap runs onViewClicked once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    }
  }

  @Override
  @CallSuper
  public void unbind() {
    PostRedBagActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields leaves the activity holding no views after unbind.
    target.ibBack = null;
    target.etNum = null;
    target.tvGenwish = null;
    target.etAmount = null;
    target.tvWishContent = null;
    target.rlNum = null;
    target.tvTypeSelected = null;
    target.tvTypeUnselected = null;
    target.tvYuan = null;
    target.rlCustom = null;
    target.tvSystem = null;
    target.rlHometown = null;
    target.tvPostLimit = null;
    target.rlGoods = null;
    target.tvGoodsChoose = null;
    target.tvRule = null;
    target.flWish = null;

    // Removing the listeners drops their reference to target, so the views no longer keep the
    // activity reachable.
    for (View view : clickViews) {
      view.setOnClickListener(null);
    }
    clickViews.clear();
  }
}
