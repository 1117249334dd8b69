/*
 * Shows the users who liked a post as round avatar images, one row per avatar string in the list.
 */
package com.fenretra.heartwish.ui.friendcircle.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenretra.heartwish.R;
import com.fenretra.heartwish.utils.ImageLoadUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * 点赞用户adapter
 */
public class ZanAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public ZanAdapter(@Nullable List<String> data) {
        super(R.layout.item_zan, data);
    }

    /**
     * Each item is the avatar source itself and is handed straight to the head loader.
     */
    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ImageLoadUtil.loadUserHead((CircleImageView) helper.getView(R.id.iv_user), item);
    }
}
