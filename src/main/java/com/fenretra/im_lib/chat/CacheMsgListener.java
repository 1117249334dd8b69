package com.fenretra.im_lib.chat;

import com.fenretra.im_lib.box.MsgCacheEntity;

/**
 * Told when MsgDao stores a message or changes its status, with the stored message.
 */
public interface CacheMsgListener {

    void onMessageChange(MsgCacheEntity msgCacheEntity);
}
