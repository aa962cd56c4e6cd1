/*
 * Describes one selectable tag and can be passed through an Android Parcel. writeToParcel writes
 * the server fields plus the local select flag, and the Parcel constructor reads them back in the
 * same order. CREATOR hands that constructor to the framework. Any field added must go into both
 * methods at the same position, or every later read shifts.
 */
package cn.seltarel.venus.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class AccompanyTagVoListBean implements Parcelable{
    /**
     * first_tab : 声音
     * id : 1
     * order : 1
     * personality : 性感撩人
     * sex : 1
     * tag_name : 乐队歌手
     */

    public String first_tab;
    public int id;
    public int order;
    public String personality;
    public int sex;
    public String tag_name;

    /*本地字段，标识是否被用户勾选*/
    public boolean select =false;

    public String getFirst_tab() {
        return first_tab;
    }

    public int getId() {
        return id;
    }

    public int getOrder() {
        return order;
    }

    public String getPersonality() {
        return personality;
    }

    public int getSex() {
        return sex;
    }

    public String getTag_name() {
        return tag_name;
    }

    public void setFirst_tab(String first_tab) {
        this.first_tab = first_tab;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public void setPersonality(String personality) {
        this.personality = personality;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setTag_name(String tag_name) {
        this.tag_name = tag_name;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    /**
     * Needed because declaring the Parcel constructor removes Java's implicit no-argument
     * constructor.
     */
    public AccompanyTagVoListBean() {
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.first_tab);
        dest.writeInt(this.id);
        dest.writeInt(this.order);
        dest.writeString(this.personality);
        dest.writeInt(this.sex);
        dest.writeString(this.tag_name);
        // The boolean is stored as one byte, 1 for true and 0 for false.
        dest.writeByte(this.select ? (byte) 1 : (byte) 0);
    }

    /**
     * Reads in exactly the write order: string, int, int, string, int, string, byte.
     */
    public AccompanyTagVoListBean(Parcel in) {
        this.first_tab = in.readString();
        this.id = in.readInt();
        this.order = in.readInt();
        this.personality = in.readString();
        this.sex = in.readInt();
        this.tag_name = in.readString();
        // Any nonzero byte restores true.
        this.select = in.readByte() != 0;
    }

    /**
     * Android looks up this static CREATOR field to rebuild instances and arrays from a parcel.
     */
    public static final Parcelable.Creator<AccompanyTagVoListBean> CREATOR = new Parcelable.Creator<AccompanyTagVoListBean>() {
        @Override
        public AccompanyTagVoListBean createFromParcel(Parcel source) {return new AccompanyTagVoListBean(source);}

        @Override
        public AccompanyTagVoListBean[] newArray(int size) {return new AccompanyTagVoListBean[size];}
    };
}
