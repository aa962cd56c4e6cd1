/*
 * Wish configuration made of a status int plus a list of gift id and wish count pairs, with
 * getters and setters over public fields.
 */
package cn.seltarel.venus.bean;

import java.util.List;

public class WishConfigBody {

    /**
     * wish_config_list : [{"gift_id":0,"wish_count":0}]
     * wish_status : 0
     */

    public int wish_status;
    /**
     * Null until set; a null list and an empty list are different states to any caller that checks
     * it.
     */
    public List<WishConfigListBean> wish_config_list;

    public List<WishConfigListBean> getWish_config_list() {
        return wish_config_list;
    }

    public void setWish_config_list(List<WishConfigListBean> wish_config_list) {
        this.wish_config_list = wish_config_list;
    }

    public int getWish_status() {
        return wish_status;
    }

    public void setWish_status(int wish_status) {
        this.wish_status = wish_status;
    }

    /**
     * Each entry pairs one gift id, held as a long so ids beyond int range fit, with an int count
     * of that gift wished for.
     */
    public static class WishConfigListBean {
        /**
         * gift_id : 0
         * wish_count : 0
         */

        public long gift_id;
        public int wish_count;

        public long getGift_id() {
            return gift_id;
        }

        public void setGift_id(long gift_id) {
            this.gift_id = gift_id;
        }

        public int getWish_count() {
            return wish_count;
        }

        public void setWish_count(int wish_count) {
            this.wish_count = wish_count;
        }
    }
}
