/*
 * Screen callbacks: a tip given by string resource id, and a success-flagged message.
 */
package com.fenretra.heartwish.ui.contacts.view;

public interface AddView {
    void showTip(int tip);
    void showMsg(boolean isSuccess, String msg);
}
