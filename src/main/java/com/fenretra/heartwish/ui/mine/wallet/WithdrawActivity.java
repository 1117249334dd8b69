/*
 * Lets the logged-in user withdraw wallet balance to a WeChat or Alipay account, binding that
 * account first when the server reports it as unbound. initView fills the header from the
 * logged-in user and the "money" extra, then asks the server for both bind states and for the
 * WeChat tip text. setStatus combines the checked radio button with those states to show either
 * the withdraw card or a bind card. Alipay is bound directly from the form, while WeChat binding
 * is a chain started by a local "login" broadcast carrying an OAuth code: access token, then user
 * info, then the server bind call with the openid. A successful withdrawal lowers the shown
 * balance locally and posts a WalletMessage on EventBus.
 */
package com.fenretra.heartwish.ui.mine.wallet;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.CardView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.fenretra.heartwish.LoginUserManager;
import com.fenretra.heartwish.R;
import com.fenretra.heartwish.api.BaseCallback;
import com.fenretra.heartwish.api.HttpMine;
import com.fenretra.heartwish.api.HttpNew;
import com.fenretra.heartwish.base.BaseImmersionBarActivity;
import com.fenretra.heartwish.entity.BindStatusEntity;
import com.fenretra.heartwish.entity.WalletMessage;
import com.fenretra.heartwish.entity.WeBean;
import com.fenretra.heartwish.entity.WePresonInfo;
import com.fenretra.heartwish.http.Callback;
import com.fenretra.heartwish.http.HttpUtil;
import com.fenretra.heartwish.ui.mine.WithdrawDialog;
import com.fenretra.heartwish.utils.DecimalDigitsInputFilter;
import com.fenretra.heartwish.utils.ImageLoadUtil;
import com.fenretra.heartwish.utils.JsonUtil;
import com.fenretra.heartwish.utils.ToastUtil;
import com.lzy.okgo.request.base.Request;

import de.hdodenhof.circleimageview.CircleImageView;

import org.greenrobot.eventbus.EventBus;

public class WithdrawActivity extends BaseImmersionBarActivity {

    @BindView(R.id.top_view)
    View                  topView;
    @BindView(R.id.iv_back)
    ImageView             ivBack;
    @BindView(R.id.tv_title)
    TextView              tvTitle;
    @BindView(R.id.cv_head)
    CircleImageView       cvHead;
    @BindView(R.id.tv_name)
    TextView              tvName;
    @BindView(R.id.rb_wechat)
    RadioButton           rbWechat;
    @BindView(R.id.rb_alipay)
    RadioButton           rbAlipay;
    @BindView(R.id.et_recharge_amount)
    EditText              etRechargeAmount;
    @BindView(R.id.tv_curr_balance)
    TextView              tvCurrBalance;
    @BindView(R.id.tv_withdraw_to)
    TextView              tvWithdrawTo;
    @BindView(R.id.btn_withdraw)
    Button                btnWithdraw;
    @BindView(R.id.card_withdraw)
    CardView              cardWithdraw;
    @BindView(R.id.card_bind_zfb)
    CardView              cardBindZfb;
    @BindView(R.id.card_bind_wechat)
    CardView              cardBindWechat;
    @BindView(R.id.et_account)
    EditText              etAccount;
    @BindView(R.id.et_name)
    EditText              etName;
    @BindView(R.id.tv_change_bind)
    TextView              tvChangeBind;
    @BindView(R.id.tv_bind_info)
    TextView              tvBindInfo;
    @BindView(R.id.btn_bind_zfb)
    Button                btnBindZfb;

    /**
     * Created in initView before getBindStatus, the first call that uses it; withdraw and bindAli
     * reuse the same instance.
     */
    HttpMine         httpMine;
    private String   type = "2";  //1 微信 ；2 支付宝
    WithdrawDialog   withdrawDialog;
    /**
     * Set from the bind-status response and to "1" after a successful Alipay bind; setStatus
     * treats anything other than "1", including null before the response arrives, as unbound.
     */
    private String   aliStatus;
    /**
     * Filled by getBindStatus and set to "1" by bindWechat's success; null until the status
     * response arrives, so tapping the WeChat radio before then shows the bind card.
     */
    private String   wexinStatus; //1是绑定 0是未绑定
    /**
     * Taken from the "money" extra and rewritten after each successful withdrawal; it is parsed as
     * a number for both the over-balance check and the local subtraction, so it must hold a
     * numeric string.
     */
    private String   balance;
    @BindView(R.id.btn_bind_wechat)
    Button btnBindWechat;
    /**
     * Text from the weixinKai response, shown when the bind-WeChat button is tapped; it stays null
     * until that request succeeds, and the tap then does nothing.
     */
    String tip;

    /**
     * The amount travels as a string and comes back as balance in initView, so start(ctx,
     * "100.00") shows 100.00 as the current balance.
     */
    public static void start(Context context, String money) {
        context.startActivity(new Intent(context, WithdrawActivity.class).putExtra("money", money));
    }


    @Override
    protected void initImmersionBar() {
        mImmersionBar.statusBarView(R.id.top_view).fullScreen(true).init();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and wires onViewClicked through WithdrawActivity_ViewBinding,
        // using the window's decor view as the root.
        ButterKnife.bind(this);

    }


    @Override
    public void initView() {
        super.initView();
        tvTitle.setText(R.string.withdraw);
        tvName.setText(LoginUserManager.getUser().getNickname());
        ImageLoadUtil.loadCover(cvHead, LoginUserManager.getUser().getAvatar());
        balance = getIntent().getStringExtra("money");
        tvCurrBalance.setText(getString(R.string.curr_balance) + balance + ",");
        initAmount();
        // Must come before getBindStatus, which calls through this field.
        httpMine = new HttpMine(this);
        getBindStatus();
        weixinKai();
        // The receiver stays registered until onDestroy; only local broadcasts with action "login"
        // start the WeChat bind chain.
        IntentFilter filter = new IntentFilter();
        filter.addAction("login");
        LocalBroadcastManager.getInstance(this).registerReceiver(mReceiver, filter);
    }

    private void initAmount() {
        //限制最多输入５位数，小数点两位
        etRechargeAmount.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(5, 2)});
        etRechargeAmount.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        //校验第一位一定不为0
        etRechargeAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                //如果第二位为数字，则去掉第一位，否则不去
                if (s.length() > 1 && s.charAt(0) == '0' && s.charAt(1) != '.') {
                    s.delete(0, 1);
                    return;
                }
                //如果只输入了.  则在.前面加上0
                if (s.toString().equals(".")) {
                    s.insert(0, "0");
                }
                //如果第一位为点，则去除点
                if (s.length() > 1 && s.charAt(0) == '.') {
                    s.delete(0, 1);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });
    }


    /**
     * 获取是否绑定状态
     */
    private void getBindStatus() {
        // On success both statuses are replaced from the response and the cards are laid out
        // again; on failure the statuses keep their previous values and only a toast is shown.
        httpMine.getBindStatus(TAG, new BaseCallback() {
            @Override
            public void start() {
            }

            @Override
            public void fail(String text) {
                ToastUtil.showShort(WithdrawActivity.this, text);
            }

            @Override
            public void success(String response) {
                BindStatusEntity statusEntity = new Gson().fromJson(response, BindStatusEntity.class);
                aliStatus = statusEntity.getData().getAlipay_account();
                wexinStatus = statusEntity.getData().getWeixin_account();
                setStatus();
            }

            @Override
            public void finish() {
            }
        });
    }

    /**
     * Shows exactly one of the three cards for the checked method: the withdraw card plus the
     * change-bind link when its status is "1", otherwise that method's bind card. If neither radio
     * button is checked, no view changes.
     */
    private void setStatus() {
        if (rbWechat.isChecked()) {
            tvWithdrawTo.setText(getString(R.string.withdraw_to_wechat));
            if ("1".equals(wexinStatus)) {
                cardWithdraw.setVisibility(View.VISIBLE);
                cardBindWechat.setVisibility(View.GONE);
                cardBindZfb.setVisibility(View.GONE);
                tvChangeBind.setVisibility(View.VISIBLE);
            } else {
                cardWithdraw.setVisibility(View.GONE);
                cardBindWechat.setVisibility(View.VISIBLE);
                cardBindZfb.setVisibility(View.GONE);
                tvChangeBind.setVisibility(View.GONE);
            }
        } else if (rbAlipay.isChecked()) {
            tvWithdrawTo.setText(getString(R.string.withdraw_to_zfb));
            if ("1".equals(aliStatus)) {
                cardWithdraw.setVisibility(View.VISIBLE);
                cardBindWechat.setVisibility(View.GONE);
                cardBindZfb.setVisibility(View.GONE);
                tvChangeBind.setVisibility(View.VISIBLE);
            } else {
                cardWithdraw.setVisibility(View.GONE);
                cardBindWechat.setVisibility(View.GONE);
                cardBindZfb.setVisibility(View.VISIBLE);
                tvChangeBind.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Single handler for every click wired by the binding class, dispatched on the view id.
     */
    @OnClick({R.id.btn_bind_wechat, R.id.btn_bind_zfb, R.id.iv_back, R.id.rb_wechat, R.id.rb_alipay, R.id.btn_withdraw, R.id.tv_change_bind, R.id.tv_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_bind_wechat:
                // This button only shows the tip text; the WeChat bind itself is started by the
                // "login" broadcast that mReceiver handles.
                if (!TextUtils.isEmpty(tip)) {
                    ToastUtil.showShort(this, tip);
                }

                break;
            case R.id.btn_bind_zfb:
                // Both fields must be non-empty before bindAli sends them; each failed check shows
                // a toast and returns without a request.
                if (TextUtils.isEmpty(etAccount.getText().toString())) {
                    ToastUtil.showShort(this, getString(R.string.input_email_phone));
                    return;
                }
                if (TextUtils.isEmpty(etName.getText().toString())) {
                    ToastUtil.showShort(this, getString(R.string.input_real_name2));
                    return;
                }
                bindAli();
                break;
            case R.id.btn_withdraw:
                if (TextUtils.isEmpty(etRechargeAmount.getText().toString())) {
                    ToastUtil.showShort(this, getString(R.string.input_money));

                } else {
                    // Worked case: with balance "100", an input of "150" gives 150 > 100 and the
                    // not-enough-money toast; "0.00" parses to 0.0 and gets the enter-amount
                    // toast; "30.5" reaches withdraw().
                    Double bal = Double.valueOf(balance);
                    Double input = Double.valueOf(etRechargeAmount.getText().toString());
                    if (input == 0.0) {
                        ToastUtil.showShort(this, getString(R.string.input_money));

                        return;
                    }
                    if (input > bal) {
                        ToastUtil.showShort(this, getString(R.string.money_no));
                    } else {
                        withdraw();
                    }
                }
                break;
            case R.id.tv_change_bind:
                // Opens the checked method's bind form in re-bind mode by relabelling its button;
                // the same bind paths run as for a first bind, and tvChangeBind keeps its current
                // visibility.
                if (rbWechat.isChecked()) {
                    cardWithdraw.setVisibility(View.GONE);
                    cardBindWechat.setVisibility(View.VISIBLE);
                    cardBindZfb.setVisibility(View.GONE);
                    btnBindWechat.setText(getString(R.string.confirm_change_bind));
                } else {
                    cardWithdraw.setVisibility(View.GONE);
                    cardBindWechat.setVisibility(View.GONE);
                    cardBindZfb.setVisibility(View.VISIBLE);
                    tvBindInfo.setText(getString(R.string.bind_zfb2));
                    btnBindZfb.setText(getString(R.string.confirm_change_bind));
                }
                break;
            case R.id.tv_cancel:
                // Returns to the withdraw card without checking bind state, matching the state in
                // which tvChangeBind was reachable.
                cardWithdraw.setVisibility(View.VISIBLE);
                cardBindWechat.setVisibility(View.GONE);
                cardBindZfb.setVisibility(View.GONE);
                tvChangeBind.setVisibility(View.VISIBLE);
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.rb_wechat:
                // Both buttons are set by hand and type is kept in step with the checked one,
                // because withdraw sends type as the method code.
                rbWechat.setChecked(true);
                rbAlipay.setChecked(false);
                type = "1";
                setStatus();
                break;
            case R.id.rb_alipay:
                rbWechat.setChecked(false);
                rbAlipay.setChecked(true);
                type = "2";
                setStatus();
                break;
            default:
                break;
        }
    }

    private void withdraw() {

        // The amount is read here when the request is built and read again in success, so the
        // field must still hold the same text when the response arrives.
        httpMine.withdrawal(TAG, etRechargeAmount.getText().toString(), type, new BaseCallback() {

            @Override
            public void start() {
                // The dialog opened here is closed in finish.
                showProgressDialog(R.string.requesting);
            }

            @Override
            public void fail(String text) {
                ToastUtil.showShort(WithdrawActivity.this, text);
            }

            @Override
            public void success(String response) {
                ToastUtil.showShort(WithdrawActivity.this, JsonUtil.getMsg(response));
                // The binding class nulls the view fields when it unbinds, so this skips the local
                // update if the screen was torn down before the response arrived.
                if (etRechargeAmount == null) {
                    return;
                }
                // Local update only, done in float: balance "100" minus "30.5" gives 69.5, so
                // balance becomes "69.5"; the server's balance is not read again.
                float remain = Float.parseFloat(balance) - Float.parseFloat(etRechargeAmount.getText().toString());
                balance = String.valueOf(remain);
                tvCurrBalance.setText(getString(R.string.curr_balance) + balance + ",");
                etRechargeAmount.setText("");
                // Subscribers to WalletMessage receive this event with code 200 after each
                // successful withdrawal.
                WalletMessage event = new WalletMessage();
                event.setCode(200);
                EventBus.getDefault().post(event);
            }

            @Override
            public void finish() {
                dismissLoadingProgress();
            }
        });
    }

    private void bindAli() {
        httpMine.bindAlipayAccount(TAG, etAccount.getText().toString(), etName.getText().toString(), new BaseCallback() {

            @Override
            public void start() {
                showProgressDialog(R.string.requesting);
            }

            @Override
            public void fail(String text) {
                ToastUtil.showShort(WithdrawActivity.this, text);
            }

            @Override
            public void success(String response) {
                ToastUtil.showShort(WithdrawActivity.this, JsonUtil.getMsg(response));
                // Marks Alipay as bound locally instead of calling getBindStatus again, so
                // setStatus switches straight to the withdraw card when Alipay is checked.
                aliStatus = "1";
                setStatus();
            }

            @Override
            public void finish() {
                dismissLoadingProgress();
            }
        });
    }

    /**
     * 获取微信开启状态
     */
    private void weixinKai() {
        // Uses its own HttpMine instance rather than the field.
        HttpMine httpMine = new HttpMine(WithdrawActivity.this);
        httpMine.weixinKai(TAG, new BaseCallback() {
            @Override
            public void start() {

            }

            @Override
            public void success(String response) {
                // Only the data part of the response is kept; the empty fail handler leaves tip
                // unchanged and shows nothing.
                tip = JsonUtil.getDataString(response);

            }

            @Override
            public void fail(String text) {

            }

            @Override
            public void finish() {

            }
        });
    }

    /**
     * 获取access token
     */
    private void getAccessToken(String code) {
        // First step of the WeChat bind chain: exchanges the OAuth code from the "login" broadcast
        // for an access token and an openid.
        String url = "https://api.weixin.qq.com/sns/oauth2/access_token?" +
                "appid=" + "WECHAT_APP_ID" +
                "&secret=" + "WECHAT_APP_SECRET" +
                "&code=" + code +
                "&grant_type=authorization_code";

        HttpUtil.get(this, TAG, url, null, new Callback<String>() {
            @Override
            protected void onConnect(Request<String, ? extends Request> request) {
                super.onConnect(request);

                // The dialog opened here stays up through the user-info request and is closed by
                // bindWechat's finish callback.
                showProgressDialog("");
            }

            @Override
            protected void onSuccess(String t, @Nullable String msg) {
                super.onSuccess(t, msg);
                ToastUtil.showShortDebug(WithdrawActivity.this, "获取access token成功");
                WeBean weBean = new Gson().fromJson(t, WeBean.class);
                // The chain only moves on from onSuccess, passing the token and openid straight to
                // the next request.
                getWechatUserInfo(weBean.getAccessToken(), weBean.getOpenid());
            }

        });
    }

    /**
     * 获取微信用户信息
     */
    private void getWechatUserInfo(String key, String openId) {
        // Second step: fetches the WeChat profile for the token and openid returned by the
        // previous step.
        String url = "https://api.weixin.qq.com/sns/userinfo?" +
                "access_token=" + key +
                "&openid=" + openId;

        HttpUtil.get(this, TAG, url, null, new Callback<String>() {
            @Override
            protected void onConnect(Request<String, ? extends Request> request) {
                super.onConnect(request);
            }

            @Override
            protected void onSuccess(String t, @Nullable String msg) {
                super.onSuccess(t, msg);
                ToastUtil.showShortDebug(WithdrawActivity.this, "获取微信用户信息成功");
                WePresonInfo presonInfo = new Gson().fromJson(t, WePresonInfo.class);
                // Only the profile's openid is passed on; bindWechat receives it as its code
                // parameter.
                bindWechat(presonInfo.getOpenid());
            }

        });
    }

    /**
     * 绑定微信
     */
    private void bindWechat(String code) {
        // Final step: registers the openid with the app server; success marks WeChat as bound
        // locally and lays out the cards again.
        HttpNew httpNew = new HttpNew(this);
        httpNew.bindWechatAccount(TAG, code, new BaseCallback() {
            @Override
            public void start() {
            }

            @Override
            public void fail(String text) {
                ToastUtil.showShort(WithdrawActivity.this, text);
            }

            @Override
            public void success(String response) {
                ToastUtil.showShort(WithdrawActivity.this, JsonUtil.getMsg(response));
                wexinStatus = "1";
                setStatus();
            }

            @Override
            public void finish() {
                dismissLoadingProgress();
            }
        });
    }

    /**
     * Handles only the "login" action, reading its "code" extra; a null or any other action is
     * ignored.
     */
    BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action == null) {
                return;
            }
            switch (action) {
                case "login":
                    String code = intent.getStringExtra("code");
                    getAccessToken(code);
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registration in initView, so no bind chain can start from a broadcast after
        // the activity is destroyed.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mReceiver);
    }
    @Override
    public int getLayout() {
        return R.layout.activity_withdraw;
    }
}
