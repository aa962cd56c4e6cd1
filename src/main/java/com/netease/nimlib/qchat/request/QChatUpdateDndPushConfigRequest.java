/*
 * Encodes a do-not-disturb config into a property map under service 24, command 29. The
 * constructor reads the config's fields once, so later edits to the config object do not change
 * what gets packed. The config is still kept so the reply handler can fetch it through getConfig
 * and store it.
 */
package com.netease.nimlib.qchat.request;

import com.netease.nimlib.core.request.Request;
import com.netease.nimlib.log.PacketLog;
import com.netease.nimlib.push.packet.pack.Packer;
import com.netease.nimlib.push.packet.property.Property;
import com.netease.nimlib.qchat.model.QChatDndConfig;
import com.netease.nimlib.sdk.qchat.enums.QChatPushMsgType;

public class QChatUpdateDndPushConfigRequest extends Request {
    /**
     * The very object passed to the constructor, not a copy; the reply handler marks it configured
     * and saves it.
     */
    public QChatDndConfig config;
    public Property properties;

    public QChatUpdateDndPushConfigRequest(QChatDndConfig qChatDndConfig) {
        this.config = qChatDndConfig;
        this.properties = new Property();
        // Booleans go out as 2 or 1: a config with push-show-no-detail set gives 2, otherwise 1.
        this.properties.put(1, qChatDndConfig.isPushShowNoDetail() ? 2 : 1);
        // The test is negated here: no-disturb open gives 1, closed gives 2.
        this.properties.put(2, !qChatDndConfig.isNoDisturbOpen() ? 2 : 1);
        this.properties.put(3, qChatDndConfig.getStartHour());
        this.properties.put(4, qChatDndConfig.getStartMinute());
        this.properties.put(5, qChatDndConfig.getStopHour());
        this.properties.put(6, qChatDndConfig.getStopMinute());
        // The hours and minutes above are sent as they are, with no range check on this side.
        QChatPushMsgType pushMsgType = qChatDndConfig.getPushMsgType();
        // With no push message type, key 7 is left out of the map entirely.
        if (pushMsgType != null) {
            this.properties.put(7, pushMsgType.getValue());
        }
    }

    @Override
    public Packer packRequest() {
        Packer packer = new Packer();
        packer.put(this.properties);
        PacketLog.printLine("************ QChatUpdateDndPushConfigRequest begin ****************");
        PacketLog.printPacket(getServiceId(), getCommandId(), "property", this.properties);
        PacketLog.printLine("************ QChatUpdateDndPushConfigRequest end ****************");
        return packer;
    }

    @Override
    public byte getServiceId() {
        return (byte) 24;
    }

    @Override
    public byte getCommandId() {
        return (byte) 29;
    }

    public QChatDndConfig getConfig() {
        return this.config;
    }
}
