/*
 * Shows each tip string as one card, with its text in tv_content.
 */
package com.fenretra.heartwish.ui.friendcircle.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenretra.heartwish.R;

import java.util.List;

/**
 * The wish-match tips, one card each.
 */
public class WishMatchAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public WishMatchAdapter(@Nullable List<String> data) {
        super(R.layout.item_wish_match, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // The row holds only the text; no child clicks are registered.
        helper.setText(R.id.tv_content, item);
    }
}
