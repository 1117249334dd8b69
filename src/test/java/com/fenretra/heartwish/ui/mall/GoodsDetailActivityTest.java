/*
 * Exercises the product screen and the screens around it under Robolectric, against the backend
 * from TestSupport. It covers GoodsDetailActivity's add-to-cart and buy-now sheet, its coupon
 * sheet, the category drop-down on SortContentActivity, and the way from MallFragment into a
 * product. Tests drive the UI through Mall's text-based clicks and settle(). They then check the
 * backend's cart, the started intent or the sticky ShopEntity on the EventBus.
 */
package com.fenretra.heartwish.ui.mall;

import static com.fenretra.heartwish.ui.mall.Mall.click;
import static com.fenretra.heartwish.ui.mall.Mall.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.fenretra.heartwish.R;
import com.fenretra.heartwish.TestSupport;
import com.fenretra.heartwish.ui.main.MallFragment;
import com.fenretra.heartwish.ui.mall.entity.ShopEntity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.MainApi;

@RunWith(RobolectricTestRunner.class)
public class GoodsDetailActivityTest {

    private GoodsDetailActivity screen;
    private MainApi.Goods shirt;

    @Before
    public void setUp() {
        // Called before the shirt so each test has its own signed-in buyer with a 500.00 balance,
        // and so earlier screens no longer receive EventBus events.
        Mall.buyer();
        shirt = Mall.shirt();
        // the extras MallFragment puts in
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodsDetailActivity.class)
                .putExtra("goods_id", shirt.id).putExtra("merchants_id", shirt.shop_id)
                .putExtra("goods_picture", shirt.cover).putExtra("goods_price", "49.00")
                .putExtra("goods_name", shirt.title).putExtra("merchatname", shirt.shop_name);
        screen = Robolectric.buildActivity(GoodsDetailActivity.class, intent).setup().get();
        // Lets the screen's first network answers arrive and be shown before any test clicks.
        settle();
    }

    /**
     * The view of the fragment tagged "buy", the sheet that both "Add to cart" and "Buy now" open.
     * It throws a NullPointerException when no such fragment exists.
     */
    private View dialog() {
        return screen.getSupportFragmentManager().findFragmentByTag("buy").getView();
    }

    @Test
    public void aChosenSpecAndQuantityGoIntoTheCart() {
        click(screen.getWindow().getDecorView(), "Add to cart");
        click(dialog(), "Red");
        click(dialog(), "L");
        // One tap on "+" takes the quantity to 2, which the cart check below expects as "num":"2".
        click(dialog(), "+");
        click(dialog(), "Confirm");

        assertEquals("Added to the cart", ShadowToast.getTextOfLatestToast());
        String cart = Mall.api("cartList");
        assertTrue(cart, cart.contains("\"content\":\"Red,L\"") && cart.contains("\"num\":\"2\""));
    }

    @Test
    public void buyNowHandsTheChosenSkuToTheConfirmScreen() {
        click(screen.getWindow().getDecorView(), "Buy now");
        click(dialog(), "Red");
        click(dialog(), "M");
        click(dialog(), "Confirm");

        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(StoreConfirmOrderActivity.class.getName(), next.getComponent().getClassName());
        // The balance passes through unchanged; Mall.buyer() gives every buyer 500.00.
        assertEquals("500.00", next.getStringExtra("Ybi"));
        ShopEntity entity = EventBus.getDefault().getStickyEvent(ShopEntity.class);
        // The total comes as "59.0", not "59.00", for one Red,M at 59.00; sku(0) is that Red,M
        // line.
        assertEquals("59.0", entity.getTotalMoney());
        assertEquals(Mall.sku(0), entity.getData().get(0).getAttr_id());
    }

    @Test
    public void theCouponSheetShowsItsTipsAndCloses() {
        click(screen.getWindow().getDecorView(), "Coupons ›");
        View sheet = screen.getSupportFragmentManager().findFragmentByTag("youhui").getView();
        Mall.text(sheet, "Coupons apply to goods of the shop that gave them");
        click(sheet, "Done");

        // Done removes the "youhui" fragment from the manager, not only its view.
        assertNull(screen.getSupportFragmentManager().findFragmentByTag("youhui"));
    }

    @Test
    public void aCategoryIsPickedFromTheDropDown() {
        SortContentActivity sorted = Robolectric.buildActivity(SortContentActivity.class,
                new Intent().putExtra("pid", "1").putExtra("pname", "Flowers")).setup().get();
        click(sorted.findViewById(R.id.tv_title));
        // Polls until Robolectric records a shown popup window holding the categories.
        TestSupport.waitFor("the categories", () -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "Gifts");

        TextView title = sorted.findViewById(R.id.tv_title);
        assertEquals("Gifts", title.getText().toString());
        // Passes once the backend's call log holds a goodsList request later than the last
        // goodsCategory request, so goods were fetched again for the picked category.
        TestSupport.waitFor("the category's goods", () -> TestSupport.backend().calls.lastIndexOf("/api/goodsList")
                > TestSupport.backend().calls.lastIndexOf("/api/goodsCategory"));
    }

    @Test
    public void theMallTabOpensAProductWithItsSpecs() {
        AppCompatActivity main = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // MallFragment is hosted in a bare AppCompatActivity, so the tab is tested without the
        // app's main screen.
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new MallFragment()).commitNow();
        settle();
        click(main.getWindow().getDecorView(), "Gifts 1");
        Intent product = shadowOf(main).getNextStartedActivity();
        // The tapped product's second SKU costs 21.00 on the backend, so the sheet opened below
        // has more than one spec.
        assertEquals("21.00", Mall.mall().skusOf(Mall.mall().goods(product.getStringExtra("goods_id"))).get(1).price);
        screen = Robolectric.buildActivity(GoodsDetailActivity.class, product).setup().get();
        settle();
        click(screen.getWindow().getDecorView(), "Buy now");

        // Mall.text fails the test unless the buy sheet shows "Deluxe".
        Mall.text(dialog(), "Deluxe");
    }
}
