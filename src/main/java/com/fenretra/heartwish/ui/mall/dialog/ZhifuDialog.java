/*
 * Shows a payment password prompt as a dialog and hands the result to other code through EventBus
 * instead of returning it. setInitMessage stores the title, amount and balance text, which
 * onCreate reads once when it builds the view. Finishing the password input posts a SuccessMessage
 * with code 200 carrying the password. Closing without one posts the same message with an empty
 * password.
 */
package com.fenretra.heartwish.ui.mall.dialog;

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
import com.fenretra.heartwish.ui.mall.view.PayPsdInputView;

import de.hdodenhof.circleimageview.CircleImageView;

import org.greenrobot.eventbus.EventBus;

public class ZhifuDialog extends Dialog {
    private Context context;
    @BindView(R.id.password)
    PayPsdInputView passwordInputView;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_yue)
    TextView tvYue;
    RequestOptions options;
    private String title, money, yueMoney;
    @BindView(R.id.iv_pic)
    CircleImageView ivPic;
    String pass;
    /**
     * True from onCreate until a password arrives; onStop uses it to tell an unanswered close from
     * one that send already reported.
     */
    private boolean  isStart=false;
    public ZhifuDialog(Context context) {
        super(context, R.style.Translucent_NoTitle);
        this.context = context;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        isStart=true;
        init();
    }

    public void init() {
        // The temporary FrameLayout lets the layout's root keep its layout parameters, and passing
        // false keeps the root from being attached to it.
        final View view = LayoutInflater.from(context).inflate(R.layout.dialog_zhifu,
                new FrameLayout(context), false);
        this.setContentView(view);
        ButterKnife.bind(this, view);
        options = new RequestOptions().centerCrop().priority(Priority.HIGH);
        Glide.with(context)
                .load("https://heart-wish.oss-cn-shenzhen.aliyuncs.com/" + LoginUserManager.getUser().getAvatar())
                .apply(options)
                .into(ivPic);
        // These values come from setInitMessage, so it must be called before the first show. If
        // yueMoney was never set, string concatenation makes the balance line end in "null".
        tvTitle.setText(title);
        tvMoney.setText(money);
        tvYue.setText(context.getString(R.string.balance) + yueMoney);
        // Both callbacks do the same thing, so it does not matter whether the entry matches the
        // empty comparison value. Clearing isStart first stops the dismiss inside send from making
        // onStop post a second message.
        passwordInputView.setComparePassword("", new PayPsdInputView.onPwdListener() {
            @Override
            public void onDifference(String psd) {
               isStart=false;
                send(psd);
            }

            @Override
            public void onEqual(String psd) {
              isStart=false;
                send(psd);
            }
        });
    }

    public void send(String pass) {
        SuccessMessage message = new SuccessMessage();
        message.setCode(200);
        message.setInputPwd(pass);
        EventBus.getDefault().post(message);
        dismiss();
    }

    @Override
    protected void onStop() {
        // Reached when the dialog closes in any other way, such as through the iv_delete button.
        // Posting an empty password still gives listeners an answer.
        if (isStart){
            send("");
        }
        super.onStop();
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @OnClick(R.id.iv_delete)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_delete:
                dismiss();//直接关掉
                break;
        }
    }

    public void setInitMessage(String title, String money, String yueMoney) {
        this.title = title;
        this.money = money;
        this.yueMoney = yueMoney;
    }
}
