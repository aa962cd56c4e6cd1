/*
 * Wraps an integer template id in its own type, read-only after construction.
 */
package app.room.data.game.template

class GameTemplateId(
    val templateId: Int
)
