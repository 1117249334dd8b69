/*
 * Checks the order list's "to pay" tab. Each test places one unpaid T-shirt order through the
 * backend and opens OrderActivity the way OrderActivity.start(ctx, 1) does. It then cancels the
 * order from its row or opens the row's order detail.
 */
package com.fenretra.heartwish.ui.mall;

import static com.fenretra.heartwish.ui.mall.Mall.click;
import static com.fenretra.heartwish.ui.mall.Mall.settle;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.fenretra.heartwish.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.MallApi;

@RunWith(RobolectricTestRunner.class)
public class OrderActivityTest {

    /** The "to pay" tab as the Mine tab opens it (OrderActivity.start(ctx, 1)). */
    private OrderActivity toPay() {
        // A bare Activity serves as the caller. OrderActivity is built from the intent it records,
        // so the tab index travels the same way as in the app.
        Activity mine = Robolectric.buildActivity(Activity.class).setup().get();
        OrderActivity.start(mine, 1);
        Intent intent = shadowOf(mine).getNextStartedActivity();
        OrderActivity screen = Robolectric.buildActivity(OrderActivity.class, intent).setup().get();
        settle();
        return screen;
    }

    @Test
    public void anOrderIsCancelledFromItsRowAndLeavesTheTab() {
        Mall.buyer();
        MallApi.Order order = Mall.order();
        OrderActivity screen = toPay();
        View root = screen.getWindow().getDecorView();
        Mall.text(root, "Waiting for payment");
        click(root, "Cancel order");

        // Cancelling moves the order to status "6", and the row leaves the to-pay list, which is
        // then empty.
        assertEquals("6", order.status());
        assertEquals(0, ((RecyclerView) screen.findViewById(R.id.mall_list)).getAdapter().getItemCount());
    }

    @Test
    public void aLineOpensItsOrder() {
        Mall.buyer();
        MallApi.Order order = Mall.order();
        OrderActivity screen = toPay();
        click(screen.getWindow().getDecorView(), "Cotton T-shirt");

        Intent detail = shadowOf(screen).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The row hands the shop order number, not the batch, to the detail screen as "order_no".
        assertEquals(order.shopOrder, detail.getStringExtra("order_no"));
    }
}
