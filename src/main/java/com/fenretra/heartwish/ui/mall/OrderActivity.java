/*
 * Shows the orders for the selected tab. The "mIndex" extra picks the tab selected at first, and
 * the same index is sent as "type" to the order list endpoint. Each load makes a new
 * OrderNopaidAdapter for the current tab, attaches it at once and fills it when the reply arrives.
 * load runs on start, on a tab change, on returning to the activity and on either order event.
 */
package com.fenretra.heartwish.ui.mall;

import android.content.Context;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.view.View;

import com.fenretra.heartwish.R;
import com.fenretra.heartwish.contacts.UrlContacts;
import com.fenretra.heartwish.ui.mall.adapter.OrderNopaidAdapter;
import com.fenretra.heartwish.ui.mall.entity.ConfirmMessage;
import com.fenretra.heartwish.ui.mall.entity.OrderListBean;
import com.fenretra.heartwish.ui.mall.entity.SwithMessage;
import com.fenretra.heartwish.utils.JsonUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.List;

/**
 * The orders by status (tabs: all, to pay, to ship, to receive, to review; orderList), each acted
 * on in its row (OrderNopaidAdapter / OneOrderHolder); reloaded when an order changes.
 */
public class OrderActivity extends MallPageActivity {

    /**
     * Serves both as the tab position and as the order type sent to the server.
     */
    private int tab;

    public static void start(Context context, int tab) {
        context.startActivity(new Intent(context, OrderActivity.class).putExtra("mIndex", tab));
    }

    @Override
    public void initView() {
        super.initView();
        title.setText(R.string.mall_orders);
        tabs.setVisibility(View.VISIBLE);
        tab = getIntent().getIntExtra("mIndex", 0);
        for (String name : getResources().getStringArray(R.array.mall_order_tabs)) {
            // Before each add, getTabCount equals the new tab's position, so the tab whose
            // position equals tab is the one selected; with tab 2 the third tab is selected.
            tabs.addTab(tabs.newTab().setText(name), tabs.getTabCount() == tab);
        }
        // The listener is added after the tabs, so the selection made while adding them does not
        // call load; the explicit call below loads once instead.
        tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab selected) {
                tab = selected.getPosition();
                load();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab unselected) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab reselected) {
            }
        });
        load();
    }

    private void load() {
        // A fresh adapter per load means a late reply for an earlier tab fills an adapter that is
        // no longer on screen rather than the current one.
        final OrderNopaidAdapter adapter = new OrderNopaidAdapter(this, tab);
        list.setAdapter(adapter);
        // Only the first 100 orders of the type are requested.
        post(UrlContacts.OrderList, params("type", tab, "start", 0, "limit", 100), r -> adapter.setList(
                new Gson().<List<OrderListBean.DataBean>>fromJson(JsonUtil.getData(r), new TypeToken<List<OrderListBean.DataBean>>() {
                }.getType())));
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        load();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOrderChanged(SwithMessage message) {
        load();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOrderReceived(ConfirmMessage message) {
        load();
    }
}
