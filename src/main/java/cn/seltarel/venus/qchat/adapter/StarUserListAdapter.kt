/*
 * Renders member rows from a mixed list and reads the nickname, avatar and account id from either
 * role members or server members. Items of any other type produce a row with an empty name and an
 * empty avatar URL. alignLeft chooses which of the two action buttons a row may show. The creator
 * area, the avatar and both buttons report taps through the child-click listener.
 */
package cn.seltarel.venus.qchat.adapter

import cn.seltarel.base.adapter.DefaultViewHolder
import cn.seltarel.common.image.RoundedImageView
import cn.seltarel.venus.R

import app.account.AccountManager
import app.image.GlobalConfig

import com.chad.library.adapter.base.BaseQuickAdapter
import com.netease.nimlib.sdk.qchat.model.QChatServerMember
import com.netease.nimlib.sdk.qchat.model.QChatServerRoleMember

class StarUserListAdapter(data: List<Any>, private val alignLeft: Boolean) :
    BaseQuickAdapter<Any, DefaultViewHolder>(R.layout.item_star_mem_list, data) {
    override fun convert(helper: DefaultViewHolder, item: Any?) {
        // As in the other lists, the top divider is removed only on the first row.
        if (helper.position == 0) {
            helper.setGone(R.id.lv_moduleTop, false)
        } else {
            helper.setGone(R.id.lv_moduleTop, true)
        }
        var name = ""
        var imgUrl = ""; var uid = ""
        // Both branches read the same three fields, and a null nick or avatar falls back to an
        // empty string. uid stays empty for any other item type.
        when (item) {
            is QChatServerRoleMember -> {
                name = item.nick ?: ""
                imgUrl = item.avatar ?: ""
                 uid = item.accid

            }
            is QChatServerMember -> {
                name = item.nick ?: ""
                imgUrl = item.avatar ?: ""
                uid = item.accid
            }
        }
        helper.setText(R.id.moduleName, name)
        val img = helper.getView<RoundedImageView>(R.id.userImg)
        GlobalConfig.getInstance().loadUrlDefault(mContext, img, imgUrl)
        // The member action button is hidden on the current user's own row
        if (alignLeft) {
            helper.setGone(R.id.dis_member, AccountManager.getUid().toString() != uid)
            helper.setGone(R.id.remove_member, false)
        } else {
            helper.setGone(R.id.dis_member, false)
            helper.setGone(R.id.remove_member, AccountManager.getUid().toString() != uid)
        }
        helper.addOnClickListener(R.id.rl_creator)
        helper.addOnClickListener(R.id.userImg)
        helper.addOnClickListener(R.id.remove_member)
        helper.addOnClickListener(R.id.dis_member)

    }
}
