/*
 * Holds the like state of one post as it passes between screens. Each field has a plain getter and
 * setter, and nothing is checked or converted on the way. So is_zan and num stay exactly the
 * strings the sender set, and code and position stay the ints it chose.
 */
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
    private String dynamic_id;

    public String getDynamic_id() {
        return dynamic_id;
    }

    public void setDynamic_id(String dynamic_id) {
        this.dynamic_id = dynamic_id;
    }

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
