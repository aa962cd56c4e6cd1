/*
 * Runs the same scan as NewlineInputFilter but treats both newlines and spaces as invalid. Each
 * one is removed from the inserted text and reported through onCharRejected, which does nothing
 * here. Characters already in dest are reported but kept, so existing spaces survive later edits.
 */
package app.input.filter

import android.text.InputFilter
import android.text.SpannableStringBuilder
import android.text.Spanned

/**
 * 禁止输入换行和空格的输入过滤器
 */
class SingleLineInputFilter : InputFilter {

    /**
     * Every character in this string is rejected; adding a character here blocks it as well.
     */
    private val invalidChars = "\n "

    private var keepInvalid: Boolean = false

    private fun isAllowed(ch: Char): Boolean {
        return invalidChars.indexOf(ch) == -1
    }

    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
        var pos = 0
        for (i in (0 until dstart)) {
            val ch = dest[i]
            if (!isAllowed(ch)) {
                onCharRejected(ch)
            }
        }
        var modified: SpannableStringBuilder? = null
        // pos：当前字符在modified中的位置，删除字符后不再后移
        for (i in (start until end)) {
            val ch = source[i]
            if (isAllowed(ch)) {
                pos++
            } else {
                if (keepInvalid) {
                    pos++
                } else {
                    if (modified == null) {
                        modified = SpannableStringBuilder(source, start, end)
                        pos = i - start
                    }
                    modified.delete(pos, pos + 1)
                }

                onCharRejected(ch)
            }
        }
        for (i in (dend until dest.length)) {
            val ch = dest[i]
            if (!isAllowed(ch)) {
                onCharRejected(ch)
            }
        }
        // Null when nothing was removed, so the original source is used. Otherwise the
        // SpannableStringBuilder copy also keeps any spans on the remaining text.
        return modified
    }

    fun onCharRejected(ch: Char) {
    }
}
