/*
 * Wraps a list of FlipBean items and makes it Parcelable, writing the list with writeTypedList and
 * reading it back through FlipBean's CREATOR.
 */
package cn.seltarel.venus.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class NoticeBean implements Parcelable {

    public ArrayList<FlipBean> list;

    public NoticeBean(Parcel in) {
        // Reads the list in the format writeTypedList produces, and a list written as null comes
        // back null.
        list = in.createTypedArrayList(FlipBean.CREATOR);
    }

    public static final Creator<NoticeBean> CREATOR = new Creator<NoticeBean>() {
        @Override
        public NoticeBean createFromParcel(Parcel in) {
            return new NoticeBean(in);
        }

        @Override
        public NoticeBean[] newArray(int size) {
            return new NoticeBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(list);
    }
}
