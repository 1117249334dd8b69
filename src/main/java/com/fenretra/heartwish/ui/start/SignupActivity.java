/*
 * Runs the full sign-up form: the user enters a phone number, requests a verification code, picks
 * a person or organisation account type, sets a password twice, accepts the agreement and submits.
 * getVcode and signup check the number in the same two steps before calling HttpSystem.sendVcode
 * or HttpUserInfo.signup. A successful code request starts CountDownTask, and its ticks arrive in
 * onState, which keeps the get-code label locked until the count reaches zero. userType and the
 * agreement state are fields that clicks change and that signup reads. On success the returned
 * user is saved and the main screen opens.
 */
package com.fenretra.heartwish.ui.start;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenretra.heartwish.LoginUserManager;
import com.fenretra.heartwish.R;
import com.fenretra.heartwish.api.BaseCallback;
import com.fenretra.heartwish.api.HttpSystem;
import com.fenretra.heartwish.api.HttpUserInfo;
import com.fenretra.heartwish.base.BaseImmersionBarActivity;
import com.fenretra.heartwish.helper.CountDownTask;
import com.fenretra.heartwish.ui.mine.WebActivity;
import com.fenretra.heartwish.utils.CheckPhoneNumberUtil;
import com.fenretra.heartwish.utils.JsonUtil;
import com.fenretra.heartwish.utils.Logger;
import com.fenretra.heartwish.utils.ToastUtil;

public class SignupActivity extends BaseImmersionBarActivity implements CountDownTask.StateListener {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_number)
    EditText etNumber;
    @BindView(R.id.et_vcode)
    EditText etVcode;
    @BindView(R.id.tv_get_vcode)
    TextView tvGetVcode;
    @BindView(R.id.et_set_psw)
    EditText etSetPsw;
    @BindView(R.id.et_enter_again)
    EditText etEnterAgain;
    @BindView(R.id.iv_select)
    ImageView ivSelect;
    @BindView(R.id.tv_protocol)
    TextView tvProtocol;
    @BindView(R.id.btn_signup)
    Button btnSignup;
    @BindView(R.id.rl_select)
    RelativeLayout rlSelect;
    @BindView(R.id.tv_person)
    TextView tvPerson;
    @BindView(R.id.line_person)
    View linePerson;
    @BindView(R.id.tv_org)
    TextView tvOrg;
    @BindView(R.id.line_org)
    View lineOrg;
    @BindView(R.id.et_invite_code)
    EditText etInviteCode;
    @BindView(R.id.iv_back)
    ImageView ivBack;


    /**
     * Starts true to match ivSelect, which initView marks as selected; a click on rl_select flips
     * both together.
     */
    boolean agree = true;
    CountDownTask mCountDownTask;
    HttpSystem mHttpSystem;
    HttpUserInfo mHttpUserInfo;
    /**
     * Set to "1" by a click on the person tab and to "2" by a click on the organisation tab.
     * initView sets "1", so a form where no tab was touched signs up as a person.
     */
    String userType;


    public static void start(Context context) {
        Intent intent = new Intent(context, SignupActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_signup;
    }

    @Override
    public void initView() {
        super.initView();

        mHttpUserInfo = new HttpUserInfo(this);
        mHttpSystem = new HttpSystem(this);
        tvTitle.setText(R.string.quick_signup);

        // Pre-checks the agreement box. signup reads this selected state, not the agree field.
        ivSelect.setSelected(true);
        userType = "1";

        // Setting the listener here makes every countdown tick call onState on this activity.
        mCountDownTask = new CountDownTask();
        mCountDownTask.setStateListener(this);


    }

    @Override
    protected void initImmersionBar() {
        mImmersionBar.statusBarDarkFont(true, 0.2f)
                .statusBarColor(R.color.white)
                .fitsSystemWindows(true)
                .keyboardEnable(true)
                .init();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.iv_back, R.id.tv_get_vcode, R.id.tv_org, R.id.btn_signup, R.id.rl_select, R.id.tv_person, R.id.tv_protocol})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_get_vcode:
                getVcode();
                break;
            case R.id.tv_org:
                // The two tabs swap underline visibility and bold text, so only the chosen tab
                // looks active.
                linePerson.setVisibility(View.INVISIBLE);
                lineOrg.setVisibility(View.VISIBLE);
                tvPerson.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                tvOrg.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                userType = "2";
                break;
            case R.id.btn_signup:
                signup();
                break;
            case R.id.rl_select:
                agree = !agree;
                ivSelect.setSelected(agree);
                break;
            case R.id.tv_person:
                linePerson.setVisibility(View.VISIBLE);
                lineOrg.setVisibility(View.INVISIBLE);
                tvPerson.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                tvOrg.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                userType = "1";
                break;
            case R.id.tv_protocol:
                // Opens the protocol page in WebActivity, passing "3" through as it stands.
                WebActivity.start(this, "3");
                break;
        }
    }

    /**
     * Checks run in order: number present, number format, code, password, repeated password,
     * match, agreement. The first failure shows a toast and stops. The invite code is optional and
     * is sent even when empty.
     */
    private void signup() {
        String number = etNumber.getText().toString().trim();
        if (TextUtils.isEmpty(number)) {
            ToastUtil.showShort(this, R.string.plz_input_number);
            return;
        }

        //简单校验
        if (!CheckPhoneNumberUtil.isPhoneNum(number)) {
            Toast.makeText(this, getString(R.string.input_right_number), Toast.LENGTH_SHORT).show();
            return;
        }

        String vcode = etVcode.getText().toString().trim();
        if (TextUtils.isEmpty(vcode)) {
            ToastUtil.showShort(this, R.string.plz_input_vcode);
            return;
        }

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

        // Both entries were trimmed, so a trailing space in one of them does not cause a mismatch.
        if (!TextUtils.equals(psw, again)) {
            ToastUtil.showShort(this, R.string.twice_psw_diff);
            return;
        }

        if (!ivSelect.isSelected()) {
            ToastUtil.showShort(this, R.string.plz_agree);
            return;
        }

        String inviteCode = etInviteCode.getText().toString().trim();

        // start shows the progress dialog and finish removes it, whether the call succeeds or
        // fails.
        mHttpUserInfo.signup(TAG, number, psw, vcode, inviteCode, userType, new BaseCallback() {

            @Override
            public void start() {
                showProgressDialog("");
            }

            @Override
            public void fail(String msg) {
                ToastUtil.showShort(SignupActivity.this, msg);
            }

            @Override
            public void success(String msg) {
                Logger.d(TAG, msg);

                LoginUserManager.saveUser(JsonUtil.getData(msg));
                LoginUserManager.goMain(SignupActivity.this);

            }

            @Override
            public void finish() {
                dismissLoadingProgress();
            }
        });
    }

    /**
     * Repeats the number checks from signup, so a code is requested only for a number that passes
     * isPhoneNum.
     */
    private void getVcode() {
        String number = etNumber.getText().toString().trim();
        if (TextUtils.isEmpty(number)) {
            ToastUtil.showShort(this, R.string.plz_input_number);
            return;
        }

        //简单校验
        if (!CheckPhoneNumberUtil.isPhoneNum(number)) {
            Toast.makeText(this, getString(R.string.input_right_number), Toast.LENGTH_SHORT).show();
            return;
        }

        mHttpSystem.sendVcode(TAG, number, new BaseCallback() {

            @Override
            public void start() {
                showProgressDialog("");
            }

            @Override
            public void fail(String msg) {
                ToastUtil.showShort(SignupActivity.this, msg);
            }

            @Override
            public void success(String msg) {
                // The countdown starts only after the server accepts the request; a failure leaves
                // the label clickable so the user can try again.
                mCountDownTask.startCountdown();
            }

            @Override
            public void finish() {
                dismissLoadingProgress();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // mCountDownTask is null if initView never ran; otherwise this calls stopCountDown on the
        // timer that a successful getVcode may have started.
        if (mCountDownTask != null) {
            mCountDownTask.stopCountDown();
        }
    }

    @Override
    public void onState(int remainTime) {
        if (remainTime == 0) {
            tvGetVcode.setText(R.string.get_vcode);
            tvGetVcode.setClickable(true);
        } else {
            tvGetVcode.setClickable(false);
            tvGetVcode.setText(remainTime + " S");
        }
    }
}
