/*
 * Binds each notice to the message row layout. It hides the title and fills in the content and the
 * formatted time.
 */
package com.fenretra.heartwish.ui.mine.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenretra.heartwish.R;
import com.fenretra.heartwish.entity.MyMsgEntity;
import com.fenretra.heartwish.utils.TimeUtil;

import java.util.List;

/**
 * My notices: the text and how long ago.
 */
public class MyMsgAdapter extends BaseQuickAdapter<MyMsgEntity.DataBean, BaseViewHolder> {

    public MyMsgAdapter(List<MyMsgEntity.DataBean> data) {
        super(R.layout.item_mine_msg, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyMsgEntity.DataBean item) {
        // The title is hidden for every notice. create_time is formatted by TimeUtil.secondToTime
        // using the adapter's context.
        helper.setGone(R.id.tv_title, false)
                .setText(R.id.tv_content, item.getContent())
                .setText(R.id.tv_time, TimeUtil.secondToTime(item.getCreate_time(), mContext));
    }
}
