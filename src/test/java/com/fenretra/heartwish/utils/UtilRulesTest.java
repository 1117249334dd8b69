/*
 * Pins small utility rules: relative time text from a Unix time in seconds, digit characters
 * mapped to number images, NumberUtils.isNumeric, and the SMS invite deadline window. ago returns
 * a seconds timestamp that many seconds before now, as the String these utilities take.
 */
package com.fenretra.heartwish.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.fenretra.heartwish.R;
import com.fenretra.heartwish.ui.bonus.BonusSmsUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class UtilRulesTest {

    private final Context context = RuntimeEnvironment.getApplication();

    private String ago(long seconds) {
        // Seconds, not milliseconds: ago(300) is now/1000 minus 300, five minutes back.
        return String.valueOf(System.currentTimeMillis() / 1000 - seconds);
    }

    @Test
    public void timeTextForSecondsMinutesDaysAndYears() {
        // Thirty seconds back is "just now" for secondToTime, while the chat variant returns an
        // empty string for it.
        assertEquals(context.getString(R.string.just_now), TimeUtil.secondToTime(ago(30), context));
        assertEquals("", TimeUtil.secondToTimeChat(ago(30), context));
        assertEquals("5" + context.getString(R.string.min_ago), TimeUtil.secondToTime(ago(300), context));
        assertEquals("3" + context.getString(R.string.day_ago), TimeUtil.secondToTimeChat(ago(3 * 86400), context));
        // 400 days back, written as a long; a time that old is shown as a yyyy-MM-dd date in the
        // default time zone.
        String yearAgo = ago(400 * 86400L);
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date(Long.parseLong(yearAgo) * 1000)),
                TimeUtil.secondToTime(yearAgo, context));
    }

    @Test
    public void digitsAndThePointMapToTheirImages() {
        int[] images = {R.mipmap.ic_zero, R.mipmap.ic_one, R.mipmap.ic_two, R.mipmap.ic_three, R.mipmap.ic_four,
                R.mipmap.ic_five, R.mipmap.ic_six, R.mipmap.ic_seven, R.mipmap.ic_eight, R.mipmap.ic_nine, R.mipmap.ic_point};
        for (int i = 0; i < images.length; i++) {
            // Position i of "0123456789." pairs each character with the image at the same index,
            // ending with the point; any other character, such as '-', gives 0.
            assertEquals(images[i], NumViewUtil.getRes("0123456789.".charAt(i)));
        }
        assertEquals(0, NumViewUtil.getRes('-'));
    }

    @Test
    public void numericMeansParsedToTheEnd() {
        // "12.5" parses to the end; "12a" stops at the letter, so it is not numeric.
        assertTrue(NumberUtils.isNumeric("12.5"));
        assertFalse(NumberUtils.isNumeric("12a"));
    }

    @Test
    public void theSmsDeadlineHoldsFiveMinutesPastTheSavedTime() {
        // With nothing saved the deadline is over; 200 seconds back is inside the 300-second
        // window, 400 seconds back is past it, and a saved "0" counts as not over.
        assertTrue(BonusSmsUtil.overDeadline());
        BonusSmsUtil.saveDeadlineTime(ago(200));
        assertFalse(BonusSmsUtil.overDeadline());
        BonusSmsUtil.saveDeadlineTime("0");
        assertFalse(BonusSmsUtil.overDeadline());
        BonusSmsUtil.saveDeadlineTime(ago(400));
        assertTrue(BonusSmsUtil.overDeadline());
    }
}
