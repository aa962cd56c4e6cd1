/*
 * Holds one recommendation card and flattens it into a Parcel field by field. writeToParcel and
 * the Parcel constructor must stay in lockstep: strings first, then each list as a 0/1 presence
 * flag followed by a count and its elements, then isPlaying as an int and currentDuration. The two
 * tag lists are parcelled in different ways, so each reader must match its own writer.
 */
package cn.seltarel.venus.bean.home.makefriend

import android.os.Parcel
import android.os.Parcelable

import cn.seltarel.venus.bean.AccompanyTagVoListBean

/**
 * 类注释：交友广场-随机推荐卡片
 *
 * @see cn.seltarel.venus.bean.home.makefriend.FeedsBean.card
 */
data class CardBean(
	// 网易uid
	var accid: String?,
	// 用户头像
	var avatar: String?,
	// 基础信息
	var basic_info: String?,
	// 卡片内容
	var card_content: String?,
	// 卡片标签
	var card_tags: List<AccompanyTagVoListBean>?,
	// 用户昵称
	var nick_name: String?,
	// 是否正在语聊房
	var status: String?,
	// 用户id
	var uid: String,
	// 用户标签
	var user_tags: List<UserTagsBean>?,
	// 音频时长
	var voice_duration: String?,
	// 语音房间id
	var voice_room_id: String?,
	// 音频链接
	var voice_url: String?,

	// 是否在播放
	var isPlaying: Boolean = false,
	var currentDuration: Int
) : Parcelable {
	constructor(parcel: Parcel) : this(
		parcel.readString(),  // accid
		parcel.readString(),  // avatar
		parcel.readString(),  // basic_info
		parcel.readString(),  // card_content
		if (parcel.readInt() != 0) {
			val list = mutableListOf<AccompanyTagVoListBean>()
			val size = parcel.readInt()
			repeat(size) {
				// writeParcelable stores the class name first, so a class loader is needed here to
				// resolve it.
				val bean = parcel.readParcelable<AccompanyTagVoListBean>(CardBean::class.java.classLoader)
				list.add(bean!!)
			}
			list
		} else {
			null
		},  // card_tags
		parcel.readString(),  // nick_name
		parcel.readString(),  // status
		parcel.readString()!!,  // uid
		if (parcel.readInt() != 0) {
			val list = mutableListOf<UserTagsBean>()
			val size = parcel.readInt()
			repeat(size) {
				// These elements were written with writeToParcel directly, with no class name, so
				// they are read through CREATOR rather than readParcelable.
				val bean = UserTagsBean.CREATOR.createFromParcel(parcel) as UserTagsBean
				list.add(bean)
			}
			list
		} else {
			null
		},  // user_tags
		parcel.readString(),  // voice_duration
		parcel.readString(),  // voice_room_id
		parcel.readString(),   // voice_url

		parcel.readInt() != 0, // isPlaying
		parcel.readInt() // currentDuration
	)

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeString(accid)
		parcel.writeString(avatar)
		parcel.writeString(basic_info)
		parcel.writeString(card_content)

		if (card_tags == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			parcel.writeInt(card_tags!!.size)
			card_tags?.forEach {
				parcel.writeParcelable(it, flags)
			}
		}

		parcel.writeString(nick_name)
		parcel.writeString(status)
		parcel.writeString(uid)

		if (user_tags == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			parcel.writeInt(user_tags!!.size)
			user_tags?.forEach {
				it.writeToParcel(parcel, 0)
			}
		}

		parcel.writeString(voice_duration)
		parcel.writeString(voice_room_id)
		parcel.writeString(voice_url)

		parcel.writeInt(if (isPlaying) 1 else 0)
		parcel.writeInt(currentDuration)
	}

	override fun describeContents(): Int {
		return 0
	}

	companion object CREATOR : Parcelable.Creator<CardBean> {
		override fun createFromParcel(parcel: Parcel): CardBean {
			return CardBean(parcel)
		}

		override fun newArray(size: Int): Array<CardBean?> {
			return arrayOfNulls(size)
		}
	}
}
