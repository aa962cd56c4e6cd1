/*
 * Request body pairing a live record id with a turtle id.
 */
package cn.seltarel.venus.bean;

public class CreateTurtleGameBody {
    /**
     * Boxed Long, so it is null until set, while turtle_id starts at 0.
     */
    public Long live_record_id;
    public int turtle_id;

    public Long getLive_record_id() {
        return live_record_id;
    }

    public int getTurtle_id() {
        return turtle_id;
    }

    public void setLive_record_id(Long live_record_id) {
        this.live_record_id = live_record_id;
    }

    public void setTurtle_id(int turtle_id) {
        this.turtle_id = turtle_id;
    }
}
