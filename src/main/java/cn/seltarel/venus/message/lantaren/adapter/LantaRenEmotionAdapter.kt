/*
 * Fills each emoticon cell with its icon, loaded by URL with default options, and its name; a null
 * entry leaves the recycled cell exactly as it was.
 */
package cn.seltarel.venus.message.lantaren.adapter

import android.widget.ImageView
import android.widget.TextView
import app.image.GlobalConfig
import cn.seltarel.base.adapter.DefaultViewHolder
import cn.seltarel.im.bean.keep.EmoticonBean
import cn.seltarel.venus.R
import com.chad.library.adapter.base.BaseQuickAdapter

/**
 * 语音直播间通用表情列表适配器
 */
class LantaRenEmotionAdapter protected constructor() :
    BaseQuickAdapter<EmoticonBean, DefaultViewHolder>(0) {

    override fun convert(helper: DefaultViewHolder, bean: EmoticonBean?) {
        val mIconImg: ImageView = helper.getView(R.id.item_emotion_icon_img)
        val mNameTxt: TextView = helper.getView(R.id.item_emotion_icon_name)

        if (bean != null) {

            GlobalConfig.getInstance().loadUrlDefault(mContext, mIconImg, bean.icon_url)
            mNameTxt.text = bean.name
        }

    }
}
