/*
 * Wraps one QChatStarInfoBean reference, which is allowed to be null.
 */
package app.room.data.star

import cn.seltarel.venus.bean.QChatStarInfoBean

class StarHolder(
    val star: QChatStarInfoBean?
)
