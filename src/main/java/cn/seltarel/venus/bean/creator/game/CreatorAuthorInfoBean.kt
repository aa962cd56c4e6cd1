package cn.seltarel.venus.bean.creator.game

import android.os.Parcel
import android.os.Parcelable

/**
 * A co-author of a game template. The default (empty author_name) is the publish page's blank
 * "add author" tile.
 */
data class CreatorAuthorInfoBean(
    var uid: Long = 0L,
    var author_name: String = "",
    var author_head_images: String = ""
) : Parcelable, java.io.Serializable {
    override fun describeContents() = 0

    /** Order (uid, author_name, author_head_images) must match createFromParcel. */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(uid)
        dest.writeString(author_name)
        dest.writeString(author_head_images)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CreatorAuthorInfoBean> =
            object : Parcelable.Creator<CreatorAuthorInfoBean> {
                override fun createFromParcel(source: Parcel): CreatorAuthorInfoBean =
                    CreatorAuthorInfoBean(source.readLong(), source.readString() ?: "", source.readString() ?: "")

                override fun newArray(size: Int): Array<CreatorAuthorInfoBean?> = arrayOfNulls(size)
            }
    }
}
