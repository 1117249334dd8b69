/*
 * Shows a bottom popup that offers to share an invite link to WeChat friends or Moments, and dims
 * the host activity while it is open. The constructor shows the popup and then requests the share
 * link. The parsed result goes into wechatShareLink, which both share methods read; they send
 * nothing while it is still null. However the popup is closed, the dismiss listener restores the
 * activity's brightness and cancels any request still tagged with TAG.
 */
package com.fenretra.heartwish.ui.mine;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.fenretra.heartwish.App;
import com.fenretra.heartwish.R;
import com.fenretra.heartwish.api.BaseCallback;
import com.fenretra.heartwish.api.HttpSystem;
import com.fenretra.heartwish.entity.WechatShareLink;
import com.fenretra.heartwish.http.HttpUtil;
import com.fenretra.heartwish.utils.JsonUtil;
import com.fenretra.heartwish.utils.TobitmapUtil;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

public class InviteShareWindow {
    /**
     * This is the request tag for getShareLink and also the key that HttpUtil.cancel uses on
     * dismiss, so both must keep using this same value.
     */
    String TAG = InviteShareWindow.class.getSimpleName();
    /**
     * Stays null until the share-link request succeeds, and remains null if the request fails or
     * is cancelled by an earlier dismiss.
     */
    WechatShareLink wechatShareLink;
    private PopupWindow pw;
    private Context mContext;
    @BindView(R.id.ll_wechat)
    LinearLayout llWechat;
    @BindView(R.id.btn_cancel)
    TextView btnCancel;
    @BindView(R.id.ll_circle)
    LinearLayout llCircle;
    private Bundle params;
    /**
     * The popup is shown at the bottom of the screen against the given anchor view as soon as it
     * is constructed. The context must be an Activity, or the cast below throws
     * ClassCastException.
     */
    public InviteShareWindow(View view, Context context) {
        mContext = context;
        pw = new PopupWindow(context);
        View contentView = LayoutInflater.from(context).inflate(R.layout.intvite_share_layout, null);
        ButterKnife.bind(this, contentView);
        pw.setContentView(contentView);
        pw.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        pw.setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        pw.setFocusable(true);
        pw.setOutsideTouchable(false);
        pw.setTouchable(true);
        pw.update();
        pw.setBackgroundDrawable(new ColorDrawable(0x0000000));  //要为popupWindow设置一个背景才有效

        // Halving the window alpha dims the whole activity behind the popup; the dismiss listener
        // sets it back to 1.
        Activity activity = (Activity) context;
        final WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = 0.5f;
        activity.getWindow().setAttributes(lp);
        //关闭时恢复窗口透明度并取消请求
        pw.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                final WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
                lp.alpha = 1f;
                activity.getWindow().setAttributes(lp);
                HttpUtil.cancel(TAG);
            }
        });
        pw.setAnimationStyle(R.style.AnimationPreview);//设置PopupWindow弹出窗体动画效果
        pw.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        // The request starts only after the popup is visible, so tapping a share option before the
        // response arrives finds wechatShareLink null and just closes the popup.
        getShareLink();
    }


    /**
     * Each share option sends its request before dismissing, because dismissal also cancels any
     * pending link request.
     */
    @OnClick({R.id.ll_wechat, R.id.ll_circle, R.id.btn_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_wechat:
                showShareWechat();
                pw.dismiss();
                break;
            case R.id.ll_circle:
                showCircle();
                pw.dismiss();
                break;
            case R.id.btn_cancel:
                pw.dismiss();
                break;
        }
    }

    /**
     * Builds a transaction id from the type prefix plus the current time in milliseconds; for
     * example, type Req at 1234 ms gives Req1234, and a null type gives just the digits.
     */
    private String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * Sends the link as a webpage message to a WeChat chat; unlike showCircle, it attaches no
     * thumbnail.
     */
    public void showShareWechat() {
        if (wechatShareLink == null){
            return;
        }

        WXWebpageObject webpageObject = new WXWebpageObject();
        webpageObject.webpageUrl = wechatShareLink.getUrl();

        WXMediaMessage msg = new WXMediaMessage(webpageObject);
        msg.title = wechatShareLink.getTitle(); //标题
        msg.description = wechatShareLink.getDesc();  //描述

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("Req");
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneSession;  //分享给微信好友
        App.mWxApi.sendReq(req);   //发送到微信
    }

    public void showCircle() {
        if (wechatShareLink == null){
            return;
        }

        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = wechatShareLink.getUrl();

        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = wechatShareLink.getTitle();
        msg.description = wechatShareLink.getDesc();

        // Moments posts use the app logo, converted to a bitmap, as the preview thumbnail.
        msg.setThumbImage(TobitmapUtil.drawableToBitamp(mContext.getResources().getDrawable(R.mipmap.ic_logo)));

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("Req");
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneTimeline; //分享到朋友圈
        App.mWxApi.sendReq(req);
    }

    /**
     * Only success has any effect: it passes the response through JsonUtil.getData and parses the
     * result into the shared field. The other callbacks are empty, so a failure silently leaves
     * sharing disabled.
     */
    public void getShareLink() {
        new HttpSystem(mContext).getWXShareLink(TAG, new BaseCallback() {
            @Override
            public void start() {

            }

            @Override
            public void success(String json) {
                wechatShareLink = new Gson().fromJson(JsonUtil.getData(json), WechatShareLink.class);
            }
            @Override
            public void finish() {

            }

            @Override
            public void fail(String desc) {

            }
        });
    }
}
