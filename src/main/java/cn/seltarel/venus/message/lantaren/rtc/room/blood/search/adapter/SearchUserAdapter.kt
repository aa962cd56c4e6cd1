/*
 * Binds each SearchBean in the user search list to an item_search_user row. The row shows avatar,
 * name and desc, plus an age badge whose icon and background follow sex.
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
 * 用户
 */
class SearchUserAdapter(list: List<SearchBean>) :
    BaseQuickAdapter<SearchBean, BaseViewHolder>(R.layout.item_search_user, list) {
    override fun convert(helper: BaseViewHolder, item: SearchBean) {
        helper.getView<ImageView>(R.id.ivAvatar)?.let {
            GlobalConfig.getInstance().loadUrlDefault(mContext, it, item.cover)
        }
        helper.getView<TextView>(R.id.tvNick)?.text = item.name
        helper.getView<TextView>(R.id.tvContent)?.text = item.desc

        helper.getView<TextView>(R.id.tvAge)?.let {
            // The age is shown as a bare number, with no unit text added.
            it.text = item.age.toString()
            // The icon goes in the left slot. Only sex == 1 gets the male icon; any other value,
            // for example 0 or 2, gets the women icon.
            it.setCompoundDrawablesWithIntrinsicBounds(
                if (item.sex == 1) R.drawable.ic_me_male else R.drawable.ic_me_women,
                0,
                0,
                0
            )
            // The same sex == 1 test picks the background, so the icon and the colour always
            // agree.
            it.setBackgroundResource(if (item.sex == 1) R.drawable.common_blue_18dp else R.drawable.common_pink_18dp)
        }
    }
}
