// Stand-in for the JPush Android SDK (cn.jpush.android.api), which Maven Central does not serve.
// JPushInterface: the broadcast actions and extra key PushReceiver reads, and setAliasAndTags,
// which records the alias locally and answers through the callback on the main thread.
package cn.jpush.android.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Set;

public class JPushInterface {

    public static final String ACTION_REGISTRATION_ID = "cn.jpush.android.intent.REGISTRATION";
    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    public static final String ACTION_NOTIFICATION_RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";

    /** Bundle key of the JSON payload a push carries. */
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";

    /** Result code of the next setAliasAndTags answer (used once, then back to 0); tests in this package may set it. */
    static int nextResultCode = 0;

    /** The alias recorded by the last successful setAliasAndTags, or null; readable by tests in this package. */
    static volatile String alias;

    private JPushInterface() {
    }

    /**
     * Takes the pending result code; on code 0 records the alias. Then posts
     * callback.gotResult(code, alias, tags) to the main looper.
     */
    public static void setAliasAndTags(Context context, final String alias, final Set<String> tags,
                                       final TagAliasCallback callback) {
        final int code;
        synchronized (JPushInterface.class) {
            code = nextResultCode;
            nextResultCode = 0;
            if (code == 0) {
                JPushInterface.alias = alias;
            }
        }
        if (callback == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.gotResult(code, alias, tags);
            }
        });
    }
}
