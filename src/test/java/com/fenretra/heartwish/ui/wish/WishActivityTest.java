/*
 * Checks the home wish screen: the income chart and list, the person and organisation banners with
 * the tabs that switch them, and the packet, rule, invite and more-wishes actions. It also checks
 * the SMS invite dialog and its deadline. setUp signs in a fresh user with the nickname "Home",
 * which the invite text is later matched against. page lays out a banner at a fixed size and finds
 * the page whose name text equals the given author.
 */
package com.fenretra.heartwish.ui.wish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.fenretra.heartwish.R;
import com.fenretra.heartwish.TestSupport;
import com.fenretra.heartwish.ui.bonus.BonusRainActivity;
import com.fenretra.heartwish.ui.bonus.BonusSmsUtil;
import com.fenretra.heartwish.ui.bonus.WishListActivity;
import com.fenretra.heartwish.ui.bonus.Wishes;
import com.fenretra.heartwish.ui.bonus.dialog.NewRuleDialog;
import com.fenretra.heartwish.ui.bonus.dialog.SendSmsDialog;
import com.fenretra.heartwish.view.mzbanner.MZBannerView;
import com.github.mikephil.charting.data.LineDataSet;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import standin.AccountApi;

@RunWith(RobolectricTestRunner.class)
public class WishActivityTest {

    private AccountApi.User me;

    @Before
    public void setUp() {
        TestSupport.backend();
        TestSupport.resetClicks();
        me = TestSupport.signIn(Wishes.mobile(), "Home");
    }

    /** The banner's page of the wish of author. */
    static View page(MZBannerView banner, String author) {
        // Measuring and laying out lets the ViewPager create its pages; only pages it has created
        // are searched, and a missing author fails the test.
        banner.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        banner.layout(0, 0, 720, 400);
        for (int i = 0; i < banner.getViewPager().getChildCount(); i++) {
            View page = banner.getViewPager().getChildAt(i);
            if (author.equals(((TextView) page.findViewById(R.id.tv_name)).getText().toString())) {
                return page;
            }
        }
        throw new AssertionError("no page of " + author);
    }

    @Test
    public void theHomeShowsTheIncomeAndTheBannersThatOpenTheirPackets() {
        AccountApi.User org = Wishes.other("Charity");
        // Set on this author before posting; the test then waits for both the person and the
        // organisation lists to fill.
        org.genre = "2";
        Wishes.post(Wishes.other("Neighbour"), "3", "0", "2");
        Wishes.post(org, "10", "0", "1");
        WishActivity activity = Robolectric.buildActivity(WishActivity.class).setup().get();
        TestSupport.waitFor("the income and banners", () -> activity.chart.getData() != null
                && activity.mPersonBonusList.size() > 0 && activity.mOrgBonusList.size() > 0);

        // The chart's first data set must hold seven entries.
        assertEquals(7, ((LineDataSet) activity.chart.getData().getDataSetByIndex(0)).getEntryCount());
        assertTrue(activity.llIncome.getChildCount() >= 4);
        assertEquals(View.VISIBLE, activity.bannerPerson.getVisibility());
        Wishes.click(activity.tvOrg);
        // Switching to the organisation tab shows its banner and hides the person one.
        assertEquals(View.VISIBLE, activity.bannerOrg.getVisibility());
        assertEquals(View.GONE, activity.bannerPerson.getVisibility());

        Wishes.click(activity.tvPerson);
        // Tapping the neighbour's page opens BonusRainActivity with bonus_type "2", the same value
        // given as the last argument when that wish was posted.
        Wishes.click(page(activity.bannerPerson, "Neighbour"));
        Intent rain = shadowOf(activity).getNextStartedActivity();
        assertEquals(BonusRainActivity.class.getName(), rain.getComponent().getClassName());
        assertEquals("2", rain.getStringExtra("bonus_type"));
        Wishes.click(activity.tvRule);
        assertTrue(ShadowDialog.getLatestDialog() instanceof NewRuleDialog);
        Wishes.click(activity.ibInvite);
        // The invite button shows a popup window, found through the application's shadow.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        Wishes.click(activity.tvMoreWish);
        assertEquals(WishListActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void eachPageShowsItsOwnWishAndTheShownTabStaysOnATap() {
        Wishes.post(Wishes.other("Neighbour"), "3", "0", "2");
        Wishes.post(Wishes.other("Friend"), "5", "0", "2");
        WishActivity activity = Robolectric.buildActivity(WishActivity.class).setup().get();
        TestSupport.waitFor("the banner", () -> activity.mPersonBonusList.size() >= 2);
        // Each lookup throws if no page shows that name, so both wishes must have their own page.
        page(activity.bannerPerson, "Neighbour");
        page(activity.bannerPerson, "Friend");
        // Tapping the tab that is already shown leaves its banner visible.
        Wishes.click(activity.tvPerson);
        assertEquals(View.VISIBLE, activity.bannerPerson.getVisibility());
    }

    private static long checks() {
        // Number of /api/checkIsBonus requests made so far in the backend's call list.
        return TestSupport.backend().calls.stream().filter("/api/checkIsBonus"::equals).count();
    }

    @Test
    public void anSmsInviteGoesToTheNumberGiven() {
        // Opening the screen alone is enough here for the invite dialog to come up.
        Robolectric.buildActivity(WishActivity.class).setup();
        TestSupport.waitFor("the invite dialog", () -> ShadowDialog.getLatestDialog() instanceof SendSmsDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_number)).setText("13800001111");
        Wishes.click(dialog.findViewById(R.id.tv_send));
        // The dialog closes once the invite has gone out.
        TestSupport.waitFor("the invite", () -> !dialog.isShowing());

        AccountApi.Sms sms = TestSupport.backend().accounts.outbox().stream()
                .filter(s -> s.mobile.equals("13800001111")).findFirst().get();
        // The invite text carries the sender's nickname, and after sending the deadline is no
        // longer over.
        assertTrue(sms.text.contains("Home"));
        assertFalse(BonusSmsUtil.overDeadline());
    }

    @Test
    public void beforeTheDeadlineNoInviteIsOffered() {
        // An invite is sent for the signed-in user directly through the backend, before any screen
        // opens.
        Wishes.call(me, "sendSms", "mobile", "13800002222");
        Robolectric.buildActivity(WishActivity.class).setup();
        // The first screen stores a deadline it gets from the backend.
        TestSupport.waitFor("the deadline", () -> BonusSmsUtil.getDeadlineTime() > 0);
        long checked = checks();
        Robolectric.buildActivity(WishActivity.class).setup();
        TestSupport.waitFor("idle", () -> true);

        // A second screen opened while the deadline holds makes no further check request and
        // offers no dialog.
        assertEquals(checked, checks());
        assertFalse(ShadowDialog.getLatestDialog() instanceof SendSmsDialog);
    }
}
