package app.log

import app.util.Logger

/**
 * Sign-in diagnostics, written to the app's log.
 */
object AppLog {

    fun log(tag: String?, msg: String?) {
        Logger.info(tag, msg)
    }

    fun debug(msg: String?) {
        Logger.debug("AppLog", msg)
    }
}
