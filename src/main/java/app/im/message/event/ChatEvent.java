package app.im.message.event;

import cn.seltarel.im.custom.CommandAttachment;

/**
 * A command attachment that arrived in a custom notification, posted on EventBus by ChatService.
 */
public class ChatEvent {

    public final CommandAttachment attachment;

    public ChatEvent(CommandAttachment attachment) {
        this.attachment = attachment;
    }

    public CommandAttachment getAttachment() {
        return attachment;
    }
}
