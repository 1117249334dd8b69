/*
 * ButterKnife binder that fills AddressBookFragment's view fields from the inflated layout and
 * routes clicks on the search, new-friend and group rows to onViewClicked. The constructor does
 * every lookup and listener setup at once; unbind reverses it and may run only once per binding.
 */
package com.fenretra.heartwish.ui.contacts;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenretra.heartwish.R;
import com.fenretra.heartwish.ui.contacts.indexlib.IndexBar.widget.IndexBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

public class AddressBookFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which then serves as the already-cleared marker.
     */
    private AddressBookFragment target;

    /**
     * The three click-bound views are kept so unbind can detach their listeners.
     */
    private View view7f0801e0;
    private View view7f0801d0;
    private View view7f0801c4;

    @UiThread
    public AddressBookFragment_ViewBinding(final AddressBookFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is absent from the layout or has another type;
        // the quoted text names the field in that error.
        target.indexBar = Utils.findRequiredViewAsType(source, R.id.indexBar, "field 'indexBar'", IndexBar.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.tvSideBarHint = Utils.findRequiredViewAsType(source, R.id.tvSideBarHint, "field 'tvSideBarHint'", TextView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.refreshHeader = Utils.findRequiredViewAsType(source, R.id.refreshHeader, "field 'refreshHeader'", ClassicsHeader.class);
        view = Utils.findRequiredView(source, R.id.ll_search, "method 'onViewClicked'");
        view7f0801e0 = view;
        // DebouncingOnClickListener drops a click that comes too soon after another, so a quick
        // double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_new_friend, "method 'onViewClicked'");
        view7f0801d0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_group, "method 'onViewClicked'");
        view7f0801c4 = view;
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
        AddressBookFragment target = this.target;
        // A second unbind throws, since the first one nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields are nulled so the guard above trips on any later call.
        this.target = null;

        target.indexBar = null;
        target.recyclerView = null;
        target.tvSideBarHint = null;
        target.refreshLayout = null;
        target.refreshHeader = null;

        // Removes each listener so the views no longer hold the anonymous listener that captures
        // target.
        view7f0801e0.setOnClickListener(null);
        view7f0801e0 = null;
        view7f0801d0.setOnClickListener(null);
        view7f0801d0 = null;
        view7f0801c4.setOnClickListener(null);
        view7f0801c4 = null;
    }
}
