// Stand-in for the Agora RTC 3.x transcoding layout (io.agora.rtc:full-sdk): the users in an RTMP push.
package io.agora.rtc.live;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class LiveTranscoding {
    public static class TranscodingUser {
        public int uid;
    }

    private final List<TranscodingUser> users = new ArrayList<>();

    public int addUser(TranscodingUser user) {
        removeUser(user.uid);
        users.add(user);
        return 0;
    }

    public int removeUser(int uid) {
        for (Iterator<TranscodingUser> it = users.iterator(); it.hasNext(); ) {
            if (it.next().uid == uid) {
                it.remove();
            }
        }
        return 0;
    }
}
