/*
 * Binds each BonusNotice into an item_bonus_notice row. The avatar is loaded into the round head
 * view, and the nickname and content are set as plain text. The rows have no click wiring.
 */
package com.fenretra.heartwish.ui.bonus.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenretra.heartwish.R;
import com.fenretra.heartwish.entity.BonusNotice;
import com.fenretra.heartwish.utils.ImageLoadUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class BonusNoticeAdapter extends BaseQuickAdapter<BonusNotice, BaseViewHolder> {

    public BonusNoticeAdapter(@Nullable List<BonusNotice> data) {
        super(R.layout.item_bonus_notice, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BonusNotice item) {
        CircleImageView cvHead = helper.getView(R.id.cv_head);
        ImageLoadUtil.loadUserHead(cvHead, item.getAvatar());
        helper.setText(R.id.tv_name, item.getNickname());
        helper.setText(R.id.tv_content, item.getContent());
    }
}
