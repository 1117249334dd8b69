/*
 * Fetches a message list of a given type through MessageListInteractor, parses it into
 * MessageListBean with Gson, and hands its data to MessageListView. On success the
 * SmartRefreshLayout from the constructor is finished when the device is online. On failure the
 * view shows the net_err tip and the layout is handed to ServiceUtil.
 */
package com.fenretra.heartwish.ui.contacts.presenter;

import android.support.annotation.Nullable;

import com.google.gson.Gson;
import com.fenretra.heartwish.App;
import com.fenretra.heartwish.R;
import com.fenretra.heartwish.ui.contacts.callback.CallBack;
import com.fenretra.heartwish.ui.contacts.entity.MessageListBean;
import com.fenretra.heartwish.ui.contacts.interactor.MessageListInteractor;
import com.fenretra.heartwish.ui.contacts.view.MessageListView;
import com.fenretra.heartwish.utils.NetWorkUtils;
import com.fenretra.heartwish.utils.ServiceUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MessageListPresenter {
    private MessageListView messageListView;
    private SmartRefreshLayout refreshLayout;

    public MessageListPresenter(MessageListView messageListView, SmartRefreshLayout refreshLayout) {
        this.messageListView = messageListView;
        this.refreshLayout = refreshLayout;
    }

    public void getData(String userId, String token, String type) {
        if (messageListView == null) {
            return;
        }
        // type is forwarded unchanged to the interactor, so the caller chooses which list is
        // loaded.
        MessageListInteractor.getData(userId, token, type, new CallBack() {
            @Override
            public void onFailure(@Nullable String response) {
                if (messageListView != null) {
                    messageListView.showTip(R.string.net_err);
                    // This runs only while a view is present. The layout is passed along as given.
                    ServiceUtil.isServiceRunning(refreshLayout);
                }
            }

            @Override
            public void onSuccess(@Nullable String response) {
                if (messageListView != null) {
                    // The layout's null check and the network check must both pass before the
                    // refresh is finished.
                    if(null!=refreshLayout&&NetWorkUtils.isNetworkConnected(App.getInstance()))
                        refreshLayout.finishRefresh();
                    // The refresh is ended before parsing, so the indicator stops even if the view
                    // update that follows takes time.
                    MessageListBean messageListBean = new Gson().fromJson(response, MessageListBean.class);
                    messageListView.getData(messageListBean.getData());
                }
            }
        });
    }
}
