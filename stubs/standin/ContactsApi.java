package standin;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Backend stand-in, contacts: friend requests, friendships (each side keeps its own label and
 * remark), user search, groups (owner first, then members) and the conversation list. The chats
 * themselves, their last messages and unread counts live in ChatApi; agreeing to a request makes
 * the pair's single chat there.
 */
public class ContactsApi {

    /**
     * A pending or agreed friend request, or one side's view of a friend.
     */
    static class Link {
        String label = "";
        String remark = "";
        boolean agreed;
        long time = System.nanoTime();
    }

    private interface Op {
        String run(Call call, AccountApi.User me) throws Exception;
    }

    private final Backend backend;
    /** friends.get(a).get(b): a's friend b, with a's label and remark for b. */
    private final Map<Integer, Map<Integer, Link>> friends = new ConcurrentHashMap<>();
    /** requests.get(to).get(from): the request from asked of to. */
    private final Map<Integer, Map<Integer, Link>> requests = new ConcurrentHashMap<>();

    ContactsApi(Backend backend) {
        this.backend = backend;
        route("addLikes", this::addLikes);
        route("likesApply", this::likesApply);
        route("agreeLikes", this::agreeLikes);
        route("delLikes", this::delLikes);
        route("likesList", this::likesList);
        route("setLabel", this::setLabel);
        route("searchUser", this::searchUser);
        route("conversList", this::conversList);
        route("chatList", this::chatList);
        route("addChat", this::addChat);
        route("getChatInfo", this::getChatInfo);
        route("modifyChatInfo", this::modifyChatInfo);
        route("inviteUsers", this::inviteUsers);
        route("removeChatUsers", this::removeChatUsers);
        route("quitChat", this::quitChat);
    }

    private void route(String name, Op op) {
        backend.route("/api/" + name, call -> {
            AccountApi.User me = call.user();
            return me == null ? Backend.fail("Please log in") : op.run(call, me);
        });
    }

    // ---- for the other areas ----

    public boolean areFriends(int a, int b) {
        return of(friends, a).containsKey(b);
    }

    /**
     * The label viewer gave other, or "" when none.
     */
    public String labelOf(int viewer, int other) {
        Link link = of(friends, viewer).get(other);
        return link == null ? "" : link.label;
    }

    /**
     * Records from's friend request to to (what from sends: a message, and from's label for to).
     */
    public void ask(int from, int to, String remark, String label) {
        Link link = new Link();
        link.remark = remark;
        link.label = label;
        of(requests, to).put(from, link);
    }

    /**
     * Makes a and b friends (a's label and remark for b given) with their single chat, as an agreed
     * request does; also for seeding and tests.
     */
    public void befriend(int a, int b, String label, String remark) {
        Link link = new Link();
        link.label = label;
        link.remark = remark;
        of(friends, a).put(b, link);
        of(friends, b).put(a, new Link());
        if (backend.chat.single(a, b) == null) {
            List<Integer> pair = new ArrayList<>();
            pair.add(a);
            pair.add(b);
            backend.chat.create("1", "", a, pair);
        }
    }

    public int pendingRequests(int userId) {
        int n = 0;
        for (Link link : of(requests, userId).values()) {
            n += link.agreed ? 0 : 1;
        }
        return n;
    }

    // ---- friends ----

    private String addLikes(Call call, AccountApi.User me) {
        AccountApi.User to = backend.accounts.byId(call.param("user_id"));
        if (to == null) {
            return Backend.fail("No such user");
        }
        if (to.id == me.id) {
            return Backend.fail("You cannot add yourself");
        }
        if (areFriends(me.id, to.id)) {
            return Backend.fail("You are already friends");
        }
        ask(me.id, to.id, call.param("remark"), call.param("label"));
        return Backend.ok("Friend request sent", null);
    }

    private String likesApply(Call call, AccountApi.User me) {
        List<Map.Entry<Integer, Link>> list = new ArrayList<>(of(requests, me.id).entrySet());
        list.sort(Comparator.comparingLong((Map.Entry<Integer, Link> e) -> e.getValue().time).reversed());
        List<Object> data = new ArrayList<>();
        for (Map.Entry<Integer, Link> e : list) {
            data.add(card(me.id, user(e.getKey()), e.getValue().remark,
                    e.getValue().agreed ? "2" : "1"));
        }
        return Backend.ok(page(data, call));
    }

    private String agreeLikes(Call call, AccountApi.User me) {
        AccountApi.User from = backend.accounts.byId(call.param("user_id"));
        Link request = from == null ? null : of(requests, me.id).get(from.id);
        if (request == null) {
            return Backend.fail("No such friend request");
        }
        if (areFriends(me.id, from.id)) {
            return Backend.fail("You are already friends");
        }
        request.agreed = true;
        befriend(from.id, me.id, request.label, request.remark);
        return Backend.ok("Friend added", null);
    }

    private String delLikes(Call call, AccountApi.User me) {
        int other = call.intParam("user_id", 0);
        if (!areFriends(me.id, other)) {
            return Backend.fail("Not your friend");
        }
        of(friends, me.id).remove(other);
        of(friends, other).remove(me.id);
        of(requests, me.id).remove(other);
        of(requests, other).remove(me.id);
        return Backend.ok("Friend deleted", null);
    }

    private String likesList(Call call, AccountApi.User me) {
        List<Object> data = new ArrayList<>();
        for (Map.Entry<Integer, Link> e : of(friends, me.id).entrySet()) {
            data.add(card(me.id, user(e.getKey()), e.getValue().remark, "2"));
        }
        return Backend.ok(page(data, call));
    }

    private String setLabel(Call call, AccountApi.User me) {
        Link link = of(friends, me.id).get(call.intParam("user_id", 0));
        if (link == null) {
            return Backend.fail("Not your friend");
        }
        link.label = call.param("label");
        return Backend.ok("Label saved", null);
    }

    private String searchUser(Call call, AccountApi.User me) {
        String search = call.param("search").trim().toLowerCase();
        if (search.isEmpty()) {
            return Backend.fail("Enter a nickname or phone number");
        }
        List<AccountApi.User> users = backend.accounts.all();
        users.sort(Comparator.comparingInt(u -> u.id));
        List<Object> data = new ArrayList<>();
        for (AccountApi.User u : users) {
            if (u.id != me.id && (u.nickname.toLowerCase().contains(search) || u.mobile.equals(search))) {
                data.add(card(me.id, u, "", areFriends(me.id, u.id) ? "2" : "1"));
            }
        }
        return Backend.ok(page(data, call));
    }

    // ---- conversations and groups ----

    private String conversList(Call call, AccountApi.User me) {
        List<ChatApi.Chat> chats = backend.chat.chatsOf(me.id);
        chats.sort(Comparator.comparingLong(ContactsApi::lastTime).thenComparingInt(c -> c.chatNo).reversed());
        List<Object> data = new ArrayList<>();
        for (ChatApi.Chat chat : chats) {
            Map<String, Object> row = new LinkedHashMap<>();
            AccountApi.User other = null;
            if ("1".equals(chat.type)) {
                for (int id : chat.members) {
                    other = id == me.id ? other : user(id);
                }
            }
            Map<String, Object> last = chat.messages.isEmpty() ? null : chat.messages.get(chat.messages.size() - 1);
            row.put("chatNo", String.valueOf(chat.chatNo));
            row.put("chatType", chat.type);
            row.put("user_id", other == null ? "" : String.valueOf(other.id));
            row.put("title", other == null ? chat.title : nameFor(me.id, other));
            row.put("cover", other == null ? chat.cover : other.avatar);
            row.put("content", last == null ? "" : preview(last));
            row.put("createTime", last == null ? "" : str(last.get("date")));
            row.put("noreads", String.valueOf(chat.unread.getOrDefault(me.id, 0)));
            data.add(row);
        }
        return Backend.ok(page(data, call));
    }

    private String chatList(Call call, AccountApi.User me) {
        List<Object> data = new ArrayList<>();
        for (ChatApi.Chat chat : backend.chat.chatsOf(me.id)) {
            if ("2".equals(chat.type)) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("chatNo", String.valueOf(chat.chatNo));
                row.put("title", chat.title);
                row.put("cover", chat.cover);
                data.add(row);
            }
        }
        return Backend.ok(data);
    }

    private String addChat(Call call, AccountApi.User me) {
        List<Integer> others = users(call.param("uids"), me.id);
        if (others == null || others.isEmpty()) {
            return Backend.fail("Choose who to chat with");
        }
        String title = call.param("title");
        ChatApi.Chat chat;
        if ("1".equals(call.param("chat_type")) && others.size() == 1) {
            AccountApi.User other = user(others.get(0));
            chat = backend.chat.single(me.id, other.id);
            if (chat == null) {
                others.add(0, me.id);
                chat = backend.chat.create("1", "", me.id, others);
            }
            title = nameFor(me.id, other);
        } else if ("2".equals(call.param("chat_type"))) {
            others.add(0, me.id);
            if (title.isEmpty()) {
                title = me.nickname;
            }
            chat = backend.chat.create("2", title, me.id, others);
        } else {
            return Backend.fail("Unknown chat type");
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("chatNo", String.valueOf(chat.chatNo));
        data.put("title", title);
        return Backend.ok("Chat ready", data);
    }

    private String getChatInfo(Call call, AccountApi.User me) {
        ChatApi.Chat chat = backend.chat.get(call.param("chat_no"));
        if (chat == null || !chat.members.contains(me.id)) {
            return Backend.fail("No such chat");
        }
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("chatNo", String.valueOf(chat.chatNo));
        info.put("title", chat.title);
        info.put("notice", chat.notice);
        List<Integer> ids = new ArrayList<>(chat.members);
        if (ids.remove((Integer) chat.ownerId)) {
            ids.add(0, chat.ownerId);
        }
        List<Object> users = new ArrayList<>();
        for (int id : ids) {
            AccountApi.User u = user(id);
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("uid", String.valueOf(u.id));
            row.put("nickname", u.nickname);
            row.put("avatar", u.avatar);
            row.put("label", nameFor(me.id, u));
            row.put("sign", u.sign);
            row.put("status", u.id == me.id || areFriends(me.id, u.id) ? "2" : "1");
            users.add(row);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("chatInfo", info);
        data.put("chatUsers", users);
        return Backend.ok(data);
    }

    private String modifyChatInfo(Call call, AccountApi.User me) {
        ChatApi.Chat chat = backend.chat.get(call.param("chat_no"));
        if (chat == null || chat.ownerId != me.id || !chat.members.contains(me.id)) {
            return Backend.fail("Only the group owner can do this");
        }
        if (!call.params.containsKey("title") && !call.params.containsKey("notice")) {
            return Backend.fail("Nothing to change");
        }
        if (call.params.containsKey("title")) {
            chat.title = call.param("title");
        }
        if (call.params.containsKey("notice")) {
            chat.notice = call.param("notice");
        }
        return Backend.ok("Saved", null);
    }

    private String inviteUsers(Call call, AccountApi.User me) {
        ChatApi.Chat chat = backend.chat.get(call.param("chat_no"));
        List<Integer> ids = users(call.param("uids"), me.id);
        if (chat == null || !"2".equals(chat.type) || !chat.members.contains(me.id) || ids == null) {
            return Backend.fail("No such group or user");
        }
        ids.removeAll(chat.members);
        if (ids.isEmpty()) {
            return Backend.fail("They are already members");
        }
        chat.members.addAll(ids);
        return Backend.ok("Members added", null);
    }

    private String removeChatUsers(Call call, AccountApi.User me) {
        ChatApi.Chat chat = backend.chat.get(call.param("chat_no"));
        List<Integer> ids = users(call.param("uids"), me.id);
        if (chat == null || chat.ownerId != me.id || !chat.members.contains(me.id)) {
            return Backend.fail("Only the group owner can do this");
        }
        if (ids == null || ids.isEmpty() || !chat.members.containsAll(ids)) {
            return Backend.fail("Choose members of this group");
        }
        chat.members.removeAll(ids);
        chat.unread.keySet().removeAll(ids);
        return Backend.ok("Removed", null);
    }

    private String quitChat(Call call, AccountApi.User me) {
        ChatApi.Chat chat = backend.chat.get(call.param("chat_no"));
        if (chat == null || !chat.members.contains(me.id)) {
            return Backend.fail("No such chat");
        }
        if (chat.ownerId == me.id && "2".equals(chat.type)) {
            chat.members.clear();
            chat.unread.clear();
            return Backend.ok("Group dissolved", null);
        }
        chat.members.remove((Integer) me.id);
        chat.unread.remove(me.id);
        return Backend.ok("You left the group", null);
    }

    // ---- helpers ----

    private static Map<Integer, Link> of(Map<Integer, Map<Integer, Link>> map, int id) {
        return map.computeIfAbsent(id, k -> new ConcurrentHashMap<>());
    }

    private AccountApi.User user(int id) {
        return backend.accounts.byId(String.valueOf(id));
    }

    private Map<String, Object> card(int viewer, AccountApi.User u, String remark, String status) {
        Map<String, Object> m = new LinkedHashMap<>();
        ChatApi.Chat chat = backend.chat.single(viewer, u.id);
        m.put("userId", String.valueOf(u.id));
        m.put("nickname", u.nickname);
        m.put("avatar", u.avatar);
        m.put("label", nameFor(viewer, u));
        m.put("remark", remark);
        m.put("sign", u.sign);
        m.put("level", String.valueOf(backend.main.levelOf(u.id)));
        m.put("status", status);
        m.put("chatNo", chat == null ? "" : String.valueOf(chat.chatNo));
        return m;
    }

    String nameFor(int viewer, AccountApi.User u) {
        String label = labelOf(viewer, u.id);
        return label.isEmpty() ? u.nickname : label;
    }

    /**
     * The users named in a comma list, without me; null when one is unknown.
     */
    private List<Integer> users(String uids, int me) {
        List<Integer> ids = new ArrayList<>();
        for (String uid : uids.split(",")) {
            if (uid.trim().isEmpty()) {
                continue;
            }
            AccountApi.User u = backend.accounts.byId(uid);
            if (u == null) {
                return null;
            }
            if (u.id != me && !ids.contains(u.id)) {
                ids.add(u.id);
            }
        }
        return ids;
    }

    private static List<Object> page(List<Object> list, Call call) {
        int start = Math.min(Math.max(call.intParam("start", 0), 0), list.size());
        int limit = call.intParam("limit", list.size());
        return new ArrayList<>(list.subList(start, Math.min(list.size(), start + Math.max(limit, 0))));
    }

    private static long lastTime(ChatApi.Chat chat) {
        if (chat.messages.isEmpty()) {
            return 0;
        }
        try {
            return Long.parseLong(str(chat.messages.get(chat.messages.size() - 1).get("date")));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String preview(Map<String, Object> message) {
        switch (str(message.get("type"))) {
            case "IMAGE":
                return "[图片]";
            case "VIDEO":
                return "[视频]";
            case "LOCATION":
                return "[位置]";
            case "AUDIO":
                return "[语音]";
            default:
                return str(message.get("content"));
        }
    }

    private static String str(Object value) {
        if (value instanceof Double && (Double) value == Math.rint((Double) value)) {
            return String.valueOf(((Double) value).longValue());
        }
        return value == null ? "" : String.valueOf(value);
    }
}
