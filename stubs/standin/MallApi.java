package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Backend stand-in, mall and orders: shops and their goods with specs (SKUs with stock), the cart,
 * delivery addresses, orders through their statuses ("1" unpaid, "2" paid, "3" shipped, "4"
 * received, "5" reviewed, "6" cancelled), payment (Alipay and WeChat hand back what their SDKs
 * take; the balance is paid here after validPayPass has checked the pay password), after-sale
 * requests per order line, reviews, and a shop chat per buyer and shop.
 */
public class MallApi {

    public static class Shop {
        public final int id;
        public String name, cover = "";
        public int ownerId;

        Shop(int id) {
            this.id = id;
        }
    }

    public static class Sku {
        public final int id;
        public final Goods goods;
        /** Its spec values joined by ",", in the order of the goods' types. */
        public String datatext;
        public String price;
        public int stock;

        Sku(int id, Goods goods) {
            this.id = id;
            this.goods = goods;
        }
    }

    public static class Goods {
        public final int id;
        public Shop shop;
        public String title, cover = "", desc = "", category = "1";
        public List<String> types = new ArrayList<>();
        public final List<Sku> skus = new CopyOnWriteArrayList<>();

        Goods(int id) {
            this.id = id;
        }
    }

    public static class Line {
        public final int id;
        public final Sku sku;
        public final int num;
        /** "0" none, "1" after-sale requested, "2" refunding, "3" refunded. */
        public String returnStatus = "0", returnText = "", star = "", comment = "";

        Line(int id, Sku sku, int num) {
            this.id = id;
            this.sku = sku;
            this.num = num;
        }
    }

    public static class Order {
        public final String shopOrder, batch;
        public final int userId;
        public final Shop shop;
        public String status = "1", username, mobile, address, content;
        public final List<Line> lines = new CopyOnWriteArrayList<>();

        Order(String shopOrder, String batch, int userId, Shop shop) {
            this.shopOrder = shopOrder;
            this.batch = batch;
            this.userId = userId;
            this.shop = shop;
        }

        public double money() {
            double sum = 0;
            for (Line line : lines) {
                sum += Double.parseDouble(line.sku.price) * line.num;
            }
            return sum;
        }
    }

    private static final Map<String, String> TAGS = new LinkedHashMap<>();

    static {
        String[] tags = {"-1", "Closed: payment timed out", "1", "Waiting for payment", "2", "Waiting for shipment",
                "3", "Shipped", "4", "Received, waiting for your review", "5", "Completed", "6", "Cancelled"};
        for (int i = 0; i < tags.length; i += 2) {
            TAGS.put(tags[i], tags[i + 1]);
        }
    }

    private static final String[] RETURN_TAGS = {"", "requested", "refunding", "refunded"};

    private final Backend backend;
    private final AtomicInteger nextId = new AtomicInteger(1);
    public final Map<Integer, Shop> shops = new ConcurrentHashMap<>();
    public final Map<Integer, Goods> goods = new ConcurrentHashMap<>();
    public final List<Order> orders = new CopyOnWriteArrayList<>();
    /** Cart lines per user: cart id → [sku id, num]. */
    private final Map<Integer, Map<Integer, int[]>> carts = new ConcurrentHashMap<>();
    private final Map<Integer, List<Map<String, String>>> addresses = new ConcurrentHashMap<>();
    /** Users whose pay password validPayPass accepted, for their next balance payment. */
    private final Set<Integer> passOk = Collections.newSetFromMap(new ConcurrentHashMap<Integer, Boolean>());

    MallApi(Backend backend) {
        this.backend = backend;
        Shop shop = addShop("HeartWish Store", backend.accounts.create("", "", "HeartWish Store", "2"));
        addGoods(shop, "Cotton T-shirt", "1", Arrays.asList("Colour", "Size"),
                "Red,M", "59.00", 20, "Red,L", "59.00", 20, "White,M", "49.00", 0, "White,L", "49.00", 5);
        addGoods(shop, "Ceramic mug", "2", Collections.singletonList("Volume"), "350ml", "25.00", 50, "500ml", "32.00", 30);
        String[] paths = {"goodsDetail", "getGoodsSku", "goodsCategory", "addCart", "cartList", "modifyCartNum", "delCart",
                "addressList", "addAddress", "getDefaultAddress", "infoPageOrder", "goodsCartOrder", "validPayPass",
                "payOrder", "getUserMoney", "setPayPass", "orderList", "orderInfo", "cancelOrder", "receivingGoods",
                "removeOrder", "saleAfterDesc", "saleAfter", "orderComment", "addCustomerChat"};
        for (String path : paths) {
            backend.route("/api/" + path, call -> {
                AccountApi.User user = call.user();
                if (user == null && !path.startsWith("goods") && !path.equals("getGoodsSku")) {
                    return Backend.fail("Please log in");
                }
                Object answer = getClass().getDeclaredMethod(path, Call.class, AccountApi.User.class).invoke(this, call, user);
                return answer instanceof String ? (String) answer : Backend.ok(answer);
            });
        }
    }

    // ---- for the other areas and for tests ----

    public Shop addShop(String name, AccountApi.User owner) {
        Shop shop = new Shop(nextId.getAndIncrement());
        shop.name = name;
        shop.ownerId = owner.id;
        owner.shopId = String.valueOf(shop.id);
        shops.put(shop.id, shop);
        return shop;
    }

    /** skus: datatext, price, stock, repeated. */
    public Goods addGoods(Shop shop, String title, String category, List<String> types, Object... skus) {
        Goods item = new Goods(nextId.getAndIncrement());
        item.shop = shop;
        item.title = title;
        item.category = category;
        item.types = types;
        item.cover = "goods/" + item.id + ".jpg";
        item.desc = title + " from " + shop.name;
        for (int i = 0; i < skus.length; i += 3) {
            Sku sku = new Sku(nextId.getAndIncrement(), item);
            sku.datatext = (String) skus[i];
            sku.price = (String) skus[i + 1];
            sku.stock = (Integer) skus[i + 2];
            item.skus.add(sku);
        }
        goods.put(item.id, item);
        return item;
    }

    public List<Order> ordersOf(int userId) {
        List<Order> list = new ArrayList<>();
        for (Order order : orders) {
            if (order.userId == userId) {
                list.add(order);
            }
        }
        return list;
    }

    public Order order(String shopOrder) {
        for (Order order : orders) {
            if (order.shopOrder.equals(shopOrder)) {
                return order;
            }
        }
        return null;
    }

    /** The shop sends a paid order. */
    public boolean ship(String shopOrder) {
        Order order = order(shopOrder);
        return order != null && move(order, "2", "3");
    }

    // ---- goods ----

    private Object goodsDetail(Call call, AccountApi.User user) {
        Goods item = goods.get(call.intParam("goods_id", -1));
        if (item == null) {
            return Backend.fail("No such goods");
        }
        Map<String, Object> data = goodsMap(item);
        data.put("desc", item.desc);
        data.put("shop_cover", item.shop.cover);
        return data;
    }

    private Map<String, Object> goodsMap(Goods item) {
        double min = Double.MAX_VALUE, max = 0;
        for (Sku sku : item.skus) {
            min = Math.min(min, Double.parseDouble(sku.price));
            max = Math.max(max, Double.parseDouble(sku.price));
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("id", String.valueOf(item.id));
        data.put("title", item.title);
        data.put("cover", item.cover);
        data.put("min_amount", money(min));
        data.put("max_amount", money(max));
        data.put("shop_id", String.valueOf(item.shop.id));
        data.put("shop_name", item.shop.name);
        return data;
    }

    private Object getGoodsSku(Call call, AccountApi.User user) {
        Goods item = goods.get(call.intParam("goods_id", -1));
        if (item == null) {
            return Backend.fail("No such goods");
        }
        List<Map<String, String>> types = new ArrayList<>();
        for (String type : item.types) {
            types.add(Collections.singletonMap("name", type));
        }
        List<Map<String, String>> list = new ArrayList<>();
        int total = 0;
        for (Sku sku : item.skus) {
            total += sku.stock;
            list.add(map("id", sku.id, "goods_id", item.id, "datatext", sku.datatext, "num", sku.stock, "price", sku.price));
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("total_num", String.valueOf(total));
        data.put("type", types);
        data.put("list", list);
        return data;
    }

    private Object goodsCategory(Call call, AccountApi.User user) {
        Set<String> ids = new LinkedHashSet<>();
        for (Goods item : goods.values()) {
            ids.add(item.category);
        }
        List<Map<String, String>> list = new ArrayList<>();
        String[] names = {"Clothes", "Home", "Food", "Beauty", "Digital"};
        for (String id : ids) {
            int i = Integer.parseInt(id) - 1;
            list.add(map("id", id, "title", i >= 0 && i < names.length ? names[i] : "Category " + id));
        }
        return list;
    }

    private Sku sku(String id) {
        for (Goods item : goods.values()) {
            for (Sku sku : item.skus) {
                if (String.valueOf(sku.id).equals(id)) {
                    return sku;
                }
            }
        }
        return null;
    }

    // ---- cart ----

    private Map<Integer, int[]> cart(AccountApi.User user) {
        return carts.computeIfAbsent(user.id, k -> new ConcurrentHashMap<>());
    }

    private Object addCart(Call call, AccountApi.User user) {
        Sku sku = sku(call.param("attr_id"));
        int num = call.intParam("num", 0);
        if (sku == null || num < 1) {
            return Backend.fail("Choose a spec and a quantity");
        }
        for (int[] line : cart(user).values()) {
            if (line[0] == sku.id) {
                if (line[1] + num > sku.stock) {
                    return Backend.fail("Not enough stock");
                }
                line[1] += num;
                return Backend.ok("Added to the cart", null);
            }
        }
        if (num > sku.stock) {
            return Backend.fail("Not enough stock");
        }
        cart(user).put(nextId.getAndIncrement(), new int[]{sku.id, num});
        return Backend.ok("Added to the cart", null);
    }

    private Object cartList(Call call, AccountApi.User user) {
        List<Map<String, String>> list = new ArrayList<>();
        for (Map.Entry<Integer, int[]> entry : cart(user).entrySet()) {
            Sku sku = sku(String.valueOf(entry.getValue()[0]));
            list.add(map("id", entry.getKey(), "goods_id", sku.goods.id, "attr_id", sku.id, "title", sku.goods.title,
                    "cover", sku.goods.cover, "sku_name", sku.datatext, "price", sku.price, "num", entry.getValue()[1],
                    "shop_id", sku.goods.shop.id, "shop_name", sku.goods.shop.name));
        }
        return list;
    }

    private Object modifyCartNum(Call call, AccountApi.User user) {
        int[] line = cart(user).get(call.intParam("id", -1));
        int num = call.intParam("num", 0);
        if (line == null || num < 1 || num > sku(String.valueOf(line[0])).stock) {
            return Backend.fail("Not enough stock");
        }
        line[1] = num;
        return Backend.ok("Changed", null);
    }

    private Object delCart(Call call, AccountApi.User user) {
        for (String id : call.param("ids").split(",")) {
            cart(user).remove(parse(id));
        }
        return Backend.ok("Removed", null);
    }

    // ---- addresses ----

    private List<Map<String, String>> addresses(AccountApi.User user) {
        return addresses.computeIfAbsent(user.id, k -> new CopyOnWriteArrayList<>());
    }

    private Object addressList(Call call, AccountApi.User user) {
        return addresses(user);
    }

    private Object addAddress(Call call, AccountApi.User user) {
        Map<String, String> address = new LinkedHashMap<>();
        for (String key : new String[]{"username", "mobile", "province", "city", "area", "address"}) {
            if (call.param(key).trim().isEmpty()) {
                return Backend.fail("Fill in every field");
            }
            address.put(key, call.param(key).trim());
        }
        address.put("id", String.valueOf(nextId.getAndIncrement()));
        boolean first = addresses(user).isEmpty();
        if ("1".equals(call.param("is_default")) || first) {
            for (Map<String, String> other : addresses(user)) {
                other.put("is_default", "0");
            }
        }
        address.put("is_default", "1".equals(call.param("is_default")) || first ? "1" : "0");
        addresses(user).add(address);
        return Backend.ok("Address saved", address);
    }

    private Object getDefaultAddress(Call call, AccountApi.User user) {
        for (Map<String, String> address : addresses(user)) {
            if ("1".equals(address.get("is_default"))) {
                return address;
            }
        }
        return Backend.ok("No address yet, please add one", null);
    }

    // ---- orders ----

    private String place(Call call, AccountApi.User user, List<int[]> wanted) {
        if (call.param("username").isEmpty() || call.param("mobile").isEmpty() || call.param("address").isEmpty()) {
            return Backend.fail("Choose a shipping address");
        }
        for (int[] want : wanted) {
            Sku sku = sku(String.valueOf(want[0]));
            if (sku == null || want[1] < 1 || want[1] > sku.stock) {
                return Backend.fail(sku == null ? "No such goods" : "Not enough stock");
            }
        }
        String batch = "P" + nextId.getAndIncrement();
        Map<Integer, Order> byShop = new LinkedHashMap<>();
        for (int[] want : wanted) {
            Sku sku = sku(String.valueOf(want[0]));
            sku.stock -= want[1];
            Order order = byShop.get(sku.goods.shop.id);
            if (order == null) {
                order = new Order(String.valueOf(100000 + nextId.getAndIncrement()), batch, user.id, sku.goods.shop);
                order.username = call.param("username");
                order.mobile = call.param("mobile");
                order.address = call.param("address");
                order.content = call.param("content");
                byShop.put(sku.goods.shop.id, order);
                orders.add(order);
            }
            order.lines.add(new Line(nextId.getAndIncrement(), sku, want[1]));
        }
        return Backend.ok("Order placed", batch);
    }

    private Object infoPageOrder(Call call, AccountApi.User user) {
        Sku sku = sku(call.param("sku_id"));
        if (sku == null || !String.valueOf(sku.goods.id).equals(call.param("goods_id"))) {
            return Backend.fail("Choose a spec");
        }
        return place(call, user, Collections.singletonList(new int[]{sku.id, call.intParam("num", 0)}));
    }

    private Object goodsCartOrder(Call call, AccountApi.User user) {
        List<int[]> wanted = new ArrayList<>();
        List<Integer> ids = new ArrayList<>();
        for (String id : call.param("cart_ids").split(",")) {
            int[] line = cart(user).get(parse(id));
            if (line == null) {
                return Backend.fail("The cart has changed, please check it again");
            }
            wanted.add(line.clone());
            ids.add(parse(id));
        }
        String answer = place(call, user, wanted);
        if (answer.contains("\"code\":200")) {
            cart(user).keySet().removeAll(ids);
        }
        return answer;
    }

    private List<Order> payable(String orderNo, AccountApi.User user) {
        List<Order> list = new ArrayList<>();
        for (Order order : ordersOf(user.id)) {
            if (order.status.equals("1") && (order.batch.equals(orderNo) || order.shopOrder.equals(orderNo))) {
                list.add(order);
            }
        }
        return list;
    }

    private Object validPayPass(Call call, AccountApi.User user) {
        if (user.payPassword.isEmpty()) {
            return Backend.fail("Please set a payment password first");
        }
        if (!user.payPassword.equals(call.param("password"))) {
            return Backend.fail("Wrong payment password");
        }
        if (parseMoney(user.money) < parseMoney(call.param("money"))) {
            return Backend.fail("Insufficient balance");
        }
        passOk.add(user.id);
        return Backend.ok("Password correct", null);
    }

    private Object payOrder(Call call, AccountApi.User user) {
        String no = call.param("order_no");
        List<Order> list = payable(no, user);
        if (list.isEmpty()) {
            return Backend.fail("No unpaid order " + no);
        }
        double total = 0;
        for (Order order : list) {
            total += order.money();
        }
        switch (call.param("type")) {
            case "1":
                Map<String, String> req = map("appid", "WX_APP_ID_PLACEHOLDER", "partnerid", "1900000109", "prepayid",
                        "wx" + no, "noncestr", Integer.toHexString(no.hashCode()), "timestamp",
                        System.currentTimeMillis() / 1000, "sign", Integer.toHexString((no + total).hashCode()), "order_no", no);
                req.put("package", "Sign=WXPay");
                return req;
            case "2":
                return map("order_string", "out_trade_no=" + no + "&total_amount=" + money(total) + "&subject=HeartWish");
            case "3":
                if (!passOk.remove(user.id)) {
                    return Backend.fail("Enter your payment password");
                }
                if (parseMoney(user.money) < total) {
                    return Backend.fail("Insufficient balance");
                }
                user.money = money(parseMoney(user.money) - total);
                for (Order order : list) {
                    order.status = "2";
                }
                return Backend.ok("Paid from your balance", null);
            default:
                return Backend.fail("Choose a payment method");
        }
    }

    private Object getUserMoney(Call call, AccountApi.User user) {
        return map("money", user.money);
    }

    private Object setPayPass(Call call, AccountApi.User user) {
        if (!call.param("pay_pass").matches("\\d{6}")) {
            return Backend.fail("The payment password is 6 digits");
        }
        if (!user.payPassword.isEmpty()) {
            return Backend.fail("A payment password is already set");
        }
        user.payPassword = call.param("pay_pass");
        return Backend.ok("Payment password set", null);
    }

    private Object orderList(Call call, AccountApi.User user) {
        String type = call.param("type");
        List<Map<String, Object>> list = new ArrayList<>();
        List<Order> mine = ordersOf(user.id);
        Collections.reverse(mine);
        for (Order order : mine) {
            if (type.isEmpty() || type.equals("0") || type.equals(order.status)) {
                Map<String, Object> row = orderMap(order);
                row.put("num", String.valueOf(order.lines.size()));
                list.add(row);
            }
        }
        int start = Math.min(call.intParam("start", 0), list.size());
        return list.subList(start, Math.min(list.size(), start + call.intParam("limit", 10)));
    }

    private Map<String, Object> orderMap(Order order) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("shop_order", order.shopOrder);
        data.put("status", order.status);
        data.put("status_tag", TAGS.get(order.status));
        data.put("shop_id", String.valueOf(order.shop.id));
        data.put("shop_name", order.shop.name);
        data.put("shop_cover", order.shop.cover);
        data.put("money", money(order.money()));
        data.put("username", order.username);
        data.put("mobile", order.mobile);
        data.put("address", order.address);
        List<Map<String, String>> lines = new ArrayList<>();
        for (Line line : order.lines) {
            Map<String, String> row = map("id", line.id, "goods_title", line.sku.goods.title, "goods_cover",
                    line.sku.goods.cover, "sku_name", line.sku.datatext, "num", line.num, "money", line.sku.price,
                    "return_status", line.returnStatus);
            row.put("return_status_tag", RETURN_TAGS[Integer.parseInt(line.returnStatus)]);
            lines.add(row);
        }
        data.put("list", lines);
        return data;
    }

    private Order mine(Call call, AccountApi.User user) {
        Order order = order(call.param("shop_order"));
        return order != null && order.userId == user.id ? order : null;
    }

    private Object orderInfo(Call call, AccountApi.User user) {
        Order order = mine(call, user);
        return order == null ? Backend.fail("No such order") : orderMap(order);
    }

    private boolean move(Order order, String from, String to) {
        synchronized (order) {
            if (!order.status.equals(from)) {
                return false;
            }
            order.status = to;
            return true;
        }
    }

    private Object cancelOrder(Call call, AccountApi.User user) {
        Order order = mine(call, user);
        if (order == null || !move(order, "1", "6")) {
            return Backend.fail("Only an unpaid order can be cancelled");
        }
        for (Line line : order.lines) {
            line.sku.stock += line.num;
        }
        return Backend.ok("Order cancelled", null);
    }

    private Object receivingGoods(Call call, AccountApi.User user) {
        Order order = mine(call, user);
        return order != null && move(order, "3", "4") ? Backend.ok("Receipt confirmed", null)
                : Backend.fail("Only a shipped order can be received");
    }

    private Object removeOrder(Call call, AccountApi.User user) {
        Order order = mine(call, user);
        boolean refunded = order != null && ("2".equals(order.lines.get(0).returnStatus) || "3".equals(order.lines.get(0).returnStatus));
        if (order == null || !(refunded || Arrays.asList("-1", "5", "6").contains(order.status))) {
            return Backend.fail("This order can't be deleted yet");
        }
        orders.remove(order);
        return Backend.ok("Order deleted", null);
    }

    private Object[] line(String id, AccountApi.User user) {
        for (Order order : ordersOf(user.id)) {
            for (Line line : order.lines) {
                if (String.valueOf(line.id).equals(id)) {
                    return new Object[]{order, line};
                }
            }
        }
        return null;
    }

    private Object saleAfterDesc(Call call, AccountApi.User user) {
        Object[] found = line(call.param("id"), user);
        if (found == null || !Arrays.asList("2", "3", "4").contains(((Order) found[0]).status)) {
            return Backend.fail("After-sale is for paid orders");
        }
        Line line = (Line) found[1];
        return map("returnStatus", line.returnStatus, "returnText", line.returnText,
                "realAmount", money(Double.parseDouble(line.sku.price) * line.num));
    }

    private Object saleAfter(Call call, AccountApi.User user) {
        Object[] found = line(call.param("id"), user);
        if (found == null || !Arrays.asList("2", "3", "4").contains(((Order) found[0]).status)) {
            return Backend.fail("After-sale is for paid orders");
        }
        Line line = (Line) found[1];
        if (call.param("reason").isEmpty()) {
            return Backend.fail("Choose a reason");
        }
        if (!line.returnStatus.equals("0")) {
            return Backend.fail("An after-sale request is already open");
        }
        line.returnStatus = "1";
        line.returnText = call.param("reason") + (call.param("content").isEmpty() ? "" : ": " + call.param("content"));
        return Backend.ok("After-sale request sent", null);
    }

    private Object orderComment(Call call, AccountApi.User user) {
        JsonElement data = new JsonParser().parse(call.param("data").isEmpty() ? "[]" : call.param("data"));
        if (!data.isJsonArray() || data.getAsJsonArray().size() == 0) {
            return Backend.fail("Nothing to review");
        }
        Order order = null;
        for (JsonElement element : data.getAsJsonArray()) {
            JsonObject item = element.getAsJsonObject();
            Object[] found = line(item.get("order_id").getAsString(), user);
            int star = item.has("star") ? item.get("star").getAsInt() : 0;
            if (found == null || (order != null && order != found[0]) || !"4".equals(((Order) found[0]).status)) {
                return Backend.fail("Only a received order can be reviewed");
            }
            if (star < 1 || star > 5) {
                return Backend.fail("Give every item 1 to 5 stars");
            }
            order = (Order) found[0];
            ((Line) found[1]).star = String.valueOf(star);
            ((Line) found[1]).comment = item.has("content") ? item.get("content").getAsString() : "";
        }
        move(order, "4", "5");
        return Backend.ok("Thanks for your review", null);
    }

    // ---- shop chat ----

    private Object addCustomerChat(Call call, AccountApi.User user) {
        Shop shop = shops.get(call.intParam("shop_id", -1));
        if (shop == null) {
            return Backend.fail("No such shop");
        }
        ChatApi.Chat chat = null;
        for (ChatApi.Chat one : backend.chat.chatsOf(user.id)) {
            if ("3".equals(one.type) && one.members.contains(shop.ownerId)) {
                chat = one;
            }
        }
        if (chat == null) {
            chat = backend.chat.create("3", shop.name, user.id, Arrays.asList(user.id, shop.ownerId));
        }
        return map("chat_no", chat.chatNo, "uid", shop.ownerId);
    }

    // ---- helpers ----

    private static Map<String, String> map(Object... pairs) {
        Map<String, String> map = new LinkedHashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            map.put((String) pairs[i], String.valueOf(pairs[i + 1]));
        }
        return map;
    }

    private static int parse(String id) {
        try {
            return Integer.parseInt(id.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private static double parseMoney(String money) {
        try {
            return Double.parseDouble(money.trim());
        } catch (NumberFormatException | NullPointerException e) {
            return 0;
        }
    }

    private static String money(double value) {
        return String.format(java.util.Locale.US, "%.2f", value);
    }
}
