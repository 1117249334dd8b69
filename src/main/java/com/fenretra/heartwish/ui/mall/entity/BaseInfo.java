/*
 * A plain holder for a name and a company name. The no-argument constructor leaves both null for
 * code that fills them through the setters.
 */
package com.fenretra.heartwish.ui.mall.entity;

/**
 * Base of GroupInfo: a name and a company name.
 */
public class BaseInfo {
    private String name;
    private String companyName;

    public BaseInfo() {
    }

    public BaseInfo(String name, String companyName) {
        this.name = name;
        this.companyName = companyName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }
}
