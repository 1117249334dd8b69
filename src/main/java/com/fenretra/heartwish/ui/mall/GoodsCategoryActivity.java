/*
 * Fetches the goods categories, lists their titles, and opens SortContentActivity for the tapped
 * one with from_where "2", the category id as pid and its title as pname.
 */
package com.fenretra.heartwish.ui.mall;

import android.content.Intent;

import com.fenretra.heartwish.R;
import com.fenretra.heartwish.ui.main.SimpleListActivity;
import com.fenretra.heartwish.ui.mall.entity.GoodsSortEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * The goods categories (goodsCategory); one opens its goods in SortContentActivity.
 */
public class GoodsCategoryActivity extends SimpleListActivity {

    @Override
    public void initView() {
        super.initView();
        tvTitle.setText(R.string.main_categories);
        post("goodsCategory", map(), data -> {
            List<GoodsSortEntity.DataBean> sorts = list(data, GoodsSortEntity.DataBean.class);
            List<String> titles = new ArrayList<>();
            for (GoodsSortEntity.DataBean sort : sorts) {
                titles.add(sort.getTitle());
            }
            // position indexes both sorts and titles; they were built in the same order from the
            // same list, so the id and the name always belong to the same category.
            showRows(titles, (a, view, position) -> startActivity(new Intent(this, SortContentActivity.class)
                    .putExtra("from_where", "2").putExtra("pid", sorts.get(position).getId())
                    .putExtra("pname", titles.get(position))));
        });
    }
}
