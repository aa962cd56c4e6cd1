/*
 * Holds a payment check's charge, status and order id, and decides success from them.
 */
package cn.seltarel.venus.bean;

import android.text.TextUtils;

public class CheckResult {

    public String charge = "";
    public String status = "";
    public long order_id;

    public String getCharge() {
        return charge;
    }

    public long getOrder_id() {
        return order_id;
    }

    public String getStatus() {
        return status;
    }

    public void setCharge(String charge) {
        this.charge = charge;
    }

    public void setOrder_id(long order_id) {
        this.order_id = order_id;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * True only when the order id is nonzero and the status is exactly "PAYED". A status of
     * "payed" or an order id of 0 gives false, and TextUtils.equals handles a null status.
     */
    public boolean success() {
        return order_id != 0 && TextUtils.equals(status, "PAYED");
    }
}
