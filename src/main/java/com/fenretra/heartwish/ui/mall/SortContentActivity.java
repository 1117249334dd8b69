package com.fenretra.heartwish.ui.mall;

import com.fenretra.heartwish.R;
import com.fenretra.heartwish.ui.main.SimpleListActivity;
import com.fenretra.heartwish.ui.mall.entity.GoodsSortEntity;
import com.fenretra.heartwish.ui.mall.entity.SortMessage;
import com.fenretra.heartwish.ui.mall.view.StoreTypeWindow;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Goods of a category ("pid", titled "pname") or of a search ("search"); with neither (a banner's
 * topic, "from_where" "1") every goods. The title drops down the categories (StoreTypeWindow);
 * the one picked is shown instead.
 */
public class SortContentActivity extends SimpleListActivity {

    private int sortPosition = -1;

    @Override
    public void initView() {
        super.initView();
        String pname = mIntent.getStringExtra("pname");
        tvTitle.setText(pname == null || pname.isEmpty() ? getString(R.string.main_goods) : pname);
        showGoods(map("pid", mIntent.getStringExtra("pid"), "search", mIntent.getStringExtra("search")));
        tvTitle.setOnClickListener(v -> post("goodsCategory", map(), data -> {
            GoodsSortEntity sorts = new GoodsSortEntity();
            sorts.setData(list(data, GoodsSortEntity.DataBean.class));
            new StoreTypeWindow(tvTitle, this, sortPosition, sorts).setOnTitleOnClickLisener(position -> sortPosition = position);
        }));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSort(SortMessage message) {
        if (message.getCode() == 100) {
            tvTitle.setText(message.getTitle());
            showGoods(map("pid", message.getCategory_id()));
        }
    }
}
