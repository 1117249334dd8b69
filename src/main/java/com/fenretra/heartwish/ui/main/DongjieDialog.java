/*
 * A title-less translucent dialog that shows text supplied by the caller. The constructor stores
 * the context and text, and onCreate inflates the layout, binds its TextView and fills it.
 */
package com.fenretra.heartwish.ui.main;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenretra.heartwish.R;

public class DongjieDialog  extends Dialog {

    private View layout;
    private Context context;
    @BindView(R.id.tv_status)
    TextView tv;
    private String info;

    public DongjieDialog(Context context, String info){
        super(context, R.style.Translucent_NoTitle);
        this.context=context;
        this.info = info;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        init();
    }

    private void init() {
        // Inflating against a throwaway FrameLayout with attachToRoot false gives the root view
        // layout params without giving it a parent. Binding then runs before setContentView, so tv
        // is set before its text is written.
        layout= LayoutInflater.from(context).inflate(R.layout.dialog_dongjie,new FrameLayout(context),false);
        ButterKnife.bind(this,layout);
        setContentView(layout);
        tv.setText(info);
    }
}
