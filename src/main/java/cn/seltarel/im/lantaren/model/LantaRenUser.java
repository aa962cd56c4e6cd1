/*
 * Carries a room member's identity, profile and display extras, and converts it to and from
 * JSONObject and Android Parcel in the same way as the seat user model but with more fields. The
 * conversion paths cover different subsets. The full constructor sets every field. toJson writes
 * account, nick, avatar, uid, sex, age and the two contract fields. The JSON constructor reads
 * those plus avatar_dress, and the Parcel pair carries the same set as the JSON constructor.
 * Fields outside a path come back with their declared defaults, so data set only through the full
 * constructor is lost after a JSON or Parcel round trip.
 */
package cn.seltarel.im.lantaren.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import cn.seltarel.im.bean.keep.MakeFriendsTagBean;

import java.io.Serializable;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Room member model. Equality and hash use accid only, as in LantaRenSeatUser.
 */
public class LantaRenUser implements Serializable, Parcelable {
    public static final String ACCOUNT_KEY = "accid"; // 聊天室账号属性 - 保存字段
    public static final String UID_KEY = "uid"; // 聊天室账号属性 - 保存字段
    public static final String NICK_KEY = "nick"; // 聊天室昵称属性 - 保存字段
    public static final String AVATAR_KEY = "avatar"; // 聊天室头像属性 - 保存字段
    public static final String AVATAR_DRESS_KEY = "avatar_dress"; // 聊天室座驾
    public static final String SEX_KEY = "sex"; // 聊天室性别属性 - 保存字段
    public static final String AGE_KEY = "age"; // 聊天室年龄属性 - 保存字段

    public static final String CONTRACT_ICON_KEY = "contract_icon"; // 频道合约图标
    public static final String CONTRACT_EFFECTS_KEY = "contract_effects"; // 频道合约特效

    public final String nick;
    public final String avatar;
    public final int sex;
    public String contract_icon;
    public String contract_effects;
    public long uid;
    public final int age;
    public String accid;

    public final String avatar_dress;


    /**
     * These four strings start empty. The full constructor overwrites them with whatever it is
     * given, even null, while the JSON and Parcel constructors leave them empty.
     */
    public String icmbg = "";
    public String bubble_i = "";
    public String bubble_a = "";
    //广播证书
    public String ad = "";
    //角色管理
    public String userRole;
    /**
     * medals holds the list reference passed to the full constructor. The JSON and Parcel
     * constructors leave it null, as they do userRole and privilegeName.
     */
    public List<MakeFriendsTagBean> medals;


    //custom data
    public String privilegeName;//贵族名字
    /**
     * Both flags stay false unless set by the full constructor.
     */
    public boolean enterPrivilege;//进场动画
    public boolean highlightPrivilege;//高亮


    /**
     * This is the only constructor that sets the privilege, medal, role and display extras, and it
     * stores every argument as given without checks.
     */
    public LantaRenUser(long uid, String account, String nick, String avatar, String avatar_dress, int sex, int age, String contract_icon, String contract_effects,
                         String privilegeName,
                         boolean enterPrivilege, boolean highlightPrivilege, List<MakeFriendsTagBean> medals, String icmbg, String bubble_i, String bubble_a, String ad, String userRole) {
        this.accid = account;
        this.nick = nick;
        this.avatar = avatar;
        this.uid = uid;
        this.avatar_dress = avatar_dress;
        this.sex = sex;
        this.age = age;
        this.contract_icon = contract_icon;
        this.contract_effects = contract_effects;

        this.privilegeName = privilegeName;
        this.enterPrivilege = enterPrivilege;
        this.highlightPrivilege = highlightPrivilege;
        this.medals = medals;

        this.icmbg = icmbg;
        this.bubble_i = bubble_i;
        this.bubble_a = bubble_a;
        this.ad = ad;
        this.userRole = userRole;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || LantaRenUser.class != o.getClass()) {
            return false;
        }
        LantaRenUser u = (LantaRenUser) o;

        // accid must be non-null here. The same field drives hashCode, so equal members always
        // share a hash.
        return accid.equals(u.accid);
    }

    public String getAccid() {
        return accid;
    }

    public int getAge() {
        return age;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getAvatar_dress() {
        return avatar_dress;
    }

    public String getNick() {
        return nick;
    }

    public int getSex() {
        return sex;
    }

    public long getUid() {
        return uid;
    }

    @Override
    public int hashCode() {

        return accid.hashCode();
    }

    /**
     * avatar_dress is not written here even though the JSON constructor reads it, so a member sent
     * through toJson comes back with an empty avatar_dress. Other empty strings are omitted, and
     * uid, sex and age are always present.
     */
    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            if (!TextUtils.isEmpty(accid)) {
                json.put(ACCOUNT_KEY, accid);
            }
            if (!TextUtils.isEmpty(nick)) {
                json.put(NICK_KEY, nick);
            }
            if (!TextUtils.isEmpty(avatar)) {
                json.put(AVATAR_KEY, avatar);
            }
            if (!TextUtils.isEmpty(contract_icon)) {
                json.put(CONTRACT_ICON_KEY, contract_icon);
            }
            if (!TextUtils.isEmpty(contract_effects)) {
                json.put(CONTRACT_EFFECTS_KEY, contract_effects);
            }
            json.put(UID_KEY, uid);
            json.put(SEX_KEY, sex);
            json.put(AGE_KEY, age);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return json;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is accid, uid, nick, avatar, avatar_dress, sex, age, contract_icon,
        // contract_effects, and it must match the Parcel constructor field for field.
        dest.writeString(this.accid);
        dest.writeLong(this.uid);
        dest.writeString(this.nick);
        dest.writeString(this.avatar);
        dest.writeString(this.avatar_dress);
        dest.writeInt(this.sex);
        dest.writeInt(this.age);
        dest.writeString(this.contract_icon);
        dest.writeString(this.contract_effects);
    }

    public static final Parcelable.Creator<LantaRenUser> CREATOR = new Parcelable.Creator<LantaRenUser>() {
        @Override
        public LantaRenUser createFromParcel(Parcel source) {
            return new LantaRenUser(source);
        }

        @Override
        public LantaRenUser[] newArray(int size) {
            return new LantaRenUser[size];
        }
    };


    /**
     * Absent keys give empty strings, uid 0, and sex and age -1. The fields not listed here keep
     * their declared defaults.
     */
    public LantaRenUser(JSONObject json) {
        accid = json.optString(ACCOUNT_KEY, "");
        nick = json.optString(NICK_KEY, "");
        avatar = json.optString(AVATAR_KEY, "");
        uid = json.optLong(UID_KEY, 0);
        avatar_dress = json.optString(AVATAR_DRESS_KEY, "");
        sex = json.optInt(SEX_KEY, -1);
        age = json.optInt(AGE_KEY, -1);
        contract_icon = json.optString(CONTRACT_ICON_KEY, "");
        contract_effects = json.optString(CONTRACT_EFFECTS_KEY, "");
    }

    public LantaRenUser(Parcel in) {
        this.accid = in.readString();
        this.uid = in.readLong();
        this.nick = in.readString();
        this.avatar = in.readString();
        this.avatar_dress = in.readString();
        this.sex = in.readInt();
        this.age = in.readInt();
        this.contract_icon = in.readString();
        this.contract_effects = in.readString();
    }
}
