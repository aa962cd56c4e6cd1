// Stand-in for the NetEase IM SDK's QChatMemberType: whether a server member owns the server.
package com.netease.nimlib.sdk.qchat.enums;

public enum QChatMemberType {
    Normal, Owner
}
