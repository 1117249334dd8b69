/*
 * Shows the goods lines of one order as rows and lets the user mark one line with a check box. The
 * list is loaded through setList or append, which mark the first incoming item checked. Row clicks
 * move the checked flag and track it in upPosition. setShow and setHidden toggle whether the check
 * boxes are visible. getOrderId and getChooseIndex then read which item is checked.
 */
package com.fenretra.heartwish.ui.mall.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.fenretra.heartwish.R;
import com.fenretra.heartwish.ui.mall.entity.OrderDetailBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The item beans themselves hold the per-row state (isShow, isCheck), so every redraw rebuilds the
 * rows from the list.
 */
public class OrderDetailAdapter extends RecyclerView.Adapter<OrderDetailAdapter.ViewHolder> {

    private List<OrderDetailBean.DataBean.ListBean> lists;
    private Context     context;
    /**
     * Shared Glide options for every cover image: centre-cropped and loaded at high priority.
     */
    private RequestOptions options;
    private int mPosition;
    public OrderDetailAdapter(Context context) {
        this.context = context;
        this.lists = new ArrayList<>();
        /*初始化*/
        this.options = new RequestOptions()
                .centerCrop()
                .priority(Priority.HIGH);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.order_detail_item, parent, false);
        return new ViewHolder(view);
    }

    /*设置选中位置*/
    private int upPosition = 0;


    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        OrderDetailBean.DataBean.ListBean listBean = lists.get(position);
        // The cover path from the bean is appended to a fixed CDN base URL before Glide loads it
        // into the row image.
        Glide.with(context).load("https://cdn.shop.example/" + listBean.getGoods_cover()).apply(options).into(holder.ivOrder);
        holder.tvTitle.setText(listBean.getGoods_title());
        holder.tvAttr.setText(listBean.getSku_name());
        holder.tvPrice.setText(listBean.getMoney());
        holder.tvNumber.setText("×"+listBean.getNum());

        // Return status "0" hides the after-sale label. "1", "2" and "3" show it as the
        // after_sale_detail string followed by the bean's status tag. Calling equals on the value
        // requires a non-null return status.
        if (listBean.getReturn_status().equals("0")){
            holder.tvStatus.setVisibility(View.GONE);
        }else if (listBean.getReturn_status().equals("1")){
            holder.tvStatus.setVisibility(View.VISIBLE);
            holder.tvStatus.setText(context.getString(R.string.after_sale_detail)+ listBean.getReturn_status_tag());
        }else if (listBean.getReturn_status().equals("2")){
            holder.tvStatus.setVisibility(View.VISIBLE);
            holder.tvStatus.setText(context.getString(R.string.after_sale_detail)+ listBean.getReturn_status_tag());
        }else if (listBean.getReturn_status().equals("3")){
            holder.tvStatus.setVisibility(View.VISIBLE);
            holder.tvStatus.setText(context.getString(R.string.after_sale_detail)+ listBean.getReturn_status_tag());
        }

        // The check box shows only while setShow has flagged the items, and its checked state
        // always comes from the bean, so a recycled row never keeps an old tick.
        if (lists.get(position).isShow()){
            holder.checkBox.setVisibility(View.VISIBLE);
        }else{
            holder.checkBox.setVisibility(View.GONE);
        }
        if (lists.get(position).isCheck()){
            holder.checkBox.setChecked(true);
        }else{
            holder.checkBox.setChecked(false);
        }



        // Clicking the row that is already current flips its flag; a CheckBox flips its own
        // display on click, so no redraw is needed. Clicking another row moves the check. With
        // upPosition 0 and a click on row 2, item 0 is unchecked, item 2 is checked, upPosition
        // becomes 2, and the whole list redraws so row 0 loses its tick.
        holder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (upPosition == position){
                    if (lists.get(upPosition).isCheck()){
                        lists.get(position).setCheck(false);
                    }else{
                        lists.get(position).setCheck(true);
                    }
                }else{
                    lists.get(upPosition).setCheck(false);
                    lists.get(position).setCheck(true);
                    upPosition = position;
                    notifyDataSetChanged();
                }


            }
        });


    }

    /**
     * Flags every item to show its check box and redraws all rows.
     */
    public void setShow() {
        for (int i = 0; i < lists.size(); i++) {
            lists.get(i).setShow(true);
        }
        notifyDataSetChanged();
    }

    /**
     * Flags every item to hide its check box and redraws all rows.
     */
    public void setHidden() {
        for (int i = 0; i < lists.size(); i++) {
            lists.get(i).setShow(false);
        }
        notifyDataSetChanged();
    }

    /**
     * Scans the whole list and keeps the id of the last checked item. It returns "-1" when none is
     * checked or the list is empty.
     */
    public String getOrderId(){
        String id = "-1";
        for (int i = 0; i < lists.size(); i++) {
            if (lists.get(i).isCheck()){
                id = lists.get(i).getId();
            }
        }
        return id;
    }

    /**
     * Returns the index of the last checked item, or -1 when none is checked or the list is empty.
     */
    public int getChooseIndex(){
        int index = -1;
        for (int i = 0; i < lists.size(); i++) {
            if (lists.get(i).isCheck()){
                index = i;
            }
        }
        return index;

    }

    @Override
    public int getItemCount() {
        return lists.size();
    }

    /**
     * Resetting upPosition along with the list keeps the click logic pointed at item 0, which
     * append is about to check.
     */
    public void setList(List<OrderDetailBean.DataBean.ListBean> list) {
        lists.clear();
        upPosition = 0;
        append(list);
    }

    /**
     * Each call checks element 0 of the incoming batch and unchecks the rest. Appending a second
     * batch therefore also leaves that batch's first element checked. An empty batch adds nothing
     * but still redraws.
     */
    public void append(List<OrderDetailBean.DataBean.ListBean> list) {
        for (int i = 0; i < list.size(); i++) {
            if (i == 0){
                list.get(i).setCheck(true);
            }else{
                list.get(i).setCheck(false);
            }

        }
        lists.addAll(list);
        notifyDataSetChanged();
    }



    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_order)
        ImageView ivOrder;
        @BindView(R.id.tv_title)
        TextView  tvTitle;
        @BindView(R.id.tv_attr)
        TextView  tvAttr;
        @BindView(R.id.tv_bi)
        TextView  tvBi;
        @BindView(R.id.tv_price)
        TextView  tvPrice;
        @BindView(R.id.rl2)
        RelativeLayout rl2;
        @BindView(R.id.tv_number)
        TextView  tvNumber;
        @BindView(R.id.tv_shouhou_status)
        TextView  tvStatus;
        @BindView(R.id.check_box)
        CheckBox  checkBox;


        public ViewHolder(View view) {
            super(view);
            // ButterKnife fills the annotated fields from the row view here, so they are non-null
            // once the holder is constructed.
            ButterKnife.bind(this, view);


        }
    }
}
