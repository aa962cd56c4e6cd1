/*
 * Pairs an operator type string with an integer sort order, both read-only.
 */
package app.room.data.game.operator

class OperatorType(
    val operatorType: String,
    val sortOrder: Int
)
