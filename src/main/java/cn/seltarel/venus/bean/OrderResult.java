/*
 * Holds an order's charge string, id and status, and decides through needCheckResult whether the
 * order's result should still be checked.
 */
package cn.seltarel.venus.bean;

import android.text.TextUtils;

public class OrderResult {


    public String charge = "";
    public long order_id;
    public String status = "";

    public String getCharge() {
        return charge;
    }

    public long getOrderId() {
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
     * True only when charge is non-empty, order_id is non-zero and status matches none of the five
     * names; charge "c", id 42 and status "PAID" give true, while status "FAIL" or id 0 gives
     * false.
     */
    public boolean needCheckResult() {
        return !TextUtils.isEmpty(charge)
                && order_id != 0
                && !TextUtils.equals(status, "CANCELED")
                && !TextUtils.equals(status, "FAIL")
                && !TextUtils.equals(status, "REFUNDING")
                && !TextUtils.equals(status, "REFUNDED")
                && !TextUtils.equals(status, "REFUND_FAIL");
    }
}
