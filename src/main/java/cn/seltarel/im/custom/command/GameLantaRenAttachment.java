/*
 * A game-room share message with a title, a status code, a room id, a description, a cover and a
 * game name. It reports type 76 and tag GAME_ROOM_SHARE, with a fixed preview label.
 */
package cn.seltarel.im.custom.command;

import cn.seltarel.im.custom.IAttachmentBean;

public class GameLantaRenAttachment implements IAttachmentBean {
    
    public String title;
    public int game_status;
    /**
     * room_id is a boxed Long and may be null.
     */
    public Long room_id;
    public String desc;
    public String cover;
    public String game_name;

    public GameLantaRenAttachment(String title, int game_status, Long room_id, String desc, String cover, String game_name) {
        this.title = title;
        this.game_status = game_status;
        this.room_id = room_id;
        this.desc = desc;
        this.cover = cover;
        this.game_name = game_name;
    }

    @Override
    public int getType() {
        return 76;
    }

    @Override
    public CharSequence getDesc(boolean isSend) {
        return "[游戏消息]";
    }

    @Override
    public String getMsgType() {
        return "GAME_ROOM_SHARE";
    }
}
