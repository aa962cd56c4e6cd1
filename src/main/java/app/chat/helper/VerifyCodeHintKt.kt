/*
 * Shows a "code sent" toast with the phone's first eleven characters grouped three, four and four.
 */
@file:JvmName("VerifyCodeHintKt")

package app.chat.helper

import java.text.MessageFormat

fun showVerifyCodeSent(phone: String) {
    val chars = Array<Any>(phone.length) { phone[it] }

    showToast("验证码已发送到 " + MessageFormat.format("{0}{1}{2} {3}{4}{5}{6} {7}{8}{9}{10}", *chars))
}
