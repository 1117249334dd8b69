/*
 * Lists orders for one order-list tab. Row creation and all per-row drawing are handed to
 * OneOrderHolder, which gets the full list, the row index and the tab position fixed at
 * construction. setList replaces the data and append adds to it; both redraw every row.
 */
package com.fenretra.heartwish.ui.mall.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenretra.heartwish.R;
import com.fenretra.heartwish.ui.mall.entity.OrderListBean;
import com.fenretra.heartwish.ui.mall.holder.OneOrderHolder;

import java.util.ArrayList;
import java.util.List;

public class OrderNopaidAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<OrderListBean.DataBean> lists;
    private Context       context;
    /**
     * The position given to the constructor, passed unchanged to every OneOrderHolder.setData
     * call.
     */
    private int           mPosition;

    public OrderNopaidAdapter(Context context, int position) {
        this.context = context;
        this.lists = new ArrayList<>();
        mPosition = position;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_nopaid, parent, false);
        // The adapter's context is handed to each holder for its own drawing work.
        return new OneOrderHolder(view, context);
    }



    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast always succeeds, because onCreateViewHolder only ever returns OneOrderHolder.
        OneOrderHolder orderHolder = (OneOrderHolder) holder;
        // The holder receives the whole list and the index instead of one item, so it picks out
        // its own element.
        orderHolder.setData(orderHolder , position, lists, mPosition);


    }




    @Override
    public int getItemCount() {
        return lists.size();
    }

    public void setList(List<OrderListBean.DataBean> list) {
        lists.clear();
        // The list is cleared first, so setList with an empty list empties the screen; append then
        // triggers the redraw.
        append(list);
    }

    public void append(List<OrderListBean.DataBean> list) {
        lists.addAll(list);
        notifyDataSetChanged();
    }


}
