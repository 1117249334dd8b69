/*
 * Connects CircleDetailActivity's view fields to views found by id under a root view, and routes
 * clicks on the back, card, avatar and menu views into its onViewClicked. Each required lookup
 * fails with the quoted field description when the view is missing or has the wrong type. The four
 * clickable views are also held here so unbind can detach their listeners. unbind then nulls every
 * bound field, and a second call throws.
 */
package com.fenretra.heartwish.ui.friendcircle;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenretra.heartwish.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dalrivel.pictureplayerview.PicturePlayerView;

import de.hdodenhof.circleimageview.CircleImageView;

public class CircleDetailActivity_ViewBinding implements Unbinder {
  private CircleDetailActivity target;

  /**
   * This field and the next three hold the clickable views only so that unbind can remove their
   * listeners.
   */
  private View ivBackClickView;

  private View cardClickView;

  private View cvHeadClickView;

  private View ivMenuClickView;

  @UiThread
  public CircleDetailActivity_ViewBinding(CircleDetailActivity target) {
    // Uses the window's decor view as the search root, so it has to run after the activity's
    // content view has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CircleDetailActivity_ViewBinding(final CircleDetailActivity target, View source) {
    this.target = target;

    View view;
    // The description string is used in the error raised when the view is absent, naming both the
    // field and the click method that depend on it.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'titleBack' and method 'onViewClicked'");
    target.titleBack = Utils.castView(view, R.id.iv_back, "field 'titleBack'", ImageView.class);
    ivBackClickView = view;
    // DebouncingOnClickListener ignores taps that follow too quickly after one already handled, so
    // rapid double taps reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without click handlers are found and cast in a single step.
    target.titleTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleTitle'", TextView.class);
    target.titleMore = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'titleMore'", TextView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.card, "field 'card' and method 'onViewClicked'");
    target.card = Utils.castView(view, R.id.card, "field 'card'", CardView.class);
    cardClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvPic = Utils.findRequiredViewAsType(source, R.id.rv_pic, "field 'rvPic'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.cv_head, "field 'cvHead' and method 'onViewClicked'");
    target.cvHead = Utils.castView(view, R.id.cv_head, "field 'cvHead'", CircleImageView.class);
    cvHeadClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.rvComment = Utils.findRequiredViewAsType(source, R.id.rv_comment, "field 'rvComment'", RecyclerView.class);
    target.tvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tvComment'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_menu, "field 'ivMenu' and method 'onViewClicked'");
    target.ivMenu = Utils.castView(view, R.id.iv_menu, "field 'ivMenu'", ImageView.class);
    ivMenuClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivPlay = Utils.findRequiredViewAsType(source, R.id.iv_play, "field 'ivPlay'", ImageView.class);
    target.pvRank = Utils.findRequiredViewAsType(source, R.id.pv_rank, "field 'pvRank'", PicturePlayerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CircleDetailActivity target = this.target;
    // The target is cleared before anything else, so a repeated unbind fails here instead of
    // repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBack = null;
    target.titleTitle = null;
    target.titleMore = null;
    target.rv = null;
    target.card = null;
    target.rvPic = null;
    target.cvHead = null;
    target.tvName = null;
    target.tvTime = null;
    target.tvContent = null;
    target.rvComment = null;
    target.tvComment = null;
    target.refreshLayout = null;
    target.ivCover = null;
    target.ivMenu = null;
    target.ivPlay = null;
    target.pvRank = null;

    // Listeners are removed before the references are dropped, so these views stop calling into an
    // unbound activity.
    ivBackClickView.setOnClickListener(null);
    ivBackClickView = null;
    cardClickView.setOnClickListener(null);
    cardClickView = null;
    cvHeadClickView.setOnClickListener(null);
    cvHeadClickView = null;
    ivMenuClickView.setOnClickListener(null);
    ivMenuClickView = null;
  }
}
