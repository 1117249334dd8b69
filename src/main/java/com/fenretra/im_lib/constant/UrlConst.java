/*
 * Server endpoints for the chat backend: a REST base address with paths appended, a WebSocket
 * address and a separate RTC address. Each endpoint string is concatenated once, when the class
 * initializes, so reassigning SERVER_ADDRESS later leaves the endpoints already built pointing at
 * the old base.
 */
package com.fenretra.im_lib.constant;

public class UrlConst {

    /**
     * Must end with a slash, because the paths below are appended without one.
     */
    public static String SERVER_ADDRESS = "https://server.example/";

    public static String WS_SERVER = "wss://server.example:8091/ws";

    /**
     * 注册
     */
    public static String Register = SERVER_ADDRESS + "Member/addMember";

    public static String getUidByAccount = SERVER_ADDRESS + "Member/getUidByAccount";

    public static String addChat = SERVER_ADDRESS + "Chat/addChat";

    /**
     * Target of MediaFileManager.upload(); unlike most paths here it sits under api/ rather than a
     * Chat or Member prefix.
     */
    public static String uploads = SERVER_ADDRESS + "api/uploadChat";

    public static String getUidChats = SERVER_ADDRESS + "Chat/getUidChats";

    public static String getChatList = SERVER_ADDRESS + "Chat/getChatList";

    public static String removeChat = SERVER_ADDRESS + "Chat/removeChat";

    public static String quitChat = SERVER_ADDRESS + "Chat/quitChat";

    public static String userAllMsg = SERVER_ADDRESS + "Chat/userAllMsg";

    public static String getChatUsers = SERVER_ADDRESS + "Chat/getChatUsers";

    public static String removeChatUsers = SERVER_ADDRESS + "Chat/removeChatUsers";

    public static String getToken = SERVER_ADDRESS + "Member/buildRtcToken";

    public static String appMemberList = SERVER_ADDRESS + "Member/appMemberList";

    public static String joinChat = SERVER_ADDRESS + "Chat/joinChat";

    public static String getBonus = SERVER_ADDRESS + "Chat/getBonus";

    public static String userNoReadMsg = SERVER_ADDRESS + "Chat/userNoReadMsg";

    public static String SOCKET_RTC = "http://rtc-server.example:8801";


}
