/*
 * Checks the merchant verification screen as it is opened with the MAIN extra set. The first test
 * finds that back is refused and a tip is shown. It then fills every field, picks a licence
 * picture, agrees and submits, waits for the screen to finish, and checks the pair the backend
 * stored under the user's id. The second test leaves the licence number empty and expects a toast
 * naming it, no new backend call, and the screen still open.
 */
package com.fenretra.heartwish.ui.mine;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;

import com.fenretra.heartwish.R;
import com.fenretra.heartwish.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.AccountApi;

@RunWith(RobolectricTestRunner.class)
public class MerchantVerifyActivityTest {

    /** As MainActivity opens it for an organisation account not yet verified. */
    private static MerchantVerifyActivity openFromTheApp() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MerchantVerifyActivity.class)
                .putExtra(MerchantVerifyActivity.MAIN, true);
        return Mine.open(MerchantVerifyActivity.class, intent);
    }

    @Test
    public void backStaysBlockedUntilTheVerificationSucceeds() throws Exception {
        AccountApi.User user = TestSupport.signIn(Mine.mobile(), "Eva Ltd");
        MerchantVerifyActivity activity = openFromTheApp();
        // With MAIN set, back does not close the screen; instead the tip toast appears.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        assertEquals(activity.getString(R.string.org_upload_profile_tip), Mine.toast());

        Mine.type(activity, R.id.et_license_name, "Eva Trading Ltd");
        Mine.type(activity, R.id.et_license_no, "91440300MA5F");
        Mine.type(activity, R.id.et_shop_name, "Eva's Shop");
        Mine.type(activity, R.id.et_shop_tell, "075512345678");
        Mine.click(activity, R.id.fl_select_pic);
        // The picture row starts a pick-for-result request, and pickPicture answers it with a
        // small file.
        Mine.pickPicture(activity);
        Mine.click(activity, R.id.rl_agree);
        Mine.click(activity, R.id.tv_start_verify);
        TestSupport.waitFor("the verification", activity::isFinishing);
        assertArrayEquals(new String[]{"1", "2"}, TestSupport.backend().main.real.get(user.id));
    }

    @Test
    public void anEmptyFieldIsNamedAndNothingIsSent() {
        TestSupport.signIn(Mine.mobile(), "Fay Ltd");
        MerchantVerifyActivity activity = openFromTheApp();
        Mine.type(activity, R.id.et_license_name, "Fay Trading Ltd");
        Mine.type(activity, R.id.et_shop_name, "Fay's Shop");
        Mine.click(activity, R.id.rl_agree);
        // The call count is taken just before submitting, so any request the click sent would show
        // up as a difference.
        int calls = TestSupport.backend().calls.size();
        Mine.click(activity, R.id.tv_start_verify);
        // The licence number is the only required field left empty here, so its tip is the toast
        // expected.
        assertEquals(activity.getString(R.string.type_license_no), Mine.toast());
        assertEquals(calls, TestSupport.backend().calls.size());
        assertFalse(activity.isFinishing());
    }
}
