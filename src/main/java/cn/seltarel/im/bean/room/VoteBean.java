/*
 * Carries the two longs through a Parcel. The Parcel constructor has to read end_time and then
 * target_uid, in the order writeToParcel writes them, or the values come out swapped.
 */
package cn.seltarel.im.bean.room;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A vote under way in a game room: who is voted on and when voting ends.
 */
public class VoteBean implements Parcelable {
    public long end_time;
    public long target_uid;

    public VoteBean(long end_time, long target_uid) {
        this.end_time = end_time;
        this.target_uid = target_uid;
    }

    protected VoteBean(Parcel in) {
        end_time = in.readLong();
        target_uid = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the contract for the Parcel constructor above.
        dest.writeLong(end_time);
        dest.writeLong(target_uid);
    }

    @Override
    public int describeContents() {
        // The object holds no file descriptors, so no content flags are needed.
        return 0;
    }

    public static final Creator<VoteBean> CREATOR = new Creator<VoteBean>() {
        @Override
        public VoteBean createFromParcel(Parcel in) {
            return new VoteBean(in);
        }

        @Override
        public VoteBean[] newArray(int size) {
            return new VoteBean[size];
        }
    };
}
