package com.fenretra.heartwish.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.fenretra.heartwish.LoginUserManager;
import com.fenretra.heartwish.R;
import com.fenretra.heartwish.TestSupport;
import com.fenretra.heartwish.ui.mall.ShopCartActivity;
import com.fenretra.heartwish.ui.mall.entity.ShopEntity;
import com.fenretra.heartwish.ui.mine.setting.SetActivity;
import com.fenretra.heartwish.ui.start.LoginActivity;
import com.fenretra.heartwish.ui.wish.PersonWishDetailActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.AccountApi;
import standin.MainApi;

@RunWith(RobolectricTestRunner.class)
public class TabsTest {

    private static int nextMobile;
    private final MainApi main = TestSupport.backend().main;
    private Activity host;

    @Before
    public void setUp() {
        TestSupport.resetClicks();
    }

    private AccountApi.User signIn() {
        return TestSupport.signIn("1370000" + String.format("%04d", nextMobile++), "Tab" + nextMobile);
    }

    /** Shows the tab's fragment in a host screen. */
    private <T extends Fragment> T tab(T fragment) {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        host = activity;
        return fragment;
    }

    /** The next screen started from a, waiting for it. */
    static Intent next(Activity a) {
        Intent[] found = new Intent[1];
        TestSupport.waitFor("a screen", () -> {
            for (Intent i; (i = shadowOf(a).getNextStartedActivity()) != null; ) {
                if (i.getComponent() != null) {
                    found[0] = i;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    static void click(View view) {
        TestSupport.resetClicks();
        view.performClick();
    }

    static View row(RecyclerView rv, int position) {
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 5000);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void theWishTabListsWishesAndACoverOpensTheWish() {
        AccountApi.User u = signIn();
        MainApi.Wish wish = main.addWish(u, "A bike for my son", "bike.jpg", "1");
        NewWishFragment2 wishes = tab(new NewWishFragment2());
        RecyclerView rv = wishes.getView().findViewById(R.id.rv_wish);
        TestSupport.waitFor("the wishes", () -> rv.getAdapter().getItemCount() > 0);
        View card = row(rv, 0);
        assertEquals("A bike for my son", ((TextView) card.findViewById(R.id.tv_content)).getText().toString());
        click(card.findViewById(R.id.card_cover));
        Intent open = next(host);
        assertEquals(PersonWishDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(wish.id, open.getStringExtra("id"));
    }

    @Test
    public void theMallShowsGoodsAndTheCartOpensWithTheBalance() {
        signIn().money = "66.60";
        MallFragment mall = tab(new MallFragment());
        TestSupport.waitFor("the goods", () -> mall.rv.getAdapter().getItemCount() == 20 && mall.rvSort.getAdapter().getItemCount() == 4);
        assertEquals(View.VISIBLE, mall.tvHot.getVisibility());
        click(mall.getView().findViewById(R.id.fl_cart));
        Intent cart = next(host);
        assertEquals(ShopCartActivity.class.getName(), cart.getComponent().getClassName());
        assertEquals("66.60", cart.getStringExtra("Ybi"));
    }

    @Test
    public void theCartAsksAGuestToLogIn() {
        signIn();
        MallFragment mall = tab(new MallFragment());
        LoginUserManager.logout();
        click(mall.getView().findViewById(R.id.fl_cart));
        assertEquals(LoginActivity.class.getName(), next(host).getComponent().getClassName());
    }

    @Test
    public void theCartSettlesThePickedLines() {
        AccountApi.User u = signIn();
        main.addToCart(u.id, main.goods.get(0), "7", "red", 2, "11.00");
        main.addToCart(u.id, main.goods.get(1), "8", "blue", 1, "5.00");
        ShopCartActivity cart = Robolectric.buildActivity(ShopCartActivity.class, new Intent().putExtra("Ybi", "66.60")).setup().get();
        RecyclerView rv = cart.findViewById(R.id.rv);
        TestSupport.waitFor("the cart", () -> rv.getAdapter().getItemCount() == 2);
        click(row(rv, 0));
        TextView settle = cart.findViewById(R.id.tv_main_bottom);
        assertEquals(cart.getString(R.string.main_settle, "22.00"), settle.getText().toString());
        click(settle);
        Intent confirm = next(cart);
        assertEquals("com.fenretra.heartwish.ui.mall.CartConfirmOrderActivity", confirm.getComponent().getClassName());
        assertEquals("66.60", confirm.getStringExtra("Ybi"));
        ShopEntity picked = EventBus.getDefault().removeStickyEvent(ShopEntity.class);
        assertEquals(1, picked.getData().size());
        assertEquals("22.00", picked.getTotalMoney());
    }

    @Test
    public void loggingOutEndsTheTokenAndOpensTheLogin() {
        AccountApi.User u = signIn();
        String token = u.token;
        SetActivity settings = Robolectric.buildActivity(SetActivity.class).setup().get();
        click(settings.findViewById(R.id.tv_main_bottom));
        TestSupport.waitFor("the logout", () -> !LoginUserManager.hasToken());
        assertNull(TestSupport.backend().accounts.byToken(token));
        assertEquals(LoginActivity.class.getName(), next(settings).getComponent().getClassName());
    }
}
