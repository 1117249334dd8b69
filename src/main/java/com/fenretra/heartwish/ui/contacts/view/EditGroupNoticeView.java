/*
 * Reports an edit's outcome with its message and notice text, or a resource-id tip.
 */
package com.fenretra.heartwish.ui.contacts.view;

public interface EditGroupNoticeView {
    void editMsg(boolean isSuccess, String msg, String notice);

    void showTip(int tip);
}
