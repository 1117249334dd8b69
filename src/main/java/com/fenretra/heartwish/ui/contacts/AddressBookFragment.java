/*
 * Shows the contacts list with a side index bar and pull-to-refresh, loading entries through
 * AddressBookPresenter and getting them back through the AddressBookView callbacks. initView
 * builds the list, its decoration and the index bar, then requests offset 0. getData puts the
 * result into the adapter and passes it to the index bar and decoration. handleMsg edits or
 * removes one adapter entry by position, and the search row opens a dialog over the adapter's
 * current list. Views are bound in onCreateView and released in onDestroyView, after pending
 * requests under TAG are cancelled.
 */
package com.fenretra.heartwish.ui.contacts;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fenretra.heartwish.R;
import com.fenretra.heartwish.base.BaseFragment;
import com.fenretra.heartwish.entity.CommonMsg;
import com.fenretra.heartwish.http.HttpUtil;
import com.fenretra.heartwish.ui.contacts.adapter.ContactsXinAdapter;
import com.fenretra.heartwish.ui.contacts.dialog.SearchContanctsDialog;
import com.fenretra.heartwish.ui.contacts.entity.UserInfo;
import com.fenretra.heartwish.ui.contacts.indexlib.IndexBar.widget.IndexBar;
import com.fenretra.heartwish.ui.contacts.indexlib.suspension.SuspensionDecoration;
import com.fenretra.heartwish.ui.contacts.presenter.AddressBookPresenter;
import com.fenretra.heartwish.ui.contacts.view.AddressBookView;
import com.fenretra.heartwish.utils.ConstantUtil;
import com.fenretra.heartwish.utils.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class AddressBookFragment extends BaseFragment implements AddressBookView {


    @BindView(R.id.indexBar)
    IndexBar indexBar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tvSideBarHint)
    TextView tvSideBarHint;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.refreshHeader)
    ClassicsHeader refreshHeader;
    Unbinder unbinder;

    /**
     * Empty when handed to the decoration in initView; getData later points the decoration at the
     * adapter's own list.
     */
    private List<UserInfo.DataBean> mDatas = new ArrayList<>();
    private ContactsXinAdapter mAdapter;
    private SuspensionDecoration mDecoration;
    private AddressBookPresenter presenter;
    /**
     * Offset of the last request; getData reads it to choose between replacing and appending.
     */
    private int start = 0;
    private SearchContanctsDialog searchContanctsDialog;
    /**
     * Last list delivered by getData; stays null until the first load returns, which the search
     * click checks.
     */
    private List<UserInfo.DataBean> dataBeans;

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.statusBarColor(R.color.white)
                .statusBarDarkFont(true, 0.2f)
                .fitsSystemWindows(true)
                .init();
    }

    @Override
    protected void initView() {
        LinearLayoutManager manager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(manager);
        mAdapter = new ContactsXinAdapter(null);
        mDecoration = new SuspensionDecoration(context, mDatas);
        // Inserted at index 0, ahead of any other item decoration on the list.
        recyclerView.addItemDecoration(mDecoration, 0);
        recyclerView.setAdapter(mAdapter);
        // Must be created before refrshData below, which calls it.
        presenter = new AddressBookPresenter(this, refreshLayout);
        indexBar.setmPressedShowTextView(tvSideBarHint)
                .setNeedRealIndex(false)
                .setmLayoutManager(manager);
        // Every call to refrshData in this class passes 0, so each load replaces the list rather
        // than appending.
        refrshData(0);
        initRefresh();
        initListener();
    }

    private void initListener() {
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                UserInfoActivity.startActivity(context, (UserInfo.DataBean) mAdapter.getData().get(position), position);
            }
        });
    }

    /**
     * 下拉刷新
     */
    private void initRefresh() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Waits one second, then reloads from offset 0.
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refrshData(0);
                    }
                }, 1000);
            }
        });
        // Load-more is switched off, so this screen only ever requests offset 0.
        refreshLayout.setEnableLoadmore(false);
    }

    private void refrshData(int start) {
        // Stored before the request so that getData, run when the result comes back, sees which
        // offset it answers.
        this.start = start;
        presenter.getData(TAG, String.valueOf(this.start));
    }

    public void handleMsg(CommonMsg commonMsg) {
        // Code 1 sets a new label on the entry at getIndex, code 2 removes that entry, and any
        // other code is ignored; indexes refer to the adapter's list.
        switch (commonMsg.getCode()) {
            case 1:
                // A negative index, such as -1, leaves the list untouched.
                if (commonMsg.getIndex() >= 0) {
                    mAdapter.getData().get(commonMsg.getIndex()).setLabel(commonMsg.getLabel());
                    mAdapter.notifyDataSetChanged();
                    // The index bar is reset from the adapter list so its letters follow the
                    // change.
                    indexBar.setmSourceDatas(mAdapter.getData()).invalidate();
                }
                break;
            case 2:
                mAdapter.getData().remove(commonMsg.getIndex());
                mAdapter.notifyDataSetChanged();
                indexBar.setmSourceDatas(mAdapter.getData()).invalidate();
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fra_address_book;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels requests made with TAG, the tag given to presenter.getData, before unbind clears
        // the view fields.
        HttpUtil.cancel(TAG);
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @OnClick({R.id.ll_search, R.id.ll_new_friend, R.id.ll_group})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_search:
                // dataBeans is null until the first getData call, so search shows a loading
                // message until then.
                if (dataBeans == null) {
                    ToastUtil.showShort(context, getString(R.string.data_loading));
                    return;
                }
                if (searchContanctsDialog == null) {
                    searchContanctsDialog = new SearchContanctsDialog();
                }
                // Skips show while the dialog reports it is already showing, so a second tap does
                // not add it twice.
                if (!searchContanctsDialog.isShow()) {
                    // The dialog gets the adapter's list, including any handleMsg edits.
                    searchContanctsDialog.setData(mAdapter.getData());
                    searchContanctsDialog.show(getChildFragmentManager(), "SearchContanctsDialog");
                }
                break;
            case R.id.ll_new_friend:
                AddAttentionActivity.startActivity(context);
                break;
            case R.id.ll_group:
                GroupActivity.startActivity(context);
                break;
        }
    }

    @Override
    public void showTip(int str) {
        ToastUtil.showShort(context, getString(str));
    }

    @Override
    public void getData(List<UserInfo.DataBean> datas) {
        this.dataBeans = datas;
        // Offset 0 replaces the adapter contents; any other offset appends the new page.
        if (start == 0) {
            mAdapter.setNewData(datas);
        } else {
            mAdapter.addData(datas);
        }
        mAdapter.notifyDataSetChanged();
        // The index bar gets the delivered list, while the decoration gets the adapter's full
        // list.
        indexBar.setmSourceDatas(datas).invalidate();
        mDecoration.setmDatas(mAdapter.getData());
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Reloads only when the tab becomes visible and the shared flag is set; clearing the flag
        // first means one reload per time it is set.
        if (isVisibleToUser && ConstantUtil.isAgreeFriendState()) {
            ConstantUtil.setAgreeFriendState(false);
            refrshData(0);
        }
    }
}
