package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.net.InetSocketAddress;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Stand-in for the chat server (wss://server.example:8091/ws): JSON frames {controller, method,
 * version, data} over a WebSocket at /ws, on the chats of ChatApi. A login binds a uid to its
 * connection (a second login of the uid kicks the first with code 1005); intoChat/quitChat
 * (Chat or Shop) track who is in which room; sendToChat goes to the online members, the sender
 * too, stamped with msg_id, date (seconds), avatar, sender_name and the client's clientMsgId, and
 * is kept in the chat's history with an unread count for each member not in the room; a sender
 * blocked by a member gets code 2014. Every other answer carries code 200.
 */
public class ChatSocket extends WebSocketServer {

    private final Backend backend;
    /** The logged-in connection of each uid. */
    public final Map<Integer, WebSocket> online = new ConcurrentHashMap<>();
    /** The chat each uid has entered. */
    public final Map<Integer, Integer> rooms = new ConcurrentHashMap<>();
    /** Every frame received, in order. */
    public final List<String> frames = new CopyOnWriteArrayList<>();
    private final AtomicLong nextMsgId = new AtomicLong(1);
    private final CountDownLatch started = new CountDownLatch(1);

    ChatSocket(Backend backend, String host, int port) {
        super(new InetSocketAddress(host, port));
        this.backend = backend;
        setReuseAddr(true);
    }

    void startAndWait() throws InterruptedException {
        start();
        if (!started.await(10, TimeUnit.SECONDS)) {
            throw new IllegalStateException("chat socket did not start on " + getAddress());
        }
    }

    @Override
    public void onStart() {
        started.countDown();
    }

    @Override
    public void onOpen(WebSocket conn, ClientHandshake handshake) {
        if (!"/ws".equals(handshake.getResourceDescriptor())) {
            conn.close(1008, "no such path");
        }
    }

    @Override
    public void onClose(WebSocket conn, int code, String reason, boolean remote) {
        Integer uid = conn.getAttachment();
        if (uid != null) {
            online.remove(uid, conn);
        }
    }

    @Override
    public void onError(WebSocket conn, Exception ex) {
        ex.printStackTrace();
    }

    @Override
    public void onMessage(WebSocket conn, String text) {
        frames.add(text);
        JsonObject frame = new JsonParser().parse(text).getAsJsonObject();
        String method = str(frame, "method");
        JsonObject data = frame.has("data") && frame.get("data").isJsonObject() ? frame.getAsJsonObject("data") : new JsonObject();
        Integer uid = conn.getAttachment();
        ChatApi.Chat chat = backend.chat.get(str(data, "chat_no"));
        switch (method) {
            case "login":
                uid = Integer.valueOf(str(data, "uid"));
                WebSocket old = online.put(uid, conn);
                if (old != null && old != conn) {
                    old.setAttachment(null);
                    send(old, 1005, "login", "logged in elsewhere", null);
                }
                conn.setAttachment(uid);
                break;
            case "logout":
                if (uid != null) {
                    online.remove(uid, conn);
                    rooms.remove(uid);
                    conn.setAttachment(null);
                }
                break;
            case "intoChat":
                if (uid != null && chat != null) {
                    rooms.put(uid, chat.chatNo);
                    chat.unread.put(uid, 0);
                }
                break;
            case "quitChat":
                if (uid != null) {
                    rooms.remove(uid);
                }
                break;
            case "sendToChat":
                sendToChat(conn, uid, frame, data);
                return;
        }
        send(conn, 200, method, "ok", data);
    }

    private void sendToChat(WebSocket conn, Integer uid, JsonObject frame, JsonObject data) {
        ChatApi.Chat chat = backend.chat.get(str(data, "chatNo"));
        if (uid == null || chat == null || !chat.members.contains(uid)) {
            send(conn, 1, "sendToChat", "not a member of this chat", null);
            return;
        }
        for (Integer member : chat.members) {
            if (backend.chat.blocks(member, uid)) {
                send(conn, 2014, "sendToChat", "blocked", null);
                return;
            }
        }
        try {
            int receiver = Integer.parseInt(str(data, "receiver"));
            if (!chat.members.contains(receiver)) {
                chat.members.add(receiver);
            }
        } catch (NumberFormatException ignored) {
        }
        AccountApi.User sender = backend.accounts.byId(String.valueOf(uid));
        data.addProperty("sender", uid);
        data.addProperty("msg_id", String.valueOf(nextMsgId.getAndIncrement()));
        data.addProperty("date", String.valueOf(System.currentTimeMillis() / 1000));
        data.addProperty("avatar", sender == null ? "" : sender.avatar);
        data.addProperty("sender_name", sender == null ? "" : sender.nickname);
        chat.messages.add(Backend.GSON.<Map<String, Object>>fromJson(data, Map.class));
        JsonObject out = frame.deepCopy();
        out.addProperty("code", 200);
        out.add("data", data);
        for (Integer member : chat.members) {
            Integer room = rooms.get(member);
            if (!member.equals(uid) && (room == null || room != chat.chatNo)) {
                chat.unread.merge(member, 1, Integer::sum);
            }
            WebSocket to = online.get(member);
            if (to != null) {
                to.send(out.toString());
            }
        }
    }

    private static void send(WebSocket conn, int code, String method, String msg, JsonElement data) {
        JsonObject out = new JsonObject();
        out.addProperty("code", code);
        out.addProperty("msg", msg);
        out.addProperty("method", method);
        out.add("data", data);
        if (conn.isOpen()) {
            conn.send(out.toString());
        }
    }

    private static String str(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }
}
