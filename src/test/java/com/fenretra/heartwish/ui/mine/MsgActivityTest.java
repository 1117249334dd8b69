/*
 * Checks that the message screen shows likes, replies and shop messages on separate tabs of one
 * list. The backend is seeded with one item of each kind: a like and a reply from one account, and
 * a shop chat holding one message. shown() selects a tab, waits until the shared RecyclerView
 * holds exactly one item, and returns its adapter. The casts in the test then confirm that the
 * item belongs to that tab's kind.
 */
package com.fenretra.heartwish.ui.mine;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fenretra.heartwish.R;
import com.fenretra.heartwish.TestSupport;
import com.fenretra.heartwish.entity.ShopMsgBean;
import com.fenretra.heartwish.ui.mall.entity.LikeEntity;
import com.fenretra.heartwish.ui.mall.entity.ReplyEntity;
import com.fenretra.heartwish.ui.mine.msg.MsgActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;

import standin.AccountApi;
import standin.ChatApi;

@RunWith(RobolectricTestRunner.class)
public class MsgActivityTest {

    private static BaseQuickAdapter<?, ?> shown(MsgActivity activity, int tab) {
        ((TabLayout) activity.findViewById(R.id.tab)).getTabAt(tab).select();
        RecyclerView rv = activity.findViewById(R.id.rv);
        // A count of exactly one marks the tab's data as loaded, since each kind was seeded with a
        // single item.
        TestSupport.waitFor("tab " + tab, () -> rv.getAdapter().getItemCount() == 1);
        return (BaseQuickAdapter<?, ?>) rv.getAdapter();
    }

    @Test
    public void likesRepliesAndShopMessagesEachHaveATab() {
        AccountApi.User me = TestSupport.signIn(Mine.mobile(), "Max");
        AccountApi.User fan = TestSupport.backend().accounts.create(Mine.mobile(), "123456", "Ned", "1");
        AccountApi.User shop = TestSupport.backend().accounts.create(Mine.mobile(), "123456", "Olga", "2");
        TestSupport.backend().mine.like(me.id, fan);
        TestSupport.backend().mine.reply(me.id, fan, "1");
        // The chat has the shop account as owner and both accounts as members, so it reaches the
        // signed-in user.
        ChatApi.Chat chat = TestSupport.backend().chat.create("3", "Olga's Shop", shop.id, Arrays.asList(shop.id, me.id));
        // The message text is stored under the key contnet, and the third tab's item returns it
        // from getContent.
        chat.messages.add(Collections.<String, Object>singletonMap("contnet", "Your parcel is on its way"));

        MsgActivity activity = Mine.open(MsgActivity.class, new Intent(RuntimeEnvironment.getApplication(), MsgActivity.class));
        assertEquals("Ned", ((LikeEntity.DataBean) shown(activity, 0).getItem(0)).getAuser_name());
        // The reply was seeded with type "1", and the second tab's item keeps that value.
        assertEquals("1", ((ReplyEntity.DataBean) shown(activity, 1).getItem(0)).getType());
        assertEquals("Your parcel is on its way", ((ShopMsgBean.DataBean) shown(activity, 2).getItem(0)).getContent());
    }
}
