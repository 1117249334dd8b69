/*
 * Drives the applications screen with two requests. getApplyData fetches the pending applications
 * through LikesApplyInteractor, parses them into UserInfo, passes the data to ApplyView, and then
 * finishes the refresh layout. agreeApply accepts one application through AgreeApplyInteractor and
 * reports the result with agreeTip. Both requests show the net_err tip on transport failure.
 */
package com.fenretra.heartwish.ui.contacts.presenter;

import android.support.annotation.Nullable;

import com.google.gson.Gson;
import com.fenretra.heartwish.App;
import com.fenretra.heartwish.R;
import com.fenretra.heartwish.ui.contacts.callback.CallBack;
import com.fenretra.heartwish.ui.contacts.entity.UserInfo;
import com.fenretra.heartwish.ui.contacts.interactor.AgreeApplyInteractor;
import com.fenretra.heartwish.ui.contacts.interactor.LikesApplyInteractor;
import com.fenretra.heartwish.ui.contacts.view.ApplyView;
import com.fenretra.heartwish.utils.JsonUtil;
import com.fenretra.heartwish.utils.LogUtil;
import com.fenretra.heartwish.utils.NetWorkUtils;
import com.fenretra.heartwish.utils.ServiceUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ApplyPresenter {
    private ApplyView applyView;
    private SmartRefreshLayout refreshLayout;

    public ApplyPresenter(ApplyView applyView, SmartRefreshLayout refreshLayout) {
        this.applyView = applyView;
        this.refreshLayout = refreshLayout;
    }

    public void getApplyData(String userId, String token) {
        if (applyView == null) {
            return;
        }
        // The literal "10" is sent as the third request argument.
        LikesApplyInteractor.getApplyData(userId, token, "10", new CallBack() {
            @Override
            public void onFailure(@Nullable String response) {
                // Both callbacks log the raw reply before acting on it.
                LogUtil.i("onFailure: " + response);
                if (applyView != null) {
                    applyView.showTip(R.string.net_err);
                    ServiceUtil.isServiceRunning(refreshLayout);
                }
            }

            @Override
            public void onSuccess(@Nullable String response) {
                LogUtil.i("onSuccess: " + response);
                if (applyView != null) {
                    UserInfo userInfo = new Gson().fromJson(response, UserInfo.class);
                    // Here the data is delivered before the refresh is finished, the reverse of
                    // the order used in the other list presenters.
                    applyView.getData(userInfo.getData());
                    if(null!=refreshLayout&&NetWorkUtils.isNetworkConnected(App.getInstance()))
                        refreshLayout.finishRefresh();
                }
            }
        });
    }

    /**
     * Unlike getApplyData, this method has no up-front view check, so the request is sent even
     * when applyView is null. Only the callbacks test the view.
     */
    public void agreeApply(String userId, String id) {
        AgreeApplyInteractor.agreeApply(userId, id, new CallBack() {
            @Override
            public void onFailure(@Nullable String response) {
                if (applyView != null) {
                    applyView.showTip(R.string.net_err);
                }
            }

            @Override
            public void onSuccess(@Nullable String response) {
                if (applyView != null) {
                    // An is200 reply gives agreeTip(true, msg) and an is1 reply gives
                    // agreeTip(false, msg). Any other reply gives no feedback.
                    if (JsonUtil.is200(response)) {
                        applyView.agreeTip(true, JsonUtil.getMsg(response));
                    } else if (JsonUtil.is1(response)) {
                        applyView.agreeTip(false, JsonUtil.getMsg(response));
                    }
                }
            }
        });
    }
}
