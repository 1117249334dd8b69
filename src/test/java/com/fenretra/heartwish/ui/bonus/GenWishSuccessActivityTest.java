/*
 * Checks the screen shown after a wish is posted. WeChat is replaced by a recording proxy and the
 * screen's share link is awaited. The send-to-friend button must then send a session share of that
 * link, and go-home must start WishActivity. PostRedBagActivityTest reuses recordWeChat to capture
 * payment requests.
 */
package com.fenretra.heartwish.ui.bonus;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.fenretra.heartwish.App;
import com.fenretra.heartwish.TestSupport;
import com.fenretra.heartwish.ui.wish.WishActivity;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GenWishSuccessActivityTest {

    /** Puts a WeChat in place of App.mWxApi that keeps the requests it is sent. */
    static List<BaseReq> recordWeChat() {
        List<BaseReq> sent = new ArrayList<>();
        App.mWxApi = (IWXAPI) Proxy.newProxyInstance(IWXAPI.class.getClassLoader(), new Class[]{IWXAPI.class},
                (proxy, method, args) -> {
                    if (method.getName().equals("sendReq")) {
                        sent.add((BaseReq) args[0]);
                    }
                    return method.getReturnType() == boolean.class ? Boolean.TRUE : null;
                });
        return sent;
    }

    @Test
    public void theNewWishIsSharedToAWeChatChat() {
        TestSupport.backend();
        TestSupport.signIn(Wishes.mobile(), "Sharer");
        GenWishSuccessActivity activity = Robolectric.buildActivity(GenWishSuccessActivity.class).setup().get();
        // The proxy is installed after setup, so only requests sent from here on, such as the
        // share click, are recorded.
        List<BaseReq> sent = recordWeChat();
        TestSupport.waitFor("the link", () -> activity.wechatShareLink != null);
        Wishes.click(activity.tvSendFriend);

        SendMessageToWX.Req share = (SendMessageToWX.Req) sent.get(0);
        // WXSceneSession is the WeChat chat scene, as opposed to the timeline.
        assertEquals(SendMessageToWX.Req.WXSceneSession, share.scene);
        assertEquals(activity.wechatShareLink.getUrl(), ((WXWebpageObject) share.message.mediaObject).webpageUrl);
        Wishes.click(activity.tvGoHome);
        assertEquals(WishActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
