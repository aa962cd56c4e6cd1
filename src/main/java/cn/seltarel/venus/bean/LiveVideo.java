/*
 * Parcelable video item holding cover and video URLs, an id, a height and width, and a time value.
 */
package cn.seltarel.venus.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class LiveVideo implements Parcelable {
    public String cover = "";
    public String video = "";
    public long id;
    public int height = 0;
    public int width = 0;
    public int time = 0;

    public LiveVideo() {
    }

    /**
     * Writes cover, video, id, height, width, time, and the Parcel constructor reads that same
     * order. height must precede width on both sides, or the two values would swap.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(cover);
        dest.writeString(video);
        dest.writeLong(this.id);
        dest.writeInt(height);
        dest.writeInt(width);
        dest.writeInt(time);
    }

    public LiveVideo(Parcel in) {
        cover = in.readString();
        video = in.readString();
        id = in.readLong();
        height = in.readInt();
        width = in.readInt();
        time = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<LiveVideo> CREATOR = new Creator<LiveVideo>() {
        @Override
        public LiveVideo createFromParcel(Parcel source) {
            return new LiveVideo(source);
        }

        @Override
        public LiveVideo[] newArray(int size) {
            return new LiveVideo[size];
        }
    };
}
