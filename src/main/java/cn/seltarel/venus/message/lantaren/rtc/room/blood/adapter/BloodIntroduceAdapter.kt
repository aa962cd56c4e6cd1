/*
 * Mixes three kinds of rows in one list of Any and picks a layout provider for each item by its
 * runtime type.
 */
package cn.seltarel.venus.message.lantaren.rtc.room.blood.adapter

import cn.seltarel.venus.bean.creator.game.config.role.GameRoleInfoBean
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.MultipleItemRvAdapter
import creator.game.role.provider.GameActionSequenceProvider
import creator.game.role.provider.IdentityItemProvider
import creator.game.role.provider.RoleItemProvider

class BloodIntroduceAdapter(data: List<Any>?) :
    MultipleItemRvAdapter<Any, BaseViewHolder>(data) {
    /**
     * finishInitialize runs once the data is set and triggers registerItemProvider, so the
     * providers exist before any row binds.
     */
    init {
        finishInitialize()
    }

    /**
     * GameRoleInfoBean maps to 1, any List to 2 and everything else to 3. Each number must match
     * the view type of one registered provider.
     */
    override fun getViewType(t: Any): Int {
        return when (t) {
            is GameRoleInfoBean -> 1//role
            is List<*> -> 2//action
            else -> 3
        }
    }

    override fun registerItemProvider() {
        mProviderDelegate.apply {
            registerProvider(IdentityItemProvider())
            registerProvider(RoleItemProvider())
            registerProvider(GameActionSequenceProvider())
        }
    }

}
