/*
 * Receives group info, a resource-id tip, and exit and remove outcomes with their messages.
 */
package com.fenretra.heartwish.ui.contacts.view;

import com.fenretra.heartwish.ui.contacts.entity.GroupInfoBean;

public interface QunliaoDetailView {
    void exitMsg(boolean isSuccess, String msg);

    void getData(GroupInfoBean.DataBean dataBean);

    void showTip(int tip);
    void removeMsg(boolean isSuccess, String msg);
}
