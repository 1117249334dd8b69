/*
 * Robolectric test of the wish-match screen's tip list: the adapter must hold as many rows as
 * CreateDataUtil.createTip() returns, and the row at position 1 must show the second tip in
 * tv_content. createTip() is called separately for each check, so both calls must give the same
 * list.
 */
package com.fenretra.heartwish.ui.friendcircle;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.fenretra.heartwish.R;
import com.fenretra.heartwish.TestSupport;
import com.fenretra.heartwish.utils.CreateDataUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WishMatchActivityTest {

    @Test
    public void listsTheTips() {
        WishMatchActivity screen = Robolectric.buildActivity(WishMatchActivity.class).setup().get();
        assertEquals(CreateDataUtil.createTip().size(), screen.rv.getAdapter().getItemCount());
        assertEquals(CreateDataUtil.createTip().get(1),
                ((TextView) TestSupport.row(screen.rv, 1).findViewById(R.id.tv_content)).getText().toString());
    }
}
