/*
 * Shows all wishes in a paged list with refresh, where the user can open a wish's comment detail,
 * post a comment, or like a comment. A comment or like records the tapped row in currPosition.
 * After the server accepts either action, getWishInfo fetches that wish again and swaps it into
 * the adapter at that row. Paging uses an offset equal to the loaded item count, and refresh
 * starts again from zero. Requests carry TAG and are cancelled in onDestroy.
 */
package com.fenretra.heartwish.ui.bonus;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fenretra.heartwish.LoginUserManager;
import com.fenretra.heartwish.R;
import com.fenretra.heartwish.api.BaseCallback;
import com.fenretra.heartwish.api.HttpWish;
import com.fenretra.heartwish.base.BaseActivity;
import com.fenretra.heartwish.entity.Wish;
import com.fenretra.heartwish.http.HttpUtil;
import com.fenretra.heartwish.ui.bonus.adapter.MoreWishAdapter;
import com.fenretra.heartwish.ui.bonus.popupwindow.CommentBox;
import com.fenretra.heartwish.utils.JsonUtil;
import com.fenretra.heartwish.utils.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class MoreWishActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_more)
    TextView tvMore;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.srl)
    SmartRefreshLayout srl;
    MoreWishAdapter mMoreWishAdapter;
    HttpWish mHttpWish;
    /**
     * Row touched by the last child click or like. It stays -1 until one happens, and while it is
     * -1 the reload in getWishInfo changes nothing.
     */
    private int currPosition = -1;
    String id;

    public static void start(Context context) {
        Intent starter = new Intent(context, MoreWishActivity.class);
        context.startActivity(starter);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_more_wish;
    }

    @Override
    public void initView() {
        tvTitle.setText(R.string.wish);
        mHttpWish = new HttpWish(this);
        initRv();
    }

    private void initRv() {
        mMoreWishAdapter = new MoreWishAdapter(new ArrayList<>());
        rv.setAdapter(mMoreWishAdapter);
        rv.setLayoutManager(new LinearLayoutManager(this));

        srl.setEnableRefresh(true);
        srl.setEnableRefresh(true);
        srl.setEnableLoadmore(true);
        srl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getWishList(true);
            }
        });
        srl.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                getWishList(false);
            }
        });

        // The first load takes the refresh path, so it replaces the adapter's data with the first
        // page.
        getWishList(true);

        mMoreWishAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Wish wish = mMoreWishAdapter.getData().get(position);
                WishCommentDetailActivity.start(MoreWishActivity.this, wish);
            }
        });
        mMoreWishAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Recorded for every child click before the id is checked; the later reload writes
                // to whichever row was recorded last.
                currPosition = position;
                if (view.getId() == R.id.iv_comment) {
                    // 评论
                    Wish wish = mMoreWishAdapter.getData().get(position);
                    String bonusId = wish.getBonusId();
                    showCommentBox(bonusId);
                }
            }
        });
        mMoreWishAdapter.setLikeListener(new MoreWishAdapter.LikeListener() {
            @Override
            public void like(int position, String bonusId, String commentId) {
                currPosition = position;
                mHttpWish.likeComment(TAG, commentId, new BaseCallback() {
                    @Override
                    public void start() {

                    }

                    @Override
                    public void success(String response) {
                        // Instead of adjusting counts locally, the whole wish is fetched again so
                        // the row shows the server's state.
                        getWishInfo(bonusId);
                    }

                    @Override
                    public void fail(String msg) {

                    }

                    @Override
                    public void finish() {

                    }
                });
            }
        });
    }

    private void showCommentBox(String bonusId) {
        // The box opens with empty text, tied to tvTitle. Send hides the keyboard and posts with
        // the bonusId captured here.
        CommentBox popupWindow = new CommentBox(this, "", tvTitle);
        popupWindow.setCommentListener(new CommentBox.CommentListener() {
            @Override
            public void send(String text) {
                hideKey();
                postComment(bonusId, text);
            }
        });
    }

    private void hideKey() {
        // Uses whichever view holds focus; with nothing focused the keyboard is left alone.
        // "input_method" is the platform's input-method service name.
        View localView = getCurrentFocus();
        if (null != localView) {
            ((InputMethodManager) getSystemService("input_method")).hideSoftInputFromWindow(localView.getWindowToken(), 0);
        }
    }

    private void getWishList(boolean isRefresh) {
        // For example, 15 loaded wishes give a load-more offset of "15"; refresh always sends "0".
        int currPage = mMoreWishAdapter.getData().size();
        String offset = String.valueOf(currPage);
        if (isRefresh)
            offset = "0";
        mHttpWish.getAllWishList(TAG, offset, new BaseCallback() {
            @Override
            public void start() {

            }

            @Override
            public void success(String response) {
                String data = JsonUtil.getData(response);
                ArrayList<Wish> wishBonusListItems = new Gson().fromJson(data, new TypeToken<ArrayList<Wish>>() {
                }.getType());
                // Refresh replaces the list and load-more appends; each path ends only its own
                // spinner, on success and on failure alike.
                if (isRefresh) {
                    mMoreWishAdapter.setNewData(wishBonusListItems);
                    srl.finishRefresh();
                } else {
                    mMoreWishAdapter.addData(wishBonusListItems);
                    srl.finishLoadmore();
                }
            }

            @Override
            public void fail(String msg) {
                ToastUtil.showShort(MoreWishActivity.this, msg);
                if (isRefresh)
                    srl.finishRefresh();
                else
                    srl.finishLoadmore();
            }

            @Override
            public void finish() {

            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    private void postComment(String bonusId, String text) {
        // Null or empty text returns before any request, so no progress dialog opens.
        if (TextUtils.isEmpty(text)) {
            return;
        }
        mHttpWish.postComment(TAG, bonusId, text, new BaseCallback() {
            @Override
            public void start() {
                // The dialog opened here is closed in finish.
                showProgressDialog(R.string.sending);
            }

            @Override
            public void success(String response) {
                // The toast on success shows the server's message from the reply.
                String msg = JsonUtil.getMsg(response);
                ToastUtil.showShort(MoreWishActivity.this, msg);
                getWishInfo(bonusId);
            }

            @Override
            public void fail(String msg) {
                ToastUtil.showShort(MoreWishActivity.this, msg);
            }

            @Override
            public void finish() {
                dismissLoadingProgress();
            }
        });
    }

    private void getWishInfo(String bonusId) {
        // The JSON body carries the login token, the wish's bonus_id, and a window of start 0 with
        // limit 3.
        Map<String, String> map = new HashMap<>();
        map.put("token", LoginUserManager.getToken());
        map.put("bonus_id", bonusId);
        map.put("start", "0");
        map.put("limit", "3");
        String url = "https://app.example/api/wishInfo";
        // Goes through HttpUtil directly; only onSuccess is overridden, so a failed reload leaves
        // the row unchanged.
        HttpUtil.post(this, TAG, url, new Gson().toJson(map), null, new com.fenretra.heartwish.http.Callback<String>() {
            @Override
            protected void onSuccess(String response, @Nullable String message) {
                super.onSuccess(response, message);
                Wish wish = new Gson().fromJson(JsonUtil.getData(response), Wish.class);
                // 设置
                if (currPosition != -1) {
                    mMoreWishAdapter.getData().set(currPosition, wish);
                    mMoreWishAdapter.notifyItemChanged(currPosition);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels every request sent with this TAG: list loads, likes, comments and reloads.
        HttpUtil.cancel(TAG);
    }
}
