package com.fenretra.heartwish.ui.mine;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.fenretra.heartwish.R;
import com.fenretra.heartwish.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.AccountApi;

@RunWith(RobolectricTestRunner.class)
public class MyMsgActivityTest {

    @Test
    public void aNoticeOpensItsWish() {
        AccountApi.User me = TestSupport.signIn(Mine.mobile(), "Pia");
        TestSupport.backend().mine.notice(me.id, "77", "Quinn claimed a packet of your wish");
        MyMsgActivity activity = Mine.open(MyMsgActivity.class, new Intent(RuntimeEnvironment.getApplication(), MyMsgActivity.class));
        RecyclerView rv = activity.findViewById(R.id.rv);
        TestSupport.waitFor("the notice", () -> rv.getAdapter().getItemCount() == 1 && rv.getChildCount() == 1);
        assertEquals("Quinn claimed a packet of your wish", activity.myMsgAdapter.getItem(0).getContent());

        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        TestSupport.waitFor("the wish asked for", () -> TestSupport.backend().calls.contains("/api/wishInfo"));
    }
}
