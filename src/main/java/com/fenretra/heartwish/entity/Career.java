package com.fenretra.heartwish.entity;

/**
 * One occupation of getOcc (data is a list of these), offered in the career pickers.
 */
public class Career {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
