/*
 * Carries a user's profile (id, sex, avatar and frame, nickname, IM account, gold hat flag and a
 * gift total with its gift list) as both a Parcelable and a Serializable. The Parcel constructor
 * and writeToParcel go through the fields in the same order. The nested IMAccount is parceled
 * inside the parent, and gifts are parceled as a typed list through GiftBean.CREATOR. The nullable
 * Boolean show_gold_hat is written as one tri-state byte, and getShowGoldHat collapses it to a
 * plain boolean.
 */
package cn.seltarel.im.bean.keep;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

public class IMUserInfo implements Parcelable, Serializable {
    public long uid;
    /**
     * Starts at -1, which is outside the listed codes 0 to 2, so an unset sex can be told apart
     * from a real value.
     */
    public int sex = -1;              //0:男；1：女；2：跨性别
    public String avatar = "";
    public String avatar_dress; //头像框
    public String nick_name = "";
    public IMAccount im_account;
    public Boolean show_gold_hat;     //是否展示黄金帽子
    public long diamond_cost;         //理论CP的总价值
    public List<GiftBean> gifts;      //理论CP的礼物列表


    public IMUserInfo() {
    }

    public IMUserInfo(Parcel in) {
        this.uid = in.readLong();
        this.sex = in.readInt();
        this.avatar = in.readString();
        this.avatar_dress = in.readString();
        this.nick_name = in.readString();
        // Uses IMAccount's class loader so the nested object can be rebuilt; a null written by
        // writeParcelable comes back as null.
        this.im_account = in.readParcelable(IMAccount.class.getClassLoader());
        byte tmpShowGoldHat = in.readByte();
        // Byte 0 restores null, byte 1 restores true, and any other byte gives false, matching the
        // 0/1/2 encoding in writeToParcel.
        this.show_gold_hat = tmpShowGoldHat == 0 ? null : tmpShowGoldHat == 1;
        this.diamond_cost = in.readLong();
        // Rebuilds the list with GiftBean.CREATOR, which pairs with writeTypedList on the write
        // side.
        this.gifts = in.createTypedArrayList(GiftBean.CREATOR);
    }

    public static final Creator<IMUserInfo> CREATOR = new Creator<IMUserInfo>() {
        @Override
        public IMUserInfo createFromParcel(Parcel in) {
            return new IMUserInfo(in);
        }

        @Override
        public IMUserInfo[] newArray(int size) {
            return new IMUserInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.uid);
        dest.writeInt(this.sex);
        dest.writeString(this.avatar);
        dest.writeString(this.avatar_dress);
        dest.writeString(this.nick_name);
        dest.writeParcelable(this.im_account, flags);
        // Encodes the Boolean in one byte: null is 0, true is 1 and false is 2. For example, false
        // is written as 2 and read back as false.
        dest.writeByte(this.show_gold_hat == null ? (byte) 0 : this.show_gold_hat ? (byte) 1 : (byte) 2);
        dest.writeLong(this.diamond_cost);
        dest.writeTypedList(this.gifts);
    }

    /**
     * Treats null as false, so callers never have to unbox a null Boolean.
     */
    public boolean getShowGoldHat() {
        return this.show_gold_hat != null && show_gold_hat;
    }

    /**
     * Holds only the IM account id, which is parceled as a single string.
     */
    @Keep
    public static class IMAccount implements Parcelable, Serializable {
        public String accid = "";

        public IMAccount() {
        }

        public IMAccount(Parcel in) {
            this.accid = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.accid);
        }

        public static final Creator<IMAccount> CREATOR = new Creator<IMAccount>() {
            @Override
            public IMAccount createFromParcel(Parcel in) {
                return new IMAccount(in);
            }

            @Override
            public IMAccount[] newArray(int size) {
                return new IMAccount[size];
            }
        };
    }
}
