/*
 * A parcelable media entry holding a path, a thumbnail path and a media type string. The no-arg
 * constructor gives empty paths and the current defaultType. Parcel writing and reading both
 * follow the order path, thumbPath, mediaType.
 */
package cn.seltarel.common.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class MediaItemBean implements Parcelable {
    /**
     * This is not final. Assigning a new value changes the mediaType of every bean built
     * afterwards through the no-arg constructor, while existing beans keep their own value.
     */
    public static String defaultType = "PICTURE";
    public String path;
    public String thumbPath = "";
    public String mediaType = defaultType;

    public MediaItemBean() {
        path = "";
    }

    public MediaItemBean(Parcel in) {
        path = in.readString();
        thumbPath = in.readString();
        mediaType = in.readString();
    }

    public static final Creator<MediaItemBean> CREATOR = new Creator<MediaItemBean>() {
        @Override
        public MediaItemBean createFromParcel(Parcel in) {
            return new MediaItemBean(in);
        }

        @Override
        public MediaItemBean[] newArray(int size) {
            return new MediaItemBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(path);
        parcel.writeString(thumbPath);
        parcel.writeString(mediaType);
    }

    /**
     * Stores the arguments as given, nulls included.
     */
    public MediaItemBean(String path, String thumbPath, String mediaType) {
        this.path = path;
        this.thumbPath = thumbPath;
        this.mediaType = mediaType;
    }
}
