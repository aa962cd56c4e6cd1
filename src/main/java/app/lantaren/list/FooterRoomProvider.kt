/*
 * Item provider for the room list footer: view type 2 maps list items to layout_voice_room_footer,
 * and convert leaves that layout as inflated.
 */
package app.lantaren.list

import cn.seltarel.base.adapter.DefaultViewHolder
import cn.seltarel.venus.R
import cn.seltarel.venus.bean.LantaRenListBean
import com.chad.library.adapter.base.provider.BaseItemProvider

/**
 * 房间列表底部
 */
class FooterRoomProvider : BaseItemProvider<LantaRenListBean, DefaultViewHolder>() {
    override fun viewType(): Int {
        return 2
    }

    override fun layout(): Int {
        return R.layout.layout_voice_room_footer
    }

    override fun convert(helper: DefaultViewHolder, data: LantaRenListBean?, position: Int) {}
}
