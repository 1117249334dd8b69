/*
 * Binds MoreWishActivity's back button, title, "more" text, list and refresh layout from a view
 * tree. Back-button clicks go to onViewClicked through a debouncing listener. The one-argument
 * constructor uses the activity's decor view as that tree. unbind nulls all five fields and
 * removes the click listener, and it throws if called a second time.
 */
package com.fenretra.heartwish.ui.bonus;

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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MoreWishActivity_ViewBinding implements Unbinder {
    private MoreWishActivity target;

    private View viewIvBack;

    @UiThread
    public MoreWishActivity_ViewBinding(MoreWishActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MoreWishActivity_ViewBinding(final MoreWishActivity target, View source) {
        this.target = target;

        View view;
        // Both the field and the click method depend on iv_back, so the error text for a missing
        // view names both.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        viewIvBack = view;
        // A debouncing listener drops rapid repeat taps, so finish is not queued twice by a double
        // tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvMore = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'tvMore'", TextView.class);
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
        target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MoreWishActivity target = this.target;
        // Nulling target first makes any later unbind fail here instead of clearing fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.tvTitle = null;
        target.tvMore = null;
        target.rv = null;
        target.srl = null;

        // Removing the listener drops the reference to the activity held by the anonymous
        // listener.
        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
    }
}
