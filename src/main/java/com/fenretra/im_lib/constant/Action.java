/*
 * Holds string names for three refresh signals; each value equals its field name.
 */
package com.fenretra.im_lib.constant;

public class Action {

    public static final String refreshchatlist = "refreshchatlist";

    public static final String refreshqundetail = "refreshqundetail";

    public static final String refreshRead = "refreshRead";
}
