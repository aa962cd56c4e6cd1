package cn.seltarel.venus.message.lantaren.adapter

import cn.seltarel.base.adapter.DefaultViewHolder
import cn.seltarel.venus.bean.LantaRenListBean
import app.lantaren.list.FooterRoomProvider
import app.lantaren.list.PlaceholderRoomProvider
import app.lantaren.list.LantaRenListProvider
import com.chad.library.adapter.base.MultipleItemRvAdapter

/**
 * 语音直播间列表适配器
 */
class LantaRenListAdapter protected constructor()
    : MultipleItemRvAdapter<LantaRenListBean, DefaultViewHolder>(null) {
    /**
     * This value is passed to LantaRenListProvider only when registerItemProvider runs. Changing
     * it afterwards does not affect the provider already registered.
     */
    var providerType: Int = 0

    override fun getViewType(bean: LantaRenListBean?): Int {
        // A null bean maps to view type 0.
        return bean?.itemType ?: 0
    }

    override fun registerItemProvider() {
        mProviderDelegate.registerProvider(LantaRenListProvider(providerType))
        mProviderDelegate.registerProvider(PlaceholderRoomProvider())
        mProviderDelegate.registerProvider(FooterRoomProvider())
    }

}
