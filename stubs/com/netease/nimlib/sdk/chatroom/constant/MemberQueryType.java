// Stand-in for the NetEase IM SDK's MemberQueryType: which chat room members a member query returns.
package com.netease.nimlib.sdk.chatroom.constant;

public enum MemberQueryType {
    /** Members with a role (not guests) who are in the room now. */
    ONLINE_NORMAL,
    /** Guests (members who entered without a role), by enter time, oldest first. */
    GUEST_ASC
}
