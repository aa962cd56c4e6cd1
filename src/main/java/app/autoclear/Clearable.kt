/*
 * Declares a single clear() operation with no arguments and no result.
 */
package app.autoclear

interface Clearable {
    fun clear()
}
