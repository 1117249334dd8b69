/*
 * Holds delivery address data as plain string fields with getters and setters; the outer class
 * only encloses the nested DataBean. Every field stays null until it is set or filled from data.
 */
package com.fenretra.heartwish.ui.mall.entity;

import java.io.Serializable;

/**
 * A delivery address. Its DataBean comes back from AddressActivity as a Serializable extra
 * to CartConfirmOrderActivity and StoreConfirmOrderActivity.
 */
public class AddressBean {
    /**
     * One address: receiver, phone and the parts of the address.
     */
    public static class DataBean implements Serializable {
        /**
         * Fixed version id, so a serialized DataBean can still be read back after compatible
         * changes to the class.
         */
        private static final long serialVersionUID = 1L;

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
