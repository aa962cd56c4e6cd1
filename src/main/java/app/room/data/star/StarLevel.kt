/*
 * Wraps one non-null integer level that is read-only after construction.
 */
package app.room.data.star

class StarLevel(
    val level: Int
)
