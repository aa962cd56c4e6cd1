/*
 * Binds each chat-room member to a row showing avatar, nickname, gender icon and seat label. The
 * gender and seat values come from the map stored under "user" in the member's extension.
 */
package cn.seltarel.venus.message.lantaren.rtc.room.blood.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.chat.helper.createAvatarParams
import app.chat.helper.getTagIconRes
import app.image.GlobalConfig
import cn.seltarel.venus.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember

class OnlineUserAdapter :
    BaseQuickAdapter<ChatRoomMember, BaseViewHolder>(R.layout.item_online_user_list) {

    @Suppress("UNCHECKED_CAST")
    override fun convert(helper: BaseViewHolder, item: ChatRoomMember) {
        //读取nec关联的User
        try {
            // A null extension, a missing "user" entry or a value that is not a map throws here.
            // Any exception in this block ends binding for the row at that point.
            val icons = item.extension["user"] as Map<String, Any?>
            helper.getView<ImageView>(R.id.img_icon)?.run {
                GlobalConfig.getInstance().loadUrlWithOptions(
                    mContext,
                    this,
                    item.avatar,
                    createAvatarParams()
                )
            }
            helper.getView<TextView>(R.id.txt_name)?.run {
                text = item.nick
                //性别图标
                setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    0,
                    getTagIconRes(icons["gender"] as Int?),
                    0
                )
            }
            helper.getView<TextView>(R.id.txt_mike_index)?.run {
                // The seat label shows only for a non-negative mike_index: 0 shows the host text,
                // 3 shows number_mike formatted with 3, and a negative value or a missing key
                // hides the label.
                if (icons.containsKey("mike_index")) {
                    val index = icons["mike_index"] as Int
                    if (index >= 0) {
                        visibility = View.VISIBLE
                        text = if (index == 0) mContext.getString(R.string.host)
                        else mContext.getString(R.string.number_mike, index)
                    } else visibility = View.GONE
                } else {
                    visibility = View.GONE
                }
            }
        } catch (e: Exception) {
        }
    }
}
