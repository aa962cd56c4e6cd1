package app.room.data.gamerole

import cn.seltarel.venus.bean.creator.game.GameTempIdentityBean

/**
 * openGameRoleDetail passes this to q.b.a.c.d().b; roles may be null.
 */
class GameRoleList(
    val roles: ArrayList<GameTempIdentityBean>?
)
