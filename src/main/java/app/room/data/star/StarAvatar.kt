/*
 * Pairs a Long star id with an avatar URL string, neither of them nullable.
 */
package app.room.data.star

class StarAvatar(
    val starId: Long,
    val starAvatarUrl: String
)
