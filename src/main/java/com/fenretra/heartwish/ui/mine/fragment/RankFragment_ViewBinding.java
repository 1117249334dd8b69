/*
 * Connects RankFragment's view fields to the views of its inflated layout and clears them again.
 * The constructor finds each of the 23 ids under the source view and casts every one except the
 * plain View v to its field's type. It throws if any view is missing. RankFragment keeps the
 * returned Unbinder and calls unbind from onDestroyView, which nulls the same 23 fields so the
 * fragment holds no views after its own view is gone.
 */
package com.fenretra.heartwish.ui.mine.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenretra.heartwish.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class RankFragment_ViewBinding implements Unbinder {
  private RankFragment target;

  /**
   * Must run on the UI thread. source is the fragment's root view, and every id is looked up
   * beneath it.
   */
  @UiThread
  public RankFragment_ViewBinding(RankFragment target, View source) {
    this.target = target;

    target.ivSecond = Utils.findRequiredViewAsType(source, R.id.iv_second, "field 'ivSecond'", CircleImageView.class);
    target.tvSecondName = Utils.findRequiredViewAsType(source, R.id.tv_second_name, "field 'tvSecondName'", TextView.class);
    target.tvSecondNum = Utils.findRequiredViewAsType(source, R.id.tv_second_num, "field 'tvSecondNum'", TextView.class);
    target.ivThird = Utils.findRequiredViewAsType(source, R.id.iv_third, "field 'ivThird'", CircleImageView.class);
    target.tvThirdName = Utils.findRequiredViewAsType(source, R.id.tv_third_name, "field 'tvThirdName'", TextView.class);
    target.tvThirdNum = Utils.findRequiredViewAsType(source, R.id.tv_third_num, "field 'tvThirdNum'", TextView.class);
    target.cardView = Utils.findRequiredViewAsType(source, R.id.cardView, "field 'cardView'", CardView.class);
    target.ivFirst = Utils.findRequiredViewAsType(source, R.id.iv_first, "field 'ivFirst'", CircleImageView.class);
    target.tvFirstName = Utils.findRequiredViewAsType(source, R.id.tv_first_name, "field 'tvFirstName'", TextView.class);
    target.tvFirstNum = Utils.findRequiredViewAsType(source, R.id.tv_first_num, "field 'tvFirstNum'", TextView.class);
    target.ivMine = Utils.findRequiredViewAsType(source, R.id.iv_mine, "field 'ivMine'", CircleImageView.class);
    target.tvMyName = Utils.findRequiredViewAsType(source, R.id.tv_my_name, "field 'tvMyName'", TextView.class);
    target.tvMyNum = Utils.findRequiredViewAsType(source, R.id.tv_my_num, "field 'tvMyNum'", TextView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    // Field v is declared as a plain View, so the untyped lookup is used and no cast is made.
    target.v = Utils.findRequiredView(source, R.id.v, "field 'v'");
    target.rlSecond = Utils.findRequiredViewAsType(source, R.id.rl_second, "field 'rlSecond'", RelativeLayout.class);
    target.rlThird = Utils.findRequiredViewAsType(source, R.id.rl_third, "field 'rlThird'", RelativeLayout.class);
    target.rlFirst = Utils.findRequiredViewAsType(source, R.id.rl_first, "field 'rlFirst'", RelativeLayout.class);
    target.tvMyRank = Utils.findRequiredViewAsType(source, R.id.tv_my_rank, "field 'tvMyRank'", TextView.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    target.cardFirst = Utils.findRequiredViewAsType(source, R.id.cardFirst, "field 'cardFirst'", CardView.class);
    target.rlRank = Utils.findRequiredViewAsType(source, R.id.rl_rank, "field 'rlRank'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RankFragment target = this.target;
    // A null target means unbind already ran, so a second call throws rather than silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The fragment reference is dropped before the fields are cleared, so from here on the binding
    // keeps no link to the fragment.
    this.target = null;

    // Each field set in the constructor is nulled here, so the fragment releases every view it was
    // bound to.
    target.ivSecond = null;
    target.tvSecondName = null;
    target.tvSecondNum = null;
    target.ivThird = null;
    target.tvThirdName = null;
    target.tvThirdNum = null;
    target.cardView = null;
    target.ivFirst = null;
    target.tvFirstName = null;
    target.tvFirstNum = null;
    target.ivMine = null;
    target.tvMyName = null;
    target.tvMyNum = null;
    target.rv = null;
    target.v = null;
    target.rlSecond = null;
    target.rlThird = null;
    target.rlFirst = null;
    target.tvMyRank = null;
    target.llBottom = null;
    target.tvEmpty = null;
    target.cardFirst = null;
    target.rlRank = null;
  }
}
