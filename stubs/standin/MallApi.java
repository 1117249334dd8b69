package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Backend stand-in, mall and orders. The catalogue and the cart are the main area's
 * (backend.main.goods, backend.main.cartOf); this adds the goods' specs (SKUs with stock; goods
 * given no specs get "Standard" at their lowest price and, when it differs, "Deluxe" at their
 * highest), delivery addresses, orders through their statuses ("1" unpaid, "2" paid, "3" shipped,
 * "4" received, "5" reviewed, "6" cancelled; each counted in backend.main.orders), payment
 * (Alipay and WeChat get what their SDKs take; the balance is paid here after validPayPass has
 * checked the pay password), after-sale requests per order line, reviews, and a shop chat per
 * buyer and shop.
 */
public class MallApi {

    public static class Sku {
        public final String id;
        public final MainApi.Goods goods;
        /** Its spec values joined by ",", in the order of the goods' types. */
        public String datatext;
        public String price;
        public int stock;

        Sku(String id, MainApi.Goods goods) {
            this.id = id;
            this.goods = goods;
        }
    }

    public static class Line {
        public final String id;
        public final Sku sku;
        public final int num;
        /** "0" none, "1" after-sale requested, "2" refunding, "3" refunded. */
        public String returnStatus = "0", returnText = "", star = "", comment = "";

        Line(String id, Sku sku, int num) {
            this.id = id;
            this.sku = sku;
            this.num = num;
        }
    }

    public static class Order {
        public final String shopOrder, batch, shopId, shopName;
        public final int userId;
        public String username, mobile, address, content;
        public final List<Line> lines = new CopyOnWriteArrayList<>();
        final MainApi.Order counted;

        Order(String shopOrder, String batch, int userId, MainApi.Goods goods, MainApi.Order counted) {
            this.shopOrder = shopOrder;
            this.batch = batch;
            this.userId = userId;
            this.shopId = goods.shop_id;
            this.shopName = goods.shop_name;
            this.counted = counted;
        }

        public String status() {
            return counted.status;
        }

        public void status(String status) {
            counted.status = status;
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
    /** Spec types and SKUs per goods id. */
    private final Map<String, List<String>> types = new ConcurrentHashMap<>();
    private final Map<String, List<Sku>> skus = new ConcurrentHashMap<>();
    public final List<Order> orders = new CopyOnWriteArrayList<>();
    private final Map<Integer, List<Map<String, String>>> addresses = new ConcurrentHashMap<>();
    /** Users whose pay password validPayPass accepted, for their next balance payment. */
    private final Set<Integer> passOk = Collections.newSetFromMap(new ConcurrentHashMap<Integer, Boolean>());

    MallApi(Backend backend) {
        this.backend = backend;
        String[] paths = {"goodsDetail", "getGoodsSku", "addCart", "addressList", "addAddress", "getDefaultAddress",
                "infoPageOrder", "goodsCartOrder", "validPayPass", "payOrder", "setPayPass", "orderList", "orderInfo",
                "cancelOrder", "receivingGoods", "removeOrder", "saleAfterDesc", "saleAfter", "orderComment", "addCustomerChat"};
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

    /** Adds goods to the catalogue with its spec types and SKUs (datatext, price, stock, repeated). */
    public MainApi.Goods addGoods(String shopId, String shopName, String title, List<String> specTypes, Object... skuData) {
        MainApi.Goods g = new MainApi.Goods();
        g.id = String.valueOf(1000 + nextId.getAndIncrement());
        g.title = title;
        g.desc = title + " from " + shopName;
        g.cover = "goods/" + g.id + ".jpg";
        g.shop_id = shopId;
        g.shop_name = shopName;
        g.category = "1";
        List<Sku> list = new CopyOnWriteArrayList<>();
        for (int i = 0; i < skuData.length; i += 3) {
            list.add(sku(g, (String) skuData[i], (String) skuData[i + 1], (Integer) skuData[i + 2]));
        }
        g.min_amount = list.get(0).price;
        g.max_amount = list.get(0).price;
        for (Sku sku : list) {
            g.min_amount = Double.parseDouble(sku.price) < Double.parseDouble(g.min_amount) ? sku.price : g.min_amount;
            g.max_amount = Double.parseDouble(sku.price) > Double.parseDouble(g.max_amount) ? sku.price : g.max_amount;
        }
        types.put(g.id, specTypes);
        skus.put(g.id, list);
        backend.main.goods.add(g);
        return g;
    }

    public List<Sku> skusOf(MainApi.Goods g) {
        return skus.computeIfAbsent(g.id, id -> {
            types.put(id, Collections.singletonList("Spec"));
            List<Sku> list = new CopyOnWriteArrayList<>();
            list.add(sku(g, "Standard", g.min_amount, 99));
            if (!g.max_amount.equals(g.min_amount)) {
                list.add(sku(g, "Deluxe", g.max_amount, 99));
            }
            return list;
        });
    }

    private Sku sku(MainApi.Goods g, String datatext, String price, int stock) {
        Sku sku = new Sku(String.valueOf(nextId.getAndIncrement()), g);
        sku.datatext = datatext;
        sku.price = price;
        sku.stock = stock;
        return sku;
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

    // ---- goods and cart ----

    public MainApi.Goods goods(String id) {
        for (MainApi.Goods g : backend.main.goods) {
            if (g.id.equals(id)) {
                return g;
            }
        }
        return null;
    }

    private Object goodsDetail(Call call, AccountApi.User user) {
        MainApi.Goods g = goods(call.param("goods_id"));
        return g == null ? Backend.fail("No such goods") : g;
    }

    private Object getGoodsSku(Call call, AccountApi.User user) {
        MainApi.Goods g = goods(call.param("goods_id"));
        if (g == null) {
            return Backend.fail("No such goods");
        }
        List<Map<String, String>> list = new ArrayList<>();
        int total = 0;
        for (Sku sku : skusOf(g)) {
            total += sku.stock;
            list.add(map("id", sku.id, "goods_id", g.id, "datatext", sku.datatext, "num", sku.stock, "price", sku.price));
        }
        List<Map<String, String>> names = new ArrayList<>();
        for (String type : types.get(g.id)) {
            names.add(Collections.singletonMap("name", type));
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("total_num", String.valueOf(total));
        data.put("type", names);
        data.put("list", list);
        return data;
    }

    private Sku sku(String id) {
        for (MainApi.Goods g : backend.main.goods) {
            for (Sku sku : skusOf(g)) {
                if (sku.id.equals(id)) {
                    return sku;
                }
            }
        }
        return null;
    }

    private Object addCart(Call call, AccountApi.User user) {
        Sku sku = sku(call.param("attr_id"));
        int num = call.intParam("num", 0);
        if (sku == null || num < 1) {
            return Backend.fail("Choose a spec and a quantity");
        }
        MainApi.CartLine same = null;
        for (MainApi.CartLine line : backend.main.cartOf(user.id)) {
            same = sku.id.equals(line.attr_id) ? line : same;
        }
        int total = num + (same == null ? 0 : Integer.parseInt(same.num));
        if (total > sku.stock) {
            return Backend.fail("Not enough stock");
        }
        if (same == null) {
            backend.main.addToCart(user.id, sku.goods, sku.id, sku.datatext, num, sku.price);
        } else {
            same.num = String.valueOf(total);
        }
        return Backend.ok("Added to the cart", null);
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

    /** wanted: SKU and quantity pairs. */
    private String place(Call call, AccountApi.User user, List<Object[]> wanted) {
        if (call.param("username").isEmpty() || call.param("mobile").isEmpty() || call.param("address").isEmpty()) {
            return Backend.fail("Choose a shipping address");
        }
        for (Object[] want : wanted) {
            if ((Integer) want[1] < 1 || (Integer) want[1] > ((Sku) want[0]).stock) {
                return Backend.fail("Not enough stock");
            }
        }
        String batch = "P" + nextId.getAndIncrement();
        Map<String, Order> byShop = new LinkedHashMap<>();
        for (Object[] want : wanted) {
            Sku sku = (Sku) want[0];
            sku.stock -= (Integer) want[1];
            Order order = byShop.get(sku.goods.shop_id);
            if (order == null) {
                order = new Order(String.valueOf(100000 + nextId.getAndIncrement()), batch, user.id, sku.goods,
                        backend.main.addOrder(user.id, "1"));
                order.username = call.param("username");
                order.mobile = call.param("mobile");
                order.address = call.param("address");
                order.content = call.param("content");
                byShop.put(sku.goods.shop_id, order);
                orders.add(order);
            }
            order.lines.add(new Line(String.valueOf(nextId.getAndIncrement()), sku, (Integer) want[1]));
        }
        return Backend.ok("Order placed", batch);
    }

    private Object infoPageOrder(Call call, AccountApi.User user) {
        Sku sku = sku(call.param("sku_id"));
        if (sku == null || !sku.goods.id.equals(call.param("goods_id"))) {
            return Backend.fail("Choose a spec");
        }
        return place(call, user, Collections.singletonList(new Object[]{sku, call.intParam("num", 0)}));
    }

    private Object goodsCartOrder(Call call, AccountApi.User user) {
        List<Object[]> wanted = new ArrayList<>();
        List<MainApi.CartLine> lines = new ArrayList<>();
        for (String id : call.param("cart_ids").split(",")) {
            MainApi.CartLine line = null;
            for (MainApi.CartLine one : backend.main.cartOf(user.id)) {
                line = one.id.equals(id.trim()) ? one : line;
            }
            Sku sku = line == null ? null : sku(line.attr_id);
            if (sku == null) {
                return Backend.fail("The cart has changed, please check it again");
            }
            wanted.add(new Object[]{sku, Integer.parseInt(line.num)});
            lines.add(line);
        }
        String answer = place(call, user, wanted);
        if (answer.contains("\"code\":200")) {
            backend.main.cartOf(user.id).removeAll(lines);
        }
        return answer;
    }

    private List<Order> payable(String orderNo, AccountApi.User user) {
        List<Order> list = new ArrayList<>();
        for (Order order : ordersOf(user.id)) {
            if (order.status().equals("1") && (order.batch.equals(orderNo) || order.shopOrder.equals(orderNo))) {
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
                // This WeChat request is built locally: the app id and partner id are fixed, the
                // prepay id is "wx" plus the order number, and the sign is the hex of a Java hash
                // code. In real WeChat Pay, the prepay id comes from WeChat's unified order API,
                // and the sign is a keyed MD5 or HMAC-SHA256 over the sorted parameters, so the
                // WeChat SDK would not accept this request.
                Map<String, String> req = map("appid", "WX_APP_ID_PLACEHOLDER", "partnerid", "1900000109", "prepayid",
                        "wx" + no, "noncestr", Integer.toHexString(no.hashCode()), "timestamp",
                        System.currentTimeMillis() / 1000, "sign", Integer.toHexString((no + total).hashCode()), "order_no", no);
                req.put("package", "Sign=WXPay");
                return req;
            case "2":
                // This string carries only out_trade_no, total_amount and subject, with no app_id,
                // method, biz_content, sign or sign_type. The strings Alipay's app SDK takes are
                // signed with the merchant's RSA key, so Alipay would reject this one.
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
                    order.status("2");
                }
                return Backend.ok("Paid from your balance", null);
            default:
                return Backend.fail("Choose a payment method");
        }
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
            if (type.isEmpty() || type.equals("0") || type.equals(order.status())) {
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
        data.put("status", order.status());
        data.put("status_tag", TAGS.get(order.status()));
        data.put("shop_id", order.shopId);
        data.put("shop_name", order.shopName);
        data.put("shop_cover", "");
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
            if (!order.status().equals(from)) {
                return false;
            }
            order.status(to);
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
        if (order == null || !(refunded || Arrays.asList("-1", "5", "6").contains(order.status()))) {
            return Backend.fail("This order can't be deleted yet");
        }
        orders.remove(order);
        backend.main.orders.remove(order.counted);
        return Backend.ok("Order deleted", null);
    }

    private Object[] line(String id, AccountApi.User user) {
        for (Order order : ordersOf(user.id)) {
            for (Line line : order.lines) {
                if (line.id.equals(id)) {
                    return new Object[]{order, line};
                }
            }
        }
        return null;
    }

    private Object saleAfterDesc(Call call, AccountApi.User user) {
        Object[] found = line(call.param("id"), user);
        if (found == null || !Arrays.asList("2", "3", "4").contains(((Order) found[0]).status())) {
            return Backend.fail("After-sale is for paid orders");
        }
        Line line = (Line) found[1];
        return map("returnStatus", line.returnStatus, "returnText", line.returnText,
                "realAmount", money(Double.parseDouble(line.sku.price) * line.num));
    }

    private Object saleAfter(Call call, AccountApi.User user) {
        Object[] found = line(call.param("id"), user);
        if (found == null || !Arrays.asList("2", "3", "4").contains(((Order) found[0]).status())) {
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
        List<Object[]> lines = new ArrayList<>();
        for (JsonElement element : data.getAsJsonArray()) {
            JsonObject item = element.getAsJsonObject();
            Object[] found = line(item.get("order_id").getAsString(), user);
            int star = item.has("star") ? item.get("star").getAsInt() : 0;
            if (found == null || (order != null && order != found[0]) || !"4".equals(((Order) found[0]).status())) {
                return Backend.fail("Only a received order can be reviewed");
            }
            if (star < 1 || star > 5) {
                return Backend.fail("Give every item 1 to 5 stars");
            }
            order = (Order) found[0];
            lines.add(new Object[]{found[1], String.valueOf(star), item.has("content") ? item.get("content").getAsString() : ""});
        }
        for (Object[] reviewed : lines) {
            ((Line) reviewed[0]).star = (String) reviewed[1];
            ((Line) reviewed[0]).comment = (String) reviewed[2];
        }
        move(order, "4", "5");
        return Backend.ok("Thanks for your review", null);
    }

    // ---- shop chat ----

    private Object addCustomerChat(Call call, AccountApi.User user) {
        String shopId = call.param("shop_id");
        AccountApi.User owner = null;
        for (AccountApi.User one : backend.accounts.all()) {
            owner = one.shopId.equals(shopId) ? one : owner;
        }
        for (MainApi.Goods g : backend.main.goods) {
            if (owner == null && g.shop_id.equals(shopId)) {
                owner = backend.accounts.create("", "", g.shop_name, "2");
                owner.shopId = shopId;
            }
        }
        if (owner == null || shopId.isEmpty()) {
            return Backend.fail("No such shop");
        }
        for (ChatApi.Chat chat : backend.chat.chatsOf(user.id)) {
            if ("3".equals(chat.type) && chat.members.contains(owner.id)) {
                return map("chat_no", chat.chatNo, "uid", owner.id);
            }
        }
        ChatApi.Chat chat = backend.chat.create("3", owner.nickname, user.id, Arrays.asList(user.id, owner.id));
        return map("chat_no", chat.chatNo, "uid", owner.id);
    }

    // ---- helpers ----

    private static Map<String, String> map(Object... pairs) {
        Map<String, String> map = new LinkedHashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            map.put((String) pairs[i], String.valueOf(pairs[i + 1]));
        }
        return map;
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
