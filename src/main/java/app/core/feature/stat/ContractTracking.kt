/*
 * Each function builds a small JSON object with JsonBuilder and sends it through EventSender under
 * its own event name: contract_show, contract_response or contract_fail. Only contract_show
 * carries a real id; the other two pass -1 in that place.
 */
package app.core.feature.stat

import app.stats.EventSender
import app.util.AppContext
import app.util.JsonBuilder

/**
 * Analytics events of the contract dialog: shown, answered, and a failed answer.
 */
object ContractTracking {

    fun track(id: Long, giftName: String?, giftIcon: String?, fromNick: String?) {
        val builder = JsonBuilder.create()
        builder.put("gift_name", giftName)
        builder.put("gift_icon", giftIcon)
        builder.put("from_nick_name", fromNick)
        EventSender.trackEvent(AppContext.get(), "contract_show", id, 0, 0, "", builder.json.toString())
    }

    fun reportResponse(agree: Boolean) {
        val builder = JsonBuilder.create()
        // agree is sent as the number 1 or 0, not as a boolean.
        builder.put("agree", if (agree) 1 else 0)
        EventSender.trackEvent(AppContext.get(), "contract_response", -1, 0, 0, "", builder.json.toString())
    }

    fun reportFailure(code: String?, message: String?) {
        val builder = JsonBuilder.create()
        builder.put("code", code)
        builder.put("message", message)
        EventSender.trackEvent(AppContext.get(), "contract_fail", -1, 0, 0, "", builder.json.toString())
    }
}
