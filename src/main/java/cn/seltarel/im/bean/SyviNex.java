/*
 * Holds a user's decoration resources: avatar dress, per-platform chat bubbles, income animation
 * and background, and a trend background. The class is both Parcelable and Serializable. parserMap
 * fills only the dress and the two bubble fields; the other fields keep their defaults unless set
 * directly. All seven fields go through the Parcel in one fixed order.
 */
package cn.seltarel.im.bean;

import android.os.Parcel;
import android.os.Parcelable;

import cn.seltarel.common.bean.IncomeBG;

import java.io.Serializable;
import java.util.HashMap;

public class SyviNex implements Parcelable, Serializable {

    public String avatar_dress = "";
    public String chat_bubble_ios = "";
    public String chat_bubble_android = "";
    /**
     * Unlike the other strings, this field has no default and is null until set.
     */
    public String income_animation;
    public String income_animation_bg = "";
    public IncomeBG income_bg;
    public String trend_background="";

    public SyviNex() {
    }

    public void parserMap(HashMap<String, Object> map) {
        // Keys other than these three are ignored. Any exception ends parsing with the earlier
        // assignments kept.
        try {
            if (map.containsKey("avatar_dress")) {
                this.avatar_dress = map.get("avatar_dress").toString();
            }
            if (map.containsKey("chat_bubble_ios")) {
                this.chat_bubble_ios = map.get("chat_bubble_ios").toString();
            }
            if (map.containsKey("chat_bubble_android")) {
                this.chat_bubble_android = map.get("chat_bubble_android").toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public int describeContents() {
        return 0;
    }

    public SyviNex(Parcel parcel) {
        // Must read in exactly the order writeToParcel writes; a new field has to be added at the
        // same position in both places.
        this.avatar_dress = parcel.readString();
        this.chat_bubble_ios = parcel.readString();
        this.chat_bubble_android = parcel.readString();
        this.income_animation = parcel.readString();
        this.income_animation_bg = parcel.readString();
        // The nested IncomeBG is restored using its own class loader.
        this.income_bg = parcel.readParcelable(IncomeBG.class.getClassLoader());
        this.trend_background=parcel.readString();
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.avatar_dress);
        parcel.writeString(this.chat_bubble_ios);
        parcel.writeString(this.chat_bubble_android);
        parcel.writeString(this.income_animation);
        parcel.writeString(this.income_animation_bg);
        parcel.writeParcelable(this.income_bg, i);
        parcel.writeString(this.trend_background);
    }

    public static final Creator<SyviNex> CREATOR = new Creator<SyviNex>() {
        @Override
        public SyviNex createFromParcel(Parcel source) {
            return new SyviNex(source);
        }

        @Override
        public SyviNex[] newArray(int size) {
            return new SyviNex[size];
        }
    };

}
