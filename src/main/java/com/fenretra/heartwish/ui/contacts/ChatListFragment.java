package com.fenretra.heartwish.ui.contacts;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fenretra.heartwish.LoginUserManager;
import com.fenretra.heartwish.R;
import com.fenretra.heartwish.base.BaseFragment;
import com.fenretra.heartwish.entity.ChatListDelete;
import com.fenretra.heartwish.ui.contacts.adapter.MessageAdapter;
import com.fenretra.heartwish.ui.contacts.entity.MessageListBean;
import com.fenretra.heartwish.ui.contacts.myview.AddWindow;
import com.fenretra.heartwish.ui.contacts.presenter.MessageListPresenter;
import com.fenretra.heartwish.ui.contacts.view.MessageListView;
import com.fenretra.heartwish.ui.contacts.view.TitleLisener;
import com.fenretra.heartwish.ui.main.FriendCircleFragment;
import com.fenretra.heartwish.ui.main.MainActivity;
import com.fenretra.heartwish.utils.ConstantUtil;
import com.fenretra.heartwish.utils.HandlerUtil;
import com.fenretra.im_lib.HheClient;
import com.fenretra.im_lib.chat.MessageListener;
import com.fenretra.im_lib.entity.ChatMsgEntity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class ChatListFragment extends BaseFragment implements MessageListView {
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.refreshHeader)
    ClassicsHeader refreshHeader;
    @BindView(R.id.tv_new_num)
    TextView tvNewNum;
    Unbinder unbinder;

    private static int start = 0;

    private MessageAdapter messageAdapter;
    private int newGoods;
    private static MessageListPresenter presenter;
    private static String mTAG;
    ChatListDelete chatListDelete;
    List<ChatListDelete.DataBean> list;
    AddWindow addWindow;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_contacts;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.statusBarDarkFont(true, 0.2f)
                .statusBarColor(R.color.white)
                .fitsSystemWindows(true)
                .init();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initView() {
        mTAG = TAG;
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mRecyclerView.setNestedScrollingEnabled(false);
        messageAdapter = new MessageAdapter(null, context);
        mRecyclerView.setAdapter(messageAdapter);
        presenter = new MessageListPresenter(this, refreshLayout);
        initListener();
        initRefresh();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && ConstantUtil.isAgreeFriendState()) {
            refrshData(0);
        }
    }

    private void refrshData(int start) {
        this.start = start;
        presenter.getData(TAG, String.valueOf(this.start), "10");
    }

    private void initRefresh() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        FriendCircleFragment.changeType();
                        HandlerUtil.getHandler().postDelayed(new HandlerUtil.MyRunnable() {
                            @Override
                            public void run() {
                                Message message = new Message();
                                message.what = 1;
                                HandlerUtil.getHandler().sendMessage(message);
                            }
                        }, 100);
                        refrshData(0);
                    }
                }, 1000);
            }
        });
        refreshLayout.setEnableLoadmore(true);
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                start = messageAdapter.getData().size();
                presenter.getData(TAG, String.valueOf(start), "10");
                refreshLayout.finishLoadmore();
            }
        });
    }

    public static void refreshDate() {
        // A push may come before the page was ever made.
        start = 0;
        if (presenter != null) presenter.getData(mTAG, "0", "10");
    }


    @Override
    public void onResume() {
        super.onResume();
        refrshData(0);

        if (newGoods > 0) {
            tvNewNum.setVisibility(View.VISIBLE);
            if (newGoods > 9) {
                tvNewNum.setText("...");
            } else {
                tvNewNum.setText(String.valueOf(newGoods));
            }
        } else {
            tvNewNum.setVisibility(View.GONE);
        }

        HheClient.getInstance().setMessageListener(new MessageListener() {
            @Override
            public void onMessageReceived(ChatMsgEntity msg) {
                if (msg != null) {
                    boolean isRefresh = false;
                    for (int i = 0; i < messageAdapter.getData().size(); i++) {
                        if (!TextUtils.isEmpty(messageAdapter.getData().get(i).getChatNo()) &&
                                messageAdapter.getData().get(i).getChatNo().equals(String.valueOf(msg.getChat_no()))) {
                            int messageCountNum = Integer.parseInt(messageAdapter.getData().get(i).getNoreads());
                            String newMessageCountNum = String.valueOf(messageCountNum + 1);
                            messageAdapter.getData().get(i).setNoreads(newMessageCountNum);
                            messageAdapter.getData().get(i).setCreateTime(msg.getDate());

                            String type = msg.getType();
                            FriendCircleFragment.changeType();
                            String finalContent = "";
                            if (type.equals("IMAGE")) {
                                finalContent = "[图片]";
                            } else if (type.equals("VIDEO")) {
                                finalContent = "[视频]";
                            } else if (type.equals("LOCATION")) {
                                finalContent = "[位置]";
                            } else if (type.equals("AUDIO")) {
                                finalContent = "[语音]";
                            } else {
                                finalContent = msg.getContnet();
                            }
                            messageAdapter.getData().get(i).setContent(finalContent);

                            messageAdapter.notifyDataSetChanged();
                            MainActivity activity = (MainActivity) getActivity();
                            activity.setNoMsg();
                            activity.setNewNum();
                            isRefresh = true;
                        }
                    }
                    if (!isRefresh) {
                        ChatListFragment.refreshDate();
                    }
                }
            }
        });
    }

    private void initListener() {
        messageAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.rl_content://聊天框
                        messageAdapter.getData().get(position).setNoreads("0");
                        MessageListBean.DataBean dataBean = messageAdapter.getData().get(position);
                        ChatActivity.start(context, dataBean.getChatNo(), dataBean.getChatType(), dataBean.getTitle(), dataBean.getUser_id());
                        break;
                    case R.id.btnDelete:
                        AlertDialog ad = new AlertDialog.Builder(getContext()).create();
                        ad.setMessage(getString(R.string.confirm_delete_msg));
                        ad.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.cancel), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {

                            }
                        });
                        ad.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.confirm), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                deleteChat(position);
                            }
                        });
                        ad.show();
                        break;
                }
            }
        });
    }

    private void deleteChat(int position) {
        chatListDelete = LoginUserManager.getDel();
        String chatNo = messageAdapter.getData().get(position).getChatNo();
        String noreads = messageAdapter.getData().get(position).getNoreads();
        if (chatListDelete == null) {
            chatListDelete = new ChatListDelete();
            List<ChatListDelete.DataBean> dataBeans = new ArrayList<>();
            ChatListDelete.DataBean dataBean = new ChatListDelete.DataBean();
            dataBean.setChatNo(chatNo);
            dataBean.setNoreads(noreads);
            dataBeans.add(dataBean);
            chatListDelete.setData(dataBeans);
            LoginUserManager.saveDel(chatListDelete);
        } else {
            ChatListDelete.DataBean dataBean = new ChatListDelete.DataBean();
            dataBean.setChatNo(chatNo);
            dataBean.setNoreads(noreads);
            chatListDelete.getData().add(dataBean);
            LoginUserManager.saveDel(chatListDelete);
        }
        messageAdapter.getData().remove(position);
        messageAdapter.notifyItemRemoved(position);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick({R.id.ll_add_friend, R.id.ll_fa_qun, 2131231155})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_add_friend:
                NewFriendsActivity.startActivity(context);
                break;
            case R.id.ll_fa_qun:
                SelectContactActivity.startActivity(context);
                break;
            case 2131231155:
                if (addWindow == null) {
                    addWindow = new AddWindow(context);
                    addWindow.setTitleLisener(new TitleLisener() {
                        @Override
                        public void onClick(String time) {
                            if ("1".equals(time)) {
                                AddAttentionActivity.startActivity(context);
                            } else {
                                SelectContactActivity.startActivity(context);
                            }
                        }
                    });
                }
                addWindow.show(view);
                break;
        }
    }

    @Override
    public void getData(List<MessageListBean.DataBean> datas) {
        chatListDelete = LoginUserManager.getDel();
        if (chatListDelete != null) {
            del(datas);
        }
        if (start == 0) {
            messageAdapter.setNewData(datas);
        } else {
            messageAdapter.addData(datas);
        }
    }

    private void del(List<MessageListBean.DataBean> datas) {
        list = chatListDelete.getData();
        for (int i = 0; i < datas.size(); i++) {
            for (int j = 0; j < list.size(); j++) {
                if (datas.get(i).getChatNo().equals(list.get(j).getChatNo())) {
                    if (datas.get(i).getNoreads().equals(list.get(j).getNoreads())) {
                        datas.remove(i);
                        del(datas);
                        return;
                    } else {
                        list.remove(j);
                        LoginUserManager.saveDel(chatListDelete);
                    }
                }
            }
        }
    }

    public void setNewNum(int newGoods) {
        this.newGoods = newGoods;
    }

    @Override
    public void showTip(int str) {

    }
}
