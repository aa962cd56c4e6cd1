/*
 * Holds a progress value for a game id together with a version number, all set through the
 * constructor.
 */
package cn.seltarel.venus.bean.room;

/**
 * 游戏进度
 */
public class BloodGameProgress {
    public long gid;
    public int pg;  // 进度
    public long ver;

    public BloodGameProgress(long gid, int pg, long ver) {
        this.gid = gid;
        this.pg = pg;
        this.ver = ver;
    }
}
