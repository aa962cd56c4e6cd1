/*
 * Read-only view of a gift event: the gift, its receivers and the series fields (id, count,
 * countdown in seconds, stop flag), implemented with null-safe defaults by
 * GiftChatRoomClientAttachment.
 */
package cn.seltarel.im.custom.command;

import cn.seltarel.im.bean.keep.GiftBean;
import cn.seltarel.im.bean.keep.IMUserInfo;

import java.util.List;

public interface LantaRenGiftAttachment {
    /**
     * 礼物类型
     *
     * @return 返回礼物。。
     */
    GiftBean getGift();

    /**
     * 连送的-倒计时的比。。。
     *
     * @return 秒为单位
     */
    long getSeriesCountDownSeconds();

    /**
     * 连送ID
     */
    String getSeriesSendId();

    /**
     * 连送数量。。
     *
     * @return 返回连送的数量...
     */
    int getSeriesSendNum();

    /**
     * 连送是否结束
     */
    boolean getSeriesStop();

    List<IMUserInfo> getTargetUsers();
}
