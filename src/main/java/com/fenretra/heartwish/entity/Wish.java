/*
 * Holds one wish, its author and its comments. Being Serializable lets it travel in an Intent.
 * Java serialization also needs every object it reaches to be serializable: the Strings are, and
 * commentList holds Comment objects. If a Comment in the list cannot be serialized, sending a wish
 * with comments fails at runtime with NotSerializableException.
 */
package com.fenretra.heartwish.entity;

import java.io.Serializable;
import java.util.List;

/**
 * One wish with its comments (wishInfo / getWishInfo / getAllWishList).
 * is_likes "1" = already liked. Serializable: WishCommentDetailActivity gets it in an Intent.
 */
public class Wish implements Serializable {
    /**
     * Declared explicitly so the serialized form keeps the same version id while the class changes
     * compatibly. Without it, Java computes an id from the class shape, and any edit would break
     * reading a wish written before.
     */
    private static final long serialVersionUID = 1L;

    private String id;
    private String bonusId;
    private String user_id;
    private String nickname;
    private String avatar;
    private String level;
    private String wish;
    private String cover;
    private String video;
    private String create_time;
    private String chat_no;
    /**
     * Compare as text with "1". It is null when it was never set, so call equals on "1", not on
     * this field.
     */
    private String is_likes;
    /**
     * Null, not empty, when no list was set, so check it before iterating. Its elements decide
     * whether the whole wish can be serialized.
     */
    private List<Comment> commentList;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getBonusId() {
        return bonusId;
    }

    public void setBonusId(String bonusId) {
        this.bonusId = bonusId;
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

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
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

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getChat_no() {
        return chat_no;
    }

    public void setChat_no(String chat_no) {
        this.chat_no = chat_no;
    }

    public String getIs_likes() {
        return is_likes;
    }

    public void setIs_likes(String is_likes) {
        this.is_likes = is_likes;
    }

    public List<Comment> getCommentList() {
        return commentList;
    }

    public void setCommentList(List<Comment> commentList) {
        this.commentList = commentList;
    }
}
