/*
 * Sets a label on a friend through SetLabelInteractor, after a local check that the label is not
 * empty. It reports to LabelView: the label is echoed back on success, and an empty string is sent
 * on refusal.
 */
package com.fenretra.heartwish.ui.contacts.presenter;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.fenretra.heartwish.R;
import com.fenretra.heartwish.ui.contacts.callback.CallBack;
import com.fenretra.heartwish.ui.contacts.interactor.SetLabelInteractor;
import com.fenretra.heartwish.ui.contacts.view.LabelView;
import com.fenretra.heartwish.utils.JsonUtil;

public class LabelPresenter {
    private LabelView labelView;

    public LabelPresenter(LabelView labelView) {
        this.labelView = labelView;
    }

    public void setLabel(String userId, String friendId, String label) {
        if (labelView == null) {
            return;
        }
        // A null or empty label stops here with the please_input_label tip, and no request is
        // made.
        if (TextUtils.isEmpty(label)) {
            labelView.showTip(R.string.please_input_label);
            return;
        }
        SetLabelInteractor.setLabel(userId, friendId, label, new CallBack() {
            @Override
            public void onFailure(@Nullable String response) {
                if (labelView != null) {
                    labelView.showTip(R.string.net_err);
                }
            }

            @Override
            public void onSuccess(@Nullable String response) {
                if (labelView != null) {
                    if (JsonUtil.is200(response)) {
                          // The label that was sent is echoed, so the view can display it without
                          // a refetch. An is1 reply passes "" instead, and any other reply is
                          // ignored.
                          labelView.showMsg(true,JsonUtil.getMsg(response),label);
                    } else if (JsonUtil.is1(response)) {
                        labelView.showMsg(false,JsonUtil.getMsg(response),"");
                    }
                }
            }
        });
    }
}
