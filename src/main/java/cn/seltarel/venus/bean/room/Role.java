/*
 * Writes a role's id, name and index to a Parcel and rebuilds it through CREATOR. The Parcel
 * constructor must read a long, then a string, then an int, which is exactly the order
 * writeToParcel writes them.
 */
package cn.seltarel.venus.bean.room;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A game role held on a seat (real or fake): its id, display name and icon index.
 */
public class Role implements Parcelable {
    public long id;
    public String name;
    public int index;

    /**
     * If the reads are reordered against writeToParcel, for example reading the int before the
     * string, name and index come back wrong.
     */
    protected Role(Parcel in) {
        id = in.readLong();
        name = in.readString();
        index = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(name);
        dest.writeInt(index);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Role> CREATOR = new Creator<Role>() {
        @Override
        public Role createFromParcel(Parcel in) {
            return new Role(in);
        }

        @Override
        public Role[] newArray(int size) {
            return new Role[size];
        }
    };
}
