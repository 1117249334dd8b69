/*
 * Registers each handler under /api/ with the Backend, where every call runs under a lock on this
 * object and, except publicWelfare, is refused without a logged-in user. All state lives in
 * in-memory maps and lists. getWishOrderNo records an order that genWish must then consume once,
 * by the same user, to create a wish whose packets go into both the wish and the shared packet
 * map. open marks a packet's claimer and adds its cents to the user's balance string.
 */
package standin;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Pattern;

/**
 * Backend stand-in, wishes and red packets: pay orders for wishes, wishes with their packets
 * (the amount split at random over a count the poster chose or one per yuan, up to 50), claims
 * (each user opens one packet of a wish, within its area, gender and career limits; the amount
 * goes to the balance), clicks, comments and their likes, SMS invites (one a day), notices, the
 * public-welfare income series and the users' wish profiles. The speech recognition behind
 * uploadVoicePathAiServer is an outside AI service; its stand-in "hears" in any WAV recording
 * with sound data the digit 1-9 that data's bytes sum to (mod 9), with score 0.9.
 */
public class WishApi {

    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
    private static final long DAY_MS = 24L * 3600 * 1000;
    private static final String POSTER = "poster/hundred-day.png";

    /** One paid (or to-be-paid) order for a wish. */
    public static class Order {
        final String orderNo;
        final int userId;
        final long cents;
        boolean used;

        Order(String orderNo, int userId, long cents) {
            this.orderNo = orderNo;
            this.userId = userId;
            this.cents = cents;
        }
    }

    /** One packet of a wish; claimer 0 while free. */
    public static class Packet {
        public final int id;
        public final WishEntry wish;
        public final long cents;
        public int claimer;

        Packet(int id, WishEntry wish, long cents) {
            this.id = id;
            this.wish = wish;
            this.cents = cents;
        }
    }

    /** One posted wish with its packets and comments. */
    public static class WishEntry {
        public final int id;
        public final int userId;
        public final long cents;
        public final long createdAt = System.currentTimeMillis();
        public String wish;
        public String type;
        public String cover;
        public String video;
        public String cityId;
        public String areaId;
        public String sex;
        public String occId;
        public String goodsId;
        public String limitTag = "";
        public int clicks;
        public final List<Packet> packets = new ArrayList<>();
        public final List<Comment> comments = new ArrayList<>();

        WishEntry(int id, int userId, long cents) {
            this.id = id;
            this.userId = userId;
            this.cents = cents;
        }

        Packet claimOf(int userId) {
            for (Packet packet : packets) {
                if (packet.claimer == userId) {
                    return packet;
                }
            }
            return null;
        }

        int claimed() {
            int n = 0;
            for (Packet packet : packets) {
                n += packet.claimer == 0 ? 0 : 1;
            }
            return n;
        }
    }

    /** One comment on a wish and who liked it. */
    public static class Comment {
        final int id;
        final int userId;
        final String content;
        final long createdAt = System.currentTimeMillis();
        final Set<Integer> likes = new HashSet<>();

        Comment(int id, int userId, String content) {
            this.id = id;
            this.userId = userId;
            this.content = content;
        }
    }

    private final Backend backend;
    private final Random random = new Random();
    private final long startedAt = System.currentTimeMillis();
    private int nextId = 1;
    private final Map<String, Order> orders = new HashMap<>();
    private final List<WishEntry> wishes = new ArrayList<>();
    private final Map<Integer, Packet> packets = new HashMap<>();
    private final Map<Integer, Comment> comments = new HashMap<>();
    private final Map<Integer, WishEntry> commentWish = new HashMap<>();
    private final Map<Integer, Long> nextSms = new HashMap<>();
    private final List<Object[]> notices = new ArrayList<>();

    WishApi(Backend backend) {
        this.backend = backend;
        backend.objects.put(POSTER, Base64.getDecoder().decode(
                "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAIAAACQd1PeAAAADElEQVR4nGP4z8AAAAMBAQDJ/pLvAAAAAElFTkSuQmCC"));
        route("getWishOrderNo", this::getWishOrderNo);
        route("genWish", this::genWish);
        route("getHomeBonusList", this::getHomeBonusList);
        route("getWishBonusList", this::getWishBonusList);
        route("getAllWishList", this::getAllWishList);
        route("wishInfo", call -> {
            WishEntry wish = wish(call.param("bonus_id"));
            return wish == null ? Backend.fail("No such wish")
                    : Backend.ok(wishJson(wish, call.user(), call.intParam("start", 0), call.intParam("limit", 10)));
        });
        route("postComment", this::postComment);
        route("likeComment", this::likeComment);
        route("getBonusRain", this::getBonusRain);
        route("clickBonus", call -> {
            WishEntry wish = wish(call.param("bonus_id"));
            if (wish != null) {
                wish.clicks++;
            }
            return Backend.ok(null);
        });
        route("openBonus", call -> {
            Packet packet = packets.get(call.intParam("number", -1));
            return packet == null ? Backend.fail("No such red packet") : open(call.user(), packet.wish, packet);
        });
        route("openVoiceBonus", call -> {
            WishEntry wish = wish(call.param("bonus_id"));
            if (wish == null || !call.param("number").matches("[1-9]")) {
                return Backend.fail("Shout a digit from 1 to 9");
            }
            return open(call.user(), wish, null);
        });
        route("uploadVoicePathAiServer", this::recognise);
        route("getNowBonus", this::getNowBonus);
        route("checkIsBonus", call -> {
            long next = nextSms.getOrDefault(call.user().id, 0L);
            return Backend.ok(map("status", next <= System.currentTimeMillis() ? "1" : "0", "time", String.valueOf(next / 1000)));
        });
        route("sendSms", this::sendSms);
        route("getBonusNoticeList", this::getBonusNoticeList);
        route("postBonusNotice", call -> {
            String content = call.param("content").trim();
            if (content.isEmpty() || content.length() > 100) {
                return Backend.fail("Write a notice of up to 100 characters");
            }
            notices.add(0, new Object[]{call.user().id, content});
            return Backend.ok("Notice posted", null);
        });
        route("publicWelfare", this::publicWelfare);
        route("hundredDayOpenShop", call -> Backend.ok(map(
                "status", System.currentTimeMillis() - startedAt < 100 * DAY_MS ? "1" : "0",
                "url", "https://media-bucket.example/" + POSTER)));
        route("heartWishIndex", this::heartWishIndex);
    }

    /** Serves /api/name; calls that need a login fail without one. */
    private void route(String name, Backend.Handler handler) {
        backend.route("/api/" + name, call -> {
            synchronized (this) {
                if (call.user() == null && !name.equals("publicWelfare")) {
                    return Backend.fail("Please log in");
                }
                return handler.handle(call);
            }
        });
    }

    // ---- for tests and the other areas ----

    public synchronized List<WishEntry> wishes() {
        return new ArrayList<>(wishes);
    }

    // ---- orders and posting ----

    private String getWishOrderNo(Call call) {
        long cents = cents(call.param("money"));
        if (cents <= 0 || cents > 9999999) {
            return Backend.fail("Enter an amount from 0.01 to 99999.99");
        }
        String orderNo = "W" + System.currentTimeMillis() + (nextId++);
        orders.put(orderNo, new Order(orderNo, call.user().id, cents));
        if ("1".equals(call.param("type"))) {
            String nonce = UUID.randomUUID().toString().replace("-", "");
            String time = String.valueOf(System.currentTimeMillis() / 1000);
            return Backend.ok(map("appid", "wx_standin_app", "partnerid", "1900000109", "prepayid", "wx" + orderNo,
                    "noncestr", nonce, "timestamp", time, "package", "Sign=WXPay",
                    "sign", Integer.toHexString((orderNo + nonce + time).hashCode()).toUpperCase(), "order_no", orderNo));
        }
        return Backend.ok(map("order_no", orderNo, "order_string", "app_id=standin&method=alipay.trade.app.pay"
                + "&out_trade_no=" + orderNo + "&total_amount=" + yuan(cents) + "&subject=HeartWish%20wish"));
    }

    private String genWish(Call call) {
        AccountApi.User user = call.user();
        Order order = orders.get(call.param("orderNo"));
        if (order == null || order.userId != user.id || order.used) {
            return Backend.fail("No paid order for this wish");
        }
        String text = call.param("wish").trim();
        String cover = call.param("cover");
        String video = call.param("video");
        long cents = order.cents;
        if (text.isEmpty()) {
            return Backend.fail("Enter your wish");
        }
        if (cover.isEmpty() && video.isEmpty()) {
            return Backend.fail("Add a picture or a video");
        }
        if ("2".equals(user.genre) && cents < 1000 || !video.isEmpty() && cents < 1000 || cents < 100) {
            return Backend.fail("The amount is too small for this wish");
        }
        int num = call.intParam("num", -1);
        long cap = cents <= 10000 ? 50 : cents * 3 / 200;
        if (num == 0) {
            num = (int) Math.max(1, Math.min(50, cents / 100));
        } else if (num < 1 || num > cap || num > cents) {
            return Backend.fail("At most " + Math.min(cap, cents) + " red packets for this amount");
        }
        order.used = true;
        WishEntry wish = new WishEntry(nextId++, user.id, cents);
        wish.wish = text;
        wish.type = "2".equals(call.param("type")) ? "2" : "1";
        wish.cover = cover;
        wish.video = video;
        wish.cityId = call.param("cityId");
        wish.areaId = call.param("area_id");
        wish.sex = call.param("sex");
        wish.occId = call.param("occId");
        wish.goodsId = call.param("goods_id");
        List<String> limits = new ArrayList<>();
        if (!wish.areaId.isEmpty()) {
            limits.add("people in " + (user.areaId.equals(wish.areaId) && !user.location.isEmpty() ? user.location : "area " + wish.areaId));
        }
        if (!wish.sex.isEmpty()) {
            limits.add("1".equals(wish.sex) ? "men" : "women");
        }
        if (!wish.occId.isEmpty()) {
            limits.add("one career");
        }
        if (!limits.isEmpty()) {
            wish.limitTag = "Only for " + String.join(", ", limits);
        }
        long left = cents;
        for (int i = num; i > 0; i--) {
            long share = i == 1 ? left : 1 + (long) (random.nextDouble() * (left * 2 / i - 1));
            share = Math.min(share, left - (i - 1));
            left -= share;
            Packet packet = new Packet(nextId++, wish, share);
            wish.packets.add(packet);
            packets.put(packet.id, packet);
        }
        wishes.add(0, wish);
        return Backend.ok("Your wish is posted", map("bonusId", String.valueOf(wish.id)));
    }

    // ---- lists ----

    private String getHomeBonusList(Call call) {
        List<Object> list = new ArrayList<>();
        for (WishEntry wish : page(call, free(call.param("type")))) {
            AccountApi.User author = backend.accounts.byId(String.valueOf(wish.userId));
            list.add(map("bonusId", String.valueOf(wish.id), "avatar", author.avatar, "nickname", author.nickname,
                    "cover", wish.cover, "money", yuan(wish.cents), "type", wish.type, "wish", wish.wish));
        }
        return Backend.ok(list);
    }

    private List<WishEntry> free(String genre) {
        List<WishEntry> list = new ArrayList<>();
        for (WishEntry wish : wishes) {
            if (wish.claimed() < wish.packets.size() && backend.accounts.byId(String.valueOf(wish.userId)).genre.equals(genre)) {
                list.add(wish);
            }
        }
        return list;
    }

    private String getWishBonusList(Call call) {
        boolean hometown = "2".equals(call.param("type"));
        List<WishEntry> matching = new ArrayList<>();
        for (WishEntry wish : wishes) {
            if (wish.areaId.isEmpty() != hometown) {
                matching.add(wish);
            }
        }
        List<Object> list = new ArrayList<>();
        for (WishEntry wish : page(call, matching)) {
            AccountApi.User author = backend.accounts.byId(String.valueOf(wish.userId));
            list.add(map("id", String.valueOf(wish.id), "nickname", author.nickname, "avatar", author.avatar,
                    "cover", wish.cover, "wish", wish.wish, "money", yuan(wish.cents),
                    "num", String.valueOf(wish.claimed()), "total", String.valueOf(wish.packets.size()),
                    "type", wish.type, "is_open", wish.claimOf(call.user().id) == null ? "0" : "1",
                    "isLimit", wish.limitTag.isEmpty() ? "0" : "1", "limitTag", wish.limitTag,
                    "areaId", wish.areaId, "cityId", wish.cityId, "occId", wish.occId, "sex", wish.sex));
        }
        return Backend.ok(list);
    }

    private String getAllWishList(Call call) {
        List<Object> list = new ArrayList<>();
        for (WishEntry wish : page(call, wishes)) {
            list.add(wishJson(wish, call.user(), 0, 3));
        }
        return Backend.ok(list);
    }

    private Map<String, Object> wishJson(WishEntry wish, AccountApi.User viewer, int start, int limit) {
        AccountApi.User author = backend.accounts.byId(String.valueOf(wish.userId));
        ChatApi.Chat chat = backend.chat.single(viewer.id, author.id);
        return map("id", String.valueOf(wish.id), "bonusId", String.valueOf(wish.id),
                "user_id", String.valueOf(author.id), "nickname", author.nickname, "avatar", author.avatar,
                "level", String.valueOf(backend.main.levelOf(author.id)), "wish", wish.wish, "cover", wish.cover, "video", wish.video,
                "create_time", time(wish.createdAt), "chat_no", chat == null ? "" : String.valueOf(chat.chatNo),
                "is_likes", friends(viewer.id, author.id), "commentList", commentsJson(wish, viewer, start, limit));
    }

    private List<Object> commentsJson(WishEntry wish, AccountApi.User viewer, int start, int limit) {
        List<Object> list = new ArrayList<>();
        for (int i = Math.max(0, start); i < wish.comments.size() && i < start + limit; i++) {
            Comment comment = wish.comments.get(i);
            AccountApi.User author = backend.accounts.byId(String.valueOf(comment.userId));
            list.add(map("id", String.valueOf(comment.id), "user_id", String.valueOf(author.id),
                    "nickname", author.nickname, "avatar", author.avatar, "content", comment.content,
                    "create_time", time(comment.createdAt), "is_heart", comment.likes.contains(viewer.id) ? "1" : "2",
                    "num", String.valueOf(comment.likes.size())));
        }
        return list;
    }

    // ---- comments ----

    private String postComment(Call call) {
        WishEntry wish = wish(call.param("bonus_id"));
        String content = call.param("content").trim();
        if (wish == null || content.isEmpty()) {
            return Backend.fail(wish == null ? "No such wish" : "Write a comment");
        }
        Comment comment = new Comment(nextId++, call.user().id, content);
        wish.comments.add(0, comment);
        comments.put(comment.id, comment);
        commentWish.put(comment.id, wish);
        return Backend.ok("Comment posted", null);
    }

    private String likeComment(Call call) {
        Comment comment = comments.get(call.intParam("comment_id", -1));
        if (comment == null) {
            return Backend.fail("No such comment");
        }
        boolean liked = comment.likes.add(call.user().id) || !comment.likes.remove(call.user().id);
        return Backend.ok(liked ? "Liked" : "Like taken back",
                map("status", liked ? "1" : "2", "num", String.valueOf(comment.likes.size())));
    }

    // ---- claiming ----

    private String getBonusRain(Call call) {
        WishEntry wish = wish(call.param("bonus_id"));
        if (wish == null) {
            return Backend.fail("No such wish");
        }
        List<Object> list = new ArrayList<>();
        for (Packet packet : wish.packets) {
            if (packet.claimer == 0) {
                list.add(map("id", String.valueOf(packet.id)));
            }
        }
        return Backend.ok(map("id", String.valueOf(wish.id), "num", String.valueOf(wish.packets.size()), "list", list));
    }

    /** Opens packet (or, when null or taken, any free packet) of wish for user. */
    private String open(AccountApi.User user, WishEntry wish, Packet packet) {
        if (wish.claimOf(user.id) != null) {
            return Backend.fail("You have already opened this red packet");
        }
        if (!wish.areaId.isEmpty() && !wish.areaId.equals(user.areaId) || !wish.sex.isEmpty() && !wish.sex.equals(user.sex)
                || !wish.occId.isEmpty() && !wish.occId.equals(user.occId) && !wish.occId.equals(user.occ2Id)) {
            return Backend.fail(wish.limitTag);
        }
        if (packet == null || packet.claimer != 0) {
            packet = null;
            for (Packet free : wish.packets) {
                if (free.claimer == 0) {
                    packet = free;
                    break;
                }
            }
        }
        if (packet == null) {
            return Backend.ok("All red packets have been taken", map("money", "0.00"));
        }
        packet.claimer = user.id;
        user.money = yuan(cents(user.money) + packet.cents);
        return Backend.ok("You got ¥" + yuan(packet.cents), map("money", yuan(packet.cents)));
    }

    private String recognise(Call call) {
        byte[] voice = backend.objects.get(call.param("path"));
        if (voice == null || voice.length <= 44) {
            return Backend.fail("Nothing was heard");
        }
        long sum = 0;
        for (int i = 44; i < voice.length; i++) {
            sum += voice[i] & 0xff;
        }
        return Backend.ok(Collections.singletonList(map("name", String.valueOf(1 + sum % 9), "score", "0.9")));
    }

    private String getNowBonus(Call call) {
        WishEntry wish = wish(call.param("bonus_id"));
        if (wish == null) {
            return Backend.fail("No such wish");
        }
        AccountApi.User author = backend.accounts.byId(String.valueOf(wish.userId));
        List<String> avatars = new ArrayList<>();
        for (Packet packet : wish.packets) {
            if (packet.claimer != 0) {
                avatars.add(backend.accounts.byId(String.valueOf(packet.claimer)).avatar);
            }
        }
        return Backend.ok(map("bonusId", String.valueOf(wish.id), "avatar", author.avatar, "nickname", author.nickname,
                "wish", wish.wish, "cover", wish.cover, "video", wish.video, "click", String.valueOf(wish.clicks),
                "num", wish.claimed() + "/" + wish.packets.size(), "commentNum", String.valueOf(wish.comments.size()),
                "commentList", commentsJson(wish, call.user(), 0, 10), "avaarList", avatars));
    }

    // ---- invites and notices ----

    private String sendSms(Call call) {
        AccountApi.User user = call.user();
        String mobile = call.param("mobile").replace(" ", "");
        long now = System.currentTimeMillis();
        if (nextSms.getOrDefault(user.id, 0L) > now) {
            return Backend.fail("You can send one invite a day");
        }
        if (!MOBILE.matcher(mobile).matches()) {
            return Backend.fail("Invalid phone number");
        }
        backend.accounts.sendSms(mobile, user.nickname + " sends you a red packet on HeartWish. Invite code " + user.id);
        nextSms.put(user.id, now + DAY_MS);
        return Backend.ok("Invite sent", map("time", String.valueOf((now + DAY_MS) / 1000)));
    }

    private String getBonusNoticeList(Call call) {
        List<Object> list = new ArrayList<>();
        for (Object[] notice : page(call, notices)) {
            AccountApi.User author = backend.accounts.byId(String.valueOf(notice[0]));
            list.add(map("avatar", author.avatar, "nickname", author.nickname, "content", notice[1]));
        }
        return Backend.ok(list);
    }

    // ---- income and profiles ----

    private String publicWelfare(Call call) {
        SimpleDateFormat day = new SimpleDateFormat("MM-dd", Locale.US);
        List<String> dates = new ArrayList<>();
        List<String> data = new ArrayList<>();
        long total = 0;
        for (int i = 6; i >= 0; i--) {
            String date = day.format(new Date(System.currentTimeMillis() - i * DAY_MS));
            long sum = 0;
            for (WishEntry wish : wishes) {
                sum += date.equals(day.format(new Date(wish.createdAt))) ? wish.cents : 0;
            }
            dates.add(date);
            data.add(yuan(sum));
        }
        for (WishEntry wish : wishes) {
            total += wish.cents;
        }
        return Backend.ok(map("totalMoney", yuan(total), "date", dates, "data", data));
    }

    private String heartWishIndex(Call call) {
        AccountApi.User user = backend.accounts.byId(call.param("user_id"));
        if (user == null) {
            return Backend.fail("No such user");
        }
        List<WishEntry> own = new ArrayList<>();
        int zan = 0;
        for (WishEntry wish : wishes) {
            if (wish.userId == user.id) {
                own.add(wish);
            }
            for (Comment comment : wish.comments) {
                zan += comment.userId == user.id ? comment.likes.size() : 0;
            }
        }
        List<Object> list = new ArrayList<>();
        for (WishEntry wish : page(call, own)) {
            list.add(map("bonus_id", String.valueOf(wish.id), "nickname", user.nickname, "avatar", user.avatar,
                    "wish", wish.wish, "cover", wish.cover, "type", wish.video.isEmpty() ? "1" : "2",
                    "comment", String.valueOf(wish.comments.size()), "create_time", String.valueOf(wish.createdAt / 1000)));
        }
        ChatApi.Chat chat = backend.chat.single(call.user().id, user.id);
        int friends = 0;
        for (AccountApi.User other : backend.accounts.all()) {
            friends += backend.contacts.areFriends(user.id, other.id) ? 1 : 0;
        }
        return Backend.ok(map("user_id", String.valueOf(user.id), "nickname", user.nickname, "avatar", user.avatar,
                "level", String.valueOf(backend.main.levelOf(user.id)), "sign", user.sign, "location", user.location,
                "chat_no", chat == null ? "" : String.valueOf(chat.chatNo), "is_likes", friends(call.user().id, user.id),
                "likes", String.valueOf(friends),
                "zan", String.valueOf(zan), "heart_wish", String.valueOf(own.size()), "list", list));
    }

    private String friends(int a, int b) {
        return backend.contacts.areFriends(a, b) ? "1" : "0";
    }

    // ---- helpers ----

    private WishEntry wish(String id) {
        for (WishEntry wish : wishes) {
            if (String.valueOf(wish.id).equals(id)) {
                return wish;
            }
        }
        return null;
    }

    private static <T> List<T> page(Call call, List<T> all) {
        int start = Math.max(0, call.intParam("start", 0));
        int end = Math.min(all.size(), start + Math.max(0, call.intParam("limit", 10)));
        return start >= end ? new ArrayList<T>() : new ArrayList<>(all.subList(start, end));
    }

    static long cents(String yuan) {
        try {
            return new java.math.BigDecimal(yuan.trim()).movePointRight(2).longValueExact();
        } catch (RuntimeException e) {
            return -1;
        }
    }

    static String yuan(long cents) {
        return String.format(Locale.US, "%d.%02d", cents / 100, cents % 100);
    }

    private static String time(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).format(new Date(millis));
    }

    static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }
}
