package cn.seltarel.venus.message.lantaren.rtc.room.blood.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.blood.BloodGameManager
import app.blood.BloodIconIds
import app.chat.helper.createAvatarParams
import app.image.GlobalConfig
import app.time.DateUtils
import cn.seltarel.venus.R
import cn.seltarel.venus.bean.room.ContactBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class BloodChatAdapter :
    BaseQuickAdapter<ContactBean, BaseViewHolder>(R.layout.item_conversation_list_user) {

    override fun convert(helper: BaseViewHolder, item: ContactBean) {

        helper.getView<ImageView>(R.id.img_icon)?.run {
            GlobalConfig.getInstance().loadUrlWithOptions(
                mContext,
                this,
                item.avatar,
                createAvatarParams()
            )
        }
        helper.getView<TextView>(R.id.tvName)?.run {
            text = item.name
        }
        helper.getView<TextView>(R.id.serial_number_tv)?.run {
            // A mike_index of 0 hides the seat number. Any other value, including a negative one,
            // is shown as it is.
            val gone = item.mike_index == 0
            text = if (gone) "" else item.mike_index.toString()
            visibility = if (gone) View.GONE else View.VISIBLE
        }
        //真实身份
        val role = item.role
        // The real and fake roles are read only when BloodGameManager.isHostSeat() is true.
        // Otherwise both stay null, which hides the fake role chip below.
        val roleByHost = if (BloodGameManager.isHostSeat()) role?.getRoleByHost() else null

        val fakeRole = if (BloodGameManager.isHostSeat()) role?.fake_role else null
        helper.getView<TextView>(R.id.tvRoleName)?.run {
            val gone = item.role == null
            if (gone && roleByHost == null) {
                visibility = View.GONE
            } else {
                visibility = View.VISIBLE
                text = if (gone) mContext.getString(R.string.host) else roleByHost?.name
                setBackgroundResource(
                    if (gone) {
                        R.drawable.round_12_s1c
                    } else {
                        BloodIconIds.iconTwoAt(roleByHost?.index ?: 0)
                    }
                )
                setTextColor(
                    ContextCompat.getColor(
                        mContext,
                        if (gone) R.color.s20 else R.color.s34
                    )
                )
            }
        }
        //伪装身份
        helper.getView<TextView>(R.id.tv_fake_role_name)?.run {
            // The fake role chip appears only when fakeRole is non-null. Its background follows
            // the fake role's index.
            fakeRole?.let {
                visibility = View.VISIBLE
                text = it.name
                setBackgroundResource(BloodIconIds.iconTwoAt(it.index))
            } ?: apply {
                visibility = View.GONE
            }
        }
        //消息
        helper.getView<TextView>(R.id.tvContactMsg)?.run {
            text = item.message
            // A null or empty message hides the preview line.
            visibility = if (item.message.isNullOrEmpty()) View.GONE else View.VISIBLE
        }

        helper.getView<TextView>(R.id.tvContactTime)?.run {
            // A message_time of 0 means there is no time to show. The text is also cleared so
            // recycled rows keep no old time.
            val noShow = item.message_time == 0L
            visibility = if (noShow) View.GONE else View.VISIBLE
            text = if (noShow) "" else DateUtils.getFriendlyTime(item.message_time)
        }
        helper.getView<TextView>(R.id.tvUnReadCount)?.run {
            // An unread_count of 0 hides the badge and clears its text.
            val gone = item.unread_count == 0
            visibility = if (gone) View.GONE else View.VISIBLE
            text = if (gone) "" else item.unread_count.toString()
        }
    }
}
