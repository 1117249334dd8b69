/*
 * Binds contacts_message_item rows with the title, content, relative time, unread badge and cover
 * image. Each row sits in a swipe layout whose content area and delete button report clicks to the
 * adapter's child-click listener. As in LaheiAdapter, mOpen holds the open state last reported by
 * any row.
 */
package com.fenretra.heartwish.ui.contacts.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenretra.heartwish.R;
import com.fenretra.heartwish.ui.contacts.entity.MessageListBean;
import com.fenretra.heartwish.utils.DateUtils;
import com.fenretra.heartwish.utils.ImageLoadUtil;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

import java.text.ParseException;
import java.util.List;

//消息
public class MessageAdapter extends BaseQuickAdapter<MessageListBean.DataBean, BaseViewHolder> {
    private Context mContext;
    public boolean mOpen = false;


    public MessageAdapter(@Nullable List<MessageListBean.DataBean> data, Context context) {
        super(R.layout.contacts_message_item, data);
        mContext = context;
    }

    public boolean isOpen() {
        return mOpen;
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageListBean.DataBean item) {
        helper.setText(R.id.tv_name, item.getTitle());
        helper.setText(R.id.tv_content, item.getContent());


        try {
            // The create time goes through DateUtils.toNian, is parsed with the pattern
            // "yyyy-MM-dd HH:mm", and then becomes display text through showTimeText; on
            // ParseException the trace is printed and tv_time keeps whatever text the recycled
            // view already had.
            helper.setText(R.id.tv_time, DateUtils.showTimeText(DateUtils.getDate(DateUtils.toNian(item.getCreateTime()), "yyyy-MM-dd HH:mm"), mContext));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Only the exact string "0" hides the badge; otherwise the count is parsed, so "12" shows
        // "..." and "7" shows "7".
        if (TextUtils.equals(item.getNoreads(), "0")) {
            helper.getView(R.id.tv_num).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.tv_num).setVisibility(View.VISIBLE);
            if (Integer.parseInt(item.getNoreads()) > 9) {
                helper.setText(R.id.tv_num, "...");
            } else {
                helper.setText(R.id.tv_num, item.getNoreads());
            }

        }

        ImageLoadUtil.loadCover((ImageView) helper.getView(R.id.civ_avatar), item.getCover(), R.mipmap.default_user);
        helper.addOnClickListener(R.id.rl_content).addOnClickListener(R.id.btnDelete);
        ((SwipeMenuLayout) helper.getView(R.id.swipeMenu)).setOpenListener(new SwipeMenuLayout.OpenListener() {
            @Override
            public void isOpen(boolean isOpen) {
                mOpen = isOpen;
            }
        });


    }
}
