package com.fenretra.heartwish.ui.mall;

import com.fenretra.heartwish.R;

/**
 * Payment done: the amount paid ("pay_money"), and the way to the paid orders.
 */
public class ZhifuSuccessActivity extends MallPageActivity {

    @Override
    public void initView() {
        super.initView();
        title.setText(R.string.payment_success);
        addText(getString(R.string.payment_success));
        addText(getString(R.string.goods_money, getIntent().getStringExtra("pay_money")));
        showSubmit(R.string.mall_view_orders, v -> {
            OrderActivity.start(this, 2);
            finish();
        });
    }
}
