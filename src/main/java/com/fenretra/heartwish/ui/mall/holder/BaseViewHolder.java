/*
 * Base RecyclerView holder that keeps the Context passed at construction in mContext for
 * subclasses to use.
 */
package com.fenretra.heartwish.ui.mall.holder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class BaseViewHolder extends RecyclerView.ViewHolder {

    protected Context mContext;

    public BaseViewHolder(View itemView, Context mContext) {
        super(itemView);
        this.mContext = mContext;
    }
}
