/*
 * A plain data holder for two snapshot timing settings: an interval and a list of chosen times.
 */
package cn.seltarel.common.bean;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class SnapshotStrategy {
    public int snapshot_interval_time_strategy;//需要循环截图时，循环截图间隔时间
    public List<Integer> snapshot_set_time_strategy;//主动指定的截图时间
}
