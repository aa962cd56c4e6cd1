/*
 * Wraps a single integer index in its own type, read-only after construction.
 */
package app.room.data.game.template

class GameTemplateIndex(
    val index: Int
)
