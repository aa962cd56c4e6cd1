/*
 * Parcelable pair of an IM account id and a token. Its only constructor reads from a Parcel.
 */
package cn.seltarel.venus.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ImAccountBean implements Parcelable {
    public String accid;
    public String token;

    public ImAccountBean(Parcel in) {
        accid = in.readString();
        token = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * accid is written before token, and the Parcel constructor reads them in that order.
     * Reordering only one side would swap the two values.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(accid);
        dest.writeString(token);
    }

    public static final Creator<ImAccountBean> CREATOR = new Creator<ImAccountBean>() {
        @Override
        public ImAccountBean createFromParcel(Parcel in) {
            return new ImAccountBean(in);
        }

        @Override
        public ImAccountBean[] newArray(int size) {
            return new ImAccountBean[size];
        }
    };
}
