/*
 * Pairs an integer status id with its non-null StatusConfigBean, both read-only.
 */
package app.room.data.game.status

import cn.seltarel.venus.bean.creator.game.StatusConfigBean

class StatusConfig(
    val statusId: Int,
    val statusConfigBean: StatusConfigBean
)
