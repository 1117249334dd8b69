/*
 * Reads the listener from the HheClient singleton on every broadcast, so whichever listener is set
 * at that moment hears the result of NetWorkUtils.isNetworkConnected.
 */
package com.fenretra.im_lib;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.fenretra.heartwish.utils.NetWorkUtils;

/**
 * Connectivity changes → HheClient's NetWorkStateListener, with whether a network is up.
 */
public class NetworkReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        NetWorkStateListener listener = HheClient.getInstance().getNetWorkStateListener();
        // With no listener set, the broadcast is ignored.
        if (listener != null) {
            listener.change(NetWorkUtils.isNetworkConnected(context));
        }
    }
}
