/*
 * A game-end command carrying a camp string and the game id gid. It reports type 0 and tag
 * BLOOD_GAME_OVER, with a null preview.
 */
package cn.seltarel.im.custom.command;

import cn.seltarel.im.custom.IAttachmentBean;

public class GameOverAttachment implements IAttachmentBean {
    
    public String camp;
    public long gid;

    public GameOverAttachment(String party, long gid) {
        // The party argument is stored in the field camp.
        this.camp = party;
        this.gid = gid;
    }

    @Override
    public int getType() {
        return 0;
    }

    @Override
    public CharSequence getDesc(boolean isSend) {
        return null;
    }

    @Override
    public String getMsgType() {
        return "BLOOD_GAME_OVER";
    }
}
