package app.lantaren.room

import cn.seltarel.venus.bean.LantaRenCombineInfo
import d.n.d0
import d.n.v

/**
 * Nothing in this class writes roomInfo; it starts empty.
 */
class RoomInfoViewModel : d0() {
    val roomInfo = v<LantaRenCombineInfo>()
}
