/*
 * Saves a group's title and notice through EditGroupInteractor and reports the result to
 * EditGroupNoticeView. A successful reply echoes back whichever field was edited, so the view can
 * show the new value. A transport failure shows the net_err tip.
 */
package com.fenretra.heartwish.ui.contacts.presenter;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.fenretra.heartwish.R;
import com.fenretra.heartwish.ui.contacts.callback.CallBack;
import com.fenretra.heartwish.ui.contacts.interactor.EditGroupInteractor;
import com.fenretra.heartwish.ui.contacts.view.EditGroupNoticeView;
import com.fenretra.heartwish.utils.JsonUtil;

public class EditGroupPresenter {
    private EditGroupNoticeView editGroupNoticeView;

    public EditGroupPresenter(EditGroupNoticeView editGroupNoticeView) {
        this.editGroupNoticeView = editGroupNoticeView;
    }

    public void editGroupInfo(String userId, String groupId, String title, String notice) {
        if (editGroupNoticeView == null) {
            return;
        }
        EditGroupInteractor.editGroupInfo(userId, groupId, title, notice, new CallBack() {
            @Override
            public void onFailure(@Nullable String response) {
                if (editGroupNoticeView != null) {
                    editGroupNoticeView.showTip(R.string.net_err);
                }
            }

            @Override
            public void onSuccess(@Nullable String response) {
                if (editGroupNoticeView != null) {
                    if (JsonUtil.is200(response)) {
                        // The notice takes precedence. With title "A" and notice "", editMsg
                        // receives (true, msg, "A"). With notice "B", it receives "B" whatever the
                        // title is.
                        if (!TextUtils.isEmpty(notice)) {
                            editGroupNoticeView.editMsg(true, JsonUtil.getMsg(response),notice);
                        } else {
                            editGroupNoticeView.editMsg(true, JsonUtil.getMsg(response),title);
                        }
                    } else if (JsonUtil.is1(response)) {
                        // A refusal passes an empty value. A reply that is neither is200 nor is1
                        // is ignored.
                        editGroupNoticeView.editMsg(false, JsonUtil.getMsg(response), "");
                    }
                }
            }
        });
    }
}
