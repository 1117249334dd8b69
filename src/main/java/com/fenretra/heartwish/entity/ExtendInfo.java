package com.fenretra.heartwish.entity;

/**
 * One option of getUserExtendOption (data is a list of these), offered in the
 * marriage, business and life-info pickers.
 */
public class ExtendInfo {
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
