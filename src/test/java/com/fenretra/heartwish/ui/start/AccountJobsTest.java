/*
 * Drives the account screens under Robolectric: password login, WeChat login, SMS-code login,
 * sign-up, set-password and WeChat pay. Each test checks what the screens start next and what the
 * shared Backend records. A test builds its screens, types into their bound views and clicks. It
 * then waits for an outcome: the next started activity being MainActivity, a toast text, or a
 * change in backend.calls or backend.accounts. LoginUserManager holds the logged-in user between
 * steps, so the assertions read it once the main screen has opened. Fresh numbers from newMobile
 * keep the accounts of different tests apart.
 */
package com.fenretra.heartwish.ui.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.fenretra.heartwish.LoginUserManager;
import com.fenretra.heartwish.R;
import com.fenretra.heartwish.TestSupport;
import com.fenretra.heartwish.api.BaseCallback;
import com.fenretra.heartwish.api.HttpSystem;
import com.fenretra.heartwish.ui.mall.entity.WChatMessage;
import com.fenretra.heartwish.wxapi.WXEntryActivity;
import com.fenretra.heartwish.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import standin.AccountApi;
import standin.Backend;

/**
 * J1–J7, the account jobs, from their screens against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    /**
     * Static, so it keeps counting across the separate instances JUnit creates for each test;
     * every newMobile call takes the next value, so no two tests in one run share a number.
     */
    private static int nextMobile = 1000;

    /**
     * Set again in setUp; its calls list holds request paths in order, which tests count or slice
     * to see what one step sent.
     */
    private Backend backend;
    /**
     * Filled by onPay, and only while j7 has this instance registered on the default EventBus.
     */
    private final List<Integer> payCodes = new ArrayList<>();

    @Before
    public void setUp() {
        backend = TestSupport.backend();
        TestSupport.resetClicks();
    }

    /**
     * Example: the first call appends 1000 and returns "13800001000", leaving nextMobile at 1001,
     * because the post-increment runs after the value is read.
     */
    private static String newMobile() {
        return "1380000" + (nextMobile++);
    }

    /**
     * Peeking first waits without removing anything; the get then takes that intent, so a later
     * call looks at a later start.
     */
    private static void assertOpensMain(Activity activity) {
        TestSupport.waitFor("the main screen", () -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.fenretra.heartwish.ui.main.MainActivity", next.getComponent().getClassName());
    }

    /**
     * Builds a fresh LoginActivity through its whole lifecycle, fills both fields and clicks; the
     * answer arrives later, so callers wait on its effects.
     */
    private LoginActivity passwordLogin(String mobile, String password) {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        activity.etNumber.setText(mobile);
        activity.etPsw.setText(password);
        activity.btnLogin.performClick();
        return activity;
    }

    @Test
    public void j1_rightPasswordKeepsTheUserAndOpensTheMainScreen() {
        AccountApi.User user = backend.accounts.create(newMobile(), "secret1", "Ann", "1");
        LoginActivity activity = passwordLogin(user.mobile, "secret1");

        assertOpensMain(activity);
        // The stored user id is a String, so the backend's numeric id is compared through
        // String.valueOf.
        assertEquals(String.valueOf(user.id), LoginUserManager.getUserId());
        assertEquals(user.token, LoginUserManager.getToken());
        assertEquals("Ann", LoginUserManager.getUser().getNickname());
    }

    @Test
    public void j1_wrongPasswordShowsTheServersMessage() {
        AccountApi.User user = backend.accounts.create(newMobile(), "secret1", "Ann", "1");
        passwordLogin(user.mobile, "wrong");

        // The toast shows the backend's own message text, and no token is stored after the
        // refusal.
        TestSupport.waitFor("the answer", () -> "Wrong number or password".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(LoginUserManager.hasToken());
    }

    @Test
    public void j2_j6_wechatCodeFromTheEntryActivityLogsIn() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Counted before this test's steps, so the last assertion measures only the exchanges
        // those steps cause.
        int exchanges = Collections.frequency(backend.calls, "/sns/oauth2/access_token");
        // A code delivered as a plain "login" broadcast rather than through WXEntryActivity; the
        // last assertion expects it never to be exchanged.
        login.sendBroadcast(new Intent("login").putExtra("code", "mallory"));
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        // A successful SendAuth response carrying its own code is handed to the entry activity;
        // this is the code expected to log in.
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.code = "bob";
        entry.onResp(resp);

        assertOpensMain(login);
        // The nickname comes from the user info the backend returns for the entry activity's code,
        // which also proves /sns/userinfo was called.
        assertEquals("WeChat bob", LoginUserManager.getUser().getNickname());
        assertTrue(backend.calls.contains("/sns/userinfo"));
        // Exactly one more exchange than before, for the entry activity's code only.
        assertEquals("a code from another app is not exchanged", exchanges + 1, Collections.frequency(backend.calls, "/sns/oauth2/access_token"));
    }

    @Test
    public void j3_smsCodeFromTheOutboxLogsIn() {
        AccountApi.User user = backend.accounts.create(newMobile(), "secret1", "Cat", "1");
        ActivityController<QuickLoginActivity> screen = Robolectric.buildActivity(QuickLoginActivity.class).setup();
        QuickLoginActivity activity = screen.get();
        activity.etNumber.setText(user.mobile);
        activity.tvGetVcode.performClick();
        // Clicking get-code makes the backend issue a code for the number; lastCode stays null
        // until that request has landed.
        TestSupport.waitFor("the code", () -> backend.accounts.lastCode(user.mobile) != null);

        // Reset before the second click on the same screen.
        TestSupport.resetClicks();
        activity.etVcode.setText(backend.accounts.lastCode(user.mobile));
        activity.btnConfirm.performClick();
        assertOpensMain(activity);
        assertEquals(user.token, LoginUserManager.getToken());
        screen.destroy(); // stops the code countdown, as leaving the screen does
    }

    @Test
    public void j3_wrongSmsCodeShowsTheServersMessage() {
        AccountApi.User user = backend.accounts.create(newMobile(), "secret1", "Cat", "1");
        QuickLoginActivity activity = Robolectric.buildActivity(QuickLoginActivity.class).setup().get();
        activity.etNumber.setText(user.mobile);
        // A code the backend never issued; the screen still sends it, and the toast carries the
        // backend's refusal.
        activity.etVcode.setText("000000x");
        activity.btnConfirm.performClick();

        TestSupport.waitFor("the answer", () -> "Wrong or expired code".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(LoginUserManager.hasToken());
    }

    @Test
    public void j4_signUpThenLogInWithTheNewAccount() {
        String mobile = newMobile();
        ActivityController<SignupActivity> screen = Robolectric.buildActivity(SignupActivity.class).setup();
        SignupActivity signup = screen.get();
        signup.etNumber.setText(mobile);
        signup.tvGetVcode.performClick();
        TestSupport.waitFor("the code", () -> backend.accounts.lastCode(mobile) != null);

        TestSupport.resetClicks();
        // Picks the organisation account type, which isOrg confirms after sign-up.
        signup.tvOrg.performClick();
        TestSupport.resetClicks();
        signup.etVcode.setText(backend.accounts.lastCode(mobile));
        signup.etSetPsw.setText("pass99");
        signup.etEnterAgain.setText("pass99");
        signup.btnSignup.performClick();
        assertOpensMain(signup);
        assertTrue(LoginUserManager.isOrg());
        screen.destroy();

        // Saving an empty user before logging in again, so the token checked below comes from the
        // password login and not from the sign-up.
        LoginUserManager.saveUser("");
        TestSupport.resetClicks();
        assertOpensMain(passwordLogin(mobile, "pass99"));
        // The token stored by the login is the one the backend holds for the new account.
        assertEquals(backend.accounts.byMobile(mobile).token, LoginUserManager.getToken());
    }

    @Test
    public void j5_setPasswordAsTheSecondSignupStep() {
        String mobile = newMobile();
        LoginActivity caller = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Requests a code directly through HttpSystem with the "first-step" kind in place of the
        // sign-up screen's first step; the callback does nothing because only the backend's stored
        // code matters.
        new HttpSystem(caller).sendVcode("first-step", mobile, new BaseCallback() {
            @Override public void start() { }
            @Override public void success(String response) { }
            @Override public void fail(String msg) { }
            @Override public void finish() { }
        });
        TestSupport.waitFor("the code", () -> backend.accounts.lastCode(mobile) != null);

        // start only launches an intent from caller; that same intent then builds SetPswActivity,
        // so the mobile and code reach it as extras.
        SetPswActivity.start(caller, mobile, backend.accounts.lastCode(mobile));
        SetPswActivity activity = Robolectric.buildActivity(SetPswActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup().get();
        activity.etSetPsw.setText("pass77");
        activity.etEnterAgain.setText("pass77");
        activity.btnConfirm.performClick();

        assertOpensMain(activity);
        // The backend now holds the password typed on this screen for the mobile.
        assertEquals("pass77", backend.accounts.byMobile(mobile).password);
    }

    /**
     * Records each WChatMessage code in arrival order while this instance is registered.
     */
    @Subscribe
    public void onPay(WChatMessage message) {
        payCodes.add(message.getCode());
    }

    @Test
    public void j7_wechatPayResultReachesTheApp() {
        // -9 is the default, read when a broadcast carries no result extra.
        List<Integer> broadcast = new ArrayList<>();
        RuntimeEnvironment.getApplication().registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                broadcast.add(intent.getIntExtra(WXPayEntryActivity.PAY_RESULT, -9));
            }
        }, new IntentFilter(WXPayEntryActivity.PAY_WX));
        // Registered just before the try, so the finally unregisters even if a wait fails, leaving
        // no subscriber of this test on the shared default EventBus.
        EventBus.getDefault().register(this);
        try {
            PayResp paid = new PayResp();
            paid.errCode = 0;
            Robolectric.buildActivity(WXPayEntryActivity.class).setup().get().onResp(paid);
            PayResp cancelled = new PayResp();
            // In the WeChat SDK -2 is the user-cancel code, and 0 is success.
            cancelled.errCode = -2;
            Robolectric.buildActivity(WXPayEntryActivity.class).setup().get().onResp(cancelled);
            TestSupport.waitFor("the broadcast", () -> !broadcast.isEmpty());
        } finally {
            EventBus.getDefault().unregister(this);
        }
        // Only the success sends the PAY_WX broadcast, carrying result 0; both responses post an
        // event, success as code 100 and the cancel as 200, in that order.
        assertEquals(1, broadcast.size());
        assertEquals(0, (int) broadcast.get(0));
        assertEquals(2, payCodes.size());
        assertEquals(100, (int) payCodes.get(0));
        assertEquals(200, (int) payCodes.get(1));
    }

    @Test
    public void invalidNumberAndEmptyPasswordAreRefusedOnTheDevice() {
        // Size before this test's clicks, so only the later slice is searched for a login request.
        int before = backend.calls.size();
        LoginActivity activity = passwordLogin("12345", "secret1");
        // A five-digit number fails the check on the device, and the toast asks for a proper
        // number.
        assertEquals(activity.getString(R.string.input_right_number), ShadowToast.getTextOfLatestToast());

        TestSupport.resetClicks();
        activity.etNumber.setText("13900000001");
        activity.etPsw.setText("");
        activity.btnLogin.performClick();
        assertEquals(activity.getString(R.string.plz_input_psw), ShadowToast.getTextOfLatestToast());
        // The condition is true at once; the call only gives queued work a chance to reach the
        // backend before the calls are checked.
        TestSupport.waitFor("idle", () -> true);
        assertFalse(backend.calls.subList(before, backend.calls.size()).contains("/api/login"));
    }
}
