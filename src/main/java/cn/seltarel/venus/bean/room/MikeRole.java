/*
 * Describes a seat: its index, occupant uid, real role, an optional displayed role, and died and
 * forbid_vote flags, parcelable for passing between components. getRoleByHost gives the real role,
 * while getRoleByPlayer prefers fake_role when it is set.
 */
package cn.seltarel.venus.bean.room;

import android.os.Parcel;
import android.os.Parcelable;

public class MikeRole implements Parcelable {
    public int mike; // 麦位
    public long uid;
    public Role role; // 真实角色
    public Role fake_role;
    public boolean died;
    public boolean forbid_vote;

    public MikeRole(int mike) {
        this.mike = mike;
    }

    /**
     * Reads in the order writeToParcel writes: fake_role, mike, role, uid, then the two flag
     * bytes; Role's class loader is passed so the nested Parcelable class can be found.
     */
    public MikeRole(Parcel in) {
        this.fake_role = in.readParcelable(Role.class.getClassLoader());
        this.mike = in.readInt();
        this.role = in.readParcelable(Role.class.getClassLoader());
        this.uid = in.readLong();
        this.died = in.readByte() != 0;
        this.forbid_vote = in.readByte() != 0;
    }

    public static final Creator<MikeRole> CREATOR = new Creator<MikeRole>() {
        @Override
        public MikeRole createFromParcel(Parcel in) {
            return new MikeRole(in);
        }

        @Override
        public MikeRole[] newArray(int size) {
            return new MikeRole[size];
        }
    };

    public Role getRoleByHost() {
        return role;
    }

    /**
     * Falls back to role when fake_role is null, so a seat without a displayed role shows its real
     * one; the result is null if both are null.
     */
    public Role getRoleByPlayer() {
        if (fake_role != null) {
            return fake_role;
        }
        return role;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(fake_role, flags);
        dest.writeInt(mike);
        dest.writeParcelable(role, flags);
        dest.writeLong(uid);
        dest.writeByte((byte) (died ? 1 : 0));
        dest.writeByte((byte) (forbid_vote ? 1 : 0));
    }
}
