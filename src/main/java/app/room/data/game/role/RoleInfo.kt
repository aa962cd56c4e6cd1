/*
 * Pairs an integer role id with a non-null role name, both read-only.
 */
package app.room.data.game.role

class RoleInfo(
    val roleId: Int,
    val roleName: String
)
