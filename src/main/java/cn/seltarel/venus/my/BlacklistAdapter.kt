/*
 * Shows blacklisted accounts, each given as a string account id. Every row looks up that id
 * through the NIM UserService, then binds the avatar and name and registers the delete button as a
 * child click.
 */
package cn.seltarel.venus.my

import app.view.UrlUtils
import app.image.GlobalConfig
import cn.seltarel.base.adapter.DefaultViewHolder
import cn.seltarel.common.image.NetImageView
import cn.seltarel.venus.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.uinfo.UserService

/**
 * 黑名单列表适配器
 */
class BlacklistAdapter : BaseQuickAdapter<String, DefaultViewHolder>(R.layout.item_blacklist) {

    override fun convert(
        helper: DefaultViewHolder,
        item: String,
    ) {
        // When getUserInfo returns null, nothing is bound and no delete click is registered for
        // that row.
        val info = NIMClient.getService(UserService::class.java).getUserInfo(item)
        if (info != null) {
            // Thumbnail parameters for size 60 are appended to the avatar URL before loading.
            GlobalConfig.getInstance().loadUrlDefault(
                mContext,
                helper.getView<NetImageView>(R.id.siv_head_image),
                UrlUtils.appendThumbnailParams(info.avatar, 60)
            )

            helper.setText(R.id.tv_name, info.name)
                .addOnClickListener(R.id.tv_del_black)
        }
    }
}
