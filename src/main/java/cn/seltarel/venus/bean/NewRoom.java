/*
 * Holds a single room id, set through its only constructor.
 */
package cn.seltarel.venus.bean;

public class NewRoom {
    public NewRoom(long room_id) {
        this.room_id = room_id;
    }

    public long room_id;
}
