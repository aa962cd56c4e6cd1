package app.chat.helper

import g.b.g.b

class LogUtil {
    companion object {
        fun logWithTag(obj: Any, tag: String) {
            // An empty tag routes to the untagged overload, so log() is always untagged.
            if (tag.isNotEmpty()) {
                b.a().a(tag,obj)
            } else {
                b.a().a(obj)
            }
        }

        fun log(obj: Any) {
            logWithTag(obj, "")
        }

        fun logError(obj: Any) {
            b.a().b(obj)
        }

        fun logInfo(obj: Any) {
            b.a().c(obj)
        }

    }
}
