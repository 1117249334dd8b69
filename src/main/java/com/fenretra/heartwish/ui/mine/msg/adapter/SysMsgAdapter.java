/*
 * Shows each system message in the shared message row layout: its title, its content, and its
 * creation time made readable by TimeUtil.secondToTime with the adapter's context.
 */
package com.fenretra.heartwish.ui.mine.msg.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenretra.heartwish.R;
import com.fenretra.heartwish.ui.mall.entity.SysmsgBean;
import com.fenretra.heartwish.utils.TimeUtil;

import java.util.List;

/**
 * System messages: title, text and how long ago.
 */
public class SysMsgAdapter extends BaseQuickAdapter<SysmsgBean.DataBean, BaseViewHolder> {

    public SysMsgAdapter(List<SysmsgBean.DataBean> data) {
        super(R.layout.item_mine_msg, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SysmsgBean.DataBean item) {
        // Each setText returns the same holder, so all three views of the row are filled in one
        // chain.
        helper.setText(R.id.tv_title, item.getTitle())
                .setText(R.id.tv_content, item.getContent())
                .setText(R.id.tv_time, TimeUtil.secondToTime(item.getCreate_time(), mContext));
    }
}
