/*
 * Shows a two-column grid of the items returned by CreateDataUtil.createTip, under a title bar
 * whose back button closes the screen. ButterKnife binds the title views and the RecyclerView in
 * onCreate, and initView sets the title and attaches the adapter.
 */
package com.fenretra.heartwish.ui.friendcircle;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenretra.heartwish.R;
import com.fenretra.heartwish.base.BaseImmersionBarActivity;
import com.fenretra.heartwish.ui.friendcircle.adapter.WishMatchAdapter;
import com.fenretra.heartwish.utils.CreateDataUtil;

/**
 * 许愿匹配页面
 */
public class WishMatchActivity extends BaseImmersionBarActivity {
    @BindView(R.id.iv_back)
    ImageView titleBack;
    @BindView(R.id.tv_title)
    TextView titleTitle;
    @BindView(R.id.tv_more)
    TextView titleMore;
    @BindView(R.id.rv)
    RecyclerView rv;

    /**
     * Takes no extras; the grid content is built locally rather than passed in.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, WishMatchActivity.class));
    }

    @Override
    protected void initImmersionBar() {
        mImmersionBar.statusBarDarkFont(true, 0.2f)
                .statusBarColor(R.color.white)
                .fitsSystemWindows(true)
                .init();
    }

    @Override
    public int getLayout() {
        return R.layout.activity_wish_match;
    }

    WishMatchAdapter wishMatchAdapter;

    @Override
    public void initView() {
        super.initView();
        titleTitle.setText(R.string.wish_match);
        // Two spans, so the items fill rows of two.
        rv.setLayoutManager(new GridLayoutManager(this, 2));
        wishMatchAdapter = new WishMatchAdapter(CreateDataUtil.createTip());
        rv.setAdapter(wishMatchAdapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Connects the fields and the back-button click through WishMatchActivity_ViewBinding.
        ButterKnife.bind(this);
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }
}
