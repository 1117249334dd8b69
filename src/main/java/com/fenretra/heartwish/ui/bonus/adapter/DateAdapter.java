/*
 * Shows each string from the list, unchanged, in the tv_date view of an item_date row; nothing is
 * parsed or formatted.
 */
package com.fenretra.heartwish.ui.bonus.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenretra.heartwish.R;

import java.util.List;

public class DateAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public DateAdapter(@Nullable List<String> data) {
        super(R.layout.item_date, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_date, item);
    }
}
