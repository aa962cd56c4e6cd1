/*
 * Holds one feed entry, which may carry a card, a room or both, plus two required strings. It
 * parcels the entry by handing each nested object that is present to that object's own writer.
 */
package cn.seltarel.venus.bean.home.makefriend

import android.os.Parcel
import android.os.Parcelable

/**
 * 类注释：交友广场-动态列表
 */
data class FeedsBean(
	var card: CardBean?,
	var room: RoomBean?,
	var type: String,
	var content_model: String
) : Parcelable {
	constructor(parcel: Parcel) : this(
		if (parcel.readInt() != 0) CardBean.CREATOR.createFromParcel(parcel) else null,
		if (parcel.readInt() != 0) RoomBean.CREATOR.createFromParcel(parcel) else null,
		parcel.readString()!!, parcel.readString()!!
	) {
	}

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		// Each nested object is preceded by a 1/0 flag, so the constructor knows whether to call
		// that object's CREATOR or pass null.
		if (card != null) {
			parcel.writeInt(1)
			card!!.writeToParcel(parcel, 0)
		} else {
			parcel.writeInt(0)
		}

		if (room != null) {
			parcel.writeInt(1)
			room!!.writeToParcel(parcel, 0)
		} else {
			parcel.writeInt(0)
		}

		parcel.writeString(type)
		parcel.writeString(content_model)
	}

	override fun describeContents(): Int {
		return 0
	}

	companion object CREATOR : Parcelable.Creator<FeedsBean> {
		override fun createFromParcel(parcel: Parcel): FeedsBean {
			return FeedsBean(parcel)
		}

		override fun newArray(size: Int): Array<FeedsBean?> {
			return arrayOfNulls(size)
		}
	}
}
