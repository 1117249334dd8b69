/*
 * Checks that the app's launch intent opens LoginActivity with its views bound, and that a login
 * with an empty number shows the ask-for-number toast and sends no /api/login request.
 */
package com.fenretra.heartwish.ui.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;

import com.fenretra.heartwish.R;
import com.fenretra.heartwish.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Before
    public void setUp() {
        TestSupport.backend();
        TestSupport.resetClicks();
    }

    @Test
    public void launcherIsTheLoginScreenWithItsViewsBound() {
        // The launch intent comes from the package manager, so the check follows the manifest's
        // launcher entry rather than naming the class directly.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.fenretra.heartwish");
        assertEquals(LoginActivity.class.getName(), launch.getComponent().getClassName());

        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class, launch).setup().get();
        assertNotNull(activity.etNumber);
        assertNotNull(activity.etPsw);
        assertNotNull(activity.btnLogin);
    }

    @Test
    public void loginWithAnEmptyNumberAsksForOneAndSendsNothing() {
        // Taken before the screen is built, so any calls made while it starts are also inside the
        // searched slice.
        int before = TestSupport.backend().calls.size();
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        activity.etNumber.setText("");
        activity.btnLogin.performClick();
        TestSupport.waitFor("idle", () -> true);

        assertEquals(activity.getString(R.string.plz_input_number), ShadowToast.getTextOfLatestToast());
        assertFalse(TestSupport.backend().calls.subList(before, TestSupport.backend().calls.size()).contains("/api/login"));
    }
}
