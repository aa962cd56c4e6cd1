/*
 * Parcelable aggregate of four optional beans and an optional, reassignable list of channel
 * entries, serialized by hand. writeToParcel and CREATOR walk the fields in the same fixed order.
 * Parcel reads are positional, so reordering either side shifts every later read.
 */
package cn.seltarel.venus.bean

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

data class QChatStarHomeInfoBean(
	val card: StarCardBean?,
	val guide: StarGuideBean?,
	val server: QChatStarInfoBean?,
	val user_scheme: UserSchemeBean?,
	var list: List<QChatChannelListBean>?
) : Parcelable {
	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<QChatStarHomeInfoBean> =
			object : Parcelable.Creator<QChatStarHomeInfoBean> {
				// Constructor arguments evaluate left to right, so each readInt consumes the flag
				// written for the matching field.
				override fun createFromParcel(parcel: Parcel) = QChatStarHomeInfoBean(
					if (parcel.readInt() != 0)
						StarCardBean.CREATOR.createFromParcel(parcel) else null,
					if (parcel.readInt() != 0)
						parcelableCreator<StarGuideBean>().createFromParcel(parcel) else null,
					if (parcel.readInt() != 0)
						QChatStarInfoBean.CREATOR.createFromParcel(parcel) else null,
					if (parcel.readInt() != 0)
						parcelableCreator<UserSchemeBean>().createFromParcel(parcel) else null,
					if (parcel.readInt() != 0) {
						arrayListOf<QChatChannelListBean>().apply {
							// Flag 1 is followed by the count; a two-item list arrives as 1, 2,
							// item, item, and repeat reads exactly two.
							repeat(parcel.readInt()) { add(parcelableCreator<QChatChannelListBean>().createFromParcel(parcel)) }
						}
					} else null
				)

				override fun newArray(size: Int) = arrayOfNulls<QChatStarHomeInfoBean>(size)
			}
	}

	override fun describeContents() = 0

	// Each nullable field is preceded by a presence flag (1 = present, 0 = null)
	override fun writeToParcel(parcel: Parcel, flags: Int) {
		if (card != null) {
			parcel.writeInt(1)
			card.writeToParcel(parcel, 0)
		} else {
			parcel.writeInt(0)
		}

		if (guide != null) {
			parcel.writeInt(1)
			guide.writeToParcel(parcel, 0)
		} else {
			parcel.writeInt(0)
		}

		if (server != null) {
			parcel.writeInt(1)
			server.writeToParcel(parcel, 0)
		} else {
			parcel.writeInt(0)
		}

		if (user_scheme != null) {
			parcel.writeInt(1)
			user_scheme.writeToParcel(parcel, 0)
		} else {
			parcel.writeInt(0)
		}

		// An empty list writes 1 and 0, so it reads back as an empty list, not null.
		list?.let {
			parcel.writeInt(1)
			parcel.writeInt(it.size)
			it.forEach { it1 ->
				it1.writeToParcel(parcel, 0)
			}
		} ?: parcel.writeInt(0)
	}
}
