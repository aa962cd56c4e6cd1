/*
 * A recommended room entry that can be sent through a Parcel. The Parcel constructor and
 * writeToParcel handle the same twelve values in the same order, from avatar to password, with
 * room_flag and password last. password is declared at the end of the class but is still part of
 * the parcel.
 */
package cn.seltarel.venus.bean.home;

import android.os.Parcel;
import android.os.Parcelable;

public class RoomRecommendItem implements Parcelable{

    public String avatar;
    public String cover;
    public String desc;
    public String game_name;
    public String label;
    public String nick_name;
    public long room_id;
    public String room_name;
    public String room_flag;
    public int status;
    public long uid;

    /**
     * Order must match writeToParcel value by value: for example room_id is the seventh value,
     * read as a long right after nick_name; swapping two reads would mix values of different types
     * and corrupt every later field.
     */
    public RoomRecommendItem(Parcel in) {
        avatar = in.readString();
        cover = in.readString();
        desc = in.readString();
        game_name = in.readString();
        label = in.readString();
        nick_name = in.readString();
        room_id = in.readLong();
        room_name = in.readString();
        status = in.readInt();
        uid = in.readLong();
        room_flag = in.readString();
        password = in.readString();
    }

    /**
     * BloodListBean passes this CREATOR to rebuild its typed list of rooms.
     */
    public static final Creator<RoomRecommendItem> CREATOR = new Creator<RoomRecommendItem>() {
        @Override
        public RoomRecommendItem createFromParcel(Parcel in) {
            return new RoomRecommendItem(in);
        }

        @Override
        public RoomRecommendItem[] newArray(int size) {
            return new RoomRecommendItem[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(avatar);
        dest.writeString(cover);
        dest.writeString(desc);
        dest.writeString(game_name);
        dest.writeString(label);
        dest.writeString(nick_name);
        dest.writeLong(room_id);
        dest.writeString(room_name);
        dest.writeInt(status);
        dest.writeLong(uid);
        dest.writeString(room_flag);
        dest.writeString(password);
    }

    /**
     * Declared after the methods but still parcelled last in both directions.
     */
    public String password;
}
