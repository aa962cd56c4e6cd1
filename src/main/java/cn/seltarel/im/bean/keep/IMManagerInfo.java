/*
 * Holds one chat room member record (user id, nickname, avatar, account id and member role) and
 * moves it between Android components as a Parcelable. The Parcel constructor reads the fields in
 * the same order that writeToParcel writes them: uid, nick, avatar, accid, then
 * chat_room_user_type. CREATOR is what the platform calls to rebuild single objects and typed
 * arrays.
 */
package cn.seltarel.im.bean.keep;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

public class IMManagerInfo implements Parcelable {

    public String nick = "";
    public String avatar = "";

    //    0:普通成员 1:管理员 2:所有者
    public String chat_room_user_type;
    public long uid;
    public String accid = "";

    public IMManagerInfo() {
    }

    public IMManagerInfo(long uid) {
        this.uid = uid;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them, so both must change together.
     * The empty-string defaults are replaced by whatever the parcel holds, which may be null.
     */
    public IMManagerInfo(Parcel in) {
        this.uid = in.readLong();
        this.nick = in.readString();
        this.avatar = in.readString();
        this.accid = in.readString();
        this.chat_room_user_type = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        // The uid long comes first, then the four strings, matching the read order in the Parcel
        // constructor.
        dest.writeLong(this.uid);
        dest.writeString(this.nick);
        dest.writeString(this.avatar);
        dest.writeString(this.accid);
        dest.writeString(this.chat_room_user_type);
    }

    public static final Creator<IMManagerInfo> CREATOR = new Creator<IMManagerInfo>() {
        @Override
        public IMManagerInfo createFromParcel(Parcel in) {
            return new IMManagerInfo(in);
        }

        @Override
        public IMManagerInfo[] newArray(int size) {
            return new IMManagerInfo[size];
        }
    };
}
