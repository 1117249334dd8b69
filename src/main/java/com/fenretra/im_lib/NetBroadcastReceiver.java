/*
 * Maps each connectivity broadcast to one number and hands it to the monitor set through
 * setStatusMonitor.
 */
package com.fenretra.im_lib;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Connectivity changes → the NetStatusMonitor given, with the network type (0 when none).
 */
public class NetBroadcastReceiver extends BroadcastReceiver {

    private NetStatusMonitor statusMonitor;

    public void setStatusMonitor(NetStatusMonitor statusMonitor) {
        this.statusMonitor = statusMonitor;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Broadcasts that arrive before setStatusMonitor is called are dropped.
        if (statusMonitor == null) {
            return;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        // Adding one keeps a connected network apart from none: TYPE_MOBILE is 0, so a connected
        // mobile network reports 1, Wi-Fi (1) reports 2, and no connected network reports 0.
        statusMonitor.onNetChange(info != null && info.isConnected() ? info.getType() + 1 : 0);
    }
}
