/*
 * Describes a message sender's profile (id, sex, avatars, nickname, IM id, then CP gender, weal
 * and age) as both a Parcelable and a Serializable. writeToParcel and the Parcel constructor
 * handle the nine fields in the same order. Both sex and gender use the same five-value code table
 * given in their comments.
 */
package cn.seltarel.im.bean.keep;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class SendUserInfo implements Parcelable, Serializable {
    public long uid;
    /**
     * The default of -1 is outside the 0 to 4 range, so it marks a sex that was never set.
     */
    public int sex = -1;                   //0:男；1：女；2：跨性别女；3：跨性别男;4:无性别
    public String avatar = "";
    public String avatar_dress = "";
    public String nick_name = "";
    /**
     * Has no default, so it stays null unless it is assigned or read from a parcel.
     */
    public String im_id;

    //CP信息
    public int gender;//0：男；1：女；2：跨性别女；3：跨性别男;4:无性别

    public String weal = "";
    public int age;//年龄

    public SendUserInfo() {
    }

    /**
     * Reads the long, int, four strings, int, string and int in exactly the order writeToParcel
     * writes them.
     */
    public SendUserInfo(Parcel in) {
        uid = in.readLong();
        sex = in.readInt();
        avatar = in.readString();
        avatar_dress = in.readString();
        nick_name = in.readString();
        im_id = in.readString();
        gender = in.readInt();
        weal = in.readString();
        age = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Any change to this order must be mirrored in the Parcel constructor.
        dest.writeLong(uid);
        dest.writeInt(sex);
        dest.writeString(avatar);
        dest.writeString(avatar_dress);
        dest.writeString(nick_name);
        dest.writeString(im_id);
        dest.writeInt(gender);
        dest.writeString(weal);
        dest.writeInt(age);
    }

    public static final Creator<SendUserInfo> CREATOR = new Creator<SendUserInfo>() {
        @Override
        public SendUserInfo createFromParcel(Parcel in) {
            return new SendUserInfo(in);
        }

        @Override
        public SendUserInfo[] newArray(int size) {
            return new SendUserInfo[size];
        }
    };
}
