/*
 * Connects MatchTreeActivity's annotated fields to views found under a root view and routes clicks
 * on fourteen of them to onViewClicked. The constructor looks up each required view, casts it to
 * its field type and assigns it; for clickable ones it also keeps the view in a private field and
 * installs a debouncing listener. The ten cv views and the ten user avatars are bound but get no
 * listener, while their fl frames carry the clicks. unbind reverses this: it nulls every bound
 * field on the activity, detaches each listener and drops the kept views, and it may run only once
 * per binding.
 */
package com.fenretra.heartwish.ui.wish;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenretra.heartwish.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class MatchTreeActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared first in unbind; null here marks the binding as already
   * released.
   */
  private MatchTreeActivity target;

  /**
   * Each private View field below keeps one clickable view so unbind can detach its listener; this
   * one holds the back image.
   */
  private View view2131231042;

  /**
   * Holds the business image.
   */
  private View view2131231045;

  /**
   * Holds the marriage image.
   */
  private View view2131231068;

  /**
   * Holds the live image.
   */
  private View view2131231066;

  /**
   * This field and the eight after it hold the frames fl1 through fl9 in order; the last field
   * holds fl10.
   */
  private View view2131230953;

  private View view2131230955;

  private View view2131230956;

  private View view2131230957;

  private View view2131230958;

  private View view2131230959;

  private View view2131230960;

  private View view2131230961;

  private View view2131230962;

  private View view2131230954;

  @UiThread
  public MatchTreeActivity_ViewBinding(MatchTreeActivity target) {
    // Uses the window's decor view as the root, so every lookup searches the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MatchTreeActivity_ViewBinding(final MatchTreeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if no view with the id exists under source; the description string
    // names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    // castView checks the view against ImageView and fails with the same description if the type
    // differs.
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131231042 = view;
    // DebouncingOnClickListener forwards a click to doClick but ignores further clicks until the
    // pending one has been handled, so fast double taps do not open a screen or dialog twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_business, "field 'ivBusiness' and method 'onViewClicked'");
    target.ivBusiness = Utils.castView(view, R.id.iv_business, "field 'ivBusiness'", ImageView.class);
    view2131231045 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_marriage, "field 'ivMarriage' and method 'onViewClicked'");
    target.ivMarriage = Utils.castView(view, R.id.iv_marriage, "field 'ivMarriage'", ImageView.class);
    view2131231068 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_live, "field 'ivLive' and method 'onViewClicked'");
    target.ivLive = Utils.castView(view, R.id.iv_live, "field 'ivLive'", ImageView.class);
    view2131231066 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The ten cv views are required and typed in one step, with no listener attached.
    target.cv1 = Utils.findRequiredViewAsType(source, R.id.cv1, "field 'cv1'", CircleImageView.class);
    target.cv2 = Utils.findRequiredViewAsType(source, R.id.cv2, "field 'cv2'", CircleImageView.class);
    target.cv3 = Utils.findRequiredViewAsType(source, R.id.cv3, "field 'cv3'", CircleImageView.class);
    target.cv4 = Utils.findRequiredViewAsType(source, R.id.cv4, "field 'cv4'", CircleImageView.class);
    target.cv5 = Utils.findRequiredViewAsType(source, R.id.cv5, "field 'cv5'", CircleImageView.class);
    target.cv6 = Utils.findRequiredViewAsType(source, R.id.cv6, "field 'cv6'", CircleImageView.class);
    target.cv7 = Utils.findRequiredViewAsType(source, R.id.cv7, "field 'cv7'", CircleImageView.class);
    target.cv8 = Utils.findRequiredViewAsType(source, R.id.cv8, "field 'cv8'", CircleImageView.class);
    target.cv9 = Utils.findRequiredViewAsType(source, R.id.cv9, "field 'cv9'", CircleImageView.class);
    target.cv10 = Utils.findRequiredViewAsType(source, R.id.cv10, "field 'cv10'", CircleImageView.class);
    // The avatar is bound as a plain field; only the frame around it gets the click listener.
    target.user1 = Utils.findRequiredViewAsType(source, R.id.user1, "field 'user1'", CircleImageView.class);
    // Each slot frame follows the same four steps as the category images: find, cast, keep for
    // unbind, and attach a listener that calls onViewClicked.
    view = Utils.findRequiredView(source, R.id.fl1, "field 'fl1' and method 'onViewClicked'");
    target.fl1 = Utils.castView(view, R.id.fl1, "field 'fl1'", FrameLayout.class);
    view2131230953 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.user2 = Utils.findRequiredViewAsType(source, R.id.user2, "field 'user2'", CircleImageView.class);
    view = Utils.findRequiredView(source, R.id.fl2, "field 'fl2' and method 'onViewClicked'");
    target.fl2 = Utils.castView(view, R.id.fl2, "field 'fl2'", FrameLayout.class);
    view2131230955 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.user3 = Utils.findRequiredViewAsType(source, R.id.user3, "field 'user3'", CircleImageView.class);
    view = Utils.findRequiredView(source, R.id.fl3, "field 'fl3' and method 'onViewClicked'");
    target.fl3 = Utils.castView(view, R.id.fl3, "field 'fl3'", FrameLayout.class);
    view2131230956 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.user4 = Utils.findRequiredViewAsType(source, R.id.user4, "field 'user4'", CircleImageView.class);
    view = Utils.findRequiredView(source, R.id.fl4, "field 'fl4' and method 'onViewClicked'");
    target.fl4 = Utils.castView(view, R.id.fl4, "field 'fl4'", FrameLayout.class);
    view2131230957 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.user5 = Utils.findRequiredViewAsType(source, R.id.user5, "field 'user5'", CircleImageView.class);
    view = Utils.findRequiredView(source, R.id.fl5, "field 'fl5' and method 'onViewClicked'");
    target.fl5 = Utils.castView(view, R.id.fl5, "field 'fl5'", FrameLayout.class);
    view2131230958 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.user6 = Utils.findRequiredViewAsType(source, R.id.user6, "field 'user6'", CircleImageView.class);
    view = Utils.findRequiredView(source, R.id.fl6, "field 'fl6' and method 'onViewClicked'");
    target.fl6 = Utils.castView(view, R.id.fl6, "field 'fl6'", FrameLayout.class);
    view2131230959 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.user7 = Utils.findRequiredViewAsType(source, R.id.user7, "field 'user7'", CircleImageView.class);
    view = Utils.findRequiredView(source, R.id.fl7, "field 'fl7' and method 'onViewClicked'");
    target.fl7 = Utils.castView(view, R.id.fl7, "field 'fl7'", FrameLayout.class);
    view2131230960 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.user8 = Utils.findRequiredViewAsType(source, R.id.user8, "field 'user8'", CircleImageView.class);
    view = Utils.findRequiredView(source, R.id.fl8, "field 'fl8' and method 'onViewClicked'");
    target.fl8 = Utils.castView(view, R.id.fl8, "field 'fl8'", FrameLayout.class);
    view2131230961 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.user9 = Utils.findRequiredViewAsType(source, R.id.user9, "field 'user9'", CircleImageView.class);
    view = Utils.findRequiredView(source, R.id.fl9, "field 'fl9' and method 'onViewClicked'");
    target.fl9 = Utils.castView(view, R.id.fl9, "field 'fl9'", FrameLayout.class);
    view2131230962 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.user10 = Utils.findRequiredViewAsType(source, R.id.user10, "field 'user10'", CircleImageView.class);
    view = Utils.findRequiredView(source, R.id.fl10, "field 'fl10' and method 'onViewClicked'");
    target.fl10 = Utils.castView(view, R.id.fl10, "field 'fl10'", FrameLayout.class);
    // The tenth frame goes into the last kept field, matching the field list's final entry.
    view2131230954 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MatchTreeActivity target = this.target;
    // Calling unbind a second time throws instead of failing on the already-null fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields so that the state is already released if a later step
    // throws.
    this.target = null;

    // Nulls every bound field so the activity no longer holds these views after unbind.
    target.ivBack = null;
    target.ivBusiness = null;
    target.ivMarriage = null;
    target.ivLive = null;
    target.cv1 = null;
    target.cv2 = null;
    target.cv3 = null;
    target.cv4 = null;
    target.cv5 = null;
    target.cv6 = null;
    target.cv7 = null;
    target.cv8 = null;
    target.cv9 = null;
    target.cv10 = null;
    target.user1 = null;
    target.fl1 = null;
    target.user2 = null;
    target.fl2 = null;
    target.user3 = null;
    target.fl3 = null;
    target.user4 = null;
    target.fl4 = null;
    target.user5 = null;
    target.fl5 = null;
    target.user6 = null;
    target.fl6 = null;
    target.user7 = null;
    target.fl7 = null;
    target.user8 = null;
    target.fl8 = null;
    target.user9 = null;
    target.fl9 = null;
    target.user10 = null;
    target.fl10 = null;

    // Each anonymous listener captures target, so removing it drops that reference from the view;
    // the kept view is then cleared as well.
    view2131231042.setOnClickListener(null);
    view2131231042 = null;
    view2131231045.setOnClickListener(null);
    view2131231045 = null;
    view2131231068.setOnClickListener(null);
    view2131231068 = null;
    view2131231066.setOnClickListener(null);
    view2131231066 = null;
    view2131230953.setOnClickListener(null);
    view2131230953 = null;
    view2131230955.setOnClickListener(null);
    view2131230955 = null;
    view2131230956.setOnClickListener(null);
    view2131230956 = null;
    view2131230957.setOnClickListener(null);
    view2131230957 = null;
    view2131230958.setOnClickListener(null);
    view2131230958 = null;
    view2131230959.setOnClickListener(null);
    view2131230959 = null;
    view2131230960.setOnClickListener(null);
    view2131230960 = null;
    view2131230961.setOnClickListener(null);
    view2131230961 = null;
    view2131230962.setOnClickListener(null);
    view2131230962 = null;
    view2131230954.setOnClickListener(null);
    view2131230954 = null;
  }
}
