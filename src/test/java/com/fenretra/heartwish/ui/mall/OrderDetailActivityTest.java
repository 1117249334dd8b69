/*
 * Walks OrderDetailActivity through the order statuses its buttons depend on. Before every test a
 * fresh buyer places one unpaid T-shirt order, and detail() sets that order's status on the
 * backend before opening the screen. The tests click by label. They then check the backend order
 * (status, review, after-sale fields), the next screen through next(), or the shop chat room made
 * for the order.
 */
package com.fenretra.heartwish.ui.mall;

import static com.fenretra.heartwish.ui.mall.Mall.click;
import static com.fenretra.heartwish.ui.mall.Mall.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.alipay.sdk.app.AlipayAnswer;
import com.fenretra.heartwish.R;
import com.fenretra.heartwish.TestSupport;
import com.fenretra.heartwish.ui.mall.view.RatingBar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import standin.AccountApi;
import standin.ChatApi;
import standin.MallApi;

@RunWith(RobolectricTestRunner.class)
public class OrderDetailActivityTest {

    private AccountApi.User buyer;
    private MallApi.Order order;

    @Before
    public void setUp() {
        buyer = Mall.buyer();
        order = Mall.order();
    }

    @After
    public void tearDown() {
        // Puts the Alipay answer back to "6001" after each test, so the "9000" set by the payment
        // test does not carry over.
        AlipayAnswer.set("6001");
    }

    /** The order as the order list opens it. */
    private OrderDetailActivity detail(String status) {
        // The status is set on the backend before the screen is built, so the screen loads the
        // order already in that state.
        order.status(status);
        OrderDetailActivity screen = Robolectric.buildActivity(OrderDetailActivity.class,
                new Intent().putExtra("order_no", order.shopOrder).putExtra("f_position", 0)).setup().get();
        settle();
        return screen;
    }

    /**
     * Asserts that from started an activity of type, then builds and settles it from that same
     * intent. getNextStartedActivity removes the intent from the queue, so it can be read only
     * once.
     */
    private <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T screen = Robolectric.buildActivity(type, intent).setup().get();
        settle();
        return screen;
    }

    @Test
    public void anUnpaidOrderIsCancelled() {
        OrderDetailActivity screen = detail("1");
        assertEquals("Waiting for payment", screen.tvStatus.getText().toString());
        click(screen.getWindow().getDecorView(), "Cancel order");

        assertEquals("6", order.status());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void anUnpaidOrderIsPaidByAlipayOnTheConfirmScreen() {
        AlipayAnswer.set("9000");
        OrderDetailActivity screen = detail("1");
        click(screen.getWindow().getDecorView(), "Pay now");
        ActivityController<CartConfirmOrderActivity> confirm = Robolectric.buildActivity(CartConfirmOrderActivity.class,
                shadowOf(screen).getNextStartedActivity()).setup();
        settle();
        click(confirm.get().findViewById(R.id.tv_buy));

        assertEquals(ZhifuSuccessActivity.class.getName(), shadowOf(confirm.get()).getNextStartedActivity().getComponent().getClassName());
        // Only a confirm screen that has called finish() is taken through destroy, as the system
        // would do after finish.
        if (confirm.get().isFinishing()) {
            confirm.destroy();
        }
        // A newly placed order, so the second round starts again from an unpaid 59.00 line.
        order = Mall.order();
        OrderDetailActivity second = detail("1");
        click(second.getWindow().getDecorView(), "Pay now");
        // Paying from a fresh detail screen opens the confirm screen with the order's total,
        // "59.0" for one Red,M.
        assertEquals("59.0", next(second, CartConfirmOrderActivity.class).tvAllPrice.getText().toString());
    }

    @Test
    public void aShippedOrderIsReceivedThenReviewed() {
        click(detail("3").getWindow().getDecorView(), "Confirm receipt");
        assertEquals("4", order.status());

        OrderDetailActivity screen = detail("4");
        click(screen.getWindow().getDecorView(), "Write a review");
        WupinPingjiaActivity review = next(screen, WupinPingjiaActivity.class);
        View root = review.getWindow().getDecorView();
        // The review box is found by its hint, and the star bar is then looked up by id from its
        // root view.
        RatingBar stars = (RatingBar) Mall.text(root, "Write your review").getRootView().findViewById(R.id.star);
        // Child 3 of the rating bar is the fourth star, counting from zero, so the stored rating
        // is "4".
        click(((ViewGroup) stars).getChildAt(3));
        Mall.text(root, "Write your review").setText("Soft and fits well");
        click(root, "Submit");

        assertEquals("5", order.status());
        assertEquals("4", order.lines.get(0).star);
        assertEquals("Soft and fits well", order.lines.get(0).comment);
    }

    @Test
    public void aCompletedOrderIsDeleted() {
        click(detail("5").getWindow().getDecorView(), "Delete order");

        assertFalse(Mall.mall().orders.contains(order));
    }

    @Test
    public void anOrderClosedUnpaidIsDeleted() {
        // An order closed unpaid, status "-1", offers "Delete order" like status "5", and the
        // delete removes it from the backend list.
        click(detail("-1").getWindow().getDecorView(), "Delete order");

        assertFalse(Mall.mall().orders.contains(order));
    }

    @Test
    public void aPaidOrderGoesToAfterSaleWithAReason() {
        OrderDetailActivity screen = detail("2");
        click(screen.getWindow().getDecorView(), "Apply for after-sale");
        // The first "Confirm" is found on the detail screen's window and leads to ShouhouActivity.
        click(screen.getWindow().getDecorView(), "Confirm");
        ShouhouActivity apply = next(screen, ShouhouActivity.class);
        click(apply.getWindow().getDecorView(), "Choose a reason ›");
        // The reasons come up in a dialog, so the click searches the latest dialog's window, not
        // the activity's.
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Quality problem");
        click(apply.getWindow().getDecorView(), "Submit");
        assertEquals("1", order.lines.get(0).returnStatus);
        assertEquals("Quality problem", order.lines.get(0).returnText);

        // With the after-sale line now pending, the same detail screen answers "Confirm" by
        // opening TuikuanzhongActivity instead.
        click(screen.getWindow().getDecorView(), "Confirm");
        TuikuanzhongActivity progress = next(screen, TuikuanzhongActivity.class);
        Mall.text(progress.getWindow().getDecorView(), "Requested: waiting for the shop");
    }

    @Test
    public void theShopIsAskedInAShopChat() {
        OrderDetailActivity screen = detail("2");
        click(screen.findViewById(R.id.tv_talk));

        Intent chat = shadowOf(screen).getNextStartedActivity();
        assertEquals(ChatShopActivity.class.getName(), chat.getComponent().getClassName());
        // The chat partner's uid must belong to the account that owns the order's shop.
        AccountApi.User shop = TestSupport.backend().accounts.byId(chat.getStringExtra("uid"));
        assertEquals(order.shopId, shop.shopId);
        ChatApi.Chat room = TestSupport.backend().chat.get(chat.getStringExtra("chat_no"));
        // The room is of type "3" and holds both the buyer and that shop account.
        assertEquals("3", room.type);
        assertTrue(room.members.contains(buyer.id) && room.members.contains(shop.id));
    }
}
