/*
 * Groups an index, an operator string and a roleInfo bean that may be null.
 */
package app.room.data.game.role

import cn.seltarel.venus.bean.creator.game.config.role.GameRoleInfoBean

class RoleConfig(
    val index: Int,
    val operator: String,
    val roleInfo: GameRoleInfoBean?
)
