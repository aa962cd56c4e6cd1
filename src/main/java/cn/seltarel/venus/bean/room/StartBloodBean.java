/*
 * Wraps a single game record id.
 */
package cn.seltarel.venus.bean.room;

public class StartBloodBean {
    public long game_record_id; // 游戏记录id
}
