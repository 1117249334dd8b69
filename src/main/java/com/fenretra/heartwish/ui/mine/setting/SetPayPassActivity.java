/*
 * Builds on MallPageActivity's form: two numeric password fields and a submit button. Submit goes
 * ahead only if the first entry is exactly six digits and equals the second. On success it posts
 * to setPayPass, marks the pay password as set through LoginUserManager.savePayPass, toasts the
 * server message and closes.
 */
package com.fenretra.heartwish.ui.mine.setting;

import android.content.Context;
import android.content.Intent;
import android.text.InputType;
import android.widget.EditText;

import com.fenretra.heartwish.LoginUserManager;
import com.fenretra.heartwish.R;
import com.fenretra.heartwish.contacts.UrlContacts;
import com.fenretra.heartwish.ui.mall.MallPageActivity;
import com.fenretra.heartwish.utils.JsonUtil;
import com.fenretra.heartwish.utils.ToastUtil;

/**
 * Sets the 6-digit payment password (setPayPass), entered twice; the stored login then says it is
 * set.
 */
public class SetPayPassActivity extends MallPageActivity {

    public static void startSetPatPass(Context context) {
        context.startActivity(new Intent(context, SetPayPassActivity.class));
    }

    @Override
    public void initView() {
        super.initView();
        title.setText(R.string.mall_set_pay_pass);
        final EditText pass = addEdit(getString(R.string.mall_pay_pass));
        final EditText again = addEdit(getString(R.string.mall_pay_pass_again));
        pass.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        // The second field gets the same numeric password type as the first.
        again.setInputType(pass.getInputType());
        showSubmit(R.string.mall_submit, v -> {
            String psw = pass.getText().toString();
            // Not trimmed. "12345" fails the six-digit test and "123456" against "123465" fails
            // the match; both show the same mismatch toast.
            if (!psw.matches("\\d{6}") || !psw.equals(again.getText().toString())) {
                ToastUtil.showShort(this, R.string.mall_pay_pass_mismatch);
                return;
            }
            post(UrlContacts.setPayPass, params("pay_pass", psw), r -> {
                LoginUserManager.savePayPass();
                ToastUtil.showShort(this, JsonUtil.getMsg(r));
                finish();
            });
        });
    }
}
