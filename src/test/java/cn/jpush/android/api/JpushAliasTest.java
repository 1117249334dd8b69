/*
 * Drives JpushAlias through Robolectric's main looper and checks the alias that JPushInterface
 * records.
 */
package cn.jpush.android.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.fenretra.heartwish.jpush.JpushAlias;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class JpushAliasTest {

    @Test
    public void aTimeoutIsRetriedAfterAMinuteAndInvalidAliasesAreDropped() {
        // alias is static, so it is reset to keep earlier tests from leaking in.
        JPushInterface.alias = null;
        new JpushAlias().setAlias("bad alias!");
        new JpushAlias().setAlias("");
        // Running all posted work still leaves alias null, so neither the invalid nor the empty
        // alias was passed on.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(JPushInterface.alias);

        // With result code 6002, the alias must not be set after 59 seconds of looper time, only
        // after 61.
        JPushInterface.nextResultCode = 6002;
        new JpushAlias().setAlias("device_11");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(59));
        assertNull(JPushInterface.alias);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("device_11", JPushInterface.alias);
    }
}
