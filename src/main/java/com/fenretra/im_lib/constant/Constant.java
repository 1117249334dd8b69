/*
 * Shared string constants: keys such as token and uid, table names, the protocol version, and the
 * method and controller names that MsgTransfer pairs in each socket command. None of the fields is
 * final, so any code can reassign them at runtime.
 */
package com.fenretra.im_lib.constant;

public class Constant {

    public static String Token = "token";
    public static String Account = "account";
    public static String UID = "uid";
    public static String Username = "username";
    /**
     * CHAT_NO and Chat_no hold the same value, so either one yields the same key.
     */
    public static String CHAT_NO = "chat_no";
    public static String Chat_no = "chat_no";
    public static String is_shop = "is_shop";
    /**
     * Sent as the version of every room and chat command built in MsgTransfer.
     */
    public static String VERSION_CODE = "1.0";

    public static String TB_USER = "tb_user";

    public static String TB_CONST = "tb_conversation";

    public static String TB_MSG = "tb_msg";

    //method
    public static String Method_intoChat = "intoChat";

    public static String Method_quitChat = "quitChat";

    public static String Method_keep = "keepAlive";

    public static String Method_Login = "login";

    public static String Method_chat = "sendToChat";

    public static String Method_getBonus = "getBonus";

    //controller
    public static String Contro_Chat = "Chat";

    /**
     * Chosen over Contro_Chat when MsgTransfer sends a shop room command or a message with a
     * receiver.
     */
    public static String Contro_Shop = "Shop";

    public static String Contro_Member = "User";
}
