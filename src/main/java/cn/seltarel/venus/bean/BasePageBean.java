package cn.seltarel.venus.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * One page of a paged list together with its paging counters.
 */
public class BasePageBean<T> implements Parcelable {
    public int page_index;
    public int page_size;
    public int total_page;
    public int total;
    public Long timestamp;
    public boolean has_next;
    public List<String> modes;
    public List<T> content;

    public int update_num;

    /**
     * Reads fields in the same order writeToParcel writes them; both must change together.
     */
    public BasePageBean(Parcel in) {
        this.page_index = in.readInt();
        this.page_size = in.readInt();
        this.total_page = in.readInt();
        this.total = in.readInt();
        this.timestamp = in.readLong();
        // has_next travels as one byte, and any non-zero value reads as true.
        this.has_next = in.readByte() != 0;
        this.update_num = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.page_index);
        dest.writeInt(this.page_size);
        dest.writeInt(this.total_page);
        dest.writeInt(this.total);
        dest.writeLong(this.timestamp);
        dest.writeByte((byte) (this.has_next ? 1 : 0));
        dest.writeInt(this.update_num);
    }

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
