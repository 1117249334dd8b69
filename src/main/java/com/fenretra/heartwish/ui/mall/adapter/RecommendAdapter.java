/*
 * Draws recommended goods with BaseQuickAdapter, which handles inflating the rows and the list.
 * convert() fills one row per item with its cover image, title, description and lowest price.
 */
package com.fenretra.heartwish.ui.mall.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenretra.heartwish.R;
import com.fenretra.heartwish.ui.mall.entity.RecommendGoodEntity;
import com.fenretra.heartwish.utils.ImageLoadUtil;

import java.util.List;

public class RecommendAdapter extends BaseQuickAdapter<RecommendGoodEntity.DataBean.ListBean, BaseViewHolder> {

    public RecommendAdapter(@Nullable List<RecommendGoodEntity.DataBean.ListBean> data) {
        // Each row is inflated from item_goods_recommed. The given list, which may be null,
        // becomes the adapter's data.
        super(R.layout.item_goods_recommed, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RecommendGoodEntity.DataBean.ListBean item) {
        // good_error is passed as the placeholder image for ImageLoadUtil to use with this cover.
        ImageLoadUtil.loadCover((ImageView) helper.getView(R.id.iv_order),item.getCover(),R.mipmap.good_error);
        helper.setText(R.id.tv_name,item.getTitle());
        helper.setText(R.id.tv_content,item.getDesc());
        // The lowest price is shown after a yuan sign. A min_amount of 12.5 is shown as "¥12.5".
        helper.setText(R.id.tv_price,"¥"+item.getMin_amount());
    }
}
