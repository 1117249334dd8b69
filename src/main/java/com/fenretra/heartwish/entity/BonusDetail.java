/*
 * Holds one red packet's detail as plain fields. Every value is a String or a list and stays null
 * until its setter runs. Each getter hands back the stored reference unchanged. Counts such as
 * click, num and commentNum are text, so a reader must parse them before doing arithmetic.
 */
package com.fenretra.heartwish.entity;

import java.util.List;

/**
 * data of getNowBonus: one red packet with its comments, read by WishBonusDetailActivity.
 * avaarList (the server's spelling) holds the avatars shown as a row of heads (at most 10).
 */
public class BonusDetail {
    private String bonusId;
    private String avatar;
    private String nickname;
    private String wish;
    private String cover;
    private String video;
    private String click;
    private String num;
    private String commentNum;
    /**
     * getCommentList returns this same list object, not a copy, so a caller that adds or removes
     * comments also changes this detail. It is null when no list was set.
     */
    private List<Comment> commentList;
    /**
     * Like commentList, this list is shared rather than copied and may be null, so check it before
     * iterating.
     */
    private List<String> avaarList;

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

    public String getClick() {
        return click;
    }

    public void setClick(String click) {
        this.click = click;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getCommentNum() {
        return commentNum;
    }

    public void setCommentNum(String commentNum) {
        this.commentNum = commentNum;
    }

    public List<Comment> getCommentList() {
        return commentList;
    }

    public void setCommentList(List<Comment> commentList) {
        this.commentList = commentList;
    }

    public List<String> getAvaarList() {
        return avaarList;
    }

    public void setAvaarList(List<String> avaarList) {
        this.avaarList = avaarList;
    }
}
