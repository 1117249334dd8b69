package com.fenretra.heartwish.utils;

/**
 * Set when a friend request was agreed: the address book and the chat list reload the next time
 * they are shown.
 */
public class ConstantUtil {

    private static boolean agreeFriendState;

    public static boolean isAgreeFriendState() {
        return agreeFriendState;
    }

    public static void setAgreeFriendState(boolean state) {
        agreeFriendState = state;
    }
}
