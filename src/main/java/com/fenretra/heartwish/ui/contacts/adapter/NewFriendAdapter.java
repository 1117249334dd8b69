/*
 * Binds friend-request rows of contacts_new_friends_item from UserInfo.DataBean, showing the
 * nickname, remark, avatar and a level set through LevelUtils. It switches between tv_through and
 * tv_add_tip according to the request status, and routes clicks on tv_through to the adapter's
 * child-click listener.
 */
package com.fenretra.heartwish.ui.contacts.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenretra.heartwish.R;
import com.fenretra.heartwish.ui.contacts.entity.UserInfo;
import com.fenretra.heartwish.utils.ImageLoadUtil;
import com.fenretra.heartwish.utils.LevelUtils;

import java.util.List;

public class NewFriendAdapter extends BaseQuickAdapter<UserInfo.DataBean, BaseViewHolder> {
    private Context mContext;

    public NewFriendAdapter(@Nullable List<UserInfo.DataBean> data, Context context) {
        super(R.layout.contacts_new_friends_item, data);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, UserInfo.DataBean item) {
        helper.setText(R.id.tv_name, item.getNickname());
        helper.setText(R.id.tv_content, item.getRemark());
        ImageLoadUtil.loadCover((ImageView) helper.getView(R.id.civ_avatar), item.getAvatar());
        // Status "1" shows tv_through and hides tv_add_tip, and "2" does the reverse; any other
        // status touches neither, so a recycled row keeps the visibility of its previous item.
        switch (item.getStatus()) {
            case "1":
                helper.getView(R.id.tv_through).setVisibility(View.VISIBLE);
                helper.getView(R.id.tv_add_tip).setVisibility(View.GONE);
                break;
            case "2":
                helper.getView(R.id.tv_through).setVisibility(View.GONE);
                helper.getView(R.id.tv_add_tip).setVisibility(View.VISIBLE);
                break;
        }
        helper.addOnClickListener(R.id.tv_through);
        // LevelUtils receives the whole holder, so it sets the level views itself.
        LevelUtils.setLevel(helper,item.getLevel());

    }


}
