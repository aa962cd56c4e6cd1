package cn.seltarel.venus.bean;

import java.util.ArrayList;
import java.util.List;

public class AtMessageParam {
    /**
     * chat_room_id : null
     * message : mcn,mcn
     * message_type : NORMAL
     * target_uids : [6705208789529]
     */

    public long chat_room_id; //话题id
    /**
     * Starts as an empty list, not null, so uids can be added straight away.
     */
    public List<Long> target_uids = new ArrayList<>(); //被@的用户id
    public String message_type; //发送的消息类型
    public String message; //发送的消息内容


}
