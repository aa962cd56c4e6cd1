/*
 * Wraps the shared RxBus instance. log and logWithTag post an object, with the tag only when it is
 * non-empty. logError registers the object as a subscriber and logInfo unregisters it.
 */
package app.chat.helper

import com.hwangjr.rxbus.RxBus

class LogUtil {
    companion object {
        fun logWithTag(obj: Any, tag: String) {
            if (tag.isNotEmpty()) {
                RxBus.get().post(tag,obj)
            } else {
                RxBus.get().post(obj)
            }
        }

        fun log(obj: Any) {
            logWithTag(obj, "")
        }

        fun logError(obj: Any) {
            RxBus.get().register(obj)
        }

        fun logInfo(obj: Any) {
            RxBus.get().unregister(obj)
        }

    }
}
