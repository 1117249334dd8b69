/*
 * Keeps accounts, tokens, SMS codes and WeChat access tokens only in this object's maps. Each
 * number holds one code at a time: a new send replaces the old one, and a correct, unexpired check
 * removes it, while a failed check leaves it in place. issueToken drops a user's previous token,
 * so each user has at most one token that byToken accepts.
 */
package standin;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Pattern;

/**
 * Backend stand-in, accounts: SMS codes (kept in an outbox that tests and people can read, also
 * served at /outbox), sign-up, login by password or SMS code, WeChat login, password reset, the
 * agreement texts, and WeChat's OAuth GETs (/sns/oauth2/access_token, /sns/userinfo), which answer
 * for the WeChat account a code names. Each login hands out a new token; later calls carry it in
 * their body.
 */
public class AccountApi {

    private static final long CODE_LIFE_MS = 5 * 60 * 1000;
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    /**
     * One account. Other areas keep their own state keyed by id.
     */
    public static class User {
        public final int id;
        public String mobile = "";
        public String password = "";
        public String unionid = "";
        public String nickname = "";
        public String avatar = "";
        public String sex = "1";
        public String sign = "";
        public String genre = "1";
        public String status = "1";
        public String statusRemark = "";
        public String occ = "";
        public String occId = "";
        public String occ2 = "";
        public String occ2Id = "";
        public String location = "";
        public String cityId = "";
        public String areaId = "";
        public String shopId = "";
        public String payPassword = "";
        public String money = "0.00";
        public String inviterId = "";
        public String token = "";

        User(int id) {
            this.id = id;
        }

        /**
         * What login hands the app (LoginUserManager keeps it whole).
         */
        public Map<String, Object> toLoginData() {
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("token", token);
            data.put("user_id", String.valueOf(id));
            data.put("nickname", nickname);
            data.put("avatar", avatar);
            data.put("mobile", mobile);
            data.put("sex", sex);
            data.put("sign", sign);
            data.put("genre", genre);
            data.put("status", status);
            data.put("statusRemark", statusRemark);
            data.put("occ", occ);
            data.put("occ_id", occId);
            data.put("occ2", occ2);
            data.put("occ2_id", occ2Id);
            data.put("location", location);
            data.put("areaId", areaId);
            data.put("shop_id", shopId);
            data.put("pay_pass", payPassword.isEmpty() ? "0" : "1");
            return data;
        }
    }

    /**
     * One SMS the stand-in "sent".
     */
    public static class Sms {
        public final String mobile;
        public final String text;

        Sms(String mobile, String text) {
            this.mobile = mobile;
            this.text = text;
        }
    }

    private final Backend backend;
    private final AtomicInteger nextId = new AtomicInteger(10001);
    private final Map<Integer, User> users = new ConcurrentHashMap<>();
    private final Map<String, User> tokens = new ConcurrentHashMap<>();
    private final Map<String, String[]> codes = new ConcurrentHashMap<>();
    private final List<Sms> outbox = Collections.synchronizedList(new ArrayList<Sms>());
    private final Map<String, String> wechatTokens = new ConcurrentHashMap<>();
    private final Random random = new Random();

    AccountApi(Backend backend) {
        this.backend = backend;
        backend.route("/api/sendMobileCode", this::sendMobileCode);
        backend.route("/api/login", this::login);
        backend.route("/api/signup", this::signup);
        backend.route("/api/wechatLogin", this::wechatLogin);
        backend.route("/api/forgetPass", this::forgetPass);
        backend.route("/api/getAgreement/", this::getAgreement);
        backend.route("/sns/oauth2/access_token", this::wechatAccessToken);
        backend.route("/sns/userinfo", this::wechatUserInfo);
        backend.route("/outbox", call -> Backend.GSON.toJson(outbox()));
    }

    // ---- for the other areas and for tests ----

    public User byToken(String token) {
        return token == null || token.isEmpty() ? null : tokens.get(token);
    }

    public User byId(String id) {
        try {
            return users.get(Integer.parseInt(id.trim()));
        } catch (NumberFormatException | NullPointerException e) {
            return null;
        }
    }

    public User byMobile(String mobile) {
        for (User user : users.values()) {
            if (user.mobile.equals(mobile)) {
                return user;
            }
        }
        return null;
    }

    public List<User> all() {
        return new ArrayList<>(users.values());
    }

    /**
     * Makes an account directly (for seeding and tests).
     */
    public User create(String mobile, String password, String nickname, String genre) {
        User user = new User(nextId.getAndIncrement());
        user.mobile = mobile;
        user.password = password;
        user.nickname = nickname;
        user.genre = genre;
        users.put(user.id, user);
        return user;
    }

    /**
     * Hands out a new token; the old one stops working.
     */
    public String issueToken(User user) {
        if (!user.token.isEmpty()) {
            tokens.remove(user.token);
        }
        user.token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(user.token, user);
        return user.token;
    }

    public List<Sms> outbox() {
        synchronized (outbox) {
            return new ArrayList<>(outbox);
        }
    }

    /**
     * Sends a text to a number (it lands in the outbox).
     */
    public void sendSms(String mobile, String text) {
        outbox.add(new Sms(mobile, text));
        System.out.println("[sms to " + mobile + "] " + text);
    }

    /**
     * The newest code sent to mobile, or null.
     */
    public String lastCode(String mobile) {
        String[] entry = codes.get(mobile);
        return entry == null ? null : entry[0];
    }

    // ---- routes ----

    private String sendMobileCode(Call call) {
        String mobile = call.param("mobile");
        if (!MOBILE.matcher(mobile).matches()) {
            return Backend.fail("Invalid phone number");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(mobile, new String[]{code, String.valueOf(System.currentTimeMillis() + CODE_LIFE_MS)});
        sendSms(mobile, "Your HeartWish code is " + code);
        return Backend.ok("Code sent", null);
    }

    private boolean checkCode(String mobile, String code) {
        String[] entry = codes.get(mobile);
        if (entry == null || !entry[0].equals(code) || System.currentTimeMillis() > Long.parseLong(entry[1])) {
            return false;
        }
        codes.remove(mobile);
        return true;
    }

    private String login(Call call) {
        String mobile = call.param("mobile");
        User user = byMobile(mobile);
        if (call.params.containsKey("code")) {
            if (!checkCode(mobile, call.param("code"))) {
                return Backend.fail("Wrong or expired code");
            }
            if (user == null) {
                return Backend.fail("This number is not registered");
            }
        } else if (user == null || !user.password.equals(call.param("password"))) {
            return Backend.fail("Wrong number or password");
        }
        issueToken(user);
        return Backend.ok("Logged in", user.toLoginData());
    }

    private String signup(Call call) {
        String mobile = call.param("mobile");
        if (!MOBILE.matcher(mobile).matches()) {
            return Backend.fail("Invalid phone number");
        }
        if (byMobile(mobile) != null) {
            return Backend.fail("This number is already registered");
        }
        if (call.param("password").isEmpty()) {
            return Backend.fail("Enter a password");
        }
        String invite = call.param("invite_code");
        User inviter = invite.isEmpty() || "0".equals(invite) ? null : byId(invite);
        if (!invite.isEmpty() && !"0".equals(invite) && inviter == null) {
            return Backend.fail("Unknown invite code");
        }
        if (!checkCode(mobile, call.param("code"))) {
            return Backend.fail("Wrong or expired code");
        }
        String type = "2".equals(call.param("type")) ? "2" : "1";
        User user = create(mobile, call.param("password"), "User" + mobile.substring(7), type);
        if (inviter != null) {
            user.inviterId = String.valueOf(inviter.id);
        }
        issueToken(user);
        return Backend.ok("Signed up", user.toLoginData());
    }

    private String wechatLogin(Call call) {
        String unionid = call.param("unionid");
        if (unionid.isEmpty()) {
            return Backend.fail("WeChat sign-in failed");
        }
        User user = null;
        for (User candidate : users.values()) {
            if (candidate.unionid.equals(unionid)) {
                user = candidate;
            }
        }
        if (user == null) {
            user = create("", "", call.param("nickname"), "1");
            user.unionid = unionid;
            user.avatar = call.param("avatar");
            user.sex = call.param("sex");
        }
        issueToken(user);
        return Backend.ok("Logged in", user.toLoginData());
    }

    private String forgetPass(Call call) {
        User user = byMobile(call.param("mobile"));
        if (user == null) {
            return Backend.fail("This number is not registered");
        }
        if (call.param("password").isEmpty()) {
            return Backend.fail("Enter a password");
        }
        if (!checkCode(user.mobile, call.param("code"))) {
            return Backend.fail("Wrong or expired code");
        }
        user.password = call.param("password");
        return Backend.ok("Password changed", null);
    }

    private String getAgreement(Call call) {
        String type = call.path.substring(call.path.lastIndexOf('/') + 1);
        String title = "5".equals(type) ? "Merchant agreement" : "User agreement";
        return Backend.ok("<h3>" + title + "</h3><p>Be kind, keep your word, pay what you promise.</p>");
    }

    /**
     * WeChat's code exchange: a code names a WeChat account (openid "wx_" + code).
     */
    private String wechatAccessToken(Call call) {
        // Only the code is read here and it may be used again and again, while WeChat's real
        // endpoint also requires appid, secret and grant_type, accepts each code once, and returns
        // a refresh_token that this answer lacks.
        String code = call.param("code");
        if (code.isEmpty()) {
            return "{\"errcode\":40029,\"errmsg\":\"invalid code\"}";
        }
        String accessToken = UUID.randomUUID().toString().replace("-", "");
        String openid = "wx_" + code;
        wechatTokens.put(accessToken, openid);
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("access_token", accessToken);
        answer.put("expires_in", 7200);
        answer.put("openid", openid);
        answer.put("scope", "snsapi_userinfo");
        return Backend.GSON.toJson(answer);
    }

    private String wechatUserInfo(Call call) {
        String openid = wechatTokens.get(call.param("access_token"));
        if (openid == null || !openid.equals(call.param("openid"))) {
            return "{\"errcode\":40001,\"errmsg\":\"invalid access_token\"}";
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("openid", openid);
        answer.put("nickname", "WeChat " + openid.substring(3));
        answer.put("sex", 1);
        answer.put("headimgurl", "");
        answer.put("unionid", "union_" + openid.substring(3));
        return Backend.GSON.toJson(answer);
    }
}
