/*
 * Read-only view of a chat user's account, avatar, nick, room, extension, DunInfo and uid.
 */
package app.im.message;

import cn.seltarel.im.bean.keep.DunInfo;

import java.util.Map;

public interface ChatUserInfo {


    String getAccount();

    String getAvatar();

    String getNick();

    String getRoomId();

    Map<String,Object> getExtension();

    DunInfo getDunInfo();

    long getUid();

}
