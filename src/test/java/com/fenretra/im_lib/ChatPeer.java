/*
 * Gives the chat tests two participants on the backend chat socket. connectApp starts the app's
 * ChatService for a uid and waits until the backend lists that uid as online. A ChatPeer is a
 * plain websocket client that logs in another uid and keeps every JSON frame it receives. Tests
 * send with send or sendText and block in await for a reply.
 */
package com.fenretra.im_lib;

import com.fenretra.heartwish.TestSupport;
import com.fenretra.im_lib.constant.UrlConst;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;

import java.net.URI;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import standin.ChatSocket;

/**
 * For the chat tests: the app's own client connected as a user, and another user on a plain
 * socket that speaks the chat frames and keeps what it receives.
 */
public class ChatPeer extends WebSocketClient {

    /**
     * Filled on the socket's thread while await scans it on the test thread; copy-on-write
     * iteration reads a snapshot, so new frames can arrive during a scan.
     */
    public final List<JsonObject> frames = new CopyOnWriteArrayList<>();

    private static final AtomicInteger mobiles = new AtomicInteger();

    public static String mobile() {
        // The first call gives "13808000001"; the static counter makes each number new within the
        // run.
        return String.format("13808%06d", mobiles.incrementAndGet());
    }

    public static ChatSocket socket() {
        try {
            // The interrupt is rethrown unchecked so the constructor and the waitFor lambdas need
            // not declare it.
            return TestSupport.backend().chat.startSocket();
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The app's ChatService, started as a login does (HheClient.connectIMServer), once logged in.
     */
    public static ServiceController<ChatService> connectApp(int uid) {
        socket();
        HheClient.connectIMServer(String.valueOf(uid));
        ServiceController<ChatService> service = Robolectric.buildService(ChatService.class).create().startCommand(0, 0);
        // Returns only after the backend lists the uid as online; the returned controller lets the
        // test stop the service.
        TestSupport.waitFor("login of " + uid, () -> socket().online.containsKey(uid));
        return service;
    }

    public ChatPeer(int uid) throws Exception {
        super(new URI(UrlConst.WS_SERVER));
        socket();
        // Blocks until the handshake is done, since java-websocket will not send on a socket that
        // is not yet open.
        connectBlocking();
        send("User", "login", map("uid", String.valueOf(uid)));
        // The server answers a login once it has bound the uid; a later login may take it again.
        TestSupport.waitFor("peer login", () -> !frames.isEmpty());
    }

    public void send(String controller, String method, Map<String, Object> data) {
        // For example, sendText(7, "text", "hi") sends controller Chat, method sendToChat, version
        // 1.0 and data {chatNo: 7, type: text, content: hi}.
        Map<String, Object> frame = map("controller", controller);
        frame.put("method", method);
        frame.put("version", "1.0");
        frame.put("data", data);
        send(new Gson().toJson(frame));
    }

    public void sendText(int chatNo, String type, String content) {
        Map<String, Object> data = map("chatNo", chatNo);
        data.put("type", type);
        data.put("content", content);
        send("Chat", "sendToChat", data);
    }

    /**
     * The data of the first sendToChat frame of that type received.
     */
    public JsonObject await(String type) {
        JsonObject[] found = new JsonObject[1];
        TestSupport.waitFor("a " + type + " message", () -> {
            for (JsonObject frame : frames) {
                // Any kept frame counts, in arrival order, and frames are never removed, so a
                // later await for the same type finds the same frame again.
                JsonObject data = frame.has("data") && frame.get("data").isJsonObject() ? frame.getAsJsonObject("data") : null;
                if (data != null && data.has("type") && type.equals(data.get("type").getAsString())) {
                    found[0] = data;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    public static Map<String, Object> map(String key, Object value) {
        Map<String, Object> map = new HashMap<>();
        map.put(key, value);
        return map;
    }

    @Override
    public void onOpen(ServerHandshake handshake) {
    }

    @Override
    public void onMessage(String message) {
        // A message that is not a JSON object throws here and is not kept.
        frames.add(new JsonParser().parse(message).getAsJsonObject());
    }

    @Override
    public void onClose(int code, String reason, boolean remote) {
    }

    @Override
    public void onError(Exception ex) {
    }
}
