package standin;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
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
 * state, location, level points, the social categories, the wish feed, the mall home's banner,
 * goods lists, hot searches and order counts (goods, shops and orders are the mall's,
 * backend.mall; verification is backend.mine's). Other areas add wishes with addWish.
 */
public class MainApi {

    /** Level n needs NEXT_EXP[n - 1] points for level n + 1; level 5 is the last. */
    private static final int[] NEXT_EXP = {100, 300, 600, 1000};
    private static final Map<String, String> CITIES = new LinkedHashMap<>();

    static {
        CITIES.put("1101", "北京市");
        CITIES.put("3101", "上海市");
        CITIES.put("4401", "广州市");
        CITIES.put("4403", "深圳市");
    }

    public static class Wish {
        public String id, user_id, nickname, avatar, level, wish, cover, type, create_time;
        public String comment = "0", watch = "0", zan = "0";
        public final transient List<Integer> claimedBy = new CopyOnWriteArrayList<>();
    }

    private final Backend backend;
    private final AtomicInteger nextId = new AtomicInteger(1);
    /** "2" switches the service off. */
    public volatile String serverStatus = "1";
    public volatile String appVersion = "1.0.0";
    public final List<Map<String, Object>> banners = new CopyOnWriteArrayList<>();
    public final List<Wish> wishes = new CopyOnWriteArrayList<>();
    private final Map<String, Integer> searches = new ConcurrentHashMap<>();

    MainApi(Backend backend) {
        this.backend = backend;
        banners.add(map("cover", "banner/1.jpg", "type", "1"));
        banners.add(map("cover", "banner/2.jpg", "type", "2"));
        backend.route("/api/isServer", call -> Backend.ok(map("status", serverStatus)));
        backend.route("/api/getAppVersion", call -> "android".equals(call.param("type"))
                ? Backend.ok(appVersion) : Backend.fail("Unknown platform"));
        backend.route("/api/modifyLocation", this::modifyLocation);
        backend.route("/api/realStatus", call -> withUser(call, u -> {
            String[] real = backend.mine.realStatus(u.id);
            return Backend.ok(map("type", real[0], "status", real[1], "shop_id", shopId(u)));
        }));
        backend.route("/api/myShop", call -> withUser(call, u -> "0".equals(shopId(u))
                ? Backend.ok(map("status", "0", "shop_id", "0", "msg", "Pass the organisation verification to open a shop."))
                : Backend.ok(map("status", "1", "shop_id", shopId(u), "msg", ""))));
        backend.route("/api/socialTopList", call -> Backend.ok(socialTopList()));
        backend.route("/api/heartWishList2", this::heartWishList);
        backend.route("/api/goodsBanner", call -> Backend.ok(banners));
        backend.route("/api/goodsRecommend", call -> Backend.ok(map("list", recommend())));
        backend.route("/api/goodsList", this::goodsList);
        backend.route("/api/goodsHotSearch", call -> Backend.ok(hotSearch()));
        backend.route("/api/getOrderNum", this::getOrderNum);
        backend.route("/api/robBonusUserNum", call -> withUser(call, u -> Backend.ok(bonusUserNum())));
        backend.route("/api/myLevel", call -> withUser(call, u -> Backend.ok(map("exp", String.valueOf(expOf(u.id)), "next_exp", nextExp(u.id)))));
        backend.route("/api/myLevelPage/", this::myLevelPage);
        backend.route("/api/loginOut", call -> withUser(call, u -> {
            backend.accounts.issueToken(u);
            return Backend.ok("Logged out", null);
        }));
    }

    // ---- for the other areas and for tests ----

    public Wish addWish(AccountApi.User user, String text, String cover, String type) {
        Wish w = new Wish();
        w.id = String.valueOf(nextId.getAndIncrement());
        w.user_id = String.valueOf(user.id);
        w.wish = text;
        w.cover = cover;
        w.type = type;
        w.create_time = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
        wishes.add(0, w);
        return w;
    }

    /**
     * Points: 20 a wish posted, 10 a red packet grabbed, 5 an order reviewed.
     */
    public int expOf(int userId) {
        int exp = 0;
        for (Wish w : wishes) {
            exp += (w.user_id.equals(String.valueOf(userId)) ? 20 : 0) + (w.claimedBy.contains(userId) ? 10 : 0);
        }
        for (MallApi.Order order : backend.mall.ordersOf(userId)) {
            exp += "5".equals(order.status) ? 5 : 0;
        }
        return exp;
    }

    public int levelOf(int userId) {
        int level = 1;
        while (level <= NEXT_EXP.length && expOf(userId) >= NEXT_EXP[level - 1]) {
            level++;
        }
        return level;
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

    private static String shopId(AccountApi.User u) {
        return u.shopId.isEmpty() ? "0" : u.shopId;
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
        List<Wish> list = new ArrayList<>();
        for (Wish w : wishes) {
            AccountApi.User author = backend.accounts.byId(w.user_id);
            if (author == null || !userId.isEmpty() && !userId.equals(w.user_id)) {
                continue;
            }
            w.nickname = author.nickname;
            w.avatar = author.avatar;
            w.level = String.valueOf(levelOf(author.id));
            if (level == 0 || level == levelOf(author.id)) {
                list.add(w);
            }
        }
        return Backend.ok(page(list, call));
    }

    private static Map<String, Object> goods(MallApi.Goods item) {
        double min = Double.MAX_VALUE, max = 0;
        for (MallApi.Sku sku : item.skus) {
            min = Math.min(min, Double.parseDouble(sku.price));
            max = Math.max(max, Double.parseDouble(sku.price));
        }
        return map("id", String.valueOf(item.id), "title", item.title, "desc", item.desc, "cover", item.cover,
                "min_amount", String.format("%.2f", min), "max_amount", String.format("%.2f", max),
                "shop_id", String.valueOf(item.shop.id), "shop_name", item.shop.name);
    }

    /** The four best sellers (paid order lines). */
    private List<Map<String, Object>> recommend() {
        Map<Integer, Integer> sold = new ConcurrentHashMap<>();
        for (MallApi.Order order : backend.mall.orders) {
            for (MallApi.Line line : order.lines) {
                sold.merge(line.sku.goods.id, "1".equals(order.status) || "6".equals(order.status) ? 0 : line.num, Integer::sum);
            }
        }
        List<MallApi.Goods> all = new ArrayList<>(backend.mall.goods.values());
        all.sort((a, b) -> sold.getOrDefault(b.id, 0) - sold.getOrDefault(a.id, 0) != 0
                ? sold.getOrDefault(b.id, 0) - sold.getOrDefault(a.id, 0) : a.id - b.id);
        List<Map<String, Object>> list = new ArrayList<>();
        for (MallApi.Goods item : all.subList(0, Math.min(4, all.size()))) {
            list.add(goods(item));
        }
        return list;
    }

    private String goodsList(Call call) {
        String shop = call.param("shop_id"), pid = call.param("pid"), search = call.param("search").trim();
        if (!search.isEmpty()) {
            searches.merge(search, 1, Integer::sum);
        }
        List<MallApi.Goods> all = new ArrayList<>(backend.mall.goods.values());
        all.sort((a, b) -> a.id - b.id);
        List<Map<String, Object>> list = new ArrayList<>();
        for (MallApi.Goods g : all) {
            if ((shop.isEmpty() || shop.equals(String.valueOf(g.shop.id))) && (pid.isEmpty() || pid.equals(g.category))
                    && g.title.toLowerCase().contains(search.toLowerCase())) {
                list.add(goods(g));
            }
        }
        return Backend.ok(page(list, call));
    }

    /** The most searched words, or goods titles before anyone searched. */
    private List<String> hotSearch() {
        List<String> words = new ArrayList<>(searches.keySet());
        words.sort((a, b) -> searches.get(b) - searches.get(a));
        if (words.isEmpty()) {
            for (MallApi.Goods g : backend.mall.goods.values()) {
                words.add(g.title);
            }
        }
        return words.subList(0, Math.min(8, words.size()));
    }

    private String getOrderNum(Call call) throws Exception {
        return withUser(call, u -> {
            int[] counts = new int[5];
            for (MallApi.Order o : backend.mall.ordersOf(u.id)) {
                int status = Integer.parseInt(o.status);
                if (status >= 1 && status <= 4) {
                    counts[status]++;
                }
            }
            return Backend.ok(map("b", "" + counts[1], "c", "" + counts[2], "d", "" + counts[3], "e", "" + counts[4]));
        });
    }

    private Map<String, Object> bonusUserNum() {
        Set<Integer> people = new HashSet<>();
        String last = "";
        for (Wish w : wishes) {
            people.addAll(w.claimedBy);
            if (last.isEmpty() && !w.claimedBy.isEmpty()) {
                AccountApi.User who = backend.accounts.byId(String.valueOf(w.claimedBy.get(w.claimedBy.size() - 1)));
                last = who == null ? "" : who.nickname + " grabbed a red packet of the wish \"" + w.wish + "\"";
            }
        }
        return map("num", String.valueOf(people.size()), "sub_text", last);
    }

    private String nextExp(int userId) {
        int level = levelOf(userId);
        return level > NEXT_EXP.length ? "" : String.valueOf(NEXT_EXP[level - 1]);
    }

    private String myLevelPage(Call call) throws Exception {
        return withUser(call, u -> Backend.ok("<h3>V" + levelOf(u.id) + "</h3><p>" + expOf(u.id) + " points"
                + (nextExp(u.id).isEmpty() ? "" : ", " + nextExp(u.id) + " for the next level") + ".</p>"
                + "<p>20 points a wish posted, 10 a red packet grabbed, 5 an order reviewed.</p>"));
    }
}
