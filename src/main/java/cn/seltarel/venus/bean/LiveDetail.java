/*
 * Live room details: id, chat room id, channel name and pull URL, with the strings defaulting to
 * empty.
 */
package cn.seltarel.venus.bean;

public class LiveDetail {
    public long id;
    public String chat_room_id = "";
    public String channel_name = "";
    public String rtmp_pull_url = "";
}
