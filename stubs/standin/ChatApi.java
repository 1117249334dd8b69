package standin;

import com.fenretra.heartwish.http.ServerSetting;
import com.fenretra.im_lib.constant.UrlConst;

import java.net.URI;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Backend stand-in, chat: the chats (single, group, shop) with their members, history and unread
 * counts, which the contacts and mall areas create and read, and which the chat socket server
 * (ChatSocket, started on demand) fills; who has blocked whom; chat media uploads (uploadChat).
 * Registers its paths on the backend.
 */
public class ChatApi {

    /**
     * One chat room.
     */
    public static class Chat {
        public final int chatNo;
        /** "1" single, "2" group, "3" shop. */
        public final String type;
        public String title;
        public String notice = "";
        public String cover = "";
        public int ownerId;
        public final List<Integer> members = new CopyOnWriteArrayList<>();
        /** The data objects of the sendToChat frames sent out, oldest first. */
        public final List<Map<String, Object>> messages = new CopyOnWriteArrayList<>();
        /** Unread messages per member. */
        public final Map<Integer, Integer> unread = new ConcurrentHashMap<>();

        Chat(int chatNo, String type) {
            this.chatNo = chatNo;
            this.type = type;
        }
    }

    private final Backend backend;
    private final AtomicInteger nextChatNo = new AtomicInteger(1001);
    private final Map<Integer, Chat> chats = new ConcurrentHashMap<>();
    /** The users each user has blocked. */
    private final Map<Integer, Set<Integer>> blacklist = new ConcurrentHashMap<>();
    private ChatSocket socket;

    ChatApi(Backend backend) {
        this.backend = backend;
        backend.route("/api/uploadChat", this::uploadChat);
    }

    /**
     * The chat socket server where the setting puts it (started once).
     */
    public synchronized ChatSocket startSocket() throws InterruptedException {
        if (socket == null) {
            URI address = URI.create(ServerSetting.socketAddress(UrlConst.WS_SERVER));
            socket = new ChatSocket(backend, address.getHost(), address.getPort());
            socket.startAndWait();
        }
        return socket;
    }

    public void block(int userId, int blockedId) {
        blacklist.computeIfAbsent(userId, k -> ConcurrentHashMap.newKeySet()).add(blockedId);
    }

    public boolean blocks(int userId, int otherId) {
        Set<Integer> blocked = blacklist.get(userId);
        return blocked != null && blocked.contains(otherId);
    }

    /**
     * file + type (1 image, 2 video, 3 voice) → the object store; answers {uri, cover}.
     */
    private String uploadChat(Call call) {
        String type = call.param("type");
        if (!call.files.containsKey("file") || !type.matches("[123]")) {
            return Backend.fail("a file and a type 1, 2 or 3 are needed");
        }
        String uri = backend.objects.put("chat" + type, call.fileNames.get("file"), call.files.get("file"));
        Map<String, String> data = new HashMap<>();
        data.put("uri", uri);
        data.put("cover", "3".equals(type) ? "" : uri);
        return Backend.ok(data);
    }

    public Chat create(String type, String title, int ownerId, Collection<Integer> members) {
        Chat chat = new Chat(nextChatNo.getAndIncrement(), type);
        chat.title = title;
        chat.ownerId = ownerId;
        for (Integer member : members) {
            if (!chat.members.contains(member)) {
                chat.members.add(member);
            }
        }
        chats.put(chat.chatNo, chat);
        return chat;
    }

    /**
     * The chat with that number, or null.
     */
    public Chat get(String chatNo) {
        try {
            return chats.get(Integer.parseInt(chatNo.trim()));
        } catch (NumberFormatException | NullPointerException e) {
            return null;
        }
    }

    /**
     * The single chat between two users, or null.
     */
    public Chat single(int a, int b) {
        for (Chat chat : chats.values()) {
            if ("1".equals(chat.type) && chat.members.contains(a) && chat.members.contains(b)) {
                return chat;
            }
        }
        return null;
    }

    public List<Chat> chatsOf(int userId) {
        List<Chat> list = new ArrayList<>();
        for (Chat chat : chats.values()) {
            if (chat.members.contains(userId)) {
                list.add(chat);
            }
        }
        return list;
    }
}
