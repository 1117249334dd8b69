package com.fenretra.heartwish.ui.contacts;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.fenretra.heartwish.LoginUserManager;
import com.fenretra.heartwish.TestSupport;
import com.fenretra.heartwish.entity.CommonMsg;
import com.fenretra.heartwish.ui.main.FriendCircleFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Consumer;

import standin.AccountApi;
import standin.Backend;

/**
 * Helpers of the contacts tests: users on the stand-in, the device's login, the social tab's pages, row clicks, and the CommonMsg events the screens post.
 */
public final class Contacts {

    private static final AtomicInteger next = new AtomicInteger();

    private Contacts() {
    }

    public static AccountApi.User user(String nickname) {
        return TestSupport.backend().accounts.create(String.format("1370007%04d", next.incrementAndGet()), "123456", nickname, "1");
    }

    /**
     * Makes the account the one logged in on the device.
     */
    public static AccountApi.User actAs(AccountApi.User user) {
        TestSupport.backend().accounts.issueToken(user);
        LoginUserManager.saveUser(Backend.GSON.toJson(user.toLoginData()));
        return user;
    }

    /**
     * The social tab, shown on a screen of its own.
     */
    public static FriendCircleFragment circle() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        FriendCircleFragment circle = new FriendCircleFragment();
        Bundle args = new Bundle();
        args.putString("position", "0");
        circle.setArguments(args);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, circle).commitNow();
        return circle;
    }

    /**
     * The social tab's page of that type, once its view is made.
     */
    public static <T extends Fragment> T page(Class<T> type) {
        FriendCircleFragment circle = circle();
        List<T> found = new ArrayList<>();
        TestSupport.waitFor(type.getSimpleName(), () -> {
            for (Fragment page : circle.getChildFragmentManager().getFragments()) {
                if (type.isInstance(page) && page.getView() != null) {
                    found.add(type.cast(page));
                }
            }
            return !found.isEmpty();
        });
        return found.get(0);
    }

    /**
     * Clicks the row at position, or its child view childId (0: the row).
     */
    public static void click(RecyclerView list, int position, int childId) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        (childId == 0 ? row : row.findViewById(childId)).performClick();
        TestSupport.resetClicks();
    }

    /**
     * Opens screen from the Intent its caller's start method builds.
     */
    public static <T extends Activity> T open(Class<T> screen, Consumer<Context> start) {
        Activity from = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        start.accept(from);
        return Robolectric.buildActivity(screen, started(from, screen)).setup().get();
    }

    public static Intent started(Activity activity, Class<?> screen) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        if (intent == null || !screen.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + screen.getSimpleName() + ", started " + intent);
        }
        return intent;
    }

    /**
     * Collects the CommonMsg events posted while registered.
     */
    public static class Events {
        public final List<CommonMsg> got = new ArrayList<>();

        public Events() {
            EventBus.getDefault().register(this);
        }

        @Subscribe
        public void on(CommonMsg msg) {
            got.add(msg);
        }
    }
}
