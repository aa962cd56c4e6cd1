/*
 * Describes a banner that can be shown as a media item and passed through an Android Parcel. As a
 * MediaItem it counts only as an image, and it uses its first image as its path. isMix and isAlone
 * sort it by layout_type. writeToParcel and the Parcel constructor carry the nine fields in the
 * same order.
 */
package cn.seltarel.venus.bean;

import android.os.Parcel;
import android.os.Parcelable;

import app.media.item.MediaItem;

import java.util.List;

public class BannerBean implements MediaItem, Parcelable {
    public long id;
    public String title = "";
    public String link = ""; //链接
    public List<String> images; //图片
    public String content_model = "";//媒体资源类型
    public String key = "";//schema 的key
    public String dex = "";//schema的值
    public String layout_type = "";//屏幕展示内容类型
    public String bg_color = "";//banner 背景色

    public boolean isMix(){
        // The check ignores case, so "mix_data" and "MIX_DATA" both give true. An empty
        // layout_type gives false, but a null one would throw.
        return "MIX_DATA".equals(layout_type.toUpperCase());
    }

    public boolean isAlone(){
        return "SEPARATOR".equals(layout_type.toUpperCase());
    }

    @Override
    public boolean isVideo() {
        // Always false, so banners are never treated as video.
        return false;
    }

    @Override
    public String getUrlPath() {
        // Returns the first image, or "" when the list is null or empty; for images [a.png, b.png]
        // it returns a.png.
        return images != null && !images.isEmpty() ? images.get(0) : "";
    }

    public BannerBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeString(this.title);
        dest.writeString(this.link);
        dest.writeStringList(this.images);
        dest.writeString(this.content_model);
        dest.writeString(this.key);
        dest.writeString(this.dex);
        dest.writeString(this.layout_type);
        dest.writeString(this.bg_color);
    }

    /**
     * Reads fields in the order writeToParcel wrote them; a string written as null comes back null
     * and replaces the "" default.
     */
    public BannerBean(Parcel in) {
        this.id = in.readLong();
        this.title = in.readString();
        this.link = in.readString();
        this.images = in.createStringArrayList();
        this.content_model = in.readString();
        this.key = in.readString();
        this.dex = in.readString();
        this.layout_type = in.readString();
        this.bg_color = in.readString();
    }

    public static final Parcelable.Creator<BannerBean> CREATOR = new Parcelable.Creator<BannerBean>() {
        @Override
        public BannerBean createFromParcel(Parcel source) {return new BannerBean(source);}

        @Override
        public BannerBean[] newArray(int size) {return new BannerBean[size];}
    };
}
