/*
 * Shows the user's notices in a pull-to-refresh list, fetched page by page through
 * HttpMine.myNotice. The shared start offset decides whether a response replaces the list (start
 * is 0) or is appended to it. The empty view shows only when the first page comes back empty.
 * Tapping a notice posts its bonus id and the login token to the wish info endpoint, then parses
 * the returned wish and opens WishCommentDetailActivity for it.
 */
package com.fenretra.heartwish.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.fenretra.heartwish.App;
import com.fenretra.heartwish.LoginUserManager;
import com.fenretra.heartwish.R;
import com.fenretra.heartwish.api.BaseCallback;
import com.fenretra.heartwish.api.HttpMine;
import com.fenretra.heartwish.base.BaseImmersionBarActivity;
import com.fenretra.heartwish.entity.MyMsgEntity;
import com.fenretra.heartwish.entity.Wish;
import com.fenretra.heartwish.http.Callback;
import com.fenretra.heartwish.http.HttpUtil;
import com.fenretra.heartwish.ui.bonus.WishCommentDetailActivity;
import com.fenretra.heartwish.ui.mine.adapter.MyMsgAdapter;
import com.fenretra.heartwish.utils.JsonUtil;
import com.fenretra.heartwish.utils.NetWorkUtils;
import com.fenretra.heartwish.utils.ServiceUtil;
import com.fenretra.heartwish.utils.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.HashMap;

public class MyMsgActivity extends BaseImmersionBarActivity {

    public static void start(Context mContext) {
        Intent mIntent = new Intent(mContext, MyMsgActivity.class);
        mContext.startActivity(mIntent);
    }

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;

    MyMsgAdapter myMsgAdapter;

    @Override
    protected void initImmersionBar() {
        mImmersionBar.statusBarColor(R.color.colorAccent).fitsSystemWindows(true).init();
    }

    @Override
    public int getLayout() {
        return R.layout.activity_my_msg;
    }

    @Override
    public void initView() {
        super.initView();
        tvTitle.setText(getString(R.string.my_msg));
        initRv();

        httpMine = new HttpMine(this);
        getData();
    }

    private void initRv() {
        rv.setLayoutManager(new LinearLayoutManager(this));
        // Starts with no data; items arrive through getData.
        myMsgAdapter = new MyMsgAdapter(null);

        rv.setAdapter(myMsgAdapter);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull final RefreshLayout refreshlayout) {
                // Both refresh and load more wait one second before they request.
                refreshlayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Resetting the offset makes the success handler replace the list instead
                        // of appending to it.
                        start = 0;
                        getData();
                    }
                }, 1000);
            }
        });
        refreshLayout.setEnableLoadmore(true);
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(final RefreshLayout refreshlayout) {
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The next page starts after the items already shown: with 15 items
                        // loaded, start becomes 15 and the request asks for up to limit items from
                        // there.
                        start = myMsgAdapter.getData().size();
                        getData();
                        // The load-more indicator is ended right after the request is issued, not
                        // when its response arrives.
                        refreshlayout.finishLoadmore();
                    }
                }, 1000);
            }
        });
        myMsgAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads the tapped notice's bonus id and fetches the matching wish before any
                // navigation happens.
                getWishInfo(myMsgAdapter.getItem(position).getBonus_id());
            }
        });
    }


    @OnClick({R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }

    }

    HttpMine httpMine;
    /**
     * Offset into the notice list, sent as a string; refresh, load more and the success handler
     * all share it.
     */
    int start = 0;
    /**
     * Page size, sent unchanged with each request.
     */
    String limit = "15";

    private void getData() {
        httpMine.myNotice(TAG, start + "", limit, new BaseCallback() {
            @Override
            public void fail(String msg) {
                ServiceUtil.isServiceRunning(refreshLayout);
                ToastUtil.showShort(MyMsgActivity.this, msg);
            }

            @Override
            public void success(String data) {
                // Ends the refresh animation only when the layout is still bound and the device
                // reports a network connection.
                if (refreshLayout != null && NetWorkUtils.isNetworkConnected(App.getInstance())) {
                    refreshLayout.finishRefresh();
                }
                MyMsgEntity projectListEntity = new Gson().fromJson(data, MyMsgEntity.class);
                // start is read when the response arrives, so it reflects the latest refresh or
                // load-more setting.
                if (start == 0) {
                    myMsgAdapter.setNewData(projectListEntity.getData());
                } else {
                    myMsgAdapter.addData(projectListEntity.getData());
                }
                // An empty later page leaves the list unchanged and hides the empty view; only an
                // empty first page shows it.
                if (projectListEntity.getData().size() == 0 && start == 0) {
                    llEmpty.setVisibility(View.VISIBLE);
                } else {
                    llEmpty.setVisibility(View.GONE);
                }
            }

            @Override
            public void finish() {
            }

            @Override
            public void start() {
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    private void getWishInfo(String bonusId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("token", LoginUserManager.getToken());
        params.put("bonus_id", bonusId);
        // Posts the token and bonus id map as a JSON string; only the success path is handled
        // here.
        HttpUtil.post(this, TAG, "https://api.example/api/wishInfo", new Gson().toJson(params), null, new Callback<String>() {
            @Override
            protected void onSuccess(String data, @Nullable String msg) {
                super.onSuccess(data, msg);
                // JsonUtil.getData pulls the payload out of the response before it is parsed as a
                // Wish; the result is kept in mWish and handed to the detail screen.
                mWish = new Gson().fromJson(JsonUtil.getData(data), Wish.class);
                WishCommentDetailActivity.start(MyMsgActivity.this, mWish);
            }
        });
    }

    Wish mWish;
}
