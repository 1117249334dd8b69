/*
 * A payment dialog that shows the user's avatar, an item title, its price and the balance. It
 * reports the entered password to subscribers as an EventBus SuccessMessage. setInitMessage must
 * be called before the first show, because init reads those texts once, from onCreate. Closing the
 * dialog without a full password, for example with the delete icon, makes onStop post an empty
 * password. isStart records that nothing has been posted yet.
 */
package com.fenretra.heartwish.ui.mall.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.fenretra.heartwish.LoginUserManager;
import com.fenretra.heartwish.R;
import com.fenretra.heartwish.ui.mall.entity.SuccessMessage;

import de.hdodenhof.circleimageview.CircleImageView;

import org.greenrobot.eventbus.EventBus;

/**
 * 支付提示
 */
public class ZhifuDialog extends Dialog {

    @BindView(R.id.iv_pic)
    CircleImageView ivPic;
    @BindView(R.id.tv_title)
    TextView tvTitle;//标题
    @BindView(R.id.tv_money)
    TextView tvMoney;//价格
    @BindView(R.id.tv_yue)
    TextView tvYue;//余额
    @BindView(R.id.password)
    PayPsdInputView passwordInputView;
    private String title, money, yueMoney;
    private Context context;
    RequestOptions options;
    private boolean isStart = false;
    String pass;

    public ZhifuDialog(Context context) {
        super(context, R.style.Translucent_NoTitle);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Set before init, so onStop knows to post an empty password if the dialog closes before a
        // password is entered.
        this.isStart = true;
        init();
    }

    public void init() {
        LayoutInflater inflater = LayoutInflater.from(context);
        //加载布局
        View root = inflater.inflate(R.layout.dialog_zhifu, new FrameLayout(context), false);
        setContentView(root);
        ButterKnife.bind(this, root);
        options = new RequestOptions().centerCrop();
        options = options.priority(Priority.HIGH);

        // The avatar path from the logged-in user is appended to a fixed media URL and loaded
        // center-cropped at high priority.
        Glide.with(context).load("https://media-bucket.example/"+ LoginUserManager.getUser().getAvatar()).apply(options).into(ivPic);
        tvTitle.setText(title);
        tvMoney.setText(money);
        tvYue.setText(context.getString(R.string.balance) + yueMoney);
        // With "" as the value to compare against, both callbacks behave the same: they clear
        // isStart and post whatever string was entered.
        passwordInputView.setComparePassword("", new PayPsdInputView.onPwdListener() {
            @Override
            public void onDifference(String oldPsd) {
                // Cleared before send, because send dismisses the dialog and onStop would
                // otherwise post a second, empty message.
                isStart = false;
                send(oldPsd);
            }

            @Override
            public void onEqual(String psd) {
                isStart=false;
                send(psd);
            }

        });
    }
    /**
     * 通过EventBus发送输入的密码并关闭对话框
     */
    public void send(String psd) {
        SuccessMessage message = new SuccessMessage();
        // Code 200 is used for both a real password and an empty one, so subscribers can tell a
        // cancel apart only by the empty password.
        message.setCode(200);
        message.setInputPwd(psd);
        EventBus.getDefault().post(message);
        dismiss();
    }

    @Override
    protected void onStop() {
        // Dismissing a dialog runs onStop, so this branch also covers the delete icon.
        if (isStart) {
            send("");
        }
        super.onStop();
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @OnClick({R.id.iv_delete})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.iv_delete) {
            dismiss();
        }
    }

    /**
     * Only stores the texts; the views pick them up later, in init.
     */
    public void setInitMessage(String title, String money, String yueMoney) {
        this.title = title;
        this.money = money;
        this.yueMoney = yueMoney;
    }

}
