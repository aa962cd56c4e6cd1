/*
 * Parcelable reward made of a name, an int type and an optional icon. These fields are written in
 * that order as string, int, string, and createFromParcel reads them back in the same order.
 */
package cn.seltarel.venus.bean

import android.os.Parcel
import android.os.Parcelable

data class Reward(val name: String, var type: Int, val icon: String?) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Reward> {
            override fun createFromParcel(parcel: Parcel): Reward {
                // The cast throws if the name read back is null; icon stays nullable.
                return Reward(parcel.readString() as String, parcel.readInt(), parcel.readString())
            }

            override fun newArray(size: Int): Array<Reward?> {
                return arrayOfNulls(size)
            }
        }
    }


    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeInt(type)
        parcel.writeString(icon)
    }
}
