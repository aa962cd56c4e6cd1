/*
 * Receives the outcome of each seat operation, keyed by its operate string.
 */
package app.lantaren.mike

import app.lifecycle.source.LifecycleSource

interface MikeView<E> : LifecycleSource<E> {

    fun onMikeChanged(operate: String, isMyOperation: Boolean)

    fun onMikeError(operate: String, e: Throwable)
}
