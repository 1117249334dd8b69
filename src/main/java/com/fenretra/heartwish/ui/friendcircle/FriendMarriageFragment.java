/*
 * Shows one category of the friend circle. The category id and two labels come from the fragment
 * arguments; a horizontal strip lists recommended users, and a vertical list pages through posts
 * using the offset start and a page size of 10. Pull-to-refresh and load-more both refetch the
 * users and a page of posts after a one-second delay. Likes go out through dynamicZan, and the
 * result is broadcast as a ZanMessage over EventBus, which every registered page applies by post
 * id. A RefreshMessage reloads data.
 */
package com.fenretra.heartwish.ui.friendcircle;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.fenretra.heartwish.App;
import com.fenretra.heartwish.R;
import com.fenretra.heartwish.api.BaseCallback;
import com.fenretra.heartwish.api.HttpNew;
import com.fenretra.heartwish.base.BaseFragment;
import com.fenretra.heartwish.contacts.PreConst;
import com.fenretra.heartwish.entity.RecomSocialEntity;
import com.fenretra.heartwish.entity.RecommendUserEntity;
import com.fenretra.heartwish.entity.RefreshMessage;
import com.fenretra.heartwish.entity.ZanEntity;
import com.fenretra.heartwish.entity.ZanMessage;
import com.fenretra.heartwish.http.HttpUtil;
import com.fenretra.heartwish.ui.friendcircle.adapter.FriendCircleAdapter;
import com.fenretra.heartwish.ui.friendcircle.adapter.YouLikeAdapter;
import com.fenretra.heartwish.utils.NetWorkUtils;
import com.fenretra.heartwish.utils.ServiceUtil;
import com.fenretra.heartwish.utils.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 朋友圈二级界面，发现婚恋
 */

public class FriendMarriageFragment extends BaseFragment {


    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.rv_circle)
    RecyclerView rvCircle;
    @BindView(R.id.refreshHeader)
    ClassicsHeader refreshHeader;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_info)
    TextView tvInfo;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;
    @BindView(R.id.ll_top)
    LinearLayout llTop;
    @BindView(R.id.ll_empty_data)
    LinearLayout llEmptyData;
    Unbinder unbinder;

    YouLikeAdapter youLikeAdapter;
    FriendCircleAdapter circleAdapter;
    /**
     * The last page received, replaced on every posts response.
     */
    List<RecomSocialEntity.DataBean> list;
    /**
     * Offset of the first post to request: 0 replaces the list, any other value appends to it.
     */
    int start = 0;
    String limit = "10";//每页条目数
    HttpNew httpNew;

    String id;//分类的ID
    String text;//一级分类
    String subtext;//二级分类

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.statusBarColor(R.color.white)
                .fitsSystemWindows(true)
                .statusBarDarkFont(true, 0.2f)
                .init();
    }

    @Override
    protected void initView() {
        // The arguments bundle is required: without one, getArguments() returns null and this line
        // throws.
        id = getArguments().getString(PreConst.circle_id);//分类的ID
        text = getArguments().getString(PreConst.circle_text);//一级分类
        subtext = getArguments().getString(PreConst.circle_sub_text);//二级分类
        tvType.setText(text);
        tvInfo.setText(subtext);
        // Both adapters start empty and are filled by the responses; nested scrolling is turned
        // off for both lists.
        youLikeAdapter = new YouLikeAdapter(null);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(OrientationHelper.HORIZONTAL);
        rv.setLayoutManager(manager);
        rv.setAdapter(youLikeAdapter);
        rv.setNestedScrollingEnabled(false);

        circleAdapter = new FriendCircleAdapter(null);
        rvCircle.setLayoutManager(new LinearLayoutManager(getContext()));
        rvCircle.setAdapter(circleAdapter);
        rvCircle.setNestedScrollingEnabled(false);
        initListener();
        httpNew = new HttpNew(getContext());
        getRecommendUser();
        getRecomSocial();
    }

    private void getRecomSocial() {
        // The offset is sent as a string, together with the page size and the category id.
        httpNew.recomSocial(TAG, start + "", limit, id, new BaseCallback() {
            @Override
            public void start() {

            }

            @Override
            public void fail(String error) {
                ServiceUtil.isServiceRunning(refreshLayout);
                // Only the load-more indicator is stopped on failure.
                if (refreshLayout != null) {
                    refreshLayout.finishLoadmore();
                }
            }

            @Override
            public void success(String body) {
                // The refresh indicator is stopped only when the network is connected.
                if (refreshLayout != null && NetWorkUtils.isNetworkConnected(App.getInstance())) {
                    refreshLayout.finishRefresh();
                }
                if (refreshLayout != null) {
                    refreshLayout.finishLoadmore();
                }
                RecomSocialEntity entity = new Gson().fromJson(body, RecomSocialEntity.class);
                list = entity.getData();
                // First page: replaces the rows, hides the empty view and re-enables load-more,
                // which an earlier empty page may have switched off.
                if (start == 0) {
                    circleAdapter.setNewData(list);
                    llEmptyData.setVisibility(View.GONE);
                    refreshLayout.setLoadmoreFinished(false);

                } else {
                    circleAdapter.addData(list);
                }
                // Any empty page, including a later one, disables further load-more; the empty view
                // is shown only when nothing is loaded.
                if (list.size() == 0) {
                    // E.g. ten rows followed by an empty second page keep the ten rows, leave the
                    // empty view hidden and stop further load-more.
                    if (circleAdapter.getData().size() == 0) {
                        llEmptyData.setVisibility(View.VISIBLE);
                    }
                    refreshLayout.setLoadmoreFinished(true);
                }
            }

            @Override
            public void finish() {

            }
        });
    }

    /**
     * 获取推荐人
     */
    private void getRecommendUser() {
        // Each success replaces the whole recommended strip and shows llEmpty only when the list
        // is empty.
        httpNew.recomUser(TAG, id, new BaseCallback() {
            @Override
            public void start() {

            }

            @Override
            public void fail(String error) {
                ServiceUtil.isServiceRunning(refreshLayout);
            }

            @Override
            public void success(String body) {
                if (refreshLayout != null && NetWorkUtils.isNetworkConnected(App.getInstance())) {
                    refreshLayout.finishRefresh();
                }
                RecommendUserEntity entity = new Gson().fromJson(body, RecommendUserEntity.class);
                youLikeAdapter.setNewData(entity.getData());
                if (entity.getData().size() == 0) {
                    llEmpty.setVisibility(View.VISIBLE);
                } else {
                    llEmpty.setVisibility(View.GONE);
                }

            }

            @Override
            public void finish() {

            }
        });
    }

    private void initListener() {
        circleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the post's detail page with its id and list position.
                CircleDetailActivity.start(getContext(), circleAdapter.getItem(position).getDynamic_id(), position);
            }
        });
        youLikeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                UserMatchActivity.start(getContext(), youLikeAdapter.getItem(position).getId());
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull final RefreshLayout layout) {
                // Refresh waits one second, then resets the offset to 0 before both requests, so
                // the post page replaces the list instead of appending.
                layout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        start = 0;
                        getRecommendUser();
                        getRecomSocial();
                    }
                }, 1000);
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(final RefreshLayout refreshlayout) {
                refreshLayout.getLayout().
                        postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // The next offset is the number already loaded, e.g. 20 items
                                // gives start=20. Load-more also refetches recommended users, and
                                // finishLoadmore is called when the page response arrives.
                                start = circleAdapter.getData().size();
                                getRecommendUser();
                                getRecomSocial();
                            }
                        }, 1000);
            }
        });
        // A click on any child view the adapter registers for child clicks sends a like for that
        // row's post.
        circleAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                praise(position);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_marriage;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, inflate);
        // The check prevents a second registration, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return inflate;


    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering here pairs with the registration in onCreateView; requests tagged with TAG
        // are cancelled before the views are unbound.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        HttpUtil.cancel(TAG);
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ZanMessage event) {
        // Code 200 carries a like result. The three category pages all hear it, and a post may
        // stand on any of them (or none), so rows are found by the post's id.
        if (event.getCode() == 200) {
            String is_zan = event.getIs_zan();
            String num = event.getNum();
            // Every matching row is updated and redrawn, so a post that appears twice has both
            // rows changed.
            for (int position = 0; position < circleAdapter.getData().size(); position++) {
                if (circleAdapter.getData().get(position).getDynamic_id().equals(event.getDynamic_id())) {
                    circleAdapter.getData().get(position).setIs_zan(is_zan);
                    circleAdapter.getData().get(position).setZan(num);
                    circleAdapter.notifyItemChanged(position);
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RefreshMessage event) {
        // Code 100 reloads the users and the first page of posts, and start is reset before
        // getRecomSocial reads it; any other code reloads only the users.
        if (event.getCode() == 100) {
            getRecommendUser();
            start = 0;
            getRecomSocial();
        } else {
            getRecommendUser();
        }
    }


    /**
     * 点赞
     *
     * @param position
     */
    private void praise(final int position) {
        // The row is not changed here: the server's status and count are posted as a ZanMessage,
        // and onMessageEvent applies them by post id on this page and on any other registered
        // page.
        httpNew.dynamicZan(TAG, circleAdapter.getItem(position).getDynamic_id(), new BaseCallback() {
            @Override
            public void start() {

            }

            @Override
            public void fail(String error) {
                ToastUtil.showShort(getContext(), error);
            }

            @Override
            public void success(String body) {
                ZanEntity entity = new Gson().fromJson(body, ZanEntity.class);
                String status = entity.getData().getStatus();
                String num = entity.getData().getNum();
                ZanMessage message = new ZanMessage();
                message.setCode(200);
                message.setPosition(position);
                message.setIs_zan(status);
                message.setNum(num);
                // The post id is read again from the same position when the response arrives.
                message.setDynamic_id(circleAdapter.getItem(position).getDynamic_id());
                EventBus.getDefault().post(message);
            }

            @Override
            public void finish() {

            }
        });
    }
}
