package com.fenretra.heartwish.entity;

/**
 * One red packet of getHomeBonusList (data is a list of these). Shown in the person and
 * organisation banners of WishActivity and WishFragment; type "1" is a text wish.
 */
public class Bonus {
    private String bonusId;
    private String avatar;
    private String nickname;
    private String cover;
    private String money;
    private String type;
    private String wish;

    public String getBonusId() {
        return bonusId;
    }

    public void setBonusId(String bonusId) {
        this.bonusId = bonusId;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getWish() {
        return wish;
    }

    public void setWish(String wish) {
        this.wish = wish;
    }
}
