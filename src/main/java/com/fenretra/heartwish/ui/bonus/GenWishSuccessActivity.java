/*
 * Shows the screen that follows a generated wish, with two actions: go home, or share a web link
 * to a WeChat chat. When the view is set up, it requests the share link from the server. The data
 * part of the reply is parsed into wechatShareLink, which is the only state the share tap reads.
 * The go-home tap closes this screen and opens WishActivity. The send tap wraps the link's URL,
 * title and description in a webpage message and passes it to the app-wide WeChat API object.
 */
package com.fenretra.heartwish.ui.bonus;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.fenretra.heartwish.App;
import com.fenretra.heartwish.R;
import com.fenretra.heartwish.api.BaseCallback;
import com.fenretra.heartwish.api.HttpSystem;
import com.fenretra.heartwish.base.BaseImmersionBarActivity;
import com.fenretra.heartwish.entity.WechatShareLink;
import com.fenretra.heartwish.ui.wish.WishActivity;
import com.fenretra.heartwish.utils.JsonUtil;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

public class GenWishSuccessActivity extends BaseImmersionBarActivity {
    @BindView(R.id.tv_go_home)
    TextView tvGoHome;
    @BindView(R.id.tv_send_friend)
    TextView tvSendFriend;
    WechatShareLink wechatShareLink;
    /**
     * Set only here, so every share targets the single-chat scene.
     */
    private int mTargetScene = SendMessageToWX.Req.WXSceneSession;

    public static void start(Context context) {
        Intent starter = new Intent(context, GenWishSuccessActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void initImmersionBar() {
        mImmersionBar.init();
    }

    @Override
    public int getLayout() {
        return R.layout.activity_gen_wish_success;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills tvGoHome and tvSendFriend and routes both views' clicks to onViewClicked through
        // the binding class.
        ButterKnife.bind(this);
    }

    @Override
    public void initView() {
        super.initView();
        // The link loads asynchronously, so a tap on send before the reply arrives asks again.
        getShareLink();
    }

    @OnClick({R.id.tv_go_home, R.id.tv_send_friend})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_go_home:
                // finish only marks this activity for closing, so the start call on the next line
                // still launches WishActivity from this context.
                finish();
                WishActivity.start(GenWishSuccessActivity.this);
                break;
            case R.id.tv_send_friend:
                // 微信分享
                shareToWX();
                break;
            default:
                break;
        }
    }

    private void shareToWX() {
        // Stays null until the request succeeds. If the link is missing, a tap requests it again
        // and the next tap can share it.
        if (wechatShareLink == null) {
            getShareLink();
            return;
        }
        // The link's URL goes on the webpage object; the title and description go on the media
        // message that wraps it.
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = wechatShareLink.getUrl();
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = wechatShareLink.getTitle();
        msg.description = wechatShareLink.getDesc();

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The transaction id is "webpage" followed by the current millis, for example
        // webpage123456, so separate taps normally send distinct ids.
        req.transaction = buildTransaction("webpage");
        req.message = msg;
        req.scene = mTargetScene;
        App.mWxApi.sendReq(req);
    }

    /**
     * With a null type the id is just the millis; otherwise the type comes first. Two calls in the
     * same millisecond return equal strings.
     */
    private String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    public void getShareLink() {
        // TAG groups the request for cancellation. start, fail and finish are empty, so a failed
        // fetch leaves wechatShareLink as it was.
        new HttpSystem(this).getWXShareLink(TAG, new BaseCallback() {
            @Override
            public void start() {

            }

            @Override
            public void success(String response) {
                // JsonUtil.getData extracts the data part of the reply and Gson maps it onto
                // WechatShareLink; each later success replaces the earlier link.
                String data = JsonUtil.getData(response);
                wechatShareLink = new Gson().fromJson(data, WechatShareLink.class);
            }

            @Override
            public void fail(String msg) {

            }

            @Override
            public void finish() {

            }
        });
    }

}
