package cn.seltarel.im.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The user a chat-room message mentions, passed to the message input in its arguments ("at").
 */
public class AtBean implements Parcelable {
    public long uid;
    // shown after "@" when the input inserts the mention
    public String name;

    public AtBean(long uid) {
        this.uid = uid;
    }

    protected AtBean(Parcel in) {
        uid = in.readLong();
        name = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(uid);
        dest.writeString(name);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<AtBean> CREATOR = new Creator<AtBean>() {
        @Override
        public AtBean createFromParcel(Parcel in) {
            return new AtBean(in);
        }

        @Override
        public AtBean[] newArray(int size) {
            return new AtBean[size];
        }
    };
}
