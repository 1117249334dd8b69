/*
 * Lists wish red-packet items in a list with pull-to-refresh and load-more, and checks each tapped
 * item before opening the packet rain screen. isHometown, which returns true here, feeds both
 * steps: the list request sends it to the server, and the tap rejects items whose area differs
 * from the logged-in user's. Paging uses an offset equal to the number of items already shown, and
 * refresh resets it to zero. The list loads during setup and again on every resume. Requests
 * tagged with TAG are cancelled when the view is destroyed.
 */
package com.fenretra.heartwish.ui.bonus;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fenretra.heartwish.LoginUserManager;
import com.fenretra.heartwish.R;
import com.fenretra.heartwish.api.BaseCallback;
import com.fenretra.heartwish.api.HttpBonus;
import com.fenretra.heartwish.api.HttpWish;
import com.fenretra.heartwish.base.BaseFragment;
import com.fenretra.heartwish.entity.User;
import com.fenretra.heartwish.entity.WishBonusListItem;
import com.fenretra.heartwish.http.HttpUtil;
import com.fenretra.heartwish.ui.bonus.adapter.AllWishListAdapter;
import com.fenretra.heartwish.ui.bonus.dialog.LimitTipDialog;
import com.fenretra.heartwish.utils.JsonUtil;
import com.fenretra.heartwish.utils.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;

public class HometownWishFragment extends BaseFragment {

    Unbinder unbinder;
    @BindView(R.id.rv_wishes)
    RecyclerView rvWishes;
    @BindView(R.id.srl)
    SmartRefreshLayout srl;
    AllWishListAdapter mAllWishListAdapter;
    HttpWish mHttpWish;
    HttpBonus mHttpBonus;

    @Override
    protected void initView() {
        mHttpWish = new HttpWish(context);
        mHttpBonus = new HttpBonus(context);
        initRv();
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds against the view built by the base class; the returned unbinder is kept for
        // onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Always reloads from offset 0, so a first show fetches in addition to the load in initRv,
        // and the list refreshes each time the fragment comes back.
        getWishList(true);
    }

    private void initRv() {
        mAllWishListAdapter = new AllWishListAdapter(new ArrayList<>());
        rvWishes.setLayoutManager(new LinearLayoutManager(context));
        rvWishes.setAdapter(mAllWishListAdapter);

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

        getWishList(true);
        mAllWishListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                WishBonusListItem item = mAllWishListAdapter.getData().get(position);
                // 是否领完了
                if (TextUtils.equals(item.getNum(), item.getTotal())) {
                    ToastUtil.showShort(context, R.string.bonus_done);
                    return;
                }

                // 是否已被领取
                String is_open = item.getIs_open();
                String isLimit = item.getIsLimit();
                // Only an is_open of exactly "1" counts as opened; any other value, null included,
                // passes on.
                if (TextUtils.equals(is_open, "1")) {
                    showOpenedDialog();
                    return;
                }
                String areaId = item.getAreaId();
                User user = LoginUserManager.getUser();
                // With no logged-in user the area check is skipped. A null areaId against a user's
                // area counts as different and shows the limit dialog.
                if (isHometown() && user != null && !TextUtils.equals(areaId, user.getAreaId())) {
                    // 不是同个地区的，提示
                    showLimitDialog(item.getLimitTag());
                    return;
                }
                // 可以进去抢红包
                String occId = item.getOccId();
                String cityId = item.getCityId();
                String sex = item.getSex();
                User loginUser = LoginUserManager.getUser();
                String id = item.getId();
                String type = item.getType();
                // Only id, type, nickname, avatar and cover are passed to the rain screen.
                BonusRainActivity.start(context, id, type, item.getNickname(), item.getAvatar(), item.getCover());
            }
        });
    }

    private void getWishList(boolean isRefresh) {
        // The offset is an item count, not a page number: with 20 rows shown, load-more asks for
        // offset "20", while refresh overrides it to "0".
        int currPage = mAllWishListAdapter.getData().size();
        String offset = String.valueOf(currPage);
        if (isRefresh)
            offset = "0";
        mHttpWish.getWishBonusList(TAG, offset, isHometown(), new BaseCallback() {
            @Override
            public void start() {

            }

            @Override
            public void success(String response) {
                String data = JsonUtil.getData(response);
                ArrayList<WishBonusListItem> wishBonusListItems = new Gson().fromJson(data, new TypeToken<ArrayList<WishBonusListItem>>() {
                }.getType());
                // Refresh replaces the adapter's data with the reply; load-more appends. Each path
                // stops only its own spinner.
                if (isRefresh) {
                    mAllWishListAdapter.setNewData(wishBonusListItems);
                    srl.finishRefresh();
                } else {
                    mAllWishListAdapter.addData(wishBonusListItems);
                    srl.finishLoadmore();
                }
            }

            @Override
            public void fail(String msg) {
                // Errors show a toast and end the spinner of the path that asked.
                ToastUtil.showShort(context, msg);
                if (isRefresh) {
                    srl.finishRefresh();
                } else {
                    srl.finishLoadmore();
                }
            }

            @Override
            public void finish() {

            }
        });
    }

    /**
     * True for the packets limited to an area, which the user's area must match.
     */
    protected boolean isHometown() {
        // Being protected, a subclass can return false, which changes both the list request and
        // the area check on tap.
        return true;
    }

    private void showLimitDialog(String text) {
        LimitTipDialog limitTipDialog = new LimitTipDialog(context);
        limitTipDialog.show();
        limitTipDialog.setLimitTag(text);
    }

    /**
     * 红包已经被打开
     */
    private void showOpenedDialog() {
        AlertDialog.Builder ownDialog = new AlertDialog.Builder(context);
        ownDialog.setTitle(R.string.tip)
                .setMessage(R.string.opened_bag_tip)
                .setPositiveButton(R.string.determine, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .create().show();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_normal;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls rvWishes and srl. Cancelling by TAG covers the loads started by refresh,
        // load-more and resume.
        unbinder.unbind();
        HttpUtil.cancel(TAG);
    }
}
