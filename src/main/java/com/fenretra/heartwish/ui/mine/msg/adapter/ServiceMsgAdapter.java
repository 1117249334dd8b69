/*
 * Fills each item_service_msg row from a shop message: the shop name as title, the message
 * content, and the shop cover loaded into iv_cover.
 */
package com.fenretra.heartwish.ui.mine.msg.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenretra.heartwish.R;
import com.fenretra.heartwish.entity.ShopMsgBean;
import com.fenretra.heartwish.utils.ImageLoadUtil;

import java.util.List;

public class ServiceMsgAdapter extends BaseQuickAdapter<ShopMsgBean.DataBean, BaseViewHolder> {

    public ServiceMsgAdapter(@Nullable List<ShopMsgBean.DataBean> data) {
        super(R.layout.item_service_msg, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopMsgBean.DataBean item) {
        helper.setText(R.id.tv_title, item.getShop_name());
        helper.setText(R.id.tv_content, item.getContent());
        // The cover is drawn with ImageLoadUtil.loadUserHead, the same loader used for user
        // avatars; the cast is needed because that method takes an ImageView.
        ImageLoadUtil.loadUserHead((ImageView) helper.getView(R.id.iv_cover), item.getShop_cover());
    }
}
