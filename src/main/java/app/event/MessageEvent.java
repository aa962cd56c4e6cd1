package app.event;

import cn.seltarel.im.bean.IMessageWrapper;

/**
 * Posted on EventBus: a chat-room message shown or sent in a room, or the end of a voice
 * message's playback (playing false).
 */
public class MessageEvent {
    public IMessageWrapper message;
    public long roomId;
    public boolean playing;

    public MessageEvent(IMessageWrapper message, long roomId) {
        this.message = message;
        this.roomId = roomId;
    }

    public MessageEvent(boolean playing) {
        this.playing = playing;
    }
}
