/*
 * Connects PersonWishDetailActivity to its layout. The constructor looks up each required view by
 * id under the given root, casts it into the activity's field, and gives the clickable ones a
 * debouncing listener that forwards the view to onViewClicked. The one-argument constructor uses
 * the window's decor view as the root. unbind nulls the fields, removes the listeners and may run
 * only once.
 */
package com.fenretra.heartwish.ui.wish;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenretra.heartwish.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dalrivel.pictureplayerview.PicturePlayerView;

import de.hdodenhof.circleimageview.CircleImageView;

public class PersonWishDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which is how a second unbind is detected.
   */
  private PersonWishDetailActivity target;

  /**
   * Clickable views are kept here so unbind can remove their listeners after the activity's fields
   * are cleared.
   */
  private View backClickView;
  private View userClickView;
  private View siClickView;
  private View addFriendClickView;
  private View coverClickView;
  private View playClickView;
  private View reportClickView;
  private View sendClickView;

  @UiThread
  public PersonWishDetailActivity_ViewBinding(PersonWishDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonWishDetailActivity_ViewBinding(final PersonWishDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with the quoted description when the id is missing, so each id here
    // must exist in the activity's layout.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'titleBack' and method 'onViewClicked'");
    target.titleBack = Utils.castView(view, R.id.iv_back, "field 'titleBack'", ImageView.class);
    backClickView = view;
    // The debouncing listener drops a click that arrives while a previous one is still pending,
    // then hands the view to onViewClicked, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click handler are found and cast in one call.
    target.titleTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleTitle'", TextView.class);
    target.titleMore = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'titleMore'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_user, "field 'cvHead' and method 'onViewClicked'");
    target.cvHead = Utils.castView(view, R.id.iv_user, "field 'cvHead'", CircleImageView.class);
    userClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_si, "field 'tvSi' and method 'onViewClicked'");
    target.tvSi = Utils.castView(view, R.id.tv_si, "field 'tvSi'", TextView.class);
    siClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_friend, "field 'tvAddFriend' and method 'onViewClicked'");
    target.tvAddFriend = Utils.castView(view, R.id.tv_add_friend, "field 'tvAddFriend'", TextView.class);
    addFriendClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_cover, "field 'ivCover' and method 'onViewClicked'");
    target.ivCover = Utils.castView(view, R.id.iv_cover, "field 'ivCover'", ImageView.class);
    coverClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_play, "field 'ivPlay' and method 'onViewClicked'");
    target.ivPlay = Utils.castView(view, R.id.iv_play, "field 'ivPlay'", ImageView.class);
    playClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.flCover = Utils.findRequiredViewAsType(source, R.id.fl_cover, "field 'flCover'", FrameLayout.class);
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SmartRefreshLayout.class);
    target.etComment = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'etComment'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_report, "field 'tvReport' and method 'onViewClicked'");
    target.tvReport = Utils.castView(view, R.id.tv_report, "field 'tvReport'", TextView.class);
    reportClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.pvRank = Utils.findRequiredViewAsType(source, R.id.pv_rank, "field 'pvRank'", PicturePlayerView.class);
    // The send button has no field in the activity; it is looked up only to attach the click
    // listener.
    view = Utils.findRequiredView(source, R.id.btn_send, "method 'onViewClicked'");
    sendClickView = view;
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
    PersonWishDetailActivity target = this.target;
    // A second unbind throws instead of touching bindings that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBack = null;
    target.titleTitle = null;
    target.titleMore = null;
    target.cvHead = null;
    target.tvName = null;
    target.tvTime = null;
    target.tvSi = null;
    target.tvAddFriend = null;
    target.tvContent = null;
    target.rv = null;
    target.ivCover = null;
    target.ivPlay = null;
    target.flCover = null;
    target.srl = null;
    target.etComment = null;
    target.tvReport = null;
    target.pvRank = null;

    // Listeners are removed before the references are dropped, so the views no longer reach the
    // activity through them.
    backClickView.setOnClickListener(null);
    backClickView = null;
    userClickView.setOnClickListener(null);
    userClickView = null;
    siClickView.setOnClickListener(null);
    siClickView = null;
    addFriendClickView.setOnClickListener(null);
    addFriendClickView = null;
    coverClickView.setOnClickListener(null);
    coverClickView = null;
    playClickView.setOnClickListener(null);
    playClickView = null;
    reportClickView.setOnClickListener(null);
    reportClickView = null;
    sendClickView.setOnClickListener(null);
    sendClickView = null;
  }
}
