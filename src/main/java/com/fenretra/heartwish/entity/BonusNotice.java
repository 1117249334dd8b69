/*
 * Carries one notice line as three String fields with no checks. Any of them stays null until its
 * setter runs, so a reader should test each before display.
 */
package com.fenretra.heartwish.entity;

/**
 * One entry of getBonusNoticeList, shown by BonusNoticeAdapter.
 */
public class BonusNotice {
    private String avatar;
    private String nickname;
    private String content;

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

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
