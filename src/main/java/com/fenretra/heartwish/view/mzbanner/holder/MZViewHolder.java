package com.fenretra.heartwish.view.mzbanner.holder;

import android.content.Context;
import android.view.View;

/**
 * ViewHolder的创建和数据填充
 */

public interface MZViewHolder<T>{
    /**
     * Create View
     *
     * @param context
     * @return
     */
    View createView(Context context);

    /**
     * Bind data
     *
     * @param context
     * @param position
     * @param data
     */
    void onBind(Context context, int position, T data);
}
