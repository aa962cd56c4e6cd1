/*
 * Groups star id, channel type, channel name and avatar URL, each of them nullable.
 */
package app.room.data.star

class StarChannelInfo(
    val starId: Long?,
    val channelType: Int?,
    val channelName: String?,
    val avatarUrl: String?
)
