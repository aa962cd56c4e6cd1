/*
 * A parcelable value that holds a text, a color string (default #E1B14D) and a list of strings,
 * hl_parts. Fields are written and read in the same order: text, hl_color, hl_parts. The list is
 * written with writeStringList and comes back as a new ArrayList, and a null list comes back null.
 */
package cn.seltarel.common.bean;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class HighLightTextBean implements Parcelable{
    public String text = "";
    public String hl_color = "#E1B14D";
    /**
     * Starts null unless assigned, unlike the two string fields, which have defaults.
     */
    public List<String> hl_parts;
    public HighLightTextBean() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(text);
        dest.writeString(hl_color);
        dest.writeStringList(hl_parts);
    }

    public HighLightTextBean(Parcel in) {
        text = in.readString();
        hl_color = in.readString();
        hl_parts = in.createStringArrayList();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<HighLightTextBean> CREATOR = new Creator<HighLightTextBean>() {
        @Override
        public HighLightTextBean createFromParcel(Parcel source) {
            return new HighLightTextBean(source);
        }

        @Override
        public HighLightTextBean[] newArray(int size) {
            return new HighLightTextBean[size];
        }
    };
}
