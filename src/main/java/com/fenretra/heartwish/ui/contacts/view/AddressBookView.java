/*
 * Receives address-book user entries, or a tip given as a string resource id.
 */
package com.fenretra.heartwish.ui.contacts.view;

import com.fenretra.heartwish.ui.contacts.entity.UserInfo;

import java.util.List;

public interface AddressBookView {
    void getData(List<UserInfo.DataBean> mData);
    void showTip(int tip);
}
