/*
 * Holds a line of text with highlight spans and a time, and passes through an Android Parcel. It
 * writes and reads content, spans and time in the same order.
 */
package cn.seltarel.venus.bean;

import android.os.Parcel;
import android.os.Parcelable;

import cn.seltarel.common.bean.HighLightBean;

import java.util.List;

public class FlipBean implements Parcelable {

    /**
     * content : 孤独的VIP兔兔 升级VIP会员
     * hl_texts : [{"p":3,"pl":4,"c":-10437172},{"p":7,"pl":3,"c":-10437172}]
     * time : 0
     */
    public String content = "";
    public List<HighLightBean> hl_texts;
    public long time;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.content);
        // writeTypedList pairs with createTypedArrayList and HighLightBean.CREATOR in the
        // constructor; a null list reads back as null.
        dest.writeTypedList(this.hl_texts);
        dest.writeLong(this.time);
    }

    /**
     * The only constructor declared, so new instances need a Parcel.
     */
    public FlipBean(Parcel in) {
        this.content = in.readString();
        this.hl_texts = in.createTypedArrayList(HighLightBean.CREATOR);
        this.time = in.readLong();
    }

    public static final Parcelable.Creator<FlipBean> CREATOR = new Parcelable.Creator<FlipBean>() {
        @Override
        public FlipBean createFromParcel(Parcel source) {return new FlipBean(source);}

        @Override
        public FlipBean[] newArray(int size) {return new FlipBean[size];}
    };
}
