/*
 * Stores one wish comment as eight String fields with plain accessors. Strings are themselves
 * serializable, so writing a Comment needs no custom handling.
 */
package com.fenretra.heartwish.entity;

import java.io.Serializable;

/**
 * One comment on a wish (commentList of Wish and BonusDetail). is_heart "1" = liked by
 * the user; num is the like count. Serializable because Wish travels in an Intent.
 */
public class Comment implements Serializable {
    /**
     * This value is fixed at 1L. If it changes, streams written with the old value fail to
     * deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = 1L;

    private String id;
    private String user_id;
    private String nickname;
    private String avatar;
    private String content;
    private String create_time;
    private String is_heart;
    /**
     * num holds the like count as text. Parse it before any arithmetic and store the result back
     * as a String.
     */
    private String num;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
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

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getIs_heart() {
        return is_heart;
    }

    public void setIs_heart(String is_heart) {
        this.is_heart = is_heart;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }
}
