/*
 * Verification status holder; isPass compares verify_status case-insensitively to PASS, and null
 * fails.
 */
package cn.seltarel.venus.bean

data class RealAuthBean(
        val verify_status: String?,
        val example_pic_url: String?
) {
    val isPass: Boolean
        get() = "PASS" == verify_status?.uppercase()

}
