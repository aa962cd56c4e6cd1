/*
 * A parcelable value that holds six strings: border, start, end and text colors, plus start and
 * end images. The only constructor takes a Parcel, so an instance comes from CREATOR or from a
 * Parcel passed in directly.
 */
package cn.seltarel.common.bean;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

@Keep
public class IncomeBG implements Parcelable{
    public String border_color = "";
    public String start_color = "";
    public String end_color = "";
    public String text_color = "";
    public String start_img = "";
    public String end_img = "";

    /**
     * Reads the six strings in the exact order writeToParcel writes them. It replaces the
     * empty-string defaults, so a null that was written out comes back null.
     */
    public IncomeBG(Parcel in) {
        border_color = in.readString();
        start_color = in.readString();
        end_color = in.readString();
        text_color = in.readString();
        start_img = in.readString();
        end_img = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(border_color);
        dest.writeString(start_color);
        dest.writeString(end_color);
        dest.writeString(text_color);
        dest.writeString(start_img);
        dest.writeString(end_img);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<IncomeBG> CREATOR = new Creator<IncomeBG>() {
        @Override
        public IncomeBG createFromParcel(Parcel source) {
            return new IncomeBG(source);
        }

        @Override
        public IncomeBG[] newArray(int size) {
            return new IncomeBG[size];
        }
    };
}
