/*
 * Sends a friend request through AddInteractor and turns the server reply into a message on
 * AddView. A transport failure shows the net_err tip. A reply is sorted by JsonUtil into success
 * or refusal.
 */
package com.fenretra.heartwish.ui.contacts.presenter;

import android.support.annotation.Nullable;

import com.fenretra.heartwish.R;
import com.fenretra.heartwish.ui.contacts.interactor.AddInteractor;
import com.fenretra.heartwish.ui.contacts.view.AddView;
import com.fenretra.heartwish.utils.JsonUtil;

public class AddPresenter {
    private AddView addView;

    public AddPresenter(AddView addView) {
        this.addView = addView;
    }

    public void addFriends(String userId, String friendId, String liuyan, String remark) {
        // If there is no view, no request is sent at all.
        if (addView == null) {
            return;
        }
        AddInteractor.addFriends(userId, friendId, liuyan, remark, new AddInteractor.CallBack() {
            @Override
            public void onFailure(@Nullable String response) {
                if (addView != null) {
                    addView.showTip(R.string.net_err);
                }
            }

            @Override
            public void onSuccess(@Nullable String response) {
                if (addView != null) {
                    // A reply that is200 yields showMsg(true, msg) and one that is1 yields
                    // showMsg(false, msg). A reply matching neither shows nothing.
                    if (JsonUtil.is200(response)) {
                        addView.showMsg(true, JsonUtil.getMsg(response));
                    } else if (JsonUtil.is1(response)) {
                        addView.showMsg(false, JsonUtil.getMsg(response));
                    }
                }
            }
        });
    }
}
