/*
 * Binds FansBean rows into item_handout_gift, showing avatar, name, the content text as gift
 * count, and description.
 */
package cn.seltarel.venus.my.attention

import cn.seltarel.base.adapter.DefaultViewHolder
import cn.seltarel.common.view.AvatarView
import cn.seltarel.venus.R
import cn.seltarel.venus.bean.FansBean
import com.chad.library.adapter.base.BaseQuickAdapter

class GiveGiftAdapter : BaseQuickAdapter<FansBean, DefaultViewHolder>(R.layout.item_handout_gift) {
    override fun convert(helper: DefaultViewHolder, item: FansBean) {
        // For users on live, an empty string is passed in place of avatar_dress; the same onLive()
        // flag drives the live tag's visibility below.
        helper.getView<AvatarView>(R.id.avatarView).loadAvatar(item.avatar, if (item.onLive()) "" else item.avatar_dress)

        helper.setText(R.id.tvName, item.nick_name)
            .setText(R.id.tvGiftCount, item.content)
            .setText(R.id.tvDesc, item.desc)
            .setGone(R.id.liveTagView, item.onLive())
    }
}
