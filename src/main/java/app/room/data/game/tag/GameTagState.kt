/*
 * Pairs a selected flag with an operator type string, both read-only properties.
 */
package app.room.data.game.tag

class GameTagState(
    val isSelected: Boolean,
    val operatorType: String
)
