/*
 * One search hit with age, cover, description, id, name, sex, live status and password, parcelable
 * for passing between components.
 */
package cn.seltarel.venus.bean.room;

import android.os.Parcel;
import android.os.Parcelable;

public class SearchBean implements Parcelable{


    public int age;
    public String cover;
    public String desc;
    public long id;
    public String name;
    public int sex;
    public int status;// 直播状态
    public String password;

    /**
     * Reads eight values in the same order writeToParcel writes them; ints, strings and the long
     * id must line up by type, or every later value is misread.
     */
    public SearchBean(Parcel in) {
        age = in.readInt();
        cover = in.readString();
        desc = in.readString();
        id = in.readLong();
        name = in.readString();
        sex = in.readInt();
        status = in.readInt();
        password = in.readString();
    }

    /**
     * Used by SearchPageBean to rebuild its content list.
     */
    public static final Creator<SearchBean> CREATOR = new Creator<SearchBean>() {
        @Override
        public SearchBean createFromParcel(Parcel in) {
            return new SearchBean(in);
        }

        @Override
        public SearchBean[] newArray(int size) {
            return new SearchBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(age);
        dest.writeString(cover);
        dest.writeString(desc);
        dest.writeLong(id);
        dest.writeString(name);
        dest.writeInt(sex);
        dest.writeInt(status);
        dest.writeString(password);
    }
}
