/*
 * Renders contact rows of contacts_item from UserInfo.DataBean. The name prefers the label and
 * falls back to the nickname, and the avatar is loaded through ImageLoadUtil.
 */
package com.fenretra.heartwish.ui.contacts.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenretra.heartwish.R;
import com.fenretra.heartwish.ui.contacts.entity.UserInfo;
import com.fenretra.heartwish.utils.ImageLoadUtil;

import java.util.List;

public class ContactsAdapter extends BaseQuickAdapter<UserInfo.DataBean, BaseViewHolder> {

    public ContactsAdapter(@Nullable List<UserInfo.DataBean> data) {
        super(R.layout.contacts_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserInfo.DataBean item) {
        // TextUtils.isEmpty treats null and "" alike, so a contact with a null or empty label
        // shows its nickname instead; label "" with nickname "Ann" displays "Ann".
        if (!TextUtils.isEmpty(item.getLabel())) {
            helper.setText(R.id.tv_name, item.getLabel());
        } else {
            helper.setText(R.id.tv_name, item.getNickname());
        }
        ImageLoadUtil.loadCover((ImageView) helper.getView(R.id.civ_avatar), item.getAvatar());
    }
}
