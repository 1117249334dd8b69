/*
 * Shows a fixed list of eight reasons in a translucent, untitled dialog and hands the chosen text
 * to the registered SubClickListener. Layout, binding and adapter are set up in onCreate, and a
 * pick closes the dialog before the listener runs.
 */
package com.fenretra.heartwish.ui.mall.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenretra.heartwish.R;
import com.fenretra.heartwish.ui.mall.adapter.ReasonAdapter;

import java.util.ArrayList;

public class ReasonDialog extends Dialog {
    @BindView(R.id.rv)
    RecyclerView rv;
    /**
     * Kept for inflating the layout and reading the reason strings in init.
     */
    private Context context;
    ReasonAdapter reasonAdapter;
    ArrayList<String> list;

    public ReasonDialog(Context context) {
        super(context, R.style.Translucent_NoTitle);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to run before setContentView, which init calls.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        init();
    }

    public void init() {
        // A spare FrameLayout serves as parent so the root's layout parameters are read, while
        // attachToRoot false keeps the view out of it.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_reason, new FrameLayout(context), false);
        this.setContentView(view);
        ButterKnife.bind(this, view);
        reasonAdapter = new ReasonAdapter(context);
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.setAdapter(reasonAdapter);
        reasonAdapter.setsubClickListener(new ReasonAdapter.SubClickListener() {
            @Override
            public void setSelect(String m) {
                // The dialog is dismissed first. setsubClickListener must have been called before
                // any pick.
                dismiss();
                subClickListener.setSelect(m);
            }
        });

        // The order here is the order shown, and the listener receives the text itself, not an
        // index.
        list = new ArrayList<>();
        list.add(context.getString(R.string.quality_issue));
        list.add(context.getString(R.string.color_not_match_desc));
        list.add(context.getString(R.string.palm_off_brand));
        list.add(context.getString(R.string.not_like));
        list.add(context.getString(R.string.meterial_not_match_desc));
        list.add(context.getString(R.string.size_not_match_desc));
        list.add(context.getString(R.string.seller_send_wrong));
        list.add(context.getString(R.string.other));
        reasonAdapter.setList(list);
    }

    public interface SubClickListener {
        void setSelect(String m);
    }

    ReasonDialog.SubClickListener subClickListener;

    public void setsubClickListener(ReasonDialog.SubClickListener subClickListener) {
        this.subClickListener = subClickListener;
    }

}
