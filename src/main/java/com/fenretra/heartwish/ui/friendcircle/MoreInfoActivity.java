/*
 * Loads another user's extended profile for the id given to start, then shows it in a fragment
 * area, one page per tab. The reply is parsed once into data, and every page gets it as its "data"
 * argument; the first page appears when the reply arrives. Until then, or after a failed request,
 * tapping a tab does nothing, and the failure message goes to ToastUtil.showShort.
 */
package com.fenretra.heartwish.ui.friendcircle;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.fenretra.heartwish.R;
import com.fenretra.heartwish.api.BaseCallback;
import com.fenretra.heartwish.api.HttpNew;
import com.fenretra.heartwish.base.BaseImmersionBarActivity;
import com.fenretra.heartwish.ui.mall.entity.UserExtendBean;
import com.fenretra.heartwish.utils.JsonUtil;
import com.fenretra.heartwish.utils.ToastUtil;
import com.google.gson.Gson;

/**
 * Another user's marriage and lifestyle answers (getUserExtend), one page each, switched by the
 * two tabs.
 */
public class MoreInfoActivity extends BaseImmersionBarActivity {

    UserExtendBean.DataBean data;

    /**
     * Passed under the key "id", which initView reads back to make the request.
     */
    public static void start(Context context, String id) {
        context.startActivity(new Intent(context, MoreInfoActivity.class).putExtra("id", id));
    }

    @Override
    public int getLayout() {
        return R.layout.activity_more_info;
    }

    @Override
    public void initView() {
        findViewById(R.id.tv1).setOnClickListener(v -> show(new OtherMarriageFragment()));
        findViewById(R.id.tv2).setOnClickListener(v -> show(new OtherLifeInfoFragment()));
        new HttpNew(this).getUserExtend(TAG, getIntent().getStringExtra("id"), new BaseCallback() {
            @Override
            public void start() {
            }

            @Override
            public void success(String response) {
                data = new Gson().fromJson(JsonUtil.getData(response), UserExtendBean.DataBean.class);
                show(new OtherMarriageFragment());
            }

            @Override
            public void fail(String msg) {
                ToastUtil.showShort(MoreInfoActivity.this, msg);
            }

            @Override
            public void finish() {
            }
        });
    }

    private void show(Fragment page) {
        // Skips while nothing is loaded, or when the activity is closing, since the reply can
        // arrive after the user has left.
        if (data == null || isFinishing()) {
            return;
        }
        Bundle args = new Bundle();
        args.putSerializable("data", data);
        page.setArguments(args);
        // replace drops the previous page; commitAllowingStateLoss still commits after state was
        // saved, though the change is lost if the activity is recreated.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_fragment, page).commitAllowingStateLoss();
    }
}
