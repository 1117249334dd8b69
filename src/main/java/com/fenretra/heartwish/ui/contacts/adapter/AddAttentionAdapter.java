/*
 * Binds each UserInfo.DataBean to a contacts_add_attention_item row. The row shows the nickname as
 * the name and loads the avatar URL through ImageLoadUtil. BaseQuickAdapter calls convert once for
 * every row it binds.
 */
package com.fenretra.heartwish.ui.contacts.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenretra.heartwish.R;
import com.fenretra.heartwish.ui.contacts.entity.UserInfo;
import com.fenretra.heartwish.utils.ImageLoadUtil;

import java.util.List;

public class AddAttentionAdapter extends BaseQuickAdapter<UserInfo.DataBean, BaseViewHolder> {

    public AddAttentionAdapter(@Nullable List<UserInfo.DataBean> data) {
        super(R.layout.contacts_add_attention_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserInfo.DataBean item) {
        helper.setText(R.id.tv_name, item.getNickname());
        ImageLoadUtil.loadCover((ImageView) helper.getView(R.id.civ_avatar), item.getAvatar());
    }
}
