package com.fenretra.im_lib.push;

/**
 * A listener the app can register with HheClient.setPushListener for push messages. HheClient only
 * stores it and nothing in the library calls it yet, so it declares no method.
 */
public interface PushListener {
}
