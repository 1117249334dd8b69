/*
 * Shows a resource-id tip, or an outcome with its message and type string.
 */
package com.fenretra.heartwish.ui.contacts.view;

public interface LabelView {
    void showTip(int tip);
    void showMsg(boolean isSuccess, String msg, String type);
}
