/*
 * Request body holding a safe_type string that starts as "ALL", a ticket string and an int status,
 * with plain accessors.
 */
package cn.seltarel.venus.bean;

public class UserPropertySafeBody {
        /**
         * safe_type : ALL
         */
        public String safe_type = "ALL";
        public String ticket;
        /**
         * status is a primitive int and stays 0 until set.
         */
        public int status;
        public String getSafe_type() {
            return safe_type;
        }

        public int getStatus() {
            return status;
        }

        public String getTicket() {
            return ticket;
        }

        /**
         * Accepts any string, including null, and replaces the "ALL" default.
         */
        public void setSafe_type(String safe_type) {
            this.safe_type = safe_type;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setTicket(String ticket) {
            this.ticket = ticket;
        }


}
