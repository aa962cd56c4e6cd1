/*
 * Media entry for pictures, videos and avatars that implements MediaItem and passes through
 * Parcels. Each URL getter prefers its plain field. Otherwise it passes the encrypt field to
 * WeliLib's doTheSecrypt with argument 6, and it returns an empty string when both fields are
 * empty. getUrlPath always returns the frame or picture URL.
 */
package cn.seltarel.venus.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import cn.seltarel.common.libs.WeliLib;

import app.media.item.MediaItem;

public class MediaBean implements MediaItem, Parcelable {
    /**
     * These constants are non-final statics, so isPhoto and isVideo compare against whatever
     * values they hold at call time.
     */
    public static String RESOURCE_TYPE_PICTURE = "PICTURE";
    public static String RESOURCE_TYPE_VIDEO = "VIDEO";
    public static String RESOURCE_TYPE_AVATAR = "AVATAR";

    // 资源类型
    public String resource_type;
    public String frame_encrypt_url;
    public String encrypt_url;

    public String frame_url;
    public String url;

    public boolean changed = false;

    public MediaBean() {

    }

    /**
     * Example: with frame_url empty and frame_encrypt_url set, it returns the doTheSecrypt result.
     * With both empty, it returns an empty string rather than null.
     */
    public String getPhotoUrl() {
        if (!TextUtils.isEmpty(frame_url)) {
            return frame_url;
        }
        if (TextUtils.isEmpty(frame_encrypt_url)) {
            return "";
        }
        return WeliLib.getInstance().doTheSecrypt(frame_encrypt_url, 6);
    }

    /**
     * Same fallback as getPhotoUrl, applied to url and encrypt_url.
     */
    public String getVideoUrl() {
        if (!TextUtils.isEmpty(url)) {
            return url;
        }
        if (TextUtils.isEmpty(encrypt_url)) {
            return "";
        }
        return WeliLib.getInstance().doTheSecrypt(encrypt_url, 6);
    }

    /**
     * equals is called on the constant, so a null resource_type gives false instead of throwing.
     */
    public boolean isPhoto() {
        return RESOURCE_TYPE_PICTURE.equals(resource_type);
    }

    @Override
    public boolean isVideo() {
        return RESOURCE_TYPE_VIDEO.equals(resource_type);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.resource_type);
        dest.writeString(this.frame_encrypt_url);
        dest.writeString(this.encrypt_url);
        dest.writeString(this.frame_url);
        dest.writeString(this.url);
        // The boolean is stored as one byte, 1 for true, and the reader treats any nonzero byte as
        // true.
        dest.writeByte(this.changed ? (byte) 1 : (byte) 0);
    }

    /**
     * For video items this also yields the frame URL, not the video URL.
     */
    @Override
    public String getUrlPath() {
        return getPhotoUrl();
    }

    public MediaBean(Parcel in) {
        this.resource_type = in.readString();
        this.frame_encrypt_url = in.readString();
        this.encrypt_url = in.readString();
        this.frame_url = in.readString();
        this.url = in.readString();
        this.changed = in.readByte() != 0;
    }

    public static final Creator<MediaBean> CREATOR = new Creator<MediaBean>() {
        @Override
        public MediaBean createFromParcel(Parcel source) {
            return new MediaBean(source);
        }

        @Override
        public MediaBean[] newArray(int size) {
            return new MediaBean[size];
        }
    };
}
