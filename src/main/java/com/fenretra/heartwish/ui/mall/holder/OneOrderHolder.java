/*
 * Binds one shop order in a paged order list to a row: shop name, a status label, a
 * count-and-amount summary, a nested list of goods, and two action buttons whose labels and
 * visibility follow the order's status code. setData must run first, because it stores the list,
 * the tab index and the current order in fields that every click handler and network callback
 * reads later. Clicks are routed by status code and by the first goods item's return status to
 * backend posts (cancel, delete, confirm receipt, after-sale lookup, balance lookup) or to other
 * screens. Outcomes travel through EventBus: plain events report list changes, and sticky events
 * carry data into the screen about to open.
 */
package com.fenretra.heartwish.ui.mall.holder;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.fenretra.heartwish.LoginUserManager;
import com.fenretra.heartwish.R;
import com.fenretra.heartwish.http.Callback;
import com.fenretra.heartwish.http.HttpUtil;
import com.fenretra.heartwish.ui.mall.CartConfirmOrderActivity;
import com.fenretra.heartwish.ui.mall.ShouhouActivity;
import com.fenretra.heartwish.ui.mall.TuikuanzhongActivity;
import com.fenretra.heartwish.ui.mall.WupinPingjiaActivity;
import com.fenretra.heartwish.ui.mall.entity.AmountBean;
import com.fenretra.heartwish.ui.mall.entity.ConfirmMessage;
import com.fenretra.heartwish.ui.mall.entity.OrderIdMessage;
import com.fenretra.heartwish.ui.mall.entity.OrderListBean;
import com.fenretra.heartwish.ui.mall.entity.SaleAfterDescEntity;
import com.fenretra.heartwish.ui.mall.entity.ShopEntity;
import com.fenretra.heartwish.ui.mall.entity.SwithMessage;
import com.fenretra.heartwish.utils.ToastUtil;
import com.lzy.okgo.request.base.Request;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Row holder for one order; it owns a child adapter for the order's goods and reuses it across
 * binds.
 */
public class OneOrderHolder extends BaseViewHolder {
    @BindView(R.id.iv1)
    ImageView iv1;
    @BindView(R.id.tv_shop_name)
    TextView tvShopName;
    @BindView(R.id.rl)
    RelativeLayout rl;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_pay_message)
    TextView tvPayMessage;
    @BindView(R.id.tv_cancle)
    TextView tvCancle;
    @BindView(R.id.tv_pay)
    TextView tvPay;
    @BindView(R.id.rl_body)
    RelativeLayout rlBody;
    @BindView(R.id.rl3)
    RelativeLayout rl3;
    /**
     * Back link shown only while the goods list is in after-sale selection mode; clicking it
     * leaves that mode.
     */
    @BindView(R.id.tv_show)
    TextView tvShow;
    /**
     * Tab index of the list this row is in, copied from setData; it is forwarded to the child
     * adapter, sent as "f_position" to the after-sale screen, and picks the event flags in
     * deliveryGoods.
     */
    private int mPosition;

    /**
     * The page's whole order list, stored by reference, so deliveryGoods removes from the same
     * list the caller passed in.
     */
    private List<OrderListBean.DataBean> list;
    /**
     * Order at the bound position; handlers read this field when clicked, so they act on whatever
     * order was bound most recently.
     */
    private OrderListBean.DataBean dataBean;
    /**
     * Created once per holder in the constructor; each bind only swaps its contents through
     * setList.
     */
    private final OrderChildAdapter orderChildAdapter;

    private static final String TAG = OneOrderHolder.class.getSimpleName();

    /**
     * ButterKnife must bind the views before recyclerView is touched, otherwise the field is still
     * null when the layout manager is set.
     */
    public OneOrderHolder(View view, Context mContext) {
        super(view, mContext);
        ButterKnife.bind(this, view);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        orderChildAdapter = new OrderChildAdapter(mContext);
        recyclerView.setAdapter(orderChildAdapter);
    }

    /**
     * Views are set partly through oneHolder's fields and partly through this holder's own fields;
     * the two coincide when the caller passes this holder as oneHolder. The status and position
     * values are captured final by the listeners.
     */
    public void setData(final OneOrderHolder oneHolder, final int position, List<OrderListBean.DataBean> list, int mPosition) {
        //0全部，1待付款，2待发货，3待收货，4退款，5已完成
        this.list = list;
        this.mPosition = mPosition;
        // position must be a valid index into list, otherwise get throws.
        dataBean = list.get(position);

        oneHolder.tvShopName.setText(dataBean.getShop_name());
        // The status must not be null, since switching on a null String throws a
        // NullPointerException.
        final String status = dataBean.getStatus();
        final String message = String.format(mContext.getString(R.string.pay_msg), dataBean.getNum(), dataBean.getMoney());
        oneHolder.tvPayMessage.setText(message);
        // Hidden on every bind so a recycled row never starts in selection mode; only the first
        // after-sale click shows it again.
        tvShow.setVisibility(View.GONE);
        int is = -1;
        // Server status codes are mapped to display cases: "-1"→0 timed out, "6"→1 buyer
        // cancelled, "1"→2 awaiting payment, "2"→3 awaiting shipment, "3"→4 shipped, "4"→5
        // awaiting review, "5"→6 completed. Any other code leaves is at -1, no case below runs,
        // and the buttons keep whatever labels and visibility the previous bind left.
        switch (status) {
            case "-1":
                is = 0;
                break;
            case "1":
                is = 2;
                break;
            case "2":
                is = 3;
                break;
            case "3":
                is = 4;
                break;
            case "4":
                is = 5;
                break;
            case "5":
                is = 6;
                break;
            case "6":
                is = 1;
                break;
        }
        // Each case sets visibility, background, text colour and labels together, because a
        // recycled row may carry any of these from an earlier order.
        switch (is) {
            case 0:
                tvPay.setVisibility(View.VISIBLE);
                tvCancle.setVisibility(View.GONE);
                tvPay.setBackgroundResource(R.drawable.bg_btn_gradient);
                tvPay.setTextColor(Color.WHITE);
                tvCancle.setBackgroundResource(R.drawable.shape_real_name_et);
                tvStatus.setText(R.string.sys_timeout_auto_close);
                tvCancle.setText(R.string.cancel_order);
                tvPay.setText(R.string.delete_order);
                break;
            case 1:
                tvPay.setVisibility(View.VISIBLE);
                tvCancle.setVisibility(View.GONE);
                tvPay.setBackgroundResource(R.drawable.bg_btn_gradient);
                tvPay.setTextColor(Color.WHITE);
                tvCancle.setBackgroundResource(R.drawable.shape_real_name_et);
                tvStatus.setText(R.string.buyer_cancel_order);
                tvCancle.setText(R.string.cancel_order);
                tvPay.setText(R.string.delete_order);
                break;
            case 2:
                //待付款
                tvPay.setVisibility(View.VISIBLE);
                tvCancle.setVisibility(View.VISIBLE);
                tvPay.setBackgroundResource(R.drawable.bg_btn_gradient);
                tvPay.setTextColor(Color.WHITE);
                tvCancle.setBackgroundResource(R.drawable.shape_real_name_et);
                oneHolder.tvStatus.setText(R.string.waiting_buyer_pay);
                oneHolder.tvCancle.setText(R.string.cancel_order);
                oneHolder.tvPay.setText(R.string.pay_now);
                break;
            case 3:
                //待发货
                tvPay.setVisibility(View.VISIBLE);
                tvCancle.setVisibility(View.GONE);
                // Awaiting shipment uses the outlined background with grey text on the single
                // visible button, unlike the filled white-text style of the other cases.
                tvPay.setBackgroundResource(R.drawable.shape_real_name_et);
                tvCancle.setBackgroundResource(R.drawable.shape_real_name_et);
                tvPay.setTextColor(Color.parseColor("#666666"));
                oneHolder.tvStatus.setText(R.string.seller_not_deli);
                oneHolder.tvCancle.setText(R.string.remind_shipment);
                oneHolder.tvPay.setText(R.string.apply_after_sale);
                //售后完成时改为删除订单
                setDel(oneHolder.tvPay);
                break;
            case 4:
                //待收货
                tvPay.setVisibility(View.VISIBLE);
                tvCancle.setVisibility(View.VISIBLE);
                tvPay.setBackgroundResource(R.drawable.bg_btn_gradient);
                tvCancle.setBackgroundResource(R.drawable.shape_real_name_et);
                tvPay.setTextColor(Color.WHITE);
                oneHolder.tvStatus.setText(R.string.seller_shipped);
                oneHolder.tvCancle.setText(R.string.apply_after_sale);
                oneHolder.tvPay.setText(R.string.confirm_receipt);
                //售后完成时改为删除订单
                setDel(oneHolder.tvCancle);
                break;
            case 5:
                //评论
                tvPay.setVisibility(View.VISIBLE);
                tvCancle.setVisibility(View.GONE);
                tvPay.setBackgroundResource(R.drawable.bg_btn_gradient);
                tvCancle.setBackgroundResource(R.drawable.shape_real_name_et);
                tvPay.setTextColor(Color.WHITE);
                oneHolder.tvStatus.setText(R.string.seller_shipped);
                oneHolder.tvCancle.setText(R.string.apply_after_sale);
                oneHolder.tvPay.setText(R.string.comment_now);
                //售后完成时改为删除订单
                setDel(oneHolder.tvCancle);
                break;
            case 6:
                //交易成功
                tvPay.setVisibility(View.VISIBLE);
                tvCancle.setVisibility(View.GONE);
                tvPay.setBackgroundResource(R.drawable.bg_btn_gradient);
                tvPay.setTextColor(Color.WHITE);
                tvCancle.setBackgroundResource(R.drawable.shape_real_name_et);
                oneHolder.tvStatus.setText(R.string.trans_succ);
                oneHolder.tvCancle.setText(R.string.apply_after_sale);
                oneHolder.tvPay.setText(R.string.delete_order);
                break;
        }
        // The left button acts by status: "1" cancels the order, "3" runs the two-step after-sale
        // flow on this button, and "2" does nothing. Any other status, "4" included, also does
        // nothing here.
        oneHolder.tvCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int is = -1;
                // Checked before the status: if the first goods item's return status is "2" or
                // "3", the button shows the delete label set by setDel, so the click deletes
                // whatever the status is. The goods list must be non-empty or get(0) throws.
                if (dataBean.getList().get(0).getReturn_status().equals("2") || dataBean.getList().get(0).getReturn_status().equals("3")) {
                    orderDel(dataBean.getShop_order(), position);
                } else {
                    switch (status) {
                        case "1":
                            is = 0;
                            break;
                        case "2":
                            is = 1;
                            break;
                        case "3":
                            is = 2;
                            break;
                    }
                    switch (is) {
                        case 0:
                            cancelorder(dataBean.getShop_order(), position);
                            break;
                        case 1:
                            // Status "2" keeps its after-sale flow on the right button, so the
                            // left one has no action here.
                            break;
                        case 2:
                            shenQingShouHou(oneHolder.tvCancle);
                            break;
                    }
                }

            }
        });
        // Leaves selection mode. The label put back is on the button that shenQingShouHou
        // relabelled for that status (right for "2", left for "3"), so the next click starts the
        // two-step flow again.
        oneHolder.tvShow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (status) {
                    case "2":
                        oneHolder.tvPay.setText(R.string.apply_after_sale);
                        break;
                    case "3":
                        oneHolder.tvCancle.setText(R.string.apply_after_sale);
                        break;
                }
                // Turns off selection mode in the child adapter before the back link is hidden.
                orderChildAdapter.setHidden();
                tvShow.setVisibility(View.GONE);
            }
        });
        // Right button. Example: status "3" maps to 5 and confirms receipt. If the first item's
        // return status is "2", the delete branch wins instead.
        oneHolder.tvPay.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                int is = -1;
                // Same return-status check as the left button, so a finished after-sale always
                // means delete on whichever button setDel relabelled.
                if (dataBean.getList().get(0).getReturn_status().equals("2") || dataBean.getList().get(0).getReturn_status().equals("3")) {
                    orderDel(dataBean.getShop_order(), position);
                } else {
                    // "-1", "-9", "-2", "6" and "5" all delete. "1" fetches the balance first
                    // and then opens payment. "2" runs after-sale on this button, "3" confirms
                    // receipt and "4" opens the review screen. Any other code does nothing.
                    switch (status) {
                        case "-1":
                        case "-9":
                            is = 0;
                            break;
                        case "-2":
                            is = 1;
                            break;
                        case "6":
                            is = 2;
                            break;
                        case "1":
                            is = 3;
                            break;
                        case "2":
                            is = 4;
                            break;
                        case "3":
                            is = 5;
                            break;
                        case "4":
                            is = 6;
                            break;
                        case "5":
                            is = 7;
                            break;
                    }
                    switch (is) {
                        case 0:
                        case 1:
                        case 2:
                            orderDel(dataBean.getShop_order(), position);
                            break;
                        case 3:
                            // Payment needs the user's balance first; getMoney opens the payment
                            // screen only after that request succeeds.
                            getMoney(position);
                            break;
                        case 4:
                            shenQingShouHou(oneHolder.tvPay);
                            break;
                        case 5:
                            //确认收货
                            deliveryGoods(dataBean.getShop_order(), position);
                            break;
                        case 6:
                            startOrderCommnet(position);
                            break;
                        case 7:
                            orderDel(dataBean.getShop_order(), position);
                            break;
                    }
                }
            }
        });
        // Filled last, after all listeners are set, with the order's goods, its order number and
        // the tab index.
        orderChildAdapter.setList(dataBean.getList(), dataBean.getShop_order(), mPosition);
    }

    /**
     * The button's own label holds the flow state: while it reads the after-sale string the click
     * enters selection mode and relabels it to confirm; any other label submits the chosen item.
     */
    private void shenQingShouHou(TextView view) {
        // first click switches to item selection, second click submits
        if (view.getText().toString().equals(mContext.getString(R.string.apply_after_sale))) {
            OrderListBean.DataBean.ListBean bean = dataBean.getList().get(orderChildAdapter.getChooseIndex());
            view.setText(R.string.confirm);
            orderChildAdapter.setShow();
            tvShow.setVisibility(View.VISIBLE);
        } else {
            // Submits the order id of the item chosen in the child adapter, not the shop order
            // number.
            getSaleAfterDesc(orderChildAdapter.getOrderId());
        }
    }

    /**
     * Looks up the after-sale state of one goods item and opens the screen that fits it. The
     * reply's code decides: 200 parses the body, any other code toasts the server's msg.
     */
    public void getSaleAfterDesc(String orderId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("token", LoginUserManager.getToken());
        params.put("id", orderId);
        String url = "https://backend.example/api/saleAfterDesc";
        HttpUtil.post(mContext, "OneOrderHolder", url, params, new Callback<String>() {
            @Override
            protected void onConnect(Request<String, ? extends Request> request) {
                super.onConnect(request);
            }

            @Override
            protected void onSuccess(String s, @Nullable String errorMsg) {
                super.onSuccess(s, errorMsg);
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    // getInt throws JSONException if "code" is missing or not numeric; the catch
                    // below only prints the trace, so no toast or screen follows.
                    int code = jsonObject.getInt("code");
                    if (code == 200) {
                        Gson gson = new Gson();
                        SaleAfterDescEntity saleAfterDescEntity = gson.fromJson(s, SaleAfterDescEntity.class);
                        SaleAfterDescEntity.DataBean data = saleAfterDescEntity.getData();
                        // Return status "0" opens the application screen; "1", "2" and "3" open
                        // the in-progress screen; any other value opens nothing.
                        switch (data.getReturnStatus()) {
                            case "0":
                                // The application screen gets the chosen item's id, the whole
                                // order's money and the tab index.
                                Intent intent = new Intent(mContext, ShouhouActivity.class);
                                intent.putExtra("order_id", orderChildAdapter.getOrderId());
                                intent.putExtra("order_money", dataBean.getMoney());
                                intent.putExtra("f_position", mPosition);
                                mContext.startActivity(intent);
                                break;
                            case "1":
                            case "2":
                            case "3":
                                // The in-progress screen gets the server's reason text, its real
                                // amount and the status itself, all from the reply rather than
                                // from the local order.
                                Intent intent1 = new Intent(mContext, TuikuanzhongActivity.class);
                                intent1.putExtra("tuikuan_reason", data.getReturnText());
                                intent1.putExtra("order_money", data.getRealAmount());
                                intent1.putExtra("return_status", data.getReturnStatus());
                                mContext.startActivity(intent1);
                                break;
                        }
                    } else {
                        ToastUtil.showShort(mContext, jsonObject.getString("msg"));
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            protected void onFailure(@Nullable String errorCode, @Nullable Exception e) {
                super.onFailure(errorCode, e);
            }

            @Override
            protected void onFinish(@Nullable String s, @Nullable Exception e) {
                super.onFinish(s, e);
            }
        });
    }

    /**
     * Builds the checkout payload from the order at position in the stored list and opens the
     * confirm screen in pay mode; money is the user's balance from getMoney.
     */
    private void goToPay(int position, String money) {
        Intent intent = new Intent(mContext, CartConfirmOrderActivity.class).
                putExtra("tag", "1").
                putExtra("add", "add");
        // Read from list by index, not from the dataBean field; the two match when the position is
        // the one last bound.
        OrderListBean.DataBean bean = list.get(position);
        ShopEntity shopEntity = new ShopEntity();
        shopEntity.setData(new ArrayList<ShopEntity.DataBean>());
        shopEntity.setTotalMoney(bean.getMoney());
        shopEntity.setOrder_no(bean.getShop_order());
        // Marks the payload as paying an existing order, with its order number and total, rather
        // than placing a new one.
        shopEntity.setPay(true);
        for (int i = 0; i < bean.getList().size(); i++) {
            // Shadows the dataBean field within the loop; each goods item becomes one entry with
            // name, count, money, cover, SKU text and id, and an empty colour.
            ShopEntity.DataBean dataBean = new ShopEntity.DataBean();
            OrderListBean.DataBean.ListBean listBean = bean.getList().get(i);
            dataBean.setColor("");
            dataBean.setName(listBean.getGoods_title());
            dataBean.setNum(listBean.getNum());
            dataBean.setMoney(listBean.getMoney());
            dataBean.setPic(listBean.getGoods_cover());
            dataBean.setContent(listBean.getSku_name());
            dataBean.setId(listBean.getId());
            shopEntity.getData().add(dataBean);
        }
        // Posted sticky before startActivity so the new screen can pick up the payload when it
        // registers, after this call has returned.
        EventBus.getDefault().postSticky(shopEntity);
        intent.putExtra("Ybi", money);
        mContext.startActivity(intent);
    }

    /**
     * Asks the backend to cancel the order by its shop order number. On code 200 it toasts the msg
     * and posts a SwithMessage with code 200, position 1 and the zero flag; on any other code it
     * only toasts. A JSONException is caught with an empty block, so a malformed reply gives no
     * toast and no event.
     */
    public void cancelorder(String shop_order, int position) {
        HashMap<String, String> params = new HashMap<>();
        params.put("token", LoginUserManager.getToken());
        params.put("shop_order", shop_order);
        String url = "https://backend.example/api/cancelOrder";
        HttpUtil.post(mContext, "OneOrderHolder", url, params, new Callback<String>() {
            @Override
            protected void onConnect(Request<String, ? extends Request> request) {
                super.onConnect(request);
            }

            @Override
            protected void onSuccess(String s, @Nullable String errorMsg) {
                super.onSuccess(s, errorMsg);
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    int code = jsonObject.getInt("code");
                    if (code == 200) {
                        ToastUtil.showShort(mContext, jsonObject.getString("msg"));
                        // Nothing in the local list changes here; any refresh is left to whoever
                        // receives this event.
                        SwithMessage message = new SwithMessage();
                        message.setCode(200);
                        message.setPosition(1);
                        message.setZero(true);
                        EventBus.getDefault().post(message);
                    } else {
                        ToastUtil.showShort(mContext, jsonObject.getString("msg"));
                    }
                } catch (JSONException e) {

                }
            }

            @Override
            protected void onFailure(@Nullable String errorCode, @Nullable Exception e) {
                super.onFailure(errorCode, e);
            }

            @Override
            protected void onFinish(@Nullable String s, @Nullable Exception e) {
                super.onFinish(s, e);
            }
        });
    }

    /**
     * Fetches the user's balance and, on code 200, hands it with the same position to goToPay.
     * Other codes toast the msg; a parse error only prints its trace.
     */
    public void getMoney(int position) {
        HashMap<String, String> params = new HashMap<>();
        params.put("token", LoginUserManager.getToken());
        String url = "https://backend.example/api/getUserMoney";
        HttpUtil.post(mContext, "OneOrderHolder", url, params, new Callback<String>() {
            @Override
            protected void onConnect(Request<String, ? extends Request> request) {
                super.onConnect(request);
            }

            @Override
            protected void onSuccess(String s, @Nullable String errorMsg) {
                super.onSuccess(s, errorMsg);
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    int code = jsonObject.getInt("code");
                    if (code == 200) {
                        Gson gson = new Gson();
                        AmountBean beanAmount = gson.fromJson(s, AmountBean.class);
                        String money = beanAmount.getData().getMoney();
                        // The balance is passed on as the raw string from the reply.
                        goToPay(position, money);
                    } else {
                        ToastUtil.showShort(mContext, jsonObject.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            protected void onFinish(@Nullable String s, @Nullable Exception e) {
                super.onFinish(s, e);
            }
        });
    }

    /**
     * Confirms receipt of the order. On code 200 it removes the row from the shared list and posts
     * two events; on any other code it only toasts the server's msg.
     */
    public void deliveryGoods(String shop_order, int position) {
        HashMap<String, String> params = new HashMap<>();
        params.put("token", LoginUserManager.getToken());
        params.put("shop_order", shop_order);
        String url = "https://backend.example/api/receivingGoods";
        HttpUtil.post(mContext, "OneOrderHolder", url, params, new Callback<String>() {
            @Override
            protected void onConnect(Request<String, ? extends Request> request) {
                super.onConnect(request);
            }

            @Override
            protected void onFailure(@Nullable String errorCode, @Nullable Exception e) {
                super.onFailure(errorCode, e);
            }

            @Override
            protected void onSuccess(String s, @Nullable String errorMsg) {
                super.onSuccess(s, errorMsg);
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    int code = jsonObject.getInt("code");
                    if (code == 200) {
                        ToastUtil.showShort(mContext, jsonObject.getString("msg"));
                        // position is the index captured at bind time, and removal shifts every
                        // later order up by one in the shared list.
                        list.remove(position);
                        SwithMessage message = new SwithMessage();
                        message.setCode(200);
                        message.setPosition(4);
                        // Flags follow the tab: on tab 0 the event asks to delete from tab 0 and
                        // to mark tab 3, and on tab 3 it asks the reverse. Any other tab gets a
                        // message with only code 200 and position 4 set.
                        if (mPosition == 0) {
                            message.setZeroDelete(true);
                            message.setThree(true);
                        } else if (mPosition == 3) {
                            message.setZero(true);
                            message.setThreeDelete(true);
                        }
                        EventBus.getDefault().post(message);
                        // A second event of a different type goes out right after, with the same
                        // code and position.
                        ConfirmMessage mmm = new ConfirmMessage();
                        mmm.setCode(200);
                        mmm.setPosition(4);
                        EventBus.getDefault().post(mmm);
                    } else {
                        ToastUtil.showShort(mContext, jsonObject.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            protected void onFinish(@Nullable String s, @Nullable Exception e) {
                super.onFinish(s, e);
            }
        });
    }

    /**
     * Deletes the order by its shop order number. On code 200 it toasts and posts a SwithMessage
     * carrying only code 200, with no position or flags; the local list is left as is. Other codes
     * only toast.
     */
    public void orderDel(String shop_order, int position) {
        HashMap<String, String> params = new HashMap<>();
        params.put("token", LoginUserManager.getToken());
        params.put("shop_order", shop_order);
        String url = "https://backend.example/api/removeOrder";
        HttpUtil.post(mContext, "OneOrderHolder", url, params, new Callback<String>() {
            @Override
            protected void onConnect(Request<String, ? extends Request> request) {
                super.onConnect(request);
            }

            @Override
            protected void onFailure(@Nullable String errorCode, @Nullable Exception e) {
                super.onFailure(errorCode, e);
            }

            @Override
            protected void onSuccess(String s, @Nullable String errorMsg) {
                super.onSuccess(s, errorMsg);
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    int code = jsonObject.getInt("code");
                    if (code == 200) {
                        ToastUtil.showShort(mContext, jsonObject.getString("msg"));
                        SwithMessage message = new SwithMessage();
                        message.setCode(200);
                        EventBus.getDefault().post(message);
                    } else {
                        ToastUtil.showShort(mContext, jsonObject.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            protected void onFinish(@Nullable String s, @Nullable Exception e) {
                super.onFinish(s, e);
            }
        });
    }

    /**
     * Packs each goods item of the order at position (id, cover, SKU text, title) into an
     * OrderIdMessage and opens the review screen.
     */
    public void startOrderCommnet(int position) {
        Intent intent = new Intent(mContext, WupinPingjiaActivity.class);
        OrderIdMessage orderId = new OrderIdMessage();
        List<OrderIdMessage.DataBean> data = new ArrayList<>();
        orderId.setCode(200);
        // One entry per goods item, so an order with three items yields three review entries; an
        // empty goods list yields an empty payload.
        for (int i = 0; i < this.list.get(position).getList().size(); i++) {
            OrderIdMessage.DataBean order = new OrderIdMessage.DataBean();
            OrderListBean.DataBean.ListBean listBean = this.list.get(position).getList().get(i);
            order.setOrder_id(listBean.getId());
            order.setPic(listBean.getGoods_cover());
            order.setContent(listBean.getSku_name());
            order.setTitle(listBean.getGoods_title());
            data.add(order);
        }
        orderId.setData(data);
        // Sticky for the same reason as in goToPay: the review screen reads it after it starts.
        EventBus.getDefault().postSticky(orderId);
        mContext.startActivity(intent);
    }

    /**
     * Only when the first goods item's return status is "2" or "3" does this replace the given
     * button's label with delete, show it, and give it the outlined grey style. Otherwise the
     * button is left as the caller set it. It must run after the case's own label and style, which
     * it overrides, and the goods list must be non-empty.
     */
    public void setDel(TextView v) {
        if (dataBean.getList().get(0).getReturn_status().equals("2") || dataBean.getList().get(0).getReturn_status().equals("3")) {
            v.setVisibility(View.VISIBLE);
            v.setText(R.string.delete_order);
            v.setTextColor(Color.parseColor("#666666"));
            v.setBackgroundResource(R.drawable.shape_real_name_et);
        }
    }
}
