/*
 * Binds FansBean rows into item_fans: avatar, name, a description with a fallback, and a follow
 * button whose look comes from bindButtonState and the bean's relation. Clicks on the follow
 * button and the avatar are reported as child clicks, and a "FOLLOW" payload redraws only the
 * button.
 */
package cn.seltarel.venus.my.attention

import android.text.TextUtils
import android.view.View
import android.widget.TextView
import app.chat.helper.bindButtonState
import cn.seltarel.base.adapter.DefaultViewHolder
import cn.seltarel.common.view.AvatarView
import cn.seltarel.venus.R
import cn.seltarel.venus.bean.FansBean
import com.chad.library.adapter.base.BaseQuickAdapter

class FansAdapter : BaseQuickAdapter<FansBean, DefaultViewHolder>(R.layout.item_fans) {
    override fun convert(helper: DefaultViewHolder, item: FansBean) {
        // The flag is false only at position 0, so the first row is bound differently from the
        // rest for this view.
        helper.setGone(R.id.line, helper.position != 0)
        helper.getView<AvatarView>(R.id.avatarView).loadAvatar(item.avatar, if (item.onLive()) "" else item.avatar_dress)

        helper.setText(R.id.tvName, item.nick_name)
            .setText(R.id.tvDesc, if (TextUtils.isEmpty(item.desc)) "暂无个人简介" else item.desc)
            .addOnClickListener(R.id.btnFollow)
            .addOnClickListener(R.id.avatarView)
        updateFollowButton(helper, item)
    }

    /**
     * 更新关注按钮
     */
    fun updateFollowButton(holder: DefaultViewHolder, bean: FansBean) {
        val tvButton = holder.getView<TextView>(R.id.tvFollow)
        val button: View = holder.getView(R.id.btnFollow)
        bindButtonState(mContext, button, tvButton, bean.relation)
    }

    /**
     * super runs first for every payload list, then only "FOLLOW" entries act, so a follow change
     * redraws the button without rebinding avatar and text.
     */
    override fun convertPayloads(helper: DefaultViewHolder, item: FansBean, payloads: MutableList<Any>) {
        super.convertPayloads(helper, item, payloads)
        for (p in payloads) {
            if (p == "FOLLOW") {
                updateFollowButton(helper, item)
            }
        }
    }
}
