/*
 * A title-less translucent dialog that only displays the dialog_server layout. It takes no text or
 * listeners, and onCreate inflates the layout and sets it as the content.
 */
package com.fenretra.heartwish.ui.main;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.fenretra.heartwish.R;

public class IsServerDialog  extends Dialog {

    private View layout;
    private Context context;


    public IsServerDialog(Context context){
        super(context, R.style.Translucent_NoTitle);
        this.context=context;

    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        init();
    }

    private void init() {
        // Inflating against a temporary FrameLayout without attaching gives the root view layout
        // params while leaving it free to become the content view.
        layout= LayoutInflater.from(context).inflate(R.layout.dialog_server,new FrameLayout(context),false);
        ButterKnife.bind(this,layout);
        setContentView(layout);
    }
}
