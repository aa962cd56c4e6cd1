/*
 * Parcelable holder for a GiftBean reference. Nothing is written to the parcel and nothing is read
 * back, so gift is null on any instance rebuilt from a parcel.
 */
package cn.seltarel.im.bean.keep;

import android.os.Parcel;
import android.os.Parcelable;

public class ChatTipInfo implements Parcelable {

    public GiftBean gift;

    /**
     * Reads nothing from the parcel, matching writeToParcel, which writes nothing.
     */
    public ChatTipInfo(Parcel in) {
    }

    public static final Creator<ChatTipInfo> CREATOR = new Creator<ChatTipInfo>() {
        @Override
        public ChatTipInfo createFromParcel(Parcel in) {
            return new ChatTipInfo(in);
        }

        @Override
        public ChatTipInfo[] newArray(int size) {
            return new ChatTipInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }
}
