package cn.seltarel.venus.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * WeChat user info (sns/userinfo) with the access token the app copies onto it; carried to the
 * bind-phone and profile screens as "user_info".
 */
public class WXUserInfoBean implements Parcelable {
    public String openid;
    public String nickname;
    /**
     * "1" male, "2" female, as WeChat sends it.
     */
    public String sex;
    public String headimgurl;
    public String access_token;

    public WXUserInfoBean() {
    }

    public WXUserInfoBean(Parcel in) {
        this.openid = in.readString();
        this.nickname = in.readString();
        this.sex = in.readString();
        this.headimgurl = in.readString();
        this.access_token = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.openid);
        dest.writeString(this.nickname);
        dest.writeString(this.sex);
        dest.writeString(this.headimgurl);
        dest.writeString(this.access_token);
    }

    public static final Creator<WXUserInfoBean> CREATOR = new Creator<WXUserInfoBean>() {
        @Override
        public WXUserInfoBean createFromParcel(Parcel source) {
            return new WXUserInfoBean(source);
        }

        @Override
        public WXUserInfoBean[] newArray(int size) {
            return new WXUserInfoBean[size];
        }
    };
}
