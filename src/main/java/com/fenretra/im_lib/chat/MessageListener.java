package com.fenretra.im_lib.chat;

import com.fenretra.im_lib.entity.ChatMsgEntity;

/**
 * Told of each chat message the socket delivers, on the main thread.
 */
public interface MessageListener {

    void onMessageReceived(ChatMsgEntity msg);
}
