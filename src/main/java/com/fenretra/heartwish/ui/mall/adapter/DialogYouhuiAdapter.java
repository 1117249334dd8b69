/*
 * Shows each string of the list it was given as one item_reason row, text in the tv view.
 */
package com.fenretra.heartwish.ui.mall.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenretra.heartwish.R;

import java.util.List;

/**
 * The lines of the coupon sheet.
 */
public class DialogYouhuiAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final List<String> list;

    /**
     * Stores the caller's list itself, not a copy, so after changing that list the caller must
     * call a notify method.
     */
    public DialogYouhuiAdapter(List<String> list) {
        this.list = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the parent's context, so no Context is passed in.
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_reason, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView.findViewById(R.id.tv)).setText(list.get(position));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
