package app.core.im.audio.player;

import com.netease.nimlib.sdk.msg.attachment.AudioAttachment;
import com.netease.nimlib.sdk.msg.model.IMMessage;

/**
 * An IM voice message as a playable item: its path is the audio attachment's local file.
 */
public class AudioMessageHolder extends AudioPlayEvent {
    public IMMessage message;

    public AudioMessageHolder(IMMessage message) {
        this.message = message;
    }

    public IMMessage getMessage() {
        return message;
    }

    @Override
    public String getPath() {
        AudioAttachment attachment = (AudioAttachment) message.getAttachment();
        return attachment == null ? null : attachment.getPath();
    }
}
