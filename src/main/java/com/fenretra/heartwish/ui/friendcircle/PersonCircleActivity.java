/*
 * Shows one user's header (avatar and nickname from the launching intent) above a paged list of
 * that user's posts. initView wires the list and the refresh layout, then load(0) fetches the
 * first page. Pull-to-refresh calls load(0) again, and load-more calls load with the number of
 * rows already shown, so the offset follows what the adapter holds. Each request ends in finish(),
 * which stops both spinners.
 */
package com.fenretra.heartwish.ui.friendcircle;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.fenretra.heartwish.R;
import com.fenretra.heartwish.api.BaseCallback;
import com.fenretra.heartwish.api.HttpNew;
import com.fenretra.heartwish.base.BaseImmersionBarActivity;
import com.fenretra.heartwish.entity.RecomSocialEntity;
import com.fenretra.heartwish.ui.friendcircle.adapter.FriendCircleAdapter;
import com.fenretra.heartwish.utils.ImageLoadUtil;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

/**
 * One user's posts (dynamicList), newest first, 10 a page with load-more; a post opens its detail.
 */
public class PersonCircleActivity extends BaseImmersionBarActivity {

    /**
     * Built with null so it starts empty; the first successful load fills it through setNewData.
     */
    FriendCircleAdapter adapter = new FriendCircleAdapter(null);
    SmartRefreshLayout refreshLayout;
    HttpNew httpNew;

    /**
     * The three extras are read back later: user_id keys every request, while nickname and avatar
     * only fill the header.
     */
    public static void start(Context context, String userId, String nickname, String avatar) {
        context.startActivity(new Intent(context, PersonCircleActivity.class)
                .putExtra("user_id", userId).putExtra("nickname", nickname).putExtra("avatar", avatar));
    }

    @Override
    public int getLayout() {
        return R.layout.activity_person_circle;
    }

    @Override
    public void initView() {
        ImageLoadUtil.loadUserHead((ImageView) findViewById(R.id.cv_head), getIntent().getStringExtra("avatar"));
        ((TextView) findViewById(R.id.tv_name)).setText(getIntent().getStringExtra("nickname"));
        RecyclerView rv = findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(adapter);
        // Passes the tapped post's dynamic_id and its row position to the detail screen.
        adapter.setOnItemClickListener((a, view, position) ->
                CircleDetailActivity.start(this, adapter.getItem(position).getDynamic_id(), position));
        refreshLayout = findViewById(R.id.refreshLayout);
        refreshLayout.setOnRefreshListener(layout -> load(0));
        // The offset is the number of posts already shown: with 10 rows loaded, the next request
        // asks for start 10.
        refreshLayout.setOnLoadmoreListener(layout -> load(adapter.getData().size()));
        httpNew = new HttpNew(this);
        load(0);
    }

    private void load(final int start) {
        httpNew.dynamicList(TAG, getIntent().getStringExtra("user_id"), start + "", "10", new BaseCallback() {
            @Override
            public void start() {
            }

            @Override
            public void success(String response) {
                List<RecomSocialEntity.DataBean> page = new Gson().fromJson(response, RecomSocialEntity.class).getData();
                // Start 0 means a first load or a refresh, so the page replaces the rows; any
                // other start appends them.
                if (start == 0) {
                    adapter.setNewData(page);
                } else {
                    adapter.addData(page);
                }
                // A page shorter than the page size of 10 means the server has no more, so
                // load-more is switched off; a full page of 10 switches it back on.
                refreshLayout.setLoadmoreFinished(page.size() < 10);
            }

            @Override
            public void fail(String msg) {
                Toast.makeText(PersonCircleActivity.this, msg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void finish() {
                // Both are stopped because the same callback serves refresh and load-more, and
                // nothing records which one started the request.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();
            }
        });
    }
}
