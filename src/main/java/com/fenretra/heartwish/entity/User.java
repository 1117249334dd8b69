/*
 * Holds the logged-in user's profile as flat String fields. Most fields have a getter and setter.
 * city_id and shop_id have only getters, so code using this class can read them but cannot set
 * them. Codes such as sex, genre and status are text and must be compared as strings, for example
 * status equal to "2".
 */
package com.fenretra.heartwish.entity;

/**
 * The logged-in user, saved whole from the login reply by LoginUserManager and read back
 * with getUser(). status "2" = frozen (statusRemark says why); genre decides which
 * verification row MineFragment offers.
 */
public class User {
    private String nickname;
    private String avatar;
    private String mobile;
    private String sex;
    private String sign;
    private String genre;
    private String status;
    private String statusRemark;
    /**
     * occ with occ_id, and occ2 with occ2_id, form two pairs of a value and its id. Each field has
     * its own setter and nothing keeps a pair in step, so set both halves when changing one.
     */
    private String occ;
    private String occ_id;
    private String occ2;
    private String occ2_id;
    /**
     * location and areaId have separate setters; changing one does not update the other.
     */
    private String location;
    private String areaId;
    /**
     * Readable only: neither city_id nor shop_id has a setter.
     */
    private String city_id;
    private String shop_id;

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

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getGenre() {
        return genre;
    }

    public void setGenre(String genre) {
        this.genre = genre;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatusRemark() {
        return statusRemark;
    }

    public void setStatusRemark(String statusRemark) {
        this.statusRemark = statusRemark;
    }

    public String getOcc() {
        return occ;
    }

    public void setOcc(String occ) {
        this.occ = occ;
    }

    public String getOcc_id() {
        return occ_id;
    }

    public void setOcc_id(String occ_id) {
        this.occ_id = occ_id;
    }

    public String getOcc2() {
        return occ2;
    }

    public void setOcc2(String occ2) {
        this.occ2 = occ2;
    }

    public String getOcc2_id() {
        return occ2_id;
    }

    public void setOcc2_id(String occ2_id) {
        this.occ2_id = occ2_id;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getAreaId() {
        return areaId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public String getCity_id() {
        return city_id;
    }

    public String getShop_id() {
        return shop_id;
    }
}
