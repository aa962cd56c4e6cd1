package cn.seltarel.venus.bean

/**
 * @Description: 个人信息
 */
data class UserIntroInfoBean(
        val name : String,
        val value : String,
        val imageRes : Int)
