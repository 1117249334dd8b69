package com.fenretra.heartwish.contacts;

/**
 * Keys of the extras and arguments the screens hand each other.
 */
public class PreConst {
    public static final String chat_no = "chat_no";
    public static final String circle_id = "circle_id";
    public static final String circle_text = "circle_text";
    public static final String circle_sub_text = "circle_sub_text";
    public static final String data = "data";
    public static final String label = "label";
    public static final String selectIds = "selectIds";
    public static final String group_title = "group_title";
}
