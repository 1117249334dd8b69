/*
 * Checks the wallet and withdrawal screens against an account whose backend balance is set
 * directly to 100.00. The first test binds an Alipay account on the withdraw screen and withdraws
 * 30. It then waits for the wallet, still open underneath, to show 70.00 and a single bill of
 * -30.00. The second test switches to WeChat and binds it through a sign-in response delivered to
 * WXEntryActivity, counting the code exchanges the backend sees. The third types amounts that are
 * empty, zero or above the balance, and expects a tip for each and no withdrawal call.
 */
package com.fenretra.heartwish.ui.mine;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.fenretra.heartwish.R;
import com.fenretra.heartwish.TestSupport;
import com.fenretra.heartwish.ui.mine.wallet.WalletActivity;
import com.fenretra.heartwish.ui.mine.wallet.WithdrawActivity;
import com.fenretra.heartwish.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.Map;

import standin.AccountApi;

@RunWith(RobolectricTestRunner.class)
public class WalletActivityTest {

    /**
     * The balance is written to the backend record after sign-in, so screens opened afterwards
     * read 100.00.
     */
    private static AccountApi.User rich(String name) {
        AccountApi.User user = TestSupport.signIn(Mine.mobile(), name);
        user.money = "100.00";
        return user;
    }

    /**
     * Opens the withdraw screen directly, with the balance passed in the money extra.
     */
    private static WithdrawActivity withdraw(String money) {
        return Mine.open(WithdrawActivity.class, new Intent(RuntimeEnvironment.getApplication(), WithdrawActivity.class)
                .putExtra("money", money));
    }

    private static void waitShown(WithdrawActivity activity, int card) {
        // The visible card marks which step the screen is on: a binding form or the withdrawal
        // form.
        TestSupport.waitFor("card shown", () -> activity.findViewById(card).getVisibility() == View.VISIBLE);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aWithdrawalToANewlyBoundAlipayLowersTheBalance() {
        AccountApi.User user = rich("Hal");
        WalletActivity wallet = Mine.open(WalletActivity.class, new Intent(RuntimeEnvironment.getApplication(), WalletActivity.class));
        TestSupport.waitFor("the balance", () -> Mine.text(wallet, R.id.tv_balance).endsWith("100.00"));
        Mine.click(wallet, R.id.btn_withdraw);
        WithdrawActivity activity = Mine.next(wallet, WithdrawActivity.class);

        // A new account has nothing bound yet, so the Alipay binding card shows first.
        waitShown(activity, R.id.card_bind_zfb);
        Mine.type(activity, R.id.et_account, "hal@example.com");
        Mine.type(activity, R.id.et_name, "Hal Jones");
        Mine.click(activity, R.id.btn_bind_zfb);
        // A successful binding replaces the binding card with the withdrawal card.
        waitShown(activity, R.id.card_withdraw);
        Mine.type(activity, R.id.et_recharge_amount, "30");
        Mine.click(activity, R.id.btn_withdraw);
        // The backend balance must drop from 100.00 by 30 to 70.00.
        TestSupport.waitFor("the withdrawal", () -> "70.00".equals(user.money));
        BaseQuickAdapter<Map<String, String>, ?> bills = (BaseQuickAdapter<Map<String, String>, ?>)
                ((RecyclerView) wallet.findViewById(R.id.rv)).getAdapter();
        // The wallet is not reopened. It has to refresh on its own and show both the new balance
        // and the single bill.
        TestSupport.waitFor("the wallet read again", () -> Mine.text(wallet, R.id.tv_balance).endsWith("70.00")
                && bills.getItemCount() == 1);
        assertEquals("-30.00", bills.getItem(0).get("money"));
    }

    @Test
    public void anUnboundWechatAccountIsBoundFromTheWechatSignIn() {
        rich("Ivy");
        WithdrawActivity activity = withdraw("100.00");
        Mine.click(activity, R.id.rb_wechat);
        waitShown(activity, R.id.card_bind_wechat);
        assertEquals(View.GONE, activity.findViewById(R.id.card_withdraw).getVisibility());
        // The bind click is repeated inside the poll until a toast mentioning WeChat appears.
        TestSupport.waitFor("the tip", () -> {
            Mine.click(activity, R.id.btn_bind_wechat);
            return Mine.toast() != null && Mine.toast().contains("WeChat");
        });

        // A code that another app broadcasts is not exchanged; the one WeChat hands the entry screen is.
        int exchanges = Collections.frequency(TestSupport.backend().calls, "/sns/oauth2/access_token");
        activity.sendBroadcast(new Intent("login").putExtra("code", "mallory"));
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.code = "ivy";
        // WXEntryActivity is built and handed a successful sign-in response directly, carrying its
        // own code.
        Robolectric.buildActivity(WXEntryActivity.class).setup().get().onResp(resp);
        // Once that code is exchanged, the withdrawal card replaces the binding card.
        waitShown(activity, R.id.card_withdraw);
        assertEquals(exchanges + 1, Collections.frequency(TestSupport.backend().calls, "/sns/oauth2/access_token"));
        assertEquals(View.GONE, activity.findViewById(R.id.card_bind_wechat).getVisibility());
    }

    @Test
    public void theAmountMustBeSomethingWithinTheBalance() {
        rich("Jo");
        WithdrawActivity activity = withdraw("100.00");
        int withdrawals = Collections.frequency(TestSupport.backend().calls, "/api/withdrawal");
        // Each amount goes through the same click. Empty and 0 get the input_money tip, while
        // 100.01, one cent above the 100.00 balance, gets money_no.
        for (String amount : new String[]{"", "0", "100.01"}) {
            Mine.type(activity, R.id.et_recharge_amount, amount);
            Mine.click(activity, R.id.btn_withdraw);
            assertEquals(activity.getString(amount.equals("100.01") ? R.string.money_no : R.string.input_money), Mine.toast());
        }
        // None of the three amounts may produce a withdrawal call.
        assertEquals(withdrawals, Collections.frequency(TestSupport.backend().calls, "/api/withdrawal"));
    }
}
