/*
 * Pairs a type string with a TrendDetailBean item and makes the pair Parcelable. The parcel form
 * carries type alone: writeToParcel writes it, and the Parcel constructor reads it back from the
 * same single string slot.
 */
package cn.seltarel.venus.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * @Desc 趋势列表信息
 */
public class TrendListInfoBean implements Parcelable {

    public TrendDetailBean item;
    public String type;

    /**
     * This is the only constructor, so every instance built here starts from a Parcel.
     */
    public TrendListInfoBean(Parcel in) {
        type = in.readString();
    }

    public static final Creator<TrendListInfoBean> CREATOR = new Creator<TrendListInfoBean>() {
        @Override
        public TrendListInfoBean createFromParcel(Parcel in) {
            return new TrendListInfoBean(in);
        }

        @Override
        public TrendListInfoBean[] newArray(int size) {
            return new TrendListInfoBean[size];
        }
    };

    public TrendDetailBean getItem() {
        return item;
    }

    public String getType() {
        return type;
    }

    public void setItem(TrendDetailBean item) {
        this.item = item;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.type);
    }
}
