/*
 * Collects every value the wish-creation request needs in twelve String fields with plain
 * accessors, including the token and the order number. Nothing is validated or defaulted here, and
 * a field that is never set stays null.
 */
package com.fenretra.heartwish.entity;

/**
 * Request body of HttpWish.genWish, filled by PostRedBagActivity: the paid order, the wish
 * and who may open the packet (area, gender, occupation).
 */
public class GenWishEntity {
    private String token;
    /**
     * This class does not check that orderNo belongs to a completed payment; that is left to
     * whoever fills it.
     */
    private String orderNo;
    private String type;
    private String wish;
    private String cover;
    private String video;
    /**
     * num is a String, not a number. A count chosen as an int must be turned into text before it
     * is set, and parsed again when read back.
     */
    private String num;
    /**
     * cityId and area_id are stored independently. Nothing here checks that the area belongs to
     * the city.
     */
    private String cityId;
    private String area_id;
    private String sex;
    private String occId;
    private String goods_id;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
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

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getArea_id() {
        return area_id;
    }

    public void setArea_id(String area_id) {
        this.area_id = area_id;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getOccId() {
        return occId;
    }

    public void setOccId(String occId) {
        this.occId = occId;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }
}
