/*
 * Incoming-message base: common binding with the incoming avatar layout and the read-status label
 * turned off.
 */
package app.im.provider.base;

import cn.seltarel.im.R;

/**
 * 消息列表—收到的头像条目-Item
 */
public abstract class AvatarInMessageProvider extends CommonMessageProvider {

    @Override
    public int layout() {
        return R.layout.list_item_message_with_avatar_in;
    }

    @Override
    public boolean isReadStatusVisible() {
        return false;
    }
}
