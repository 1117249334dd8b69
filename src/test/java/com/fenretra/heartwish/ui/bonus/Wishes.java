/*
 * Helpers that let tests act as other users on the test backend and drive views. Accounts and
 * tokens are made directly through the backend object. Wishes, comments and packet openings go
 * through call, which POSTs JSON with the user's token to the backend's HTTP API. post chains two
 * calls, one for an order number and one for the wish, and returns the first wish the backend
 * lists. click and clickIn reset TestSupport's click state, click the view and then wait once.
 */
package com.fenretra.heartwish.ui.bonus;

import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.fenretra.heartwish.TestSupport;
import com.fenretra.heartwish.utils.JsonUtil;

import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import standin.AccountApi;
import standin.Backend;
import standin.WishApi;

/**
 * Accounts and wishes other users make on the backend stand-in, over its HTTP paths.
 */
public final class Wishes {

    private static final Random RANDOM = new Random();

    private Wishes() {
    }

    public static String mobile() {
        // nextInt(899999999) gives 0 to 899999998, so the suffix runs from 100000000 to 999999998.
        // The result is always "13" plus nine digits, eleven characters in all, though two calls
        // can repeat a value.
        return "13" + (100000000 + RANDOM.nextInt(899999999));
    }

    /** An account that is not the one signed in on the device. */
    public static AccountApi.User other(String nickname) {
        AccountApi.User user = TestSupport.backend().accounts.create(mobile(), "123456", nickname, "1");
        // The token issued here is what call sends for this user; without it, calls made as this
        // user carry no token.
        TestSupport.backend().accounts.issueToken(user);
        return user;
    }

    /** POSTs the JSON of keysAndValues plus user's token to /api/path; the answer's body. */
    public static String call(AccountApi.User user, String path, Object... keysAndValues) {
        try {
            Map<String, Object> body = new HashMap<>();
            // Arguments alternate key and value. An odd count reads past the array, and the catch
            // below turns that into an AssertionError.
            for (int i = 0; i < keysAndValues.length; i += 2) {
                body.put((String) keysAndValues[i], keysAndValues[i + 1]);
            }
            // The token is put last, so it overwrites any "token" pair passed in.
            body.put("token", user.token);
            HttpURLConnection http = (HttpURLConnection) new URL(TestSupport.backend().baseUrl() + "/api/" + path).openConnection();
            http.setDoOutput(true);
            http.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = http.getOutputStream()) {
                out.write(Backend.GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
            }
            ByteArrayOutputStream answer = new ByteArrayOutputStream();
            // HttpURLConnection throws from getInputStream on an error status, so error replies
            // fail the test instead of being returned.
            try (InputStream in = http.getInputStream()) {
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    answer.write(buffer, 0, n);
                }
            }
            return answer.toString("UTF-8");
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    public static void click(View view) {
        TestSupport.resetClicks();
        view.performClick();
        // The condition is already true, so this wait only gives TestSupport.waitFor its one pass
        // before the click returns.
        TestSupport.waitFor("idle", () -> true);
    }

    public static View popupView(int id) {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(id);
    }

    /** Clicks view in the row at position of list. */
    public static void clickIn(RecyclerView list, int position, int view) {
        click(TestSupport.row(list, position).findViewById(view));
    }

    /** Pays for and posts a wish of author (type "1" tap, "2" voice, num "0" system count). */
    public static WishApi.WishEntry post(AccountApi.User author, String money, String num, String type, Object... more) {
        // The order is always requested with type "2", whatever the wish type, and its order_no is
        // sent as orderNo in genWish.
        String orderNo = JsonUtil.getStringByKey("order_no", JsonUtil.getData(call(author, "getWishOrderNo", "money", money, "type", "2")));
        // The wish text is "A wish of " plus the nickname, which is the text the screen tests
        // compare against.
        Object[] fields = {"orderNo", orderNo, "wish", "A wish of " + author.nickname, "cover", "wish/image/a.jpg", "num", num, "type", type};
        Object[] all = new Object[fields.length + more.length];
        System.arraycopy(fields, 0, all, 0, fields.length);
        System.arraycopy(more, 0, all, fields.length, more.length);
        // Extra pairs in more, such as area_id, are sent after the fixed fields.
        String answer = call(author, "genWish", all);
        if (!JsonUtil.is200(answer)) {
            throw new AssertionError(answer);
        }
        // The first entry of the backend's wish list is returned, and the tests treat it as the
        // wish just posted.
        return TestSupport.backend().wishes.wishes().get(0);
    }
}
