/*
 * Integer codes for a stored message's send state; new messages start at SENDING.
 */
package com.fenretra.im_lib.constant;

public interface MsgStatus {

    int SENDING = 1001;

    int SUCCESS = 1002;

    int FAILED = 1003;


}
