/*
 * Binds friends into share-picker rows with a name, an avatar and a checkbox that mirrors
 * isSelect. The index header is hidden on the first row only. Child clicks are registered for the
 * row, the avatar and the checkbox.
 */
package cn.seltarel.venus.qchat.adapter

import android.widget.CheckBox
import app.image.GlobalConfig
import cn.seltarel.base.adapter.DefaultViewHolder
import cn.seltarel.common.image.RoundedImageView
import cn.seltarel.venus.R
import cn.seltarel.venus.bean.func.FriendBean
import com.chad.library.adapter.base.BaseQuickAdapter

class ShareFriendListAdapter(data: List<FriendBean>) : BaseQuickAdapter<FriendBean, DefaultViewHolder>(R.layout.adapter_contact_item, data) {
    override fun convert(helper: DefaultViewHolder, bean: FriendBean?) {
        helper.apply {
            if (bean != null) {
                // Only the row at position 0 hides index_layout; every other row shows it.
                if (this.position == 0) {
                    helper.setGone(R.id.index_layout, false)
                } else {
                    helper.setGone(R.id.index_layout, true)
                }

                this.setText(R.id.user_name, bean.nick_name)
                val imageView = this.getView<RoundedImageView>(R.id.user_avatar)
                GlobalConfig.getInstance().loadUrlDefault(mContext, imageView, bean.avatar)

                val checkbox = this.getView<CheckBox>(R.id.cb_user_edit_status)
                // The checkbox is set from the bean on each bind, so a change to isSelect appears
                // only after the row is bound again.
                checkbox.isChecked = bean.isSelect
            }

            // These are registered even when the bean is null.
            this.addOnClickListener(R.id.user_item_layout, R.id.user_avatar, R.id.cb_user_edit_status)
        }
    }
}
