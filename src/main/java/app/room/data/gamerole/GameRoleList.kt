package app.room.data.gamerole

import cn.seltarel.venus.bean.creator.game.GameTempIdentityBean

/**
 * openGameRoleDetail passes this to EventBus postSticky; roles may be null.
 */
class GameRoleList(
    val roles: ArrayList<GameTempIdentityBean>?
)
