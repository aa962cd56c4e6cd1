/*
 * A parcelable value that holds a piece of text, a color string (default #E1B14D) and a schema
 * string. Fields are read back by position, so writeToParcel and the Parcel constructor must keep
 * the same order: text, color, schema. A new field must be added at the same place in both.
 */
package cn.seltarel.common.bean;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

@Keep
public class HighLightBean implements Parcelable{
    public String text;
    public String color = "#E1B14D";
    public String schema;
    public HighLightBean() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(text);
        dest.writeString(color);
        dest.writeString(schema);
    }

    /**
     * Leaves schema null.
     */
    public HighLightBean(String text, String color){
        this.text = text;
        this.color = color;
    }

    public HighLightBean(Parcel in) {
        text = in.readString();
        color = in.readString();
        schema = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<HighLightBean> CREATOR = new Creator<HighLightBean>() {
        @Override
        public HighLightBean createFromParcel(Parcel source) {
            return new HighLightBean(source);
        }

        @Override
        public HighLightBean[] newArray(int size) {
            return new HighLightBean[size];
        }
    };
}
