/*
 * Declares a class exposing a read-only description string through a custom getter.
 */
package app.room.data.game.role

class RoleDetail {
    val description: String
        get() = throw NullPointerException()
}
