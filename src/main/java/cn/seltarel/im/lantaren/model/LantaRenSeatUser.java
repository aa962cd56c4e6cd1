/*
 * Holds one seat occupant's identity and profile (account, uid, nickname, avatar, sex, age) and
 * moves it between three forms: a JSONObject via toJson and the JSON constructor, an Android
 * Parcel via writeToParcel and the Parcel constructor, and Java serialization. Equality and
 * hashing rest on accid alone, so two instances with the same accid but different profiles are
 * equal. In the JSON path the writer and reader must agree on keys. In the Parcel path they must
 * agree on field order.
 */
package cn.seltarel.im.lantaren.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class LantaRenSeatUser implements Serializable, Parcelable {
    public static final String ACCOUNT_KEY = "accid"; // 聊天室账号属性 - 保存字段
    public static final String UID_KEY = "uid"; // 聊天室账号属性 - 保存字段
    public static final String NICK_KEY = "nick"; // 聊天室昵称属性 - 保存字段
    public static final String AVATAR_KEY = "avatar"; // 聊天室头像属性 - 保存字段
    public static final String SEX_KEY = "sex"; // 聊天室性别属性 - 保存字段
    public static final String AGE_KEY = "age"; // 聊天室年龄属性 - 保存字段

    public final String name;
    public final String avatar;
    public final int sex;
    /**
     * uid and accid are the only fields left non-final, so they can be changed after construction.
     */
    public long uid;
    public final int age;

    /**
     * 聊天室中username，第三方可用于标识自己的用户账号信息，如果为需要，可以用昵称代替
     */
    public String accid;

    public LantaRenSeatUser(long uid, String account, String name, String avatar, int sex, int age) {
        this.accid = account;
        this.name = name;
        this.avatar = avatar;
        this.uid = uid;
        this.sex = sex;
        this.age = age;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        // Exact class match, so a subclass instance never equals a LantaRenSeatUser.
        if (o == null || LantaRenSeatUser.class != o.getClass()) {
            return false;
        }

        LantaRenSeatUser u = (LantaRenSeatUser) o;

        // Only accid is compared, and it must be non-null here because equals is called on it
        // directly. hashCode hashes the same field so that equal users share a hash.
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

    public String getNick() {
        return name;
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
     * Empty or null strings are left out, while uid, sex and age are always written. For example,
     * a user with a null avatar yields no avatar key, and reading that JSON back through the JSON
     * constructor gives an empty avatar instead of null.
     */
    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            if (!TextUtils.isEmpty(accid)) {
                json.put(ACCOUNT_KEY, accid);
            }
            if (!TextUtils.isEmpty(name)) {
                json.put(NICK_KEY, name);
            }
            if (!TextUtils.isEmpty(avatar)) {
                json.put(AVATAR_KEY, avatar);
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
        // Zero marks that the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields are written as accid, uid, name, avatar, sex, age. The Parcel constructor reads
        // them back in exactly this order, so changing one side alone shifts every later value.
        dest.writeString(this.accid);
        dest.writeLong(this.uid);
        dest.writeString(this.name);
        dest.writeString(this.avatar);
        dest.writeInt(this.sex);
        dest.writeInt(this.age);
    }

    public static final Parcelable.Creator<LantaRenSeatUser> CREATOR = new Parcelable.Creator<LantaRenSeatUser>() {
        @Override
        public LantaRenSeatUser createFromParcel(Parcel source) {
            return new LantaRenSeatUser(source);
        }

        @Override
        public LantaRenSeatUser[] newArray(int size) {
            return new LantaRenSeatUser[size];
        }
    };

    /**
     * Missing keys fall back to empty strings and uid 0, and a JSON without sex or age yields -1
     * for each.
     */
    public LantaRenSeatUser(JSONObject json) {
        accid = json.optString(ACCOUNT_KEY, "");
        name = json.optString(NICK_KEY, "");
        avatar = json.optString(AVATAR_KEY, "");
        uid = json.optLong(UID_KEY, 0);
        sex = json.optInt(SEX_KEY, -1);
        age = json.optInt(AGE_KEY, -1);
    }

    public LantaRenSeatUser(Parcel in) {
        this.accid = in.readString();
        this.uid = in.readLong();
        this.name = in.readString();
        this.avatar = in.readString();
        this.sex = in.readInt();
        this.age = in.readInt();
    }
}
