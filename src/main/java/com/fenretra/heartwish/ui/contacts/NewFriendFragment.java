/*
 * The static field shown holds the fragment whose view is alive, set in initView and cleared in
 * onDestroyView only if it still points at this one, so refrshData can reload the page from
 * outside. load records the offset and asks ApplyPresenter for that page; getData replaces the
 * list for offset 0 and appends for any other. Accepting calls agreeApply with that row's user id,
 * and a success sets the agree-friend flag and reloads the first page.
 */
package com.fenretra.heartwish.ui.contacts;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.fenretra.heartwish.R;
import com.fenretra.heartwish.base.BaseFragment;
import com.fenretra.heartwish.ui.contacts.adapter.NewFriendAdapter;
import com.fenretra.heartwish.ui.contacts.entity.UserInfo;
import com.fenretra.heartwish.ui.contacts.presenter.ApplyPresenter;
import com.fenretra.heartwish.ui.contacts.view.ApplyView;
import com.fenretra.heartwish.utils.ConstantUtil;
import com.fenretra.heartwish.utils.ToastUtil;
import com.lzy.okgo.OkGo;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

/**
 * Page 3 of the social home, and the body of NewFriendsActivity: the friend requests made of the
 * user, newest first, each with Accept until agreed.
 */
public class NewFriendFragment extends BaseFragment implements ApplyView {

    private static NewFriendFragment shown;
    private ApplyPresenter presenter;
    private NewFriendAdapter mAdapter;
    /**
     * Offset of the latest request; getData uses it to replace or append.
     */
    private int start;

    /**
     * Reloads the page on screen, if any (PushReceiver calls it when a push arrives).
     */
    public static void refrshData(int start) {
        // Does nothing while no page is on screen.
        if (shown != null) {
            shown.load(start);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.contacts_list;
    }

    @Override
    protected void initView() {
        shown = this;
        View view = getView();
        // The title bar shows only inside NewFriendsActivity; as a page of another screen it is
        // hidden.
        view.findViewById(R.id.top_view).setVisibility(getActivity() instanceof NewFriendsActivity ? View.VISIBLE : View.GONE);
        ((TextView) view.findViewById(R.id.tv_title)).setText(R.string.new_friends);
        view.findViewById(R.id.iv_back).setOnClickListener(v -> getActivity().finish());
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        mAdapter = new NewFriendAdapter(null, context);
        recyclerView.setAdapter(mAdapter);
        // Any child-view click on a row sends agreeApply for that row's user.
        mAdapter.setOnItemChildClickListener((adapter, v, position) ->
                presenter.agreeApply(TAG, mAdapter.getData().get(position).getUserId()));
        SmartRefreshLayout refreshLayout = view.findViewById(R.id.refreshLayout);
        presenter = new ApplyPresenter(this, refreshLayout);
        refreshLayout.setOnRefreshListener(layout -> load(0));
        refreshLayout.setOnLoadmoreListener(layout -> {
            // The offset is the number of rows loaded, e.g. 20 shown asks for the page starting at
            // 20; the spinner is then ended at once.
            load(mAdapter.getData().size());
            layout.finishLoadmore();
        });
        // The first page loads as soon as the view is set up.
        load(0);
    }

    private void load(int start) {
        this.start = start;
        presenter.getApplyData(TAG, String.valueOf(start));
    }

    @Override
    public void getData(List<UserInfo.DataBean> data) {
        if (start == 0) {
            mAdapter.setNewData(data);
        } else {
            mAdapter.addData(data);
        }
    }

    @Override
    public void showTip(int tip) {
        ToastUtil.showShort(context, tip);
    }

    @Override
    public void agreeTip(boolean isSuccess, String msg) {
        ToastUtil.showShort(context, msg);
        if (isSuccess) {
            // Sets the shared agree-friend flag, then reloads from offset 0.
            ConstantUtil.setAgreeFriendState(true);
            load(0);
        }
    }

    @Override
    public void onDestroyView() {
        // Leaves the field alone if a newer fragment has already taken it.
        if (shown == this) {
            shown = null;
        }
        OkGo.getInstance().cancelTag(TAG);
        super.onDestroyView();
    }
}
