/*
 * Holds a user's third-party binding fields (avatar, nickname, openid and unionid) and moves them
 * across an Android Parcel in that order. The binding counts as present only when wx_openid has
 * text.
 */
package cn.seltarel.venus.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public class UserBindInfo implements Parcelable {

    public String wx_avatar = "";
    public String wx_nick_name = "";
    public String wx_openid = "";
    public String wx_unionid = "";

    /**
     * TextUtils.isEmpty treats null and "" alike, so both the default "" and a null read back from
     * a parcel give false; any non-empty openid gives true.
     */
    public boolean hasBindWeChat() {
        return !TextUtils.isEmpty(wx_openid);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.wx_avatar);
        dest.writeString(this.wx_nick_name);
        dest.writeString(this.wx_openid);
        dest.writeString(this.wx_unionid);
    }

    public UserBindInfo() {
    }

    public UserBindInfo(Parcel in) {
        this.wx_avatar = in.readString();
        this.wx_nick_name = in.readString();
        this.wx_openid = in.readString();
        this.wx_unionid = in.readString();
    }

    public static final Parcelable.Creator<UserBindInfo> CREATOR = new Parcelable.Creator<UserBindInfo>() {
        @Override
        public UserBindInfo createFromParcel(Parcel source) {
            return new UserBindInfo(source);
        }

        @Override
        public UserBindInfo[] newArray(int size) {
            return new UserBindInfo[size];
        }
    };
}
