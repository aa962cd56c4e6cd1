/*
 * Groups a nullable star id, a nullable channel id and a nullable CharSequence name.
 */
package app.room.data.star

class StarInfo(
    val starId: Long?,
    val channelId: Long?,
    val name: CharSequence?
)
