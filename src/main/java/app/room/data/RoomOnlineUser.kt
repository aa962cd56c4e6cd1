package app.room.data

import cn.seltarel.im.lantaren.model.LantaRenUser

/**
 * Exposes a LantaRenUser only through the read-only user property.
 */
class RoomOnlineUser {
    val user: LantaRenUser
        get() = throw NullPointerException()
}
