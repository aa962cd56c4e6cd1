/*
 * Holds a banner parsed by Gson from snake_case JSON keys and carries it through a Parcel, where
 * the constructor reads the four values in the order writeToParcel writes them.
 */
package cn.seltarel.venus.bean.home.makefriend

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * 类注释：交友广场-顶部Banner数据结构
 */
data class BannersBean(
	// 类型
	@SerializedName("action_type") val actionType: String?,
	// 图片链接
	@SerializedName("image_url") val imageUrl: String?,
	// 方案链接
	@SerializedName("scheme_url") val schemeUrl: String?,
	// 语音房id列
	@SerializedName("voice_room_ids") val lantaRenIdList: List<String>?
) : Parcelable {
	/**
	 * A null id list written by writeStringList comes back from createStringArrayList as null, not
	 * as an empty list.
	 */
	constructor(parcel: Parcel) : this(
		parcel.readString(),
		parcel.readString(),
		parcel.readString(),
		parcel.createStringArrayList()
	) {
	}

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeString(actionType)
		parcel.writeString(imageUrl)
		parcel.writeString(schemeUrl)
		parcel.writeStringList(lantaRenIdList)
	}

	override fun describeContents(): Int {
		return 0
	}

	companion object CREATOR : Parcelable.Creator<BannersBean> {
		override fun createFromParcel(parcel: Parcel): BannersBean {
			return BannersBean(parcel)
		}

		override fun newArray(size: Int): Array<BannersBean?> {
			return arrayOfNulls(size)
		}
	}
}
