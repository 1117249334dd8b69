/*
 * One RecyclerView serves three tabs. Each tab index picks a path, a Gson list type and an adapter
 * from three parallel arrays. Selecting a tab swaps in its adapter and posts a fresh request. The
 * reply fills that adapter only if it is still the one shown. The listener is added after the
 * tabs, so show(0) is called directly for the first.
 */
package com.fenretra.heartwish.ui.mine.msg;

import android.content.Context;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fenretra.heartwish.R;
import com.fenretra.heartwish.base.BaseImmersionBarActivity;
import com.fenretra.heartwish.entity.ShopMsgBean;
import com.fenretra.heartwish.ui.mall.entity.LikeEntity;
import com.fenretra.heartwish.ui.mall.entity.ReplyEntity;
import com.fenretra.heartwish.ui.mine.MineCallback;
import com.fenretra.heartwish.ui.mine.MineScreens;
import com.fenretra.heartwish.ui.mine.msg.adapter.LikeAdapter;
import com.fenretra.heartwish.ui.mine.msg.adapter.ReplyAdapter;
import com.fenretra.heartwish.ui.mine.msg.adapter.ServiceMsgAdapter;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

/**
 * The message centre: likes, replies and shop service messages, one tab each.
 */
public class MsgActivity extends BaseImmersionBarActivity {

    /**
     * Index i of PATHS, TYPES and adapters belongs to tab i, in the order the tab titles are
     * added.
     */
    private static final String[] PATHS = {"likesMsgList", "replyMsgList", "serviceMsgList"};
    /**
     * Each TypeToken subclass keeps its list's element type at run time for Gson.
     */
    private static final Type[] TYPES = {new TypeToken<List<LikeEntity.DataBean>>() {
    }.getType(), new TypeToken<List<ReplyEntity.DataBean>>() {
    }.getType(), new TypeToken<List<ShopMsgBean.DataBean>>() {
    }.getType()};
    /**
     * The adapters live as long as the activity. Switching back to a tab shows its last data until
     * the new reply arrives.
     */
    final BaseQuickAdapter<?, ?>[] adapters = {new LikeAdapter(null), new ReplyAdapter(null), new ServiceMsgAdapter(null)};
    private RecyclerView rv;

    public static void start(Context context) {
        context.startActivity(new Intent(context, MsgActivity.class));
    }

    @Override
    public int getLayout() {
        return R.layout.activity_mine_list;
    }

    @Override
    public void initView() {
        MineScreens.title(this, R.string.msg_center);
        rv = findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(this));
        TabLayout tab = findViewById(R.id.tab);
        tab.setVisibility(View.VISIBLE);
        for (int title : new int[]{R.string.msg_likes, R.string.msg_replies, R.string.msg_service}) {
            tab.addTab(tab.newTab().setText(title));
        }
        tab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab selected) {
                show(selected.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab unselected) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab reselected) {
            }
        });
        show(0);
    }

    /**
     * Every selection posts again, even for a tab loaded before. Reselecting the current tab does
     * nothing, because onTabReselected is empty.
     */
    private void show(int index) {
        rv.setAdapter(adapters[index]);
        MineCallback.post(this, TAG, PATHS[index], new MineCallback(this) {
            @Override
            public void success(String response) {
                // A reply can arrive after the user has moved to another tab. fill also sets the
                // shared empty view, so a stale reply would show the wrong tab's empty state. For
                // example, tap Likes and then Replies: a late likes reply finds the replies
                // adapter set and is dropped.
                if (rv.getAdapter() == adapters[index]) {
                    MineScreens.fill(MsgActivity.this, adapters[index], response, TYPES[index]);
                }
            }
        }, "start", "0", "limit", "50");
    }
}
