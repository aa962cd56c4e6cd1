// Stand-in for the NetEase IM SDK's NotificationType: what a chat room notification reports. The app branches on
// ordinal(), so each kind it handles sits at the position the app expects; positions the app does not use are
// placeholders.
package com.netease.nimlib.sdk.msg.constant;

public enum NotificationType {
    undefined, Other1, Other2, Other3, Other4, Other5, Other6, Other7, Other8, Other9, Other10, Other11, Other12,
    Other13, Other14, Other15, Other16,
    /** 17: a member entered the room. */
    ChatRoomMemberIn,
    /** 18: a member left the room. */
    ChatRoomMemberExit,
    Other19, Other20,
    /** 21, 22: the targets were muted, unmuted. */
    ChatRoomMemberMuteAdd, ChatRoomMemberMuteRemove,
    Other23, Other24, Other25, Other26,
    /** 27: the room was closed. */
    ChatRoomClose,
    Other28,
    /** 29: a member was kicked out. */
    ChatRoomMemberKicked,
    /** 30, 31: the targets were muted for a while, unmuted. */
    ChatRoomMemberTempMuteAdd, ChatRoomMemberTempMuteRemove,
    Other32,
    /** 33: the room's queue changed. */
    ChatRoomQueueChange
}
