/*
 * Carries an IM account name and password across Android Parcels, so the pair can travel in
 * Intents or Bundles; CREATOR rebuilds instances from a Parcel through the Parcel constructor.
 */
package cn.seltarel.venus;

import android.os.Parcel;
import android.os.Parcelable;

public class ImAccount implements Parcelable {

    public String account;
    public String password;

    /**
     * Reads must stay in the order account then password to mirror writeToParcel, or the two
     * fields swap.
     */
    public ImAccount(Parcel source) {
        account = source.readString();
        password = source.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(account);
        dest.writeString(password);
    }

    public static final Creator<ImAccount> CREATOR = new Creator<ImAccount>() {
        @Override
        public ImAccount createFromParcel(Parcel source) {
            return new ImAccount(source);
        }

        @Override
        public ImAccount[] newArray(int size) {
            return new ImAccount[size];
        }
    };
}
