/*
 * Receives group entries as a list, or a tip given as a string resource id.
 */
package com.fenretra.heartwish.ui.contacts.view;

import com.fenretra.heartwish.ui.contacts.entity.GroupBean;

import java.util.List;

public interface GroupView {
    void getData(List<GroupBean.DataBean> mData);

    void showTip(int tip);
}
