/*
 * Startup configuration bundle. It groups chat tips, report types, friend limits, snapshot
 * strategy, gift and backpack setup, image prefixes, IM settings, red packet data and the pay
 * channel. @Keep stops code shrinking from removing or renaming these classes, so their field
 * names stay stable.
 */
package cn.seltarel.venus.bean;

import androidx.annotation.Keep;

import cn.seltarel.common.bean.SnapshotStrategy;
import cn.seltarel.im.bean.IMConfig;

import java.util.List;

@Keep
public class InitInfoBean {

    public ChatTipBean text_init_info;

    public List<String> voice_tips;

    public List<String> bottle_tips;

    public List<ReportTypeBean> report_types;

    public List<String> modes;

    public FriendInitBean friend;

    public SnapshotStrategy snapshot;

    public GiftCombineBean gift_config;

    public BackpackBean backpack;

    public ImagePrefixBean image;

    public List<AccompanyTagsBean> accompany_tags;

    public IMConfig im;

    public LantaRenRedPacket voice_room_red_packet;

    // 上传图片消耗钻石数，0表示免费
    public int unlock_photos_diamond = 0;
    /**
     * Defaults to 1 when the field is not set.
     */
    public int im_gzip = 1;

    public int gray_group;
    public int[] heat_level;

    public String pay_channel;

    @Keep
    public static class ReportTypeBean {
        @Keep
        public ReportTypeBean(long id, String name) {
            this.id = id;
            this.name = name;
        }

        public long id;
        public String name;
    }

    @Keep
    public static class FriendInitBean {
        public int limit;

        public int time;
    }
}
