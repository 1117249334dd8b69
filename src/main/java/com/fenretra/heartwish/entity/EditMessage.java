package com.fenretra.heartwish.entity;

/**
 * EventBus message with an edited height (code 200) or weight (any other code);
 * MarriageFragment shows text in the matching label.
 */
public class EditMessage {
    private int code;
    private String text;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
