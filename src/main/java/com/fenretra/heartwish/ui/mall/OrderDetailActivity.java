/*
 * Loads one shop order from the server by its order number and shows it: a header tip, the
 * receiver's name, address and phone, the shop, the item list and a payment summary. The two
 * bottom buttons, tvPay and tvCancle, get their text, style and click actions from the order's
 * status string. getOrderDetail runs in initView and again on every restart. Its success stores
 * the parsed data in dataBean, which goToPay, startOrderCommnet and addCustomerChat read later, so
 * those actions need a completed load. Successful cancel, receipt and delete calls post
 * SwithMessage events on EventBus and then finish the screen, so screens that listen for those
 * events can update.
 */
package com.fenretra.heartwish.ui.mall;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.fenretra.heartwish.LoginUserManager;
import com.fenretra.heartwish.R;
import com.fenretra.heartwish.api.BaseCallback;
import com.fenretra.heartwish.api.HttpMine;
import com.fenretra.heartwish.base.BaseImmersionBarActivity;
import com.fenretra.heartwish.entity.AddCustomerEntity;
import com.fenretra.heartwish.http.Callback;
import com.fenretra.heartwish.http.HttpUtil;
import com.fenretra.heartwish.ui.mall.adapter.OrderDetailAdapter;
import com.fenretra.heartwish.ui.mall.entity.AmountBean;
import com.fenretra.heartwish.ui.mall.entity.ConfirmMessage;
import com.fenretra.heartwish.ui.mall.entity.OrderDetailBean;
import com.fenretra.heartwish.ui.mall.entity.OrderIdMessage;
import com.fenretra.heartwish.ui.mall.entity.SaleAfterDescEntity;
import com.fenretra.heartwish.ui.mall.entity.ShopEntity;
import com.fenretra.heartwish.ui.mall.entity.SwithMessage;
import com.fenretra.heartwish.utils.LogUtil;
import com.fenretra.heartwish.utils.ToastUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderDetailActivity extends BaseImmersionBarActivity {


    private static final String TAG = "OrderDetailActivity";

    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.rl)
    RelativeLayout rl;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_mobile)
    TextView tvMobile;
    @BindView(R.id.iv1)
    CircleImageView iv1;
    @BindView(R.id.tv_shop_name)
    TextView tvShopName;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.ll_body)
    LinearLayout llBody;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_show)
    TextView tvShow;
    @BindView(R.id.tv_pay)
    TextView tvPay;
    @BindView(R.id.tv_cancle)
    TextView tvCancle;

    /**
     * Read from the "order_no" intent extra in initView and sent as "shop_order" in the detail,
     * cancel, receipt and delete requests.
     */
    private String order_no;

    private OrderDetailAdapter adapter;
    /**
     * Null until the first successful getOrderDetail, and replaced on each reload; item lists for
     * paying and reviewing, the shop id and the shop name all come from it.
     */
    private OrderDetailBean.DataBean dataBean;
    RequestOptions options;
    /**
     * Taken from the "f_position" extra, or -1 when the extra is absent; it is only passed on to
     * ShouhouActivity.
     */
    int mPosition;
    @BindView(R.id.tv_payMessage)
    TextView tvPayMessage;
    @BindView(R.id.rl3)
    RelativeLayout rl3;
    @BindView(R.id.tv_talk)
    TextView tvTalk;
    @BindView(R.id.top_view)
    View topView;

    @Override
    public int getLayout() {
        return R.layout.activity_order_detail;
    }

    @Override
    public void initView() {
        super.initView();
        order_no = getIntent().getStringExtra("order_no");
        mPosition = getIntent().getIntExtra("f_position", -1);
        // Centre-cropped, high priority, for the shop cover load in getOrderDetail.
        this.options = new RequestOptions().centerCrop().priority(Priority.HIGH);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setNestedScrollingEnabled(false);
        // The adapter must be set before getOrderDetail, because the success callback calls
        // adapter.setList on it.
        adapter = new OrderDetailAdapter(this);
        recyclerView.setAdapter(adapter);
        getOrderDetail();
    }

    @Override
    protected void initImmersionBar() {
        // Dark status-bar icons on a white bar keep them readable; fitsSystemWindows keeps the
        // content below the bar, and keyboardEnable lets the layout adjust when the soft keyboard
        // opens.
        mImmersionBar.statusBarDarkFont(true, 0.2f)
                .statusBarColor(R.color.white)
                .fitsSystemWindows(true)
                .keyboardEnable(true).init();
    }


    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloads when the user comes back, for example from paying, after-sale or review screens,
        // because the order status may have changed there. The reload runs dealWithContent again,
        // which resets the buttons and replaces their listeners for the new status.
        getOrderDetail();
    }

    @OnClick({R.id.img_back})
    public void onViewClicked() {
        finish();
    }


    public void getOrderDetail() {
        // The body is the JSON {"token","shop_order"}, built by Gson from this map. tag(this)
        // marks the request with this activity as its OkGo tag.
        HashMap<String, String> hashtable = new HashMap<>();
        hashtable.put("token", LoginUserManager.getToken());
        hashtable.put("shop_order", order_no);
        OkGo.<String>post("https://api.example/api/orderInfo")
                .tag(this)
                .upJson(new Gson().toJson(hashtable))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        LogUtil.e("money--onSuccess--" + response.body());
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            // Only code 200 counts as success; any other code shows the server's
                            // "msg" as a toast. A non-JSON body or a missing "code" throws
                            // JSONException, which is only printed, so the screen keeps its
                            // previous content.
                            if (jsonObject.getInt("code") == 200) {
                                OrderDetailBean orderDetailBean = new Gson().fromJson(response.body(), OrderDetailBean.class);
                                dataBean = orderDetailBean.getData();
                                // 显示头部文字提示
                                tvTip.setText(dataBean.getStatus_tag());
                                tvName.setText(getString(R.string.receiver) + dataBean.getUsername());
                                tvAddress.setText(dataBean.getAddress());
                                tvMobile.setText(dataBean.getMobile());
                                tvShopName.setText(dataBean.getShop_name());
                                // The stored cover path is appended to the image host. Glide is
                                // given the application context, so the load follows the app's
                                // lifecycle, not this activity's.
                                Glide.with(getApplicationContext()).load("https://oss.example/" + dataBean.getShop_cover()).apply(options).into(iv1);
                                adapter.setList(dataBean.getList());
                                String status=dataBean.getStatus();
                                // Runs after the views are filled. The status string is captured
                                // by the listeners set up inside, so every reload rebinds the
                                // buttons to the newest status.
                                dealWithContent(status);
                                // The pay_msg string takes two values: the number of list entries
                                // as a string, and the order money. For example, three entries and
                                // money "59.00" give format(pay_msg, "3", "59.00"). The count is
                                // the number of rows, not the sum of each row's num.
                                tvPayMessage.setText(String.format(getString(R.string.pay_msg),dataBean.getList().size()+"",dataBean.getMoney()));
                            } else {
                                ToastUtil.showShort(OrderDetailActivity.this, jsonObject.getString("msg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // A failed request is only logged; no message is shown and earlier content
                        // stays on screen.
                        Log.e("money", "onfail: " + response.getException());
                    }
                });
    }

    /**
     * There are two layers. The first switch sets each button's visibility, background, text
     * colour and label, plus the tvStatus line. The listeners below then switch on the same
     * captured status to choose the action. Each button's label in a status matches the action its
     * listener runs for that status. For example, with "3", tvPay reads confirm_receipt and calls
     * deliveryGoods, and tvCancle reads apply_after_sale and calls shenQingShouHou.
     */
    private void dealWithContent(final String status) {
        // 根据订单状态动态更改按钮状态并提示文字
        switch (status) {
            // Two styles are used across the cases. shape_submit_button with white text marks the
            // main action; shape_real_name_et with #666666 text marks a secondary one. For "-1",
            // only the delete button shows.
            case "-1":
                tvPay.setVisibility(View.VISIBLE);
                // tvCancle's background and text are still set while it is hidden, so a later
                // status that shows it starts from a known look.
                tvCancle.setVisibility(View.GONE);
                tvPay.setBackgroundResource(R.drawable.shape_real_name_et);
                tvPay.setTextColor(Color.parseColor("#666666"));
                tvCancle.setBackgroundResource(R.drawable.shape_real_name_et);
                tvStatus.setText(R.string.sys_timeout_auto_close);
                tvCancle.setText(R.string.cancel_order);
                tvPay.setText(R.string.delete_order);
                break;
            case "1":
                tvPay.setVisibility(View.VISIBLE);
                tvCancle.setVisibility(View.VISIBLE);
                tvPay.setBackgroundResource(R.drawable.shape_submit_button);
                tvPay.setTextColor(Color.WHITE);
                tvCancle.setBackgroundResource(R.drawable.shape_real_name_et);
                tvStatus.setText(R.string.waiting_buyer_pay);
                tvCancle.setText(R.string.cancel_order);
                tvPay.setText(R.string.pay_now);
                break;
            // For "2", tvPay opens after-sale and tvCancle is hidden; its remind_shipment label
            // has no handler in tvCancle's listener.
            case "2":
                tvPay.setVisibility(View.VISIBLE);
                tvCancle.setVisibility(View.GONE);
                tvPay.setBackgroundResource(R.drawable.shape_real_name_et);
                tvCancle.setBackgroundResource(R.drawable.shape_real_name_et);
                tvPay.setTextColor(Color.parseColor("#666666"));
                tvStatus.setText(R.string.seller_not_deli);
                tvCancle.setText(R.string.remind_shipment);
                tvPay.setText(R.string.apply_after_sale);
                break;
            case "3":
                tvPay.setVisibility(View.VISIBLE);
                tvCancle.setVisibility(View.VISIBLE);
                tvPay.setBackgroundResource(R.drawable.shape_submit_button);
                tvCancle.setBackgroundResource(R.drawable.shape_real_name_et);
                tvPay.setTextColor(Color.WHITE);
                tvStatus.setText(R.string.seller_shipped);
                tvCancle.setText(R.string.apply_after_sale);
                tvPay.setText(R.string.confirm_receipt);
                break;
            // For "4", the only action is tvPay, which opens the review screen through
            // startOrderCommnet.
            case "4":
                tvPay.setVisibility(View.VISIBLE);
                tvCancle.setVisibility(View.GONE);
                tvPay.setBackgroundResource(R.drawable.shape_submit_button);
                tvCancle.setBackgroundResource(R.drawable.shape_real_name_et);
                tvPay.setTextColor(Color.WHITE);
                tvStatus.setText(R.string.receipt);
                tvCancle.setText(R.string.apply_after_sale);
                tvPay.setText(R.string.comment_now);
                break;
            case "5":
                //交易成功底部显示删除订单
                tvPay.setVisibility(View.VISIBLE);
                tvCancle.setVisibility(View.GONE);
                tvPay.setBackgroundResource(R.drawable.shape_real_name_et);
                tvCancle.setBackgroundResource(R.drawable.shape_real_name_et);
                tvPay.setTextColor(Color.parseColor("#666666"));
                tvStatus.setText(R.string.trans_succ);
                tvCancle.setText(R.string.apply_after_sale);
                tvPay.setText(R.string.delete_order);
                break;
            case "6":
                tvPay.setVisibility(View.VISIBLE);
                tvCancle.setVisibility(View.GONE);
                tvPay.setBackgroundResource(R.drawable.shape_real_name_et);
                tvPay.setTextColor(Color.parseColor("#666666"));
                tvCancle.setBackgroundResource(R.drawable.shape_real_name_et);
                tvStatus.setText(R.string.buyer_cancel_order);
                tvCancle.setText(R.string.cancel_order);
                tvPay.setText(R.string.delete_order);
                break;

        }

        // The body is made visible after every successful load. For a status with no case above,
        // the buttons keep their earlier look, but the body is still shown.
        llBody.setVisibility(View.VISIBLE);
        // 底部按钮事件，根据条件区分
        tvCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (status) {
                    case "1":
                        //取消订单
                        cancelorder(order_no);
                        break;
                    case "3":
                        //申请售后
                        shenQingShouHou(tvCancle);
                        break;
                }
            }
        });

        // tvShow cancels after-sale selection mode. It puts the apply_after_sale label back on
        // whichever button entered that mode (tvPay for "2", tvCancle for "3"), then calls
        // adapter.setHidden and hides itself. Restoring that label matters because shenQingShouHou
        // decides what to do by comparing the button's text with it.
        tvShow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //取消申请售后按钮
                switch (status) {
                    case "2":

                        tvPay.setText(R.string.apply_after_sale);
                        break;
                    case "3":
                        tvCancle.setText(R.string.apply_after_sale);
                        break;
                }
                adapter.setHidden();
                tvShow.setVisibility(View.GONE);
            }
        });


        // "5", "6", "-1", "-2" and "-9" all delete the order through orderDel. "1" first loads the
        // user's balance through getMoney and only then opens payment.
        tvPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (status) {
                    case "1":
                        //去付款
                        getMoney();
                        break;
                    case "2":
                        //申请售后操作
                        shenQingShouHou(tvPay);
                        break;
                    case "3":
                        //确认收货
                        deliveryGoods(order_no);
                        break;
                    case "4":
                        //去评价
                        startOrderCommnet();
                        break;
                    case "5":
                        //删除订单
                        orderDel(order_no);
                        break;
                    case "6":
                        //删除订单
                        orderDel(order_no);
                        break;
                    case "-1":
                    case "-2":
                        //删除订单
                        orderDel(order_no);
                        break;
                    case "-9":
                        //删除订单
                        orderDel(order_no);
                        break;
                }
            }
        });

        // Opens chat with the shop in any status; it reads dataBean, so it needs a completed load.
        tvTalk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addCustomerChat();
            }
        });

    }

    /**
     * The parameter is the button that was clicked, which acts as a two-step toggle read from its
     * own label. If the label equals apply_after_sale, the label becomes confirm, the adapter
     * enters selection mode and tvShow appears. Any other label is taken as the confirm step. If
     * adapter.getOrderId() is "-1", it returns without a message; otherwise it looks up the
     * after-sale state of that id.
     */
    private void shenQingShouHou(TextView tvPay) {
        if (tvPay.getText().equals(getString(R.string.apply_after_sale))) {
            tvPay.setText(R.string.confirm);
            adapter.setShow();
            tvShow.setVisibility(View.VISIBLE);
        } else {
            //点击确定，获取选中的订单，申请退款接口
            if (adapter.getOrderId().equals("-1")) return;
            getSaleAfterDesc(adapter.getOrderId());
        }
    }

    /**
     * Posts the token and the item id, then branches on returnStatus. "0" opens ShouhouActivity
     * with the id, the real amount and f_position. "1", "2" and "3" open TuikuanzhongActivity with
     * the return text, the amount and the status. Any other value does nothing. The id put in the
     * intent is read again from the adapter when the reply arrives, not taken from orderId.
     */
    public void getSaleAfterDesc(String orderId) {
        HashMap<String, String> hashtable = new HashMap<>();
        hashtable.put("token", LoginUserManager.getToken());
        hashtable.put("id", orderId);
        OkGo.<String>post("https://api.example/api/saleAfterDesc")
                .tag(this)
                .upJson(new Gson().toJson(hashtable))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        LogUtil.e("money--onSuccess--" + response.body());

                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            if (jsonObject.getInt("code") == 200) {
                                SaleAfterDescEntity descEntity = new Gson().fromJson(response.body(), SaleAfterDescEntity.class);
                                SaleAfterDescEntity.DataBean dataBean = descEntity.getData();
                                switch (dataBean.getReturnStatus()) {
                                    case "0":
                                        Intent intent = new Intent(OrderDetailActivity.this, ShouhouActivity.class);
                                        intent.putExtra("order_id", adapter.getOrderId());
                                        intent.putExtra("order_money", dataBean.getRealAmount());
                                        intent.putExtra("f_position", mPosition);
                                        startActivity(intent);
                                        break;
                                    case "1":
                                    case "2":
                                    case "3":
                                        Intent intent2 = new Intent(OrderDetailActivity.this, TuikuanzhongActivity.class);
                                        intent2.putExtra("tuikuan_reason", dataBean.getReturnText());
                                        intent2.putExtra("order_money", dataBean.getRealAmount());
                                        intent2.putExtra("return_status", dataBean.getReturnStatus());
                                        startActivity(intent2);
                                        break;

                                }

                            } else {
                                ToastUtil.showShort(OrderDetailActivity.this, jsonObject.getString("msg"));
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
     * Rebuilds the order as a ShopEntity for CartConfirmOrderActivity. The total comes from
     * dataBean, the order number is set with setPay(true), and each row maps goods_title to name,
     * sku_name to content, goods_cover to pic, and keeps num, money and id, with color set to "".
     * Posting it sticky means the next screen still receives it if it registers after this post.
     * The user's balance goes along as the "Ybi" extra.
     */
    private void goToPay(String money) {
        Intent intent = new Intent(this, CartConfirmOrderActivity.class).putExtra("tag", "1");
        ShopEntity shopEntity = new ShopEntity();
        shopEntity.setData(new ArrayList<ShopEntity.DataBean>());
        shopEntity.setTotalMoney(dataBean.getMoney());
        shopEntity.setOrder_no(order_no);
        shopEntity.setPay(true);
        for (int i = 0; i < dataBean.getList().size(); i++) {
            ShopEntity.DataBean temp = new ShopEntity.DataBean();
            OrderDetailBean.DataBean.ListBean tempDataBeanList = dataBean.getList().get(i);
            temp.setColor("");
            temp.setName(tempDataBeanList.getGoods_title());
            temp.setNum(tempDataBeanList.getNum());
            temp.setMoney(tempDataBeanList.getMoney());
            temp.setPic(tempDataBeanList.getGoods_cover());
            temp.setContent(tempDataBeanList.getSku_name());
            temp.setId(tempDataBeanList.getId());
            shopEntity.getData().add(temp);

        }
        EventBus.getDefault().postSticky(shopEntity);
        intent.putExtra("Ybi", money);
        startActivity(intent);
    }


    /**
     * Uses the same {"token","shop_order"} body as the detail request. On code 200 it shows the
     * server message, posts a SwithMessage (code 200, zero true, position 1) and closes this
     * screen. A JSONException here is dropped without logging.
     */
    public void cancelorder(String order_no) {
        HashMap hashtable = new HashMap();
        hashtable.put("token", LoginUserManager.getToken());
        hashtable.put("shop_order", order_no);
        OkGo.<String>post("https://api.example/api/cancelOrder")
                .tag(this)
                .upJson(new Gson().toJson(hashtable))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            if (jsonObject.getInt("code") == 200) {
                                ToastUtil.showShort(OrderDetailActivity.this, jsonObject.getString("msg"));
                                SwithMessage message = new SwithMessage();
                                message.setCode(200);
                                message.setZero(true);
                                message.setPosition(1);
                                EventBus.getDefault().post(message);
                                finish();
                            } else {
                                ToastUtil.showShort(OrderDetailActivity.this, jsonObject.getString("msg"));
                            }
                        } catch (JSONException e) {
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        Log.e("modifybeizhu", "onfail: " + response.getException());
                    }
                });
    }

    /**
     * Asks the server for the user's money through HttpUtil, not OkGo directly. The overrides
     * other than onSuccess only call super. On code 200, data.money from AmountBean is passed as a
     * string to goToPay. Any other code shows the server's "msg".
     */
    public void getMoney() {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", LoginUserManager.getToken());
        HttpUtil.post(this, "OrderDetailActivity", "https://api.example/api/getUserMoney", map, new Callback<String>() {
            @Override
            protected void onConnect(Request<String, ? extends Request> request) {
                super.onConnect(request);
            }

            @Override
            protected void onFailure(@Nullable String failure, @Nullable Exception e) {
                super.onFailure(failure, e);
            }

            @Override
            protected void onSuccess(String success, @Nullable String msg) {
                super.onSuccess(success, msg);
                try {
                    JSONObject jsonObject = new JSONObject(success);
                    if (jsonObject.getInt("code") == 200) {
                        AmountBean amountBean = new Gson().fromJson(success, AmountBean.class);
                        String maxYbi =amountBean.getData().getMoney();
                        goToPay(maxYbi);
                    } else {
                        ToastUtil.showShort(OrderDetailActivity.this, jsonObject.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            protected void onFinish(@Nullable String finish, @Nullable Exception e) {
                super.onFinish(finish, e);
            }
        });
    }

    /**
     * A progress dialog covers the request. It is dismissed at the start of onSuccess, before
     * parsing, and in onError, so a failed or unparsable reply still removes it.
     */
    public void deliveryGoods(String order_no) {
        showProgressDialog("");
        HashMap hashtable = new HashMap();
        hashtable.put("token", LoginUserManager.getToken());
        hashtable.put("shop_order", order_no);
        OkGo.<String>post("https://api.example/api/receivingGoods")
                .tag(this)
                .upJson(new Gson().toJson(hashtable))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        LogUtil.e("money--onSuccess--" + response.body());
                        dismissLoadingProgress();
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            // On success, two events go out before finishing: a SwithMessage (code
                            // 200, position 4, three and zero set) and a ConfirmMessage (code 200,
                            // position 4).
                            if (jsonObject.getInt("code") == 200) {
                                ToastUtil.showShort(OrderDetailActivity.this, jsonObject.getString("msg"));
                                SwithMessage message = new SwithMessage();
                                message.setCode(200);
                                message.setPosition(4);
                                message.setThree(true);
                                message.setZero(true);
                                EventBus.getDefault().post(message);
                                ConfirmMessage message2=new ConfirmMessage();
                                message2.setCode(200);
                                message2.setPosition(4);
                                EventBus.getDefault().post(message2);
                                finish();
                            } else {
                                ToastUtil.showShort(OrderDetailActivity.this, jsonObject.getString("msg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        Log.e("money", "onfail: " + response.getException());
                        dismissLoadingProgress();
                    }
                });
    }

    /**
     * Removes the order with the usual {"token","shop_order"} body. On code 200 it posts a
     * SwithMessage with code 200 and zeroDelete set, sets no position, and finishes.
     */
    public void orderDel(String order_no) {
        HashMap hashtable = new HashMap();
        hashtable.put("token", LoginUserManager.getToken());
        hashtable.put("shop_order", order_no);
        OkGo.<String>post("https://api.example/api/removeOrder")
                .tag(this)
                .upJson(new Gson().toJson(hashtable))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        LogUtil.e("money--onSuccess--" + response.body());
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            if (jsonObject.getInt("code") == 200) {
                                ToastUtil.showShort(OrderDetailActivity.this, jsonObject.getString("msg"));
                                SwithMessage message = new SwithMessage();
                                message.setCode(200);
                                message.setZeroDelete(true);
                                EventBus.getDefault().post(message);
                                finish();
                            } else {
                                ToastUtil.showShort(OrderDetailActivity.this, jsonObject.getString("msg"));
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
     * Builds an OrderIdMessage with code 200 and one entry per order row, carrying the row id,
     * cover, sku_name and goods_title. It is posted sticky before WupinPingjiaActivity starts, so
     * that screen can pick up the rows once it registers.
     */
    public void startOrderCommnet() {
        Intent intent = new Intent(this, WupinPingjiaActivity.class);
        OrderIdMessage orderIdMessage = new OrderIdMessage();
        List<OrderIdMessage.DataBean> list = new ArrayList<>();
        orderIdMessage.setCode(200);
        for (int i=0;i<dataBean.getList().size();i++){
            OrderIdMessage.DataBean temp=new OrderIdMessage.DataBean();
            OrderDetailBean.DataBean.ListBean tempBean=dataBean.getList().get(i);
            temp.setOrder_id(tempBean.getId());
            temp.setPic(tempBean.getGoods_cover());
            temp.setContent(tempBean.getSku_name());
            temp.setTitle(tempBean.getGoods_title());
            list.add(temp);
        }
        orderIdMessage.setData(list);
        EventBus.getDefault().postSticky(orderIdMessage);
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the img_back @OnClick handler to this activity's views
        // after super.onCreate.
        ButterKnife.bind(this);
    }


    /**
     * Requests a chat session with the order's shop through HttpMine, using dataBean's shop_id. On
     * success it parses AddCustomerEntity and opens ChatShopActivity with the returned chat
     * number, the uid and the shop name. On failure it shows the error text; start and finish do
     * nothing.
     */
    private void addCustomerChat() {
        new HttpMine(this).addCustomerChat("OrderDetailActivity", dataBean.getShop_id(), new BaseCallback() {
            @Override
            public void fail(String message) {
                ToastUtil.showShort(OrderDetailActivity.this, message);
            }

            @Override
            public void success(String data) {
                AddCustomerEntity customerEntity = new Gson().fromJson(data, AddCustomerEntity.class);
                ChatShopActivity.start(OrderDetailActivity.this, customerEntity.getData().getChat_no(), customerEntity.getData().getUid(), dataBean.getShop_name());
            }

            @Override
            public void start() {

            }

            @Override
            public void finish() {

            }
        });
    }

}
