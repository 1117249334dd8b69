/*
 * Shows the signed-in user's system messages as a paged list with pull-to-refresh, load-more and
 * delete on long press. initView sets up the adapter and asks for the first page. getMsg posts the
 * token, the offset and the page size, and its callback either replaces or appends the adapter
 * data, depending on the offset the request was sent with. The shared field start holds that
 * offset: refresh and each successful delete set it to 0, and load-more sets it to the current
 * item count. The empty view appears only when the first page comes back with no items.
 */
package com.fenretra.heartwish.ui.mine.msg;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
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
import com.fenretra.heartwish.LoginUserManager;
import com.fenretra.heartwish.R;
import com.fenretra.heartwish.api.BaseCallback;
import com.fenretra.heartwish.api.HttpNew;
import com.fenretra.heartwish.base.BaseImmersionBarActivity;
import com.fenretra.heartwish.http.HttpUtil;
import com.fenretra.heartwish.ui.mall.entity.SysmsgBean;
import com.fenretra.heartwish.ui.mine.msg.adapter.SysMsgAdapter;
import com.fenretra.heartwish.utils.JsonUtil;
import com.fenretra.heartwish.utils.LogUtil;
import com.fenretra.heartwish.utils.ToastUtil;
import com.fenretra.im_lib.HheClient;
import com.fenretra.im_lib.chat.MessageListener;
import com.fenretra.im_lib.entity.ChatMsgEntity;
import com.lzy.okgo.request.base.Request;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.HashMap;

public class SysMsgActivity extends BaseImmersionBarActivity {


    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_more)
    TextView tvMore;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;

    /**
     * Created in initView with null data, which BaseQuickAdapter turns into an empty list, so
     * getData().size() starts at 0; its size later becomes the load-more offset.
     */
    SysMsgAdapter sysMsgAdapter;
    /**
     * Offset for the next page request, where 0 means the first page, whose response replaces the
     * list instead of extending it; refresh, load-more, delete and the response check in getMsg
     * all read or write it.
     */
    int start = 0;
    /**
     * Page size, sent as a string parameter; with 15, a load-more after two full pages sends start
     * 30.
     */
    String limit = "15";

    /**
     * Needs no extras, because the list is fetched with the token of the logged-in user.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, SysMsgActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initImmersionBar() {
        mImmersionBar.statusBarDarkFont(true, 0.2f).
                statusBarColor(R.color.white).
                fitsSystemWindows(true).
                init();
    }

    /**
     * The adapter must exist before initRefresh runs, because the long-press listener is attached
     * to it there.
     */
    @Override
    public void initView() {
        super.initView();
        tvTitle.setText(R.string.sys_msg);
        rv.setLayoutManager(new LinearLayoutManager(this));
        sysMsgAdapter = new SysMsgAdapter(null);
        rv.setAdapter(sysMsgAdapter);
        // Runs while start is still 0, so this response replaces the adapter's empty list.
        getMsg();
        initRefresh();
        initMsg();
    }

    private void initRefresh() {
        rv.setLayoutManager(new LinearLayoutManager(this));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The reload starts one second after the pull; finishRefresh is called as soon as
                // getMsg has been issued, not when its response arrives.
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        start = 0;
                        getMsg();
                        refreshLayout.finishRefresh();
                    }
                }, 1000);
            }
        });
        refreshLayout.setEnableLoadmore(true);
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                refreshLayout.getLayout().postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        // The offset is the number of items already shown: with 15 loaded, the
                        // next request asks from 15.
                        start = sysMsgAdapter.getData().size();
                        getMsg();
                        refreshlayout.finishLoadmore();
                    }
                }, 1000);

            }
        });
        sysMsgAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                // The id is read when the item is pressed, so the dialog deletes that item even if
                // the list reloads while the dialog is open.
                final String msgId = sysMsgAdapter.getItem(position).getId();
                AlertDialog dialog = new AlertDialog.Builder(SysMsgActivity.this).create();
                dialog.setMessage(getString(R.string.confirm_delete_chat));
                dialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {

                    }
                });
                dialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.confirm), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // The id is the one captured at the long press.
                        del(msgId);
                    }
                });
                dialog.show();
                return false;
            }
        });
    }


    /**
     * Registers a listener on the shared HheClient instance; incoming entities are only logged and
     * do not change the list.
     */
    private void initMsg() {
        HheClient.getInstance().setMessageListener(new MessageListener() {
            @Override
            public void onMessageReceived(ChatMsgEntity entity) {
                //系统消息
                if (entity != null) {
                    LogUtil.e("ssssssssssssss" + entity.getContnet());
                }
            }
        });
    }

    @Override
    public int getLayout() {
        return R.layout.activity_sys_msg;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and the @OnClick handler through SysMsgActivity_ViewBinding.
        ButterKnife.bind(this);
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }


    /**
     * Reads start when called, so the caller sets start first: 0 to replace the list, the item
     * count to append.
     */
    public void getMsg() {
        HashMap<String, String> params = new HashMap<>();
        params.put("token", LoginUserManager.getToken());
        // Kept because start can change while the request is in flight, through a refresh, a
        // load-more or a delete.
        final int requestStart = start;
        params.put("start", start + "");
        params.put("limit", limit);
        HttpUtil.post(this, TAG,  "https://service.example/api/userSystemMessage", params, new com.fenretra.heartwish.http.Callback<String>() {
            @Override
            protected void onConnect(Request<String, ? extends Request> request) {
                super.onConnect(request);
            }

            @Override
            protected void onFailure(@Nullable String message, @Nullable Exception e) {
                super.onFailure(message, e);

            }

            @Override
            protected void onSuccess(String body, @Nullable String message) {
                super.onSuccess(body, message);
                // Only bodies that JsonUtil.is200 accepts are parsed; any other response, and any
                // failure, leaves the list as it was.
                if (JsonUtil.is200(body)) {
                    SysmsgBean sysmsgBean = new Gson().fromJson(body, SysmsgBean.class);
                    // The offset sent with the request decides replace versus append; a response
                    // whose offset is no longer current is ignored.
                    if (requestStart != start) {
                        return;
                    }
                    if (requestStart==0){
                        sysMsgAdapter.setNewData(sysmsgBean.getData());
                    }else {
                        sysMsgAdapter.addData(sysmsgBean.getData());
                    }
                    // Empty only for an empty first page: a page from offset 15 that returns 0
                    // items hides the empty view, because earlier items are still shown.
                    if (sysmsgBean.getData().size() == 0 && requestStart==0) {
                        llEmpty.setVisibility(View.VISIBLE);
                    } else {
                        llEmpty.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            protected void onFinish(@Nullable String message, @Nullable Exception e) {
                super.onFinish(message, e);
            }
        });
    }

    /**
     * On success shows the server's message and reloads from offset 0, so the list is replaced by
     * a fresh first page; on failure shows the message and leaves the list unchanged.
     */
    private void del(String id) {
        new HttpNew(this).delMsg(TAG, id, new BaseCallback() {
            @Override
            public void start() {

            }

            @Override
            public void finish() {

            }

            @Override
            public void fail(String message) {
                ToastUtil.showShort(SysMsgActivity.this, message);
            }

            @Override
            public void success(String body) {
                ToastUtil.showShort(SysMsgActivity.this, JsonUtil.getMsg(body));
                // Resetting to 0 makes the reload replace the list, and it also makes any page
                // response still in flight stale.
                start = 0;
                getMsg();
            }
        });
    }

}
