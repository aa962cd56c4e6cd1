package app.im.message.event;

import cn.seltarel.im.custom.CommandAttachment;

/**
 * A command attachment that arrived in a broadcast message, posted on EventBus by ChatService.
 */
public class CommandEvent {

    public final CommandAttachment attachment;

    public CommandEvent(CommandAttachment attachment) {
        this.attachment = attachment;
    }

    public CommandAttachment getAttachment() {
        return attachment;
    }
}
