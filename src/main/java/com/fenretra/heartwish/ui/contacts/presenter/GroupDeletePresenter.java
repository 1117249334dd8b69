/*
 * Removes one member from a group by calling GroupDeleteInteractor.removeChatUsers with the user,
 * group, and member ids. It reports to GroupDeleteView: a transport failure shows the net_err tip,
 * and a reply is mapped through JsonUtil to showDeletemsg.
 */
package com.fenretra.heartwish.ui.contacts.presenter;

import android.support.annotation.Nullable;

import com.fenretra.heartwish.R;
import com.fenretra.heartwish.ui.contacts.callback.CallBack;
import com.fenretra.heartwish.ui.contacts.interactor.GroupDeleteInteractor;
import com.fenretra.heartwish.ui.contacts.view.GroupDeleteView;
import com.fenretra.heartwish.utils.JsonUtil;

public class GroupDeletePresenter {
    private GroupDeleteView groupDeleteView;

    public GroupDeletePresenter(GroupDeleteView groupDeleteView) {
        this.groupDeleteView = groupDeleteView;
    }

    public void deleteGroupMember(String userId, String groupId, String memberId) {
        // No view means no request is sent.
        if (groupDeleteView == null) {
            return;
        }
        GroupDeleteInteractor.removeChatUsers(userId, groupId, memberId, new CallBack() {
            @Override
            public void onFailure(@Nullable String response) {
                if (groupDeleteView != null) {
                    groupDeleteView.showTip(R.string.net_err);
                }
            }

            @Override
            public void onSuccess(@Nullable String response) {
                if (groupDeleteView != null) {
                    // is200 maps to true and is1 maps to false, each with the server message. Any
                    // other reply produces no callback.
                    if (JsonUtil.is200(response)) {
                        groupDeleteView.showDeletemsg(true, JsonUtil.getMsg(response));
                    } else if (JsonUtil.is1(response)) {
                        groupDeleteView.showDeletemsg(false, JsonUtil.getMsg(response));
                    }
                }
            }
        });
    }
}
