/*
 * Binds each goods item of a mall store list into a mall_store_item row through the quick-adapter
 * base class, which calls convert for each row it shows. A row gets a cover image, a title, a
 * price text and a selected state on the more icon. The context is kept only to read the price
 * format string.
 */
package com.fenretra.heartwish.ui.mall.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenretra.heartwish.R;
import com.fenretra.heartwish.ui.mall.entity.GoodsListEntity;
import com.fenretra.heartwish.utils.ImageLoadUtil;

import java.util.List;

public class StoreListAdapter extends BaseQuickAdapter<GoodsListEntity.DataBean, BaseViewHolder> {

    private Context mContext;

    public StoreListAdapter(@Nullable List<GoodsListEntity.DataBean> data,Context context) {
        super(R.layout.mall_store_item, data);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsListEntity.DataBean item) {
        ImageLoadUtil.loadCover((ImageView) helper.getView(R.id.iv_good),item.getCover());
        helper.setText(R.id.tv_name, item.getTitle());
        // Equal amounts show a single price. Otherwise min and max are joined before formatting,
        // so "10" and "25" become "10-25".
        if (item.getMax_amount().equals(item.getMin_amount())) {
            helper.setText(R.id.tv_money, String.format(mContext.getString(R.string.goods_money),item.getMax_amount()));
        } else {
            helper.setText(R.id.tv_money, String.format(mContext.getString(R.string.goods_money),item.getMin_amount() + "-" + item.getMax_amount()));
        }
        View view = helper.getView(R.id.iv_more);

        // Any non-empty select value marks the icon selected, and null or "" clears it. Both
        // branches matter because rows are reused for other items.
        if (TextUtils.isEmpty(item.getSelect())) {
            view.setSelected(false);
        } else {
            view.setSelected(true);
        }
    }
}
