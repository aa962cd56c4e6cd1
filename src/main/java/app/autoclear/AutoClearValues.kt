package app.autoclear

import cn.seltarel.venus.util.clear.AutoClearValue

object AutoClearValues {
    @JvmStatic
    fun <T> create(valueProvider: () -> T): AutoClearValue<T> {
        return AutoClearValue(valueProvider)
    }
}
