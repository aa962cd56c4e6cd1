/*
 * Extends RelationBean with one follower's profile, relation and voice room fields.
 */
package cn.seltarel.venus.bean;

public class FansBean extends RelationBean{
    public long uid;
    public String avatar = "";
    public String avatar_dress = "";
    public String nick_name = "";
    public String desc = "";
    public String content = "";
    public String level_icon = "";
    public long create_time;
    public int relation;
    public long voice_room_id;//语音房间

    /**
     * True whenever voice_room_id is nonzero; 0 means not in a voice room.
     */
    public boolean onLive() {
        return voice_room_id != 0;
    }
}
