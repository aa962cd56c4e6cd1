/*
 * Parcelable description of one image popup: id, close rule, tab order index, allowed show count,
 * key, title, link, image URLs and type. It also holds todayShowCount, which is counted locally.
 * HomePopupBean matches stored entries by this id.
 */
package cn.seltarel.venus.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ImagePopupBean implements Parcelable {
    /**
     * 弹窗id
     */
    public long id;

    /**
     * 不能关闭
     */
    public int cant_close;

    /**
     * 特定tab 的顺序下标
     */
    public int dex;

    public int show_count;

    /**
     * 弹窗的唯一key
     */
    public String key = "";

    /**
     * 本地记录的该弹窗的展示次数，用于和show_count的对比
     */
    public int todayShowCount;
    public String title = "";
    public String link = "";

    /**
     * 展示的图片链接
     */
    public List<String> images;

    /**
     * 弹窗类型
     */
    public String content_model = "";

    /**
     * Reads fields in exactly the order writeToParcel writes them, with todayShowCount last. A
     * string or list written as null comes back as null and replaces the empty-string default.
     */
    public ImagePopupBean(Parcel in) {
        id = in.readLong();
        cant_close = in.readInt();
        dex = in.readInt();
        show_count = in.readInt();
        key = in.readString();
        title = in.readString();
        link = in.readString();
        images = in.createStringArrayList();
        content_model = in.readString();
        todayShowCount = in.readInt();
    }

    /**
     * Any field added here must be read at the same position in the Parcel constructor, or every
     * later field shifts.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeInt(this.cant_close);
        dest.writeInt(this.dex);
        dest.writeInt(this.show_count);
        dest.writeString(this.key);
        dest.writeString(this.title);
        dest.writeString(this.link);
        dest.writeStringList(this.images);
        dest.writeString(this.content_model);
        dest.writeInt(todayShowCount);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ImagePopupBean> CREATOR = new Creator<ImagePopupBean>() {
        @Override
        public ImagePopupBean createFromParcel(Parcel in) {
            return new ImagePopupBean(in);
        }

        @Override
        public ImagePopupBean[] newArray(int size) {
            return new ImagePopupBean[size];
        }
    };
}
