/*
 * Covers the buy-now confirm screen and its payment paths: balance with the pay password, Alipay
 * left unpaid, a missing bound mobile, a missing pay password and a wrong password. Each test
 * opens StoreConfirmOrderActivity the way the buy sheet does. It posts a sticky ShopEntity for one
 * Red,M T-shirt and passes the balance in "Ybi". It then checks the toast, the next screen, the
 * buyer's balance and the order's status on the backend.
 */
package com.fenretra.heartwish.ui.mall;

import static com.fenretra.heartwish.ui.mall.Mall.click;
import static com.fenretra.heartwish.ui.mall.Mall.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import com.fenretra.heartwish.LoginUserManager;
import com.fenretra.heartwish.R;
import com.fenretra.heartwish.ui.mall.entity.ShopEntity;
import com.fenretra.heartwish.ui.mall.view.PayPsdInputView;
import com.fenretra.heartwish.ui.mine.setting.SetPayPassActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import standin.AccountApi;
import standin.Backend;
import standin.MainApi;

@RunWith(RobolectricTestRunner.class)
public class StoreConfirmOrderActivityTest {

    private AccountApi.User buyer;
    private MainApi.Goods shirt;

    @Before
    public void setUp() {
        buyer = Mall.buyer();
        shirt = Mall.shirt();
    }

    /** The confirm screen as BuyDialog opens it after "Buy now": the sticky ShopEntity and "Ybi". */
    private StoreConfirmOrderActivity confirm() {
        // One line of sku(0), Red,M, quantity 1 at 59.00. The total "59.0" matches what the
        // product screen's buy sheet posts.
        ShopEntity.DataBean line = new ShopEntity.DataBean();
        line.setId(shirt.id);
        line.setAttr_id(Mall.sku(0));
        line.setName(shirt.title);
        line.setNum("1");
        line.setMoney("59.00");
        ShopEntity entity = new ShopEntity();
        entity.setData(Collections.singletonList(line));
        entity.setTotalMoney("59.0");
        // Posted sticky before the screen is built. Mall.buyer() has already unregistered earlier
        // screens, so none of them takes this event.
        EventBus.getDefault().postSticky(entity);
        StoreConfirmOrderActivity screen = Robolectric.buildActivity(StoreConfirmOrderActivity.class,
                new Intent().putExtra("Ybi", buyer.money)).setup().get();
        settle();
        return screen;
    }

    /**
     * Picks the balance option, taps buy and returns the intent that tap started, if any. Reading
     * it clears it, so later getNextStartedActivity calls see only what the password step starts.
     */
    private Intent payByBalance(StoreConfirmOrderActivity screen) {
        click(screen.findViewById(R.id.iv_yue));
        click(screen.findViewById(R.id.tv_buy));
        return shadowOf(screen).getNextStartedActivity();
    }

    @Test
    public void buyNowPaysFromTheBalanceWithThePayPassword() {
        StoreConfirmOrderActivity screen = confirm();
        assertEquals("Receiver: Li Lei " + buyer.mobile, screen.tvName.getText().toString());
        payByBalance(screen);
        ((PayPsdInputView) ShadowDialog.getLatestDialog().findViewById(R.id.password)).setText("123456");
        settle();

        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(ZhifuSuccessActivity.class.getName(), next.getComponent().getClassName());
        // 500.00 − 59.00 = 441.00 is taken from the balance, and the order moves from "1" to "2".
        assertEquals("441.00", buyer.money);
        assertEquals("2", Mall.mall().ordersOf(buyer.id).get(0).status());
    }

    @Test
    public void alipayLeftUnpaidShowsTheOrdersToPay() {
        StoreConfirmOrderActivity screen = confirm();
        // Buy is tapped with no balance option chosen. The Alipay attempt fails, the order stays
        // at "1" and the screen opens the orders to pay.
        click(screen.findViewById(R.id.tv_buy));

        assertEquals("Payment failed", ShadowToast.getTextOfLatestToast());
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(OrderActivity.class.getName(), next.getComponent().getClassName());
        // getIntExtra falls back to 0, so reading 1 shows the to-pay tab was asked for explicitly.
        assertEquals(1, next.getIntExtra("mIndex", 0));
        assertEquals("1", Mall.mall().ordersOf(buyer.id).get(0).status());
    }

    @Test
    public void theBalanceNeedsABoundMobile() {
        buyer.mobile = "";
        // Saving the edited user through LoginUserManager puts the empty mobile into the app's
        // login data, not only into the backend's record.
        LoginUserManager.saveUser(Backend.GSON.toJson(buyer.toLoginData()));
        StoreConfirmOrderActivity screen = confirm();
        payByBalance(screen);

        assertEquals(screen.getString(R.string.please_bind_number), ShadowToast.getTextOfLatestToast());
        // The check stops before the password dialog: a toast is shown and no dialog opens.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void withoutAPayPasswordTheBuyerIsAskedToSetOne() {
        buyer.payPassword = "";
        LoginUserManager.saveUser(Backend.GSON.toJson(buyer.toLoginData()));
        StoreConfirmOrderActivity screen = confirm();
        payByBalance(screen);
        // Accepting the prompt starts SetPayPassActivity, which is then built from that same
        // intent.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        SetPayPassActivity set = Robolectric.buildActivity(SetPayPassActivity.class, next).setup().get();
        View form = set.getWindow().getDecorView();
        Mall.text(form, "6-digit payment password").setText("654321");
        Mall.text(form, "Enter it again").setText("654321");
        click(form, "Submit");

        // The new password reaches both the backend record and the local flag, and the setting
        // screen closes itself.
        assertEquals("654321", buyer.payPassword);
        assertTrue(LoginUserManager.isSetPayPass());
        assertTrue(set.isFinishing());
    }

    @Test
    public void aWrongPayPasswordPaysNothing() {
        StoreConfirmOrderActivity screen = confirm();
        payByBalance(screen);
        ((PayPsdInputView) ShadowDialog.getLatestDialog().findViewById(R.id.password)).setText("000000");
        settle();

        assertEquals("Wrong payment password", ShadowToast.getTextOfLatestToast());
        // A wrong password leaves the 500.00 balance and the unpaid order untouched, yet the
        // screen still moves on to OrderActivity.
        assertEquals("500.00", buyer.money);
        assertEquals("1", Mall.mall().ordersOf(buyer.id).get(0).status());
        assertEquals(OrderActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }
}
