/*
 * Shows the edit history as a multi-type list, where each GameTemplateBean picks its row through
 * registered item providers.
 */
package cn.seltarel.venus.module.creator.adapter.center

import app.creator.game.template.adapter.GameTemplateNameProvider
import app.creator.game.template.adapter.GameTemplateProvider
import cn.seltarel.base.adapter.DefaultViewHolder
import cn.seltarel.venus.bean.creator.center.GameTemplateBean
import com.chad.library.adapter.base.MultipleItemRvAdapter

//编辑历史
class GameCreatorHistoryAdapter(gameTemplateArray: MutableList<GameTemplateBean>) :
    MultipleItemRvAdapter<GameTemplateBean, DefaultViewHolder>(gameTemplateArray) {

    companion object {
    }

    init {
        // This must run in init so that registerItemProvider runs and the provider delegate is
        // ready before any row is bound.
        finishInitialize()
    }

    override fun getViewType(bean: GameTemplateBean?): Int {
        // currentType selects the provider registered for that view type; a null bean maps to type
        // 0.
        return bean?.currentType ?: 0
    }

    override fun registerItemProvider() {
        mProviderDelegate.registerProvider(GameTemplateNameProvider())
        mProviderDelegate.registerProvider(GameTemplateProvider())
    }
}
