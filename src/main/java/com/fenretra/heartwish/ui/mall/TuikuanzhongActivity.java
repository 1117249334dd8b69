/*
 * Fills the after-sale page from intent extras. return_status is parsed as an int and indexes the
 * mall_return_status array, so it must be numeric and within that array's range.
 */
package com.fenretra.heartwish.ui.mall;

import com.fenretra.heartwish.R;

/**
 * An after-sale request under way: its state ("return_status"), reason and amount.
 */
public class TuikuanzhongActivity extends MallPageActivity {

    @Override
    public void initView() {
        super.initView();
        title.setText(R.string.mall_after_sale);
        addText(getResources().getStringArray(R.array.mall_return_status)[Integer.parseInt(getIntent().getStringExtra("return_status"))]);
        addText(getIntent().getStringExtra("tuikuan_reason"));
        addText(getString(R.string.mall_refund_amount, getIntent().getStringExtra("order_money")));
    }
}
