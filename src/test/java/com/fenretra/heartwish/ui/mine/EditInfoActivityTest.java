/*
 * Drives the profile-editing screen under Robolectric against the test backend, and checks that
 * each edit reaches both the backend's user record and the signed-in user held by
 * LoginUserManager. The first test edits the avatar, career, nickname and gender in turn, each
 * through its own row, picker or sub-screen. It then pauses and resumes the screen to check that
 * the labels show the new values. The second test walks the two-step mobile change: it proves the
 * bound number with a code sent to it, then binds a fresh number with a second code.
 */
package com.fenretra.heartwish.ui.mine;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.fenretra.heartwish.LoginUserManager;
import com.fenretra.heartwish.R;
import com.fenretra.heartwish.TestSupport;
import com.fenretra.heartwish.ui.mine.person.ChangNextActivity;
import com.fenretra.heartwish.ui.mine.person.ChangeMobileActivity;
import com.fenretra.heartwish.ui.mine.person.EditInfoActivity;
import com.fenretra.heartwish.ui.mine.person.GenderActivity;
import com.fenretra.heartwish.ui.mine.person.NicknameActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import standin.AccountApi;

@RunWith(RobolectricTestRunner.class)
public class EditInfoActivityTest {

    /**
     * One controller serves each test instance. JUnit builds a new instance for each test method,
     * so every test gets its own screen; open() runs setup() and must be called only once per
     * test.
     */
    private final ActivityController<EditInfoActivity> controller = Robolectric.buildActivity(EditInfoActivity.class,
            new Intent(RuntimeEnvironment.getApplication(), EditInfoActivity.class));

    private EditInfoActivity open() {
        // Click state is cleared before the screen is set up, as Mine's helpers do before each
        // click they make.
        TestSupport.resetClicks();
        return controller.setup().get();
    }

    @Test
    public void avatarCareerNicknameAndGenderAreSaved() throws Exception {
        AccountApi.User user = TestSupport.signIn(Mine.mobile(), "Anna");
        EditInfoActivity activity = open();

        Mine.click(activity, R.id.rl_edit_head);
        Mine.pickPicture(activity);
        // The upload finishes asynchronously, so the check polls until the backend record holds a
        // non-empty avatar and the local user carries the same value.
        TestSupport.waitFor("the avatar saved", () -> !user.avatar.isEmpty()
                && user.avatar.equals(LoginUserManager.getUser().getAvatar()));

        Mine.choose(activity.findViewById(R.id.rl_career2), "Teacher");
        TestSupport.waitFor("the career shown", () -> "Teacher".equals(Mine.text(activity, R.id.tv_career2)));
        // Once the label shows the choice, the backend record's occ2 must already hold it.
        assertEquals("Teacher", user.occ2);

        Mine.click(activity, R.id.rl_nickname);
        NicknameActivity nickname = Mine.next(activity, NicknameActivity.class);
        // The nickname screen opens prefilled with the name given at sign-in.
        assertEquals("Anna", Mine.text(nickname, R.id.et));
        Mine.type(nickname, R.id.et, "Annie");
        Mine.click(nickname, R.id.tv_more);
        // Saving closes the sub-screen, so isFinishing marks the save as done.
        TestSupport.waitFor("the nickname saved", nickname::isFinishing);
        assertEquals("Annie", user.nickname);

        Mine.click(activity, R.id.rl_gender);
        GenderActivity gender = Mine.next(activity, GenderActivity.class);
        Mine.click(gender, R.id.rb_female);
        TestSupport.waitFor("the gender saved", gender::isFinishing);
        // The female choice is stored on the backend record as the code "2".
        assertEquals("2", user.sex);

        // Pausing and resuming the edit screen makes it redraw, which is where the new nickname
        // and gender labels are checked.
        controller.pause().resume();
        assertEquals("Annie", Mine.text(activity, R.id.tv_nickname));
        assertEquals(activity.getString(R.string.female), Mine.text(activity, R.id.tv_gender));
    }

    @Test
    public void theBoundNumberIsProvedBeforeANewOneIsBound() {
        // Each call to Mine.mobile returns the next unused number, so old and fresh always differ.
        String old = Mine.mobile();
        String fresh = Mine.mobile();
        AccountApi.User user = TestSupport.signIn(old, "Ben");
        EditInfoActivity activity = open();

        Mine.click(activity, R.id.rl_number);
        ActivityController<ChangeMobileActivity> changeScreen = Mine.started(activity, ChangeMobileActivity.class);
        ChangeMobileActivity change = changeScreen.get();
        Mine.click(change, R.id.tv_get_vcode);
        // The code is read straight from the backend's record of codes sent to the old number, so
        // no SMS is needed.
        TestSupport.waitFor("a code", () -> TestSupport.backend().accounts.lastCode(old) != null);
        Mine.type(change, R.id.et_vcode, TestSupport.backend().accounts.lastCode(old));
        Mine.click(change, R.id.btn_confirm);
        TestSupport.waitFor("the old number proved", change::isFinishing);

        // Proving the old number finishes the first screen after it has started the next one,
        // which is opened from its intent.
        ActivityController<ChangNextActivity> nextScreen = Mine.started(change, ChangNextActivity.class);
        ChangNextActivity next = nextScreen.get();
        Mine.type(next, R.id.et_number, fresh);
        Mine.click(next, R.id.tv_get_vcode);
        TestSupport.waitFor("a code", () -> TestSupport.backend().accounts.lastCode(fresh) != null);
        Mine.type(next, R.id.et_vcode, TestSupport.backend().accounts.lastCode(fresh));
        Mine.click(next, R.id.btn_confirm);
        TestSupport.waitFor("the new number bound", next::isFinishing);
        // The new number must be on both the backend record and the locally held user.
        assertEquals(fresh, user.mobile);
        assertEquals(fresh, LoginUserManager.getUser().getMobile());
        // Leaving the screens stops their code countdowns.
        changeScreen.destroy();
        nextScreen.destroy();
    }
}
