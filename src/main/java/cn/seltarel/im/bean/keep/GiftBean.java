/*
 * Gift description that travels between components as a Parcelable or Serializable bean and is
 * also used through the Gift interface. Its fields are nullable boxed values, and most getters
 * substitute defaults: "" for strings, 0 for numbers and 1 for the play limit. Identity is
 * getId(), which prefers id and falls back to gift_id; equals and hashCode both use it, and setId
 * and setGift_id write both fields so they stay aligned. writeToParcel and the Parcel constructor
 * form one format in which each nullable number is preceded by a presence byte, so both must list
 * fields in the same order.
 */
package cn.seltarel.im.bean.keep;

import android.os.Parcel;
import android.os.Parcelable;

import cn.seltarel.im.bean.Gift;

import app.util.StringUtils;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class GiftBean implements Parcelable, Serializable, Gift {
    public static final String TYPE_MAGIC = "MAGIC";//礼物-魔法
    public static final String TYPE_LUCKY = "LUCKY";//礼物-幸运
    public static final String TYPE_NORMAL = "NORMAL";//礼物-普通
    public static final String TYPE_ACTIVITY = "ACTIVITY";//活动礼物
    public static final String TYPE_LEVEL = "LEVEL";//等级礼物
    public static final String TYPE_CONTRACT = "CONTRACT"; // 契约礼物
    public static final String TYPE_BOX = "BOX";//礼物-盒子
    // 礼物ID， 代表每一种礼物
    public Long gift_id;
    public Long id;
    public String icon;
    // 礼物名称
    public String name;
    // 礼物价格
    public Integer price;
    public String tag_icon;
    public String ani_url;
    public Long ani_time;
    public String ani_type;
    // banner url 跳转URL
    public String banner_url;
    // banner 图
    public String banner_img;
    public Boolean pre_load_ani;
    // 显示时长
    public Long scroll_reside_time;
    // 播放限制
    public Integer play_limit;
    // 播放限制单位
    public String play_limit_type;
    // 礼物类型
    public String type;
    public Integer gift_num;
    // 背包礼物背包id
    public Long back_pack_id;
    public String num_show;
    // 1 自定义item 0 不需要
    @Expose(serialize = false)
    public Integer customize_txt;
    public String ani_layout;

    public GiftBean() {
    }

    public String getNumShow() {
        return StringUtils.isNullOrEmpty(num_show) ? "" : num_show;
    }

    public boolean customTxt() {
        // Any non-null value other than 0 counts as true, e.g. 1 or 2.
        return customize_txt != null && customize_txt != 0;
    }

    public String getType() {
        return StringUtils.isNullOrEmpty(type) ? "" : type;
    }

    public boolean getPreLoadAni() {
        // Null counts as false.
        return pre_load_ani != null && pre_load_ani;
    }

    public long getAniTime() {
        return ani_time != null ? ani_time : 0l;
    }

    public long getScrollResideTime() {
        return scroll_reside_time == null ? 0l : scroll_reside_time;
    }

    public String getAniType() {
        return StringUtils.isNullOrEmpty(ani_type) ? "" : ani_type;
    }

    public long getId() {
        // Uses id when it is non-null and non-zero, otherwise gift_id, otherwise 0. For example,
        // id=7 with gift_id=42 gives 7, and id=0 with gift_id=42 gives 42.
        return id == null || id == 0l ? gift_id == null ? 0l : gift_id : id;
    }

    public long getGiftId() {
        return gift_id == null ? 0l : gift_id;
    }


    public long getBackPackId() {
        return back_pack_id == null ? 0l : back_pack_id;
    }

    public String getAniUrl() {
        return StringUtils.isNullOrEmpty(ani_url) ? "" : ani_url;
    }


    public String getBannerUrl() {
        return StringUtils.isNullOrEmpty(banner_url) ? "" : banner_url;
    }

    public String getBannerImg() {
        return StringUtils.isNullOrEmpty(banner_img) ? "" : banner_img;
    }

    public int getPrice() {
        return price == null ? 0 : price;
    }

    public String getTagIcon() {
        return StringUtils.isNullOrEmpty(tag_icon) ? "" : tag_icon;
    }

    @Override
    public String getIcon() {
        return StringUtils.isNullOrEmpty(icon) ? "" : icon;
    }

    @Override
    public String getName() {
        return StringUtils.isNullOrEmpty(name) ? "" : name;
    }


    public int getPlayLimit() {
        // A missing play_limit defaults to 1, not 0.
        return play_limit == null ? 1 : play_limit;
    }

    public String getPlayLimitType() {
        // Returned as stored, so it may be null.
        return play_limit_type;
    }

    public void setId(long id) {
        // Writes both fields so that getId and getGiftId agree afterwards.
        this.id = id;
        this.gift_id = id;
    }

    public void setGift_id(long samaType) {
        this.gift_id = samaType;
        this.id = samaType;
    }

    public void setName(String samaType) {
        this.name = samaType;
    }

    public void setPrice(int samaType) {
        this.price = samaType;
    }

    public void setIcon(String samaType) {
        this.icon = samaType;
    }

    public void setNumShow(String str) {
        this.num_show = str;
    }

    public void setGiftNum(int giftNum) {
        this.gift_num = giftNum;
    }

    @Override
    public int getSendNum() {
        // gift_num backs Gift.getSendNum, and null gives 0.
        return gift_num == null ? 0 : gift_num;
    }

    public void setBackPackId(long backPackId) {
        this.back_pack_id = backPackId;
    }

    public String getAniLayout() {
        // Has no default and may return null.
        return ani_layout;
    }

    public void setAniLayout(String ani_layout) {
        this.ani_layout = ani_layout;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || GiftBean.class != o.getClass()) return false;

        GiftBean giftBean = (GiftBean) o;
        // Compares getId only, so beans with the same id but a different back_pack_id are equal.
        // Two beans whose ids are both missing both resolve to 0 and are also equal.
        return getId() == giftBean.getId();
    }

    @Override
    public int hashCode() {
        // equals compares getId() only, so the hash must depend on getId() only.
        return (int) (getId() ^ (getId() >>> 32));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each nullable number is encoded as a presence byte: 0 alone for null, or 1 followed by
        // the value.
        if (this.ani_time == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(this.ani_time.longValue());
        }
        dest.writeString(this.ani_type);
        dest.writeString(this.ani_url);
        if (this.gift_num == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.gift_num.intValue());
        }
        dest.writeString(this.num_show);
        dest.writeString(this.icon);
        if (this.id == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(this.id.longValue());
        }
        if (this.gift_id == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(this.gift_id.longValue());
        }
        dest.writeString(this.name);
        if (this.price == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.price.intValue());
        }
        dest.writeString(this.type);
        if (this.back_pack_id == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(this.back_pack_id.longValue());
        }
        dest.writeString(this.tag_icon);
        dest.writeString(this.banner_img);
        dest.writeString(this.banner_url);
        // Uses a three-state byte: 0 for null, 1 for true, 2 for false.
        dest.writeByte(this.pre_load_ani == null ? (byte) 0 : this.pre_load_ani ? (byte) 1 : (byte) 2);
        if (this.scroll_reside_time == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(this.scroll_reside_time.longValue());
        }
        if (this.play_limit == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.play_limit.intValue());
        }
        dest.writeString(this.play_limit_type);
        dest.writeString(this.ani_layout);
    }

    public GiftBean(Parcel in) {
        // Must read fields in exactly the order writeToParcel wrote them; any new field needs the
        // same position in both methods.
        if (in.readByte() == 0) {
            this.ani_time = null;
        } else {
            this.ani_time = Long.valueOf(in.readLong());
        }
        this.ani_type = in.readString();
        this.ani_url = in.readString();
        if (in.readByte() == 0) {
            this.gift_num = null;
        } else {
            this.gift_num = Integer.valueOf(in.readInt());
        }
        this.num_show = in.readString();
        this.icon = in.readString();
        if (in.readByte() == 0) {
            this.id = null;
        } else {
            this.id = Long.valueOf(in.readLong());
        }
        if (in.readByte() == 0) {
            this.gift_id = null;
        } else {
            this.gift_id = Long.valueOf(in.readLong());
        }
        this.name = in.readString();
        if (in.readByte() == 0) {
            this.price = null;
        } else {
            this.price = Integer.valueOf(in.readInt());
        }
        this.type = in.readString();
        if (in.readByte() == 0) {
            this.back_pack_id = null;
        } else {
            this.back_pack_id = Long.valueOf(in.readLong());
        }
        this.tag_icon = in.readString();
        this.banner_img = in.readString();
        this.banner_url = in.readString();
        byte tmpPre_load_ani = in.readByte();
        // 0 restores null, 1 gives true, and any other byte gives false.
        this.pre_load_ani = tmpPre_load_ani == 0 ? null : tmpPre_load_ani == 1;
        if (in.readByte() == 0) {
            this.scroll_reside_time = null;
        } else {
            this.scroll_reside_time = Long.valueOf(in.readLong());
        }
        if (in.readByte() == 0) {
            this.play_limit = null;
        } else {
            this.play_limit = Integer.valueOf(in.readInt());
        }
        this.play_limit_type = in.readString();
        this.ani_layout = in.readString();
    }

    /**
     * Parcelable needs this static CREATOR to rebuild beans and arrays from a parcel.
     */
    public static final Creator<GiftBean> CREATOR = new Creator<GiftBean>() {
        @Override
        public GiftBean createFromParcel(Parcel source) {
            return new GiftBean(source);
        }

        @Override
        public GiftBean[] newArray(int size) {
            return new GiftBean[size];
        }
    };
}
