/*
 * Drives the cart checkout end to end under Robolectric. A cart line is added through the backend
 * API, then picked and settled on ShopCartActivity. It is ordered with WeChat Pay on
 * CartConfirmOrderActivity, and the payment answer is fed in through WXPayEntryActivity.
 */
package com.fenretra.heartwish.ui.mall;

import static com.fenretra.heartwish.ui.mall.Mall.click;
import static com.fenretra.heartwish.ui.mall.Mall.settle;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.fenretra.heartwish.R;
import com.fenretra.heartwish.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.AccountApi;
import standin.MainApi;
import standin.MallApi;

@RunWith(RobolectricTestRunner.class)
public class CartConfirmOrderActivityTest {

    @Test
    public void theCartIsOrderedAndPaidByWeChat() {
        AccountApi.User buyer = Mall.buyer();
        MainApi.Goods shirt = Mall.shirt();
        // Two of sku(1), the Red,L size at 59.00, so the settle button below reads ¥118.00 (2 ×
        // 59.00).
        Mall.api("addCart", "goods_id", shirt.id, "attr_id", Mall.sku(1), "num", "2");
        ShopCartActivity cart = Robolectric.buildActivity(ShopCartActivity.class, new Intent().putExtra("Ybi", buyer.money)).setup().get();
        settle();
        click(cart.getWindow().getDecorView(), "Cotton T-shirt Red,L ×2");
        click(cart.getWindow().getDecorView(), "Settle ¥118.00");
        CartConfirmOrderActivity screen = Robolectric.buildActivity(CartConfirmOrderActivity.class,
                shadowOf(cart).getNextStartedActivity()).setup().get();
        settle();
        click(screen.findViewById(R.id.iv_wechat));
        click(screen.findViewById(R.id.tv_buy));

        // Placing the order empties the cart before any payment answer arrives, and the stored
        // order keeps the 118.00 total.
        assertEquals("[]", Mall.api("cartList"));
        MallApi.Order order = Mall.mall().ordersOf(buyer.id).get(0);
        assertEquals("118.00", String.format("%.2f", order.money()));
        // WeChat answers through its entry screen
        PayResp paid = new PayResp();
        // An errCode of 0 is the answer that takes the confirm screen on to ZhifuSuccessActivity
        // once the looper has run.
        paid.errCode = 0;
        Robolectric.buildActivity(WXPayEntryActivity.class).setup().get().onResp(paid);
        settle();
        assertEquals(ZhifuSuccessActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }
}
