/*
 * Receives friend entries, tips, and room-creation and invite outcomes from
 * SelectFriendsPresenter.
 */
package com.fenretra.heartwish.ui.contacts.view;

import com.fenretra.heartwish.ui.contacts.entity.CreateRoomBean;
import com.fenretra.heartwish.ui.contacts.entity.UserInfo;

import java.util.List;

public interface SelectFriendView {
    void getData(List<UserInfo.DataBean> mData);
    void showTip(int tips);
    /**
     * bean is null on failure; chatType is the type that was passed to createRoom.
     */
    void showCreateMsg(boolean isSuccess,CreateRoomBean bean, String msg,String chatType);
    void showInviteMsg(boolean isSuccess, String msg);
}
