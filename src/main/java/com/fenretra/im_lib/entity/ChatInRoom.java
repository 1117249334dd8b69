/*
 * Holds the frame that tells the chat socket a user entered or left a room. The four outer fields
 * are set only by the constructor and have no setters, and their names match the frame's keys.
 */
package com.fenretra.im_lib.entity;

/**
 * The intoChat / quitChat frame of the chat socket:
 * {"controller":"Chat"|"Shop","method":"intoChat"|"quitChat","version":"1.0","data":{"uid":…,"chat_no":…}}.
 */
public class ChatInRoom {

    private String controller;
    private String method;
    private String version;
    private DataBean data;

    public ChatInRoom(String controller, String method, String version, DataBean data) {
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

    /** The user entering or leaving, and the chat room. */
    public static class DataBean {
        private String uid;
        /**
         * chat_no is text in this frame, while SendChatMsg carries chatNo as an Integer.
         */
        private String chat_no;

        public DataBean() {
        }

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getChat_no() {
            return chat_no;
        }

        public void setChat_no(String chat_no) {
            this.chat_no = chat_no;
        }
    }
}
