/*
 * Records one vote outcome, the target user id and a list of Long values, and parcels it as a long
 * followed by a generic list.
 */
package cn.seltarel.im.bean.room;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class VoteResult implements Parcelable {
    public long target_uid;
    /**
     * Elements are boxed Longs, which writeList and readArrayList handle as standard parcel
     * values.
     */
    public List<Long> votes;

    public VoteResult() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.target_uid);
        // writeList also handles a null list, and the reader returns null for it.
        dest.writeList(this.votes);
    }

    /**
     * Reads the long and the list that writeToParcel writes, so both sides must change together.
     */
    public VoteResult(Parcel in) {
        this.target_uid = in.readLong();
        // Long's class loader is passed so the boxed elements can be read back into an ArrayList.
        this.votes = in.readArrayList(Long.class.getClassLoader());
    }

    public static final Parcelable.Creator<VoteResult> CREATOR = new Parcelable.Creator<VoteResult>() {
        @Override
        public VoteResult createFromParcel(Parcel source) {
            return new VoteResult(source);
        }

        @Override
        public VoteResult[] newArray(int size) {
            return new VoteResult[size];
        }
    };
}
