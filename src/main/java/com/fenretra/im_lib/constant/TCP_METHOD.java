/*
 * Socket method names; every one except LOGOUT repeats a Method_ value from Constant, which is the
 * form that MsgTransfer uses.
 */
package com.fenretra.im_lib.constant;

public class TCP_METHOD {

    public static final String LOGIN = "login";
    public static final String LOGOUT = "logout";

    public static final String KEEP_LIVE = "keepAlive";


    public static final String SEND_TO_CHAT = "sendToChat";
    public static final String INTO_CHAT = "intoChat";
    public static final String QUIT_CHAT = "quitChat";


}
