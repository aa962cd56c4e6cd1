/*
 * Wraps a single game-count string in a Parcel. createFromParcel asserts non-null with !!, so a
 * parcel holding a null string at that position throws.
 */
package cn.seltarel.venus.bean.user

import android.os.Parcel
import android.os.Parcelable

class UserGamesInfoBean(val game_counts: String = "") : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(game_counts)
    }

    override fun describeContents(): Int = 0

    class Creator : Parcelable.Creator<UserGamesInfoBean> {
        override fun createFromParcel(parcel: Parcel) = UserGamesInfoBean(parcel.readString()!!)
        override fun newArray(size: Int): Array<out UserGamesInfoBean?> = arrayOfNulls(size)
    }

    companion object {
        /**
         * Static field so Android can find CREATOR.
         */
        @JvmField
        val CREATOR = Creator()
    }
}
