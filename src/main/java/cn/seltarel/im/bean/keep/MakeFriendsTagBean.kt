/*
 * Describes a tag with text, three colour strings, an extension value, an image URL, a scheme URL
 * and a width and height, and can be passed as a Parcelable or by Java serialization. The extra
 * constructors build tags that carry only an image. toJSONObject outputs just the image fields:
 * ext, image_url, tag_w and tag_h. Writing to and reading from a Parcel use the same field order.
 */
package cn.seltarel.im.bean.keep

import android.os.Parcel
import android.os.Parcelable
import app.chat.panel.ImagePrefixManager
import org.json.JSONException
import org.json.JSONObject
import java.io.Serializable

data class MakeFriendsTagBean(
    val desc: String?,
    val font_color: String,
    val border_color: String,
    val bg_color: String,
    val ext: String?,
    var image_url: String?,
    val scheme_url: String? = "",
    var tag_h: Int = 0,
    var tag_w: Int = 0
) : Parcelable, Serializable {


    /**
     * Builds an image-only tag: the other strings are empty and tag_h and tag_w stay at 0.
     */
    constructor(imageUrl: String?) : this("", "", "", "", "", imageUrl, "")

    /**
     * Works like the image-only constructor but keeps ext and sets the tag size to 60 by 60.
     */
    constructor(ext: String, imageUrl: String?) : this("", "", "", "", ext, imageUrl, "", 60, 60)

    @Throws(JSONException::class)
    fun toJSONObject(prefix: Boolean): JSONObject {
        val img = JSONObject()
        // In org.json, putting a null value removes the key, so a null ext or image_url is left
        // out of the object.
        img.put("ext", ext)
        // When prefix is true, the URL first goes through ImagePrefixManager.replacePrefixes; when
        // it is false, the URL is stored unchanged.
        img.put("image_url", if (prefix) ImagePrefixManager.getInstance()
            .replacePrefixes(image_url) else image_url)
        img.put("tag_w", tag_w)
        img.put("tag_h", tag_h)
        return img
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(desc)
        parcel.writeString(font_color)
        parcel.writeString(border_color)
        parcel.writeString(bg_color)
        parcel.writeString(ext)
        parcel.writeString(image_url)
        parcel.writeString(scheme_url)
        // tag_h is written before tag_w to match the constructor's parameter order, which
        // createFromParcel relies on.
        parcel.writeInt(tag_h)
        parcel.writeInt(tag_w)
    }

    companion object CREATOR : Parcelable.Creator<MakeFriendsTagBean> {
        override fun createFromParcel(parcel: Parcel): MakeFriendsTagBean {
            return MakeFriendsTagBean(
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<MakeFriendsTagBean?> {
            return arrayOfNulls(size)
        }
    }
}
