/*
 * Parcelable holder for a nullable list of medal tags and a nullable last medal. writeToParcel
 * puts an int presence flag before each field, 1 when present and 0 when null. For the list it
 * then writes an item count and each AchievementBean's own layout inline. CREATOR reads the same
 * sequence back, treating any nonzero flag as present.
 */
package cn.seltarel.venus.bean

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

/**
 * 勋章
 *   achievement_tags                用户激活的勋章标签
 *   last_achievement                用户最后获得的勋章
 */
@SuppressLint("ParcelCreator")
data class AchievementWrapper(
    val achievement_tags: List<AchievementBean>?,
    val last_achievement: AchievementBean?
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            // Example: two tags and no last medal give 1, 2, bean, bean, 0; an empty list gives
            // flag 1 with count 0.
            if (achievement_tags != null) {
                parcel.writeInt(1)
                parcel.writeInt(achievement_tags.size)
                achievement_tags.forEach { item ->
                    item.writeToParcel(parcel, 0)
                }
            } else {
                parcel.writeInt(0)
            }
            if (last_achievement != null) {
                parcel.writeInt(1)
                // The nested bean's fields follow its flag directly, with nothing marking where
                // they end, so both sides must agree on AchievementBean's layout.
                last_achievement.writeToParcel(parcel, 0)
            } else {
                parcel.writeInt(0)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<AchievementWrapper> {
            override fun createFromParcel(parcel: Parcel): AchievementWrapper {
                return AchievementWrapper(
                    if (parcel.readInt() != 0) {
                        val arrayList = arrayListOf<AchievementBean>()
                        // The count read here fixes how many beans are consumed, so an empty list
                        // comes back as an empty list rather than null.
                        repeat(times = parcel.readInt()) {
                            arrayList.add(AchievementBean.CREATOR.createFromParcel(parcel))
                        }
                        arrayList
                    } else {
                        null
                    },
                    if (parcel.readInt() != 0) {
                        AchievementBean.CREATOR.createFromParcel(parcel)
                    } else {
                        null
                    }
                )
            }

            override fun newArray(size: Int): Array<AchievementWrapper?> {
                return arrayOfNulls(size)
            }
        }
    }
}
