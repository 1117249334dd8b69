/*
 * Binds a list of strings to item_lahei swipe rows, showing each string as the name and routing
 * clicks on rl_content and btnDelete to the adapter's child-click listener. mOpen, read through
 * isOpen, holds the open state last reported by any row's swipe menu.
 */
package com.fenretra.heartwish.ui.contacts.adapter;

import android.content.Context;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenretra.heartwish.R;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

import java.util.List;

public class LaheiAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private Context mContext;
   public boolean mOpen = false;

    public LaheiAdapter(@Nullable List<String> data, Context context) {
        super(R.layout.item_lahei, data);
        mContext = context;
    }

    public boolean isOpen() {
        return mOpen;
    }
    @Override
    protected void convert(BaseViewHolder helper, String item) {
         helper.setText(R.id.tv_name,item);
        helper.addOnClickListener(R.id.rl_content).addOnClickListener(R.id.btnDelete);
        ((SwipeMenuLayout) helper.getView(R.id.swipeMenu)).setOpenListener(new SwipeMenuLayout.OpenListener() {
            @Override
            public void isOpen(boolean isOpen) {
                mOpen = isOpen;
            }
        });
    }
}
