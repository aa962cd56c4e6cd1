/*
 * Carries a praise request made of a game play template id and a status, where the constants name
 * 1 as praise and 0 as cancel. Both fields are parceled and read back in the same order.
 */
package cn.seltarel.venus.bean.game

import android.os.Parcel
import android.os.Parcelable

data class RequestGamePraiseBean(
    val game_play_template_id: Long,
    val status: Int//status是1点赞，0取消点赞
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readInt()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(game_play_template_id)
        parcel.writeInt(status)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {

        const val STATUS_PRAISE = 1
        const val STATUS_CANCEL_PRAISE = 0


        @JvmField
        val CREATOR = object : Parcelable.Creator<RequestGamePraiseBean> {
            override fun createFromParcel(parcel: Parcel): RequestGamePraiseBean {
                return RequestGamePraiseBean(parcel)
            }

            override fun newArray(size: Int): Array<RequestGamePraiseBean?> {
                return arrayOfNulls(size)
            }
        }
    }
}
