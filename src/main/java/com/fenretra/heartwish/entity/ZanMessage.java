package com.fenretra.heartwish.entity;

/**
 * EventBus message with the like state of one friend-circle post (code 200), from
 * CircleDetailActivity and FriendMarriageFragment to FriendMarriageFragment.
 */
public class ZanMessage {
    private int code;
    private int position;
    private String is_zan;
    private String num;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getIs_zan() {
        return is_zan;
    }

    public void setIs_zan(String is_zan) {
        this.is_zan = is_zan;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }
}
