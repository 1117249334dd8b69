/*
 * Receives a list of user entries, a tip as a string resource id, and an agree result with its
 * message.
 */
package com.fenretra.heartwish.ui.contacts.view;

import com.fenretra.heartwish.ui.contacts.entity.UserInfo;

import java.util.List;

public interface ApplyView {
    void getData(List<UserInfo.DataBean> mData);
    void showTip(int tip);
    void agreeTip(boolean isSuccess, String msg);
}
