/*
 * Pairs a nullable star bean with a nullable followed flag that defaults to false.
 */
package app.room.data.star

import cn.seltarel.venus.bean.QChatStarInfoBean

class StarStatus(
    val star: QChatStarInfoBean?,
    val followed: Boolean? = false
)
