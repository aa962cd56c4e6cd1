/*
 * Message for an outfit given from the backpack, carrying the item's icon and name set by the
 * constructor; type 71, message type PACKAGE_DRESS_UP and the fixed description 赠送装扮.
 */
package cn.seltarel.im.custom.command;

import cn.seltarel.im.custom.IAttachmentBean;

/**
 * 背包赠送装扮 Attachment
 */
public class PackageSyviNexAttachment implements IAttachmentBean{

    public PackageSyviNexAttachment(String icon,String name){
        this.icon = icon;
        this.name = name;
    }

    /**
     * 图标：物品的图标
     *
     */
    public String icon;


    /**
     * 名称：物品的名称
     */
    public String name;

    @Override
    public int getType() {
        return 71;
    }

    @Override
    public String getDesc(boolean isReceive) {
        return "赠送装扮";
    }

    @Override
    public String getMsgType() {
        return "PACKAGE_DRESS_UP";
    }
}
