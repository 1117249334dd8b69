/*
 * Backs the group detail screen with three requests. getData loads the group info as GroupInfoBean
 * and passes its data to QunliaoDetailView. quitGroup and removeGroup each call
 * ExitGroupInteractor.quitChat with the same user and group ids. The two differ only in whether
 * the result reaches exitMsg or removeMsg. Every callback checks the view first, and a transport
 * failure always shows the net_err tip. No refresh layout is involved.
 */
package com.fenretra.heartwish.ui.contacts.presenter;

import android.support.annotation.Nullable;

import com.google.gson.Gson;
import com.fenretra.heartwish.R;
import com.fenretra.heartwish.ui.contacts.callback.CallBack;
import com.fenretra.heartwish.ui.contacts.entity.GroupInfoBean;
import com.fenretra.heartwish.ui.contacts.interactor.ExitGroupInteractor;
import com.fenretra.heartwish.ui.contacts.interactor.QunLiaoInteractor;
import com.fenretra.heartwish.ui.contacts.view.QunliaoDetailView;
import com.fenretra.heartwish.utils.JsonUtil;

public class QunLiaoDetailPresenter {
    private QunliaoDetailView qunliaoDetailView;

    public QunLiaoDetailPresenter(QunliaoDetailView qunliaoDetailView) {
        this.qunliaoDetailView = qunliaoDetailView;
    }

    public void getData(String userId, String groupId) {
        if (qunliaoDetailView == null) {
            return;
        }
        QunLiaoInteractor.getData(userId, groupId, new CallBack() {
            @Override
            public void onFailure(@Nullable String response) {
                if (qunliaoDetailView != null) {
                    qunliaoDetailView.showTip(R.string.net_err);
                }
            }

            @Override
            public void onSuccess(@Nullable String response) {
                if (qunliaoDetailView != null) {
                    // The reply is deserialized whole, and only getData() is passed on.
                    GroupInfoBean groupInfoBean = new Gson().fromJson(response, GroupInfoBean.class);
                    qunliaoDetailView.getData(groupInfoBean.getData());
                }
            }
        });
    }

    public void quitGroup(String userId, String groupId) {
        if (qunliaoDetailView == null) {
            return;
        }
        ExitGroupInteractor.quitChat(userId, groupId, new CallBack() {
            @Override
            public void onFailure(@Nullable String response) {
                if (qunliaoDetailView != null) {
                    qunliaoDetailView.showTip(R.string.net_err);
                }
            }

            @Override
            public void onSuccess(@Nullable String response) {
                if (qunliaoDetailView != null) {
                    // is200 gives exitMsg(true, msg) and is1 gives exitMsg(false, msg). Other
                    // replies are dropped.
                    if (JsonUtil.is200(response)) {
                        qunliaoDetailView.exitMsg(true, JsonUtil.getMsg(response));
                    } else if (JsonUtil.is1(response)) {
                        qunliaoDetailView.exitMsg(false, JsonUtil.getMsg(response));
                    }
                }
            }
        });
    }

    public void removeGroup(String userId, String groupId) {
        if (qunliaoDetailView == null) {
            return;
        }
        // This sends the same request as quitGroup, and only the view callback below tells the two
        // flows apart.
        ExitGroupInteractor.quitChat(userId, groupId, new CallBack() {
            @Override
            public void onFailure(@Nullable String response) {
                if (qunliaoDetailView != null) {
                    qunliaoDetailView.showTip(R.string.net_err);
                }
            }

            @Override
            public void onSuccess(@Nullable String response) {
                if (qunliaoDetailView != null) {
                    // The status mapping matches quitGroup but reports through removeMsg.
                    if (JsonUtil.is200(response)) {
                        qunliaoDetailView.removeMsg(true, JsonUtil.getMsg(response));
                    } else if (JsonUtil.is1(response)) {
                        qunliaoDetailView.removeMsg(false, JsonUtil.getMsg(response));
                    }
                }
            }
        });
    }
}
