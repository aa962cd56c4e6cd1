/*
 * Sends telemetry for the recharge flow. Each public method packs its arguments into a JSON
 * object, turns it into a string and passes it to reportEvent with a level and an event id. Opens,
 * payments, successes and cancels are sent as "info", and server and payment errors as "error".
 * The pay check picks its level and id from the result.
 */
package app.recharge.log

import app.stats.EventSender
import app.util.JSONObjectBuilder
import cn.seltarel.venus.MainApplication

object RechargeLogger {
    fun logOpen(fromActivity: String?) {
        val jb = JSONObjectBuilder.build()
        jb.put("from_activity", fromActivity)
        val event = jb.create().toString()
        reportEvent("info", "recharge/open", event)
    }

    fun logPaySuccess(orderId: Long) {
        val jb = JSONObjectBuilder.build()
        jb.put("order_id", orderId)
        val event = jb.create().toString()
        reportEvent("info", "recharge/pay_success", event)
    }

    fun logPay(payChannel: String, goodsId: Long){
        val jb = JSONObjectBuilder.build()
        jb.put("pay_channel", payChannel)
        jb.put("goods_id", goodsId)
        val event = jb.create().toString()
        reportEvent("info", "recharge/pay", event)
    }

    /**
     * errorMsg is passed through unchanged here, whereas logPayError replaces a null message with
     * "".
     */
    fun logPayServerError(payChannel: String, goodsId: Long, errorMsg: String?){
        val jb = JSONObjectBuilder.build()
        jb.put("pay_channel", payChannel)
        jb.put("goods_id", goodsId)
        jb.put("error_msg", errorMsg)
        val event = jb.create().toString()
        reportEvent("error", "recharge/pay_server_error", event)
    }

    fun logPayCancel(orderId: Long) {
        val jb = JSONObjectBuilder.build()
        jb.put("order_id", orderId)
        val event = jb.create().toString()
        reportEvent("info", "recharge/pay_cancel", event)
    }

    fun logPayError(orderId: Long, errorMsg: String?, extraMsg: String?) {
        val jb = JSONObjectBuilder.build()
        jb.put("order_id", orderId)
        jb.put("error_msg", errorMsg ?: "")
        jb.put("extra_msg", extraMsg ?: "")
        val event = jb.create().toString()
        reportEvent("error", "recharge/pay_error", event)
    }


    /**
     * Shares the event id recharge/pay_error with logPayError; the two are told apart by carrying
     * error_code rather than error_msg and extra_msg.
     */
    fun logPayErrorCode(orderId: Long, errorCode: Int) {
        val jb = JSONObjectBuilder.build()
        jb.put("order_id", orderId)
        jb.put("error_code", errorCode)
        val event = jb.create().toString()
        reportEvent("error", "recharge/pay_error", event)
    }

    fun logPayCheck(orderId: Long, success: Boolean) {
        // success true gives "info" with recharge/pay_check_success; false gives "error" with
        // recharge/pay_check_fail.
        val level = if(success) "info" else "error"
        val eventId = if(success) "recharge/pay_check_success" else "recharge/pay_check_fail"
        val jb = JSONObjectBuilder.build()
        jb.put("order_id", orderId)
        val event = jb.create().toString()
        reportEvent(level, eventId, event)
    }

    private fun reportEvent(level: String, eventId: String, event: String) {
        // Uses the application context, so callers need no context of their own; every event goes
        // through trackError under the "recharge" category, whatever its level.
        EventSender.trackError(MainApplication.getAppContext(), level, "recharge", eventId, event)
    }
}
