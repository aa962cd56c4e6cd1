/*
 * Parcelable record for one effect template. It holds an id, cover, introduction, name and uid,
 * plus a label list and a local selection flag.
 */
package cn.seltarel.venus.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class GameEffectBean implements Parcelable {
    public long id;
    public String template_cover;
    public String template_introduce;
    public String template_name;
    public long uid;
    public List<Object> labels;
    public boolean isSelect;


    /**
     * Writes id, cover, introduction, name and uid in that order, and the Parcel constructor reads
     * the same sequence. labels and isSelect are not written, so a copy rebuilt from the parcel
     * has null labels and isSelect false.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeString(this.template_cover);
        dest.writeString(this.template_introduce);
        dest.writeString(this.template_name);
        dest.writeLong(this.uid);
    }

    public GameEffectBean() {
    }

    public GameEffectBean(Parcel in) {
        this.id = in.readLong();
        this.template_cover = in.readString();
        this.template_introduce = in.readString();
        this.template_name = in.readString();
        this.uid = in.readLong();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<GameEffectBean> CREATOR = new Creator<GameEffectBean>() {
        @Override
        public GameEffectBean createFromParcel(Parcel source) {
            return new GameEffectBean(source);
        }

        @Override
        public GameEffectBean[] newArray(int size) {
            return new GameEffectBean[size];
        }
    };
}
