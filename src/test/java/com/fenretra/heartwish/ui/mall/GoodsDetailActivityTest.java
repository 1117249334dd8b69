package com.fenretra.heartwish.ui.mall;

import static com.fenretra.heartwish.ui.mall.Mall.click;
import static com.fenretra.heartwish.ui.mall.Mall.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.fenretra.heartwish.TestSupport;
import com.fenretra.heartwish.ui.mall.entity.ShopEntity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.MallApi;

@RunWith(RobolectricTestRunner.class)
public class GoodsDetailActivityTest {

    private GoodsDetailActivity screen;
    private MallApi.Goods shirt;

    @Before
    public void setUp() {
        Mall.buyer();
        shirt = Mall.shirt();
        // the extras MallFragment puts in
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodsDetailActivity.class)
                .putExtra("goods_id", String.valueOf(shirt.id)).putExtra("merchants_id", String.valueOf(shirt.shop.id))
                .putExtra("goods_picture", shirt.cover).putExtra("goods_price", "49.00")
                .putExtra("goods_name", shirt.title).putExtra("merchatname", shirt.shop.name);
        screen = Robolectric.buildActivity(GoodsDetailActivity.class, intent).setup().get();
        settle();
    }

    private View dialog() {
        return screen.getSupportFragmentManager().findFragmentByTag("buy").getView();
    }

    @Test
    public void aChosenSpecAndQuantityGoIntoTheCart() {
        click(screen.getWindow().getDecorView(), "Add to cart");
        click(dialog(), "Red");
        click(dialog(), "L");
        click(dialog(), "+");
        click(dialog(), "Confirm");

        assertEquals("Added to the cart", ShadowToast.getTextOfLatestToast());
        String cart = Mall.api("cartList");
        assertTrue(cart, cart.contains("\"sku_name\":\"Red,L\"") && cart.contains("\"num\":\"2\""));
    }
}
