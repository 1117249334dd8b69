/*
 * Builds a RecyclerView in code and loads up to 100 goods of the signed-in user's shop with one
 * goodsList request. When an item is tapped, its id goes back to the caller with RESULT_OK and the
 * screen closes. The request carries the class tag so onDestroy can cancel it. The list starts
 * empty and fills only when the reply passes JsonUtil.is200.
 */
package com.fenretra.heartwish.ui.mall;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.google.gson.Gson;
import com.fenretra.heartwish.LoginUserManager;
import com.fenretra.heartwish.R;
import com.fenretra.heartwish.http.Callback;
import com.fenretra.heartwish.http.HttpUtil;
import com.fenretra.heartwish.ui.mall.adapter.StoreListAdapter;
import com.fenretra.heartwish.ui.mall.entity.GoodsListEntity;
import com.fenretra.heartwish.utils.JsonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Lists the goods of the user's shop; a tap picks one and hands its id back as "goods_id".
 */
public class StoreListActivity extends AppCompatActivity {

    /**
     * Tag for this screen's requests; onDestroy cancels by it.
     */
    private static final String TAG = "StoreListActivity";

    /**
     * Opens the picker with request code 1; the caller's onActivityResult reads goods_id from the
     * result intent.
     */
    public static void startActivityForResult(Activity activity) {
        activity.startActivityForResult(new Intent(activity, StoreListActivity.class), 1);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.pick_goods);
        RecyclerView rv = new RecyclerView(this);
        rv.setLayoutManager(new LinearLayoutManager(this));
        // Starts empty, so there is nothing to tap until the reply arrives.
        StoreListAdapter adapter = new StoreListAdapter(new ArrayList<>(), this);
        rv.setAdapter(adapter);
        adapter.setOnItemClickListener((a, view, position) -> {
            // Reads the adapter's current data, so the position matches what is on screen after
            // setNewData.
            setResult(RESULT_OK, new Intent().putExtra("goods_id", adapter.getData().get(position).getId()));
            finish();
        });
        setContentView(rv);
        Map<String, String> map = new HashMap<>();
        map.put("token", LoginUserManager.getToken());
        map.put("shop_id", LoginUserManager.getUser().getShop_id());
        // Asks for the first page only, at most 100 goods.
        map.put("start", "0");
        map.put("limit", "100");
        HttpUtil.post(this, TAG, "https://api.example/api/goodsList", map, new Callback<String>() {
            @Override
            protected void onSuccess(String body, @Nullable String msg) {
                // A reply not marked 200 leaves the list empty and shows the user nothing.
                if (JsonUtil.is200(body)) {
                    adapter.setNewData(new Gson().fromJson(body, GoodsListEntity.class).getData());
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the pending request so its callback does not fill the adapter after the screen
        // is gone.
        HttpUtil.cancel(TAG);
    }
}
