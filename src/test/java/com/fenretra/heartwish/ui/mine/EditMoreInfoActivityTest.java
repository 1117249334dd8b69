/*
 * Checks that choices on the extra-profile screen are saved as soon as they are made and shown
 * again when the screen is opened anew. The screen holds its sections as fragments: open() waits
 * for at least three, tab() finds one by class, and label() reads a text view from that fragment's
 * view. The test sets two job rows through their pickers and the height through its sub-screen. It
 * then opens a second instance and reads all three values back.
 */
package com.fenretra.heartwish.ui.mine;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.fenretra.heartwish.R;
import com.fenretra.heartwish.TestSupport;
import com.fenretra.heartwish.ui.mine.fragment.BusinessFragment;
import com.fenretra.heartwish.ui.mine.fragment.MarriageFragment;
import com.fenretra.heartwish.ui.mine.person.EditMoreInfoActivity;
import com.fenretra.heartwish.ui.mine.person.HeightActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EditMoreInfoActivityTest {

    private EditMoreInfoActivity open() {
        EditMoreInfoActivity activity = Mine.open(EditMoreInfoActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), EditMoreInfoActivity.class));
        // Fragments attach after setup returns, so opening waits until the manager holds three or
        // more.
        TestSupport.waitFor("the three tabs", () -> activity.getSupportFragmentManager().getFragments().size() >= 3);
        return activity;
    }

    private static Fragment tab(EditMoreInfoActivity activity, Class<? extends Fragment> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment;
            }
        }
        // A missing fragment fails the test here with its class name, instead of failing later on
        // a null view.
        throw new AssertionError(type.getSimpleName() + " missing");
    }

    private static String label(EditMoreInfoActivity activity, Class<? extends Fragment> type, int id) {
        return ((TextView) tab(activity, type).getView().findViewById(id)).getText().toString();
    }

    @Test
    public void eachChoiceIsSavedAtOnceAndShownNextTime() {
        TestSupport.signIn(Mine.mobile(), "Cleo");
        EditMoreInfoActivity activity = open();

        Mine.choose(tab(activity, BusinessFragment.class).getView().findViewById(R.id.rl_is_in_job), "Looking for work");
        Mine.choose(tab(activity, BusinessFragment.class).getView().findViewById(R.id.rl_job_intention), "Doctor");
        Mine.click(activity, R.id.rl_height);
        HeightActivity height = Mine.next(activity, HeightActivity.class);
        Mine.type(height, R.id.et, "172");
        Mine.click(height, R.id.tv_more);
        TestSupport.waitFor("the height saved", height::isFinishing);
        // The height row is clicked through the activity, but its label is read from
        // MarriageFragment, where it is shown.
        assertEquals("172", label(activity, MarriageFragment.class, R.id.tv_height));

        // A fresh instance has to load the values from the backend, which proves they were saved
        // and not only displayed.
        EditMoreInfoActivity again = open();
        assertEquals("Looking for work", label(again, BusinessFragment.class, R.id.tv_is_in_job));
        assertEquals("Doctor", label(again, BusinessFragment.class, R.id.tv_job_intention));
        assertEquals("172", label(again, MarriageFragment.class, R.id.tv_height));
    }
}
