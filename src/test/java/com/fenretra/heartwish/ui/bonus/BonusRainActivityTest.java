/*
 * Exercises the red-packet rain screen against the backend. Each test signs in a new user and
 * posts a wish from another account through Wishes. It opens BonusRainActivity with the wish's id,
 * type and cover as extras, then catches a packet by touch or by voice. Finally it opens the
 * packet in the popup and compares the amount the detail screen receives with the backend's
 * record.
 */
package com.fenretra.heartwish.ui.bonus;

import static com.fenretra.heartwish.ui.bonus.Wishes.click;
import static com.fenretra.heartwish.ui.bonus.Wishes.popupView;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.fenretra.heartwish.R;
import com.fenretra.heartwish.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import standin.AccountApi;
import standin.WishApi;

@RunWith(RobolectricTestRunner.class)
public class BonusRainActivityTest {

    /**
     * The signed-in account. The backend updates its money and the packets' claimer, and the tests
     * compare both with what the screen reports.
     */
    private AccountApi.User me;

    @Before
    public void setUp() {
        TestSupport.backend();
        TestSupport.resetClicks();
        me = TestSupport.signIn(Wishes.mobile(), "Catcher");
    }

    private static BonusRainActivity open(WishApi.WishEntry wish) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BonusRainActivity.class)
                .putExtra(BonusRainActivity.BONUS_ID, String.valueOf(wish.id))
                .putExtra(BonusRainActivity.BONUS_TYPE, wish.type)
                .putExtra(BonusRainActivity.BONUS_NICKNAME, "Author")
                .putExtra(BonusRainActivity.BONUS_COVER, wish.cover);
        return Robolectric.buildActivity(BonusRainActivity.class, intent).setup().get();
    }

    /** Taps the falling packets until one is caught. */
    private static void tapAPacket(BonusRainActivity activity) {
        // Tapping starts only after the activity has set mBonusRain.
        TestSupport.waitFor("the rain", () -> activity.mBonusRain != null);
        View rain = activity.rpv;
        // A grid of ACTION_DOWN events every 20 pixels from (5,5); a 720-pixel-wide view gets 36
        // taps per row. Both loops stop once rain is no longer VISIBLE, which the sweep takes as a
        // caught packet.
        for (int y = 5; y < rain.getHeight() && rain.getVisibility() == View.VISIBLE; y += 20) {
            for (int x = 5; x < rain.getWidth() && rain.getVisibility() == View.VISIBLE; x += 20) {
                rain.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, x, y, 0));
            }
        }
    }

    /**
     * Waits for the activity to start another screen, checks that it is WishBonusDetailActivity,
     * and returns its BONUS_MONEY extra. The intent is consumed, so this reads one start only.
     */
    private static String detailMoney(BonusRainActivity activity) {
        TestSupport.waitFor("the detail screen", () -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(WishBonusDetailActivity.class.getName(), detail.getComponent().getClassName());
        return detail.getStringExtra(WishBonusDetailActivity.BONUS_MONEY);
    }

    @Test
    public void aTappedPacketOpensAndItsAmountGoesToTheBalance() {
        WishApi.WishEntry wish = Wishes.post(Wishes.other("Rainmaker"), "3", "3", "1");
        BonusRainActivity activity = open(wish);
        tapAPacket(activity);
        click(popupView(R.id.iv_open));

        String money = detailMoney(activity);
        // The amount handed to the detail screen must equal the balance the backend credited to
        // this user.
        assertEquals(money, me.money);
        assertEquals(1, wish.packets.stream().filter(p -> p.claimer == me.id).count());
    }

    @Test
    public void aShoutedDigitOpensAVoicePacket() {
        WishApi.WishEntry wish = Wishes.post(Wishes.other("Singer"), "2", "2", "2");
        // Granted, so no permission request lies on the started-screens stack.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // Every microphone read returns the full size asked for, filled with the byte 7;
        // clearSource at the end removes this source for later tests.
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] audio, int offset, int size, boolean blocking) {
                Arrays.fill(audio, offset, offset + size, (byte) 7);
                return size;
            }
        });
        BonusRainActivity activity = open(wish);
        long now = SystemClock.uptimeMillis();
        // Sends a press with no release, so the voice button is held from here on.
        activity.ibVoice.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        // A popup window appearing is taken as the sign that the voice packet is ready to open.
        TestSupport.waitFor("the digit heard when the countdown ends",
                () -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        click(popupView(R.id.iv_open));

        String money = detailMoney(activity);
        assertEquals(money, me.money);
        ShadowAudioRecord.clearSource();
    }

    @Test
    public void aPacketIsOpenedOnlyOncePerUser() {
        WishApi.WishEntry wish = Wishes.post(Wishes.other("Giver"), "3", "3", "1");
        // The user claims the first packet through the API before the screen opens, so the catch
        // on screen is a second attempt.
        Wishes.call(me, "openBonus", "number", String.valueOf(wish.packets.get(0).id));
        BonusRainActivity activity = open(wish);
        tapAPacket(activity);
        click(popupView(R.id.iv_open));
        TestSupport.waitFor("the refusal", () -> "You have already opened this red packet".equals(ShadowToast.getTextOfLatestToast()));
        // The refusal leaves no started screen, so no detail screen follows.
        assertEquals(null, shadowOf(activity).peekNextStartedActivity());
    }
}
