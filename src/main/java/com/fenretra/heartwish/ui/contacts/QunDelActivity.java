/*
 * Lets the user pick members of a group chat and remove them. The static starter passes the member
 * list and chat number through the intent, and initView drops the first member, fills the list and
 * wires item taps. Each tap flips a member's select flag between "1" and empty, and upMore then
 * rebuilds the selected uid list and the header button. The header button opens a confirm dialog
 * whose success callback joins the selected uids and asks GroupDeletePresenter to delete them.
 * showDeletemsg then posts CommonMsg code 3 and closes the screen.
 */
package com.fenretra.heartwish.ui.contacts;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fenretra.heartwish.R;
import com.fenretra.heartwish.base.BaseImmersionBarActivity;
import com.fenretra.heartwish.contacts.PreConst;
import com.fenretra.heartwish.entity.CommonMsg;
import com.fenretra.heartwish.ui.contacts.adapter.QunDeleteAdapter;
import com.fenretra.heartwish.ui.contacts.dialog.IosDialog;
import com.fenretra.heartwish.ui.contacts.entity.GroupInfoBean;
import com.fenretra.heartwish.ui.contacts.presenter.GroupDeletePresenter;
import com.fenretra.heartwish.ui.contacts.view.GroupDeleteView;
import com.fenretra.heartwish.utils.ToastUtil;
import com.fenretra.heartwish.utils.XiTongDialog;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * 群聊删除
 */
public class QunDelActivity extends BaseImmersionBarActivity implements GroupDeleteView {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.tv_more)
    TextView tvMore;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    private GroupDeletePresenter presenter;
    private IosDialog iosDialog;
    private String chatNo;
    /**
     * Uids of members whose flag is "1", rebuilt by upMore on each tap; it stays null until the
     * first tap.
     */
    ArrayList<String> list;
    String uids;

    private QunDeleteAdapter mAdapter;
    private ArrayList<GroupInfoBean.DataBean.ChatUsersBean> data;

    /**
     * item must hold at least one member because initView removes index 0; chat_no is the group id
     * sent with the delete request.
     */
    public static void startActivity(Context context, ArrayList<GroupInfoBean.DataBean.ChatUsersBean> item, String chat_no) {

        Intent intent = new Intent(context, QunDelActivity.class);
        intent.putExtra(PreConst.data, item);
        intent.putExtra(PreConst.chat_no, chat_no);
        context.startActivity(intent);
    }

    @Override
    protected void initImmersionBar() {
        mImmersionBar.statusBarDarkFont(true, 0.2f).statusBarColor(R.color.white).fitsSystemWindows(true).init();
    }

    @Override
    public void initView() {
        super.initView();

        // Before anything is picked, the button reads delete in grey; upMore later swaps it to
        // done or a counted delete label.
        tvBack.setTextColor(getResources().getColor(R.color.text3));
        tvMore.setTextColor(getResources().getColor(R.color.text9));
        tvMore.setText(getString(R.string.delete));
        tvTitle.setText(getString(R.string.delete_group_member));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        chatNo = this.getIntent().getStringExtra(PreConst.chat_no);
        data = (ArrayList<GroupInfoBean.DataBean.ChatUsersBean>) this.getIntent().getSerializableExtra(PreConst.data);
        // Drops the first member, the entry QunliaoDetailActivity compares with the logged-in user
        // to decide ownership, so that member cannot be picked here; an empty list would make this
        // remove throw.
        data.remove(0);
        mAdapter = new QunDeleteAdapter(data);
        recyclerView.setAdapter(mAdapter);
        presenter = new GroupDeletePresenter(this);
        initListenter();
    }

    private void initListenter() {
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                GroupInfoBean.DataBean.ChatUsersBean chatUsersBean = mAdapter.getData().get(position);
                View viewById = view.findViewById(R.id.iv_icon);
                // An empty or null flag means unselected; the icon state and the flag change
                // together so they stay in step.
                if (TextUtils.isEmpty(chatUsersBean.getSelect())) {
                    viewById.setSelected(true);
                    chatUsersBean.setSelect("1");

                } else {
                    viewById.setSelected(false);
                    chatUsersBean.setSelect("");
                }

                upMore();

            }
        });
    }

    private void upMore() {
        // Rebuilt from scratch rather than patched, so a deselected member simply drops out; flags
        // "1", "", "1" on three members give two uids.
        list = new ArrayList<>();
        for (int i = 0; i < mAdapter.getData().size(); i++) {
            if (!TextUtils.isEmpty(mAdapter.getData().get(i).getSelect())) {
                if (mAdapter.getData().get(i).getSelect().equals("1")) {
                    list.add(mAdapter.getData().get(i).getUid());
                }
            }


        }

        // With nothing selected the button shows done, grey and unclickable; with two picks it
        // shows delete_num formatted with "2", in the accent colour and clickable.
        if (list.size() == 0) {
            tvMore.setText(getString(R.string.done));
            tvMore.setClickable(false);
            tvMore.setTextColor(getResources().getColor(R.color.text9));
        } else {
            tvMore.setText(String.format(getString(R.string.delete_num), String.valueOf(list.size())));
            tvMore.setClickable(true);
            tvMore.setTextColor(getResources().getColor(R.color.colorAccent));
        }

    }

    @Override
    public int getLayout() {
        return R.layout.activity_qun_del;
    }

    @OnClick({R.id.tv_back, R.id.tv_more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                this.finish();
                break;
            case R.id.tv_more:

                // The dialog and callback are built once and reused; the callback reads the list
                // field at confirm time, so later picks count. tvMore is clickable before any tap
                // has built list, hence the null check.
                if (iosDialog == null) {

                    iosDialog = XiTongDialog.showRemoveDialog(this, new XiTongDialog.CallBack<String>() {
                        @Override
                        public void onSuccess(@Nullable String entity) {
                            // nothing selected yet
                            if (list == null || list.isEmpty()) {
                                return;
                            }
                            // Restarts at index 0 on every confirm, so no earlier value lingers:
                            // ["a","b","c"] becomes "a,b,c".
                            for (int i = 0; i < list.size(); i++) {
                                if (i == 0) {
                                    uids = list.get(i);
                                } else {
                                    uids = uids + "," + list.get(i);
                                }

                            }

                            presenter.deleteGroupMember(TAG, chatNo, uids);
                        }

                        @Override
                        public void onFailure(@Nullable String cause) {

                        }

                    });

                }
                if (!iosDialog.isShow()) {
                    iosDialog.show();
                }
                break;
        }
    }

    @Override
    public void showTip(int resId) {
        ToastUtil.showShort(this, getString(resId));
    }

    @Override
    public void showDeletemsg(boolean isSuccess, String msg) {
        if (isSuccess) {
            // Code 3 is the value QunliaoDetailActivity.handleMsg answers by reloading the group.
            CommonMsg commonMsg = new CommonMsg(3);
            EventBus.getDefault().post(commonMsg);
            this.finish();
            ToastUtil.showShort(this, getString(R.string.remove_success));
        } else {
            ToastUtil.showShort(this, msg);
        }

    }
}
