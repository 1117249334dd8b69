/*
 * Shows a resource-id tip, or a delete outcome with its message.
 */
package com.fenretra.heartwish.ui.contacts.view;

public interface GroupDeleteView {
    void showTip(int tip);
    void showDeletemsg(boolean isSuccess, String msg);
}
