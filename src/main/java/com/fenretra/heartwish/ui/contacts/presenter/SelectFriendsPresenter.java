/*
 * Drives the friend-picker screen: it loads the address book, creates a chat room from chosen
 * friends and invites users into an existing room, each through its own interactor. Every failure
 * callback shows the network-error string on the SelectFriendView. The address-book reply is
 * parsed straight into UserInfo. Room creation and invitation instead branch on JsonUtil's is200
 * and is1 checks and report success or failure with the server's message. The view reference is
 * re-checked inside each callback because replies arrive after the request.
 */
package com.fenretra.heartwish.ui.contacts.presenter;

import android.support.annotation.Nullable;

import com.google.gson.Gson;
import com.fenretra.heartwish.R;
import com.fenretra.heartwish.ui.contacts.callback.CallBack;
import com.fenretra.heartwish.ui.contacts.entity.CreateRoomBean;
import com.fenretra.heartwish.ui.contacts.entity.UserInfo;
import com.fenretra.heartwish.ui.contacts.interactor.AddressBookInteractor;
import com.fenretra.heartwish.ui.contacts.interactor.CreateRoomInteractor;
import com.fenretra.heartwish.ui.contacts.interactor.InviteInteractor;
import com.fenretra.heartwish.ui.contacts.view.SelectFriendView;
import com.fenretra.heartwish.utils.JsonUtil;

public class SelectFriendsPresenter {
    private SelectFriendView selectFriendView;

    public SelectFriendsPresenter(SelectFriendView selectFriendView) {
        this.selectFriendView = selectFriendView;
    }

    public void getData(String uid, String friendId) {
        if (selectFriendView == null) return;
        // The third argument is an empty string. The parsed UserInfo data list reaches the view
        // unchanged.
        AddressBookInteractor.getData(uid, friendId,"", new CallBack() {
            @Override
            public void onFailure(@Nullable String msg) {
                if (selectFriendView != null) {
                    selectFriendView.showTip(R.string.net_err);
                }
            }

            @Override
            public void onSuccess(@Nullable String msg) {
                if (selectFriendView != null) {
                    UserInfo userInfo = new Gson().fromJson(msg, UserInfo.class);
                    selectFriendView.getData(userInfo.getData());
                }
            }
        });
    }

    public void createRoom(String uid, String friends, String type, String name) {
        if (selectFriendView == null) return;
        CreateRoomInteractor.createRoom(uid, friends, type, name, new CallBack() {
            @Override
            public void onFailure(@Nullable String msg) {
                if (selectFriendView != null) {
                    selectFriendView.showTip(R.string.net_err);
                }
            }

            @Override
            public void onSuccess(@Nullable String msg) {
                if (selectFriendView != null) {
                    // A reply passing is200 is parsed in full as CreateRoomBean and its message is
                    // shown. One passing is1 reports failure with a null bean. A reply matching
                    // neither check leaves the view untouched.
                    if (JsonUtil.is200(msg)) {
                        CreateRoomBean createRoomBean = new Gson().fromJson(msg, CreateRoomBean.class);
                        // type is passed back so the view knows which kind of chat was requested.
                        selectFriendView.showCreateMsg(true, createRoomBean, createRoomBean.getMsg(),type);
                    } else if (JsonUtil.is1(msg)) {
                        selectFriendView.showCreateMsg(false, null, JsonUtil.getMsg(msg), type);
                    }
                }
            }
        });
    }

    //邀请用户加入群聊
    public void inviteUsers(String uid, String room_id, String user_ids) {
        // All invited ids travel in the single user_ids string, so the caller combines them before
        // calling.
        if (selectFriendView == null) return;
        InviteInteractor.inviteUsers(uid,room_id,user_ids, new CallBack() {
            @Override
            public void onFailure(@Nullable String msg) {
                if (selectFriendView != null) {
                    selectFriendView.showTip(R.string.net_err);
                }
            }

            @Override
            public void onSuccess(@Nullable String msg) {
                if (selectFriendView != null) {
                    // Both branches take their text from the reply through JsonUtil.getMsg. A
                    // reply passing neither check triggers no view call.
                    if (JsonUtil.is200(msg)) {
                        selectFriendView.showInviteMsg(true,JsonUtil.getMsg(msg));
                    } else if (JsonUtil.is1(msg)) {
                        selectFriendView.showInviteMsg(false,JsonUtil.getMsg(msg));
                    }
                }
            }
        });
    }
}
