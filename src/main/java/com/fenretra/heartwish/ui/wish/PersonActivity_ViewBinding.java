/*
 * Connects PersonActivity's fields to the views with matching ids inside a source view, and sends
 * clicks on iv_back, tv_more, tv_si and tv_add_friend to onViewClicked. The constructor does all
 * the lookups at once and fails if a required view is missing. unbind then clears every field and
 * click listener so the activity no longer holds the view tree, and it may be called only once.
 */
package com.fenretra.heartwish.ui.wish;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenretra.heartwish.R;
import com.dalrivel.pictureplayerview.PicturePlayerView;

import de.hdodenhof.circleimageview.CircleImageView;

public class PersonActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind. A null value means the bindings have already been
   * cleared.
   */
  private PersonActivity target;

  /**
   * Holds the iv_back view so unbind can remove its click listener. The next three fields do the
   * same for tv_more, tv_si and tv_add_friend.
   */
  private View view2131231042;

  private View view2131231660;

  private View view2131231743;

  private View view2131231544;

  @UiThread
  public PersonActivity_ViewBinding(PersonActivity target) {
    // Uses the activity's window decor view as the root to search, so every bound id must be
    // somewhere in the activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonActivity_ViewBinding(final PersonActivity target, View source) {
    this.target = target;

    View view;
    // The description string appears in the exception Utils throws when the id is not found.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'titleBack' and method 'onViewClicked'");
    target.titleBack = Utils.castView(view, R.id.iv_back, "field 'titleBack'", ImageView.class);
    view2131231042 = view;
    // The debouncing listener drops a click that arrives right after another one, so a quick
    // double tap does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views that have no click handler are found and cast in one step.
    target.titleTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_more, "field 'titleMore' and method 'onViewClicked'");
    target.titleMore = Utils.castView(view, R.id.tv_more, "field 'titleMore'", TextView.class);
    view2131231660 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivUser = Utils.findRequiredViewAsType(source, R.id.iv_user, "field 'ivUser'", CircleImageView.class);
    target.tvWishNum = Utils.findRequiredViewAsType(source, R.id.tv_wish_num, "field 'tvWishNum'", TextView.class);
    target.tvFriendNum = Utils.findRequiredViewAsType(source, R.id.tv_friend_num, "field 'tvFriendNum'", TextView.class);
    target.tvZanNum = Utils.findRequiredViewAsType(source, R.id.tv_zan_num, "field 'tvZanNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_si, "field 'tvSi' and method 'onViewClicked'");
    target.tvSi = Utils.castView(view, R.id.tv_si, "field 'tvSi'", TextView.class);
    view2131231743 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_friend, "field 'tvAddFriend' and method 'onViewClicked'");
    target.tvAddFriend = Utils.castView(view, R.id.tv_add_friend, "field 'tvAddFriend'", TextView.class);
    view2131231544 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.pvRank = Utils.findRequiredViewAsType(source, R.id.pv_rank, "field 'pvRank'", PicturePlayerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonActivity target = this.target;
    // A second call to unbind fails here instead of working on fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBack = null;
    target.titleTitle = null;
    target.titleMore = null;
    target.ivUser = null;
    target.tvWishNum = null;
    target.tvFriendNum = null;
    target.tvZanNum = null;
    target.tvSi = null;
    target.tvAddFriend = null;
    target.tvLocation = null;
    target.tvInfo = null;
    target.rv = null;
    target.pvRank = null;

    // Removing the listeners frees the anonymous classes that refer to the target, and then the
    // four view fields are dropped.
    view2131231042.setOnClickListener(null);
    view2131231042 = null;
    view2131231660.setOnClickListener(null);
    view2131231660 = null;
    view2131231743.setOnClickListener(null);
    view2131231743 = null;
    view2131231544.setOnClickListener(null);
    view2131231544 = null;
  }
}
