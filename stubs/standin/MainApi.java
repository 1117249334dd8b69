package standin;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Backend stand-in, the main screen and its four tabs (issue: main shell): server and version
 * state, location, level points, verification, unread counts, the social categories, the wish feed (the wishes
 * are backend.wishes'), and the mall's catalogue, carts and order counts. Other areas reach this
 * state through backend.main (goods, addToCart, addOrder, orders, setReal).
 */
public class MainApi {

    /** Level n + 1 takes 60 n points (three wishes a level); 8 is the last. Every screen asks levelOf. */
    private static final int TOP_LEVEL = 8;
    private static final Map<String, String> CITIES = new LinkedHashMap<>();

    static {
        CITIES.put("1101", "北京市");
        CITIES.put("3101", "上海市");
        CITIES.put("4401", "广州市");
        CITIES.put("4403", "深圳市");
    }

    public static class Goods {
        public String id, title, desc, cover, min_amount, max_amount, shop_id, shop_name, category;
        public transient boolean recommend;
    }

    /** A cart line, in the shape the cart and the order confirmation read. */
    public static class CartLine {
        public String id, goods_id, attr_id, name, pic, content, color = "", num, money;
    }

    /** status: "1" to pay, "2" to ship, "3" to receive, "4" to review, "5" done. */
    public static class Order {
        public String id, status = "1";
        public int userId;
    }

    private final Backend backend;
    private final AtomicInteger nextId = new AtomicInteger(1);
    /** "2" switches the service off. */
    public volatile String serverStatus = "1";
    public volatile String appVersion = "1.0.0";
    public final List<Goods> goods = new CopyOnWriteArrayList<>();
    public final List<Map<String, String>> banners = new CopyOnWriteArrayList<>();
    public final Map<String, String> categories = new LinkedHashMap<>();
    public final Map<Integer, List<CartLine>> carts = new ConcurrentHashMap<>();
    public final List<Order> orders = new CopyOnWriteArrayList<>();
    /** Verification per user: {type ("0" none, "1" organisation, "2" volunteer), status ("2" approved)}. */
    public final Map<Integer, String[]> real = new ConcurrentHashMap<>();
    private final Map<String, Integer> searches = new ConcurrentHashMap<>();

    MainApi(Backend backend) {
        this.backend = backend;
        categories.put("1", "Flowers");
        categories.put("2", "Gifts");
        categories.put("3", "Books");
        for (int i = 1; i <= 24; i++) {
            Goods g = new Goods();
            g.id = String.valueOf(i);
            g.category = String.valueOf(i % 3 + 1);
            g.title = categories.get(g.category) + " " + i;
            g.desc = "A fine " + g.title;
            g.cover = "goods/" + i + ".jpg";
            g.min_amount = (10 + i) + ".00";
            g.max_amount = (i % 2 == 0 ? 10 + i : 20 + i) + ".00";
            g.shop_id = i % 2 == 0 ? "101" : "102";
            g.shop_name = i % 2 == 0 ? "Heart Mall" : "Wish Store";
            g.recommend = i <= 4;
            goods.add(g);
        }
        for (String type : new String[]{"1", "2"}) {
            Map<String, String> banner = new LinkedHashMap<>();
            banner.put("cover", "banner/" + type + ".jpg");
            banner.put("type", type);
            banners.add(banner);
        }
        backend.route("/api/isServer", call -> Backend.ok(map("status", serverStatus)));
        backend.route("/api/getAppVersion", call -> "android".equals(call.param("type"))
                ? Backend.ok(appVersion) : Backend.fail("Unknown platform"));
        backend.route("/api/modifyLocation", this::modifyLocation);
        backend.route("/api/realStatus", this::realStatus);
        backend.route("/api/likesMsgNoRead", this::likesMsgNoRead);
        backend.route("/api/myShop", this::myShop);
        backend.route("/api/socialTopList", call -> Backend.ok(socialTopList()));
        backend.route("/api/heartWishList2", this::heartWishList);
        backend.route("/api/goodsBanner", call -> Backend.ok(banners));
        backend.route("/api/goodsRecommend", this::goodsRecommend);
        backend.route("/api/goodsList", this::goodsList);
        backend.route("/api/goodsCategory", this::goodsCategory);
        backend.route("/api/goodsHotSearch", call -> Backend.ok(hotSearch()));
        backend.route("/api/getUserMoney", call -> withUser(call, u -> Backend.ok(map("money", u.money))));
        backend.route("/api/getOrderNum", this::getOrderNum);
        backend.route("/api/robBonusUserNum", call -> withUser(call, u -> Backend.ok(bonusUserNum())));
        backend.route("/api/myLevel", call -> withUser(call, u -> Backend.ok(map("exp", String.valueOf(expOf(u.id)), "next_exp", nextExp(u.id)))));
        backend.route("/api/myLevelPage/", this::myLevelPage);
        backend.route("/api/cartList", call -> withUser(call, u -> Backend.ok(cartOf(u.id))));
        backend.route("/api/delCart", this::delCart);
        backend.route("/api/loginOut", call -> withUser(call, u -> {
            backend.accounts.issueToken(u);
            return Backend.ok("Logged out", null);
        }));
    }

    // ---- for the other areas and for tests ----

    public CartLine addToCart(int userId, Goods g, String attrId, String spec, int num, String price) {
        CartLine line = new CartLine();
        line.id = String.valueOf(nextId.getAndIncrement());
        line.goods_id = g.id;
        line.attr_id = attrId;
        line.name = g.title;
        line.pic = g.cover;
        line.content = spec;
        line.num = String.valueOf(num);
        line.money = price;
        cartOf(userId).add(line);
        return line;
    }

    public Order addOrder(int userId, String status) {
        Order order = new Order();
        order.id = String.valueOf(nextId.getAndIncrement());
        order.userId = userId;
        order.status = status;
        orders.add(order);
        return order;
    }

    /**
     * Records a verification; an approved organisation gets a shop.
     */
    public void setReal(AccountApi.User user, String type, String status) {
        real.put(user.id, new String[]{type, status});
        if ("1".equals(type) && "2".equals(status) && (user.shopId.isEmpty() || "0".equals(user.shopId))) {
            user.shopId = String.valueOf(200 + user.id);
        }
    }

    public List<CartLine> cartOf(int userId) {
        return carts.computeIfAbsent(userId, id -> new CopyOnWriteArrayList<>());
    }

    /**
     * Points: 20 a wish posted, 10 a red packet grabbed, 5 an order reviewed.
     */
    public int expOf(int userId) {
        int exp = 0;
        for (WishApi.WishEntry w : backend.wishes.wishes()) {
            exp += w.userId == userId ? 20 : 0;
            for (WishApi.Packet packet : w.packets) {
                exp += packet.claimer == userId ? 10 : 0;
            }
        }
        for (Order order : orders) {
            exp += order.userId == userId && "5".equals(order.status) ? 5 : 0;
        }
        return exp;
    }

    public int levelOf(int userId) {
        return Math.min(TOP_LEVEL, 1 + expOf(userId) / 60);
    }

    // ---- routes ----

    interface UserHandler {
        String handle(AccountApi.User user) throws Exception;
    }

    private static String withUser(Call call, UserHandler handler) throws Exception {
        AccountApi.User user = call.user();
        return user == null ? Backend.fail("Please log in") : handler.handle(user);
    }

    static Map<String, Object> map(Object... keyValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            map.put(String.valueOf(keyValues[i]), keyValues[i + 1]);
        }
        return map;
    }

    static <T> List<T> page(List<T> list, Call call) {
        int start = Math.max(0, call.intParam("start", 0));
        int end = Math.min(list.size(), start + Math.max(0, call.intParam("limit", 20)));
        return start >= end ? new ArrayList<T>() : new ArrayList<>(list.subList(start, end));
    }

    private String modifyLocation(Call call) throws Exception {
        return withUser(call, u -> {
            String adcode = call.param("adcode");
            if (!adcode.matches("\\d{6}")) {
                return Backend.fail("Unknown area");
            }
            u.areaId = adcode;
            u.cityId = adcode.substring(0, 4) + "00";
            u.location = CITIES.getOrDefault(adcode.substring(0, 4), adcode);
            return Backend.ok(map("city_id", u.cityId, "location", u.location, "area_id", u.areaId));
        });
    }

    private String[] realOf(int userId) {
        return real.getOrDefault(userId, new String[]{"0", "0"});
    }

    private String realStatus(Call call) throws Exception {
        return withUser(call, u -> {
            String[] r = realOf(u.id);
            return Backend.ok(map("type", r[0], "status", r[1], "shop_id", shopId(u)));
        });
    }

    /** Friend requests waiting and unread chat messages. */
    private String likesMsgNoRead(Call call) throws Exception {
        return withUser(call, u -> {
            int msgs = 0;
            for (ChatApi.Chat chat : backend.chat.chatsOf(u.id)) {
                msgs += chat.unread.getOrDefault(u.id, 0);
            }
            return Backend.ok(map("likes", String.valueOf(backend.contacts.pendingRequests(u.id)), "msgs", String.valueOf(msgs)));
        });
    }

    private static String shopId(AccountApi.User u) {
        return u.shopId.isEmpty() ? "0" : u.shopId;
    }

    private String myShop(Call call) throws Exception {
        return withUser(call, u -> "0".equals(shopId(u))
                ? Backend.ok(map("status", "0", "shop_id", "0", "msg", "Pass the organisation verification to open a shop."))
                : Backend.ok(map("status", "1", "shop_id", shopId(u), "msg", "")));
    }

    private List<Map<String, Object>> socialTopList() {
        String[][] tabs = {{"1", "婚恋", "Marriage"}, {"2", "商务", "Business"}, {"3", "生活", "Life"},
                {"4", "新朋友", ""}, {"5", "通讯录", ""}, {"6", "消息", ""}};
        List<Map<String, Object>> list = new ArrayList<>();
        for (String[] tab : tabs) {
            list.add(map("id", tab[0], "text", tab[1], "sub_text", tab[2]));
        }
        return list;
    }

    private String heartWishList(Call call) {
        int level = call.intParam("level", 0);
        String userId = call.param("user_id");
        List<Map<String, Object>> list = new ArrayList<>();
        for (WishApi.WishEntry w : backend.wishes.wishes()) {
            AccountApi.User author = backend.accounts.byId(String.valueOf(w.userId));
            int claimed = 0;
            for (WishApi.Packet packet : w.packets) {
                claimed += packet.claimer == 0 ? 0 : 1;
            }
            if ((userId.isEmpty() || userId.equals(String.valueOf(w.userId))) && (level == 0 || level == levelOf(w.userId))) {
                list.add(map("id", String.valueOf(w.id), "nickname", author.nickname, "avatar", author.avatar,
                        "level", String.valueOf(levelOf(w.userId)), "wish", w.wish, "cover", w.cover,
                        "type", w.video == null || w.video.isEmpty() ? "1" : "2",
                        "create_time", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(w.createdAt)),
                        "comment", String.valueOf(w.comments.size()), "watch", String.valueOf(w.clicks), "zan", String.valueOf(claimed)));
            }
        }
        return Backend.ok(page(list, call));
    }

    private String goodsRecommend(Call call) {
        List<Goods> list = new ArrayList<>();
        for (Goods g : goods) {
            if (g.recommend) {
                list.add(g);
            }
        }
        return Backend.ok(map("list", list));
    }

    private String goodsList(Call call) {
        String shop = call.param("shop_id"), pid = call.param("pid"), search = call.param("search").trim();
        if (!search.isEmpty()) {
            searches.merge(search, 1, Integer::sum);
        }
        List<Goods> list = new ArrayList<>();
        for (Goods g : goods) {
            if ((shop.isEmpty() || shop.equals(g.shop_id)) && (pid.isEmpty() || pid.equals(g.category))
                    && g.title.toLowerCase().contains(search.toLowerCase())) {
                list.add(g);
            }
        }
        return Backend.ok(page(list, call));
    }

    private String goodsCategory(Call call) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map.Entry<String, String> c : categories.entrySet()) {
            list.add(map("id", c.getKey(), "title", c.getValue()));
        }
        return Backend.ok(list);
    }

    private List<String> hotSearch() {
        List<String> words = new ArrayList<>(searches.keySet());
        words.sort((a, b) -> searches.get(b) - searches.get(a));
        return words.isEmpty() ? new ArrayList<>(categories.values()) : words.subList(0, Math.min(8, words.size()));
    }

    private String getOrderNum(Call call) throws Exception {
        return withUser(call, u -> {
            int[] counts = new int[5];
            for (Order o : orders) {
                int status = Integer.parseInt(o.status);
                if (o.userId == u.id && status >= 1 && status <= 4) {
                    counts[status]++;
                }
            }
            return Backend.ok(map("b", "" + counts[1], "c", "" + counts[2], "d", "" + counts[3], "e", "" + counts[4]));
        });
    }

    /** How many people grabbed red packets, and the latest wish one was grabbed from. */
    private Map<String, Object> bonusUserNum() {
        Set<Integer> people = new HashSet<>();
        String last = "";
        for (WishApi.WishEntry w : backend.wishes.wishes()) {
            for (WishApi.Packet packet : w.packets) {
                if (packet.claimer != 0 && people.add(packet.claimer) && last.isEmpty()) {
                    last = backend.accounts.byId(String.valueOf(packet.claimer)).nickname + " grabbed a red packet of the wish \"" + w.wish + "\"";
                }
            }
        }
        return map("num", String.valueOf(people.size()), "sub_text", last);
    }

    private String nextExp(int userId) {
        int level = levelOf(userId);
        return level == TOP_LEVEL ? "" : String.valueOf(60 * level);
    }

    private String myLevelPage(Call call) throws Exception {
        return withUser(call, u -> Backend.ok("<h3>V" + levelOf(u.id) + "</h3><p>" + expOf(u.id) + " points"
                + (nextExp(u.id).isEmpty() ? "" : ", " + nextExp(u.id) + " for the next level") + ".</p>"
                + "<p>20 points a wish posted, 10 a red packet grabbed, 5 an order reviewed.</p>"));
    }

    private String delCart(Call call) throws Exception {
        return withUser(call, u -> {
            List<String> ids = Arrays.asList(call.param("cart_ids").split(","));
            List<CartLine> cart = cartOf(u.id);
            for (CartLine line : cart) {
                if (ids.contains(line.id)) {
                    cart.remove(line);
                }
            }
            return Backend.ok("Removed", null);
        });
    }
}
