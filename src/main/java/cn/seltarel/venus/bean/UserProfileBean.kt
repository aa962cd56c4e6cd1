/*
 * Holds a user's profile, made up of base info, relation counts, tag and medal lists, gift wall,
 * charm, wealth, guard, voice room and frame strings, and turns it into an Android Parcel and
 * back. writeToParcel writes the fields in one fixed order, and CREATOR.createFromParcel reads
 * them back in exactly that order through the constructor arguments. Most nullable nested objects
 * are preceded by an int marker, 1 for present and 0 for absent. Lists add their size after the
 * marker. Any change to the field order or to the marker scheme must be made in both methods at
 * once, or every later field will be read from the wrong bytes.
 */
package cn.seltarel.venus.bean

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

import cn.seltarel.im.bean.keep.MakeFriendsTagBean

/**
 * 个人资料
 */
data class UserProfileBean(
    var base: UserInfo?,
    var relation: ProfileRelation?,
    var relation_stat: UserRelationStatBean?,//用户好友当前关注的人数，被关注的人数，好友数
    val game_template_common_vo_list: MutableList<GameTemplateCommonBean>?,
    val qchat_common_vo_list: MutableList<GameTemplateCommonBean>?,
    var tags: MutableList<MakeFriendsTagBean>?,
    val medals: MutableList<MakeFriendsTagBean>?,
    val achievement: AchievementWrapper?,
    val contract_info: MutableList<ContractInfoWrapper>,
    val gift_wall: GiftWallWrapper?,
    val charm: Charm?,
    val wealth: Wealth?,
    val guard: Guard?,//守护
    val voice_room_id: Long,
    val wish_response_vo: WishListInfoBean?,
    val garage_icon_url: String?,//用户的载具头像
    val garage_name: String?,//用户的载具名
    val voice_room: VRBaseInfo?, //房间信息
    val frame: String?="",
    val frame_icon: String?=""
) : Parcelable {

    /**
     * Returns 0 because no special objects such as file descriptors are written into the parcel.
     */
    override fun describeContents() = 0

    /**
     * The order of the writes below is the contract that createFromParcel relies on.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // writeParcelable stores class information and handles null by itself, so base has no
        // explicit 1/0 marker.
        dest.writeParcelable(this.base, flags)
        // Marker pattern: relation present writes 1 followed by its own fields, and null writes
        // only 0.
        if (this.relation != null) {
            dest.writeInt(1)
            this.relation?.writeToParcel(dest, 0)
        } else {
            dest.writeInt(0)
        }
        if (this.relation_stat != null) {
            dest.writeInt(1)
            this.relation_stat?.writeToParcel(dest, 0)
        } else {
            dest.writeInt(0)
        }
        // A list of two items writes 1, 2 and then the two items' fields; a null list writes only
        // 0, so null and empty stay distinct.
        if (this.game_template_common_vo_list != null) {
            dest.writeInt(1)
            dest.writeInt(game_template_common_vo_list.size)
            game_template_common_vo_list.forEach {
                it.writeToParcel(dest, 0)
            }
        } else {
            dest.writeInt(0)
        }
        if (this.qchat_common_vo_list != null) {
            dest.writeInt(1)
            dest.writeInt(qchat_common_vo_list.size)
            qchat_common_vo_list.forEach {
                it.writeToParcel(dest, 0)
            }
        } else {
            dest.writeInt(0)
        }
        // Each tag is written with writeParcelable, so it carries its own class information and is
        // read back with readParcelable rather than a fixed CREATOR.
        if (this.tags != null) {
            dest.writeInt(1)
            dest.writeInt(tags!!.size)
            tags!!.forEach {
                dest.writeParcelable(it, flags)
            }
        } else {
            dest.writeInt(0)
        }
        if (this.medals != null) {
            dest.writeInt(1)
            dest.writeInt(medals!!.size)
            medals.forEach {
                dest.writeParcelable(it, flags)
            }
        } else {
            dest.writeInt(0)
        }
        if (this.achievement != null) {
            dest.writeInt(1)
            this.achievement.writeToParcel(dest, 0)
        } else {
            dest.writeInt(0)
        }
        // contract_info is non-null, so only its size is written, with no marker; an empty list
        // writes just 0.
        dest.writeInt(contract_info.size)
        contract_info.forEach {
            it.writeToParcel(dest, 0)
        }
        if (this.gift_wall != null) {
            dest.writeInt(1)
            this.gift_wall.writeToParcel(dest, 0)
        } else {
            dest.writeInt(0)
        }

        if (this.charm != null) {
            dest.writeInt(1)
            this.charm.writeToParcel(dest, 0)
        } else {
            dest.writeInt(0)
        }

        if (this.wealth != null) {
            dest.writeInt(1)
            this.wealth.writeToParcel(dest, 0)
        } else {
            dest.writeInt(0)
        }
        if (this.guard != null) {
            dest.writeInt(1)
            this.guard.writeToParcel(dest, 0)
        } else {
            dest.writeInt(0)
        }
        // voice_room_id is a primitive long and needs no marker.
        dest.writeLong(voice_room_id)
        dest.writeParcelable(this.wish_response_vo, flags)
        // writeString accepts null, so these two nullable strings are written without markers.
        dest.writeString(this.garage_icon_url)
        dest.writeString(this.garage_name)

        if (this.voice_room != null) {
            dest.writeInt(1)
            this.voice_room.writeToParcel(dest, 0)
        } else {
            dest.writeInt(0)
        }
        // frame and frame_icon come last, and the reader must take them last as well.
        dest.writeString(this.frame)
        dest.writeString(this.frame_icon)
    }

    /**
     * Naming the companion CREATOR gives the class the static CREATOR field that Android's
     * Parcelable lookup expects.
     */
    companion object CREATOR : Parcelable.Creator<UserProfileBean> {
        override fun createFromParcel(parcel: Parcel): UserProfileBean {
            // Kotlin evaluates constructor arguments left to right, so the reads below consume the
            // parcel in the same order as writeToParcel.
            return UserProfileBean(
                parcel.readParcelable<UserInfo>(UserProfileBean::class.java.classLoader),
                if (parcel.readInt() != 0) {
                    // parcelableCreator obtains the generated Creator for ProfileRelation from
                    // kotlinx.parcelize; only present relations are decoded.
                    parcelableCreator<ProfileRelation>().createFromParcel(parcel)
                } else {
                    null
                },
                if (parcel.readInt() != 0) {
                    parcelableCreator<UserRelationStatBean>().createFromParcel(parcel)
                } else {
                    null
                },
                if (parcel.readInt() != 0) {
                    // The size is read only after a nonzero marker, matching the marker-then-size
                    // layout of the writer.
                    val size = parcel.readInt()
                    ArrayList<GameTemplateCommonBean>().apply {
                        for (i in 0 until size) {
                            add(GameTemplateCommonBean.CREATOR.createFromParcel(parcel))
                        }
                    }
                } else {
                    null
                },
                if (parcel.readInt() != 0) {
                    val size = parcel.readInt()
                    ArrayList<GameTemplateCommonBean>().apply {
                        for (i in 0 until size) {
                            add(GameTemplateCommonBean.CREATOR.createFromParcel(parcel))
                        }
                    }
                } else {
                    null
                },
                if (parcel.readInt() != 0) {
                    val size = parcel.readInt()
                    ArrayList<MakeFriendsTagBean>().apply {
                        for (i in 0 until size) {
                            // The !! makes the read fail with an exception if a tag element comes
                            // back null.
                            add(
                                parcel.readParcelable<MakeFriendsTagBean>(
                                    UserProfileBean::class.java.classLoader
                                )!!
                            )
                        }
                    }
                } else {
                    null
                },
                if (parcel.readInt() != 0) {
                    val size = parcel.readInt()
                    ArrayList<MakeFriendsTagBean>().apply {
                        for (i in 0 until size) {
                            add(
                                parcel.readParcelable<MakeFriendsTagBean>(
                                    UserProfileBean::class.java.classLoader
                                )!!
                            )
                        }
                    }
                } else {
                    null
                },
                if (parcel.readInt() != 0) {
                    AchievementWrapper.CREATOR.createFromParcel(parcel)
                } else {
                    null
                },
                ArrayList<ContractInfoWrapper>().apply {
                    // The range 0 until readInt() is built once, so the size is read a single time
                    // before the elements are decoded.
                    for (i in 0 until parcel.readInt()) {
                        add(ContractInfoWrapper.CREATOR.createFromParcel(parcel))
                    }
                },
                if (parcel.readInt() != 0) {
                    GiftWallWrapper.CREATOR.createFromParcel(parcel)
                } else {
                    null
                },
                if (parcel.readInt() != 0) {
                    Charm.CREATOR.createFromParcel(parcel)
                } else {
                    null
                },
                if (parcel.readInt() != 0) {
                    Wealth.CREATOR.createFromParcel(parcel)
                } else {
                    null
                },
                if (parcel.readInt() != 0) {
                    Guard.CREATOR.createFromParcel(parcel)
                } else {
                    null
                },
                parcel.readLong(),
                parcel.readParcelable<WishListInfoBean>(UserProfileBean::class.java.classLoader),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() != 0) {
                    // voice_room is read after the two garage strings, mirroring its position in
                    // writeToParcel.
                    VRBaseInfo.CREATOR.createFromParcel(parcel)
                } else {
                    null
                },
                parcel.readString(),
                parcel.readString()
            )
        }

        /**
         * Creator contract: newArray returns an array of the requested size filled with nulls.
         */
        override fun newArray(size: Int): Array<UserProfileBean?> {
            return arrayOfNulls(size)
        }
    }
}
