package com.fenretra.heartwish.ui.mine;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

import com.fenretra.heartwish.R;

/**
 * Told to a user without a shop: the server's note (msg), and "open a shop", which leads to the
 * merchant verification a shop needs.
 */
public class OpenShopDialog extends Dialog {

    private final String msg;

    public OpenShopDialog(Context context, String msg) {
        super(context, R.style.Translucent_NoTitle);
        this.msg = msg;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_open_shop);
        ((TextView) findViewById(R.id.tv_open_shop_msg)).setText(msg);
        findViewById(R.id.btn_open_shop_cancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.btn_open_shop).setOnClickListener(v -> {
            dismiss();
            MerchantVerifyActivity.start(getContext());
        });
    }
}
