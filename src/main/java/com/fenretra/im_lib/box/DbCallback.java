package com.fenretra.im_lib.box;

import java.util.List;

/**
 * Answer of the DAO calls that work in the background (ConversationDao.updateAll and
 * addDataListener, MsgDao.updateAll): the rows as they are after the work.
 */
public interface DbCallback<T> {

    void finish(List<T> list);
}
