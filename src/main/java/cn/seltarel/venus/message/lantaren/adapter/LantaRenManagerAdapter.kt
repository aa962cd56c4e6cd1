/*
 * Lists room managers with a small thumbnail avatar and a nickname. A clear icon sends its taps to
 * the adapter's item child click listener, but only for entries that carry a real uid.
 */
package cn.seltarel.venus.message.lantaren.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.chat.helper.createTipParams
import app.chat.helper.getSmallThumbnailUrl
import app.image.GlobalConfig
import cn.seltarel.im.bean.keep.IMManagerInfo
import cn.seltarel.venus.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

/**
 *房间管理员adapter
 */

class LantaRenManagerAdapter protected constructor() :
    BaseQuickAdapter<IMManagerInfo, BaseViewHolder>(0) {

    override fun convert(helper: BaseViewHolder, info: IMManagerInfo?) {
        val mAvatarImg: ImageView = helper.getView(R.id.iv_avatar)
        val mClearImg: ImageView = helper.getView(R.id.item_member_header_cleat_icon)
        val mNickTxt: TextView = helper.getView(R.id.tv_nick)

        if (info != null) {
            GlobalConfig.getInstance()
                .loadUrlWithOptions(
                    mContext,
                    mAvatarImg,
                    info.avatar.getSmallThumbnailUrl(),
                    createTipParams()
                )
            mNickTxt.text = info.nick

            // Only entries with a positive uid get a visible clear icon and its click
            // registration; a uid of 0 or below hides the icon, so that row offers nothing to tap
            // there.
            if (info.uid > 0L) {
                mClearImg.visibility = View.VISIBLE
                helper.addOnClickListener(R.id.item_member_header_cleat_icon)
            } else {
                mClearImg.visibility = View.GONE
            }
        }

    }
}
