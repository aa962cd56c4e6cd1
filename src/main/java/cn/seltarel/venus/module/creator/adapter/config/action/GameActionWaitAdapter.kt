/*
 * Shows role items through two row providers. getViewType hands the bean's role_type to the
 * multi-type base adapter, which picks between the registered RoleNameProvider and
 * RoleSelectProvider. Only RoleSelectProvider receives the adapter's viewType.
 */
package cn.seltarel.venus.module.creator.adapter.config.action

import cn.seltarel.base.adapter.DefaultViewHolder
import cn.seltarel.venus.bean.creator.game.config.role.GameRoleInfoBean

import com.chad.library.adapter.base.MultipleItemRvAdapter

import app.creator.game.role.adapter.RoleNameProvider
import app.creator.game.role.adapter.RoleSelectProvider

/**
 * 角色操作
 */
class GameActionWaitAdapter(val viewType: Int, gameRoleInfoList: List<GameRoleInfoBean>) : MultipleItemRvAdapter<GameRoleInfoBean, DefaultViewHolder>(gameRoleInfoList) {

    companion object {}

    init {
        // The viewType constructor property is already assigned when this init block runs, so
        // provider registration can pass it on.
        finishInitialize()
    }

    override fun registerItemProvider() {
        mProviderDelegate.run {
            registerProvider(RoleNameProvider())
            registerProvider(RoleSelectProvider(viewType))
        }
    }

    public override fun getViewType(bean: GameRoleInfoBean?): Int {
        // A null bean maps to type 0.
        return bean?.role_type ?: 0
    }
}
