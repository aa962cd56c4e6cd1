/*
 * Binds each GameEffectBean to one item_select_game row. The cover image is loaded from
 * template_cover through GlobalConfig's default loader, the name and introduction fill two text
 * views, and isSelect drives the selection icon.
 */
package cn.seltarel.venus.message.lantaren.rtc.adapter

import android.widget.ImageView
import android.widget.TextView
import app.image.GlobalConfig
import cn.seltarel.base.adapter.DefaultViewHolder
import cn.seltarel.venus.R
import cn.seltarel.venus.bean.GameEffectBean
import com.chad.library.adapter.base.BaseQuickAdapter

class EffectAdapter : BaseQuickAdapter<GameEffectBean, DefaultViewHolder>(R.layout.item_select_game) {

    override fun convert(helper: DefaultViewHolder, item: GameEffectBean) {
        GlobalConfig.getInstance().loadUrlDefault(
            mContext,
            helper.getView(R.id.iv_cover),
            item.template_cover
        )
        helper.getView<TextView>(R.id.name_tv)?.text = item.template_name
        helper.getView<TextView>(R.id.tv_desc)?.text = item.template_introduce
        // The icon reflects isSelect only when the row is bound, so after the flag changes the
        // adapter must be notified for the row to redraw.
        helper.getView<ImageView>(R.id.iv_select)?.isSelected = item.isSelect
        // Taps on info_button reach the adapter's child-click listener, not its item-click listener.
        helper.addOnClickListener(R.id.info_button)
    }
}
