/*
 * The profile shown is the serialized bean from the intent, and getData only paints it. The three
 * action buttons are hidden when the bean is the logged-in user. Messaging reuses the bean's chat
 * number or first asks UserPresenter to create a room, then opens the chat from showCreateMsg; a
 * successful delete is reported either to the caller's row or, with no index, by setting the
 * agree-friend flag. handleMsg repaints after a label change.
 */
package com.fenretra.heartwish.ui.contacts;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenretra.heartwish.LoginUserManager;
import com.fenretra.heartwish.R;
import com.fenretra.heartwish.base.BaseImmersionBarActivity;
import com.fenretra.heartwish.contacts.PreConst;
import com.fenretra.heartwish.entity.CommonMsg;
import com.fenretra.heartwish.ui.contacts.entity.CreateRoomBean;
import com.fenretra.heartwish.ui.contacts.entity.UserInfo;
import com.fenretra.heartwish.ui.contacts.presenter.UserPresenter;
import com.fenretra.heartwish.ui.contacts.view.UserInfoView;
import com.fenretra.heartwish.utils.ConstantUtil;
import com.fenretra.heartwish.utils.ImageLoadUtil;
import com.fenretra.heartwish.utils.ToastUtil;
import com.lzy.okgo.OkGo;

import org.greenrobot.eventbus.EventBus;

/**
 * A friend's profile (or a group member's, or one's own, without the actions): message them, set
 * their label, delete them. The new label and the deletion go back to the address book row at
 * index as CommonMsg 1 and 2.
 */
public class UserInfoActivity extends BaseImmersionBarActivity implements UserInfoView {

    private UserInfo.DataBean bean;
    /**
     * Row position in the caller's list, -1 when the extra is missing; decides how a delete is
     * reported.
     */
    private int index;
    private UserPresenter presenter;

    public static void startActivity(Context context, UserInfo.DataBean bean, int index) {
        context.startActivity(new Intent(context, UserInfoActivity.class)
                .putExtra(PreConst.data, bean).putExtra("f_position", index));
    }

    @Override
    public int getLayout() {
        return R.layout.contacts_user_info;
    }

    @Override
    public void initView() {
        bean = (UserInfo.DataBean) getIntent().getSerializableExtra(PreConst.data);
        index = getIntent().getIntExtra("f_position", -1);
        presenter = new UserPresenter(this);
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.detail_info);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        // The buttons hidden for one's own profile still get the click listener below.
        boolean self = bean.getUserId().equals(LoginUserManager.getUserId());
        for (int id : new int[]{R.id.tv_label, R.id.tv_send_friend, R.id.tv_delete}) {
            findViewById(id).setVisibility(self ? View.GONE : View.VISIBLE);
            findViewById(id).setOnClickListener(this::onViewClicked);
        }
        getData(bean);
    }

    /**
     * A non-empty label wins over the nickname, e.g. label A and nickname B shows A; an empty or
     * null label falls back to the nickname.
     */
    private String name() {
        return TextUtils.isEmpty(bean.getLabel()) ? bean.getNickname() : bean.getLabel();
    }

    private void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_label:
                // The row index is passed on so the label screen can report back to the same row.
                SetLabelActivity.startActivity(this, bean.getUserId(), bean.getLabel(), index);
                break;
            case R.id.tv_send_friend:
                // With no chat number yet, a one-to-one room (type "1") is created first and the
                // chat opens from showCreateMsg.
                if (TextUtils.isEmpty(bean.getChatNo())) {
                    presenter.createRoom(TAG, name(), "1", bean.getUserId());
                } else {
                    ChatActivity.start(this, bean.getChatNo(), "1", name(), bean.getUserId());
                }
                break;
            case R.id.tv_delete:
                // Deleting needs confirmation; only the positive button calls deleteFriend.
                new AlertDialog.Builder(this).setMessage(R.string.confirm_delete)
                        .setNegativeButton(R.string.cancel, null)
                        .setPositiveButton(R.string.confirm, (dialog, which) -> presenter.deleteFriend(TAG, bean.getUserId()))
                        .show();
                break;
        }
    }

    @Override
    public void handleMsg(CommonMsg commonMsg) {
        // Only code 1 is handled: the bean takes the new label and the profile is repainted, so
        // name() now returns the label.
        if (commonMsg.getCode() == 1) {
            bean.setLabel(commonMsg.getLabel());
            getData(bean);
        }
    }

    /**
     * Shows the profile (the one the caller handed over).
     */
    @Override
    public void getData(UserInfo.DataBean data) {
        ImageLoadUtil.loadCover((ImageView) findViewById(R.id.civ_avatar), data.getAvatar());
        ((TextView) findViewById(R.id.tv_name)).setText(name());
        ((TextView) findViewById(R.id.tv_nickname)).setText(getString(R.string.nickname_is, data.getNickname()));
        ((TextView) findViewById(R.id.tv_sign)).setText(getString(R.string.sign_user,
                TextUtils.isEmpty(data.getSign()) ? getString(R.string.sign_tip) : data.getSign()));
    }

    @Override
    public void showTip(int tip) {
        ToastUtil.showShort(this, tip);
    }

    @Override
    public void showMsg(boolean isSuccess, String msg) {
        ToastUtil.showShort(this, msg);
        if (isSuccess) {
            // With a row index the list is told which row to drop; without one the agree-friend
            // flag is set instead.
            if (index >= 0) {
                CommonMsg commonMsg = new CommonMsg(2);
                commonMsg.setIndex(index);
                EventBus.getDefault().post(commonMsg);
            } else {
                ConstantUtil.setAgreeFriendState(true);
            }
            finish();
        }
    }

    @Override
    public void showCreateMsg(boolean isSuccess, CreateRoomBean room, String msg) {
        if (isSuccess) {
            // The new chat number is stored on the bean, so a later tap opens the chat directly
            // instead of creating another room.
            bean.setChatNo(room.getData().getChatNo());
            ChatActivity.start(this, bean.getChatNo(), "1", name(), bean.getUserId());
        } else {
            ToastUtil.showShort(this, msg);
        }
    }

    @Override
    protected void onDestroy() {
        OkGo.getInstance().cancelTag(TAG);
        super.onDestroy();
    }
}
