/*
 * Wraps a nullable list of QChatServerUnreadInfo entries, read-only after construction.
 */
package app.room.data.star

import com.netease.nimlib.sdk.qchat.model.QChatServerUnreadInfo

class StarUnreadList(
    val unreadInfos: List<QChatServerUnreadInfo>?
)
