// Stand-in for the NetEase IM SDK's ResponseCode: result codes passed to callbacks.
package com.netease.nimlib.sdk;

public interface ResponseCode {
    int RES_SUCCESS = 200;
    int RES_EXCEPTION = 1000;
    /** Sent to an account that has blacklisted the sender. */
    int RES_IN_BLACK_LIST = 7101;
    /** No answer: the call needs a logged-in account. */
    int RES_ETIMEOUT = 408;
    /** The room or record is not there, or the account is not in the room. */
    int RES_ENONEXIST = 404;
    /** A required argument is missing. */
    int RES_EPARAM = 414;
}
