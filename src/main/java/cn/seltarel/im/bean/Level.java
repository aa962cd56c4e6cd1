/*
 * Holds a user's level data and makes it Parcelable and Serializable. The Parcel form carries all
 * ten fields, while the JSON and map forms carry only income icon fields.
 */
package cn.seltarel.im.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.HashMap;

import org.json.JSONObject;

public class Level implements Parcelable, Serializable {

    public int level;   //用户账号当前等级
    public String name = "";  //用户账号当前等级名称
    public String icon = "";  //等级图片地址
    public String level_icon = ""; //当前等级下的徽章图片地址
    public String income_icon = ""; //当前等级收益徽章图片地址
    public String income_bg_icon = "";
    public String badge = "";
    public String badge_with_bg = "";
    public long up_diamond;  //下一等级所需总钻石
    public long up_need_diamond; //下一等级差的钻石

    public Level() {
    }

    /**
     * Only income_icon is written, so a round trip through this JSON loses the other fields.
     */
    public JSONObject format2JSONObject() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("income_icon", income_icon);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * Reads just the two income keys via toString; a key present with a null value throws, is
     * caught, and leaves that field and the later one unchanged.
     */
    public void parserMap(HashMap<String, Object> map) {
        try{
            if (map.containsKey("income_icon"))
                income_icon = map.get("income_icon").toString();
            if (map.containsKey("income_bg_icon"))
                income_bg_icon = map.get("income_bg_icon").toString();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields are read back by position, so this order must match the Parcel constructor
        // exactly.
        dest.writeInt(this.level);
        dest.writeString(this.name);
        dest.writeString(this.icon);
        dest.writeString(this.level_icon);
        dest.writeString(this.income_icon);
        dest.writeString(this.income_bg_icon);
        dest.writeString(this.badge);
        dest.writeString(this.badge_with_bg);
        dest.writeLong(this.up_diamond);
        dest.writeLong(this.up_need_diamond);
    }

    /**
     * Reads in the same order as writeToParcel; a string written as null comes back null,
     * replacing the empty-string defaults.
     */
    public Level(Parcel in) {
        this.level = in.readInt();
        this.name = in.readString();
        this.icon = in.readString();
        this.level_icon = in.readString();
        this.income_icon = in.readString();
        this.income_bg_icon = in.readString();
        this.badge = in.readString();
        this.badge_with_bg = in.readString();
        this.up_diamond = in.readLong();
        this.up_need_diamond = in.readLong();
    }

    /**
     * Android uses this to rebuild Level objects and arrays from a Parcel.
     */
    public static final Parcelable.Creator<Level> CREATOR = new Parcelable.Creator<Level>() {
        @Override
        public Level createFromParcel(Parcel source) {
            return new Level(source);
        }

        @Override
        public Level[] newArray(int size) {
            return new Level[size];
        }
    };
}
