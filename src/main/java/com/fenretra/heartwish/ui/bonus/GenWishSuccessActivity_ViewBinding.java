/*
 * Connects GenWishSuccessActivity's two text views to the views in its layout and sends clicks on
 * both to onViewClicked, then undoes this on unbind. The one-argument constructor searches the
 * window's decor view. The two-argument one performs each lookup and keeps every found view so its
 * listener can be removed later. It attaches debouncing listeners, so rapid repeat taps on these
 * views are dropped.
 */
package com.fenretra.heartwish.ui.bonus;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenretra.heartwish.R;

public class GenWishSuccessActivity_ViewBinding implements Unbinder {
    private GenWishSuccessActivity target;

    private View viewGoHome;
    private View viewSendFriend;

    @UiThread
    public GenWishSuccessActivity_ViewBinding(GenWishSuccessActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GenWishSuccessActivity_ViewBinding(final GenWishSuccessActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws with this description when source has no such id, so a layout
        // missing tv_go_home fails at bind time instead of on first use.
        view = Utils.findRequiredView(source, R.id.tv_go_home, "field 'tvGoHome' and method 'onViewClicked'");
        target.tvGoHome = Utils.castView(view, R.id.tv_go_home, "field 'tvGoHome'", TextView.class);
        viewGoHome = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_send_friend, "field 'tvSendFriend' and method 'onViewClicked'");
        target.tvSendFriend = Utils.castView(view, R.id.tv_send_friend, "field 'tvSendFriend'", TextView.class);
        viewSendFriend = view;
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
        GenWishSuccessActivity target = this.target;
        // Clearing target before the fields makes a second unbind fail here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvGoHome = null;
        target.tvSendFriend = null;

        // Removing the listeners drops the anonymous listeners, which hold the activity.
        viewGoHome.setOnClickListener(null);
        viewGoHome = null;
        viewSendFriend.setOnClickListener(null);
        viewSendFriend = null;
    }
}
