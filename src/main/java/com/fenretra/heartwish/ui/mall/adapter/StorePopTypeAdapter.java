/*
 * Lists goods categories in a popup and tracks one highlighted index, pos, which starts at the
 * value given to the constructor. Each row shows a category title. A tap moves pos, tells the
 * registered SubClickListener the new index, and posts a SortMessage on the default EventBus with
 * code 100 and the category id and title. Data arrives through setList or append, and both refresh
 * the whole list.
 */
package com.fenretra.heartwish.ui.mall.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenretra.heartwish.R;
import com.fenretra.heartwish.ui.mall.entity.GoodsSortEntity;
import com.fenretra.heartwish.ui.mall.entity.SortMessage;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class StorePopTypeAdapter extends RecyclerView.Adapter<StorePopTypeAdapter.ViewHolder> {

    private Context context;
    private List<GoodsSortEntity.DataBean> lists;
    private int pos;

    public StorePopTypeAdapter(Context context, int pos) {
        this.context = context;
        lists = new ArrayList<>();
        this.pos = pos;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pop_type, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Icon and text share the same selected state, so only the row at pos is highlighted when
        // bound.
        holder.ivIcon.setSelected(position == pos);

        holder.tv.setSelected(position == pos);
        holder.tv.setText(lists.get(position).getTitle());

        holder.rlBody.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The adapter does not rebind rows after this change, so other rows keep their old
                // highlight until they are bound again.
                pos = position;

                // The listener is called before the event is posted. It must be set through
                // setsubClickListener before any tap.
                subClickListener.setSelect(pos);
                SortMessage sortMessage = new SortMessage();
                sortMessage.setCode(100);
                sortMessage.setCategory_id(lists.get(position).getId());
                sortMessage.setTitle(lists.get(position).getTitle());
                EventBus.getDefault().post(sortMessage);
            }
        });
    }

    @Override
    public int getItemCount() {
        return lists.size();
    }


    /**
     * Replaces the contents by clearing, then reusing append for the add and the refresh.
     */
    public void setList(List<GoodsSortEntity.DataBean> list) {
        lists.clear();
        append(list);
    }

    /**
     * ArrayList.addAll throws on a null list, so callers pass an empty list to add nothing.
     */
    public void append(List<GoodsSortEntity.DataBean> list) {
        lists.addAll(list);
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv)
        TextView tv;
        @BindView(R.id.rl_body)
        RelativeLayout rlBody;
        @BindView(R.id.iv_icon)
        ImageView ivIcon;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface SubClickListener {
        void setSelect(int pos);
    }

    StorePopTypeAdapter.SubClickListener subClickListener;

    public void setsubClickListener(StorePopTypeAdapter.SubClickListener subClickListener) {
        this.subClickListener = subClickListener;
    }

}
