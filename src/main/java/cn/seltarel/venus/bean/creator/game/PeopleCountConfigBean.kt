/*
 * Serializes one identity headcount row (index, count, name and camp label) to a Parcel and back.
 * The creator reads the four fields in exactly the order that writeToParcel writes them.
 */
package cn.seltarel.venus.bean.creator.game

import android.os.Parcel
import android.os.Parcelable

/**
 * 身份人数配置表
 */
data class PeopleCountConfigBean(
    var index: Int = 0,//身份序号
    var count: Int = 0,//当前身份人数
    var identity_name: String = "",//身份名称
    var camp_label_enum: String = ""//阵营

) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            this.writeInt(index)
            this.writeInt(count)
            this.writeString(identity_name)
            this.writeString(camp_label_enum)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PeopleCountConfigBean> =
            object : Parcelable.Creator<PeopleCountConfigBean> {
                override fun createFromParcel(source: Parcel): PeopleCountConfigBean {
                    // Kotlin evaluates arguments left to right, so the first readInt fills index
                    // and the second fills count. Each !! throws if a null string comes back.
                    return PeopleCountConfigBean(
                        source.readInt(), source.readInt(), source.readString()!!,
                        source.readString()!!
                    )
                }

                override fun newArray(size: Int): Array<PeopleCountConfigBean?> = arrayOfNulls(size)
            }
    }
}
