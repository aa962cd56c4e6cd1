/*
 * Builds AutoClearValue delegates from a value provider. Every entry point here calls create, so
 * all of them give the same kind of object: the object's create, autoCleared and invoke, plus the
 * two top-level functions.
 */
package app.autoclear

import cn.seltarel.venus.util.clear.AutoClearValue

object AutoClearValues {
    @JvmStatic
    fun <T : Any> create(valueProvider: () -> T): AutoClearValue<T> {
        return AutoClearValue(valueProvider)
    }

    // Other names the callers use for create.
    fun <T : Any> autoCleared(valueProvider: () -> T): AutoClearValue<T> = create(valueProvider)

    operator fun <T : Any> invoke(valueProvider: () -> T): AutoClearValue<T> = create(valueProvider)
}

// Top-level forms of AutoClearValues.create.
fun <T : Any> autoClearValue(valueProvider: () -> T): AutoClearValue<T> = AutoClearValues.create(valueProvider)

fun <T : Any> autoCleared(valueProvider: () -> T): AutoClearValue<T> = AutoClearValues.create(valueProvider)
