/*
 * Shows the wish feed in a list with pull-to-refresh and load-more, filtered by the level held in
 * level. load(start) asks for 20 wishes from offset start at that level; start 0 replaces the rows
 * and any other start appends. Tapping a card's cover opens the wish's detail. Any other child tap
 * opens the RankWindow, whose choice sets level and adapter.s and then reloads from the top.
 */
package com.fenretra.heartwish.ui.main;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fenretra.heartwish.R;
import com.fenretra.heartwish.api.BaseCallback;
import com.fenretra.heartwish.api.HttpNew;
import com.fenretra.heartwish.base.BaseFragment;
import com.fenretra.heartwish.entity.WishListEntity;
import com.fenretra.heartwish.http.HttpUtil;
import com.fenretra.heartwish.ui.wish.PersonWishDetailActivity;
import com.fenretra.heartwish.ui.wish.RankWindow;
import com.fenretra.heartwish.ui.wish.adapter.NewWish2Adapter;
import com.fenretra.heartwish.utils.JsonUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

/**
 * Tab 1, the wish feed (heartWishList2), 20 a page: pull to reload, pull up for more. A card's
 * level tag picks the level shown (RankWindow), its cover opens the wish.
 */
public class NewWishFragment2 extends BaseFragment {

    NewWish2Adapter adapter;
    SmartRefreshLayout srl;
    HttpNew httpNew;
    /**
     * Stays 0 until a level is picked, and is sent as a string with every request.
     */
    int level;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_new_wish2;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.statusBarDarkFont(true, 0.2f).statusBarColor(R.color.white).fitsSystemWindows(true).init();
    }

    @Override
    protected void initView() {
        httpNew = new HttpNew(context);
        // Starts empty and is handed the all-levels label string.
        adapter = new NewWish2Adapter(null, getString(R.string.main_all_levels));
        RecyclerView rv = getView().findViewById(R.id.rv_wish);
        rv.setLayoutManager(new LinearLayoutManager(context));
        rv.setAdapter(adapter);
        srl = getView().findViewById(R.id.srl_wish);
        srl.setOnRefreshListener(layout -> load(0));
        // The offset is the count already shown: after two full pages of 20, the next request
        // starts at 40.
        srl.setOnLoadmoreListener(layout -> load(adapter.getData().size()));
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter a, View view, int position) {
                if (view.getId() == R.id.card_cover) {
                    PersonWishDetailActivity.start(context, adapter.getData().get(position).getId());
                } else {
                    // Every child click other than the cover lands here, and the window opens
                    // anchored at the tapped view.
                    new RankWindow(view, context).setOnTitleOnClickLisener((pos, title) -> {
                        level = pos;
                        adapter.s = title;
                        // Reloads from 0 because the rows of the old level must be replaced, not
                        // appended to.
                        load(0);
                    });
                }
            }
        });
        load(0);
    }

    private void load(final int start) {
        httpNew.heartWishList(TAG, String.valueOf(start), "20", String.valueOf(level), new BaseCallback() {
            @Override
            public void start() {
            }

            @Override
            public void success(String response) {
                // Only the data part of the answer is parsed, as a list of wishes.
                List<WishListEntity.DataBean> list = new Gson().fromJson(JsonUtil.getData(response),
                        new TypeToken<List<WishListEntity.DataBean>>() {
                        }.getType());
                if (start == 0) {
                    adapter.setNewData(list);
                } else {
                    adapter.addData(list);
                }
                // Fewer than 20 rows means the end was reached, so load-more is turned off; a
                // later full page of 20 turns it back on.
                srl.setLoadmoreFinished(list.size() < 20);
            }

            // Failures are dropped without a message; finish still stops the spinners.
            @Override
            public void fail(String msg) {
            }

            @Override
            public void finish() {
                if (srl != null) {
                    srl.finishRefresh();
                    srl.finishLoadmore();
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        // Asks HttpUtil to cancel the requests under this fragment's TAG as the view is destroyed,
        // so none of them goes on to fill a list that is gone.
        HttpUtil.cancel(TAG);
        super.onDestroyView();
    }
}
