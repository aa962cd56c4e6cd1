/*
 * Holds a single non-null imagePath string that is set once at construction.
 */
package app.room.data.game.role

class RoleIcon(
    val imagePath: String
)
