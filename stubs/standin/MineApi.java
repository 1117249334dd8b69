package standin;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Backend stand-in, the Mine area: profile fields, matching answers and their options, careers,
 * rankings, verification (recorded with MainApi.setReal, which answers realStatus), notices,
 * system messages, the message centre (likes, replies, shop service messages), payout bindings,
 * withdrawals, bills, invite records and the invitation link. Registers its paths on the backend.
 * Notices, the packets won and the rankings are read from the wishes WishApi keeps; other areas
 * may add system messages, likes and replies.
 */
public class MineApi {

    static final String[] CAREERS = {"Student", "Teacher", "Doctor", "Engineer", "Designer", "Sales",
            "Civil servant", "Freelancer", "Business owner", "Other"};
    static final Map<String, String> OPTIONS = new LinkedHashMap<>();

    static {
        String yesNo = "Yes|No";
        String[] pairs = {
                "is_work", "Employed|Looking for work|Studying",
                "monthly_income", "Under 3000|3000-5000|5000-10000|10000-20000|Over 20000",
                "working_life", "Under 1 year|1-3 years|3-5 years|5-10 years|Over 10 years",
                "recruit", yesNo, "only_child", yesNo, "keep_me", yesNo, "house_name", yesNo,
                "hand_in_wages", "Yes|No|Depends", "live_with_parents", "Yes|No|Depends",
                "hobby", "Reading|Sports|Music|Travel|Cooking|Games",
                "clothing", "Casual|Formal|Sporty|Fashionable",
                "food", "Home cooking|Spicy|Sweet|Vegetarian|Western",
                "live", "Alone|With family|With roommates",
                "travel", "Often|Sometimes|Rarely",
                "education", "High school|College|Bachelor|Master|Doctorate",
                "character", "Outgoing|Quiet|Gentle|Humorous|Steady",
                "house", "Own home|Renting|With parents",
                "vehicle", "Own car|No car",
                "deposit", "Under 50k|50k-200k|200k-500k|Over 500k",
                "skin", "Fair|Medium|Dark",
                "cleanliness", "Very tidy|Tidy|Relaxed",
                "love_history", "None|Once|2-3 times|More than 3",
                "family_situation", "Parents together|Single parent|Other",
                "registered_residence", "Local|Other city|Other province"};
        for (int i = 0; i < pairs.length; i += 2) {
            OPTIONS.put(pairs[i], pairs[i + 1]);
        }
    }

    private interface UserHandler {
        String handle(Call call, AccountApi.User user) throws Exception;
    }

    private final Backend backend;
    private final AtomicInteger nextId = new AtomicInteger(1);
    private final Map<Integer, Map<String, String>> extend = new ConcurrentHashMap<>();
    private final Map<Integer, Map<String, String>> payout = new ConcurrentHashMap<>();
    /** Per list name ("sys", "like", "reply", "bill"), per user, newest first. */
    private final Map<String, Map<Integer, List<Map<String, Object>>>> lists = new ConcurrentHashMap<>();

    MineApi(Backend backend) {
        this.backend = backend;
        backend.route("/api/getOcc", call -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (int i = 0; i < CAREERS.length; i++) {
                list.add(row("id", String.valueOf(i + 1), "name", CAREERS[i]));
            }
            return Backend.ok(list);
        });
        backend.route("/api/getUserExtendOption", call -> {
            String options = OPTIONS.get(call.param("field"));
            List<Map<String, Object>> list = new ArrayList<>();
            for (String name : options == null ? new String[0] : options.split("\\|")) {
                list.add(row("name", name));
            }
            return options == null ? Backend.fail("Unknown field") : Backend.ok(list);
        });
        backend.route("/api/checkCode", call -> codeOk(call) ? Backend.ok("Code checked", null)
                : Backend.fail("Wrong or expired code"));
        route("modifyAvatar", this::modifyAvatar);
        route("modifyCareer", this::modifyCareer);
        route("modifyUserInfo", this::modifyUserInfo);
        route("bindMobile", this::bindMobile);
        route("getUserExtend", (call, me) -> {
            AccountApi.User user = call.param("user_id").isEmpty() ? me : backend.accounts.byId(call.param("user_id"));
            if (user == null) {
                return Backend.fail("No such user");
            }
            Map<String, String> data = new LinkedHashMap<>(extendOf(user.id));
            data.put("occ", user.occ);
            return Backend.ok(data);
        });
        route("modifyMatchingInfo", this::modifyMatchingInfo);
        route("rankList", this::rankList);
        route("userReal", this::userReal);
        route("myNotice", (call, me) -> Backend.ok(page(call, notices(me))));
        route("userSystemMessage", (call, me) -> Backend.ok(page(call, list("sys", me.id))));
        route("delSystemMessage", (call, me) -> list("sys", me.id).removeIf(m -> m.get("id").equals(call.param("id")))
                ? Backend.ok("Deleted", null) : Backend.fail("No such message"));
        route("likesMsgList", (call, me) -> Backend.ok(page(call, list("like", me.id))));
        route("replyMsgList", (call, me) -> Backend.ok(page(call, list("reply", me.id))));
        route("serviceMsgList", this::serviceMsgList);
        route("walletDetails", (call, me) -> Backend.ok(page(call, bills(me))));
        route("getBindStatus", (call, me) -> Backend.ok(row(
                "alipay_account", payoutOf(me.id).containsKey("2") ? "1" : "0",
                "weixin_account", payoutOf(me.id).containsKey("1") ? "1" : "0")));
        backend.route("/api/weixinKai", call -> Backend.ok(
                "Sign in with WeChat on this phone once; the WeChat account is then bound for withdrawals"));
        route("bindAlipayAccount", (call, me) -> bind(me, "2", call.param("account").trim(), call.param("realname").trim()));
        route("bindWechatAccount", (call, me) -> bind(me, "1", call.param("openid").trim(), "-"));
        route("withdrawal", this::withdrawal);
        route("inviteHistory", (call, me) -> {
            List<Map<String, Object>> invited = new ArrayList<>();
            for (AccountApi.User user : backend.accounts.all()) {
                if (user.inviterId.equals(String.valueOf(me.id))) {
                    invited.add(row("user_id", String.valueOf(user.id), "nickname", user.nickname, "avatar", user.avatar));
                }
            }
            return Backend.ok(page(call, invited));
        });
        route("wxShareLink", (call, me) -> Backend.ok(row("url", "https://app.example/invite?code=" + me.id,
                "title", "Join me on HeartWish", "desc", me.nickname + " invites you: invite code " + me.id)));
    }

    // ---- for the other areas and for tests ----

    public void systemMessage(int userId, String title, String content) {
        add("sys", userId, "title", title, "content", content);
    }

    /** from liked userId (followed them, liked their post). */
    public void like(int userId, AccountApi.User from) {
        add("like", userId, "auser_name", from.nickname);
    }

    /** from commented on userId's post (type "1") or replied to them (type "2"). */
    public void reply(int userId, AccountApi.User from, String type) {
        add("reply", userId, "username", from.nickname, "type", type);
    }

    // ---- routes ----

    private void route(String name, UserHandler handler) {
        backend.route("/api/" + name, call -> {
            AccountApi.User user = call.user();
            return user == null ? Backend.fail("Please log in again") : handler.handle(call, user);
        });
    }

    private String modifyAvatar(Call call, AccountApi.User me) {
        String avatar = call.param("avatar");
        if (backend.objects.get(avatar) == null) {
            return Backend.fail("Upload the picture first");
        }
        me.avatar = avatar;
        return Backend.ok("Avatar saved", row("avatar", avatar));
    }

    private String modifyCareer(Call call, AccountApi.User me) {
        int id = call.intParam("occ_id", 0);
        if (id < 1 || id > CAREERS.length) {
            return Backend.fail("No such career");
        }
        if ("2".equals(call.param("type"))) {
            me.occ2 = CAREERS[id - 1];
            me.occ2Id = String.valueOf(id);
        } else {
            me.occ = CAREERS[id - 1];
            me.occId = String.valueOf(id);
        }
        return Backend.ok("Career saved", null);
    }

    private String modifyUserInfo(Call call, AccountApi.User me) {
        if (call.params.containsKey("nickname")) {
            String nickname = call.param("nickname").trim();
            if (nickname.isEmpty() || nickname.length() > 16) {
                return Backend.fail("A nickname has 1 to 16 characters");
            }
            me.nickname = nickname;
        } else if (call.params.containsKey("sex")) {
            if (!call.param("sex").matches("[12]")) {
                return Backend.fail("Choose male or female");
            }
            me.sex = call.param("sex");
        } else if (call.params.containsKey("sign")) {
            if (call.param("sign").length() > 50) {
                return Backend.fail("A signature has at most 50 characters");
            }
            me.sign = call.param("sign");
        } else {
            return Backend.fail("Nothing to change");
        }
        return Backend.ok("Saved", me.toLoginData());
    }

    private boolean codeOk(Call call) {
        String code = backend.accounts.lastCode(call.param("mobile"));
        return code != null && code.equals(call.param("code"));
    }

    private String bindMobile(Call call, AccountApi.User me) {
        String mobile = call.param("mobile");
        AccountApi.User owner = backend.accounts.byMobile(mobile);
        if (owner != null) {
            return Backend.fail(owner == me ? "This number is already yours" : "This number belongs to another account");
        }
        if (!codeOk(call)) {
            return Backend.fail("Wrong or expired code");
        }
        me.mobile = mobile;
        return Backend.ok("Number bound", row("mobile", mobile));
    }

    Map<String, String> extendOf(int userId) {
        return extend.computeIfAbsent(userId, id -> {
            Map<String, String> fields = new ConcurrentHashMap<>();
            for (String key : OPTIONS.keySet()) {
                fields.put(key, "");
            }
            fields.put("birth", "");
            fields.put("height", "");
            fields.put("weight", "");
            fields.put("job_intention", "");
            return fields;
        });
    }

    private String modifyMatchingInfo(Call call, AccountApi.User me) {
        Map<String, String> fields = extendOf(me.id);
        for (Map.Entry<String, String> entry : call.params.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue() == null ? "" : entry.getValue();
            if (key.equals("token")) {
                continue;
            }
            String options = OPTIONS.get(key);
            if (options != null ? !("|" + options + "|").contains("|" + value + "|")
                    : key.equals("height") ? !inRange(value, 100, 250)
                    : key.equals("weight") ? !inRange(value, 30, 200)
                    : key.equals("job_intention") ? !Arrays.asList(CAREERS).contains(value)
                    : !key.equals("birth") || !isDate(value)) {
                return Backend.fail("Not a valid " + key);
            }
            fields.put(key, value);
            return Backend.ok("Saved", null);
        }
        return Backend.fail("Nothing to change");
    }

    private static boolean inRange(String value, int min, int max) {
        return value.matches("\\d{1,3}") && Integer.parseInt(value) >= min && Integer.parseInt(value) <= max;
    }

    private static boolean isDate(String value) {
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-M-dd");
            format.setLenient(false);
            return format.parse(value).getTime() <= System.currentTimeMillis();
        } catch (java.text.ParseException e) {
            return false;
        }
    }

    /**
     * type "1" organisations and "2" individuals by the money they put into wishes, "3" everyone
     * by their largest single wish.
     */
    private String rankList(Call call, AccountApi.User me) {
        String type = call.param("type");
        Map<AccountApi.User, Long> scores = new LinkedHashMap<>();
        synchronized (backend.wishes) {
            for (WishApi.WishEntry wish : backend.wishes.wishes()) {
                AccountApi.User user = backend.accounts.byId(String.valueOf(wish.userId));
                if (user != null && (type.equals("3") || type.equals("1") && user.genre.equals("2")
                        || type.equals("2") && user.genre.equals("1"))) {
                    scores.merge(user, wish.cents, type.equals("3") ? Math::max : Long::sum);
                }
            }
        }
        List<Map.Entry<AccountApi.User, Long>> sorted = new ArrayList<>(scores.entrySet());
        sorted.sort((a, b) -> b.getValue().compareTo(a.getValue()));
        List<Map<String, Object>> list = new ArrayList<>();
        String mySort = "-";
        for (int i = 0; i < sorted.size() && i < 50; i++) {
            AccountApi.User user = sorted.get(i).getKey();
            list.add(row("sort", String.valueOf(i + 1), "nickname", user.nickname, "avatar", user.avatar,
                    "data", yuan(sorted.get(i).getValue())));
            mySort = user == me ? String.valueOf(i + 1) : mySort;
        }
        return Backend.ok(row("sort", mySort, "data", yuan(scores.getOrDefault(me, 0L)), "list", list));
    }

    private String userReal(Call call, AccountApi.User me) {
        boolean org = "1".equals(call.param("type"));
        for (String key : org ? new String[]{"real_name", "card_id", "name", "connection", "img1"}
                : new String[]{"real_name", "card_id", "img1"}) {
            if (call.param(key).trim().isEmpty()) {
                return Backend.fail("Fill in " + key);
            }
        }
        if (backend.objects.get(call.param("img1")) == null) {
            return Backend.fail("Upload the picture first");
        }
        backend.main.setReal(me, org ? "1" : "2", "2");
        systemMessage(me.id, org ? "Organisation verified" : "Volunteer verified",
                (org ? call.param("name") : call.param("real_name")) + " has been verified");
        return Backend.ok("Verification approved", null);
    }

    private String serviceMsgList(Call call, AccountApi.User me) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (ChatApi.Chat chat : backend.chat.chatsOf(me.id)) {
            if ("3".equals(chat.type) && !chat.messages.isEmpty()) {
                Map<String, Object> last = chat.messages.get(chat.messages.size() - 1);
                Object content = last.containsKey("contnet") ? last.get("contnet") : last.get("content");
                list.add(row("shop_name", chat.title,
                        "shop_cover", chat.cover, "content", String.valueOf(content)));
            }
        }
        return Backend.ok(page(call, list));
    }

    /** A bill of the user's besides the packets won: money moved, negative out. */
    private void bill(int userId, String kind, String title, BigDecimal money) {
        add("bill", userId, "kind", kind, "title", title, "money", money.setScale(2, RoundingMode.HALF_UP).toPlainString());
    }

    /** What others did to my wishes: packets taken and comments, newest first. */
    private List<Map<String, Object>> notices(AccountApi.User me) {
        List<Map<String, Object>> rows = new ArrayList<>();
        synchronized (backend.wishes) {
            for (WishApi.WishEntry wish : backend.wishes.wishes()) {
                for (WishApi.Packet packet : wish.userId == me.id ? wish.packets : Collections.<WishApi.Packet>emptyList()) {
                    if (packet.claimer != 0 && packet.claimer != me.id) {
                        rows.add(event(wish.createdAt, "bonus_id", String.valueOf(wish.id), "content",
                                name(packet.claimer) + " took ¥" + yuan(packet.cents) + " from your wish"));
                    }
                }
                for (WishApi.Comment comment : wish.userId == me.id ? wish.comments : Collections.<WishApi.Comment>emptyList()) {
                    if (comment.userId != me.id) {
                        rows.add(event(comment.createdAt, "bonus_id", String.valueOf(wish.id), "content",
                                name(comment.userId) + " commented on your wish: " + comment.content));
                    }
                }
            }
        }
        return newestFirst(rows);
    }

    /** The packets I won, and my other bills. */
    private List<Map<String, Object>> bills(AccountApi.User me) {
        List<Map<String, Object>> rows = new ArrayList<>(list("bill", me.id));
        synchronized (backend.wishes) {
            for (WishApi.WishEntry wish : backend.wishes.wishes()) {
                for (WishApi.Packet packet : wish.packets) {
                    if (packet.claimer == me.id) {
                        rows.add(event(wish.createdAt, "kind", "claim", "title", "Red packet from " + name(wish.userId),
                                "money", yuan(packet.cents)));
                    }
                }
            }
        }
        return newestFirst(rows);
    }

    private String name(int userId) {
        AccountApi.User user = backend.accounts.byId(String.valueOf(userId));
        return user == null ? "Someone" : user.nickname;
    }

    private static String yuan(long cents) {
        return BigDecimal.valueOf(cents, 2).toPlainString();
    }

    private Map<String, String> payoutOf(int userId) {
        return payout.computeIfAbsent(userId, id -> new ConcurrentHashMap<>());
    }

    /** type "1" WeChat, "2" Alipay. */
    private String bind(AccountApi.User me, String type, String account, String name) {
        if (account.isEmpty() || name.isEmpty()) {
            return Backend.fail("Enter the account and the real name");
        }
        payoutOf(me.id).put(type, account);
        return Backend.ok("Account bound", null);
    }

    private String withdrawal(Call call, AccountApi.User me) {
        String type = call.param("type");
        if (!type.matches("[12]") || !payoutOf(me.id).containsKey(type)) {
            return Backend.fail("Bind a " + ("1".equals(type) ? "WeChat" : "Alipay") + " account first");
        }
        BigDecimal money;
        try {
            money = new BigDecimal(call.param("money"));
        } catch (NumberFormatException e) {
            return Backend.fail("Enter an amount");
        }
        synchronized (me) {
            BigDecimal balance = new BigDecimal(me.money);
            if (money.signum() <= 0 || money.scale() > 2) {
                return Backend.fail("Enter an amount");
            }
            if (money.compareTo(balance) > 0) {
                return Backend.fail("Insufficient balance");
            }
            me.money = balance.subtract(money).setScale(2, RoundingMode.HALF_UP).toPlainString();
        }
        String to = "1".equals(type) ? "WeChat" : "Alipay";
        bill(me.id, "withdraw", "Withdrawal to " + to, money.negate());
        systemMessage(me.id, "Withdrawal", "¥" + money.toPlainString() + " is on its way to your " + to
                + " account " + payoutOf(me.id).get(type));
        return Backend.ok("Withdrawal submitted", null);
    }

    // ---- lists ----

    private List<Map<String, Object>> list(String name, int userId) {
        return lists.computeIfAbsent(name, n -> new ConcurrentHashMap<>())
                .computeIfAbsent(userId, id -> new CopyOnWriteArrayList<>());
    }

    private Map<String, Object> event(long millis, Object... keyValues) {
        Map<String, Object> row = row(keyValues);
        row.put("id", String.valueOf(millis));
        row.put("create_time", String.valueOf(millis / 1000));
        return row;
    }

    private static List<Map<String, Object>> newestFirst(List<Map<String, Object>> rows) {
        rows.sort((a, b) -> Long.compare(Long.parseLong((String) b.get("create_time")), Long.parseLong((String) a.get("create_time"))));
        return rows;
    }

    private void add(String name, int userId, Object... keyValues) {
        Map<String, Object> row = row(keyValues);
        row.put("id", String.valueOf(nextId.getAndIncrement()));
        row.put("create_time", String.valueOf(System.currentTimeMillis() / 1000));
        row.put("createTime", row.get("create_time"));
        list(name, userId).add(0, row);
    }

    private static List<Map<String, Object>> page(Call call, List<Map<String, Object>> rows) {
        int start = Math.max(0, call.intParam("start", 0));
        int end = Math.min(rows.size(), start + Math.max(1, call.intParam("limit", 15)));
        return start >= end ? new ArrayList<>() : new ArrayList<>(rows.subList(start, end));
    }

    private static Map<String, Object> row(Object... keyValues) {
        Map<String, Object> row = new LinkedHashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) {
            row.put((String) keyValues[i], keyValues[i + 1]);
        }
        return row;
    }
}
