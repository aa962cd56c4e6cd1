/*
 * Holds one filter option as three nullable strings and parcels them as plain strings.
 */
package cn.seltarel.venus.bean.home.makefriend

import android.os.Parcel
import android.os.Parcelable

/**
 * 类注释：交友广场-筛选条件
 */
data class FeedTypesBean(
	var cid: String?,
	var name: String?,
	var value: String?
) : Parcelable {
	/**
	 * Reads cid, name and value in the order writeToParcel writes them; a null string comes back
	 * as null.
	 */
	constructor(parcel: Parcel) : this(
		parcel.readString(),  // cid
		parcel.readString(),  // name
		parcel.readString()   // value
	) {
	}

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeString(cid)
		parcel.writeString(name)
		parcel.writeString(value)
	}

	override fun describeContents(): Int {
		return 0
	}

	companion object CREATOR : Parcelable.Creator<FeedTypesBean> {
		override fun createFromParcel(parcel: Parcel): FeedTypesBean {
			return FeedTypesBean(parcel)
		}

		override fun newArray(size: Int): Array<FeedTypesBean?> {
			return arrayOfNulls(size)
		}
	}
}
