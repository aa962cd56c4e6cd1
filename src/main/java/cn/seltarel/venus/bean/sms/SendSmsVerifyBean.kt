package cn.seltarel.venus.bean.sms

/**
 * @scene  场景
 * @phone  手机号
 */
class SendSmsVerifyBean(val scene: String, val phone: String)
