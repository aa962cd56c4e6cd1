/*
 * Parcelable saved selection: a preset string and a list of SelectBean entries.
 */
package cn.seltarel.venus.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

// 锁脸、封面列表保存
public class ListSelectBean implements Parcelable {

    public String preset;
    public List<SelectBean> list;

    /**
     * Reads the list before preset, matching writeToParcel. SelectBean.CREATOR rebuilds each item,
     * and a list written as null comes back as null.
     */
    public ListSelectBean(Parcel in) {
        list = in.createTypedArrayList(SelectBean.CREATOR);
        preset = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.list);
        dest.writeString(this.preset);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ListSelectBean> CREATOR = new Creator<ListSelectBean>() {
        @Override
        public ListSelectBean createFromParcel(Parcel in) {
            return new ListSelectBean(in);
        }

        @Override
        public ListSelectBean[] newArray(int size) {
            return new ListSelectBean[size];
        }
    };
}
