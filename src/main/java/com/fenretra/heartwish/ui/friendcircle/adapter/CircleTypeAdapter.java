/*
 * Renders the category tabs of the social home and marks the tab at index pos by its text color
 * and its selected state.
 */
package com.fenretra.heartwish.ui.friendcircle.adapter;

import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenretra.heartwish.R;
import com.fenretra.heartwish.entity.TopListEntity;

import java.util.List;

/**
 * The social home's category strip: each tab shows its text and sub-text; tab pos is marked.
 */
public class CircleTypeAdapter extends BaseQuickAdapter<TopListEntity.DataBean, BaseViewHolder> {

    /**
     * Set by the caller. Rows pick up a new value only when they are bound again, so a change
     * needs a notify. It starts at 0, which marks the first tab.
     */
    public int pos;

    public CircleTypeAdapter(@Nullable List<TopListEntity.DataBean> data) {
        super(R.layout.item_circle_type, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TopListEntity.DataBean item) {
        // Compared with the layout position, not with the data, so pos must be an index into the
        // shown list.
        boolean selected = helper.getLayoutPosition() == pos;
        // The sub-text is shown only when it is non-null and non-empty; setGone's second argument
        // is the visible flag.
        helper.setText(R.id.tv_type, item.getText())
                .setText(R.id.tv_type_sub, item.getSub_text())
                .setGone(R.id.tv_type_sub, item.getSub_text() != null && !item.getSub_text().isEmpty());
        ((TextView) helper.getView(R.id.tv_type)).setTextColor(ContextCompat.getColor(mContext, selected ? R.color.colorAccent : R.color.text3));
        helper.itemView.setSelected(selected);
    }
}
