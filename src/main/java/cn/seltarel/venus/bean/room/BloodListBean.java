/*
 * A page of room entries with a has_next flag, navigation tabs and a teaching link, parcelable for
 * passing between components. Only rooms, has_next and teach_link go through the Parcel;
 * navigation is not written, so it is null in a copy rebuilt from a Parcel.
 */
package cn.seltarel.venus.bean.room;

import android.os.Parcel;
import android.os.Parcelable;

import cn.seltarel.venus.bean.home.RoomRecommendItem;

import java.util.List;

public class BloodListBean implements Parcelable {

    public boolean has_next;
    public List<RoomRecommendItem> rooms ;
    public Navigation navigation;
    public String teach_link;

    /**
     * Reads rooms through RoomRecommendItem.CREATOR first, then the has_next byte, then
     * teach_link, the same order writeToParcel uses.
     */
    public BloodListBean(Parcel in) {
        rooms = in.createTypedArrayList(RoomRecommendItem.CREATOR);
        has_next = in.readByte() != 0;
        teach_link = in.readString();
    }

    public static final Creator<BloodListBean> CREATOR = new Creator<BloodListBean>() {
        @Override
        public BloodListBean createFromParcel(Parcel in) {
            return new BloodListBean(in);
        }

        @Override
        public BloodListBean[] newArray(int size) {
            return new BloodListBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(rooms);
        // has_next is stored as 1 or 0 and read back as byte != 0.
        dest.writeByte((byte) (has_next ? 1 : 0));
        dest.writeString(teach_link);
    }
}
