/*
 * Tests the chat client HheClient and its ChatService against a ChatSocket server and the
 * backend's chat data. The tests cover starting and stopping the service, room joins, keep-alive
 * and reconnects, and sending each message kind. They also cover media upload, received messages,
 * the message and conversation caches, a second login elsewhere, and resending. setUp gets the
 * socket through ChatPeer, signs in one user, creates a second one and creates a chat between
 * them. It keeps the chat number as a String for the client calls that take one. A ChatPeer logged
 * in as a user is the other end, awaiting frames of one type or sending texts.
 */
package com.fenretra.im_lib;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.fenretra.heartwish.R;
import com.fenretra.heartwish.TestSupport;
import com.fenretra.heartwish.ui.start.LoginActivity;
import com.fenretra.im_lib.box.Conversation;
import com.fenretra.im_lib.box.ConversationDao;
import com.fenretra.im_lib.box.MsgCacheEntity;
import com.fenretra.im_lib.box.MsgDao;
import com.fenretra.im_lib.chat.MediaFileManager;
import com.fenretra.im_lib.constant.MsgStatus;
import com.fenretra.im_lib.entity.ChatMsgEntity;
import com.fenretra.im_lib.entity.SendChatMsg;
import com.fenretra.im_lib.utils.ChatMsgUtil;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.java_websocket.WebSocket;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import standin.AccountApi;
import standin.ChatApi;
import standin.ChatSocket;

@RunWith(RobolectricTestRunner.class)
public class ChatClientTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private ChatSocket socket;
    private AccountApi.User ann;
    private AccountApi.User bob;
    private ChatApi.Chat chat;
    private String chatNo;
    /**
     * Set by tests that connect; tearDown destroys it unless the test already did so and set it to
     * null.
     */
    private ServiceController<ChatService> service;
    /**
     * Set only by tests that need a second connected client; tearDown closes it.
     */
    private ChatPeer peer;

    @Before
    public void setUp() {
        socket = ChatPeer.socket();
        ann = TestSupport.signIn(ChatPeer.mobile(), "Ann");
        bob = TestSupport.backend().accounts.create(ChatPeer.mobile(), "123456", "Bob", "1");
        chat = TestSupport.backend().chat.create("1", "", ann.id, Arrays.asList(ann.id, bob.id));
        // The client calls take the chat number as a String, while the backend's chat holds it as
        // an int.
        chatNo = String.valueOf(chat.chatNo);
    }

    @After
    public void tearDown() {
        if (peer != null) {
            peer.close();
        }
        if (service != null) {
            service.destroy();
        }
    }

    /**
     * Writes the text into a new temp file; upload tests compare the stored object's bytes with
     * the same text.
     */
    private File file(String text) throws Exception {
        File file = File.createTempFile("chat", ".bin");
        Files.write(file.toPath(), text.getBytes());
        return file;
    }

    @Test
    public void initStartsTheServiceForAStoredUidAndOpensTheCache() {
        // With a uid stored, init starts ChatService and opens the object box store.
        HheClient.setUid(String.valueOf(ann.id));
        HheClient.getInstance().init(app, true);

        assertEquals(ChatService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        assertNotNull(HheClient.getInstance().getBoxStore());
        assertEquals("heartwish", HheClient.getInstance().getAppKey());
    }

    @Test
    public void connectLogsTheUserInAndLogoutSignsOffAndStopsTheService() {
        service = ChatPeer.connectApp(ann.id);
        assertEquals(ChatService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());

        HheClient.logoutIMServer();
        // Logout drops the user from the socket's online map, clears the stored uid to "" and
        // stops the service.
        TestSupport.waitFor("logout", () -> !socket.online.containsKey(ann.id));
        assertEquals("", HheClient.getUID());
        assertEquals(ChatService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
    }

    @Test
    public void theServiceRejoinsItsRoomKeepsAliveAndReconnects() throws Exception {
        // Stored before connecting, so the service rejoins this room by itself after login.
        HheClient.setChatNo(chatNo);
        service = ChatPeer.connectApp(ann.id);
        TestSupport.waitFor("rejoin", () -> Integer.valueOf(chat.chatNo).equals(socket.rooms.get(ann.id)));

        // Moving the main looper's clock on by 60 seconds is what makes a keepAlive frame appear.
        shadowOf(Looper.getMainLooper()).idleFor(60, TimeUnit.SECONDS);
        TestSupport.waitFor("keep-alive", () -> socket.frames.stream().anyMatch(f -> f.contains("keepAlive")));

        // A reconnect is told by a connection other than the dropped one (the server forgets that
        // one only after the client sees it closed) that has rejoined the room, its last send.
        WebSocket first = socket.online.get(ann.id);
        long joins = socket.frames.stream().filter(f -> f.contains("intoChat")).count();
        first.close();
        TestSupport.waitFor("drop", () -> service.get().getWebSocketClient().isClosed());
        // Logins counted after the drop; the reconnect below must add exactly one.
        long logins = socket.frames.stream().filter(f -> f.contains("\"login\"")).count();
        // A text sent while closed starts the reconnect, and two outRoom calls follow at once
        // while it is under way.
        HheClient.sendTextMsgWithoutDb(chatNo, "Sent while closed", "");
        HheClient.outRoom(chatNo, false);
        HheClient.outRoom(chatNo, false);
        TestSupport.waitFor("reconnect on a send", () -> socket.online.getOrDefault(ann.id, first) != first
                && socket.frames.stream().filter(f -> f.contains("intoChat")).count() > joins);
        TestSupport.waitFor("the message sent after the reconnect",
                () -> chat.messages.stream().anyMatch(m -> "Sent while closed".equals(m.get("content"))));
        // One second of real time plus an idle main looper lets any extra login or started
        // activity show up before the checks.
        Thread.sleep(1000);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(logins + 1, socket.frames.stream().filter(f -> f.contains("\"login\"")).count());
        // No activity was started, so a reconnect is not taken for a login elsewhere.
        assertNull(shadowOf(app).peekNextStartedActivity());
        WebSocket second = socket.online.get(ann.id);
        long rejoins = socket.frames.stream().filter(f -> f.contains("intoChat")).count();
        second.close();
        TestSupport.waitFor("drop", () -> service.get().getWebSocketClient().isClosed());
        // The connectivity broadcast alone must bring the second reconnect.
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        TestSupport.waitFor("reconnect on a network change", () -> socket.online.getOrDefault(ann.id, second) != second
                && socket.frames.stream().filter(f -> f.contains("intoChat")).count() > rejoins);
    }

    @Test
    public void joinAndLeaveAUserRoomAndAShopRoom() {
        service = ChatPeer.connectApp(ann.id);

        HheClient.joinRoom(chatNo, false);
        TestSupport.waitFor("in the room", () -> socket.rooms.containsKey(ann.id));
        HheClient.outRoom(chatNo, false);
        TestSupport.waitFor("out of the room", () -> !socket.rooms.containsKey(ann.id));
        // true selects a shop room, whose intoChat frame carries "Shop".
        HheClient.joinRoom(chatNo, true);
        TestSupport.waitFor("in the shop room", () -> socket.rooms.containsKey(ann.id));
        assertTrue(socket.frames.stream().anyMatch(f -> f.contains("\"Shop\"") && f.contains("intoChat")));
    }

    @Test
    public void sendTextPictureVoiceVideoLocationAndGoods() throws Exception {
        service = ChatPeer.connectApp(ann.id);
        peer = new ChatPeer(bob.id);

        HheClient.sendTextMsg(chatNo, "hello");
        JsonObject text = peer.await("TEXT");
        assertEquals("hello", text.get("content").getAsString());
        assertEquals(ann.id, text.get("sender").getAsInt());
        // The first cached row for the chat turns SUCCESS once the server has taken the text.
        TestSupport.waitFor("sent", () -> MsgDao.findAll(chatNo).get(0).getStatus() == MsgStatus.SUCCESS);

        HheClient.sendPicMsg(chatNo, file("picture").getPath(), "");
        // Media content is the object key under which the backend stored the file's bytes.
        assertArrayEquals("picture".getBytes(), TestSupport.backend().objects.get(peer.await("IMAGE").get("content").getAsString()));
        HheClient.sendVoiceMsg(chatNo, file("voice").getPath(), "3");
        // The last argument of sendVoiceMsg arrives as the mins field.
        assertEquals("3", peer.await("AUDIO").get("mins").getAsString());
        HheClient.sendVideoMsg(chatNo, file("video").getPath());
        assertArrayEquals("video".getBytes(), TestSupport.backend().objects.get(peer.await("VIDEO").get("content").getAsString()));
        HheClient.sendLocationMsg(chatNo, "22.5", "114.1", "Park", file("map").getPath());
        // Latitude, longitude and place name are joined with commas into content.
        assertEquals("22.5,114.1,Park", peer.await("LOCATION").get("content").getAsString());
        HheClient.sendShareGoods(chatNo, "9", "3", "tea.png", "1.00", "Tea", "Shop", "Green");
        assertEquals("Tea", peer.await("EXTRAS").getAsJsonObject("extra").get("title").getAsString());

        // A path that does not exist makes the upload fail, reported by the send_fail toast.
        HheClient.sendPicMsg(chatNo, new File(System.getProperty("java.io.tmpdir"), "no-such-picture.png").getPath(), "");
        TestSupport.waitFor("the failed upload told", () -> app.getString(R.string.send_fail).equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void uploadStoresChatMediaInTheObjectStore() throws Exception {
        // A one-element array lets the anonymous callback store its result; "failed" marks the
        // fail path, which the byte check below then refuses.
        String[] uri = new String[1];
        MediaFileManager.upload(file("clip").getPath(), "3", new MediaFileManager.UploadCallback() {
            @Override
            public void success(String url, String cover) {
                uri[0] = url;
            }

            @Override
            public void fail() {
                uri[0] = "failed";
            }
        });
        TestSupport.waitFor("upload", () -> uri[0] != null);
        assertArrayEquals("clip".getBytes(), TestSupport.backend().objects.get(uri[0]));
    }

    @Test
    public void receivedMessagesReachTheListenersAndTheCache() throws Exception {
        service = ChatPeer.connectApp(ann.id);
        peer = new ChatPeer(bob.id);
        List<ChatMsgEntity> received = new ArrayList<>();
        List<MsgCacheEntity> cached = new ArrayList<>();
        boolean[] destroyed = new boolean[1];
        // Set before the peer sends, so the message reaches both the message and the cache
        // listener.
        HheClient.getInstance().setMessageListener(received::add);
        HheClient.getInstance().setCacheMsgListener(cached::add);
        HheClient.getInstance().setChatDestroyListener(() -> destroyed[0] = true);

        peer.sendText(chat.chatNo, "TEXT", "hi Ann");
        TestSupport.waitFor("the message", () -> received.size() == 1);
        // getContnet and getisComMeg are the entity's own spellings; the latter is true for this
        // message from the peer.
        assertEquals("hi Ann", received.get(0).getContnet());
        assertTrue(received.get(0).getisComMeg());
        assertEquals("hi Ann", cached.get(0).getContent());

        // Destroying the service calls the destroy listener; nulling the field keeps tearDown from
        // destroying it a second time.
        service.destroy();
        service = null;
        assertTrue(destroyed[0]);
    }

    @Test
    public void theCacheKeepsBothSidesAndMergesServerHistoryOnce() throws Exception {
        service = ChatPeer.connectApp(ann.id);
        peer = new ChatPeer(bob.id);
        HheClient.sendTextMsg(chatNo, "one");
        peer.await("TEXT");
        peer.sendText(chat.chatNo, "TEXT", "two");
        // Rows with a msg_id count as confirmed; one sent and one received make two.
        TestSupport.waitFor("both cached", () -> MsgDao.findAll(chatNo).stream().filter(m -> m.getMsg_id() != null).count() == 2);

        List<MsgCacheEntity> history = new ArrayList<>();
        for (Map<String, Object> message : chat.messages) {
            // Each server message goes through a Gson round trip into a DataBean and then into a
            // cache entity.
            history.add(ChatMsgUtil.getCacheMsg(new Gson().fromJson(new Gson().toJson(message), SendChatMsg.DataBean.class)));
        }
        List<MsgCacheEntity> merged = new ArrayList<>();
        // Merging history that is already cached hands back the two rows, and the received text
        // stays findable by its msg_id.
        MsgDao.updateAll(history, chatNo, merged::addAll);
        TestSupport.waitFor("merged", () -> !merged.isEmpty());
        assertEquals(2, merged.size());
        assertEquals("two", MsgDao.findMsgById(chat.chatNo, chat.messages.get(1).get("msg_id").toString()).getContent());
    }

    @Test
    public void conversationsAreKeptHiddenAndShownAgain() {
        HheClient.setUid(String.valueOf(ann.id));
        List<List<Conversation>> seen = new ArrayList<>();
        ConversationDao.addDataListener(seen::add);
        List<Conversation> stored = new ArrayList<>();
        ConversationDao.updateAll(Arrays.asList(conversation(chat.chatNo, "hi", 0)), stored::addAll);
        TestSupport.waitFor("stored", () -> stored.size() == 1);

        // Updating with new content raises unread from 0 to 1.
        assertEquals(1, ConversationDao.update(chat.chatNo, "again").getUnread());
        // Deleting only hides it: findAll leaves it out and hasConversation still finds it, and
        // the listener's latest list shows it not showing.
        ConversationDao.delete(chat.chatNo);
        assertTrue(ConversationDao.findAll().isEmpty());
        assertTrue(ConversationDao.hasConversation(chat.chatNo));
        TestSupport.waitFor("observed", () -> !seen.isEmpty() && !seen.get(seen.size() - 1).get(0).isShowing());
    }

    private Conversation conversation(int no, String content, int unread) {
        Conversation conversation = new Conversation();
        conversation.setUid(String.valueOf(ann.id));
        conversation.setChatNo(no);
        conversation.setTitle("Bob");
        conversation.setContent(content);
        conversation.setUnread(unread);
        conversation.setShowing(true);
        return conversation;
    }

    @Test
    public void aSecondLoginElsewhereBringsUpTheLoginScreen() throws Exception {
        service = ChatPeer.connectApp(ann.id);
        // A peer logging in as the same user makes the app open LoginActivity with the other_login
        // extra set to true.
        peer = new ChatPeer(ann.id);

        TestSupport.waitFor("the login screen", () -> {
            Intent next = shadowOf(app).peekNextStartedActivity();
            return next != null && LoginActivity.class.getName().equals(next.getComponent().getClassName());
        });
        assertTrue(shadowOf(app).getNextStartedActivity().getBooleanExtra(ChatService.other_login, false));
    }

    @Test
    public void resendSendsAgainOnlyPendingTextsOfTheUser() throws Exception {
        HheClient.setUid(String.valueOf(ann.id));
        // Sent before any connection, so the text stays pending in the cache.
        HheClient.sendTextMsg(chatNo, "while offline");
        // An IMAGE row is also left pending; resendMsg sends only the text, so the chat ends with
        // one message.
        MsgCacheEntity picture = ChatMsgUtil.getCacheMsg(new SendChatMsg.DataBean());
        picture.setChat_no(chat.chatNo);
        picture.setType("IMAGE");
        MsgDao.insertMsg(picture);
        service = ChatPeer.connectApp(ann.id);
        peer = new ChatPeer(bob.id);

        MsgDao.resendMsg();
        assertEquals("while offline", peer.await("TEXT").get("content").getAsString());
        assertEquals(1, chat.messages.size());
    }

    @Test
    public void aMergeUpdatesKnownConversationsAndAddsNewOnes() {
        HheClient.setUid(String.valueOf(ann.id));
        List<Conversation> stored = new ArrayList<>();
        // The first merge stores one conversation with unread 2.
        ConversationDao.updateAll(Arrays.asList(conversation(chat.chatNo, "old", 2)), stored::addAll);
        TestSupport.waitFor("first", () -> !stored.isEmpty());
        stored.clear();

        // The second merge gives the known chat the new content but keeps its unread at 2, and
        // adds the unknown chat number; the callback lists both.
        ConversationDao.updateAll(Arrays.asList(conversation(chat.chatNo, "new", 0), conversation(chat.chatNo + 100, "other", 1)), stored::addAll);
        TestSupport.waitFor("merge", () -> !stored.isEmpty());
        assertEquals(2, stored.size());
        Conversation known = ConversationDao.findByChatNo(chat.chatNo);
        assertEquals("new", known.getContent());
        assertEquals(2, known.getUnread());
        assertFalse(ConversationDao.findByChatNo(chat.chatNo + 100) == null);
    }
}
