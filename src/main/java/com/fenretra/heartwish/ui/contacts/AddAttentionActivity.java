/*
 * Search state lives in two fields: a fresh search, from the send button or pull-to-refresh,
 * re-reads the text box, while load-more reuses the last keyword with an offset equal to the rows
 * already shown. SearchPresenter is given the refresh layout and hands results back through
 * getData, which replaces or appends depending on the offset recorded for the request. Every
 * request is tagged with TAG so onDestroy can cancel any still in flight.
 */
package com.fenretra.heartwish.ui.contacts;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.fenretra.heartwish.R;
import com.fenretra.heartwish.base.BaseImmersionBarActivity;
import com.fenretra.heartwish.ui.contacts.adapter.AddAttentionAdapter;
import com.fenretra.heartwish.ui.contacts.entity.UserInfo;
import com.fenretra.heartwish.ui.contacts.presenter.SearchPresenter;
import com.fenretra.heartwish.ui.contacts.view.SearchView;
import com.fenretra.heartwish.utils.ToastUtil;
import com.lzy.okgo.OkGo;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

/**
 * Finds users by nickname or phone number, ten at a time; a result opens UserDetailActivity to
 * send a friend request.
 */
public class AddAttentionActivity extends BaseImmersionBarActivity implements SearchView {

    private EditText etSearch;
    private SmartRefreshLayout refreshLayout;
    /**
     * Created with no rows; the first successful search fills it through setNewData.
     */
    private final AddAttentionAdapter mAdapter = new AddAttentionAdapter(null);
    private SearchPresenter presenter;
    /**
     * Last keyword searched, kept so load-more pages stay on the same query even if the box has
     * been edited since.
     */
    private String keyword = "";
    /**
     * Offset of the latest request; getData reads it to choose between replacing and appending.
     */
    private int start;

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, AddAttentionActivity.class));
    }

    @Override
    public int getLayout() {
        return R.layout.contacts_list;
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.add_friend);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        findViewById(R.id.ll_search).setVisibility(TextView.VISIBLE);
        etSearch = findViewById(R.id.search_et);
        findViewById(R.id.tv_send).setOnClickListener(v -> search(0));
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((adapter, view, position) ->
                UserDetailActivity.startActivity(this, mAdapter.getData().get(position)));
        refreshLayout = findViewById(R.id.refreshLayout);
        presenter = new SearchPresenter(this, refreshLayout);
        refreshLayout.setOnRefreshListener(layout -> search(0));
        refreshLayout.setOnLoadmoreListener(layout -> {
            // The offset is the number of rows already loaded, e.g. 10 rows shown asks for results
            // from 10 on.
            search(mAdapter.getData().size());
            // The load-more spinner is closed at once, without waiting for the response.
            layout.finishLoadmore();
        });
    }

    private void search(int start) {
        // Only a fresh search reads the box; paging keeps the keyword of the last fresh search.
        if (start == 0) {
            keyword = etSearch.getText().toString().trim();
        }
        // With an empty keyword no request is sent, so the refresh spinner is stopped here and a
        // hint is shown.
        if (keyword.isEmpty()) {
            refreshLayout.finishRefresh();
            ToastUtil.showShort(this, R.string.search_user_hint);
            return;
        }
        // Recorded before the request so getData can tell a first page from a later one.
        this.start = start;
        presenter.getSearch(TAG, keyword, String.valueOf(start));
    }

    @Override
    public void getData(List<UserInfo.DataBean> data) {
        // A null result leaves the list as it is.
        if (data == null) {
            return;
        }
        if (start == 0) {
            mAdapter.setNewData(data);
        } else {
            mAdapter.addData(data);
        }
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
