/*
 * Wraps the default address in data. The six string fields match AddressBean.DataBean, but this is
 * a separate class and not Serializable, so it cannot travel as a Serializable extra. Code that
 * needs an AddressBean.DataBean must copy the fields across one by one.
 */
package com.fenretra.heartwish.ui.mall.entity;

/**
 * Reply of getDefaultAddress, read by CartConfirmOrderActivity and StoreConfirmOrderActivity.
 */
public class DefaultAddressBean {
    /**
     * Null when the reply carries no data object, so readers must check it before calling its
     * getters.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * The default address.
     */
    public static class DataBean {
        private String username;
        private String mobile;
        private String province;
        private String city;
        private String area;
        private String address;

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getProvince() {
            return province;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getArea() {
            return area;
        }

        public void setArea(String area) {
            this.area = area;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }
    }
}
