/*
 * Wraps a star id whose Long type allows it to be null.
 */
package app.room.data.star

class StarId(
    val starId: Long?
)
