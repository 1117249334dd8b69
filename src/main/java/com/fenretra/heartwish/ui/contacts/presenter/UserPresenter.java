/*
 * Backs one user's profile screen: it loads the user's details, deletes the friendship and creates
 * a chat room with that user, each through its own interactor. Failures show the network-error
 * string on the UserInfoView. Delete and create branch on JsonUtil's is200 and is1 checks and pass
 * the server message to the view. A reply matching neither check produces no view call. The view
 * reference is re-checked in every callback because replies arrive after the request is made.
 */
package com.fenretra.heartwish.ui.contacts.presenter;

import android.support.annotation.Nullable;

import com.google.gson.Gson;
import com.fenretra.heartwish.R;
import com.fenretra.heartwish.ui.contacts.callback.CallBack;
import com.fenretra.heartwish.ui.contacts.entity.CreateRoomBean;
import com.fenretra.heartwish.ui.contacts.entity.UserInfo;
import com.fenretra.heartwish.ui.contacts.interactor.CreateRoomInteractor;
import com.fenretra.heartwish.ui.contacts.interactor.DeleteFriendInteractor;
import com.fenretra.heartwish.ui.contacts.interactor.UserInteractor;
import com.fenretra.heartwish.ui.contacts.view.UserInfoView;
import com.fenretra.heartwish.utils.JsonUtil;

public class UserPresenter {
    private UserInfoView userInfoView;

    public UserPresenter(UserInfoView userInfoView) {
        this.userInfoView = userInfoView;
    }

    public void getData(String uid,String friendId) {
        if (userInfoView == null) return;
        UserInteractor.getData(uid, friendId,new CallBack() {
            @Override
            public void onFailure(@Nullable String msg) {
                if (userInfoView != null) {
                    userInfoView.showTip(R.string.net_err);
                }
            }

            @Override
            public void onSuccess(@Nullable String msg) {
                if (userInfoView != null) {
                    // Only the data part of the reply is extracted with JsonUtil.getData. It is
                    // then parsed as a single UserInfo.DataBean, unlike the list screens, which
                    // parse the whole reply as UserInfo.
                    String data = JsonUtil.getData(msg);
                    UserInfo.DataBean dataBean = new Gson().fromJson(data, UserInfo.DataBean.class);
                    userInfoView.getData(dataBean);
                }
            }
        });
    }

    public void deleteFriend(String uid, String friendId) {
        if (userInfoView == null) return;
        DeleteFriendInteractor.deleteFriend(uid, friendId, new CallBack() {
            @Override
            public void onFailure(@Nullable String msg) {
                if (userInfoView != null) {
                    userInfoView.showTip(R.string.net_err);
                }
            }

            @Override
            public void onSuccess(@Nullable String msg) {
                if (userInfoView != null) {
                    if (JsonUtil.is200(msg)) {
                        userInfoView.showMsg(true, JsonUtil.getMsg(msg));
                    } else if (JsonUtil.is1(msg)) {
                        userInfoView.showMsg(false, JsonUtil.getMsg(msg));
                    }
                }
            }
        });
    }

    public void createRoom(String uid, String friendId,String type,String name) {
        if (userInfoView == null) return;
        // friendId takes the place where SelectFriendsPresenter passes its friends string, so the
        // room is created with this one user.
        CreateRoomInteractor.createRoom(uid, friendId,type,name, new CallBack() {
            @Override
            public void onFailure(@Nullable String msg) {
                if (userInfoView != null) {
                    userInfoView.showTip(R.string.net_err);
                }
            }

            @Override
            public void onSuccess(@Nullable String msg) {
                if (userInfoView != null) {
                    // On success the whole reply is parsed as CreateRoomBean. On an is1 failure
                    // the bean passed on is null.
                    if (JsonUtil.is200(msg)) {
                        CreateRoomBean createRoomBean = new Gson().fromJson(msg, CreateRoomBean.class);
                        // Unlike SelectFriendsPresenter, no chat type is handed back to the view
                        // here.
                        userInfoView.showCreateMsg(true,createRoomBean,createRoomBean.getMsg());
                    } else if (JsonUtil.is1(msg)) {
                        userInfoView.showCreateMsg(false,null,JsonUtil.getMsg(msg));
                    }
                }
            }
        });
    }
}
