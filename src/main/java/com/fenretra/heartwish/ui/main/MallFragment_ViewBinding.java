/*
 * Connects a MallFragment to the views of its inflated layout. The constructor looks up each
 * required view by id, casts it and writes it into the fragment's fields. It also hooks debounced
 * click listeners onto the search box, the message area and the cart area, and all three call the
 * fragment's onViewClicked. Those three clickable views are kept in fields so that unbind can
 * detach their listeners later. unbind is meant to run once, after the fragment is done with its
 * views; a second call throws.
 */
package com.fenretra.heartwish.ui.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.fenretra.heartwish.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MallFragment_ViewBinding implements Unbinder {
    /**
     * Fragment that receives the views. unbind sets it to null, and that null is how a repeated
     * unbind is detected.
     */
    private MallFragment target;

    /**
     * These three fields are kept only so unbind can remove the click listeners; each holds one of
     * the clickable views.
     */
    private View view2131231432;
    private View view2131230973;
    private View view2131230965;

    @UiThread
    public MallFragment_ViewBinding(final MallFragment target, View source) {
        this.target = target;

        View view;
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
        target.rvSort = Utils.findRequiredViewAsType(source, R.id.rv_sort, "field 'rvSort'", RecyclerView.class);
        target.llScroll = Utils.findRequiredViewAsType(source, R.id.ll_scroll, "field 'llScroll'", LinearLayout.class);
        target.scroll = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'scroll'", NestedScrollView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.rlStore = Utils.findRequiredViewAsType(source, R.id.rl_store, "field 'rlStore'", RelativeLayout.class);
        target.contentBanner = Utils.findRequiredViewAsType(source, R.id.contentBanner, "field 'contentBanner'", BGABanner.class);
        // The search box is both a field and a click target. It is found once as a plain View,
        // then cast for the field, and the same view gets the listener.
        view = Utils.findRequiredView(source, R.id.search_et, "field 'etSearch' and method 'onViewClicked'");
        target.etSearch = Utils.castView(view, R.id.search_et, "field 'etSearch'", EditText.class);
        view2131231432 = view;
        // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
        // triggers the handler once. The clicked view is passed on so onViewClicked can switch on
        // its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvHot = Utils.findRequiredViewAsType(source, R.id.tv_hot, "field 'tvHot'", TextView.class);
        target.llEmptyData = Utils.findRequiredViewAsType(source, R.id.ll_empty_data, "field 'llEmptyData'", LinearLayout.class);
        // The message and cart areas have no field in the fragment; they are looked up only so a
        // listener can be attached.
        view = Utils.findRequiredView(source, R.id.fl_msg, "method 'onViewClicked'");
        view2131230973 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.fl_cart, "method 'onViewClicked'");
        view2131230965 = view;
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
        MallFragment target = this.target;
        // Reading and clearing target first makes a second unbind fail here, before any field is
        // touched again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rv = null;
        target.rvSort = null;
        target.llScroll = null;
        target.scroll = null;
        target.refreshLayout = null;
        target.rlStore = null;
        target.contentBanner = null;
        target.etSearch = null;
        target.tvHot = null;
        target.llEmptyData = null;

        // Removing the listeners drops the anonymous listeners' reference to the fragment, and
        // nulling the fields lets the views be released.
        view2131231432.setOnClickListener(null);
        view2131231432 = null;
        view2131230973.setOnClickListener(null);
        view2131230973 = null;
        view2131230965.setOnClickListener(null);
        view2131230965 = null;
    }
}
