/*
 * Receipt for an opened red packet, holding the names and uids of its sender and receiver.
 */
package cn.seltarel.im.custom.command;

/**
 * 抢红包 回执 Attachment
 */
public class OpenRedPackageAttachment extends ChatRoomBaseAttachment{
    public String r_receiver;
    public String r_sender;
    public String msg_id;
    public long r_receiver_uid;
    public long r_sender_uid;

    @Override
    public int getType() {
        return 31;
    }

    @Override
    public String getDesc(boolean isReceive) {
        StringBuilder builder = new StringBuilder();
        // Received gives "你领取了" + r_sender + "的红包"; otherwise r_receiver + "领取了你的红包". A null name
        // is appended as the text null.
        if (isReceive){
            builder.append("你领取了");
            builder.append(r_sender);
            builder.append("的红包");
        }else {
            builder.append(r_receiver);
            builder.append("领取了你的红包");
        }
        return  builder.toString();
    }

    @Override
    public String getMsgType() {
        return "P2P_RED_PACK_TIP";
    }

}
