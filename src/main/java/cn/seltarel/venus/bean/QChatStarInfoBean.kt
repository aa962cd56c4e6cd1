/*
 * Holds one record's scalar fields plus optional nested owner, tab items, member avatars and
 * channel list, and makes it Parcelable so it can travel through an Android Parcel. writeToParcel
 * flattens the fields in declaration order, and the private constructor reads them back in exactly
 * the same order through CREATOR. Any field added, removed or reordered must change both sides
 * together, or later reads land on the wrong bytes.
 */
package cn.seltarel.venus.bean

import android.os.Parcel
import android.os.Parcelable
import java.util.ArrayList

/**
 * 星球
 *
 * @property apply_mode Int
 * @property cover String
 * @property create_time Long
 * @property friends Int
 * @property game_id String
 * @property icon String
 * @property introduction String
 * @property invite_mode Int
 * @property name String
 * @property server_id Long
 * @property share_url String
 * @property type String
 * @property uid Long
 * @property update_time Long
 * @property owner OwnerBean?
 * @property function_items List<UserTabItem>?
 * @property member_avatars List<String>?
 * @property member_number Long
 * @property timestamp Long
 * @property isSelect Boolean
 * @property unread Boolean
 * @property channelList List<ListBean>?
 */
data class QChatStarInfoBean(
        var apply_mode: Int = 0,
        var cover: String = "",
        var create_time: Long = 0,
        val friends: Int = -1,
        var game_id: String = "",
        var icon: String = "",
        var introduction: String = "",
        var invite_mode: Int = 0,
        var name: String = "",
        var server_id: Long = 0,
        var share_url: String = "",
        var type: String = "",
        var uid: Long = 0,
        var update_time: Long = 0,
        val owner: OwnerBean? = null,
        val function_items: List<UserTabItem>? = null,
        val member_avatars: MutableList<String>? = null,
        val member_number: Long = 0,
        val timestamp: Long = 0,
        var isSelect: Boolean = false,
        var unread: Boolean = false,
        var channelList: MutableList<ListBean>? = null
) : Parcelable {
    /**
     * Each read must mirror the matching write in writeToParcel. The readString()!! calls rely on
     * the writer having stored the non-null String fields.
     */
    private constructor(parcel: Parcel) : this(
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readLong(),
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readLong(),
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readLong(),
            parcel.readLong(),
            if (parcel.readInt() != 0) OwnerBean.CREATOR.createFromParcel(parcel) else null,
            if (parcel.readInt() != 0) {
                // Presence flag, then element count, then the elements
                val size = parcel.readInt()
                // Pre-sizes the list with the count the writer stored. Two items arrive as flag 1,
                // count 2, then two parcelables.
                ArrayList<UserTabItem>(size).apply {
                    repeat(size) {
                        // readParcelable pairs with writeParcelable, which also stores the item's
                        // class name, so this class's loader is passed to resolve UserTabItem.
                        add(parcel.readParcelable<UserTabItem>(QChatStarInfoBean::class.java.classLoader) as UserTabItem)
                    }
                }
            } else {
                // A flag of 0 means function_items was null when written, and no count follows.
                null
            },
            parcel.createStringArrayList(),
            parcel.readLong(),
            parcel.readLong(),
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            if (parcel.readInt() != 0) {
                // The channel list uses the same flag, count and elements layout, but its items
                // carry no class name.
                val size = parcel.readInt()
                ArrayList<ListBean>(size).apply {
                    repeat(size) {
                        // Items are created straight through ListBean.CREATOR because the writer
                        // calls writeToParcel on each element instead of writeParcelable.
                        add(ListBean.CREATOR.createFromParcel(parcel))
                    }
                }
            } else {
                null
            }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(apply_mode)
        parcel.writeString(cover)
        parcel.writeLong(create_time)
        parcel.writeInt(friends)
        parcel.writeString(game_id)
        parcel.writeString(icon)
        parcel.writeString(introduction)
        parcel.writeInt(invite_mode)
        parcel.writeString(name)
        parcel.writeLong(server_id)
        parcel.writeString(share_url)
        parcel.writeString(type)
        parcel.writeLong(uid)
        parcel.writeLong(update_time)
        // A presence int comes before the owner's own fields so the reader knows whether to parse
        // them.
        if (owner != null) {
            parcel.writeInt(1)
            owner.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        if (function_items != null) {
            parcel.writeInt(1)
            parcel.writeInt(function_items.size)
            function_items.forEach {
                // Passes the caller's flags on, while owner and channel items get 0.
                parcel.writeParcelable(it, flags)
            }
        } else {
            parcel.writeInt(0)
        }
        // writeStringList handles null itself, and createStringArrayList on the read side returns
        // null for it, so no extra flag is written.
        parcel.writeStringList(member_avatars)
        parcel.writeLong(member_number)
        parcel.writeLong(timestamp)
        parcel.writeInt(if (isSelect) 1 else 0)
        parcel.writeInt(if (unread) 1 else 0)
        // channelList is a var, so it is copied into a local for the null check to smart-cast;
        // owner and function_items are vals and need no copy.
        val channelList = channelList
        if (channelList != null) {
            parcel.writeInt(1)
            parcel.writeInt(channelList.size)
            channelList.forEach {
                it.writeToParcel(parcel, 0)
            }
        } else {
            parcel.writeInt(0)
        }
    }

    /**
     * No file descriptors are written, so there are no special contents to report.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<QChatStarInfoBean> {
        override fun createFromParcel(parcel: Parcel): QChatStarInfoBean {
            return QChatStarInfoBean(parcel)
        }

        /**
         * Used by Parcel for typed arrays, and the slots start as null.
         */
        override fun newArray(size: Int): Array<QChatStarInfoBean?> {
            return arrayOfNulls(size)
        }
    }
}
