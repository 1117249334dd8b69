/*
 * Binds each GroupBean.DataBean to a contacts_group_item row, showing the group title and loading
 * its cover through ImageLoadUtil with R.mipmap.default_user passed as a third argument.
 */
package com.fenretra.heartwish.ui.contacts.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenretra.heartwish.R;
import com.fenretra.heartwish.ui.contacts.entity.GroupBean;
import com.fenretra.heartwish.utils.ImageLoadUtil;

import java.util.List;

public class GroupAdapter extends BaseQuickAdapter<GroupBean.DataBean, BaseViewHolder> {

    private Context mContext;

    public GroupAdapter(@Nullable List<GroupBean.DataBean> data, Context context) {
        super(R.layout.contacts_group_item, data);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, GroupBean.DataBean item) {
        helper.setText(R.id.tv_name, item.getTitle());
        // Unlike the contact adapters, this load passes a mipmap resource alongside the cover URL.
        ImageLoadUtil.loadCover((ImageView) helper.getView(R.id.civ_avatar), item.getCover(), R.mipmap.default_user);

    }
}
