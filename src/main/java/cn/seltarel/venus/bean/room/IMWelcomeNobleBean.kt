package cn.seltarel.venus.bean.room

/**
 * @nickName 昵称
 * @privilegeName 特权称号
 */
class IMWelcomeNobleBean(val nickName: String, val privilegeName: String)
