/*
 * Holds one item record's display fields, type and status strings, and its give and merge flags,
 * and it can be passed between Android components as a Parcelable. Most query methods compare an
 * uppercased data_type or data_status against a fixed keyword, and a null value always gives
 * false. canUseOnSelf combines seven of these type checks. writeToParcel and the Parcel
 * constructor must handle the same sixteen fields in the same order, and CREATOR connects the
 * constructor to Android's unparcelling.
 */
package cn.seltarel.venus.bean

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import cn.seltarel.common.bean.HighLightTextBean
import java.util.Locale

data class PackageBean(
        val amount: Int,
        val amount_tip: String?,
        val desc_tip: HighLightTextBean?,
        var expire_tip: String?,
        val icon_url: String?,
        val id: Long,
        val item_kind: String?,
        val name: String?,
        var operate_btn_tip: String?,
        val operate_btn_tip_left: String?,
        val data_type: String?,  // AVATAR_DRESS - 个人头像 ， INCOME_BG - 收益背景，INCOME_ANIMATION - 收益动画, TREND_BG - 动态背景
        val thumb_url: String?,
        var data_status: String?,
        val give_status: Int,  // 1 true
        val merge_status: Int,
        val scheme_url: String?,
) : Parcelable {
        /**
         * Reads the fields in exactly the order writeToParcel writes them, so moving a field in
         * either one without the other gives corrupted or misread values. desc_tip is read as a
         * nested Parcelable using this class's class loader.
         */
        constructor(parcel: Parcel) : this(
                parcel.readInt(),
                parcel.readString(),
                parcel.readParcelable(PackageBean::class.java.classLoader),
                parcel.readString(),
                parcel.readString(),
                parcel.readLong(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()
        ) {
        }

        fun isProp(): Boolean {
                // The safe call gives null when data_type is null, and null never equals "PROP",
                // so an item with no type is not a prop; for example "prop" uppercases to "PROP"
                // and returns true.
                return data_type?.uppercase(Locale.getDefault()) == "PROP"
        }

        /**
         * 是否是个人头像框。
         */
        @SuppressLint("DefaultLocale")
        fun isAvatarDecoration(): Boolean {
                return data_type?.uppercase(Locale.getDefault()) == "AVATAR_DRESS"
        }

        /**
         * data_status is a var, so this result can change after construction when a caller sets
         * the status; for example "using" matches and "UNUSED" does not.
         */
        @SuppressLint("DefaultLocale")
        fun isUsing(): Boolean {
                return data_status?.uppercase(Locale.getDefault()) == "USING"
        }

        /**
         * 是否可以赠送装扮.
         *
         * @return boolean true:give_status 为 1
         */
        fun canSendSyviNex(): Boolean {
                // Only the exact value 1 counts; 0, 2 or any other number returns false.
                return give_status == 1
        }

        /**
         * 是否能给好友
         */
        @SuppressLint("DefaultLocale")
        fun canSendToOther(): Boolean {
                // Depends only on data_type being "GIFT", not on give_status, which canSendSyviNex
                // checks.
                return data_type?.uppercase(Locale.getDefault()) == "GIFT"
        }

        /**
         * 是否能自己用
         */
        fun canUseOnSelf(): Boolean {
                // Returns true when data_type is any one of these seven kinds. Because every check
                // compares the same field, at most one of them can match. Types such as "GIFT" or
                // "PROP", or a null type, return false.
                return isTrendBgDecoration()
                        || isAvatarDecoration()
                        || isIncomeDecoration()
                        || isIncomeBG()
                        || isChatBubble()
                        || isMikeHalo()
                        || isHomePlus()
        }

        /**
         * 是否是收益背景.
         */
        @SuppressLint("DefaultLocale")
        fun isIncomeBG(): Boolean {
                return data_type?.uppercase(Locale.getDefault()) == "INCOME_BG"
        }

        /**
         * 是否是收益动画.
         */
        @SuppressLint("DefaultLocale")
        fun isIncomeDecoration(): Boolean {
                return data_type?.uppercase(Locale.getDefault()) == "INCOME_ANIMATION"
        }

        /**
         * 是否是动态背景.
         */
        @SuppressLint("DefaultLocale")
        fun isTrendBgDecoration(): Boolean {
                return data_type?.uppercase(Locale.getDefault()) == "TREND_BG"
        }


        /**
         * 是否是聊天气泡
         */
        fun isChatBubble(): Boolean {
                return data_type?.uppercase(Locale.getDefault()) == "CHAT_BUBBLE"
        }

        /**
         * 是否是麦位光环
         */
        fun isMikeHalo(): Boolean {
                return data_type?.uppercase(Locale.getDefault()) == "MIKE_HALO"
        }

        /**
         * 首页+号
         */
        fun isHomePlus():Boolean{
                return data_type?.uppercase(Locale.getDefault()) == "HOME_PLUS"
        }

        /**
         * 0 means the flattened contents have no special objects such as file descriptors.
         */
        override fun describeContents(): Int {
                return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeInt(amount)
                parcel.writeString(amount_tip)
                // Passes the caller's flags on to the nested object's own writeToParcel; a null
                // desc_tip is written so that readParcelable returns null.
                parcel.writeParcelable(desc_tip, flags)
                parcel.writeString(expire_tip)
                parcel.writeString(icon_url)
                parcel.writeLong(id)
                parcel.writeString(item_kind)
                parcel.writeString(name)
                parcel.writeString(operate_btn_tip)
                parcel.writeString(operate_btn_tip_left)
                parcel.writeString(data_type)
                parcel.writeString(thumb_url)
                // data_status is written with its current value, so any change made after
                // construction is what the reader gets.
                parcel.writeString(data_status)
                parcel.writeInt(give_status)
                parcel.writeInt(merge_status)
                parcel.writeString(scheme_url)
        }

        /**
         * Android finds the creator through a field named CREATOR, so the companion must keep this
         * name.
         */
        companion object CREATOR : Parcelable.Creator<PackageBean> {
                override fun createFromParcel(parcel: Parcel): PackageBean {
                        return PackageBean(parcel)
                }

                /**
                 * Every slot starts as null, and the caller fills the array.
                 */
                override fun newArray(size: Int): Array<PackageBean?> {
                        return arrayOfNulls(size)
                }
        }
}
