package com.fenretra.heartwish.ui.mall.entity;

/**
 * EventBus message to BuyDialog when a spec value is picked (code 200): the spec's position
 * and the picked title.
 */
public class GuigeMessage {
    private int code;
    private int position;
    private String title;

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

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
