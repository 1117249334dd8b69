/*
 * Shows a scrollable, paged list of bonus notices in a popup near the bottom of the screen,
 * dimming the host activity while it is open. The constructor sizes and shows the popup straight
 * away, then `initRv` wires the list and pull-to-refresh and fires the first fetch. Each fetch
 * goes through `getnoticeList`, which asks `HttpBonus` for one page tagged with `TAG`. It then
 * either replaces or appends the adapter data and ends the matching refresh or load-more state.
 * Closing the popup restores the activity's alpha, notifies the optional `DismissListener` and
 * cancels every request still pending under `TAG`.
 */
package com.fenretra.heartwish.ui.bonus.popupwindow;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fenretra.heartwish.R;
import com.fenretra.heartwish.api.BaseCallback;
import com.fenretra.heartwish.api.HttpBonus;
import com.fenretra.heartwish.entity.BonusNotice;
import com.fenretra.heartwish.http.HttpUtil;
import com.fenretra.heartwish.ui.bonus.adapter.BonusNoticeAdapter;
import com.fenretra.heartwish.utils.DensityUtil;
import com.fenretra.heartwish.utils.JsonUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class BonusNoticeWindow {
    private Activity mActivity;
    private PopupWindow mPopupWindow = new PopupWindow();
    public static final String TAG = "BonusNoticeWindow";
    RecyclerView rv;
    SmartRefreshLayout srl;
    BonusNoticeAdapter mBonusNoticeAdapter;

    public BonusNoticeWindow(Activity activity, View view) {
        this.mActivity = activity;
        final Window window = activity.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Dims the whole activity window to 0.9 alpha while the popup is up; only the dismiss
        // listener below sets it back to 1.0.
        lp.alpha = 0.9f;
        window.setAttributes(lp);

        View contentView = LayoutInflater.from(activity).inflate(R.layout.window_bonus_notice, null);
        mPopupWindow.setContentView(contentView);

        srl = (SmartRefreshLayout) contentView.findViewById(R.id.srl);
        rv = (RecyclerView) contentView.findViewById(R.id.rv);

        // 设置参数
        mPopupWindow.setWidth(DensityUtil.getScreenWidth(activity) - DensityUtil.dip2px(activity, 20));
        // Height is two thirds of the screen height in integer pixels, e.g. 1920 px gives 1280 px;
        // the width above is the screen width minus 20dp, e.g. 1080 − 60 = 1020 px at density 3.
        mPopupWindow.setHeight(DensityUtil.getScreenHeight(activity) * 2 / 3);
        // 设置可获取焦点
        mPopupWindow.setFocusable(true);
        // 设置外部不可触摸
        mPopupWindow.setOutsideTouchable(false);
        // 设置可点击
        mPopupWindow.setTouchable(true);
        // 设置背景
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(activity, R.color.transparent)));
        // 显示位置
        mPopupWindow.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, DensityUtil.dip2px(activity, 48));
        // Runs on every close, whether from outside code calling `dismiss()` or from the system,
        // so the alpha reset, callback and request cancel happen exactly where the popup goes
        // away.
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = window.getAttributes();
                lp.alpha = 1.0f;
                window.setAttributes(lp);
                // The listener is read at dismiss time, so a caller may set it after construction
                // even though the popup is already showing by then.
                if (mDismissListener != null) {
                    mDismissListener.dismiss();
                }
                //取消赏榜的网络请求
                HttpUtil.cancel(TAG);
            }
        });

        // Must run after `srl` and `rv` are looked up above, since it uses both and starts the
        // first network load.
        initRv();
    }

    /**
     * Sets up an empty adapter, then turns on both pull-to-refresh (reload from offset 0) and
     * load-more (continue after the rows already held), and immediately requests the first page.
     */
    public void initRv() {
        rv.setLayoutManager(new LinearLayoutManager(mActivity));
        mBonusNoticeAdapter = new BonusNoticeAdapter(new ArrayList<BonusNotice>());
        rv.setAdapter(mBonusNoticeAdapter);

        srl.setEnableRefresh(true);
        srl.setEnableLoadmore(true);
        srl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refresh) {
                getnoticeList(true);
            }
        });
        srl.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                getnoticeList(false);
            }
        });
        getnoticeList(true);
    }

    /**
     * Builds the paging offset from the adapter's current row count: a refresh always asks for
     * "0", while load-more with 20 rows already shown asks for "20".
     */
    private void getnoticeList(final boolean isRefresh) {
        String offset = "";
        String total = String.valueOf(mBonusNoticeAdapter.getData().size());
        if (isRefresh) {
            offset = "0";
        } else {
            offset = total;
        }
        HttpBonus httpBonus = new HttpBonus(mActivity);
        httpBonus.getBonusNoticeList(TAG, offset, new BaseCallback() {
            @Override
            public void start() {

            }

            @Override
            public void success(String data) {
                // Pulls the payload out of the response with `JsonUtil.getData`, then parses it as
                // a JSON array of `BonusNotice` with Gson.
                String array = JsonUtil.getData(data);
                Gson gson = new Gson();
                List<BonusNotice> list = gson.fromJson(array, new TypeToken<ArrayList<BonusNotice>>() {
                }.getType());

                // A refresh replaces all rows and ends the pull state; a load-more appends after
                // the existing rows and ends the footer state. The branch follows the `isRefresh`
                // captured when the request was made.
                if (isRefresh) {
                    mBonusNoticeAdapter.setNewData(list);
                    srl.finishRefresh();
                } else {
                    mBonusNoticeAdapter.addData(list);
                    srl.finishLoadmore();
                }

            }

            @Override
            public void fail(String msg) {
                // A failed refresh is ended with `false` so the header shows a failure state;
                // load-more is just ended. Either way the server or transport message is toasted.
                if (isRefresh) {
                    srl.finishRefresh(false);
                } else {
                    srl.finishLoadmore();
                }
                Toast.makeText(mActivity, msg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void finish() {

            }
        });
    }

    /**
     * Closes only when the popup is showing; the dismiss listener then does the cleanup.
     */
    public void dismiss() {
        if (mPopupWindow != null) {
            if (mPopupWindow.isShowing()) {
                mPopupWindow.dismiss();
            }
        }
    }

    /**
     * Lets the caller react after the popup closes, for any reason.
     */
    public interface DismissListener {
        void dismiss();
    }

    private DismissListener mDismissListener;

    public void setDismissListener(DismissListener dismissListener) {
        this.mDismissListener = dismissListener;
    }
}
