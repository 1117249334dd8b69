package com.fenretra.im_lib.chat;

/**
 * Told when ChatService is destroyed and the chat connection is gone.
 */
public interface ChatDestroyListener {

    void onDestroy();
}
