/*
 * Holds an account's uid, token, binding and completion flags, profile, login type, and random
 * nickname and avatar choices with highlight text per sex. It travels through an Android Parcel.
 * writeToParcel emits the fields in one fixed order and the Parcel constructor reads them back in
 * that same order, so both must change together.
 */
package cn.seltarel.venus.bean;

import android.os.Parcel;
import android.os.Parcelable;

import cn.seltarel.common.bean.HighLightTextBean;

import java.util.ArrayList;

public class AccountInfo implements Parcelable {
    public long uid;
    /**
     * Starts as an empty string rather than null, but a parcel read replaces it with whatever was
     * written, including null.
     */
    public String acctk = "";//token, 存储唯一标识
    public boolean bind_phone;
    public boolean bind_wx;
    public boolean complete;
    public UserInfoBean user_info;
    public int is_grey;
    public String login_type;
    public ArrayList<String> random_nicks;
    public ArrayList<String> male_random_avatars;
    public ArrayList<String> female_random_avatars;
    public HighLightTextBean female_hl_text;
    public HighLightTextBean male_hl_text;

    public AccountInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.uid);
        dest.writeString(this.acctk);
        // Each boolean becomes one byte, 1 or 0, and the reader treats any nonzero byte as true.
        dest.writeByte((byte) (this.bind_phone ? 1 : 0));
        dest.writeByte((byte) (this.bind_wx ? 1 : 0));
        dest.writeByte((byte) (this.complete ? 1 : 0));
        // writeParcelable records the object's class before its data, which is why the reader
        // supplies the class loader of UserInfoBean and of HighLightTextBean.
        dest.writeParcelable(this.user_info, flags);
        dest.writeInt(this.is_grey);
        dest.writeString(this.login_type);
        // The three string lists follow in this order; a null list comes back as null from
        // createStringArrayList.
        dest.writeStringList(this.random_nicks);
        dest.writeStringList(this.male_random_avatars);
        dest.writeStringList(this.female_random_avatars);
        dest.writeParcelable(this.female_hl_text, flags);
        dest.writeParcelable(this.male_hl_text, flags);
    }

    public AccountInfo(Parcel in) {
        this.uid = in.readLong();
        this.acctk = in.readString();
        this.bind_phone = in.readByte() != 0;
        this.bind_wx = in.readByte() != 0;
        this.complete = in.readByte() != 0;
        this.user_info = in.readParcelable(UserInfoBean.class.getClassLoader());
        this.is_grey = in.readInt();
        this.login_type = in.readString();
        this.random_nicks = in.createStringArrayList();
        this.male_random_avatars = in.createStringArrayList();
        this.female_random_avatars = in.createStringArrayList();
        this.female_hl_text = in.readParcelable(HighLightTextBean.class.getClassLoader());
        this.male_hl_text = in.readParcelable(HighLightTextBean.class.getClassLoader());
    }

    /**
     * Android finds this static CREATOR to rebuild AccountInfo objects and arrays from a parcel.
     */
    public static final Creator<AccountInfo> CREATOR = new Creator<AccountInfo>() {
        @Override
        public AccountInfo createFromParcel(Parcel source) {
            return new AccountInfo(source);
        }

        @Override
        public AccountInfo[] newArray(int size) {
            return new AccountInfo[size];
        }
    };
}
