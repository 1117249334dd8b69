/*
 * Finds the fragment's RecyclerView and SmartRefreshLayout in the given view and assigns them to
 * its fields, throwing if either id is missing or has another type.
 */
package com.fenretra.heartwish.ui.bonus;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenretra.heartwish.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HometownWishFragment_ViewBinding implements Unbinder {
    private HometownWishFragment target;

    @UiThread
    public HometownWishFragment_ViewBinding(HometownWishFragment target, View source) {
        this.target = target;

        target.rvWishes = Utils.findRequiredViewAsType(source, R.id.rv_wishes, "field 'rvWishes'", RecyclerView.class);
        target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HometownWishFragment target = this.target;
        // target is nulled before the fields are cleared, so any second unbind fails on this
        // check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvWishes = null;
        target.srl = null;
    }
}
