package com.fenretra.heartwish.ui.mall;

import com.fenretra.heartwish.ui.main.SimpleListActivity;

/**
 * A shop's goods (goodsList for the shop id in "merchants_id"), titled with "merchatname".
 */
public class ShopActivity extends SimpleListActivity {

    @Override
    public void initView() {
        super.initView();
        tvTitle.setText(mIntent.getStringExtra("merchatname"));
        showGoods(map("shop_id", mIntent.getStringExtra("merchants_id")));
    }
}
