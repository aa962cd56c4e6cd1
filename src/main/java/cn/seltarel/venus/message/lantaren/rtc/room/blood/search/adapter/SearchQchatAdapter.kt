/*
 * Binds each SearchBean in the group-chat search list to an item_search_qchat row: cover into the
 * avatar, name into the nick text and desc into the content text.
 */
package cn.seltarel.venus.message.lantaren.rtc.room.blood.search.adapter

import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import app.image.GlobalConfig
import cn.seltarel.venus.R
import cn.seltarel.venus.bean.room.SearchBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

/**
 * qchat
 */
class SearchQchatAdapter(list: List<SearchBean>) :
    BaseQuickAdapter<SearchBean, BaseViewHolder>(R.layout.item_search_qchat, list) {
    override fun convert(helper: BaseViewHolder, item: SearchBean) {
        helper.getView<ImageView>(R.id.ivAvatar)?.let {
            GlobalConfig.getInstance().loadUrlDefault(mContext, it, item.cover)
        }

        helper.getView<TextView>(R.id.tvNick)?.text = item.name
        helper.getView<TextView>(R.id.tvContent)?.apply {
            text = item.desc
            // isVisible false means GONE, so a null or empty desc collapses the content line
            // instead of leaving a blank gap.
            isVisible = !item.desc.isNullOrEmpty()
        }
    }
}
