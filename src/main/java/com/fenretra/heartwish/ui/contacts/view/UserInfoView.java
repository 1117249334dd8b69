/*
 * Receives one user's details, a resource-id tip, delete outcomes and room-creation outcomes from
 * UserPresenter.
 */
package com.fenretra.heartwish.ui.contacts.view;

import com.fenretra.heartwish.ui.contacts.entity.CreateRoomBean;
import com.fenretra.heartwish.ui.contacts.entity.UserInfo;

public interface UserInfoView {
    void getData(UserInfo.DataBean data);
    void showTip(int tips);
    void showMsg(boolean isSuccess, String msg);
    /**
     * bean is null when isSuccess is false.
     */
    void showCreateMsg(boolean isSuccess, CreateRoomBean bean, String msg);
}
