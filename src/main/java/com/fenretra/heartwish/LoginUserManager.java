/*
 * Stores the signed-in account as one JSON string in preferences and answers each query by parsing
 * that string anew, so readers see the latest put. put() does a read-modify-write of a single key.
 * logout() replaces the string with empty, after which getUser() returns a blank User. Chat
 * deletions live under a second key, serialised with Gson.
 */
package com.fenretra.heartwish;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.fenretra.heartwish.entity.ChatListDelete;
import com.fenretra.heartwish.entity.User;
import com.fenretra.heartwish.ui.main.MainActivity;
import com.fenretra.heartwish.ui.start.LoginActivity;
import com.fenretra.heartwish.utils.JsonUtil;
import com.fenretra.heartwish.utils.PreferenceUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The signed-in user: the login reply's data object is kept whole in the preferences (so it
 * survives a restart) and read back from there: token, user_id, shop_id, pay_pass ("1" once a pay
 * password is set) and the User fields. Also keeps the list of chats hidden on this device.
 */
public class LoginUserManager {

    private static final String KEY_USER = "login_user";
    private static final String KEY_DEL = "chat_list_delete";

    public static void saveUser(String userJson) {
        PreferenceUtil.setPrefString(App.getInstance(), KEY_USER, userJson);
    }

    /**
     * Forgets the stored user (logging out).
     */
    public static void logout() {
        saveUser("");
    }

    public static User getUser() {
        // Gson yields null for an empty string, so after logout or before any login this falls
        // back to a new, empty User rather than null.
        User user = new Gson().fromJson(getUserJson(), User.class);
        return user == null ? new User() : user;
    }

    public static String getToken() {
        return JsonUtil.getStringByKey("token", getUserJson());
    }

    public static String getUserId() {
        return JsonUtil.getStringByKey("user_id", getUserJson());
    }

    public static boolean hasToken() {
        return !TextUtils.isEmpty(getToken());
    }

    /**
     * Organisation accounts have genre "2".
     */
    public static boolean isOrg() {
        return "2".equals(getUser().getGenre());
    }

    public static boolean hasShop() {
        String shopId = JsonUtil.getStringByKey("shop_id", getUserJson());
        // "0" counts as no shop: shop_id "12" gives true, while "" or "0" give false.
        return !TextUtils.isEmpty(shopId) && !"0".equals(shopId);
    }

    public static boolean isSetPayPass() {
        return "1".equals(JsonUtil.getStringByKey("pay_pass", getUserJson()));
    }

    public static void savePayPass() {
        put("pay_pass", "1");
    }

    public static void setShopId(String shopId) {
        put("shop_id", shopId);
    }

    public static void saveMyShopId(String shopId) {
        put("shop_id", shopId);
    }

    public static void saveAvatar(String avatar) {
        put("avatar", avatar);
    }

    public static void saveOccid(String occId) {
        put("occ_id", occId);
    }

    public static void saveOccName(String occName) {
        put("occ", occName);
    }

    public static void saveOcc2id(String occ2Id) {
        put("occ2_id", occ2Id);
    }

    public static void saveOccName2(String occ2Name) {
        put("occ2", occ2Name);
    }

    public static void saveLocation(String location, String cityId, String areaId) {
        // Three separate puts, each re-reading and re-writing the whole stored object.
        put("location", location);
        put("city_id", cityId);
        put("areaId", areaId);
    }

    public static ChatListDelete getDel() {
        String json = PreferenceUtil.getPrefString(App.getInstance(), KEY_DEL, "");
        // An empty or absent entry returns null, so callers must check before use. saveDel(null)
        // writes the empty string that leads here.
        return TextUtils.isEmpty(json) ? null : new Gson().fromJson(json, ChatListDelete.class);
    }

    public static void saveDel(ChatListDelete del) {
        PreferenceUtil.setPrefString(App.getInstance(), KEY_DEL, del == null ? "" : new Gson().toJson(del));
    }

    /**
     * Opens the main screen as a new task.
     */
    public static void goMain(Context context) {
        MainActivity.start(context);
    }

    /**
     * Asks a guest to log in.
     */
    public static void login(Context context) {
        LoginActivity.start(context);
    }

    private static String getUserJson() {
        return PreferenceUtil.getPrefString(App.getInstance(), KEY_USER, "");
    }

    /**
     * Loads the stored object, sets one key and writes the whole object back. For example, stored
     * {"token":"t"} plus put("avatar","a.png") saves {"token":"t","avatar":"a.png"}. With nothing
     * stored it starts from an empty object. If the stored text is not valid JSON, the exception
     * is printed and nothing is saved.
     */
    public static void put(String key, String value) {
        try {
            String json = getUserJson();
            JSONObject user = TextUtils.isEmpty(json) ? new JSONObject() : new JSONObject(json);
            user.put(key, value);
            saveUser(user.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
