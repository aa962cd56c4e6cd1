/*
 * Wraps a Kotlin lambda as a Runnable for APIs that take a Runnable.
 */
package app.im.notify

class RunnableAction(val action: () -> Unit) : Runnable {
    override fun run() {
        action()
    }

}
