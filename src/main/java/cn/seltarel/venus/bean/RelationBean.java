/*
 * Carries relation flags and a distance string between components as a Parcelable, writing the
 * three booleans as bytes and attention_each_other as an int.
 */
package cn.seltarel.venus.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class RelationBean implements Parcelable {
    public String distance;
    public boolean like;
    public boolean pick_up;
    public boolean can_chat;
    /**
     * Starts at -1 for objects made by the no-arg constructor, and the Parcel constructor
     * overwrites it with whatever value was written.
     */
    public int attention_each_other = -1;

    public RelationBean(Parcel in) {
        distance = in.readString();
        // Booleans are stored as the bytes 1 or 0, and any non-zero byte reads back as true; the
        // read order must match writeToParcel.
        like = in.readByte() != 0;
        pick_up = in.readByte() != 0;
        can_chat = in.readByte() != 0;
        attention_each_other = in.readInt();
    }

    public RelationBean() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(distance);
        dest.writeByte((byte) (like ? 1 : 0));
        dest.writeByte((byte) (pick_up ? 1 : 0));
        dest.writeByte((byte) (can_chat ? 1 : 0));
        dest.writeInt(attention_each_other);
    }

    public static final Creator<RelationBean> CREATOR = new Creator<RelationBean>() {
        @Override
        public RelationBean createFromParcel(Parcel in) {
            return new RelationBean(in);
        }

        @Override
        public RelationBean[] newArray(int size) {
            return new RelationBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

}
