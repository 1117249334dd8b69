package com.fenretra.im_lib;

/**
 * Hears whether the device has a network after each connectivity change (NetworkReceiver).
 */
public interface NetWorkStateListener {

    void change(boolean hasWork);
}
