/*
 * Registers a user id as the JPush alias, doing the actual call on a Handler bound to the looper
 * of the thread that creates this object. setAlias checks the id and posts it as a MSG_SET_ALIAS
 * message. The handler passes it to JPushInterface.setAliasAndTags with mAliasCallback. On a
 * timeout result, the callback posts the same alias again after a minute, so the request loops
 * until another result code comes back.
 */
package com.fenretra.heartwish.jpush;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.fenretra.heartwish.App;
import com.fenretra.heartwish.utils.ExampleUtil;

import java.util.Set;

public class JpushAlias {


        private static final String TAG = "JpushAlias";

        /**
         * Message `what` value shared by setAlias and the timeout retry; the handler acts on no
         * other value.
         */
        private static final int MSG_SET_ALIAS = 1001;

        /**
         * Empty ids and ids rejected by ExampleUtil.isValidTagAndAlias are dropped without any
         * log; valid ids reach JPush later, when the handler runs.
         */
        public void setAlias(String userId){
            if(TextUtils.isEmpty(userId)){
                return;
            }

            if (!ExampleUtil.isValidTagAndAlias(userId)) {
                return;
            }
            mHandler.sendMessage(mHandler.obtainMessage(MSG_SET_ALIAS, userId));
        }

        private final TagAliasCallback mAliasCallback = new TagAliasCallback() {

            @Override
            public void gotResult(int code, String alias, Set<String> tags) {
                // Code 0 only logs. 6002 re-posts the alias after 1000 * 60 = 60000 ms, with no
                // retry limit. Any other code is logged as an error and not retried.
                switch (code) {
                    case 0:
                        Log.i(TAG, "Set tag and alias success");
                        break;
                    case 6002:
                        Log.i(TAG, "Failed to set alias and tags due to timeout. Try again after 60s.");
                        mHandler.sendMessageDelayed(mHandler.obtainMessage(MSG_SET_ALIAS, alias), 1000 * 60);
                        break;
                    default:
                        Log.e(TAG, "Failed with errorCode = " + code);
                }
            }
        };

        private final Handler mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case MSG_SET_ALIAS:
                        Log.d(TAG, "Set alias in handler.");
                        // Tags are null, so only the alias is set; msg.obj is the id string posted
                        // by setAlias or by the retry.
                        JPushInterface.setAliasAndTags(App.getInstance(), (String) msg.obj, null, mAliasCallback);
                        break;
                    default:
                        Log.i(TAG, "Unhandled msg - " + msg.what);
                }
            }
        };
    }
