/*
 * Parcelable pair of strings, text_normal and image_normal, compared by value over both fields.
 * writeToParcel and the Parcel constructor share one format, text first and then image, so both
 * must change together if a field is added.
 */
package cn.seltarel.im.bean.keep;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

public class DunInfo implements Parcelable {
    public String text_normal= "";
    public String image_normal= "";

    public DunInfo() {
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Requires an exact class match, so an instance of a subclass never equals a DunInfo.
        if (o == null || DunInfo.class != o.getClass()) return false;

        DunInfo info = (DunInfo) o;
        if (!this.text_normal.equals(info.text_normal)) return false;
        if (!this.image_normal.equals(info.image_normal)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Hashes the same two fields that equals compares, so equal objects hash alike.
        return Objects.hash(text_normal, image_normal);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.text_normal);
        dest.writeString(this.image_normal);
    }

    public DunInfo(Parcel in) {
        // Reads back in the order writeToParcel wrote, text before image.
        this.text_normal = in.readString();
        this.image_normal = in.readString();
    }

    public static final Creator<DunInfo> CREATOR = new Creator<DunInfo>() {
        @Override
        public DunInfo createFromParcel(Parcel source) {
            return new DunInfo(source);
        }

        @Override
        public DunInfo[] newArray(int size) {
            return new DunInfo[size];
        }
    };
}
