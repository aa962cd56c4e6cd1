package cn.seltarel.venus.bean

/**
 * status  认证状态 0未认证，1等待人审，3认证通过，4认证失败，5等待ai审核,80ai失败,81ai通过
 * type    认证类型：bank,alipay,mobile,card
 */
data class AuthsBean(
        var status: String = "",
        var type: String = "",
)
