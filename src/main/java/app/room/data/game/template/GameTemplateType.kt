/*
 * Wraps an integer template type in its own class, read-only after construction.
 */
package app.room.data.game.template

class GameTemplateType(
    val templateType: Int
)
