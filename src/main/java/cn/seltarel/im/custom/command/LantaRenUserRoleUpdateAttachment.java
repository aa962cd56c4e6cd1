/*
 * Announces a role change for one user id; the role string is checked against MANAGER to tell
 * whether that user is a manager.
 */
package cn.seltarel.im.custom.command;

import cn.seltarel.im.custom.IAttachmentBean;

public class LantaRenUserRoleUpdateAttachment implements IAttachmentBean {
    public long uid;
    public String role = "";

    public boolean isManager() {
        // Calling equals on the literal gives false instead of throwing when role is null; the
        // match is case-sensitive.
        return "MANAGER".equals(role);
    }

    @Override
    public int getType() {
        return 51;
    }

    @Override
    public String getDesc(boolean isReceive) {
        return "LantaRenUserRoleUpdateAttachment:uid= " + uid + ",role=" + role;
    }

    @Override
    public String getMsgType() {
        return "VOICE_ROOM_USER_ROLE_UPDATE";
    }
}
