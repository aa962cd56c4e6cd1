/*
 * Matched room: a room id, the player list, and a separate user count.
 */
package cn.seltarel.venus.bean;

import java.util.List;

//匹配房间信息
public class MatchRoomBean {

    public long room_id;
    public List<Players> players;
    public int user_num;
}
