/*
 * Binds each comment row: avatar, nickname, time and text. A reply's text goes through the
 * circle_reply_to string together with the nickname it answers. The avatar and the reply button
 * are registered as child clicks, so the screen's item-child listener decides what they do.
 */
package com.fenretra.heartwish.ui.friendcircle.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenretra.heartwish.R;
import com.fenretra.heartwish.entity.CircleCommentEntity;
import com.fenretra.heartwish.utils.DateUtils;
import com.fenretra.heartwish.utils.ImageLoadUtil;

import java.util.List;

/**
 * The comments of a post; a reply names the one it answers. The avatar and "Reply" are child clicks.
 */
public class CircleCommentAdapter extends BaseQuickAdapter<CircleCommentEntity.DataBean.ListBeanX, BaseViewHolder> {

    public CircleCommentAdapter(@Nullable List<CircleCommentEntity.DataBean.ListBeanX> data) {
        super(R.layout.item_circle_comment, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CircleCommentEntity.DataBean.ListBeanX item) {
        ImageLoadUtil.loadUserHead((ImageView) helper.getView(R.id.cv_head), item.getAvatar());
        // An empty or null reply_nickname marks a top-level comment, shown as its bare content;
        // otherwise the replied nickname and the content both fill the format string.
        helper.setText(R.id.tv_name, item.getNickname())
                .setText(R.id.tv_time, DateUtils.toNian(item.getCreate_time()))
                .setText(R.id.tv_content, TextUtils.isEmpty(item.getReply_nickname()) ? item.getContent()
                        : mContext.getString(R.string.circle_reply_to, item.getReply_nickname(), item.getContent()))
                .addOnClickListener(R.id.cv_head)
                .addOnClickListener(R.id.tv_reply);
    }
}
