/*
 * Wraps a game author id that is held as a string, not a number.
 */
package app.room.data.game.tag

class GameAuthor(
    val gameAuthorId: String
)
