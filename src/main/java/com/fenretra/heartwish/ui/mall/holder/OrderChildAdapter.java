/*
 * Shows an order's goods lines, loading covers with Glide, and keeps a single selection index that
 * the caller reads back. setList replaces the rows, resets the choice to the first row and hides
 * the boxes. setShow and setHidden only toggle the boxes and rebind. A caller reads getChooseIndex
 * or getOrderId once the user has picked a row.
 */
package com.fenretra.heartwish.ui.mall.holder;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.fenretra.heartwish.R;
import com.fenretra.heartwish.ui.mall.OrderDetailActivity;
import com.fenretra.heartwish.ui.mall.entity.OrderListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The goods lines of one order in the order list. A tap opens the order; in after-sale mode
 * (setShow) each line gets a check box and one line is chosen, the first at the start.
 */
public class OrderChildAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context context;
    private final List<OrderListBean.DataBean.ListBean> list = new ArrayList<>();
    private String shopOrder;
    /**
     * tab goes to the detail screen as f_position. chosen indexes list and returns to 0 after each
     * setList.
     */
    private int tab, chosen;
    private boolean show;

    public OrderChildAdapter(Context context) {
        this.context = context;
    }

    /**
     * The rows are copied into the adapter's own list, so later adding or removing in data does
     * not reach it. shopOrder and tab apply to every row.
     */
    public void setList(List<OrderListBean.DataBean.ListBean> data, String shopOrder, int tab) {
        list.clear();
        list.addAll(data);
        this.shopOrder = shopOrder;
        this.tab = tab;
        chosen = 0;
        show = false;
        notifyDataSetChanged();
    }

    public void setShow() {
        show = true;
        notifyDataSetChanged();
    }

    public void setHidden() {
        show = false;
        notifyDataSetChanged();
    }

    public int getChooseIndex() {
        return chosen;
    }

    /**
     * Reads the row at chosen, so it needs at least one row: chosen is still 0 when the list is
     * empty.
     */
    public String getOrderId() {
        return list.get(chosen).getId();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.order_detail_item, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        OrderListBean.DataBean.ListBean item = list.get(position);
        View view = holder.itemView;
        // The cover field is a path that is appended to a fixed host prefix.
        Glide.with(context).load("https://cdn.shop.example/" + item.getGoods_cover()).into((ImageView) view.findViewById(R.id.iv_order));
        ((TextView) view.findViewById(R.id.tv_title)).setText(item.getGoods_title());
        ((TextView) view.findViewById(R.id.tv_attr)).setText(item.getSku_name());
        ((TextView) view.findViewById(R.id.tv_price)).setText(item.getMoney());
        ((TextView) view.findViewById(R.id.tv_number)).setText("×" + item.getNum());
        CheckBox box = view.findViewById(R.id.check_box);
        box.setVisibility(show ? View.VISIBLE : View.GONE);
        // Only the row at chosen is checked, so the boxes behave as one radio group. This holds
        // while they are hidden as well.
        box.setChecked(position == chosen);
        // The click keeps the position from bind time. It records that position and rebinds every
        // row so the old box unchecks. For example, with chosen 0, a tap on row 2 sets chosen to
        // 2: row 0 unchecks and row 2 checks.
        box.setOnClickListener(v -> {
            chosen = position;
            notifyDataSetChanged();
        });
        // A tap on any row opens the same order, since the order number and tab are shared by all
        // rows.
        view.setOnClickListener(v -> context.startActivity(new Intent(context, OrderDetailActivity.class)
                .putExtra("order_no", shopOrder).putExtra("f_position", tab)));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
