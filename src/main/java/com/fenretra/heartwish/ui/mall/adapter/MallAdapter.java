/*
 * Binds each goods item to mall_store_item: cover through ImageLoadUtil, title and price text,
 * with the more icon hidden.
 */
package com.fenretra.heartwish.ui.mall.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenretra.heartwish.R;
import com.fenretra.heartwish.ui.mall.entity.GoodsListEntity;
import com.fenretra.heartwish.utils.ImageLoadUtil;

import java.util.List;

/**
 * Goods cards: cover, title and the price ("min-max" when the specs differ in price).
 */
public class MallAdapter extends BaseQuickAdapter<GoodsListEntity.DataBean, BaseViewHolder> {

    public MallAdapter(@Nullable List<GoodsListEntity.DataBean> data) {
        super(R.layout.mall_store_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsListEntity.DataBean item) {
        ImageLoadUtil.loadCover((ImageView) helper.getView(R.id.iv_good), item.getCover());
        // A null min, or a min equal to max, shows max alone; otherwise both are shown, so min
        // "10" and max "25" give "10-25". Comparison is by text, so "10" and "10.00" count as a
        // range.
        String price = item.getMin_amount() == null || item.getMin_amount().equals(item.getMax_amount())
                ? item.getMax_amount() : item.getMin_amount() + "-" + item.getMax_amount();
        helper.setText(R.id.tv_name, item.getTitle())
                .setText(R.id.tv_money, mContext.getString(R.string.goods_money, price))
                .setGone(R.id.iv_more, false);
    }
}
