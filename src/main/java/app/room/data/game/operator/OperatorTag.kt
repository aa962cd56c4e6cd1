/*
 * Pairs an operator string with an integer count, both read-only properties.
 */
package app.room.data.game.operator

class OperatorTag(
    val operator: String,
    val count: Int
)
