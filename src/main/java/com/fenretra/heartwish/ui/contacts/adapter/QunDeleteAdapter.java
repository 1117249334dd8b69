/*
 * Binds group members to contacts_group_delete_item rows, showing the avatar and label and marking
 * iv_icon as selected when the member's select field has text.
 */
package com.fenretra.heartwish.ui.contacts.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenretra.heartwish.R;
import com.fenretra.heartwish.ui.contacts.entity.GroupInfoBean;
import com.fenretra.heartwish.utils.ImageLoadUtil;

import java.util.List;

public class QunDeleteAdapter extends BaseQuickAdapter<GroupInfoBean.DataBean.ChatUsersBean, BaseViewHolder> {

    public QunDeleteAdapter(@Nullable List<GroupInfoBean.DataBean.ChatUsersBean> data) {
        super(R.layout.contacts_group_delete_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GroupInfoBean.DataBean.ChatUsersBean item) {

        ImageLoadUtil.loadCover((ImageView) helper.getView(R.id.civ_avatar), item.getAvatar());
        helper.setText(R.id.tv_name, item.getLabel());

        View ivIcon = helper.getView(R.id.iv_icon);
        // Selection depends only on presence: null or "" clears the selected state, and any other
        // text, even "0", sets it, so callers toggle a member by setting or clearing select and
        // rebinding.
        if (TextUtils.isEmpty(item.getSelect())) {
            ivIcon.setSelected(false);
        }else {
            ivIcon.setSelected(true);
        }
    }
}
