/*
 * Keeps its own copy of the order lines and binds each one to order_detail_item: an image loaded
 * with Glide, then name, spec text, price and a count. setList replaces the whole copy and redraws
 * every row.
 */
package com.fenretra.heartwish.ui.mall.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.fenretra.heartwish.R;
import com.fenretra.heartwish.ui.mall.entity.ShopEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * The goods lines of an order being confirmed.
 */
public class ConfimOrderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context context;
    /**
     * Owned copy; setList clears and refills it, so later changes to the caller's list do not show
     * here.
     */
    private final List<ShopEntity.DataBean> list = new ArrayList<>();

    public ConfimOrderAdapter(Context context) {
        this.context = context;
    }

    /**
     * Passing null throws from addAll; an empty list clears all rows.
     */
    public void setList(List<ShopEntity.DataBean> data) {
        list.clear();
        list.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // An anonymous ViewHolder is enough because onBindViewHolder looks up each child by id on
        // every bind.
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.order_detail_item, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ShopEntity.DataBean item = list.get(position);
        View view = holder.itemView;
        // pic is appended to a fixed base address, so it must be a relative key. The count gets a
        // "×" prefix; num "2" shows as "×2".
        Glide.with(context).load("https://cdn.shop.example/" + item.getPic()).into((ImageView) view.findViewById(R.id.iv_order));
        ((TextView) view.findViewById(R.id.tv_title)).setText(item.getName());
        ((TextView) view.findViewById(R.id.tv_attr)).setText(item.getContent());
        ((TextView) view.findViewById(R.id.tv_price)).setText(item.getMoney());
        ((TextView) view.findViewById(R.id.tv_number)).setText("×" + item.getNum());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
