/*
 * Fills each item_reply row with the replier's name, the formatted creation time and a label
 * chosen from the record's type.
 */
package com.fenretra.heartwish.ui.mine.msg.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenretra.heartwish.R;
import com.fenretra.heartwish.ui.mall.entity.ReplyEntity;
import com.fenretra.heartwish.utils.TimeUtil;

import java.util.List;

public class ReplyAdapter extends BaseQuickAdapter<ReplyEntity.DataBean, BaseViewHolder> {

    public ReplyAdapter(@Nullable List<ReplyEntity.DataBean> data) {
        super(R.layout.item_reply, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ReplyEntity.DataBean item) {
        helper.setText(R.id.tv_name, item.getUsername());
        helper.setText(R.id.tv_time, TimeUtil.secondToTime(item.getCreateTime(),mContext));
        // TextUtils.equals accepts null, so a type of "1" shows comment_post, and any other type,
        // null included, shows reply_you.
        if (TextUtils.equals(item.getType(), "1")) {
            helper.setText(R.id.tv_reply, mContext.getString(R.string.comment_post));
        } else {
            helper.setText(R.id.tv_reply, mContext.getString(R.string.reply_you));
        }
    }
}
