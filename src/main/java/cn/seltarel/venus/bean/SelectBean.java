/*
 * A Parcelable tree of key/value options in which each node may hold a sub list of further nodes.
 */
package cn.seltarel.venus.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class SelectBean implements Parcelable {

    public String key;
    public String value;
    public List<SelectBean> sub;

    public List<SelectBean> getSubList() {
        return sub;
    }

    public SelectBean(Parcel in) {
        key = in.readString();
        value = in.readString();
        // Reads the children with this class's own CREATOR, so the whole subtree is rebuilt
        // recursively; a null sub list comes back null.
        sub = in.createTypedArrayList(CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(key);
        dest.writeString(value);
        // writeTypedList calls writeToParcel on each child, so nested levels are written depth
        // first.
        dest.writeTypedList(sub);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SelectBean> CREATOR = new Creator<SelectBean>() {
        @Override
        public SelectBean createFromParcel(Parcel in) {
            return new SelectBean(in);
        }

        @Override
        public SelectBean[] newArray(int size) {
            return new SelectBean[size];
        }
    };
}
