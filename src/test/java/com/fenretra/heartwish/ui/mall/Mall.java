package com.fenretra.heartwish.ui.mall;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenretra.heartwish.LoginUserManager;
import com.fenretra.heartwish.TestSupport;
import com.fenretra.heartwish.utils.JsonUtil;

import com.lzy.okgo.OkGo;

import org.greenrobot.eventbus.EventBus;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;
import java.time.Duration;

import okhttp3.Dispatcher;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import standin.AccountApi;
import standin.MainApi;
import standin.MallApi;

/** The mall tests' helpers: a buyer on the stand-in, its paths, and the views on screen. */
final class Mall {

    private static int buyers;
    private static MainApi.Goods shirt;

    static MallApi mall() {
        return TestSupport.backend().mall;
    }

    /**
     * A signed-in buyer with a balance, a pay password and a default address. The screens of
     * earlier tests leave the EventBus first (they would take this test's sticky events).
     */
    static AccountApi.User buyer() {
        try {
            Field field = EventBus.class.getDeclaredField("typesBySubscriber");
            field.setAccessible(true);
            for (Object subscriber : new ArrayList<>(((Map<?, ?>) field.get(EventBus.getDefault())).keySet())) {
                if (subscriber instanceof Activity) {
                    EventBus.getDefault().unregister(subscriber);
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        String mobile = String.format("1391111%04d", ++buyers);
        AccountApi.User user = TestSupport.signIn(mobile, "Buyer" + mobile.substring(7));
        user.money = "500.00";
        user.payPassword = "123456";
        LoginUserManager.savePayPass();
        api("addAddress", "username", "Li Lei", "mobile", mobile, "province", "Guangdong", "city", "Shenzhen", "area", "Nanshan",
                "address", "1 Keyuan Rd");
        return user;
    }

    /** Calls the stand-in as the signed-in user; returns the answer's data. */
    static String api(String path, String... pairs) {
        FormBody.Builder form = new FormBody.Builder().add("token", LoginUserManager.getToken());
        for (int i = 0; i < pairs.length; i += 2) {
            form.add(pairs[i], pairs[i + 1]);
        }
        try {
            String body = new OkHttpClient().newCall(new Request.Builder().url(TestSupport.backend().baseUrl() + "/api/" + path)
                    .post(form.build()).build()).execute().body().string();
            if (!JsonUtil.is200(body)) {
                throw new AssertionError(path + ": " + body);
            }
            return JsonUtil.getData(body);
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /** An order of the signed-in user for one T-shirt (Red, M), placed through infoPageOrder. */
    static MallApi.Order order() {
        String batch = api("infoPageOrder", "goods_id", shirt().id, "sku_id", sku(0),
                "num", "1", "username", "Li Lei", "mobile", "13800000000", "address", "Shenzhen");
        for (MallApi.Order order : mall().orders) {
            if (order.batch.equals(batch)) {
                return order;
            }
        }
        throw new AssertionError("no order " + batch);
    }

    /** A T-shirt in two colours and two sizes (White, M out of stock), added to the catalogue once. */
    static MainApi.Goods shirt() {
        if (shirt == null) {
            shirt = mall().addGoods("101", "Heart Mall", "Cotton T-shirt", Arrays.asList("Colour", "Size"),
                    "Red,M", "59.00", 20, "Red,L", "59.00", 20, "White,M", "49.00", 0, "White,L", "49.00", 5);
        }
        return shirt;
    }

    static String sku(int i) {
        return mall().skusOf(shirt()).get(i).id;
    }

    /** Runs the main looper, timers included, for a second. */
    static void settle() {
        Dispatcher calls = OkGo.getInstance().getOkHttpClient().dispatcher();
        for (int pass = 0; pass < 3; pass++) {
            TestSupport.waitFor("answers", () -> calls.runningCallsCount() + calls.queuedCallsCount() == 0);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The shown view whose text (or hint) is text, laid out first; fails when there is none. */
    static TextView text(View root, String text) {
        TextView found = null;
        for (int scroll = 0; scroll < 2 && found == null; scroll++) {
            if (scroll > 0) {
                scrollDown(root);
            }
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.AT_MOST));
            root.layout(0, 0, 1080, root.getMeasuredHeight());
            found = find(root, text);
        }
        if (found == null) {
            throw new AssertionError("no \"" + text + "\" on screen");
        }
        return found;
    }

    private static void scrollDown(View view) {
        if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() != null) {
            ((RecyclerView) view).scrollToPosition(((RecyclerView) view).getAdapter().getItemCount() - 1);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                scrollDown(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    private static TextView find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && (text.equals(((TextView) view).getText().toString())
                || text.equals(String.valueOf(((TextView) view).getHint())))) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static void click(View view) {
        TestSupport.resetClicks();
        view.performClick();
        settle();
    }

    /** Clicks the shown view with that text (or the row holding it, as a tap would). */
    static void click(View root, String text) {
        View view = text(root, text);
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        click(view);
    }
}
