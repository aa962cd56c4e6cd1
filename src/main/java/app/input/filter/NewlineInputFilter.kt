/*
 * Input filter that removes newline characters from inserted text and leaves every other character
 * unchanged. filter copies the inserted range only when it holds a newline. It returns null
 * otherwise, which tells Android to accept the input as typed. Newlines already in dest before or
 * after the edited range are only reported through onCharRejected and are not removed.
 */
package app.input.filter

import android.text.InputFilter
import android.text.SpannableStringBuilder
import android.text.Spanned

/**
 * 屏蔽换行输入
 */
class NewlineInputFilter : InputFilter {
    /**
     * 非法字符：换行符
     */
    private val invalidChars = "\n"

    /**
     * false：不保留非法字符
     * true：保留非法字符
     */
    private var keepInvalid: Boolean = false

    private fun isAllowed(ch: Char): Boolean {
        return invalidChars.indexOf(ch) == -1
    }

    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
        var pos = 0
        // 检验dest中光标前半部分是否有非法字符
        for (i in (0 until dstart)) {
            val ch = dest[i]
            if (!isAllowed(ch)) {
                onCharRejected(ch)
            }
        }

        // 检验本次输入中是否有非法字符
        // pos：当前字符在modified中的位置，删除字符后不再后移
        var modified: SpannableStringBuilder? = null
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
                    // pos does not advance after a delete, so it keeps pointing at the next
                    // character's slot in modified. Inserting "a\nb\n" gives pos 1, and the delete
                    // leaves "ab\n". Then 'b' moves pos to 2, and the second delete leaves "ab".
                    modified.delete(pos, pos + 1)
                }
                onCharRejected(ch)
            }
        }

        // 检验dest中光标后半部分是否有非法字符
        for (i in (dend until dest.length)) {
            val ch = dest[i]
            if (!isAllowed(ch)) {
                onCharRejected(ch)
            }
        }
        return modified
    }

    fun onCharRejected(ch: Char) {

    }
}
