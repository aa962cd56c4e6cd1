/*
 * Binds user beans into selectable rows with a name, an avatar and a checkbox whose look comes
 * from the bean's isCheck value. Child clicks are registered for the row, the avatar and the
 * checkbox.
 */
package cn.seltarel.venus.qchat.adapter

import android.widget.CheckBox
import app.image.GlobalConfig
import cn.seltarel.base.adapter.DefaultViewHolder
import cn.seltarel.common.image.RoundedImageView
import cn.seltarel.venus.R
import cn.seltarel.venus.bean.QChatServerUserBean
import com.chad.library.adapter.base.BaseQuickAdapter

class AddStarUserListAdapter(data: List<QChatServerUserBean>) : BaseQuickAdapter<QChatServerUserBean, DefaultViewHolder>(R.layout.adapter_accid_search_item, data) {
    override fun convert(helper: DefaultViewHolder, bean: QChatServerUserBean?) {
        helper.apply {
            if (bean != null) {
                this.setText(R.id.user_name, bean.nick)
                val imageView = this.getView<RoundedImageView>(R.id.user_avatar)
                GlobalConfig.getInstance().loadUrlDefault(mContext, imageView, bean.avatar)
                val checkbox = this.getView<CheckBox>(R.id.cb_user_edit_status)
                // isCheck 2 shows the gray drawable checked, 0 shows the normal drawable
                // unchecked, and any other value, such as 1, shows the normal drawable checked.
                if (bean.isCheck == 2) {
                    checkbox.setButtonDrawable(R.drawable.ic_checked_gray)
                    checkbox.isChecked = true
                } else {
                    checkbox.setButtonDrawable(R.drawable.user_member_icon_select_normal)
                    checkbox.isChecked = bean.isCheck != 0
                }
            }

            // These are registered even for a null bean, so the three views still report to the
            // onItemChildClickListener.
            this.addOnClickListener(R.id.user_item_layout, R.id.user_avatar, R.id.cb_user_edit_status)
        }
    }
}
