package com.fenretra.heartwish.ui.mall;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenretra.heartwish.R;
import com.fenretra.heartwish.ui.main.SimpleListActivity;
import com.fenretra.heartwish.ui.mall.entity.ShopEntity;
import com.fenretra.heartwish.utils.ImageLoadUtil;
import com.fenretra.heartwish.utils.ToastUtil;

import org.greenrobot.eventbus.EventBus;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The cart (cartList) with the balance ("Ybi") its caller fetched: a tap picks a line, a long
 * press removes it (delCart), and "settle" hands the picked lines to CartConfirmOrderActivity.
 */
public class ShopCartActivity extends SimpleListActivity {

    final Set<String> picked = new HashSet<>();
    BaseQuickAdapter<ShopEntity.DataBean, BaseViewHolder> adapter;

    @Override
    public void initView() {
        super.initView();
        tvTitle.setText(R.string.main_cart);
        tvMore.setText(getString(R.string.main_balance, mIntent.getStringExtra("Ybi")));
        tvBottom.setVisibility(View.VISIBLE);
        adapter = new BaseQuickAdapter<ShopEntity.DataBean, BaseViewHolder>(R.layout.mall_store_item, null) {
            @Override
            protected void convert(BaseViewHolder helper, ShopEntity.DataBean item) {
                ImageLoadUtil.loadCover((ImageView) helper.getView(R.id.iv_good), item.getPic());
                helper.setText(R.id.tv_name, item.getName() + " " + item.getContent() + " ×" + item.getNum())
                        .setText(R.id.tv_money, getString(R.string.goods_money, item.getMoney()));
                helper.getView(R.id.iv_more).setSelected(picked.contains(item.getId()));
            }
        };
        rv.setAdapter(adapter);
        adapter.setOnItemClickListener((a, view, position) -> {
            String id = adapter.getData().get(position).getId();
            if (!picked.remove(id)) {
                picked.add(id);
            }
            refresh();
        });
        adapter.setOnItemLongClickListener((a, view, position) -> {
            post("delCart", map("cart_ids", adapter.getData().get(position).getId()), data -> load());
            return true;
        });
        tvBottom.setOnClickListener(v -> settle());
        load();
    }

    private void load() {
        post("cartList", map(), data -> {
            adapter.setNewData(list(data, ShopEntity.DataBean.class));
            tvEmpty.setVisibility(adapter.getData().isEmpty() ? View.VISIBLE : View.GONE);
            refresh();
        });
    }

    private List<ShopEntity.DataBean> pickedLines() {
        List<ShopEntity.DataBean> lines = new ArrayList<>();
        for (ShopEntity.DataBean line : adapter.getData()) {
            if (picked.contains(line.getId())) {
                lines.add(line);
            }
        }
        return lines;
    }

    private String total() {
        BigDecimal total = BigDecimal.ZERO;
        for (ShopEntity.DataBean line : pickedLines()) {
            total = total.add(new BigDecimal(line.getMoney()).multiply(new BigDecimal(line.getNum())));
        }
        return total.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    private void refresh() {
        adapter.notifyDataSetChanged();
        tvBottom.setText(getString(R.string.main_settle, total()));
    }

    private void settle() {
        if (pickedLines().isEmpty()) {
            ToastUtil.showShort(this, R.string.main_pick_goods);
            return;
        }
        ShopEntity order = new ShopEntity();
        order.setData(pickedLines());
        order.setTotalMoney(total());
        EventBus.getDefault().postSticky(order);
        startActivity(new Intent().setClassName(this, "com.fenretra.heartwish.ui.mall.CartConfirmOrderActivity")
                .putExtra("tag", "0").putExtra("Ybi", mIntent.getStringExtra("Ybi")));
    }
}
