/*
 * Binds game template beans into list rows. The list type given at construction decides the info
 * line: GAME shows introduce as it is, and any other type parses introduce as a long and formats
 * it as a time.
 */
package cn.seltarel.venus.my.profile.adapter

import app.time.DateUtils
import app.image.GlobalConfig
import cn.seltarel.common.image.RoundedImageView
import cn.seltarel.venus.R
import cn.seltarel.venus.bean.GameTemplateCommonBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class UserProfileGameOrStarListAdapter(private val listType: String) :
        BaseQuickAdapter<GameTemplateCommonBean?, BaseViewHolder>(R.layout.item_room_active_game_list) {
    override fun convert(helper: BaseViewHolder, item: GameTemplateCommonBean?) {
        if (item != null) {
            // Only the first row hides v_line, and every later row shows it.
            if (helper.position == 0) {
                helper.setGone(R.id.v_line, false)
            } else {
                helper.setGone(R.id.v_line, true)
            }
            helper.setText(R.id.tv_game_title, item.name)
            val ivCover: RoundedImageView = helper.getView(R.id.iv_cover)
            GlobalConfig.getInstance().loadUrlDefault(mContext, ivCover, item.cover)
            // For non-GAME lists a non-numeric introduce makes toLong throw, and the catch logs it
            // and leaves tv_game_info unchanged for this bind.
            try {
                helper.setText(R.id.tv_game_info, if (listType == "GAME") "${item.introduce}" else "${DateUtils.formatTime(item.introduce.toLong(), "")}")
            }catch (e:Exception){
                e.printStackTrace()
            }
            helper.setText(R.id.tv_num, if (listType=="GAME")"" else "")
        }
    }
}
