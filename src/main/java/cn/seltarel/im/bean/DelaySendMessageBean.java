/*
 * Parcelable pair of a nim value and a message content, so the pair can travel between Android
 * components.
 */
package cn.seltarel.im.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class DelaySendMessageBean implements Parcelable {

    public String content;
    public String nim;

    public DelaySendMessageBean(String nim, String content) {
        this.nim = nim;
        this.content = content;
    }

    public static final Creator<DelaySendMessageBean> CREATOR = new Creator<DelaySendMessageBean>() {
        @Override
        public DelaySendMessageBean createFromParcel(Parcel source) {
            return new DelaySendMessageBean(source);
        }

        @Override
        public DelaySendMessageBean[] newArray(int size) {
            return new DelaySendMessageBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Written as nim then content; the Parcel constructor reads in the same order, and
        // changing one side alone would swap the two fields.
        dest.writeString(nim);
        dest.writeString(content);
    }

    public DelaySendMessageBean(Parcel in) {
        this.nim = in.readString();
        this.content = in.readString();
    }
}
