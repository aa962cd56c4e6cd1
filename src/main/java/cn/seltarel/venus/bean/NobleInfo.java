/*
 * Holds noble-level data (a level code, a level name, an icon and a list of privilege strings,
 * plus an experience flag) behind getters and setters, and implements Parcelable so an instance
 * can travel in an Intent or Bundle. writeToParcel and the Parcel constructor must handle the same
 * fields in the same order: level, level name, privileges, icon.
 */
package cn.seltarel.venus.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class NobleInfo implements Parcelable {

    /**
     * Level and level name start as empty strings, so their getters return non-null until a setter
     * or the parcel stores null; icon and privileges start null.
     */
    public String noble_level="";
    public String noble_level_name="";
    public String icon;
    public List<String> noble_privileges;
    public boolean experience;

    public String getIcon() {
        return icon;
    }

    public String getNoble_level() {
        return noble_level;
    }

    public String getNoble_level_name() {
        return noble_level_name;
    }

    public List<String> getNoble_privilege() {
        return noble_privileges;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setNoble_level(String noble_level) {
        this.noble_level = noble_level;
    }

    public void setNoble_level_name(String noble_level_name) {
        this.noble_level_name = noble_level_name;
    }

    public void setNoble_privilege(List<String> noble_privilege) {
        this.noble_privileges = noble_privilege;
    }

    public NobleInfo() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here must match the Parcel constructor field for field, so a new field has to
        // go at the same position in both.
        dest.writeString(noble_level);
        dest.writeString(noble_level_name);
        dest.writeStringList(noble_privileges);
        dest.writeString(icon);
    }

    public NobleInfo(Parcel in) {
        noble_level = in.readString();
        noble_level_name = in.readString();
        noble_privileges = in.createStringArrayList();
        icon = in.readString();
    }

    public static final Creator<NobleInfo> CREATOR = new Creator<NobleInfo>() {
        @Override
        public NobleInfo createFromParcel(Parcel in) {
            return new NobleInfo(in);
        }

        @Override
        public NobleInfo[] newArray(int size) {
            return new NobleInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
