/*
 * Runs the checkout screen for a shopping cart and takes the user through creating an order and
 * paying for it. The cart arrives as a sticky EventBus ShopEntity, which fills the item list, the
 * item count, the total and the order number. A tap on buy first creates the order through
 * goodsCartOrder, unless one already exists, then calls payOrder with order_no and pay_type.
 * Alipay results return through mHandler, WeChat results through WChatMessage events, and balance
 * payments through a password dialog whose SuccessMessage leads to a password check before
 * payOrder. Payment outcomes post 273 or 546 to handler, which opens the next screen and finishes
 * this one.
 */
package com.fenretra.heartwish.ui.mall;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.fenretra.heartwish.App;
import com.fenretra.heartwish.LoginUserManager;
import com.fenretra.heartwish.R;
import com.fenretra.heartwish.base.BaseImmersionBarActivity;
import com.fenretra.heartwish.entity.WechatPayReq;
import com.fenretra.heartwish.http.Callback;
import com.fenretra.heartwish.http.HttpUtil;
import com.fenretra.heartwish.ui.mall.adapter.ConfimOrderAdapter;
import com.fenretra.heartwish.ui.mall.entity.AddressBean;
import com.fenretra.heartwish.ui.mall.entity.AlipayData;
import com.fenretra.heartwish.ui.mall.entity.AmountBean;
import com.fenretra.heartwish.ui.mall.entity.DefaultAddressBean;
import com.fenretra.heartwish.ui.mall.entity.OrderDetailBean;
import com.fenretra.heartwish.ui.mall.entity.PayResult;
import com.fenretra.heartwish.ui.mall.entity.ShopEntity;
import com.fenretra.heartwish.ui.mall.entity.SuccessMessage;
import com.fenretra.heartwish.ui.mall.entity.WChatMessage;
import com.fenretra.heartwish.ui.mall.view.PlzSetPayPswDialog;
import com.fenretra.heartwish.ui.mall.view.ZhifuDialog;
import com.fenretra.heartwish.utils.JsonUtil;
import com.fenretra.heartwish.utils.LogUtil;
import com.fenretra.heartwish.utils.ToastUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.tencent.mm.opensdk.modelpay.PayReq;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The ButterKnife fields are views from activity_confirm_order; the remaining fields hold checkout
 * state shared by the network callbacks, such as the receiver's details, order_no, pay_type, money
 * and the balance yMoney.
 */
public class CartConfirmOrderActivity extends BaseImmersionBarActivity {
    @BindView(R.id.rl_address)
    RelativeLayout rlAddress;
    @BindView(R.id.iv_yue)
    ImageView ivYue;
    @BindView(R.id.iv_ali)
    ImageView ivAli;
    @BindView(R.id.iv_wechat)
    ImageView ivWechat;
    @BindView(R.id.tv_buy)
    TextView tvBuy;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_address)
    TextView tvAddress;

    /**
     * Set to one of ALIPAY, WECHAT_PAY or DIG_PAY when a payment icon is tapped; the requests
     * themselves use pay_type and which icon is selected.
     */
    String payment = null;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.tv_allprice)
    TextView tvAllPrice;
    @BindView(R.id.vi)
    View vi;
    /**
     * Comes from the "tag" intent extra; the value "1" locks the address row and relabels the buy
     * button.
     */
    String tag;
    @BindView(R.id.iv_address)
    ImageView ivAddress;
    @BindView(R.id.iv_in)
    ImageView ivIn;

    public static final String ADDRESS = "address";

    /**
     * Value of msg.what for the Alipay result that payV2's worker thread posts to mHandler.
     */
    private static final int SDK_PAY_FLAG = 1;

    String mobile;
    String username;
    private DefaultAddressBean.DataBean defaultAddress;
    private AddressBean.DataBean addressBean;
    private String yMoney;
    private ConfimOrderAdapter adapter;
    private AlipayData alipayData;
    /**
     * Receives the response's data field when payOrder fails with the password-error message
     * checked in sendNet.
     */
    private String fid;
    /**
     * Copied from ShopEntity.isPay() and handed to the success screen as "is_choose".
     */
    private boolean isChoose = false;
    /**
     * Password carried by SuccessMessage and sent to validPayPass in isMoneyPay.
     */
    private String inputPwd;
    private int mIndex;
    private OrderDetailBean.DataBean data2;
    /**
     * payOrder parameters built by buy(); kept in a field so isMoneyPay can send the same map once
     * the password check succeeds.
     */
    private HashMap<String, String> mHashMap;
    /**
     * "1" is WeChat, "2" Alipay and "3" balance, as set in onClick; initView starts it at "2".
     */
    private String pay_type;
    /**
     * Cart total as text from ShopEntity.getTotalMoney(); sent to validPayPass and to the success
     * screen.
     */
    private String money;
    private ShopEntity shopEntity;

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // msg.obj is the Map returned by PayTask.payV2 in payV2; the cast is
                    // unchecked.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    // 支付宝返回此次付款结果，及加签，建议对支付宝签名信息拿签约时支付宝提供的公钥做验签
                    String resultStatus = payResult.getResult();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(payResult.getResultStatus(), "9000")) {
                        // On the success status a toast is shown and 273 is posted 500 ms later,
                        // which opens the success screen.
                        Toast.makeText(CartConfirmOrderActivity.this, getString(R.string.payment_success),
                                Toast.LENGTH_SHORT).show();
                        handler.sendEmptyMessageDelayed(273, 500);
                    } else {
                        // Any other status posts 546, which opens the order list and broadcasts
                        // "cartfinish".
                        handler.sendEmptyMessageDelayed(546, 500);

                        Toast.makeText(CartConfirmOrderActivity.this, getString(R.string.payment_failed),
                                Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };


    /**
     * 273 opens the success screen; 546 opens the order list and broadcasts "cartfinish". Both
     * finish this activity.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 273:
                    Intent intent1 = new Intent(CartConfirmOrderActivity.this, ZhifuSuccessActivity.class);
                    intent1.putExtra("code", "100");
                    intent1.putExtra("is_choose", isChoose);
                    // money is a String, so this passes it unchanged, or the text "null" if
                    // onShopEvent never set it.
                    intent1.putExtra("pay_money", String.valueOf(money));
                    startActivity(intent1);
                    finish();
                    break;
                case 546:
                    Intent intent2 = new Intent(CartConfirmOrderActivity.this, OrderActivity.class);
                    intent2.putExtra("mIndex", 1);
                    startActivity(intent2);
                    // Sent with LocalBroadcastManager, so only receivers in this app's process
                    // that are registered for "cartfinish" get it.
                    Intent intent = new Intent("cartfinish");
                    LocalBroadcastManager.getInstance(CartConfirmOrderActivity.this).sendBroadcast(intent);

                    finish();
                    break;
            }
        }
    };

    /**
     * 判断是否已经下单
     */
    private boolean isXiaDan = false;
    /**
     * Set from the ShopEntity when it says the order is already placed, or from the data field of
     * goodsCartOrder; read by buy() and getOrderAddress().
     */
    private String order_no;

    /**
     * Chooses how the address is loaded from the intent extras, selects Alipay as the default
     * method, shows the total parsed into amount, and starts loading the balance.
     */
    public void initView() {
        super.initView();
        tag = getIntent().getStringExtra("tag");
        // The caller must supply the "tag" extra; any value other than "1" takes the
        // default-address path.
        if (tag.equals("1")) {
            //取消点击事件
            rlAddress.setClickable(false);
            ivIn.setVisibility(View.GONE);
            //获取订单地址
            if (getIntent().getStringExtra("add") != null) {
                getOrderAddress();
            } else {
                //获取默认地址
                getDefaultAddress();
            }
            tvBuy.setText(getString(R.string.pay_now));
        } else {
            //获取默认地址
            getDefaultAddress();
        }
        // Keeps pay_type and the selected icon in step, so a user who taps buy without choosing
        // still pays with Alipay.
        pay_type = "2";
        ivAli.setSelected(true);
        // Initial balance from the "Ybi" extra; getMoney replaces it if the request succeeds.
        yMoney = getIntent().getStringExtra("Ybi");
        // money must parse as a decimal; for example "12.50" becomes 12.5, and String.valueOf then
        // shows "12.5".
        amount = Double.valueOf(money);
        tvAllPrice.setText(String.valueOf(amount));
        // Asynchronous; yMoney stays at the extra's value until the response arrives.
        getMoney();

    }


    @Override
    protected void initImmersionBar() {
        mImmersionBar.statusBarDarkFont(true, 0.2f).statusBarColor(R.color.white).
                fitsSystemWindows(true).keyboardEnable(true)
                .init();
    }

    @Override
    public int getLayout() {
        return R.layout.activity_confirm_order;
    }

    @OnClick({R.id.tv_buy, R.id.iv_yue, R.id.iv_ali, R.id.iv_wechat, R.id.rl_address, R.id.title_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_address:

                // Result comes back in onActivityResult under request code ADD_ADDRESS.
                Intent intent = new Intent(this, AddressActivity.class);
                intent.putExtra("tag", "1");
                startActivityForResult(intent, ADD_ADDRESS);
                break;
            case R.id.tv_buy:

                // Once an order exists, later taps pay that same order; otherwise the order is
                // created first and its success callback calls buy().
                if (isXiaDan) {
                    buy();
                } else {
                    getCartOrderAdd();
                }

                break;
            case R.id.iv_yue:
                payment = DIG_PAY;
                pay_type = "3";
                ivAli.setSelected(false);
                ivWechat.setSelected(false);
                ivYue.setSelected(true);
                // The balance option shows money as received, while the other two show the parsed
                // amount; for example "12.50" here against "12.5" for Alipay.
                tvAllPrice.setText(money);
                break;
            case R.id.iv_ali:
                payment = ALIPAY;
//                ali_pay    wechat_pay    dig_pay
                pay_type = "2";
                ivAli.setSelected(true);
                ivWechat.setSelected(false);
                ivYue.setSelected(false);
                tvAllPrice.setText(String.valueOf(amount));
                break;
            case R.id.iv_wechat:
                payment = WECHAT_PAY;
                pay_type = "1";
                ivAli.setSelected(false);
                ivWechat.setSelected(true);
                ivYue.setSelected(false);
                tvAllPrice.setText(String.valueOf(amount));
                break;
            case R.id.title_back:
                finish();
                break;
        }
    }


    /**
     * Builds the payOrder parameters from order_no and pay_type. Alipay and WeChat go straight to
     * sendNet. Balance payment needs a bound mobile number and a set payment password, then opens
     * ZhifuDialog and carries on in handleSomethingElse.
     */
    private void buy() {
        mHashMap = new HashMap<String, String>();
        mHashMap.put("token", LoginUserManager.getToken());
        mHashMap.put("order_no", order_no);
        mHashMap.put("type", pay_type);
        if (ivYue.isSelected()) {
            if (TextUtils.isEmpty(LoginUserManager.getUser().getMobile())) {   //未绑定手机号
                ToastUtil.showShort(this, getString(R.string.please_bind_number));
            } else {        //已绑定手机号

                if (!LoginUserManager.isSetPayPass()) {
                    new PlzSetPayPswDialog(this);

                } else {

                    ZhifuDialog dialog = new ZhifuDialog(this);
                    // The dialog is given a label, the amount to charge and the current balance
                    // yMoney.
                    dialog.setInitMessage(getString(R.string.goods_cost), money, yMoney);
                    dialog.show();
                    // The window size is set to wrap content after show(), and setAttributes
                    // applies the change.
                    WindowManager.LayoutParams p = dialog.getWindow().getAttributes();  //获取对话框当前的参数值

                    p.width = WindowManager.LayoutParams.WRAP_CONTENT;
                    p.height = WindowManager.LayoutParams.WRAP_CONTENT;
                    dialog.getWindow().setAttributes(p);     //设置生效
                }
            }
        } else {
            sendNet(mHashMap);
        }
    }

    /**
     * toggleSoftInput flips the keyboard's state rather than only hiding it, so it is called after
     * password entry, when the keyboard is expected to be open.
     */
    public void hideKeyborad() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (imm.isActive()) {
            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Uses the default thread mode, so it runs on whatever thread posts the event; only code 200
     * starts the password check, and other codes are ignored.
     */
    @Subscribe
    public void handleSomethingElse(SuccessMessage message) {

        if (message.getCode() == 200) {
            inputPwd = message.getInputPwd();
            //判断余额是否为支付
            isMoneyPay();
            hideKeyborad();
        }
    }

    /**
     * 微信支付结果回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(WChatMessage message) {
        // Code 200 leads to the order list (546) and code 100 to the success screen (273); other
        // codes do nothing.
        if (message.getCode() == 200) {
            handler.sendEmptyMessageDelayed(546, 500);

        } else if (message.getCode() == 100) {
            handler.sendEmptyMessageDelayed(273, 500);
        }
    }


    private static final String ALIPAY = "ali_pay";
    private static final String WECHAT_PAY = "wechat_pay";
    private static final String DIG_PAY = "dig_pay";
    /**
     * Request code for the address picker, matched in onActivityResult.
     */
    private static final int ADD_ADDRESS = 101;
    WechatPayReq mWechatPayReq;

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)//在ui线程执行
    public void onShopEvent(ShopEntity shopEntity) {
        adapter = new ConfimOrderAdapter(this);
        this.shopEntity = shopEntity;
        // Both flags take the same value: isXiaDan decides whether buy creates an order, and
        // isChoose is passed on to the success screen.
        isXiaDan = shopEntity.isPay();
        isChoose = shopEntity.isPay();
        if (isXiaDan) {
            order_no = shopEntity.getOrder_no();
        }
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(adapter);
        rv.setNestedScrollingEnabled(false);
        // Adds up the Integer-parsed num of each line; for example nums "2" and "3" give 5. A
        // non-numeric num throws NumberFormatException.
        int total = 0;
        for (int i = 0; i < shopEntity.getData().size(); i++) {
            int num = Integer.parseInt(shopEntity.getData().get(i).getNum());
            total += num;
        }
        tvNumber.setText(getString(R.string.total) + String.valueOf(total) + getString(R.string.num_goods));
        money = shopEntity.getTotalMoney();
        adapter.setList(shopEntity.getData());
        tvAllPrice.setText(getString(R.string.rmb) + shopEntity.getTotalMoney());
        // Removing the sticky event stops this cart from being delivered again to a later
        // subscriber.
        ShopEntity p = EventBus.getDefault().getStickyEvent(ShopEntity.class);
        if (p != null) {
            EventBus.getDefault().removeStickyEvent(p);
        }
        // Called with order_no, which is still null unless the entity said the order was already
        // placed.
        getOrderAddress();
    }


    /**
     * 获取默认地址
     */
    public void getDefaultAddress() {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", LoginUserManager.getToken());
        HttpUtil.post(this, TAG, "https://wish.example/api/getDefaultAddress", map, new Callback<String>() {

            @Override
            protected void onConnect(Request request) {
                super.onConnect(request);

            }

            @Override
            protected void onFailure(@Nullable String info, @Nullable Exception e) {
                super.onFailure(info, e);
            }

            @Override
            protected void onSuccess(String result, @Nullable final String msg) {
                super.onSuccess(result, msg);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int code = jsonObject.getInt("code");
                    if (code == 200) {
                        Gson gson = new Gson();
                        DefaultAddressBean defaultAddressBean = gson.fromJson(result, DefaultAddressBean.class);
                        defaultAddress = defaultAddressBean.getData();
                        if (defaultAddress == null) {
                            tvName.setText(getString(R.string.no_address_plz_set));
                            Toast.makeText(CartConfirmOrderActivity.this, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                            tvAddress.setText("");
                        } else {
                            username = defaultAddress.getUsername();
                            mobile = defaultAddress.getMobile();
                            // The parts are joined with no separator, and the same string goes
                            // into the order request as "address".
                            address = defaultAddress.getProvince() + defaultAddress.getCity() + defaultAddress.getArea() + defaultAddress.getAddress();
                            tvName.setText(getString(R.string.receiver) + defaultAddress.getUsername() + " " + defaultAddress.getMobile());
                            tvAddress.setText(defaultAddress.getProvince() + defaultAddress.getCity() + defaultAddress.getArea() + defaultAddress.getAddress());
                        }
                    } else {
                        tvName.setText(getString(R.string.no_address_plz_set));
                        tvAddress.setText("");
                    }
                } catch (JSONException e) {
                }
            }

            @Override
            protected void onFinish(@Nullable String info, @Nullable Exception e) {
                super.onFinish(info, e);
            }
        });
    }

    /**
     * 获取地址
     */
    public void getOrderAddress() {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", LoginUserManager.getToken());
        map.put("shop_order", order_no);
        Gson gson = new Gson();
        OkGo.<String>post("https://wish.example/api/orderInfo")
                .tag(this)
                .upJson(gson.toJson(map))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        LogUtil.e("money--onSuccess--" + response.body());
                        JSONObject jsonObject = null;
                        try {
                            jsonObject = new JSONObject(response.body());
                            if (jsonObject.getInt("code") == 200) {

                                Gson gson = new Gson();
                                OrderDetailBean orderDetailBean = gson.fromJson(response.body(), OrderDetailBean.class);
                                data2 = orderDetailBean.getData();
                                username = data2.getUsername();
                                mobile = data2.getMobile();
                                address = data2.getAddress();
                                tvName.setText(getString(R.string.receiver) + data2.getUsername() + " " + data2.getMobile());
                                tvAddress.setText(data2.getAddress());
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        Log.e("money", "onfail: " + response.getException());
                    }

                });
    }

    /**
     * PayTask.payV2 blocks, so it runs on a new thread, and its result map is posted to mHandler
     * as an SDK_PAY_FLAG message.
     */
    public void payV2(final String payInfo) {//支付宝
        Log.e("TAG", "payV2: " + payInfo);
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(CartConfirmOrderActivity.this);
                Map<String, String> result = alipay.payV2(payInfo, true);
                Log.i("msp", result.toString());

                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Sends the payOrder request behind a progress dialog. On code 200 the method is taken from
     * whichever icon is selected when the response arrives. Alipay gets order_string, WeChat gets
     * the data object turned into a WechatPayReq, and balance payment has already been charged, so
     * it goes straight to the success screen.
     */
    public void sendNet(HashMap<String, String> map) {
        Gson gson = new Gson();
        showProgressDialog(getString(R.string.payments));
        OkGo.<String>post("https://wish.example/api/payOrder")
                .tag(this)
                .upJson(gson.toJson(map))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        dismissLoadingProgress();
                        JSONObject jsonObject = null;
                        try {
                            jsonObject = new JSONObject(response.body());

                            if (jsonObject.getInt("code") == 200) {

                                if (ivAli.isSelected()) {
                                    Gson gson = new Gson();
                                    alipayData = gson.fromJson(response.body(), AlipayData.class);
                                    String orderInfo = alipayData.getData().getOrder_string();
                                    payV2(orderInfo);
                                } else if (ivWechat.isSelected()) {
                                    Gson gson = new Gson();
                                    // JsonUtil.getData takes the data part of the response, and
                                    // Gson maps it onto WechatPayReq's fields.
                                    mWechatPayReq = gson.fromJson(JsonUtil.getData(response.body()), WechatPayReq.class);
                                    wechatPay(mWechatPayReq);

                                } else if (ivYue.isSelected()) {
                                    ToastUtil.showShort(CartConfirmOrderActivity.this, jsonObject.getString("msg"));
                                    handler.sendEmptyMessageDelayed(273, 500);
                                }
                            } else {
                                ToastUtil.showShort(CartConfirmOrderActivity.this, jsonObject.getString("msg"));
                                // Only this exact message text causes the response's data field to
                                // be stored in fid.
                                if (jsonObject.getString("msg").equals("支付密码错误")) {
                                    fid = jsonObject.getString("data");
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        dismissLoadingProgress();
                    }

                });
    }

    /**
     * Copies the server's prepay fields one by one into the SDK's PayReq and sends it through
     * App.mWxApi; onMessageEvent handles WChatMessage results.
     */
    private void wechatPay(WechatPayReq json) {
        PayReq req = new PayReq();
        req.appId = json.getAppid();
        req.partnerId = json.getPartnerid();
        req.prepayId = json.getPrepayid();
        req.nonceStr = json.getNoncestr();
        req.timeStamp = json.getTimestamp();
        req.packageValue = json.getPackageX();
        req.sign = json.getSign();
        App.mWxApi.sendReq(req);
    }

    /**
     * 购物车提交生成订单
     */
    public void getCartOrderAdd() {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", LoginUserManager.getToken());
        // An address must come from either the default-address request or the address picker;
        // addresses loaded by getOrderAddress do not count here.
        if (defaultAddress == null && addressBean == null) {
            ToastUtil.showShort(this, getString(R.string.plz_shipping_address));
            return;
        }
        // Joins the line ids with commas; for example ids 7, 9 and 12 give "7,9,12", and an empty
        // cart gives "".
        String cart_ids = "";
        for (int i = 0; i < shopEntity.getData().size(); i++) {
            ShopEntity.DataBean goodsEntity = shopEntity.getData().get(i);
            if (i == 0) {
                cart_ids += goodsEntity.getId();
            } else {
                cart_ids += "," + goodsEntity.getId();
            }
        }
        map.put("username", username);
        map.put("mobile", mobile);
        map.put("address", address);
        map.put("content", "");
        map.put("cart_ids", cart_ids);

        // Logs every parameter except the token.
        for (Map.Entry entry : map.entrySet()) {
            // the login token is not written to the log
            if ("token".equals(entry.getKey())) {
                continue;
            }
            LogUtil.e(entry.getKey() + " = " + entry.getValue() + " \n");
        }
        // The button stays disabled until the request returns, so repeated taps cannot start a
        // second order; both callbacks enable it again.
        tvBuy.setEnabled(false);
        Gson gson = new Gson();
        OkGo.<String>post("https://wish.example/api/goodsCartOrder")
                .tag(this)
                .upJson(gson.toJson(map))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        tvBuy.setEnabled(true);
                        LogUtil.e("getCartOrderAdd" + response.toString());
                        JSONObject jsonObject = null;
                        try {
                            jsonObject = new JSONObject(response.body());
                            if (jsonObject.getInt("code") == 200) {
                                // isXiaDan is set before buy() so a later tap pays this order
                                // instead of creating another.
                                isXiaDan = true;
                                order_no = jsonObject.getString("data");
                                buy();
                            } else {
                                ToastUtil.showShort(CartConfirmOrderActivity.this, jsonObject.getString("msg"));
                            }
                        } catch (JSONException e) {

                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        tvBuy.setEnabled(true);
                        Log.e("getCartOrderAdd", "onfail: " + response.getException());
                    }

                });
    }

    /**
     * 判断余额是否为支付
     */
    public void isMoneyPay() {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", LoginUserManager.getToken());
        map.put("money", String.valueOf(money));
        map.put("password", inputPwd);

        HttpUtil.post(this, TAG, "https://wish.example/api/validPayPass", map, new Callback<String>() {
            @Override
            protected void onConnect(Request request) {
                super.onConnect(request);
            }

            @Override
            protected void onSuccess(String result, @Nullable final String msg) {
                super.onSuccess(result, msg);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int code = jsonObject.getInt("code");
                    if (code == 200) {
                        sendNet(mHashMap);
                    } else {
                        ToastUtil.showShort(CartConfirmOrderActivity.this, jsonObject.getString("msg"));
                        handler.sendEmptyMessageDelayed(546, 500);
                    }
                } catch (JSONException e) {
                }
            }

            @Override
            protected void onFinish(@Nullable String info, @Nullable Exception e) {
                super.onFinish(info, e);
            }
        });
    }


    /**
     * On a press outside the focused EditText it hides the keyboard, then dispatches normally.
     * Other actions go to the window first and then to onTouchEvent.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev)) {

                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
            return super.dispatchTouchEvent(ev);
        }

        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }

        return onTouchEvent(ev);
    }

    /**
     * Returns true only when the focused view is an EditText and the touch lies outside its bounds
     * in window coordinates. For example, a 200x50 field at (40,300) gives false for (100,320) and
     * true for (100,400). The inequalities are strict, so a touch exactly on an edge counts as
     * outside.
     */
    public boolean isShouldHideInput(View v, MotionEvent event) {

        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};

            v.getLocationInWindow(leftTop);
            int left = leftTop[0], top = leftTop[1], bottom = top + v.getHeight(), right = left + v.getWidth();
            return !(event.getX() > left && event.getX() < right && event.getY() > top && event.getY() < bottom);
        }
        return false;
    }


    String address;
    /**
     * money parsed in initView, shown for Alipay and WeChat.
     */
    double amount;

    /**
     * Handles only the address picker's RESULT_OK. The picked address is stored in addressBean,
     * which satisfies getCartOrderAdd's check, and it replaces the receiver fields that go into
     * the order request.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == ADD_ADDRESS && resultCode == RESULT_OK) {
            AddressBean.DataBean dataBean = (AddressBean.DataBean) data.getSerializableExtra(ADDRESS);
            if (dataBean != null) {
                addressBean = dataBean;
                username = addressBean.getUsername();
                mobile = addressBean.getMobile();
                address = addressBean.getProvince() + addressBean.getCity() + addressBean.getArea() + addressBean.getAddress();
                tvName.setText(getString(R.string.receiver) + username + " " + mobile);
                tvAddress.setText(address);
            }
        }
    }

    /**
     * Loads the user's balance into yMoney for ZhifuDialog; on failure or a code other than 200,
     * yMoney keeps its earlier value.
     */
    public void getMoney() {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", LoginUserManager.getToken());
        HttpUtil.post(this, TAG, "https://wish.example/api/getUserMoney", map, new Callback<String>() {

            @Override
            protected void onConnect(Request request) {
                super.onConnect(request);

            }

            @Override
            protected void onFailure(@Nullable String info, @Nullable Exception e) {
                super.onFailure(info, e);
            }

            @Override
            protected void onSuccess(final String result, @Nullable final String msg) {
                super.onSuccess(result, msg);
                LogUtil.e("money--onSuccess--" + result);
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(result);
                    if (jsonObject.getInt("code") == 200) {

                        Gson gson = new Gson();
                        AmountBean amountBean = gson.fromJson(result, AmountBean.class);
                        yMoney = amountBean.getData().getMoney();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            protected void onFinish(@Nullable String info, @Nullable Exception e) {
                super.onFinish(info, e);
            }
        });
    }
}
