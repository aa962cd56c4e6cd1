/*
 * Wraps one page of a paged list: position and totals, a has_next flag, mode names and the items.
 * It passes through an Android Parcel, with writeToParcel and the Parcel constructor sharing one
 * field order. Items go through Parcel's generic list support, so each item must be a type Parcel
 * can write as a value, such as a Parcelable or a String.
 */
package cn.seltarel.venus.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class BasePageBean<T> implements Parcelable {
    public int page_index;
    public int page_size;
    public int total_page;
    public int total;
    /**
     * Boxed so it can be null; writeValue and readValue carry null through.
     */
    public Long timestamp;
    public boolean has_next;
    public List<String> modes;
    public List<T> content;

    public int update_num;

    public BasePageBean(Parcel in) {
        this.page_index = in.readInt();
        this.page_size = in.readInt();
        this.total_page = in.readInt();
        this.total = in.readInt();
        this.timestamp = (Long) in.readValue(Long.class.getClassLoader());
        this.has_next = in.readByte() != 0;
        this.update_num = in.readInt();
        this.modes = in.createStringArrayList();
        this.content = readContent(in);
    }

    /**
     * The cast is unchecked, so items come back as whatever types were written, whatever T the
     * caller expects.
     */
    @SuppressWarnings("unchecked")
    private static <E> List<E> readContent(Parcel in) {
        return (List<E>) in.readArrayList(BasePageBean.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.page_index);
        dest.writeInt(this.page_size);
        dest.writeInt(this.total_page);
        dest.writeInt(this.total);
        dest.writeValue(this.timestamp);
        dest.writeByte((byte) (this.has_next ? 1 : 0));
        dest.writeInt(this.update_num);
        dest.writeStringList(this.modes);
        dest.writeList(this.content);
    }

    /**
     * Raw type, so the element type T is not kept across the parcel.
     */
    public static final Creator<BasePageBean> CREATOR = new Creator<BasePageBean>() {
        @Override
        public BasePageBean createFromParcel(Parcel source) {return new BasePageBean(source);}

        @Override
        public BasePageBean[] newArray(int size) {return new BasePageBean[size];}
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
