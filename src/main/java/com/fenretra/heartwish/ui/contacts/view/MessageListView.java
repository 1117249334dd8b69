/*
 * Receives message-list entries, or a tip given as a string resource id.
 */
package com.fenretra.heartwish.ui.contacts.view;

import com.fenretra.heartwish.ui.contacts.entity.MessageListBean;

import java.util.List;

public interface MessageListView {
    void getData(List<MessageListBean.DataBean> mData);
    void showTip(int tip);
}
