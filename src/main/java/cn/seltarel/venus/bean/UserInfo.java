/*
 * Carries a user's profile, counters, verification, VIP, wallet, decoration, level and safe-box
 * fields, filled by Gson from JSON or rebuilt from an Android Parcel. The Parcel constructor and
 * writeToParcel handle the same fields in the same order, so a field added to one must be added at
 * the same position in the other, or every later read picks up the wrong bytes. The nested
 * ImAccountBean and SettingInfo keep the same pairing for their own fields. Status helpers
 * classify real_auth_status, and getSyviNex and getLevel return non-null fallbacks.
 */
package cn.seltarel.venus.bean;

import android.os.Parcel;
import android.os.Parcelable;

import cn.seltarel.im.bean.SyviNex;
import cn.seltarel.im.bean.Level;
import cn.seltarel.im.bean.keep.DunInfo;
import cn.seltarel.im.bean.keep.MakeFriendsTagBean;

import app.json.BooleanAdapter;

import com.google.gson.annotations.JsonAdapter;

import java.util.List;

public class UserInfo implements Parcelable {

    /**
     * medals, record_screen and tags are not part of the parcel form, so they do not survive a
     * trip through a Parcel.
     */
    public List<MakeFriendsTagBean> medals;

    public boolean record_screen;

    public List<MakeFriendsTagBean> tags;

    /**
     * 行政编码
     */
    public String ad_code;

    /**
     * 地址了
     */
    public String address;

    /**
     * 年龄了
     */
    public int age;

    /**
     * 别名了
     */
    public String alias;

    /**
     * 头像了
     */
    public String avatar = "";

    /**
     * 生日了
     */
    public String birthday = "";

    /**
     * 城市标识key值-平台规定
     */
    public String city_key;

    /**
     * 创建时间
     */
    public long create_time;

    public boolean complete;

    /**
     * IM 账号了
     */
    public ImAccountBean im_account;

    /**
     * 昵称了
     */
    public String nick_name = "";

    /**
     * 三方的openUid了
     */
    public String open_uid;

    /**
     * 手机号了
     */
    public String phone;

    /**
     * 性别了 -1:保密/未填写
     */
    public int sex = -1;

    public String social_id;

    /**
     * uid了
     */
    public long uid;

    /**
     * VIP
     */
    @JsonAdapter(BooleanAdapter.class)
    public boolean vip;

    /**
     * VIP过期时间
     */
    public long vip_expire_time;

    /**
     * 用户朋友圈内容了
     */
    public List<LiveVideo> moments;

    /**
     * 心动了
     */
    public int new_admirers;

    /**
     * 访客了
     */
    public int new_visitors;

    public int new_attentions;

    public int new_fans;

    public int admirers;

    public int visitors;
    /**
     * 朋友了
     */
    public int friends;

    /**
     * 关注了
     */
    public int attentions;

    /**
     * 粉丝了
     */
    public int fans;

    /**
     * 多媒体数据展示了
     */
    public List<MediaBean> medias;

    /**
     * 星座了
     */
    public String constellation;

    /**
     * 钱包了
     */
    public WalletBean wallet;

    /**
     * VIP试用天数了
     */
    public int vip_trial_days;

    /**
     * 是否是官方号
     */
    public int official;

    /**
     * 签名了
     */
    public String signature = "";

    /**
     * 实名认证的照片了
     */
    public String real_auth_pic = "";

    /**
     * 实名认证状态
     */
    public String real_auth_status = "";


    /**
     * 用户第三方绑定信息
     */
    public UserBindInfo user_bind_info;

    /**
     * 是否人脸认证
     */
    public boolean id_card_verify;

    /**
     * dun_info, dress_up and level start non-null, but the Parcel constructor replaces them with
     * whatever was written, which reads back as null if null was written.
     */
    public DunInfo dun_info = new DunInfo();

    public SyviNex dress_up = new SyviNex();

    /**
     * Never returns null. When dress_up is null, a new SyviNex is returned but not stored, so
     * changes made to it are lost.
     */
    public SyviNex getSyviNex() {
        return dress_up == null ? new SyviNex() : dress_up;
    }

    /**
     * Falls back to a fresh Level that is not stored when level is null, as can happen after
     * unparcelling; changes made to that fallback are lost.
     */
    public Level getLevel() {
        return level == null ? new Level() : level;
    }

    public Level level = new Level();

    /**
     * 新人助力图
     */
    public String new_comer_pic = "";

    /**
     * 头像框
     */
    public String avatar_dress = "";

    /**
     * app设置相关
     */
    public SettingInfo setting_info;

    /**
     * Matches only the exact upper-case string, so "pass", "" or null is not a pass.
     */
    public boolean isRealAuthPass() {
        return "PASS".equals(real_auth_status);
    }

    public boolean isRealAuthDeny() {
        return "DENY".equals(real_auth_status);
    }

    public boolean isRealAuthPending() {
        return "PENDING".equals(real_auth_status);
    }

    /**
     * True for any value other than the three known ones, including the default "", null, and
     * unknown strings such as "pass".
     */
    public boolean isRealAuthNone() {
        return !isRealAuthPass() && !isRealAuthPending() && !isRealAuthDeny();
    }

    public int welfare_status = 0;
    public int gif_avatar_switch;
    public NobleInfo noble_info;
    /**
     * 隐身
     */
    public int mystery = 0;

    public String home_plus = "";
    public String home_plus_ani_layout = "";


    /**
     * Gson builds instances through this no-arg constructor, so the field initializers act as
     * defaults for keys missing from the JSON; a key sent as explicit null still sets null.
     */
    public UserInfo() {

    }

    /**
     * 保险箱状态
     */
    public int  safe = 0;
    /**
     * 保险箱里的金币余额
     */
    public int safe_gold = 0;
    /**
     * 保险箱里的总钱
     */
    public int safe_money = 0;

    public int  safe_password;


    /**
     * Reads the fields in exactly the order writeToParcel writes them; one mismatch shifts every
     * later value.
     */
    public UserInfo(Parcel in) {
        ad_code = in.readString();
        address = in.readString();
        age = in.readInt();
        alias = in.readString();
        avatar = in.readString();
        birthday = in.readString();
        city_key = in.readString();
        create_time = in.readLong();
        // Booleans travel as one byte: writeToParcel writes 1 or 0, and any non-zero byte reads
        // back as true.
        complete = in.readByte() != 0;
        // readParcelable needs a class loader that can see the nested type so it can find its
        // CREATOR; a null written by writeParcelable reads back as null.
        im_account = in.readParcelable(ImAccountBean.class.getClassLoader());
        nick_name = in.readString();
        open_uid = in.readString();
        phone = in.readString();
        sex = in.readInt();
        uid = in.readLong();
        vip = in.readByte() != 0;
        vip_expire_time = in.readLong();
        social_id = in.readString();
        // createTypedArrayList returns null when writeTypedList was given a null list, so moments
        // and medias may be null after unparcelling.
        moments = in.createTypedArrayList(LiveVideo.CREATOR);
        new_admirers = in.readInt();
        new_visitors = in.readInt();
        new_attentions = in.readInt();
        new_fans = in.readInt();
        admirers = in.readInt();
        visitors = in.readInt();
        friends = in.readInt();
        attentions = in.readInt();
        fans = in.readInt();
        medias = in.createTypedArrayList(MediaBean.CREATOR);
        constellation = in.readString();
        wallet = in.readParcelable(WalletBean.class.getClassLoader());
        vip_trial_days = in.readInt();
        official = in.readInt();
        signature = in.readString();
        real_auth_pic = in.readString();
        real_auth_status = in.readString();
        user_bind_info = in.readParcelable(UserBindInfo.class.getClassLoader());
        id_card_verify = in.readByte() != 0;
        dun_info = in.readParcelable(DunInfo.class.getClassLoader());
        dress_up = in.readParcelable(SyviNex.class.getClassLoader());
        level = in.readParcelable(Level.class.getClassLoader());
        new_comer_pic = in.readString();
        avatar_dress = in.readString();
        setting_info = in.readParcelable(SettingInfo.class.getClassLoader());
        welfare_status = in.readInt();
        gif_avatar_switch = in.readInt();
        // A failure while reading noble_info is caught and ignored, which leaves the field null,
        // and reading goes on with mystery.
        try {
            noble_info = in.readParcelable(NobleInfo.class.getClassLoader());
        } catch (Exception e) {
        }
        mystery = in.readInt();
        home_plus = in.readString();
        home_plus_ani_layout = in.readString();
        safe = in.readInt();
        safe_gold = in.readInt();
        safe_money = in.readInt();
        safe_password = in.readInt();

    }

    /**
     * Must stay in step with the Parcel constructor, with the same fields, the same order and
     * matching read and write methods.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.ad_code);
        dest.writeString(this.address);
        dest.writeInt(this.age);
        dest.writeString(this.alias);
        dest.writeString(this.avatar);
        dest.writeString(this.birthday);
        dest.writeString(this.city_key);
        dest.writeLong(this.create_time);
        dest.writeByte(this.complete ? (byte) 1 : (byte) 0);
        dest.writeParcelable(this.im_account, flags);
        dest.writeString(this.nick_name);
        dest.writeString(this.open_uid);
        dest.writeString(this.phone);
        dest.writeInt(this.sex);
        dest.writeLong(this.uid);
        dest.writeByte(this.vip ? (byte) 1 : (byte) 0);
        dest.writeLong(this.vip_expire_time);
        dest.writeString(this.social_id);
        // writeTypedList writes a count (-1 for a null list), then each element through its own
        // writeToParcel.
        dest.writeTypedList(this.moments);
        dest.writeInt(this.new_admirers);
        dest.writeInt(this.new_visitors);
        dest.writeInt(this.new_attentions);
        dest.writeInt(this.new_fans);
        dest.writeInt(this.admirers);
        dest.writeInt(this.visitors);
        dest.writeInt(this.friends);
        dest.writeInt(this.attentions);
        dest.writeInt(this.fans);
        dest.writeTypedList(this.medias);
        dest.writeString(this.constellation);
        dest.writeParcelable(this.wallet, flags);
        dest.writeInt(this.vip_trial_days);
        dest.writeInt(this.official);
        dest.writeString(this.signature);
        dest.writeString(this.real_auth_pic);
        dest.writeString(this.real_auth_status);
        dest.writeParcelable(this.user_bind_info, flags);
        dest.writeByte(this.id_card_verify ? (byte) 1 : (byte) 0);
        dest.writeParcelable(this.dun_info, flags);
        dest.writeParcelable(this.dress_up, flags);
        dest.writeParcelable(this.level, flags);
        dest.writeString(this.new_comer_pic);
        dest.writeString(this.avatar_dress);
        dest.writeParcelable(this.setting_info, flags);
        dest.writeInt(this.welfare_status);
        dest.writeInt(this.gif_avatar_switch);
        dest.writeParcelable(this.noble_info, flags);
        dest.writeInt(this.mystery);
        dest.writeString(this.home_plus);
        dest.writeString(this.home_plus_ani_layout);
        dest.writeInt(this.safe);
        dest.writeInt(this.safe_gold);
        dest.writeInt(this.safe_money);
        dest.writeInt(this.safe_password);

    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Holds accid and token, parcelled in that order. It is static, so CREATOR can build it
     * without an enclosing UserInfo.
     */
    public static class ImAccountBean implements Parcelable {
        public String accid;
        public String token;


        public ImAccountBean() {
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.accid);
            dest.writeString(this.token);
        }

        public ImAccountBean(Parcel in) {
            this.accid = in.readString();
            this.token = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<ImAccountBean> CREATOR = new Creator<ImAccountBean>() {
            @Override
            public ImAccountBean createFromParcel(Parcel source) {
                return new ImAccountBean(source);
            }

            @Override
            public ImAccountBean[] newArray(int size) {
                return new ImAccountBean[size];
            }
        };
    }

    /**
     * Parcelled as chat_limit then voice_room_hide. chat_limit defaults to "" but reads back as
     * null if null was written.
     */
    public static class SettingInfo implements Parcelable {

        public String chat_limit = "";
        public int voice_room_hide;

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.chat_limit);
            dest.writeInt(this.voice_room_hide);
        }

        public SettingInfo() {
        }

        public SettingInfo(Parcel in) {
            this.chat_limit = in.readString();
            this.voice_room_hide = in.readInt();

        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<SettingInfo> CREATOR = new Creator<SettingInfo>() {
            @Override
            public SettingInfo createFromParcel(Parcel source) {
                return new SettingInfo(source);
            }

            @Override
            public SettingInfo[] newArray(int size) {
                return new SettingInfo[size];
            }
        };

    }

    /**
     * Android looks up this public static CREATOR field to rebuild UserInfo from a Parcel, both
     * for readParcelable in UserInfoBean and for arrays.
     */
    public static final Creator<UserInfo> CREATOR = new Creator<UserInfo>() {
        @Override
        public UserInfo createFromParcel(Parcel in) {
            return new UserInfo(in);
        }

        @Override
        public UserInfo[] newArray(int size) {
            return new UserInfo[size];
        }
    };
}
