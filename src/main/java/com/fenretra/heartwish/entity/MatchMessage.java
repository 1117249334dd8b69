package com.fenretra.heartwish.entity;

/**
 * EventBus message carrying the option ids picked in WishMatchDialog (comma-joined, null when
 * nothing was picked), read by MatchTreeActivity.
 */
public class MatchMessage {
    private String ids;

    public String getIds() {
        return ids;
    }

    public void setIds(String ids) {
        this.ids = ids;
    }
}
