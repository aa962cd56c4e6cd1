/*
 * Builds a JSON report of a room join attempt and sends it through EventSender as an error event
 * under the room category.
 */
package app.remote.api

import app.stats.EventSender
import app.util.JsonBuilder
import cn.seltarel.venus.MainApplication
import org.json.JSONObject

internal class RoomJoinReporter {
    companion object {
        /**
         * Join failures have no channel or IM values, so those fields are written as empty
         * strings. The report is sent with result "error" and type "join/info".
         */
        fun reportJoinFail(
            roomId: Long,
            errMsg: String?,
        ) {
            reportEvent(
                "error", "join/info",
                buildReport("fail", roomId, null, null, errMsg).toString()
            )
        }

        fun buildReport(
            actionMsg: String,
            roomId: Long,
            roomChannel: String?,
            roomIm: String?,
            err: String?
        ): JSONObject {
            val builder = JsonBuilder.create()
            builder.put("action", actionMsg)
            builder.put("room_id", roomId)
            builder.put(
                "room_channel",
                if (roomChannel.isNullOrEmpty()) "" else roomChannel
            )
            builder.put("room_im", if (roomIm.isNullOrEmpty()) "" else roomIm)
            // A null err leaves the error key out entirely, while an empty one writes it as an
            // empty string.
            if (err != null) {
                builder.put("error", if (err.isEmpty()) "" else err)
            }
            return builder.json
        }

        fun reportEvent(
            result: String,
            msgTypeMsg: String,
            msg: String
        ) {
            EventSender.trackError(
                MainApplication.getAppContext(),
                result,
                "room",
                msgTypeMsg,
                msg
            )
        }
    }
}
