/*
 * Binds each SearchBean in the room search list to an item_search_special_room row: cover image,
 * name, desc, and the ivPwd lock icon, which is shown only when password is non-empty and is
 * otherwise GONE.
 */
package cn.seltarel.venus.message.lantaren.rtc.room.blood.search.adapter

import android.widget.ImageView
import android.widget.TextView
import app.image.GlobalConfig
import cn.seltarel.venus.R
import cn.seltarel.venus.bean.room.SearchBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

/**
 * 房间
 */
class SearchRoomAdapter(list: List<SearchBean>) :
    BaseQuickAdapter<SearchBean, BaseViewHolder>(R.layout.item_search_special_room, list) {
    override fun convert(helper: BaseViewHolder, item: SearchBean) {
        helper.getView<ImageView>(R.id.ivAvatar)?.let {
            GlobalConfig.getInstance().loadUrlDefault(mContext, it, item.cover)
        }
        helper.getView<TextView>(R.id.tvNick)?.text = item.name
        // Unlike the qchat row, this text stays visible even when desc is empty.
        helper.getView<TextView>(R.id.tvContent)?.text = item.desc
        // 有密码时显示锁图标
        helper.setGone(R.id.ivPwd, !item.password.isNullOrEmpty())
    }
}
