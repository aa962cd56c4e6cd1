/*
 * Wraps one non-null tag name string that cannot change after construction.
 */
package app.room.data.game.tag

class GameTag(
    val gameTagName: String
)
