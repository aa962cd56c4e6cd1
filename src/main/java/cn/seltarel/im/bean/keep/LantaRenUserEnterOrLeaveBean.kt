/*
 * Carries one optional dynamic-data object and one optional dun info through an Android Parcel;
 * writeToParcel and CREATOR must handle the fields in the same order, so any field added to one
 * must be added to the other in the same position.
 */
package cn.seltarel.im.bean.keep

import android.os.Parcel
import android.os.Parcelable

data class LantaRenUserEnterOrLeaveBean(
        var voice_room_dynamic_data: LantaRenDynamicData?,
        val dun_info: DunInfo?
) : Parcelable {
    companion object {

        @JvmField val CREATOR = object : Parcelable.Creator<LantaRenUserEnterOrLeaveBean> {
            override fun createFromParcel(source: Parcel): LantaRenUserEnterOrLeaveBean =
                    LantaRenUserEnterOrLeaveBean(
                            if (source.readInt() != 0) LantaRenDynamicData.CREATOR.createFromParcel(source) as LantaRenDynamicData else null,
                            source.readParcelable<DunInfo>(LantaRenUserEnterOrLeaveBean::class.java.classLoader)
                    )

            override fun newArray(size: Int): Array<LantaRenUserEnterOrLeaveBean?> = arrayOfNulls(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        // A leading int flag marks whether the nested data follows: 1 means its own fields come
        // next, 0 means nothing does and the reader yields null.
        if (voice_room_dynamic_data != null) {
            writeInt(1)
            voice_room_dynamic_data!!.writeToParcel(this, 0)
        } else {
            writeInt(0)
        }
        writeParcelable(dun_info, flags)
    }

}
