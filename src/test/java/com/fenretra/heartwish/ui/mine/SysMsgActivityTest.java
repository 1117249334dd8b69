/*
 * Checks that system messages can be deleted one at a time by long press, and that the empty page
 * appears once none are left. Two messages are seeded for the signed-in user. Each long press
 * opens a dialog whose positive button confirms the deletion. The test waits for the list to
 * shrink after each confirmation.
 */
package com.fenretra.heartwish.ui.mine;

import static org.junit.Assert.assertEquals;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.fenretra.heartwish.R;
import com.fenretra.heartwish.TestSupport;
import com.fenretra.heartwish.ui.mine.msg.SysMsgActivity;
import com.fenretra.heartwish.ui.mine.msg.adapter.SysMsgAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import standin.AccountApi;

@RunWith(RobolectricTestRunner.class)
public class SysMsgActivityTest {

    @Test
    public void aLongPressDeletesAMessage() {
        AccountApi.User user = TestSupport.signIn(Mine.mobile(), "Gus");
        TestSupport.backend().mine.systemMessage(user.id, "Welcome", "Glad you are here");
        TestSupport.backend().mine.systemMessage(user.id, "Withdrawal", "On its way");
        SysMsgActivity activity = Mine.open(SysMsgActivity.class, new Intent(RuntimeEnvironment.getApplication(), SysMsgActivity.class));
        RecyclerView rv = activity.findViewById(R.id.rv);
        // Both counts are needed, because the long press uses the view holder at position 0, which
        // exists only once the rows are laid out.
        TestSupport.waitFor("two messages", () -> rv.getAdapter().getItemCount() == 2 && rv.getChildCount() == 2);

        rv.findViewHolderForAdapterPosition(0).itemView.performLongClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestSupport.waitFor("one message left", () -> rv.getAdapter().getItemCount() == 1);
        // Deleting position 0 left the message seeded first, so the list had put the later message
        // on top.
        assertEquals("Welcome", ((SysMsgAdapter) rv.getAdapter()).getItem(0).getTitle());

        rv.findViewHolderForAdapterPosition(0).itemView.performLongClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The last deletion must do more than clear the adapter; it must also switch the empty
        // page to visible.
        TestSupport.waitFor("the empty page", () -> rv.getAdapter().getItemCount() == 0
                && activity.findViewById(R.id.ll_empty).getVisibility() == View.VISIBLE);
    }
}
