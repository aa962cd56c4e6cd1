/*
 * Item provider for placeholder rows in the room list: view type 1 gives them
 * layout_placeholder_room_item, and convert binds no data, so every placeholder looks the same.
 */
package app.lantaren.list

import cn.seltarel.base.adapter.DefaultViewHolder
import cn.seltarel.venus.R
import cn.seltarel.venus.bean.LantaRenListBean
import com.chad.library.adapter.base.provider.BaseItemProvider

class PlaceholderRoomProvider : BaseItemProvider<LantaRenListBean, DefaultViewHolder>() {

    override fun viewType(): Int {
        return 1
    }

    override fun layout(): Int {
        return R.layout.layout_placeholder_room_item
    }

    override fun convert(helper: DefaultViewHolder, data: LantaRenListBean?, position: Int) {


    }
}
