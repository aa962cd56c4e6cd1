/*
 * Holds one playground room entry and lets Android pass it between components as a Parcel.
 * writeToParcel writes the fields in constructor order, and CREATOR reads them back in that same
 * order, so the two must change together.
 */
package cn.seltarel.venus.bean.home.playground

import android.os.Parcel
import android.os.Parcelable

data class TurtleBean(
    var room_id: Long,
    var game_id: Long,
    var pull_url: String = "",
    var bg_img: String? = "",
    var user_no: String = "",
    var name: String? = "",
    var conundrum: String? = "",
    var score: Double,
    var status: Int?,
    var start_time: String? = "",
    var players: MutableList<PlayersBean>?,
    var labels: MutableList<String>?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(room_id)
        parcel.writeLong(game_id)
        parcel.writeString(pull_url)
        parcel.writeString(bg_img)
        parcel.writeString(user_no)
        parcel.writeString(name)
        parcel.writeString(conundrum)
        parcel.writeDouble(score)
        // A 1 flag comes before the value and a lone 0 means null. Status 3 writes 1 then 3, and
        // null writes just 0.
        if (status != null) {
            parcel.writeInt(1)
            parcel.writeInt(status!!)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(start_time)
        // Writes a flag, then the count, then each record inline with no class name. Two players
        // write 1, 2 and two PlayersBean bodies, so the reader calls PlayersBean.CREATOR directly.
        if (players != null) {
            parcel.writeInt(1)
            parcel.writeInt(players!!.size)
            players!!.forEach { it.writeToParcel(parcel, 0) }
        } else {
            parcel.writeInt(0)
        }
        parcel.writeStringList(labels)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TurtleBean> {
        /**
         * Arguments are evaluated left to right, which keeps each read in step with its write.
         * pull_url and user_no are never null when written, so their reads can use !!.
         */
        override fun createFromParcel(parcel: Parcel): TurtleBean {
            return TurtleBean(
                parcel.readLong(),
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readDouble(),
                if (parcel.readInt() != 0) parcel.readInt() else null,
                parcel.readString(),
                if (parcel.readInt() != 0) MutableList(parcel.readInt()) { PlayersBean.CREATOR.createFromParcel(parcel) as PlayersBean } else null,
                parcel.createStringArrayList()
            )
        }

        override fun newArray(size: Int): Array<TurtleBean?> {
            return arrayOfNulls(size)
        }
    }
}
