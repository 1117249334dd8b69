/*
 * Builds one review row per ordered product. Each row has a star rating and a comment field that
 * write their values straight back into that row's bean. The caller loads the beans with setList
 * or append. After the user edits, it reads the same objects back through getList to collect each
 * star count and comment.
 */
package com.fenretra.heartwish.ui.mall.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.fenretra.heartwish.R;
import com.fenretra.heartwish.ui.mall.entity.OrderIdMessage;
import com.fenretra.heartwish.ui.mall.view.RatingBar;

import java.util.ArrayList;
import java.util.List;

public class PingJiaAdapter extends RecyclerView.Adapter<PingJiaAdapter.ViewHolder> {

    private List<OrderIdMessage.DataBean> lists;
    private Context     context;
    /**
     * Glide options for product images, shared by all rows: centre crop and high priority.
     */
    private RequestOptions options;
    public PingJiaAdapter(Context context) {
        this.context = context;
        this.lists = new ArrayList<>();
        /*初始化*/
        this.options = new RequestOptions()
                .centerCrop()
                .priority(Priority.HIGH);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int i) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ping_jia_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        OrderIdMessage.DataBean dataBean = lists.get(i);
        // The product picture path is prefixed with a fixed CDN base URL before loading.
        Glide.with(context).load("https://cdn.shop.example/" + dataBean.getPic()).apply(options).into(viewHolder.ivOrder);
        viewHolder.tvTitle.setText(dataBean.getTitle());
        viewHolder.tvAttr.setText(dataBean.getContent());
        // The last row hides its divider and every other row shows it. For three items, row 2
        // hides it and rows 0 and 1 show it.
        if (i == lists.size() - 1){
            viewHolder.vDivider.setVisibility(View.GONE);
        }else{
            viewHolder.vDivider.setVisibility(View.VISIBLE);
        }

        // The star value is cut to a whole number and stored as text. A rating of 3.5 is stored as
        // "3". A new listener replaces the old one on each bind, so a recycled row reports to its
        // current bean.
        viewHolder.star.setOnRatingChangeListener(new RatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(float RatingCount) {
                dataBean.setStarNum(String.valueOf((int) RatingCount));
            }
        });

        // The previous row's watcher must come off before setText. Otherwise the text set on the
        // next line would be written into the bean that row showed before.
        if (viewHolder.watcher != null) {
            viewHolder.etReson.removeTextChangedListener(viewHolder.watcher);
        }
        // Restores the comment the user already typed for this bean, so scrolling away and back
        // keeps it.
        viewHolder.etReson.setText(dataBean.getPingLun());
        // The watcher copies every edit into this bean's comment, so the bean always holds the
        // current text of its field.
        viewHolder.watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                dataBean.setPingLun(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        viewHolder.etReson.addTextChangedListener(viewHolder.watcher);

    }

    @Override
    public int getItemCount() {
        return lists.size();
    }

    /**
     * Returns the adapter's own list, so the caller sees the star counts and comments the rows
     * have written into it.
     */
    public List<OrderIdMessage.DataBean> getList(){
        return lists;
    }



    public void setList(List<OrderIdMessage.DataBean> list) {
        lists.clear();
        append(list);
    }

    public void append(List<OrderIdMessage.DataBean> list) {
        lists.addAll(list);
        notifyDataSetChanged();
    }



    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_order)
        ImageView ivOrder;
        @BindView(R.id.tv_title)
        TextView  tvTitle;
        @BindView(R.id.tv_number)
        TextView  tvNumber;
        @BindView(R.id.tv_attr)
        TextView  tvAttr;
        @BindView(R.id.star)
        RatingBar star;
        @BindView(R.id.rl2)
        RelativeLayout rl2;
        @BindView(R.id.et_reson)
        EditText  etReson;
        @BindView(R.id.v_divider)
        View vDivider;
        /**
         * Holds the watcher attached to etReson, so the next bind can detach it before reusing the
         * row.
         */
        TextWatcher watcher;
        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

        }
    }
}
