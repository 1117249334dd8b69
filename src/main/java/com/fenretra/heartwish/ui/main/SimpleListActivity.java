/*
 * Base for small list screens built on activity_main_list. initView finds the shared views and
 * gives the list a vertical layout, and subclasses fill it through showRows or showGoods. post
 * adds the login token to the given map, sends the map as a JSON body to the given path, and
 * passes the answer's data part to the OnData callback; list turns that data into a typed list.
 * Requests carry TAG and are cancelled in onDestroy.
 */
package com.fenretra.heartwish.ui.main;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenretra.heartwish.LoginUserManager;
import com.fenretra.heartwish.R;
import com.fenretra.heartwish.api.HttpCallback;
import com.fenretra.heartwish.base.BaseImmersionBarActivity;
import com.fenretra.heartwish.http.HttpUtil;
import com.fenretra.heartwish.ui.mall.GoodsDetailActivity;
import com.fenretra.heartwish.ui.mall.adapter.MallAdapter;
import com.fenretra.heartwish.ui.mall.entity.GoodsListEntity;
import com.fenretra.heartwish.ui.mine.MineCallback;
import com.fenretra.heartwish.utils.JsonUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The short list screens the main tabs open: a title bar, an optional search field, a list with
 * an empty note and an optional bottom button (activity_main_list). post() sends the token with
 * the given fields and hands back the answer's data.
 */
public abstract class SimpleListActivity extends BaseImmersionBarActivity {

    /**
     * Found in initView, so subclasses can use them only after calling super.initView().
     */
    protected TextView tvTitle, tvMore, tvBottom, tvEmpty;
    protected EditText etSearch;
    protected RecyclerView rv;

    /**
     * Receives the answer's data part as raw JSON text.
     */
    public interface OnData {
        void on(String data);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_main_list;
    }

    @Override
    protected void initImmersionBar() {
        mImmersionBar.statusBarDarkFont(true, 0.2f).statusBarColor(R.color.white).fitsSystemWindows(true).init();
    }

    @Override
    public void initView() {
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        tvTitle = findViewById(R.id.tv_title);
        tvMore = findViewById(R.id.tv_more);
        tvBottom = findViewById(R.id.tv_main_bottom);
        tvEmpty = findViewById(R.id.tv_main_empty);
        etSearch = findViewById(R.id.et_main_search);
        rv = findViewById(R.id.rv);
        // Vertical by default; showGoods swaps in a two-column grid.
        rv.setLayoutManager(new LinearLayoutManager(this));
    }

    protected void post(String path, Map<String, String> map, final OnData ok) {
        // Writes into the caller's map, so the token is added to it as a side effect, and a reused
        // map keeps it.
        map.put("token", LoginUserManager.getToken());
        // The map becomes the JSON request body, and the path is appended to a fixed API base.
        // Only success is handled here; other outcomes are left to MineCallback.
        HttpUtil.post(this, TAG, "https://api.example/api/" + path, new Gson().toJson(map), null, new HttpCallback(new MineCallback(this) {
            @Override
            public void success(String response) {
                ok.on(JsonUtil.getData(response));
            }
        }));
    }

    protected static <T> List<T> list(String data, Class<T> type) {
        // Builds the List<T> type at run time because the type argument is erased: list(data,
        // GoodsListEntity.DataBean.class) yields a List of DataBean.
        return new Gson().fromJson(data, TypeToken.getParameterized(List.class, type).getType());
    }

    /**
     * Shows a list of plain text rows; a tap hands the row's position to onTap.
     */
    protected void showRows(List<String> rows, BaseQuickAdapter.OnItemClickListener onTap) {
        BaseQuickAdapter<String, BaseViewHolder> adapter = new BaseQuickAdapter<String, BaseViewHolder>(android.R.layout.simple_list_item_1, rows) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                helper.setText(android.R.id.text1, item);
            }
        };
        adapter.setOnItemClickListener(onTap);
        rv.setAdapter(adapter);
        // The empty note depends only on the rows passed in, which are already at hand, so it is
        // set at once rather than after a request.
        tvEmpty.setVisibility(rows.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * Shows goodsList filtered by the given fields (shop_id, pid, search) as a grid; a card opens
     * the goods.
     */
    protected void showGoods(Map<String, String> filter) {
        final MallAdapter adapter = new MallAdapter(null);
        // Replaces the vertical manager for the rest of this screen's life.
        rv.setLayoutManager(new GridLayoutManager(this, 2));
        rv.setAdapter(adapter);
        adapter.setOnItemClickListener((a, view, position) -> {
            GoodsListEntity.DataBean goods = adapter.getData().get(position);
            startActivity(new Intent(this, GoodsDetailActivity.class).putExtra("goods_id", goods.getId())
                    .putExtra("merchants_id", goods.getShop_id()).putExtra("goods_picture", goods.getCover())
                    .putExtra("goods_price", goods.getMin_amount()).putExtra("goods_name", goods.getTitle())
                    .putExtra("merchatname", goods.getShop_name()));
        });
        // Makes one request with offset 0 and limit 100, with no paging; the filter map itself
        // gains these two keys.
        filter.put("start", "0");
        filter.put("limit", "100");
        post("goodsList", filter, data -> {
            adapter.setNewData(list(data, GoodsListEntity.DataBean.class));
            tvEmpty.setVisibility(adapter.getData().isEmpty() ? View.VISIBLE : View.GONE);
        });
    }

    protected static Map<String, String> map(String... keyValues) {
        Map<String, String> map = new HashMap<>();
        // Reads the arguments as key, value pairs. An odd trailing key is dropped, so map("a",
        // "1", "b") gives {a=1}, and a repeated key keeps its last value.
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            map.put(keyValues[i], keyValues[i + 1]);
        }
        return map;
    }

    @Override
    protected void onDestroy() {
        // Pending requests under this activity's TAG are cancelled as the activity is destroyed.
        HttpUtil.cancel(TAG);
        super.onDestroy();
    }
}
