/*
 * Shows a group chat's details. initView reads chat_no, chat_type and the title from the intent,
 * then asks QunLiaoDetailPresenter for the group, whose answer arrives in getData. getData fills a
 * five-column member grid. When the first member is the logged-in user, it treats the viewer as
 * owner, showing the edit and notice controls and setting the bottom button to delete-and-exit.
 * CommonMsg codes from other screens refresh the data, notice or title, and onDestroy cancels
 * pending requests by tag.
 */
package com.fenretra.heartwish.ui.contacts;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenretra.heartwish.LoginUserManager;
import com.fenretra.heartwish.R;
import com.fenretra.heartwish.base.BaseImmersionBarActivity;
import com.fenretra.heartwish.contacts.PreConst;
import com.fenretra.heartwish.entity.CommonMsg;
import com.fenretra.heartwish.ui.contacts.adapter.GroupChatUserAdapter;
import com.fenretra.heartwish.ui.contacts.entity.GroupInfoBean;
import com.fenretra.heartwish.ui.contacts.presenter.QunLiaoDetailPresenter;
import com.fenretra.heartwish.ui.contacts.view.QunliaoDetailView;
import com.fenretra.heartwish.ui.main.MainActivity;
import com.fenretra.heartwish.utils.ToastUtil;
import com.lzy.okgo.OkGo;

/**
 * 群聊详情界面
 */
public class QunliaoDetailActivity extends BaseImmersionBarActivity implements QunliaoDetailView {
    @BindView(R.id.title_title)
    TextView titleTitle;
    /**
     * Request tag passed to every presenter call, so that onDestroy can cancel them all at once.
     */
    private String TAG = "QunliaoDetailActivity";

    String chat_no, chat_type;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.btn_determine)
    TextView btnDetermine;
    @BindView(R.id.iv_more)
    ImageView ivMore;
    private QunLiaoDetailPresenter presenter;
    @BindView(R.id.ll_notice)
    LinearLayout llNotice;
    GroupChatUserAdapter qunliaoUserAdapter;
    /**
     * "1" marks the owner and "2" a member; it stays null until getData runs, and the bottom
     * button does nothing in the meantime.
     */
    String tag;
    private String title;
    private GroupInfoBean.DataBean dataBean;


    @Override
    public void initView() {
        super.initView();
        chat_no = this.getIntent().getStringExtra("chat_no");
        chat_type = this.getIntent().getStringExtra("chat_type");
        title = getIntent().getStringExtra(PreConst.group_title);
        // chat_type must be present; "1" shows the single label and any other value shows the
        // passed title, and both are replaced by the server title once getData runs.
        if (chat_type.equals("1")) {
            titleTitle.setText(getString(R.string.single));
        } else {

            titleTitle.setText(title);
        }

        presenter = new QunLiaoDetailPresenter(this);
        presenter.getData(TAG, chat_no);
    }

    @Override
    protected void initImmersionBar() {
        mImmersionBar.statusBarDarkFont(true, 0.2f).statusBarColor(R.color.white).fitsSystemWindows(true).init();
    }

    @Override
    public void handleMsg(CommonMsg commonMsg) {
        super.handleMsg(commonMsg);
        // Code 3 reloads the whole group (QunDelActivity posts it after removing members). Code 4
        // updates the cached notice so the next tv_notice tap passes the new text, and it needs
        // dataBean loaded. Code 5 sets the new title.
        if (commonMsg.getCode() == 3) {
            presenter.getData(TAG, chat_no);
        } else if (commonMsg.getCode() == 4) {
            dataBean.getChatInfo().setNotice(commonMsg.getNotice());
        } else if (commonMsg.getCode() == 5) {

            titleTitle.setText(commonMsg.getTitle());
        }
    }

    @Override
    public int getLayout() {
        return R.layout.activity_qunliao_detail;
    }

    @Override
    public void showTip(int resId) {
        ToastUtil.showShort(this, getString(resId));
    }

    @Override
    public void getData(GroupInfoBean.DataBean resultBean) {
        dataBean = resultBean;
        titleTitle.setText(resultBean.getChatInfo().getTitle());
        // Ownership rests on the first member, so the list must not be empty. The owner controls
        // are only made visible here and are never hidden again.
        if (resultBean.getChatUsers().get(0).getUid().equals(LoginUserManager.getUserId())) {
            tag = "1";
            btnDetermine.setText(getString(R.string.delete_and_exit));
            ivMore.setVisibility(View.VISIBLE);
            llNotice.setVisibility(View.VISIBLE);
        } else {
            tag = "2";
            btnDetermine.setText(getString(R.string.exit_group));
        }
        // A fresh adapter is built on each load, so a code 3 reload replaces the grid instead of
        // patching it.
        qunliaoUserAdapter = new GroupChatUserAdapter(this, chat_no, tag);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 5));
        recyclerView.setAdapter(qunliaoUserAdapter);
        recyclerView.setNestedScrollingEnabled(false);
        qunliaoUserAdapter.setList(resultBean.getChatUsers());
    }

    @Override
    public void exitMsg(boolean isSuccess, String msg) {
        if (isSuccess) {
            ToastUtil.showShort(this, getString(R.string.exit_success));
            // MainActivity is opened on top of this screen; this screen is not finished here.
            startActivity(new Intent(this, MainActivity.class));
        } else {
            ToastUtil.showShort(this, msg);
        }
    }

    @Override
    public void removeMsg(boolean isSuccess, String msg) {
        if (isSuccess) {
            ToastUtil.showShort(this, getString(R.string.remove_group));
            startActivity(new Intent(this, MainActivity.class));
        } else {
            ToastUtil.showShort(this, msg);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        OkGo.getInstance().cancelTag(TAG);
    }

    @OnClick({R.id.title_back, R.id.iv_more, R.id.btn_determine, R.id.tv_notice})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                this.finish();
                break;
            case R.id.iv_more:
                // iv_more and tv_notice read dataBean, so they rely on getData having delivered
                // the group first.
                EditGroupTitleActivity.startActivity(this, chat_no, dataBean.getChatInfo().getTitle());
                break;
            case R.id.btn_determine:

                if ("1".equals(tag)) {
                    //群主
                    presenter.removeGroup(TAG, chat_no);

                } else if ("2".equals(tag)) {
                    //用户
                    presenter.quitGroup(TAG, chat_no);

                }

                break;
            case R.id.tv_notice:
                GroupNoticeActivity.startActivity(this, dataBean.getChatInfo().getNotice(), dataBean.getChatInfo().getChatNo());
                break;
        }
    }
}
