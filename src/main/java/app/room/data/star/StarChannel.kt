/*
 * Groups a star id, a channel id and a channel name, all non-null.
 */
package app.room.data.star

class StarChannel(
    val starId: Long,
    val channelId: Long,
    val starChannelName: String
)
