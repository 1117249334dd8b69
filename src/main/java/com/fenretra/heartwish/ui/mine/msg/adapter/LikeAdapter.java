/*
 * Fills each item_like row from a like record: the liker's name, and the creation time formatted
 * by TimeUtil with the adapter's context.
 */
package com.fenretra.heartwish.ui.mine.msg.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenretra.heartwish.R;
import com.fenretra.heartwish.ui.mall.entity.LikeEntity;
import com.fenretra.heartwish.utils.TimeUtil;

import java.util.List;

public class LikeAdapter extends BaseQuickAdapter<LikeEntity.DataBean, BaseViewHolder> {

    public LikeAdapter(@Nullable List<LikeEntity.DataBean> data) {
        super(R.layout.item_like, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LikeEntity.DataBean item) {
        helper.setText(R.id.tv_name, item.getAuser_name());
        // The time passes through TimeUtil.secondToTime, which also takes mContext.
        helper.setText(R.id.tv_time, TimeUtil.secondToTime(item.getCreateTime(),mContext));
    }
}
