/*
 * Holds two int flags and moves them through an Android Parcel, writing and reading chat_switch
 * before verifying.
 */
package cn.seltarel.venus.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class VerifyBean implements Parcelable {
    public int chat_switch;
    public int verifying;

    /**
     * This is the only constructor and it takes a Parcel, so an instance can't be built without
     * one; its read order must match writeToParcel.
     */
    public VerifyBean(Parcel in) {
        chat_switch = in.readInt();
        verifying = in.readInt();
    }

    public static final Creator<VerifyBean> CREATOR = new Creator<VerifyBean>() {
        @Override
        public VerifyBean createFromParcel(Parcel in) {
            return new VerifyBean(in);
        }

        @Override
        public VerifyBean[] newArray(int size) {
            return new VerifyBean[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(chat_switch);
        dest.writeInt(verifying);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
