/*
 * Only the launch extras and isNotice differ from the parent; note the notice comes before the
 * chat number in startActivity, the reverse of the parent's argument order.
 */
package com.fenretra.heartwish.ui.contacts;

import android.content.Context;
import android.content.Intent;

import com.fenretra.heartwish.contacts.PreConst;

/**
 * The group owner edits the group notice (EditGroupTitleActivity in notice mode).
 */
public class GroupNoticeActivity extends EditGroupTitleActivity {

    public static void startActivity(Context context, String notice, String chatNo) {
        context.startActivity(new Intent(context, GroupNoticeActivity.class)
                .putExtra(PreConst.chat_no, chatNo).putExtra(PreConst.data, notice));
    }

    @Override
    protected boolean isNotice() {
        return true;
    }
}
