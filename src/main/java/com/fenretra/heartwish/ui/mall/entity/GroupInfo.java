/*
 * Group entity that only forwards its constructors' arguments to BaseInfo.
 */
package com.fenretra.heartwish.ui.mall.entity;

/**
 * 组信息 entity
 */
public class GroupInfo extends BaseInfo {

    public GroupInfo() {
        super();
    }

    public GroupInfo(String name, String companyName) {
        super(name, companyName);
    }
}
