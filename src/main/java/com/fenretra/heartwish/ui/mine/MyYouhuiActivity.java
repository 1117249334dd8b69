package com.fenretra.heartwish.ui.mine;

import android.content.Context;
import android.content.Intent;

import com.fenretra.heartwish.R;
import com.fenretra.heartwish.ui.main.SimpleListActivity;

import java.util.Collections;

/**
 * The user's coupons. No request of the app lists coupons, so none are shown.
 */
public class MyYouhuiActivity extends SimpleListActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, MyYouhuiActivity.class));
    }

    @Override
    public void initView() {
        super.initView();
        tvTitle.setText(R.string.main_coupons);
        tvEmpty.setText(R.string.main_no_coupons);
        showRows(Collections.<String>emptyList(), null);
    }
}
