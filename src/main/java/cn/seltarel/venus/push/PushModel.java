/*
 * Carries seven push fields across Android Parcel boundaries: six strings and one int. The
 * constructor and writeToParcel must handle the fields in the same order, or values land in the
 * wrong fields. @Keep stops shrinking tools from removing or renaming the class.
 */
package cn.seltarel.venus.push;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

@Keep
public class PushModel implements Parcelable {

    public String e;
    public String t;
    public String d;
    public String i;
    public String s;
    public String u;
    public int a;

    /**
     * The platform needs this static CREATOR to rebuild instances and arrays from a Parcel.
     */
    public final static Creator<PushModel> CREATOR = new Creator<PushModel>() {
        @Override
        public PushModel createFromParcel(Parcel source) {
            return new PushModel(source);
        }

        @Override
        public PushModel[] newArray(int size) {
            return new PushModel[size];
        }
    };

    /**
     * Values are read in the same order that writeToParcel writes them: e, t, d, i, s and u, then
     * a. Adding a field means changing both methods in the same position.
     */
    public PushModel(Parcel source) {
        this.e = source.readString();
        this.t = source.readString();
        this.d = source.readString();
        this.i = source.readString();
        this.s = source.readString();
        this.u = source.readString();
        this.a = source.readInt();
    }

    @Override
    public int describeContents() {
        // Zero declares that the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.e);
        dest.writeString(this.t);
        dest.writeString(this.d);
        dest.writeString(this.i);
        dest.writeString(this.s);
        dest.writeString(this.u);
        dest.writeInt(this.a);
    }

}
