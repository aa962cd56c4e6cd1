/*
 * Binds server members into the rows of the at-user picker, showing each member's nick and loading
 * its avatar into a rounded image view.
 */
package cn.seltarel.venus.qchat.adapter

import app.image.GlobalConfig
import cn.seltarel.base.adapter.DefaultViewHolder
import cn.seltarel.common.image.RoundedImageView
import cn.seltarel.venus.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.netease.nimlib.sdk.qchat.model.QChatServerMember

class AddAtUserItemAdapter(data: List<QChatServerMember>) : BaseQuickAdapter<QChatServerMember, DefaultViewHolder>(R.layout.adapter_add_at_item, data) {
    override fun convert(helper: DefaultViewHolder, member: QChatServerMember?) {
        // A null member returns before any view is set, so a recycled row keeps whatever it last
        // showed.
        if (member == null) {
            return
        }
        helper.setText(R.id.add_user_name, member.nick)
        val imageView = helper.getView<RoundedImageView>(R.id.add_user_image)
        GlobalConfig.getInstance().loadUrlDefault(mContext, imageView, member.avatar)
    }
}
