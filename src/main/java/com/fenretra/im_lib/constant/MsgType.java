/*
 * Message type strings written to a message's type field. Some field names differ from their
 * values: PIC holds IMAGE, VOICE holds AUDIO, and SYS duplicates SYSTEM.
 */
package com.fenretra.im_lib.constant;

public class MsgType {

    public static final String TEXT = "TEXT";
    public static final String SYSTEM = "SYSTEM";
    public static final String PIC = "IMAGE";
    public static final String VIDEO = "VIDEO";
    public static final String VOICE = "AUDIO";
    public static final String EXTRAS = "EXTRAS";
    public static final String SYS = "SYSTEM";

    public static final String TRANS = "TRANS";

    public static final String LOCATION = "LOCATION";

    public static final String BONUS = "BONUS";
}
