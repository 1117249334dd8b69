/*
 * Tests the chat screen against the test backend and its chat socket. Ann is signed in on the
 * device with the chat service connected, and a ChatPeer acting as Bob sends and receives frames
 * in a chat of the two. Each test opens a screen through ChatActivity.start or
 * ChatShopActivity.start from a bare host activity, builds it from the intent the app queued, and
 * waits until the socket has the chat number among its rooms. Rows are made by calling the
 * adapter's create and bind directly, so any position can be inspected without layout. tearDown
 * closes the peer and destroys the service so no connection carries into the next test.
 */
package com.fenretra.heartwish.ui.contacts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.fenretra.heartwish.R;
import com.fenretra.heartwish.TestSupport;
import com.fenretra.heartwish.media.PreviewSinglePicActivity;
import com.fenretra.heartwish.media.VideoDetailActivity;
import com.fenretra.heartwish.ui.contacts.adapter.ChatMsgAdapter;
import com.fenretra.heartwish.ui.contacts.media.voice.VoicePlayClickListener;
import com.fenretra.heartwish.ui.mall.ChatShopActivity;
import com.fenretra.heartwish.ui.mall.GoodsDetailActivity;
import com.fenretra.heartwish.utils.ChatTimeUtil;
import com.fenretra.im_lib.ChatPeer;
import com.fenretra.im_lib.ChatService;
import com.fenretra.im_lib.HheClient;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.Map;

import standin.AccountApi;
import standin.ChatApi;

@RunWith(RobolectricTestRunner.class)
public class ChatActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final Activity host = Robolectric.buildActivity(Activity.class).setup().get();
    private AccountApi.User bob;
    private ChatApi.Chat chat;
    private ServiceController<ChatService> service;
    private ChatPeer peer;

    @Before
    public void setUp() throws Exception {
        TestSupport.resetClicks();
        AccountApi.User ann = TestSupport.signIn(ChatPeer.mobile(), "Ann");
        bob = TestSupport.backend().accounts.create(ChatPeer.mobile(), "123456", "Bob", "1");
        // The chat is created with type "1" and Ann as creator, with both users as members. The
        // group test below opens with type "2" instead.
        chat = TestSupport.backend().chat.create("1", "", ann.id, Arrays.asList(ann.id, bob.id));
        service = ChatPeer.connectApp(ann.id);
        peer = new ChatPeer(bob.id);
    }

    @After
    public void tearDown() {
        peer.close();
        service.destroy();
    }

    private <T extends ChatActivity> T opened(Class<T> type) {
        // The activity is built from the intent queued on the application. Messages are sent only
        // after the socket shows this chat number as a room, so none are sent before the screen
        // has joined.
        T activity = Robolectric.buildActivity(type, shadowOf(app).getNextStartedActivity()).setup().get();
        TestSupport.waitFor("in the room", () -> ChatPeer.socket().rooms.containsValue(chat.chatNo));
        return activity;
    }

    private ChatActivity open(String chatType) {
        ChatActivity.start(host, String.valueOf(chat.chatNo), chatType, "Bob", String.valueOf(bob.id));
        return opened(ChatActivity.class);
    }

    private void send(ChatActivity activity, String text) {
        activity.etContent.setText(text);
        activity.findViewById(R.id.btn_send).performClick();
    }

    private static ChatMsgAdapter.ViewHolder row(ChatActivity activity, int position) {
        // A fresh holder is created for the position's view type and bound, so the row is complete
        // even if the RecyclerView never laid it out.
        ChatMsgAdapter.ViewHolder holder = activity.adapter.onCreateViewHolder(activity.rv, activity.adapter.getItemViewType(position));
        activity.adapter.onBindViewHolder(holder, position);
        return holder;
    }

    private String clicked(View view) {
        view.performClick();
        // Each call takes one queued intent off the application, so two clicks need two calls.
        return shadowOf(app).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void showsEachKindOfMessageAndOpensWhatItHolds() throws Exception {
        ChatActivity activity = open("1");
        send(activity, "hello Bob");
        // The text sent from the screen reaches Bob as a TEXT frame with the same content.
        assertEquals("hello Bob", peer.await("TEXT").get("content").getAsString());
        peer.sendText(chat.chatNo, "IMAGE", "chat1/p.png");
        // sendText takes only a type and content, so the voice message, which needs mins, and the
        // goods message, which needs extra, are built as maps.
        Map<String, Object> voice = ChatPeer.map("chatNo", chat.chatNo);
        voice.put("type", "AUDIO");
        voice.put("content", "chat3/v.amr");
        voice.put("mins", "4");
        peer.send("Chat", "sendToChat", voice);
        peer.sendText(chat.chatNo, "VIDEO", "chat2/v.mp4");
        peer.sendText(chat.chatNo, "LOCATION", "22.5,114.1,Park");
        Map<String, Object> goods = ChatPeer.map("chatNo", chat.chatNo);
        goods.put("type", "EXTRAS");
        goods.put("extra", ChatPeer.map("id", "9"));
        peer.send("Chat", "sendToChat", goods);
        // One sent text and five received messages make six rows.
        TestSupport.waitFor("six rows", () -> activity.adapter.getItemCount() == 6);

        ChatMsgAdapter.ViewHolder text = row(activity, 0);
        assertEquals("hello Bob", text.tv_chatcontent.getText().toString());
        assertEquals(View.VISIBLE, text.tv_sendtime.getVisibility());
        // Row 0 must show its time formatted by ChatTimeUtil from the message date, stored in
        // seconds and multiplied by 1000 to get milliseconds. Row 1 keeps its time invisible.
        assertEquals(ChatTimeUtil.getNewChatTime(Long.parseLong(activity.adapter.getDataList().get(0).getDate()) * 1000), text.tv_sendtime.getText().toString());
        assertEquals(View.INVISIBLE, row(activity, 1).tv_sendtime.getVisibility());
        assertEquals(PreviewSinglePicActivity.class.getName(), clicked(row(activity, 1).iv_pic));
        // A 4000 ms media entry is registered for the voice file's full media address, so the
        // shadow MediaPlayer can play it when the bubble is clicked.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("https://media-bucket.example/chat3/v.amr"), new ShadowMediaPlayer.MediaInfo(4000, 0));
        row(activity, 2).reBubble.performClick();
        assertTrue(VoicePlayClickListener.isPlaying);
        assertEquals(VideoDetailActivity.class.getName(), clicked(row(activity, 3).video_iv));
        row(activity, 4).ivmap.performClick();
        MapDetailActivity map = Robolectric.buildActivity(MapDetailActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        // The map screen shows the latitude and longitude from "22.5,114.1,Park" joined as "22.5,
        // 114.1"; the place name is left out.
        assertEquals("22.5, 114.1", ((TextView) map.findViewById(R.id.tv_address)).getText().toString());
        row(activity, 5).rlLink.performClick();
        Intent detail = shadowOf(app).getNextStartedActivity();
        assertEquals(GoodsDetailActivity.class.getName(), detail.getComponent().getClassName());
        // A goods message opens the goods detail screen with the id from its extra map.
        assertEquals("9", detail.getStringExtra("goods_id"));

        File picture = File.createTempFile("chat", ".png");
        Files.write(picture.toPath(), "picture".getBytes());
        HheClient.sendPicMsg(String.valueOf(chat.chatNo), picture.getPath(), "");
        // A picture sent from the device adds a seventh row. Reopening the chat then loads all
        // seven from history.
        TestSupport.waitFor("my picture", () -> activity.adapter.getItemCount() == 7);
        activity.finish();
        assertEquals(7, open("1").adapter.getItemCount());
    }

    @Test
    public void aPictureRowBoundToAnotherMessageDropsThePictureItShowed() throws Exception {
        ChatActivity activity = open("1");
        // The first image is stored on the backend so it can load, and the second names an object
        // that was never stored.
        peer.sendText(chat.chatNo, "IMAGE", TestSupport.backend().objects.put("chat1", "p.png",
                Files.readAllBytes(Paths.get("src/main/assets/rank1/v1_0.png"))));
        peer.sendText(chat.chatNo, "IMAGE", "chat1/gone.png");
        TestSupport.waitFor("two rows", () -> activity.adapter.getItemCount() == 2);
        ChatMsgAdapter.ViewHolder holder = row(activity, 0);
        TestSupport.waitFor("the picture", () -> holder.iv_pic.getDrawable() != null);
        // Rebinding the same holder to the missing picture must clear the drawable left from the
        // first picture instead of keeping it.
        activity.adapter.onBindViewHolder(holder, 1);
        TestSupport.waitFor("the picture dropped", () -> holder.iv_pic.getDrawable() == null);
    }

    @Test
    public void aGroupChatOpensItsDetails() {
        ChatActivity activity = open("2");
        assertEquals(View.VISIBLE, activity.tvMore.getVisibility());
        // In a group chat, the more button is visible and opens the group details screen.
        assertEquals(QunliaoDetailActivity.class.getName(), clicked(activity.tvMore));
    }

    @Test
    public void theShopChatSendsThroughTheShopToItsUid() {
        ChatShopActivity.start(host, String.valueOf(chat.chatNo), String.valueOf(bob.id), "Bob's shop");
        ChatShopActivity activity = opened(ChatShopActivity.class);
        send(activity, "is it in stock?");

        JsonObject sent = peer.await("TEXT");
        assertEquals(String.valueOf(bob.id), sent.get("receiver").getAsString());
        // Besides the receiver being Bob's uid, some socket frame must have gone through the Shop
        // handler with sendToChat.
        assertTrue(ChatPeer.socket().frames.stream().anyMatch(f -> f.contains("\"Shop\"") && f.contains("sendToChat")));
    }

    @Test
    public void aBlockedSenderIsToldAndNothingIsDelivered() {
        // A block between Bob and the signed-in uid is recorded before the screen opens.
        TestSupport.backend().chat.block(bob.id, Integer.parseInt(com.fenretra.im_lib.HheClient.getUID()));
        send(open("1"), "let me in");

        TestSupport.waitFor("the notice", () -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(app.getString(R.string.chat_blocked), ShadowToast.getTextOfLatestToast());
        // The backend stored no message, and the peer holds at most one frame.
        assertTrue(chat.messages.isEmpty());
        assertFalse(peer.frames.size() > 1);
    }
}
