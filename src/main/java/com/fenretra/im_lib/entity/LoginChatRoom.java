/*
 * Holds the frame that signs the user in on the chat socket. The four outer fields are set only by
 * the constructor and match the frame's keys. DataBean has a no-argument constructor and setters,
 * so it is filled field by field and then passed in.
 */
package com.fenretra.im_lib.entity;

/**
 * The login frame ChatService sends when the socket opens:
 * {"controller":"User","method":"login","version":"1.0","data":{"uid":…,"deviceType":"Android"}}.
 */
public class LoginChatRoom {

    /**
     * For login, controller, method and version are User, login and 1.0.
     */
    private String controller;
    private String method;
    private String version;
    private DataBean data;

    public LoginChatRoom(String controller, String method, String version, DataBean data) {
        this.controller = controller;
        this.method = method;
        this.version = version;
        this.data = data;
    }

    public String getController() {
        return controller;
    }

    public String getMethod() {
        return method;
    }

    public String getVersion() {
        return version;
    }

    public DataBean getData() {
        return data;
    }

    /** The user logging in and the device type. */
    public static class DataBean {
        private String uid;
        private String deviceType;

        public DataBean() {
        }

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getDeviceType() {
            return deviceType;
        }

        public void setDeviceType(String deviceType) {
            this.deviceType = deviceType;
        }
    }
}
