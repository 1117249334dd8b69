/*
 * Checks the verification-code button on the forgot-password screen: after a number is typed and
 * the button clicked, its label must count down and the button must stay disabled.
 */
package com.fenretra.heartwish.helper;

import static org.junit.Assert.assertFalse;

import android.widget.EditText;
import android.widget.TextView;

import com.fenretra.heartwish.R;
import com.fenretra.heartwish.TestSupport;
import com.fenretra.heartwish.ui.mine.setting.ForgetPassActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class CountDownTaskTest {

    @Test
    public void aSentCodeCountsTheButtonDownFromSixty() {
        TestSupport.backend();
        ActivityController<ForgetPassActivity> screen = Robolectric.buildActivity(ForgetPassActivity.class).setup();
        ((EditText) screen.get().findViewById(R.id.et_number)).setText("13800000011");
        TextView button = screen.get().findViewById(R.id.tv_get_vcode);
        button.performClick();
        // The pattern 5\d matches only 50 to 59, so a label still at 60 or not yet a number keeps
        // the wait going until a tick has run on the main looper.
        TestSupport.waitFor("the countdown", () -> button.getText().toString().matches("5\\d"));
        assertFalse(button.isEnabled());
        screen.destroy();
    }
}
