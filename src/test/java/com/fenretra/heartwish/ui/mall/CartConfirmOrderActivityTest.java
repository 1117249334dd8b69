package com.fenretra.heartwish.ui.mall;

import static com.fenretra.heartwish.ui.mall.Mall.click;
import static com.fenretra.heartwish.ui.mall.Mall.settle;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.fenretra.heartwish.R;
import com.fenretra.heartwish.ui.mall.entity.ShopEntity;
import com.fenretra.heartwish.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import standin.AccountApi;
import standin.MallApi;

@RunWith(RobolectricTestRunner.class)
public class CartConfirmOrderActivityTest {

    @Test
    public void theCartIsOrderedAndPaidByWeChat() throws Exception {
        AccountApi.User buyer = Mall.buyer();
        MallApi.Goods shirt = Mall.shirt();
        Mall.api("addCart", "goods_id", String.valueOf(shirt.id), "attr_id", String.valueOf(shirt.skus.get(1).id), "num", "2");
        // what the cart screen hands over: its lines by cart id, sticky
        JSONObject line = new JSONArray(Mall.api("cartList")).getJSONObject(0);
        ShopEntity.DataBean item = new ShopEntity.DataBean();
        item.setId(line.getString("id"));
        item.setName(line.getString("title"));
        item.setNum(line.getString("num"));
        item.setMoney(line.getString("price"));
        ShopEntity entity = new ShopEntity();
        entity.setData(new ArrayList<>(java.util.Collections.singletonList(item)));
        entity.setTotalMoney("118.00");
        EventBus.getDefault().postSticky(entity);
        CartConfirmOrderActivity screen = Robolectric.buildActivity(CartConfirmOrderActivity.class,
                new Intent().putExtra("tag", "0")).setup().get();
        settle();
        click(screen.findViewById(R.id.iv_wechat));
        click(screen.findViewById(R.id.tv_buy));

        assertEquals("[]", Mall.api("cartList"));
        MallApi.Order order = Mall.mall().ordersOf(buyer.id).get(0);
        assertEquals("118.00", String.format("%.2f", order.money()));
        // WeChat answers through its entry screen
        PayResp paid = new PayResp();
        paid.errCode = 0;
        Robolectric.buildActivity(WXPayEntryActivity.class).setup().get().onResp(paid);
        settle();
        assertEquals(ZhifuSuccessActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }
}
