/*
 * Binds room list entries into rows showing name, cover, a tag icon and a heat figure. convert
 * loads the cover with zero-option parameters, falls back to a bundled drawable when no icon URL
 * is given, and shortens large heat values into a form with a "W" suffix.
 */
package cn.seltarel.venus.message.lantaren.adapter

import android.widget.ImageView
import android.widget.TextView
import app.chat.helper.createZeroParams
import app.image.GlobalConfig
import cn.seltarel.base.adapter.DefaultViewHolder
import cn.seltarel.common.image.NetImageView
import cn.seltarel.venus.R
import cn.seltarel.venus.bean.LantaRenListBean
import com.chad.library.adapter.base.BaseQuickAdapter
import java.text.DecimalFormat

/**
 * 房间间流适配器
 */
class FlowRoomQuitAdapter protected constructor() :
    BaseQuickAdapter<LantaRenListBean, DefaultViewHolder>(0) {


    override fun convert(helper: DefaultViewHolder, item: LantaRenListBean) {
        val name = helper.getView<TextView>(R.id.name)
        val heat = helper.getView<TextView>(R.id.tv_heat)
        val cover = helper.getView<NetImageView>(R.id.iv_cover)
        val tagIcon = helper.getView<NetImageView>(R.id.iv_room_icon)

        name.text = item.name
        GlobalConfig.getInstance()
            .loadUrlWithOptions(mContext, cover, item.cover, createZeroParams())
        // A null or empty icon uses the bundled flow icon; otherwise the remote icon is drawn with
        // FIT_CENTER so it is scaled to fit rather than cropped.
        if (item.icon.isNullOrEmpty()) {
            tagIcon.setImageResource(R.drawable.chat_room_flow_icon)
        } else {
            val params = createZeroParams()
            params.scaleType = ImageView.ScaleType.FIT_CENTER
            GlobalConfig.getInstance()
                .loadUrlWithOptions(mContext, tagIcon, item.icon, params)
        }
        // Values up to and including 10000 show as a plain integer, e.g. 10000 gives "10000";
        // above that the value is divided by 10000 and printed with at most two decimals, e.g.
        // 20000 gives "2W".
        if (item.heat <= 10000) {
            heat.text = item.heat.toInt().toString()
        } else {
            val decimal = DecimalFormat("0.##")
            heat.text = decimal.format(item.heat / 10000) + "W"

        }
    }
}
