/*
 * Receives search results as user entries, or a tip as a string resource id.
 */
package com.fenretra.heartwish.ui.contacts.view;

import com.fenretra.heartwish.ui.contacts.entity.UserInfo;

import java.util.List;

public interface SearchView {
    void getData(List<UserInfo.DataBean> mData);
    void showTip(int tip);
}
