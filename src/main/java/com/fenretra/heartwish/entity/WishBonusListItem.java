/*
 * Holds one packet row as flat String fields, each with a getter and setter, and nothing is
 * computed. money, num and total are text, so any amount or count that is shown in arithmetic or
 * compared must be parsed first. The limit fields sit beside isLimit and limitTag, and nothing
 * here checks that they agree.
 */
package com.fenretra.heartwish.entity;

/**
 * One packet of getWishBonusList, shown by AllWishListAdapter. is_open "1" = already
 * opened; isLimit and limitTag describe who may open it (areaId, cityId, occId, sex).
 */
public class WishBonusListItem {
    private String id;
    private String nickname;
    private String avatar;
    private String cover;
    private String wish;
    /**
     * An amount kept as text: parse it before any arithmetic, and expect null if it was never set.
     */
    private String money;
    /**
     * num and total are text too; parse both before comparing them.
     */
    private String num;
    private String total;
    private String type;
    /**
     * A string flag, not a boolean: compare it as text with "1".
     */
    private String is_open;
    /**
     * These six fields together describe who may open the packet. Each is independent text, so a
     * caller that changes one must keep the others consistent itself.
     */
    private String isLimit;
    private String limitTag;
    private String areaId;
    private String cityId;
    private String occId;
    private String sex;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getWish() {
        return wish;
    }

    public void setWish(String wish) {
        this.wish = wish;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getIs_open() {
        return is_open;
    }

    public void setIs_open(String is_open) {
        this.is_open = is_open;
    }

    public String getIsLimit() {
        return isLimit;
    }

    public void setIsLimit(String isLimit) {
        this.isLimit = isLimit;
    }

    public String getLimitTag() {
        return limitTag;
    }

    public void setLimitTag(String limitTag) {
        this.limitTag = limitTag;
    }

    public String getAreaId() {
        return areaId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getOccId() {
        return occId;
    }

    public void setOccId(String occId) {
        this.occId = occId;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }
}
