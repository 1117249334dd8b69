package com.fenretra.heartwish.entity;

/**
 * EventBus message asking FriendMarriageFragment to reload: code 100 (MatchTreeActivity) reloads
 * posts and users, any other code (200 from UserMatchActivity) only the users.
 */
public class RefreshMessage {
    private int code;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }
}
