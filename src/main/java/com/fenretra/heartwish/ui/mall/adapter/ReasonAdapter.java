/*
 * Shows a list of reason strings as tappable rows. Tapping a row passes that row's string to the
 * SubClickListener the screen has set. setList replaces the strings, append adds more, and both
 * redraw every row.
 */
package com.fenretra.heartwish.ui.mall.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenretra.heartwish.R;

import java.util.ArrayList;

public class ReasonAdapter extends RecyclerView.Adapter<ReasonAdapter.ViewHolder> {
    /**
     * Set through setsubClickListener. It must be set before any row is tapped, since the click
     * handler calls it without a null check.
     */
    SubClickListener   subClickListener;
    private Context    context;
    private ArrayList<String> lists;


    /**
     * Receives the text of the reason row the user tapped.
     */
    public interface SubClickListener {
        void setSelect(String reason);
    }

    /**
     * 行内点击
     */
    public void setsubClickListener(SubClickListener subClickListener) {
        this.subClickListener = subClickListener;
    }

    public ReasonAdapter(Context context) {
        this.context = context;
        this.lists = new ArrayList<>();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_reason, parent, false);
        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.tv.setText(lists.get(position));

        // The click is set on the whole row body, not only the text.
        holder.rlBody.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                subClickListener.setSelect(lists.get(position));
            }
        });

    }


    @Override
    public int getItemCount() {
        return lists.size();
    }

    public void setList(ArrayList<String> list) {
        // Clearing before append makes setList a replacement. An empty list leaves no rows.
        lists.clear();
        append(list);
    }

    public void append(ArrayList<String> list) {
        lists.addAll(list);
        notifyDataSetChanged();
    }






    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv)
        TextView         tv;
        @BindView(R.id.rl_body)
        RelativeLayout rlBody;

        public ViewHolder(View view) {
            super(view);
            // ButterKnife fills tv and rlBody from the row view during construction.
            ButterKnife.bind(this, view);


        }
    }
}
