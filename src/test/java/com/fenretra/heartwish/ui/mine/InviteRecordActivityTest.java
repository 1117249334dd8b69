/*
 * Checks the invite-record screen. It should list accounts whose inviterId is the signed-in user,
 * and its share button should send a link through the WeChat SDK. App.mWxApi is a static field
 * shared across tests, so the field keeps the value present when the instance is built, and
 * tearDown puts it back after each test. The test installs a dynamic proxy that records every
 * request passed to sendReq and answers any other call with null.
 */
package com.fenretra.heartwish.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.fenretra.heartwish.App;
import com.fenretra.heartwish.R;
import com.fenretra.heartwish.TestSupport;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import standin.AccountApi;

@RunWith(RobolectricTestRunner.class)
public class InviteRecordActivityTest {

    private final IWXAPI wechat = App.mWxApi;

    @After
    public void tearDown() {
        App.mWxApi = wechat;
    }

    @Test
    public void theInvitedAreListedAndTheLinkGoesToAWechatChat() {
        AccountApi.User me = TestSupport.signIn(Mine.mobile(), "Kim");
        AccountApi.User friend = TestSupport.backend().accounts.create(Mine.mobile(), "123456", "Lou", "1");
        // Setting the friend's inviterId to the signed-in user's id is what puts the friend on the
        // list.
        friend.inviterId = String.valueOf(me.id);
        List<Object> sent = new ArrayList<>();
        App.mWxApi = (IWXAPI) Proxy.newProxyInstance(IWXAPI.class.getClassLoader(), new Class<?>[]{IWXAPI.class},
                (proxy, method, args) -> method.getName().equals("sendReq") ? sent.add(args[0]) : null);

        InviteRecordActivity activity = Mine.open(InviteRecordActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), InviteRecordActivity.class));
        RecyclerView rv = activity.findViewById(R.id.rv);
        TestSupport.waitFor("the invited", () -> rv.getAdapter().getItemCount() == 1);
        assertEquals("Lou", activity.invited.getItem(0).get("nickname"));

        Mine.click(activity, R.id.tv_more);
        // The share window fills in its link asynchronously, so the WeChat button is clicked only
        // after the link exists.
        TestSupport.waitFor("the link", () -> activity.shareWindow.wechatShareLink != null);
        TestSupport.resetClicks();
        activity.shareWindow.llWechat.performClick();
        SendMessageToWX.Req req = (SendMessageToWX.Req) sent.get(0);
        assertEquals(SendMessageToWX.Req.WXSceneSession, req.scene);
        // The request must go to a chat session, and its link must end with the inviter's id as
        // the code.
        assertTrue(((WXWebpageObject) req.message.mediaObject).webpageUrl.endsWith("code=" + me.id));
    }
}
