/*
 * Fetches the user's groups through GroupInteractor, parses the reply into GroupBean with Gson,
 * and passes its data to GroupView. The SmartRefreshLayout given at construction is finished when
 * a successful reply arrives while the network is connected. On failure it is handed to
 * ServiceUtil along with the net_err tip.
 */
package com.fenretra.heartwish.ui.contacts.presenter;

import android.support.annotation.Nullable;

import com.google.gson.Gson;
import com.fenretra.heartwish.App;
import com.fenretra.heartwish.R;
import com.fenretra.heartwish.ui.contacts.callback.CallBack;
import com.fenretra.heartwish.ui.contacts.entity.GroupBean;
import com.fenretra.heartwish.ui.contacts.interactor.GroupInteractor;
import com.fenretra.heartwish.ui.contacts.view.GroupView;
import com.fenretra.heartwish.utils.NetWorkUtils;
import com.fenretra.heartwish.utils.ServiceUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class GroupPresenter {
    private GroupView groupView;
    private SmartRefreshLayout refreshLayout;

    public GroupPresenter(GroupView groupView, SmartRefreshLayout refreshLayout) {
        this.groupView = groupView;
        this.refreshLayout = refreshLayout;
    }

    public void getData(String userId) {
        if (groupView == null) {
            return;
        }
        GroupInteractor.getData(userId, new CallBack() {
            @Override
            public void onFailure(@Nullable String response) {
                if (groupView != null) {
                    groupView.showTip(R.string.net_err);
                    // The layout is passed to ServiceUtil even if it is null.
                    ServiceUtil.isServiceRunning(refreshLayout);
                }
            }

            @Override
            public void onSuccess(@Nullable String response) {
                if (groupView != null) {
                    // The refresh stops only when a layout exists and the device is online. In
                    // every other case it is left untouched.
                    if(null!=refreshLayout&&NetWorkUtils.isNetworkConnected(App.getInstance()))
                        refreshLayout.finishRefresh();
                    // The reply is parsed as a whole, and only getData() is forwarded.
                    GroupBean groupBean = new Gson().fromJson(response, GroupBean.class);
                    groupView.getData(groupBean.getData());
                }
            }
        });
    }
}
