/*
 * Robolectric tests of the main screen and the screens reached from it: bottom-bar switching,
 * startup dialogs for server status, frozen accounts and new versions, permissions, location
 * reporting, the unread badge and push alias, and the home, wish, mall, cart and mine pages. Each
 * test that uses the main screen creates a fresh backend user with user(genre), saves its login
 * and opens MainActivity through LoginUserManager.goMain. The controller is kept so tearDown can
 * pause, stop and destroy the screen. tearDown first waits for OkGo's running calls to finish,
 * then restores the server status and app version that some tests change. The next helper waits on
 * the started-activity queue and skips intents that have no component.
 */
package com.fenretra.heartwish.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.fenretra.heartwish.LoginUserManager;
import com.fenretra.heartwish.R;
import com.fenretra.heartwish.TestSupport;
import com.fenretra.heartwish.ui.bonus.PostRedBagActivity;
import com.fenretra.heartwish.ui.mall.CartConfirmOrderActivity;
import com.fenretra.heartwish.ui.mall.ShopCartActivity;
import com.fenretra.heartwish.ui.mall.entity.ShopEntity;
import com.fenretra.heartwish.ui.mine.MerchantVerifyActivity;
import com.fenretra.heartwish.ui.mine.OpenShopDialog;
import com.fenretra.heartwish.ui.mine.setting.SetActivity;
import com.fenretra.heartwish.ui.start.LoginActivity;
import com.fenretra.heartwish.ui.wish.PersonWishDetailActivity;
import com.fenretra.heartwish.utils.HandlerUtil;
import com.fenretra.heartwish.utils.VersionUtils;
import com.google.gson.JsonParser;
import com.lzy.okgo.OkGo;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Scanner;

import cn.jpush.android.api.JPushInterface;
import standin.AccountApi;
import standin.Backend;
import standin.MainApi;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Counter behind user(), so each user created gets a different mobile and nickname.
     */
    private static int nextMobile;
    /**
     * The backend's main API; tests change its serverStatus and appVersion, and tearDown sets them
     * back.
     */
    private final MainApi main = TestSupport.backend().main;
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Kept so tearDown can destroy the screen; stays null in tests that never call open.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void setUp() {
        TestSupport.resetClicks();
    }

    /** Lets every request in flight answer, so none lands in a later test. */
    private static void quiet() {
        // Polls the dispatcher of OkGo's OkHttp client until no call is running.
        TestSupport.waitFor("the answers", () -> OkGo.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0);
    }

    @After
    public void tearDown() {
        // Drained before the screen is destroyed, so a late answer reaches neither a dead screen
        // nor the next test.
        quiet();
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        main.serverStatus = "1";
        main.appVersion = "1.0.0";
    }

    private AccountApi.User user(String genre) {
        // The mobile is 1390000 plus the counter padded to four digits, so counter 7 gives
        // 13900000007. The nickname reads the counter after the increment, giving Main8.
        AccountApi.User u = TestSupport.backend().accounts.create("1390000" + String.format("%04d", nextMobile++), "123456", "Main" + nextMobile, genre);
        // Issues a token so the user can call the API as a logged-in client.
        TestSupport.backend().accounts.issueToken(u);
        return u;
    }

    /** Keeps the login and opens the main screen as goMain does. */
    private MainActivity open(AccountApi.User u) {
        // Saves the login data as JSON, as after a real login, before goMain reads it.
        LoginUserManager.saveUser(Backend.GSON.toJson(u.toLoginData()));
        LoginUserManager.goMain(app);
        // goMain starts MainActivity from the application, so the intent is taken from the app's
        // queue and then built with setup.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        activity = controller.get();
        return activity;
    }

    /** Taps a tab of the bottom bar and answers its fragment, once shown. */
    private <T extends Fragment> T tab(View tab, Class<T> type) {
        click(tab);
        TestSupport.waitFor("idle", () -> true);
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // Several tab fragments stay attached, and the shown one is the fragment of this type
            // that is not hidden.
            if (type.isInstance(f) && !f.isHidden()) {
                return type.cast(f);
            }
        }
        throw new AssertionError(type.getSimpleName() + " not shown");
    }

    /** The next screen started from a (permission requests skipped), waiting for it. */
    private static Intent next(Activity a) {
        // A one-element array carries the found intent out of the lambda.
        Intent[] found = new Intent[1];
        TestSupport.waitFor("a screen", () -> {
            // Drains the queue; intents without a component, such as permission requests, are
            // discarded and cannot be seen by a later call.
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

    /**
     * Unlike Social.click, this tap does not idle the main looper afterwards.
     */
    private static void click(View view) {
        TestSupport.resetClicks();
        view.performClick();
    }

    /** A request to the stand-in as another screen of the app sends it. */
    private static String post(String path, String json) throws Exception {
        // Posts JSON to the backend's /api/path over a plain HttpURLConnection, outside the app's
        // client. The \A delimiter makes Scanner return the whole response body as one token.
        HttpURLConnection c = (HttpURLConnection) new URL(TestSupport.backend().baseUrl() + "/api/" + path).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        c.getOutputStream().write(json.getBytes(StandardCharsets.UTF_8));
        return new Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A").next();
    }

    /** Posts a paid-for picture wish of u as the posting screen does; its id. */
    private static String wish(AccountApi.User u, String text) throws Exception {
        // Two steps, as on the posting screen: get an order number for money 10, then create the
        // wish that quotes it.
        String order = post("getWishOrderNo", "{\"token\":\"" + u.token + "\",\"money\":\"10\",\"type\":\"2\"}");
        String no = new JsonParser().parse(order).getAsJsonObject().getAsJsonObject("data").get("order_no").getAsString();
        post("genWish", "{\"token\":\"" + u.token + "\",\"orderNo\":\"" + no + "\",\"wish\":\"" + text
                + "\",\"cover\":\"c.jpg\",\"num\":\"0\",\"type\":\"1\"}");
        // Returns the id of the wish at index 0 of the backend's list as the wish just made.
        return String.valueOf(TestSupport.backend().wishes.wishes().get(0).id);
    }

    @Test
    public void tabsSwitchAndThePostButtonOpensPostingAWish() {
        open(user("1"));
        // In the bottom bar, home shows the circle fragment and contacts shows the wish fragment,
        // then come mall and mine.
        tab(activity.llHome, FriendCircleFragment.class);
        tab(activity.llContacts, NewWishFragment2.class);
        tab(activity.llMall, MallFragment.class);
        tab(activity.llMine, MineFragment.class);
        // Only the last tapped tab's icon stays selected.
        assertTrue(activity.ivMine.isSelected());
        assertFalse(activity.ivHome.isSelected());
        click(activity.ivPost);
        // The post button leads to the wish posting screen; next skips any permission requests
        // started on the way.
        assertEquals(PostRedBagActivity.class.getName(), next(activity).getComponent().getClassName());
    }

    @Test
    public void serverOffBlocksAndAnUnverifiedOrgMustVerifyAndAShopIsKept() {
        // Server status 2 is the off state that shows the server dialog; tearDown restores 1.
        main.serverStatus = "2";
        AccountApi.User org = user("2");
        // The org account of this test, created with genre 2, already has shop 305 on the backend.
        org.shopId = "305";
        open(org);
        TestSupport.waitFor("the server dialog", () -> ShadowDialog.getLatestDialog() instanceof IsServerDialog);
        // The server dialog cannot be dismissed by cancelling.
        assertFalse(shadowOf(ShadowDialog.getLatestDialog()).isCancelable());
        Intent verify = next(activity);
        assertEquals(MerchantVerifyActivity.class.getName(), verify.getComponent().getClassName());
        // The verify screen is started with the MAIN extra set to true.
        assertTrue(verify.getBooleanExtra(MerchantVerifyActivity.MAIN, false));
        // The shop id from the backend ends up saved locally.
        TestSupport.waitFor("the shop id", LoginUserManager::hasShop);
    }

    @Test
    public void aFrozenAccountSeesWhyAndCannotLeaveWithBack() {
        AccountApi.User u = user("1");
        // Status 2 with a remark is the frozen case whose dialog shows the remark.
        u.status = "2";
        u.statusRemark = "Frozen for spam";
        open(u);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof DongjieDialog);
        assertEquals("Frozen for spam", ((TextView) dialog.findViewById(R.id.tv_status)).getText().toString());
        // Back pressed twice still leaves the screen open while the account is frozen.
        activity.onBackPressed();
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
    }

    @Test
    public void aNewerVersionOnTheServerAsksForTheUpdate() {
        // Above the 1.0.0 that tearDown restores, so the screen must prompt for an update.
        main.appVersion = "1.0.10";
        open(user("1"));
        TestSupport.waitFor("the update prompt", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        // The update prompt cannot be dismissed by cancelling.
        assertFalse(shadowOf(ShadowDialog.getLatestDialog()).isCancelable());
    }

    @Test
    public void versionsCompareByNumberPartByPart() {
        // Parts compare as numbers, so 10 beats 9 although the string 1.0.10 sorts before 1.0.9.
        // Missing parts count as zero, so 1.0 equals 1.0.0, and 1.0.0 is below 1.1.
        assertEquals(1, VersionUtils.compareVersion("1.0.10", "1.0.9"));
        assertEquals(0, VersionUtils.compareVersion("1.0", "1.0.0"));
        assertEquals(-1, VersionUtils.compareVersion("1.0.0", "1.1"));
    }

    @Test
    public void audioAndStorageTurnedDownAreNotAskedAgainOnTheNextResume() {
        open(user("1"));
        int denied = PackageManager.PERMISSION_DENIED;
        // Reports denials as the system would answer the activity's audio and storage requests.
        activity.onRequestPermissionsResult(103, new String[]{Manifest.permission.RECORD_AUDIO}, new int[]{denied});
        activity.onRequestPermissionsResult(1, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{denied, denied});
        // Snapshot of the last permission request, taken before the screen resumes again.
        ShadowActivity.PermissionsRequest last = shadowOf(activity).getLastRequestedPermission();
        controller.pause().resume();
        // The same object after pause and resume means the screen made no new request.
        assertSame(last, shadowOf(activity).getLastRequestedPermission());
    }

    @Test
    public void aLocationFixIsReportedAndTheServersAreaKept() {
        AccountApi.User u = user("1");
        open(u);
        // A location with only the ad code set, handed straight to the screen's listener.
        AMapLocation fix = new AMapLocation("");
        fix.setAdCode("440305");
        activity.mLocationListener.onLocationChanged(fix);
        // The report runs asynchronously, so the test waits for the location name to be saved on
        // the local user.
        TestSupport.waitFor("the saved location", () -> "深圳市".equals(LoginUserManager.getUser().getLocation()));
        assertEquals("440305", LoginUserManager.getUser().getAreaId());
        assertEquals("440300", u.cityId);
    }

    @Test
    public void theBadgeCountsFriendRequestsAndUnreadChatsAndPushGetsTheAlias() throws Exception {
        // This device id is expected to become the push alias.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "device42");
        AccountApi.User u = user("1");
        AccountApi.User other = user("1");
        // One pending friend request plus a chat with 2 unread for u gives a badge of 3.
        TestSupport.backend().contacts.ask(other.id, u.id, "hi", "");
        TestSupport.backend().chat.create("1", "chat", u.id, Arrays.asList(u.id, other.id)).unread.put(u.id, 2);
        open(u);
        TestSupport.waitFor("the badge", () -> "3".equals(activity.tvNewNum.getText().toString()));
        // Reads by reflection the static alias field of JPushInterface, which holds the alias set
        // during startup.
        java.lang.reflect.Field alias = JPushInterface.class.getDeclaredField("alias");
        alias.setAccessible(true);
        TestSupport.waitFor("the alias", () -> "device42".equals(alias.get(null)));
    }

    @Test
    public void aBadgeAboveNineShowsDots() {
        AccountApi.User u = user("1");
        open(u);
        // With no requests or unread chats the badge is hidden.
        TestSupport.waitFor("no badge", () -> activity.tvNewNum.getVisibility() == View.GONE);
        // Ten requests from ten new users push the count past nine.
        for (int i = 0; i < 10; i++) {
            TestSupport.backend().contacts.ask(user("1").id, u.id, "hi", "");
        }
        // Asks the shared handler to refresh the unread count now.
        HandlerUtil.getHandler().sendEmptyMessage(HandlerUtil.REFRESH_UNREAD);
        // Counts above nine show as three dots instead of a number.
        TestSupport.waitFor("dots", () -> "...".equals(activity.tvNewNum.getText().toString()));
    }

    @Test
    public void theSocialHomeShowsItsSixCategoriesAndPages() {
        open(user("1"));
        FriendCircleFragment home = tab(activity.llHome, FriendCircleFragment.class);
        // The pager's adapter is set only after the categories load.
        TestSupport.waitFor("the pages", () -> home.vp.getAdapter() != null);
        assertEquals(6, home.rvType.getAdapter().getItemCount());
        assertEquals(6, home.vp.getAdapter().getCount());
        // Tapping category row 4 moves the pager to page 4.
        click(TestSupport.row(home.rvType, 4));
        assertEquals(4, home.vp.getCurrentItem());
    }

    @Test
    public void theWishTabListsWishesAndACoverOpensTheWish() throws Exception {
        // The wish is made by one user and the list is viewed as a second user.
        String wish = wish(user("1"), "A bike for my son");
        open(user("1"));
        RecyclerView rv = tab(activity.llContacts, NewWishFragment2.class).getView().findViewById(R.id.rv_wish);
        TestSupport.waitFor("the wishes", () -> rv.getAdapter().getItemCount() > 0);
        View card = TestSupport.row(rv, 0);
        assertEquals("A bike for my son", ((TextView) card.findViewById(R.id.tv_content)).getText().toString());
        // Tapping the cover opens the wish detail with the wish's id.
        click(card.findViewById(R.id.card_cover));
        Intent open = next(activity);
        assertEquals(PersonWishDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(wish, open.getStringExtra("id"));
    }

    @Test
    public void theMallShowsGoodsAndTheCartOpensWithTheBalance() {
        AccountApi.User u = user("1");
        // This balance must reach the cart screen as the Ybi extra.
        u.money = "66.60";
        open(u);
        MallFragment mall = tab(activity.llMall, MallFragment.class);
        // Waits for 20 goods and 4 sort entries from the backend.
        TestSupport.waitFor("the goods", () -> mall.rv.getAdapter().getItemCount() == 20 && mall.rvSort.getAdapter().getItemCount() == 4);
        assertEquals(View.VISIBLE, mall.tvHot.getVisibility());
        click(mall.getView().findViewById(R.id.fl_cart));
        Intent cart = next(activity);
        assertEquals(ShopCartActivity.class.getName(), cart.getComponent().getClassName());
        assertEquals("66.60", cart.getStringExtra("Ybi"));
    }

    @Test
    public void theCartAsksAGuestToLogIn() {
        open(user("1"));
        MallFragment mall = tab(activity.llMall, MallFragment.class);
        // Logging out after the tab is shown makes the cart tap a guest's tap.
        LoginUserManager.logout();
        click(mall.getView().findViewById(R.id.fl_cart));
        assertEquals(LoginActivity.class.getName(), next(activity).getComponent().getClassName());
    }

    /** Hears the order the cart posts before any screen left open by another test takes it. */
    public static class Picked {
        /**
         * Set by on when a ShopEntity is posted on the default EventBus.
         */
        ShopEntity order;

        /**
         * Priority 100 puts this subscriber ahead of subscribers of lower priority on the same
         * thread mode.
         */
        @Subscribe(priority = 100)
        public void on(ShopEntity order) {
            this.order = order;
        }
    }

    @Test
    public void theCartSettlesThePickedLines() {
        AccountApi.User u = user("1");
        // The first line is the one picked; the settle total of 22.00 asserted below is 2 × 11.00.
        // The second line, at 5.00, stays out of the order.
        MainApi.CartLine line = main.addToCart(u.id, main.goods.get(0), "7", "red", 2, "11.00");
        main.addToCart(u.id, main.goods.get(1), "8", "blue", 1, "5.00");
        LoginUserManager.saveUser(Backend.GSON.toJson(u.toLoginData()));
        // Built directly rather than through the mall tab, with the balance as Ybi.
        ShopCartActivity cart = Robolectric.buildActivity(ShopCartActivity.class, new Intent().putExtra("Ybi", "66.60")).setup().get();
        RecyclerView rv = cart.findViewById(R.id.rv);
        TestSupport.waitFor("the cart", () -> rv.getAdapter().getItemCount() == 2);
        // Picks only the first row.
        click(TestSupport.row(rv, 0));
        TextView settle = cart.findViewById(R.id.tv_main_bottom);
        assertEquals(cart.getString(R.string.main_settle, "22.00"), settle.getText().toString());
        Picked picked = new Picked();
        // Registered only around the settle tap, so it catches that one order.
        EventBus.getDefault().register(picked);
        click(settle);
        EventBus.getDefault().unregister(picked);
        Intent confirm = next(cart);
        assertEquals(CartConfirmOrderActivity.class.getName(), confirm.getComponent().getClassName());
        assertEquals("66.60", confirm.getStringExtra("Ybi"));
        // The order holds just the picked line and its total.
        assertEquals(1, picked.order.getData().size());
        assertEquals(line.id, picked.order.getData().get(0).getId());
        assertEquals("22.00", picked.order.getTotalMoney());
    }

    @Test
    public void mineShowsProfileOrdersLevelAndVerificationAndOffersAShop() throws Exception {
        AccountApi.User u = user("1");
        // Two orders of status 1 and one of status 3 are expected to show as 2 pending pay and 1
        // pending receipt, with pending ship hidden.
        main.addOrder(u.id, "1");
        main.addOrder(u.id, "1");
        main.addOrder(u.id, "3");
        for (int i = 0; i < 3; i++) {
            wish(u, "Wish " + i);
        }
        // Sets the real-name state the dashboard reads, which makes tvVolStatus visible.
        main.setReal(u, "2", "2");
        open(u);
        MineFragment mine = tab(activity.llMine, MineFragment.class);
        // The dashboard parts load separately, so the wait covers experience, verification,
        // pending pay and the shop id together.
        TestSupport.waitFor("the dashboard", () -> "60/120".equals(mine.tvExp.getText().toString())
                && mine.tvVolStatus.getVisibility() == View.VISIBLE && mine.tvNumPendingPay.getVisibility() == View.VISIBLE
                && mine.shop_id != null);
        assertEquals(u.nickname, mine.tvName.getText().toString());
        assertEquals("2", mine.tvNumPendingPay.getText().toString());
        assertEquals(View.GONE, mine.tvNumPendingShip.getVisibility());
        assertEquals("1", mine.tvNumPendingReceipt.getText().toString());
        // 60 of 120 experience is 50 percent on the bar.
        assertEquals(50, mine.pbExp.getProgress());
        click(mine.tvMyStore);
        assertTrue(ShadowDialog.getLatestDialog() instanceof OpenShopDialog);
    }

    @Test
    public void loggingOutEndsTheTokenAndOpensTheLogin() {
        AccountApi.User u = user("1");
        String token = u.token;
        open(u);
        View setting = tab(activity.llMine, MineFragment.class).getView().findViewById(R.id.rl_setting);
        // Lets the tab's requests finish before logging out, so none answers after the token is
        // gone.
        quiet();
        click(setting);
        // The settings screen is built from the intent that rl_setting started.
        SetActivity settings = Robolectric.buildActivity(SetActivity.class, next(activity)).setup().get();
        click(settings.findViewById(R.id.tv_main_bottom));
        TestSupport.waitFor("the logout", () -> !LoginUserManager.hasToken());
        // The backend no longer knows the old token.
        assertNull(TestSupport.backend().accounts.byToken(token));
        assertEquals(LoginActivity.class.getName(), next(settings).getComponent().getClassName());
    }
}
