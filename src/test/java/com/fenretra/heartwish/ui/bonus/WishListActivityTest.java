/*
 * Covers the wish list screen: posting and showing notices, and what tapping a packet on the
 * hometown tab does. Each test starts from a fresh backend and a signed-in user whose backend
 * account and saved location both carry area id 440305. Packets posted with that area_id therefore
 * belong to the user's own area. The helpers switch to the hometown tab, wait for its rows and
 * find the row of a given wish by id before clicking it. Results are read from the next started
 * activity, the latest dialog or the latest toast.
 */
package com.fenretra.heartwish.ui.bonus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.fenretra.heartwish.LoginUserManager;
import com.fenretra.heartwish.R;
import com.fenretra.heartwish.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.AccountApi;
import standin.WishApi;

@RunWith(RobolectricTestRunner.class)
public class WishListActivityTest {

    private AccountApi.User me;

    @Before
    public void setUp() {
        TestSupport.backend();
        me = TestSupport.signIn(Wishes.mobile(), "Local");
        // The same area id goes on the backend account and into the saved location, matching the
        // area_id that the local packets below are posted with.
        me.areaId = "440305";
        LoginUserManager.saveLocation("Nanshan", "440300", "440305");
    }

    private static HometownWishFragment hometown(WishListActivity activity) {
        // Index 1 of the pager is the hometown tab, and the cast below depends on the fragment
        // list keeping that order.
        activity.vp.setCurrentItem(1);
        HometownWishFragment tab = (HometownWishFragment) activity.mFragmentList.get(1);
        TestSupport.waitFor("the hometown packets", () -> tab.mAllWishListAdapter.getItemCount() > 0);
        TestSupport.settle();
        return tab;
    }

    /**
     * Rows are searched by wish id because their order comes from the backend. A missing wish
     * fails the test with its id instead of clicking a wrong row.
     */
    private static int rowOf(HometownWishFragment tab, WishApi.WishEntry wish) {
        for (int i = 0; i < tab.mAllWishListAdapter.getItemCount(); i++) {
            if (tab.mAllWishListAdapter.getItem(i).getId().equals(String.valueOf(wish.id))) {
                return i;
            }
        }
        throw new AssertionError("no row of wish " + wish.id);
    }

    private static void tap(HometownWishFragment tab, WishApi.WishEntry wish) {
        Wishes.click(TestSupport.row(tab.rvWishes, rowOf(tab, wish)));
    }

    @Test
    public void theListTakesNoticesAndShowsThemWithThePoster() {
        // Backend calls are counted before the screen starts, so the check at the end looks only
        // at calls made after launch.
        int before = TestSupport.backend().calls.size();
        WishListActivity activity = Robolectric.buildActivity(WishListActivity.class).setup().get();
        assertEquals(View.VISIBLE, activity.llCompInfo.getVisibility());
        assertEquals(2, activity.tab.getTabCount());
        Wishes.click(activity.tvMore);
        // The post-notice form opens as a dialog, so its views are found through the latest
        // dialog, not the activity.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_notice)).setText("Packets at noon!");
        Wishes.click(dialog.findViewById(R.id.tv_post_notice));
        TestSupport.waitFor("the notice", () -> "Notice posted".equals(ShadowToast.getTextOfLatestToast()));

        Wishes.click(activity.rlNotice);
        // The notice list opens in a popup window, whose content is fetched through the
        // application shadow.
        RecyclerView notices = (RecyclerView) Wishes.popupView(R.id.rv);
        TestSupport.waitFor("the notices", () -> notices.getAdapter().getItemCount() > 0);
        assertEquals("Packets at noon!", ((TextView) TestSupport.row(notices, 0).findViewById(R.id.tv_content)).getText().toString());
        // While the notice list is open, the toggle text reads the collapse string.
        assertEquals(activity.getString(R.string.collapse), activity.tvNotice.getText().toString());
        assertTrue(TestSupport.backend().calls.subList(before, TestSupport.backend().calls.size()).contains("/api/hundredDayOpenShop"));
    }

    @Test
    public void aHometownPacketOfTheUsersAreaOpensTheRain() {
        // Posted in the user's own area, so tapping it must start the rain screen with this wish's
        // id as bonus_id.
        WishApi.WishEntry wish = Wishes.post(Wishes.other("Townsman"), "2", "0", "1", "area_id", "440305");
        WishListActivity activity = Robolectric.buildActivity(WishListActivity.class).setup().get();
        tap(hometown(activity), wish);

        Intent rain = shadowOf(activity).getNextStartedActivity();
        assertEquals(BonusRainActivity.class.getName(), rain.getComponent().getClassName());
        assertEquals(String.valueOf(wish.id), rain.getStringExtra("bonus_id"));
    }

    @Test
    public void packetsOfOtherAreasOpenedOrEmptyAreNotOpened() {
        // Three packets that must not start the rain screen: one posted in another area, one the
        // user already opened by voice, and a one-packet wish taken by another local user.
        WishApi.WishEntry far = Wishes.post(Wishes.other("Stranger"), "2", "0", "1", "area_id", "110101");
        WishApi.WishEntry opened = Wishes.post(Wishes.other("Friend"), "2", "0", "1", "area_id", "440305");
        Wishes.call(me, "openVoiceBonus", "number", "3", "bonus_id", String.valueOf(opened.id));
        // Money "1" in num "1" packets makes a single packet, so one opening by someone else
        // leaves it empty.
        WishApi.WishEntry empty = Wishes.post(Wishes.other("Early"), "1", "1", "1", "area_id", "440305");
        AccountApi.User quick = Wishes.other("Quick");
        // Quick is given the same area id as the user before opening the one packet.
        quick.areaId = "440305";
        Wishes.call(quick, "openBonus", "number", String.valueOf(empty.packets.get(0).id));
        WishListActivity activity = Robolectric.buildActivity(WishListActivity.class).setup().get();
        HometownWishFragment tab = hometown(activity);

        tap(tab, far);
        // A packet from another area shows that wish's limit tag in the app's own dialog layout.
        assertEquals(far.limitTag, ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_text)).getText().toString());
        tap(tab, opened);
        // An already-opened packet shows the opened tip in a standard alert dialog, which is read
        // through android.R.id.message.
        assertEquals(activity.getString(R.string.opened_bag_tip), ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
        tap(tab, empty);
        assertEquals(activity.getString(R.string.bonus_done), ShadowToast.getTextOfLatestToast());
        // None of the three taps queued an activity.
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }
}
