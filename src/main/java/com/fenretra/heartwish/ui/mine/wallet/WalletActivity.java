/*
 * Shows the balance and the bill list. load sends two separate requests: getMoney sets money and
 * the balance text, and walletDetails fills the adapter through MineScreens.fill. Withdraw opens
 * WithdrawActivity only once money has loaded. onWalletMessage runs load again whenever a
 * WalletMessage is delivered to it on the main thread.
 */
package com.fenretra.heartwish.ui.mine.wallet;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenretra.heartwish.R;
import com.fenretra.heartwish.api.HttpMine;
import com.fenretra.heartwish.base.BaseImmersionBarActivity;
import com.fenretra.heartwish.entity.WalletMessage;
import com.fenretra.heartwish.ui.mall.entity.AmountBean;
import com.fenretra.heartwish.ui.mine.MineCallback;
import com.fenretra.heartwish.ui.mine.MineScreens;
import com.fenretra.heartwish.utils.TimeUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.List;
import java.util.Map;

/**
 * The balance and the bills; Withdraw opens WithdrawActivity with the balance. Both are read again
 * when a withdrawal posts a WalletMessage.
 */
public class WalletActivity extends BaseImmersionBarActivity {

    /**
     * The balance string from the last getMoney success. It is null until then, and that keeps
     * Withdraw from doing anything.
     */
    String money;
    private TextView tvBalance;
    /**
     * Starts with no data. Each bill is a string map read by the keys title, money and
     * create_time, shown in the message row layout.
     */
    final BaseQuickAdapter<Map<String, String>, BaseViewHolder> bills =
            new BaseQuickAdapter<Map<String, String>, BaseViewHolder>(R.layout.item_mine_msg, null) {
                @Override
                protected void convert(BaseViewHolder helper, Map<String, String> bill) {
                    // The amount goes into the content view; a missing key gives that view a null
                    // text.
                    helper.setText(R.id.tv_title, bill.get("title"))
                            .setText(R.id.tv_content, bill.get("money"))
                            .setText(R.id.tv_time, TimeUtil.secondToTime(bill.get("create_time"), mContext));
                }
            };

    public static void start(Context context) {
        context.startActivity(new Intent(context, WalletActivity.class));
    }

    @Override
    public int getLayout() {
        return R.layout.activity_mine_list;
    }

    @Override
    public void initView() {
        MineScreens.title(this, R.string.my_wallet);
        RecyclerView rv = findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(bills);
        tvBalance = findViewById(R.id.tv_balance);
        tvBalance.setVisibility(View.VISIBLE);
        View withdraw = findViewById(R.id.btn_withdraw);
        withdraw.setVisibility(View.VISIBLE);
        withdraw.setOnClickListener(v -> {
            // A tap before the balance has loaded is ignored.
            if (money != null) {
                WithdrawActivity.start(this, money);
            }
        });
        load();
    }

    private void load() {
        HttpMine httpMine = new HttpMine(this);
        // The two requests are independent; either may finish first, and one failing does not stop
        // the other.
        httpMine.getMoney(TAG, new MineCallback(this) {
            @Override
            public void success(String response) {
                // The response is parsed into an AmountBean and the money string is shown after
                // the balance label, e.g. the label followed by "12.50".
                money = new Gson().fromJson(response, AmountBean.class).getData().getMoney();
                tvBalance.setText(getString(R.string.balance) + money);
            }
        });
        httpMine.walletDetails(TAG, "0", "50", new MineCallback(this) {
            @Override
            public void success(String response) {
                // The anonymous TypeToken subclass keeps the generic type List<Map<String,
                // String>>, so each bill can be parsed into a map.
                MineScreens.fill(WalletActivity.this, bills, response, new TypeToken<List<Map<String, String>>>() {
                }.getType());
            }
        });
    }

    /**
     * MAIN thread mode means load and its view updates start on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWalletMessage(WalletMessage message) {
        load();
    }
}
