// Stand-in for the NetEase IM SDK's QChatLoginParam: options of the QChat login (defaults are used).
package com.netease.nimlib.sdk.qchat.param;

public class QChatLoginParam {
}
