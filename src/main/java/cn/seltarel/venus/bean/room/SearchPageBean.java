/*
 * One page of search hits with paging counts, an optional timestamp and the hit list, parcelable
 * for passing between components. Both directions handle the fields in the order page_index,
 * page_size, total_page, total, timestamp, has_next, content.
 */
package cn.seltarel.venus.bean.room;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class SearchPageBean implements Parcelable{

    public List<SearchBean> content;
    public boolean has_next;
    public int page_index;
    public int page_size;
    public int total;
    public int total_page;
    public Long timestamp;

    public SearchPageBean(Parcel in) {
        page_index = in.readInt();
        page_size = in.readInt();
        total_page = in.readInt();
        total = in.readInt();
        // timestamp is a nullable Long: a leading byte of 0 means null, otherwise the long
        // follows. Example: null writes only byte 0, while 42 writes byte 1 and then 42.
        if (in.readByte() == 0) {
            timestamp = null;
        } else {
            timestamp = in.readLong();
        }
        has_next = in.readByte() != 0;
        // The list comes last and is rebuilt through SearchBean.CREATOR.
        content = in.createTypedArrayList(SearchBean.CREATOR);
    }


    public static final Creator<SearchPageBean> CREATOR = new Creator<SearchPageBean>() {
        @Override
        public SearchPageBean createFromParcel(Parcel in) {
            return new SearchPageBean(in);
        }

        @Override
        public SearchPageBean[] newArray(int size) {
            return new SearchPageBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(page_index);
        dest.writeInt(page_size);
        dest.writeInt(total_page);
        dest.writeInt(total);
        // The marker byte must be written before the value so the constructor knows whether a long
        // follows.
        if (timestamp == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(timestamp);
        }
        dest.writeByte((byte) (has_next ? 1 : 0));
        dest.writeTypedList(content);
    }
}
