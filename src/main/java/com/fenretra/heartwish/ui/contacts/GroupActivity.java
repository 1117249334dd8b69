/*
 * The list loads in onResume, so it loads on first show and again after returning from any screen
 * such as a chat, and pull-to-refresh runs the same request. A tapped group opens ChatActivity
 * with type "2", which shows the group-details button, and an empty user id. Requests carry TAG so
 * onDestroy can cancel them.
 */
package com.fenretra.heartwish.ui.contacts;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.fenretra.heartwish.R;
import com.fenretra.heartwish.base.BaseImmersionBarActivity;
import com.fenretra.heartwish.ui.contacts.adapter.GroupAdapter;
import com.fenretra.heartwish.ui.contacts.entity.GroupBean;
import com.fenretra.heartwish.ui.contacts.presenter.GroupPresenter;
import com.fenretra.heartwish.ui.contacts.view.GroupView;
import com.fenretra.heartwish.utils.ToastUtil;
import com.lzy.okgo.OkGo;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

/**
 * The user's group chats, reloaded whenever the screen comes back; a group opens its chat.
 */
public class GroupActivity extends BaseImmersionBarActivity implements GroupView {

    private GroupAdapter mAdapter;
    private GroupPresenter presenter;

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, GroupActivity.class));
    }

    @Override
    public int getLayout() {
        return R.layout.contacts_list;
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.my_groups);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new GroupAdapter(null, this);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            GroupBean.DataBean group = mAdapter.getData().get(position);
            // The empty user id makes ChatActivity set PushReceiver.cuurUserId to -1.
            ChatActivity.start(this, group.getChatNo(), "2", group.getTitle(), "");
        });
        SmartRefreshLayout refreshLayout = findViewById(R.id.refreshLayout);
        // Load-more is off because getData always replaces every row with setNewData.
        refreshLayout.setEnableLoadmore(false);
        // The lambda reads presenter only on a refresh, so it may be assigned on the next line.
        refreshLayout.setOnRefreshListener(layout -> presenter.getData(TAG));
        presenter = new GroupPresenter(this, refreshLayout);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This also covers the first show, which is why initView makes no request.
        presenter.getData(TAG);
    }

    @Override
    public void getData(List<GroupBean.DataBean> data) {
        mAdapter.setNewData(data);
    }

    @Override
    public void showTip(int tip) {
        ToastUtil.showShort(this, tip);
    }

    @Override
    protected void onDestroy() {
        OkGo.getInstance().cancelTag(TAG);
        super.onDestroy();
    }
}
