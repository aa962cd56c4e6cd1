/*
 * Accepts only 8–16 ASCII letters or digits, not all digits.
 */
package app.chat.helper

import java.util.regex.Pattern

/**
 * 校验密码是否符合规则：
 * - 仅字母数字
 * - 长度 8-16
 * - 不能纯数字
 */
fun isValidPassword(pwd: String): Boolean {
    val regex1 = "^(?![0-9]+\$)[a-zA-Z0-9]{8,16}\$"
    return Pattern.compile(regex1).matcher(pwd).matches()
}
