/*
 * Builds a spec picker. For each spec type it collects the distinct values found at that type's
 * index in every SKU's comma-separated datatext, in first-seen order, and shows them as tappable
 * chips. A final row adjusts the quantity. Picks are kept per type in chosen, where null means
 * none yet, and isSelect checks that every type has one. Each pick posts a GuigeMessage and
 * redraws. setMaxNum must be called with the stock before the quantity can rise above 1.
 */
package com.fenretra.heartwish.ui.mall.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenretra.heartwish.R;
import com.fenretra.heartwish.ui.mall.entity.GuiGeBean;
import com.fenretra.heartwish.ui.mall.entity.GuigeMessage;
import com.fenretra.heartwish.utils.ToastUtil;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * One row per spec type with its values (a pick posts GuigeMessage(200, type position, value)),
 * then a quantity row kept between 1 and the stock (0 when there is none).
 */
public class GuiGeAdapter extends RecyclerView.Adapter<GuiGeAdapter.Holder> {

    private final Context context;
    private final List<String> types = new ArrayList<>();
    /**
     * values.get(i) lists the distinct choices for types.get(i); types, values and chosen always
     * have the same length.
     */
    private final List<List<String>> values = new ArrayList<>();
    /**
     * Holds the picked value per type, or null while that type is unpicked.
     */
    private final List<String> chosen = new ArrayList<>();
    /**
     * max starts at 0, so until setMaxNum runs no tap changes num.
     */
    private int max, num = 1;

    public GuiGeAdapter(Context context) {
        this.context = context;
    }

    public void setList(GuiGeBean.DataBean data) {
        types.clear();
        values.clear();
        chosen.clear();
        // Example: SKUs "Red,S" and "Red,M" with two types give Red for type 0 and S, M for type
        // 1. An SKU with fewer parts adds nothing for the types it lacks.
        for (int i = 0; i < data.getType().size(); i++) {
            Set<String> set = new LinkedHashSet<>();
            for (GuiGeBean.DataBean.ListBeanX sku : data.getList()) {
                String[] parts = sku.getDatatext().split(",");
                if (i < parts.length) {
                    set.add(parts[i]);
                }
            }
            types.add(data.getType().get(i).getName());
            values.add(new ArrayList<>(set));
            chosen.add(null);
        }
        notifyDataSetChanged();
    }

    public void setMaxNum(String maxNum) {
        // Non-numeric stock throws NumberFormatException. Example: num 5 with stock 3 becomes 3;
        // with stock 0 it becomes 0.
        max = Integer.parseInt(maxNum);
        num = Math.min(Math.max(num, 1), max);
        notifyDataSetChanged();
    }

    public int getChooseNum() {
        return num;
    }

    /**
     * Shows a toast and returns false while any type is unpicked; with no types at all it returns
     * true.
     */
    public boolean isSelect() {
        if (chosen.contains(null)) {
            ToastUtil.showShort(context, R.string.mall_choose_spec);
            return false;
        }
        return true;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.VERTICAL);
        row.setPadding(24, 16, 24, 16);
        return new Holder(row);
    }

    @Override
    public void onBindViewHolder(Holder holder, final int position) {
        // Rows are recycled, so the old views are removed before rebuilding.
        holder.row.removeAllViews();
        // The row at index types.size(), one past the last type, is the quantity row.
        boolean quantity = position == types.size();
        holder.title.setText(quantity ? context.getString(R.string.mall_quantity) : types.get(position));
        holder.row.addView(holder.title);
        LinearLayout line = new LinearLayout(context);
        holder.row.addView(line);
        if (quantity) {
            // Taps go through change, which ignores any value outside 1..max.
            chip(line, "-", false).setOnClickListener(v -> change(num - 1));
            chip(line, String.valueOf(num), false);
            chip(line, "+", false).setOnClickListener(v -> change(num + 1));
            return;
        }
        for (final String value : values.get(position)) {
            // A chip is drawn selected when its value equals the stored pick for this type.
            chip(line, value, value.equals(chosen.get(position))).setOnClickListener(v -> {
                chosen.set(position, value);
                GuigeMessage message = new GuigeMessage();
                message.setCode(200);
                message.setPosition(position);
                message.setTitle(value);
                EventBus.getDefault().post(message);
                // Redraws every row so the previously picked chip loses its highlight.
                notifyDataSetChanged();
            });
        }
    }

    private void change(int to) {
        if (to >= 1 && to <= max) {
            num = to;
            // Only the quantity row is redrawn; spec picks are unaffected.
            notifyItemChanged(types.size());
        }
    }

    private TextView chip(LinearLayout line, String text, boolean selected) {
        TextView chip = new TextView(context);
        chip.setText(text);
        chip.setPadding(32, 12, 32, 12);
        chip.setBackgroundColor(selected ? 0xFFFF4081 : 0xFFF0F0F0);
        // -2 is WRAP_CONTENT for both width and height.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(-2, -2);
        lp.setMargins(0, 12, 24, 0);
        line.addView(chip, lp);
        return chip;
    }

    @Override
    public int getItemCount() {
        // One more than the number of types, for the quantity row, so there is always at least one
        // row.
        return types.size() + 1;
    }

    static class Holder extends RecyclerView.ViewHolder {
        final LinearLayout row;
        final TextView title;

        Holder(View view) {
            super(view);
            row = (LinearLayout) view;
            // Created once per holder and re-added after each removeAllViews.
            title = new TextView(view.getContext());
        }
    }
}
