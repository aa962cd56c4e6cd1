/*
 * Carries a numeric range selection (a minimum, a maximum, a preset value and two condition
 * presets) as five ints that pass through a Parcel.
 */
package cn.seltarel.venus.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class NumericSelectBean implements Parcelable {

    public int condition_max_preset;
    public int condition_min_preset;
    public int max;
    public int min;
    public int preset;

    /**
     * Stores the five values as given, with no check that min, preset and max are in order.
     */
    public NumericSelectBean(int condition_max_preset, int condition_min_preset, int max, int min, int preset) {
        this.condition_max_preset = condition_max_preset;
        this.condition_min_preset = condition_min_preset;
        this.max = max;
        this.min = min;
        this.preset = preset;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the ints in declaration order, and the Parcel constructor reads them back in that
        // order; because all five are ints, swapping any two lines would silently swap values
        // rather than fail.
        dest.writeInt(this.condition_max_preset);
        dest.writeInt(this.condition_min_preset);
        dest.writeInt(this.max);
        dest.writeInt(this.min);
        dest.writeInt(this.preset);
    }

    public NumericSelectBean(Parcel in) {
        this.condition_max_preset = in.readInt();
        this.condition_min_preset = in.readInt();
        this.max = in.readInt();
        this.min = in.readInt();
        this.preset = in.readInt();
    }

    public static final Parcelable.Creator<NumericSelectBean> CREATOR = new Parcelable.Creator<NumericSelectBean>() {
        @Override
        public NumericSelectBean createFromParcel(Parcel source) {
            return new NumericSelectBean(source);
        }

        @Override
        public NumericSelectBean[] newArray(int size) {
            return new NumericSelectBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
