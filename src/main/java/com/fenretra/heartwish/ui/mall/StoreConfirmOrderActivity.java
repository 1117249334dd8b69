/*
 * Confirms a shop order and takes payment for it. The cart arrives as a sticky ShopEntity event
 * and is shown in the list with its item count and total. The default address is loaded at start,
 * and the address picker can replace it. Tapping buy first creates the order once through
 * getGoodsAttr, then buy() pays it. Alipay and WeChat go straight to sendNet, while the balance
 * route waits for a SuccessMessage carrying the password and checks it in isMoneyPay first.
 * Outcomes from the Alipay thread, the WeChat event and the balance call all end in handler, which
 * opens the success screen or the order list and finishes this one.
 */
package com.fenretra.heartwish.ui.mall;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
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
import com.fenretra.heartwish.ui.mall.entity.DefaultAddressBean;
import com.fenretra.heartwish.ui.mall.entity.PayResult;
import com.fenretra.heartwish.ui.mall.entity.ShopEntity;
import com.fenretra.heartwish.ui.mall.entity.SuccessMessage;
import com.fenretra.heartwish.ui.mall.entity.WChatMessage;
import com.fenretra.heartwish.ui.mall.view.PlzSetPayPswDialog;
import com.fenretra.heartwish.ui.mall.view.ZhifuDialog;
import com.fenretra.heartwish.utils.AmountUtil;
import com.fenretra.heartwish.utils.JsonUtil;
import com.fenretra.heartwish.utils.LogUtil;
import com.fenretra.heartwish.utils.ToastUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;
import com.tencent.mm.opensdk.modelpay.PayReq;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class StoreConfirmOrderActivity extends BaseImmersionBarActivity {
    private static final String TAG = "StoreConfirmOrderActivity";

    /**
     * Extra key under which the address picker returns the chosen AddressBean.DataBean; read in
     * onActivityResult.
     */
    public static final String ADDRESS = "address";
    /**
     * Cart total as the string from ShopEntity. It is parsed into amount, converted by AmountUtil
     * for the balance price, shown in the balance dialog and passed to the success screen as
     * "pay_money".
     */
    private String money;
    @BindView(R.id.rl_address)
    RelativeLayout rlAddress;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.tv_number)
    TextView tvNumber;

    /**
     * Payment parameters built by buy(). isMoneyPay reuses them after the password check, so buy
     * must run before a SuccessMessage is handled.
     */
    private HashMap<String, String> mHashMap;
    private static final int ADD_ADDRESS = 101;//添加地址

    /**
     * Payment code sent as "type": "2" for Alipay, "1" for WeChat and "3" for balance. It is
     * always set together with the selected icon.
     */
    private String pay_type;
    private static final String WECHAT_PAY = "wechat_pay";
    private static final String ALIPAY = "ali_pay";
    private static final String DIG_PAY = "dig_pay";
    private static final int SDK_PAY_FLAG = 1;
    private ConfimOrderAdapter adapter;
    private AddressBean.DataBean addressBean;
    private AlipayData alipayData;
    /**
     * Order number returned by infoPageOrder and reused by every later payment attempt.
     */
    private String batch_order_no;
    private DefaultAddressBean.DataBean defaultAddress;
    private int mIndex;
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked") PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Toast.makeText(StoreConfirmOrderActivity.this, R.string.payment_success, Toast.LENGTH_SHORT).show();
                        // Success leads to the success screen; every other status, including a
                        // cancelled payment, leads to the order list.
                        handler.sendEmptyMessageDelayed(0x111, 500);
                    } else {
                        handler.sendEmptyMessageDelayed(0x222, 500);
                        Toast.makeText(StoreConfirmOrderActivity.this, R.string.payment_failed, Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
            }
        }
    };
    /**
     * 0x111 opens the payment success screen; 0x222 opens the order list on tab index 1. Both
     * finish this screen.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0x111) {
                Intent intent = new Intent(StoreConfirmOrderActivity.this, ZhifuSuccessActivity.class);
                intent.putExtra("code", "100");
                intent.putExtra("pay_money", money + "");

                startActivity(intent);
                finish();
            } else if (msg.what == 0x222) {
                Intent intent = new Intent(StoreConfirmOrderActivity.this, OrderActivity.class);
                intent.putExtra("mIndex",1);
                startActivity(intent);
                finish();
            }
        }
    };
    WechatPayReq mWechatPayReq;
    @BindView(R.id.tv_allprice)
    TextView tvAllPrice;
    private ShopEntity shopEntity;
    @BindView(R.id.iv_ali)
    ImageView ivAli;
    @BindView(R.id.iv_wechat)
    ImageView ivWechat;
    @BindView(R.id.iv_yue)
    ImageView ivYue;
    private Handler handler1 = new Handler();
    String address;
    /**
     * Numeric form of money. Its default string form is shown for Alipay and WeChat, so 12.5
     * appears as "12.5".
     */
    double amount;
    String mobile;
    String username;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.iv_address)
    ImageView ivAddress;
    private String yMoney;
    private String inputPwd;
    /**
     * Set once the order has been created. Later taps on buy then skip order creation and pay the
     * same batch_order_no again.
     */
    private boolean isXiaDan = false;

    /**
     * Rate handed to AmountUtil for the balance price. It stays 1.00 in this class.
     */
    double exchange = 1.00;
    /**
     * Null until a payment icon is tapped. onShopEvent reads it to choose how the total is
     * formatted.
     */
    String payment = null;

    @Override
    public void initView() {
        super.initView();
        // Asynchronous; the address fields stay empty until the response arrives.
        getDefaultAddress();
        // Balance passed in by the caller under "Ybi"; it is only shown in the balance payment
        // dialog.
        yMoney = getIntent().getStringExtra("Ybi");
        // Alipay is preselected both visually and as type "2", but payment stays null until an
        // icon is tapped.
        pay_type = "2";
        ivAli.setSelected(true);

    }

    @Override
    protected void initImmersionBar() {
        mImmersionBar.statusBarDarkFont(true, 0.2f).statusBarColor(R.color.white).fitsSystemWindows(true).init();
    }

    /**
     * Each payment icon selects itself, clears the other two and sets payment and pay_type. buy
     * and sendNet decide the route from which icon is selected.
     */
    @OnClick({R.id.title_back, R.id.iv_ali, R.id.iv_wechat, R.id.iv_yue, R.id.tv_buy, R.id.rl_address})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.iv_ali:
                payment = ALIPAY;
                pay_type = "2";
                ivAli.setSelected(true);
                ivWechat.setSelected(false);
                ivYue.setSelected(false);
                tvAllPrice.setText(amount + "");
                break;
            case R.id.iv_wechat:
                payment = WECHAT_PAY;
                pay_type = "1";
                ivAli.setSelected(false);
                ivWechat.setSelected(true);
                ivYue.setSelected(false);
                tvAllPrice.setText(amount + "");
                break;
            case R.id.iv_yue:
                payment = DIG_PAY;
                pay_type = "3";
                ivAli.setSelected(false);
                ivWechat.setSelected(false);
                ivYue.setSelected(true);
                // Only the balance route shows the converted amount; the other two show amount
                // unchanged.
                tvAllPrice.setText(AmountUtil.getAmount(money, exchange));
                break;
            case R.id.tv_buy:
                // The first tap creates the order and then pays it; later taps only pay.
                if (isXiaDan) {
                    buy(batch_order_no);
                } else {
                    getGoodsAttr();
                }
                break;
            case R.id.rl_address:
                //选择地址
                Intent mIntent = new Intent(this, AddressActivity.class);
                mIntent.putExtra("tag", "1");
                // The result is handled in onActivityResult under ADD_ADDRESS.
                startActivityForResult(mIntent, ADD_ADDRESS);
                break;
        }
    }

    /**
     * 发起支付
     *
     * @param batch_order_no
     */
    private void buy(String batch_order_no) {
        mHashMap = new HashMap<>();
        mHashMap.put("token", LoginUserManager.getToken());
        mHashMap.put("order_no", batch_order_no);
        mHashMap.put("type", pay_type);
        if (ivYue.isSelected()) {
            if (TextUtils.isEmpty(LoginUserManager.getUser().getMobile())) {
                ToastUtil.showShort(this, getString(R.string.please_bind_number));
                return;
            } else if (!LoginUserManager.isSetPayPass()) {
                PlzSetPayPswDialog dialog = new PlzSetPayPswDialog(this);
                return;
            } else {
                ZhifuDialog dialog = new ZhifuDialog(this);
                dialog.setInitMessage(getString(R.string.goods_cost), money, yMoney);
                dialog.show();
                // The window parameters are changed after show(), once the dialog's window exists;
                // both sizes are set to wrap content.
                WindowManager.LayoutParams p = dialog.getWindow().getAttributes();  //获取对话框当前的参数值
                p.width = WindowManager.LayoutParams.WRAP_CONTENT;
                p.height = WindowManager.LayoutParams.WRAP_CONTENT;
                dialog.getWindow().setAttributes(p);     //设置生效
            }
        } else {
            sendNet(mHashMap);
        }
    }

    //隐藏键盘
    public void hideKeyborad() {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (inputMethodManager.isActive()) {
            inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * No thread mode is given, so EventBus runs this on the posting thread. Code 200 carries the
     * entered password into isMoneyPay, and then the keyboard is hidden.
     */
    @Subscribe
    public void handleSomethingElse(SuccessMessage msg) {
        if (msg.getCode() == 200) {
            inputPwd = msg.getInputPwd();
            isMoneyPay();
            hideKeyborad();
        }
    }

    /**
     * Code 200 opens the order list and code 100 opens the success screen; any other code is
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(WChatMessage event) {
        if (event.getCode() == 200) {
            handler.sendEmptyMessageDelayed(0x222, 500);
        } else if (event.getCode() == 100) {
            handler.sendEmptyMessageDelayed(0x111, 500);
        }
    }

    /**
     * Being sticky, this also receives a ShopEntity posted before registration. Every "num" is
     * summed for the count label, so nums "2" and "3" give 5. Integer.parseInt throws if a num is
     * not an integer string.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onShopEvent(ShopEntity messageEvent) {
        adapter = new ConfimOrderAdapter(this);
        shopEntity = messageEvent;
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(adapter);
        rv.setNestedScrollingEnabled(false);

        int i1 = 0;
        for (int i = 0; i < shopEntity.getData().size(); i++) {
            i1 += Integer.parseInt(shopEntity.getData().get(i).getNum());
        }
        tvNumber.setText(String.format(getString(R.string.goods_total_num), String.valueOf(i1)));
        money = messageEvent.getTotalMoney();
        adapter.setList(messageEvent.getData());
        // Double.valueOf throws if the total is not numeric, before the price label is set.
        amount = Double.valueOf(money);
        if (TextUtils.equals(payment, DIG_PAY)) {
            tvAllPrice.setText(AmountUtil.getAmount(money, exchange));
        } else {
            tvAllPrice.setText(amount + "");
        }
        // Removing the sticky event keeps a later subscriber from receiving this cart again.
        ShopEntity stickyEvent = EventBus.getDefault().getStickyEvent(ShopEntity.class);
        // 租后一定要将 sticky event 消息给清除掉
        if (stickyEvent != null) {
            EventBus.getDefault().removeStickyEvent(stickyEvent);
        }
    }

    @Override
    public int getLayout() {
        return R.layout.activity_confirm_order;
    }

    /**
     * Posts the token as JSON. Code 200 with data fills username, mobile and address, which
     * getGoodsAttr sends. Code 200 without data, or any other code, shows the no-address prompt
     * instead.
     */
    public void getDefaultAddress() {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("token", LoginUserManager.getToken());
        PostRequest<String> request = OkGo.<String>post("https://shop-api.example/api/getDefaultAddress").tag(this);
        request.upJson(new Gson().toJson(hashMap)).execute(new StringCallback() {
            @Override
            public void onSuccess(@Nullable Response<String> response) {
                Log.e("getAddress", "onSuccess: " + response.body());
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    if (jsonObject.getInt("code") == 200) {
                        DefaultAddressBean addressBean = new Gson().fromJson(response.body(), DefaultAddressBean.class);
                        defaultAddress = addressBean.getData();
                        if (defaultAddress == null) {
                            tvName.setText(R.string.no_address_plz_set);
                            Toast.makeText(StoreConfirmOrderActivity.this, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                            tvAddress.setText("");
                        } else {
                            username = defaultAddress.getUsername();
                            mobile = defaultAddress.getMobile();
                            // The parts are joined with no separator: province, city, area, then
                            // the street detail.
                            address = defaultAddress.getProvince() + defaultAddress.getCity() + defaultAddress.getArea() + defaultAddress.getAddress();
                            tvName.setText(getString(R.string.receiver) + defaultAddress.getUsername() + " " + defaultAddress.getMobile());
                            tvAddress.setText(defaultAddress.getProvince() + defaultAddress.getCity() + defaultAddress.getArea() + defaultAddress.getAddress());
                        }
                    } else {
                        tvName.setText(R.string.no_address_plz_set);
                        tvAddress.setText("");
                    }
                } catch (JSONException e) {
                }
            }
            @Override
            public void onError(Response<String> response) {
                Log.e("getAddress", "onfail: " + response.getException());
            }
        });
    }

    /**
     * PayTask.payV2 blocks until the Alipay flow ends, so it runs on a new thread. Its result map
     * goes to mHandler with SDK_PAY_FLAG.
     */
    public void payV2(final String orderInfo) {
        Log.e("TAG", "payV2: " + orderInfo);
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(StoreConfirmOrderActivity.this);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Log.i("msp", result.toString());

                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * 购买商品
     *
     * @param hashMap
     */
    public void sendNet(HashMap<String, String> hashMap) {
        HttpUtil.post(this, TAG, "https://shop-api.example/api/payOrder", hashMap, new Callback<String>() {
            @Override
            protected void onSuccess(String data, @Nullable String msg) {
                super.onSuccess(data, msg);
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    if (jsonObject.getInt("code") == 200) {
                        if (ivAli.isSelected()) {
                            alipayData = new Gson().fromJson(data, AlipayData.class);
                            String order_info = alipayData.getData().getOrder_string();
                            payV2(order_info);
                        } else if (ivWechat.isSelected()) {
                            mWechatPayReq = new Gson().fromJson(JsonUtil.getData(data), WechatPayReq.class);
                            wechatPay(mWechatPayReq);
                        } else if (ivYue.isSelected()) {
                            ToastUtil.showShort(StoreConfirmOrderActivity.this, jsonObject.getString("msg"));
                            handler.sendEmptyMessageDelayed(0x111, 500);
                        }
                    } else {
                        ToastUtil.showShort(StoreConfirmOrderActivity.this, jsonObject.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            protected void onFailure(@Nullable String result, @Nullable Exception e) {
                super.onFailure(result, e);
            }

            @Override
            protected void onConnect(Request<String, ? extends Request> request) {
                super.onConnect(request);
                showProgressDialog(getString(R.string.payments));
            }

            @Override
            protected void onFinish(@Nullable String result, @Nullable Exception e) {
                super.onFinish(result, e);
                dismissLoadingProgress();
            }
        });
    }

    /**
     * Copies the server's prepay fields into the WeChat SDK request and sends it through the
     * shared App.mWxApi. The payment outcome is not handled in this method.
     */
    private void wechatPay(WechatPayReq mWechatPayReq) {
        PayReq req = new PayReq();
        req.appId = mWechatPayReq.getAppid();
        req.partnerId = mWechatPayReq.getPartnerid();
        req.prepayId = mWechatPayReq.getPrepayid();
        req.nonceStr = mWechatPayReq.getNoncestr();
        req.timeStamp = mWechatPayReq.getTimestamp();
        req.packageValue = mWechatPayReq.getPackageX();
        req.sign = mWechatPayReq.getSign();
        App.mWxApi.sendReq(req);
    }

    /**
     * Requires either the default or a picked address. The order carries the id, sku and num of
     * the first cart item only.
     */
    public void getGoodsAttr() {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("token", LoginUserManager.getToken());
        // username, mobile and address hold whichever of the two addresses was set last.
        if (defaultAddress == null && addressBean == null) {
            ToastUtil.showShort(this, R.string.plz_shipping_address);
            return;
        }
        hashMap.put("username", username);
        hashMap.put("mobile", mobile);
        hashMap.put("address", address);
        hashMap.put("content", "");

        hashMap.put("goods_id", shopEntity.getData().get(0).getId());
        hashMap.put("sku_id", shopEntity.getData().get(0).getAttr_id());
        hashMap.put("num", shopEntity.getData().get(0).getNum());
        Set<Map.Entry<String, String>> parameters = hashMap.entrySet();
        for (Map.Entry<String, String> parameter : parameters) {
            // the login token is not written to the log
            if ("token".equals(parameter.getKey())) {
                continue;
            }
            // Each parameter except the token is logged as "key = value".
            LogUtil.e(parameter.getKey() + " = " + parameter.getValue() + " " + "\n");
        }
        final View tvBuy = findViewById(R.id.tv_buy);
        // The buy button stays disabled while the order request runs and is re-enabled on both
        // success and error, so it cannot be submitted twice.
        tvBuy.setEnabled(false);
        PostRequest<String> request = OkGo.<String>post("https://shop-api.example/api/infoPageOrder").tag(this);
        request.upJson(new Gson().toJson(hashMap)).execute(new StringCallback() {
            @Override
            public void onSuccess(@Nullable Response<String> response) {
                tvBuy.setEnabled(true);
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    if (jsonObject.getInt("code") == 200) {
                        batch_order_no = jsonObject.getString("data");
                        isXiaDan = true;
                        // Marks the order as created and goes straight to payment with the new
                        // number.
                        buy(batch_order_no);
                    } else {
                        ToastUtil.showShort(StoreConfirmOrderActivity.this, jsonObject.getString("msg"));
                    }
                } catch (JSONException e) {
                }
            }

            @Override
            public void onError(Response<String> response) {
                tvBuy.setEnabled(true);
                Log.e("getAddress", "onfail: " + response.getException());
            }
        });
    }

    /**
     * Sends the entered password and the converted amount for checking. On code 200 it calls
     * payOrder with the parameters saved by buy. On any other code it shows the message and opens
     * the order list after 500 ms.
     */
    public void isMoneyPay() {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("token", LoginUserManager.getToken());
        // Uses the same conversion as the balance price label, so the checked amount matches what
        // the user saw.
        hashMap.put("money", AmountUtil.getAmount(money, exchange));
        hashMap.put("password", inputPwd);
        HttpUtil.post(StoreConfirmOrderActivity.this, TAG, "https://shop-api.example/api/validPayPass", hashMap, new Callback<String>() {
            @Override
            protected void onSuccess(String data, @Nullable String msg) {
                super.onSuccess(data, msg);
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    if (jsonObject.getInt("code") == 200) {
                        sendNet(mHashMap);
                    } else {
                        handler.sendEmptyMessageDelayed(0x222, 500);
                        ToastUtil.showShort(StoreConfirmOrderActivity.this, jsonObject.getString("msg"));
                    }
                } catch (JSONException e) {
                }
            }

            @Override
            protected void onConnect(Request<String, ? extends Request> request) {
                super.onConnect(request);
            }

            @Override
            protected void onFinish(@Nullable String result, @Nullable Exception e) {
                super.onFinish(result, e);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both a matching request code and RESULT_OK are required; cancelling the picker keeps the
        // current address.
        if (requestCode == ADD_ADDRESS && resultCode == RESULT_OK) {
            AddressBean.DataBean addressBean = (AddressBean.DataBean) data.getSerializableExtra(ADDRESS);
            if (addressBean != null) {
                // Storing the picked address lets getGoodsAttr pass its address check even when no
                // default address exists.
                this.addressBean = addressBean;
                username = addressBean.getUsername();
                mobile = addressBean.getMobile();
                address = addressBean.getProvince() + addressBean.getCity() + addressBean.getArea() + addressBean.getAddress();
                tvName.setText(getString(R.string.receiver) + username + " " + mobile);
                tvAddress.setText(address);
            }
        }
    }
}
