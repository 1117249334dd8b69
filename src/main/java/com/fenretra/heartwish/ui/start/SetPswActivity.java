/*
 * Takes a phone number and verification code that start passes in, has the user type a password
 * twice, and registers the account through HttpUserInfo.signup when the two entries match. On
 * success it saves the returned user and opens the main screen through LoginUserManager. The
 * number and code arrive only as Intent extras under NUM and VCODE, so the screen must be launched
 * through start. Clicks on the back icon and the confirm button reach onViewClicked through the
 * view binding set up in onCreate.
 */
package com.fenretra.heartwish.ui.start;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenretra.heartwish.LoginUserManager;
import com.fenretra.heartwish.R;
import com.fenretra.heartwish.api.BaseCallback;
import com.fenretra.heartwish.api.HttpUserInfo;
import com.fenretra.heartwish.base.BaseImmersionBarActivity;
import com.fenretra.heartwish.utils.JsonUtil;
import com.fenretra.heartwish.utils.Logger;
import com.fenretra.heartwish.utils.ToastUtil;

public class SetPswActivity extends BaseImmersionBarActivity {
    /**
     * Extra keys written by start and read back in initView; both sides must use these same
     * constants, or the values come back as null.
     */
    private static final String NUM = "number";
    private static final String VCODE = "vcode";
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_set_psw)
    EditText etSetPsw;
    @BindView(R.id.et_enter_again)
    EditText etEnterAgain;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;

    String mNumber;
    String vcode;
    @BindView(R.id.iv_back)
    ImageView ivBack;

    HttpUserInfo mHttpUserInfo;

    /**
     * Puts number and vcode into the Intent as given; a null in either is passed on unchanged and
     * later sent to signup.
     */
    public static void start(Context context, String number, String vcode) {
        Intent intent = new Intent(context, SetPswActivity.class);
        intent.putExtra(NUM, number);
        intent.putExtra(VCODE, vcode);
        context.startActivity(intent);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_set_psw;
    }

    @Override
    public void initView() {
        super.initView();
        tvTitle.setText(R.string.psw);

        // Copied into fields because signup runs later, on a click, and sends them without reading
        // the Intent again.
        mNumber = mIntent.getStringExtra(NUM);
        vcode = mIntent.getStringExtra(VCODE);

        mHttpUserInfo = new HttpUserInfo(this);

    }

    @Override
    protected void initImmersionBar() {
        mImmersionBar.statusBarDarkFont(true, 0.2f)
                .statusBarColor(R.color.white)
                .fitsSystemWindows(true)
                .init();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.iv_back, R.id.btn_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_confirm:
                signup();
                break;
        }
    }

    private void signup() {
        // Both entries are trimmed before they are checked, so "  abc " and "abc" count as equal
        // and only "abc" is sent; a field holding only spaces counts as empty.
        String psw = etSetPsw.getText().toString().trim();
        if (TextUtils.isEmpty(psw)) {
            ToastUtil.showShort(this, R.string.plz_set_psw);
            return;
        }
        String again = etEnterAgain.getText().toString().trim();
        if (TextUtils.isEmpty(again)) {
            ToastUtil.showShort(this, R.string.plz_enter_again_psw);
            return;
        }
        // The checks run in order: first entry empty, second entry empty, then a mismatch. Each
        // failure shows its own toast and returns before any request is made.
        if (!TextUtils.equals(psw, again)) {
            ToastUtil.showShort(this, R.string.twice_psw_diff);
            return;
        }

        // "0" and "1" sit where SignupActivity passes its invite code and user type, so this path
        // always registers with those fixed values. start shows a progress dialog and finish
        // dismisses it, and fail only toasts the server's message.
        mHttpUserInfo.signup(TAG, mNumber, psw, vcode, "0", "1", new BaseCallback() {

            @Override
            public void start() {
                showProgressDialog("");
            }

            @Override
            public void fail(String msg) {
                ToastUtil.showShort(SetPswActivity.this, msg);
            }

            @Override
            public void success(String msg) {
                Logger.d(TAG, msg);

                // The data part of the response is stored as the logged-in user before the main
                // screen opens.
                LoginUserManager.saveUser(JsonUtil.getData(msg));
                LoginUserManager.goMain(SetPswActivity.this);

            }

            @Override
            public void finish() {
                dismissLoadingProgress();
            }
        });

    }
}
