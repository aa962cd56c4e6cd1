/*
 * Parcelable holder of two nullable texts around a long seconds count, serialized as string, long,
 * string and read back in that order by CREATOR.
 */
package cn.seltarel.venus.bean

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

/**
 * 充值提醒按钮文案
 *   bold_remind_text                粗体文字：druation:限时x折
 *   left_seconds                    剩余时间
 *   tip_text                        文字说明：发起语音邀请后过x秒自动拨打，否则返还
 */
@SuppressLint("ParcelCreator")
data class ChargeRemindTipBean(
    val bold_remind_text: String?,
    val left_seconds: Long,
    val tip_text: String?
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Both strings may be null, so null is written as is and createFromParcel passes it straight
     * through without assertions.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeString(bold_remind_text)
            // left_seconds is copied as a raw count; nothing here adjusts it for time passed
            // between writing and reading the parcel.
            writeLong(left_seconds)
            writeString(tip_text)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ChargeRemindTipBean> {
            override fun createFromParcel(parcel: Parcel): ChargeRemindTipBean {
                return ChargeRemindTipBean(
                    parcel.readString(),
                    parcel.readLong(),
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<ChargeRemindTipBean?> {
                return arrayOfNulls(size)
            }
        }
    }
}
