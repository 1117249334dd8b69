package com.fenretra.im_lib;

/**
 * Hears the network type after each connectivity change (NetBroadcastReceiver): 0 none,
 * otherwise the ConnectivityManager type plus one.
 */
public interface NetStatusMonitor {

    void onNetChange(int netMobile);
}
