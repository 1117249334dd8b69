/*
 * Holds the frame that signs a user out of the chat socket. Unlike the room and login frames, its
 * DataBean takes the uid in its constructor and has no setter, so it cannot change once built.
 */
package com.fenretra.im_lib.entity;

/**
 * The logout frame HheClient.logoutIMServer sends:
 * {"controller":"Member","method":"logout","version":"1.0","data":{"uid":…}}.
 */
public class Logout {

    private String controller;
    private String method;
    private String version;
    private DataBean data;

    public Logout(String controller, String method, String version, DataBean data) {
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

    /** The user logging out. */
    public static class DataBean {
        private String uid;

        /**
         * uid is the only field of the data object.
         */
        public DataBean(String uid) {
            this.uid = uid;
        }

        public String getUid() {
            return uid;
        }
    }
}
