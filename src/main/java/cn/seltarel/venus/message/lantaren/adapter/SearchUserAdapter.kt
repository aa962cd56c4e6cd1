/*
 * Binds user search results with avatar, nickname, id and a follow button whose state comes from
 * collect_status. A full bind loads everything, while a "FOLLOW" payload reruns only
 * updateFollowButton, so a follow change does not reload the avatar.
 */
package cn.seltarel.venus.message.lantaren.adapter

import android.view.View
import android.widget.TextView
import app.view.UrlUtils
import app.account.AccountManager
import app.chat.helper.bindButtonState
import app.image.GlobalConfig
import cn.seltarel.base.adapter.DefaultViewHolder
import cn.seltarel.common.image.NetImageView
import cn.seltarel.venus.R
import cn.seltarel.venus.bean.SearchUserResponse
import com.chad.library.adapter.base.BaseQuickAdapter

/**
 * 搜索用户
 */
class SearchUserAdapter : BaseQuickAdapter<SearchUserResponse, DefaultViewHolder>(R.layout.home_item_search_user) {

    override fun convert(helper: DefaultViewHolder, item: SearchUserResponse) {
        val userIcon = helper.getView<NetImageView>(R.id.iv_avatar)
        // The avatar URL gets thumbnail parameters for size 60 before it is loaded.
        val thumbnail = UrlUtils.appendThumbnailParams(item.avatar, 60)
        GlobalConfig.getInstance().loadUrlDefault(mContext, userIcon, thumbnail)

        helper.setText(R.id.tv_name, item.nick_name)
            .setText(R.id.tv_pid, "ID:${item.pid}")
            .addOnClickListener(R.id.tv_follow, R.id.iv_avatar, R.id.tv_intimacy)
        updateFollowButton(helper, item)
    }

    fun updateFollowButton(helper: DefaultViewHolder, item: SearchUserResponse) {
        val tvFollow = helper.getView<TextView>(R.id.tv_follow_text)
        val flFollow = helper.getView<View>(R.id.tv_follow)

        // The signed-in user's own entry hides the follow control and skips binding its state.
        if (item.uid == AccountManager.getUid()) {
            flFollow.visibility = View.GONE
            return
        }

        // A true collect_status maps to state 2 and a false one to state 0 for bindButtonState.
        val state = if (item.collect_status) 2 else 0
        bindButtonState(mContext, flFollow, tvFollow, state)
    }

    override fun convertPayloads(helper: DefaultViewHolder, item: SearchUserResponse, payloads: MutableList<Any>) {
        super.convertPayloads(helper, item, payloads)
        payloads.forEach {
            if (it == "FOLLOW") {
                updateFollowButton(helper, item)
            }
        }
    }
}
