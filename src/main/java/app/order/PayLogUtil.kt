/*
 * Builds one-line, comma-separated diagnostic strings for payment failures, each prefixed with the
 * current account uid.
 */
package app.order

import android.content.Intent
import app.account.AccountManager

object PayLogUtil {
    @JvmStatic
    fun buildPayLog(
        payChannel:String,
        orderId: Long,
        result: String?,
        errorMsg: String?,
        extraMsg: String?
    ): String {
        // A null result or message becomes empty; for example, channel c, order 7 and errorMsg e
        // give account(uid),channel=c,orderID=7,result=,errorMsg=e,extraMsg=.
        return StringBuilder().append("account(").append(AccountManager.getUid()).append("),")
            .append("channel=").append(payChannel).append(",").append("orderID=").append(orderId)
            .append(",")
            .append("result=").append(result ?: "").append(",").append("errorMsg=")
            .append(errorMsg ?: "")
            .append(",").append("extraMsg=").append(extraMsg ?: "").toString()
    }

    @JvmStatic
    fun buildResultLog(resultCode: Int, data: Intent?): String {
        // A null intent is written as the text null.
        return StringBuilder().append("account(").append(AccountManager.getUid()).append("),")
                .append("result code=").append(resultCode).append(",")
            .append("date=").append(data?.toString() ?: "null").toString()
    }
}
