package cn.seltarel.venus.bean

import cn.seltarel.im.lantaren.model.LantaRenUser

/**
 * "manager": {...},
"expect_mike": 1,
"serving_type": "",
 */
data class LantaRenSeatApplyBean(
    val serving_type: String?,
    val expect_mike:Int,
    val manager:LantaRenUser
)
