/*
 * Pairs a round number with a day/night value; the constructor takes day_night first, as type,
 * then round.
 */
package cn.seltarel.venus.bean.room;

public class BloodDayNight {
    public int round; // 轮次
    public int day_night;

    public BloodDayNight(int type, int round) {
        this.round = round;
        this.day_night = type;
    }
}
