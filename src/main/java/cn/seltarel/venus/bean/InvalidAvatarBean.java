/*
 * Parcelable text and image for an invalid-avatar notice: url, title and desc, each starting as an
 * empty string.
 */
package cn.seltarel.venus.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class InvalidAvatarBean implements Parcelable {
    public String url = "";
    public String title = "";
    public String desc = "";

    /**
     * This is the only constructor. It reads url, title and desc in writeToParcel order, and a
     * null written by the sender replaces the empty default.
     */
    public InvalidAvatarBean(Parcel in) {
        url = in.readString();
        title = in.readString();
        desc = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
        dest.writeString(title);
        dest.writeString(desc);
    }

    public static final Creator<InvalidAvatarBean> CREATOR = new Creator<InvalidAvatarBean>() {
        @Override
        public InvalidAvatarBean createFromParcel(Parcel in) {
            return new InvalidAvatarBean(in);
        }

        @Override
        public InvalidAvatarBean[] newArray(int size) {
            return new InvalidAvatarBean[size];
        }
    };
}
