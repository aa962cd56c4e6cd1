/*
 * Carries a balance snapshot (a diamond count and money display strings), a message id, a
 * countdown and id for repeated sending, and nested dynamic data, and can be passed in an Android
 * Parcel. writeToParcel and the Parcel constructor handle the seven fields in the same fixed
 * order.
 */
package cn.seltarel.venus.bean;

import android.os.Parcel;
import android.os.Parcelable;

import cn.seltarel.im.bean.keep.LantaRenDynamicData;

public class WalletBean implements Parcelable {
    public int diamond;
    /**
     * Money amounts are held only as display text, so no arithmetic is done on them here.
     */
    public String money_show;
    public String money_total_show;//用户账户总额
    public String msg_id;//唯一id
    public int series_count_down_seconds;//连发倒计时
    public String series_send_id;
    public LantaRenDynamicData voice_room_dynamic_data;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.diamond);
        dest.writeString(this.money_show);
        dest.writeString(this.money_total_show);
        dest.writeString(this.msg_id);
        dest.writeInt(this.series_count_down_seconds);
        dest.writeString(this.series_send_id);
        // writeParcelable records the class name, so null is allowed and reads back as null. The
        // reader resolves the class with LantaRenDynamicData's class loader.
        dest.writeParcelable(this.voice_room_dynamic_data, flags);
    }

    public WalletBean() {
    }

    public WalletBean(Parcel in) {
        this.diamond = in.readInt();
        this.money_show = in.readString();
        this.money_total_show = in.readString();
        this.msg_id = in.readString();
        this.series_count_down_seconds = in.readInt();
        this.series_send_id = in.readString();
        // Must stay the last read to match writeParcelable at the end of writeToParcel; moving it
        // would shift every value read after it.
        this.voice_room_dynamic_data = in.readParcelable(LantaRenDynamicData.class.getClassLoader());
    }

    /**
     * Android rebuilds instances through this CREATOR; newArray returns an array of nulls of the
     * requested size.
     */
    public static final Parcelable.Creator<WalletBean> CREATOR = new Parcelable.Creator<WalletBean>() {
        @Override
        public WalletBean createFromParcel(Parcel source) {
            return new WalletBean(source);
        }

        @Override
        public WalletBean[] newArray(int size) {
            return new WalletBean[size];
        }
    };
}
