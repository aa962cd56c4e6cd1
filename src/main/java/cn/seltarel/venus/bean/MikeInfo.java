/*
 * Microphone seat query result with one entry per seat. live_record_id and member are boxed Long
 * values that stay null when they are never set.
 */
package cn.seltarel.venus.bean;

import java.util.List;

public class MikeInfo {
    //1--获取成功 2--主播非麦上主播 3--不能查询获取其他主播麦位信息
    public int result = 1;
    public List<MikeInfoBean> mike_infos;
    public Long live_record_id;

    public static class MikeInfoBean {
        public int mike_index;
        public int status;
        public Long member;
        public int reason;
        public long update_time;
    }
}
