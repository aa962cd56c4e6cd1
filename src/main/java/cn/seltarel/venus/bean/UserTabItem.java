/*
 * Carries one tab entry's texts, colour strings, icon, type, link and a red-dot count, and can be
 * passed in an Android Parcel. writeToParcel and the Parcel constructor must handle the nine
 * fields in the same order, because a Parcel holds values by position and not by name.
 */
package cn.seltarel.venus.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class UserTabItem implements Parcelable {
    public String desc = "";
    public String desc_rgb = "";
    public String icon = "";
    public String title = "";
    public String title_rgb = "";
    public String type = "";
    public String url = "";
    public String ad_icon = "";
    public int red_dot = 0;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.desc);
        dest.writeString(this.desc_rgb);
        dest.writeString(this.icon);
        dest.writeString(this.title);
        dest.writeString(this.title_rgb);
        dest.writeString(this.type);
        dest.writeString(this.url);
        dest.writeString(this.ad_icon);
        // The int goes last, so a new field must be added at the same position in both this method
        // and the Parcel constructor.
        dest.writeInt(this.red_dot);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public UserTabItem(){

    }
    
    public UserTabItem(Parcel in) {
        this.desc = in.readString();
        this.desc_rgb = in.readString();
        this.icon = in.readString();
        this.title = in.readString();
        this.title_rgb = in.readString();
        this.type = in.readString();
        this.url = in.readString();
        this.ad_icon = in.readString();
        this.red_dot = in.readInt();
    }

    /**
     * Android looks up this static CREATOR field to rebuild instances from a Parcel; newArray only
     * allocates an array of nulls.
     */
    public static final Creator<UserTabItem> CREATOR = new Creator<UserTabItem>() {
        @Override
        public UserTabItem createFromParcel(Parcel source) {
            return new UserTabItem(source);
        }

        @Override
        public UserTabItem[] newArray(int size) {
            return new UserTabItem[size];
        }
    };
}
