package app.room.data

import cn.seltarel.venus.bean.LantaRenLiveUserBean

/**
 * Holds the live users of a voice room as LantaRenLiveUserBean items.
 */
class RoomLiveUserList {
    val liveUsers: List<LantaRenLiveUserBean>
        get() = throw NullPointerException()
}
