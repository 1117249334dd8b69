/*
 * Shows one product from the intent extras, then fills in its description and fetches its spec
 * data and, for a logged-in user, the balance, each through its own asynchronous post. Both
 * purchase buttons go through buy, which requires a login and waits until the specs have arrived
 * before opening BuyDialog, with 1 for add-to-cart and 0 for buy-now. The dialog reports back with
 * a CodeMessage on the event bus, and onAddToCart posts the chosen spec and quantity to the cart.
 */
package com.fenretra.heartwish.ui.mall;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.fenretra.heartwish.LoginUserManager;
import com.fenretra.heartwish.R;
import com.fenretra.heartwish.contacts.UrlContacts;
import com.fenretra.heartwish.ui.mall.dialog.BuyDialog;
import com.fenretra.heartwish.ui.mall.dialog.YouhuiDialog;
import com.fenretra.heartwish.ui.mall.entity.AmountBean;
import com.fenretra.heartwish.ui.mall.entity.CodeMessage;
import com.fenretra.heartwish.ui.mall.entity.GuiGeBean;
import com.fenretra.heartwish.utils.JsonUtil;
import com.fenretra.heartwish.utils.ToastUtil;
import com.google.gson.Gson;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * A product, from the extras its openers put in (goods_id, merchants_id, goods_picture,
 * goods_price, goods_name, merchatname): its description (goodsDetail), its specs (getGoodsSku)
 * for BuyDialog, which adds to the cart (addCart) or buys now, and the coupon sheet.
 */
public class GoodsDetailActivity extends MallPageActivity {

    /**
     * money starts as "0.00" so BuyDialog gets a value when the user is logged out or the balance
     * reply has not come yet.
     */
    private String goodsId, pic, price, name, money = "0.00";
    /**
     * Stays null until the GetGoodsAttr reply arrives; until then buy ignores taps from a
     * logged-in user.
     */
    private GuiGeBean specs;
    private TextView desc;

    @Override
    public void initView() {
        super.initView();
        goodsId = getIntent().getStringExtra("goods_id");
        pic = getIntent().getStringExtra("goods_picture");
        price = getIntent().getStringExtra("goods_price");
        name = getIntent().getStringExtra("goods_name");
        title.setText(R.string.mall_goods);
        ImageView image = new ImageView(this);
        // The image is 600 pixels high and spans the form's width.
        form.addView(image, LinearLayout.LayoutParams.MATCH_PARENT, 600);
        Glide.with(this).load("https://cdn.example/" + pic).into(image);
        addText(name);
        addText(getString(R.string.goods_money, price));
        addText(getIntent().getStringExtra("merchatname"));
        desc = addText("");
        addText(getString(R.string.mall_coupons)).setOnClickListener(v -> new YouhuiDialog().show(getSupportFragmentManager(), "youhui"));
        addText(getString(R.string.mall_add_cart)).setOnClickListener(v -> buy(1));
        showSubmit(R.string.mall_buy_now, v -> buy(0));
        // The requests run concurrently and their replies may come in any order; each callback
        // writes only its own field, so the order does not matter.
        post(UrlContacts.goodsDetail, params("goods_id", goodsId),
                r -> desc.setText(new JSONObject(r).getJSONObject("data").optString("desc")));
        post(UrlContacts.GetGoodsAttr, params("goods_id", goodsId), r -> specs = new Gson().fromJson(r, GuiGeBean.class));
        // Without a token the balance is never requested and money stays "0.00".
        if (LoginUserManager.hasToken()) {
            post(UrlContacts.Money, params(), r -> money = new Gson().fromJson(r, AmountBean.class).getData().getMoney());
        }
    }

    private void buy(int toWhere) {
        // A logged-out tap starts login instead of opening the dialog; the user has to tap again
        // afterwards.
        if (!LoginUserManager.hasToken()) {
            LoginUserManager.login(this);
        } else if (specs != null) {
            BuyDialog dialog = new BuyDialog();
            dialog.setData(specs, pic, price, name, toWhere, money);
            dialog.show(getSupportFragmentManager(), "buy");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddToCart(CodeMessage message) {
        // Only a CodeMessage with code 200 adds to the cart; any other code is ignored.
        if (message.getCode() == 200) {
            post(UrlContacts.GoodsToCart, params("goods_id", goodsId, "attr_id", message.getAttr_id(), "num", message.getNum()),
                    r -> ToastUtil.showShort(this, JsonUtil.getMsg(r)));
        }
    }
}
