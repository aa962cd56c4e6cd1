/*
 * Carries one session's id, type and MessageListener, plus an optional startId and endId range.
 * Only the five-argument constructor sets that range; the three-argument form leaves both values
 * null.
 */
package app.chat.panel;

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

public class SessionInfo {
    public String sessionId;
    public MessageListener callback;
    public SessionTypeEnum sessionType;

    public SessionInfo(MessageListener callback, String sessionId, SessionTypeEnum sessionType) {
        this.callback = callback;
        this.sessionId = sessionId;
        this.sessionType = sessionType;
    }

    /**
     * Boxed, so callers must expect null when the three-argument constructor was used.
     */
    public Long getEndId() {
        return endId;
    }

    public MessageListener getCallback() {
        return callback;
    }

    public String getSessionId() {
        return sessionId;
    }

    public Long getStartId() {
        return startId;
    }

    public SessionTypeEnum getSessionType() {
        return sessionType;
    }

    /**
     * Both bounds are public and can be changed after construction.
     */
    public Long startId;
    public Long endId;


    public SessionInfo(MessageListener callback, String sessionId, Long startId, Long endId, SessionTypeEnum sessionType) {
        this.callback = callback;
        this.sessionId = sessionId;
        this.startId = startId;
        this.endId = endId;
        this.sessionType = sessionType;
    }
}
