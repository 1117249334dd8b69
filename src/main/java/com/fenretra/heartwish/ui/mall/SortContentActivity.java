package com.fenretra.heartwish.ui.mall;

import com.fenretra.heartwish.R;
import com.fenretra.heartwish.ui.main.SimpleListActivity;

/**
 * Goods of a category ("pid", titled "pname") or of a search ("search"); with neither (a banner's
 * topic, "from_where" "1") every goods.
 */
public class SortContentActivity extends SimpleListActivity {

    @Override
    public void initView() {
        super.initView();
        String pname = mIntent.getStringExtra("pname");
        tvTitle.setText(pname == null || pname.isEmpty() ? getString(R.string.main_goods) : pname);
        showGoods(map("pid", mIntent.getStringExtra("pid"), "search", mIntent.getStringExtra("search")));
    }
}
